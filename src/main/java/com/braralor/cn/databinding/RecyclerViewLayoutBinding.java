/*
 * Exposes the layout_recyclerview layout as a binding with a RecyclerView, an EmptyCustomView and
 * a root FrameLayout. Callers get the binding either from the DataBindingUtil inflate path or by
 * passing an already inflated root to bind, which checks the layout tag first. The constructor
 * fills the view fields from mapBindings slots and requests an initial rebind. No variables exist,
 * so a binding pass only resets the dirty state that hasPendingBindings reports.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;

public class RecyclerViewLayoutBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    // recycler_view maps to slot 1 and emptyView to slot 2. The array of 3 also holds the root in
    // slot 0.
    sViewsWithIds.put(R.id.emptyView, 2);
  }
  // views
  @android.support.annotation.NonNull
  public final com.braralor.cn.widget.EmptyCustomView emptyView;
  @android.support.annotation.NonNull
  private final android.widget.FrameLayout rootContainer;
  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * Starting at -1L makes hasPendingBindings true until the first executeBindings, even before the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public RecyclerViewLayoutBinding(android.databinding.DataBindingComponent bindingComponent,
                                   View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (com.braralor.cn.widget.EmptyCustomView) bindings[2];
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is cleared once the layout marker has been used for mapping.
        this.rootContainer.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        // Placed after all field assignments, so a rebind is never requested before the views are
        // set.
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the single bit 0x1 under the lock. requestRebind then schedules
        // the pass that will clear it.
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
      // Always false: the layout has no variable ids to accept.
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
      dirtyFlags = mDirtyFlags;
      // Reads and clears the flags inside one synchronized block, so hasPendingBindings sees
      // either the old value or 0, never a partial state.
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.layout_recyclerview into the given parent,
        // optionally attaching it, and casts the binding it returns.
        return (RecyclerViewLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_recyclerview, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attachment, then validates the root's tag
        // through bind.
        return bind(inflater.inflate(R.layout.layout_recyclerview, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RecyclerViewLayoutBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, with the tag in the message, when the view does not carry the
        // layout_recyclerview marker.
        if (!"layout/layout_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewLayoutBinding(bindingComponent, view);
    }
}
