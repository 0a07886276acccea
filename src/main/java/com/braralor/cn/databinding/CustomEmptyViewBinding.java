/*
 * Wraps the view_custom_empty layout in a binding object so callers get its image and text views
 * without their own lookups. Each factory either asks DataBindingUtil to inflate and bind the
 * layout, or inflates it detached and hands the root to bind. bind verifies the root's layout tag
 * before the constructor runs. The constructor fills the final view fields from mapBindings slots
 * and ends with invalidateAll. The dirty-flag methods only track whether a rebind is pending,
 * because nothing in the layout is bound to data.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;

/**
 * Binds view_custom_empty: a LinearLayout root with an emptyIv and a text. It gives typed access
 * only, with no variables.
 */
public class CustomEmptyViewBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The emptyIv takes slot 1 and the text slot 2 in the mapBindings array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img, 1);
    sViewsWithIds.put(R.id.empty_text, 2);
  }
  // views
  @android.support.annotation.NonNull
  public final android.widget.TextView emptyText;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout rootLayout;
  @android.support.annotation.NonNull
  public final android.widget.ImageView emptyIv;

  /**
   * This is -1L, with all bits set, until the constructor's invalidateAll replaces it with 0x1.
   * Any nonzero value counts as a pending binding.
   */
  private long mDirtyFlags = -1L;

  public CustomEmptyViewBinding(android.databinding.DataBindingComponent bindingComponent,
                                View root) {
    super(bindingComponent, root, 0);
        // Asks for 3 slots, one for the root and one for each of the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker from the root's plain tag after mapping.
        this.rootLayout.setTag(null);
        this.emptyIv = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        // Runs last so that all view fields are assigned before a rebind is requested.
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single dirty bit under the lock. requestRebind then schedules executeBindings,
        // which clears the bit again.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = false;
      // The layout defines no variables, so any id is refused with false.
      return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and resets the flags atomically with respect to invalidateAll and
      // hasPendingBindings. Nothing else has to happen in this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CustomEmptyViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_custom_empty, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_custom_empty, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CustomEmptyViewBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException and puts the actual tag in the message when the view was not
        // inflated from view_custom_empty.
        if (!"layout/view_custom_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomEmptyViewBinding(bindingComponent, view);
    }
}
