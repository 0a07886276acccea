/*
 * Binds the layout_operate_view layout and gives callers typed access to its DPadView, its claw
 * ImageButton and the root FrameLayout. Inflation either runs through DataBindingUtil.inflate, or
 * inflates a detached tree and calls bind, which checks the root's layout tag. The constructor
 * pulls the views out of the mapBindings array by slot and then invalidates. With no variables
 * declared, the binding pass only resets the dirty flags.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.widget.DPadView;

public class OperateViewBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.live_input_bottom_dpad, 1);
    // live_input_bottom_dpad maps to slot 1, which becomes dPad. game_play_claw maps to slot 2,
    // which becomes clawButton. The root FrameLayout, container, sits in slot 0.
    sViewsWithIds.put(R.id.game_play_claw, 2);
  }
  // views
  @android.support.annotation.NonNull
  public final android.widget.ImageButton clawButton;
  @android.support.annotation.NonNull
  public final android.widget.FrameLayout container;
  @android.support.annotation.NonNull
  public final DPadView dPad;

  /**
   * Initialised to all ones, so the binding counts as pending from creation until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public OperateViewBinding(android.databinding.DataBindingComponent bindingComponent,
                            View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clawButton = (android.widget.ImageButton) bindings[2];
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root container once its layout marker has been consumed by
        // mapBindings.
        this.container.setTag(null);
        this.dPad = (DPadView) bindings[1];
        setRootTag(root);
        // Requests the first rebind only after every final view field has been assigned.
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this binding uses. It is written under the lock that
        // hasPendingBindings and executeBindings also take.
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
      // Returns false for every id, since this layout has no variables to set.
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
      // Takes the flags and zeroes them in one locked step. After this, hasPendingBindings returns
      // false unless invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static OperateViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static OperateViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast to OperateViewBinding relies on DataBindingUtil building its binding for
        // R.layout.layout_operate_view.
        return (OperateViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_operate_view, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static OperateViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static OperateViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, and lets bind validate the result.
        return bind(inflater.inflate(R.layout.layout_operate_view, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static OperateViewBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static OperateViewBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for layout_operate_view at index 0. Anything else, a null
        // tag included, throws RuntimeException.
        if (!"layout/layout_operate_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OperateViewBinding(bindingComponent, view);
    }
}
