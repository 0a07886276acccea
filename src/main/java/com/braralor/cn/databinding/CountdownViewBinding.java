/*
 * Inflates or wraps the view_countdown layout and exposes its CircleProgress and its time TextView
 * as typed fields. Both inflate paths end in the constructor: the attach-to-root path goes through
 * DataBindingUtil.inflate, and the detached path goes through bind, which first checks the root's
 * layout tag. The constructor maps view ids to array slots with mapBindings, stores the binding on
 * the root and marks it dirty. The layout has no variables, so executeBindings only clears that
 * dirty state.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;

public class CountdownViewBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // circle_progress takes slot 1 and time takes slot 2. Slot 0 is the root, so mapBindings is
    // asked for 3 slots.
    sViewsWithIds.put(R.id.circle_progress, 1);
    sViewsWithIds.put(R.id.time, 2);
  }
  // views
  @android.support.annotation.NonNull
  public final com.cymevio.base.widget.CircleProgress circleProgress;
  @android.support.annotation.NonNull
  private final android.widget.FrameLayout rootContainer;
  @android.support.annotation.NonNull
  public final android.widget.TextView timeText;

  /**
   * Every bit is set at the start, so hasPendingBindings reports true even before the
   * constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CountdownViewBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circleProgress = (com.cymevio.base.widget.CircleProgress) bindings[1];
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read the layout marker from it.
        this.rootContainer.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 stands for a full rebind. Once executeBindings resets it to 0,
        // hasPendingBindings returns false until the next invalidateAll.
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
      // No variable id is accepted, so every call returns false.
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
      // The flags are read and zeroed under the same lock as invalidateAll. A concurrent
      // invalidation is therefore either taken by this pass or left pending for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static CountdownViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CountdownViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CountdownViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_countdown, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CountdownViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CountdownViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.view_countdown, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static CountdownViewBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static CountdownViewBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including a null tag, makes bind throw
        // RuntimeException.
        if (!"layout/view_countdown_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CountdownViewBinding(bindingComponent, view);
    }
}
