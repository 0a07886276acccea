/*
 * Binds the layout_share_bottom layout and exposes its describe text, share RecyclerView, bottom
 * bar, and block and report texts as typed fields. The static id table and mapBindings turn the
 * view tree into a 6-slot array, from which the constructor assigns each field by slot. Creation
 * goes through DataBindingUtil.inflate or through bind after a check of the root's layout tag. The
 * layout binds no variables, so the dirty flags only signal whether a rebind is pending.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;

public class ShareBottomBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.describe, 1);
    sViewsWithIds.put(R.id.share_rv, 2);
    sViewsWithIds.put(R.id.bottom_view, 3);
    sViewsWithIds.put(R.id.block_tv, 4);
    // Slots run from describe at 1 through report_tv at 5. The root LinearLayout fills slot 0,
    // which gives the 6 passed to mapBindings.
    sViewsWithIds.put(R.id.report_tv, 5);
  }
  // views
  @android.support.annotation.NonNull
  public final android.widget.TextView blockText;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout bottomView;
  @android.support.annotation.NonNull
  public final android.widget.TextView describeText;
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;
  @android.support.annotation.NonNull
  public final android.widget.TextView reportText;
  @android.support.annotation.NonNull
  public final android.support.v7.widget.RecyclerView shareRecyclerView;

  /**
   * All bits are set at construction, and any nonzero value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  public ShareBottomBinding(android.databinding.DataBindingComponent bindingComponent,
                            View root) {
    super(bindingComponent, root, 0);
        // The fields below are read by slot. For example, blockText comes from slot 4 (block_tv)
        // and bottomView from slot 3 (bottom_view).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.blockText = (android.widget.TextView) bindings[4];
        this.bottomView = (android.widget.LinearLayout) bindings[3];
        this.describeText = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's plain tag after its layout marker has been read.
        this.rootLayout.setTag(null);
        this.reportText = (android.widget.TextView) bindings[5];
        this.shareRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x1 as the one dirty bit. It is written under the lock that executeBindings uses to
        // clear it.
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
      // No variables are declared for this layout, so every id is rejected with false.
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
      // Atomically hands the pending flags to this pass and zeroes the field. After that,
      // hasPendingBindings reports false until the next invalidateAll.
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static ShareBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ShareBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.layout_share_bottom through DataBindingUtil, which creates the
        // binding, and casts the result.
        return (ShareBottomBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_share_bottom, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ShareBottomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ShareBottomBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A detached inflate with a null parent and attachToRoot false, followed by the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.layout_share_bottom, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ShareBottomBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ShareBottomBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with the layout_share_bottom marker passes. Any other tag, or none,
        // throws RuntimeException.
        if (!"layout/layout_share_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareBottomBinding(bindingComponent, view);
    }
}
