/*
 * Binds the login_layout_task_daily layout and exposes seven DailyItemView fields, a receive
 * button, a RelativeLayout, a NestedScrollView and the root LinearLayout. The id table gives ten
 * ids slots 1 to 10, and the constructor copies each slot of the 11-entry mapBindings array into
 * its field. Instances come from DataBindingUtil.inflate, or from bind after the root's layout tag
 * is checked. No variables exist, so invalidateAll, hasPendingBindings and executeBindings only
 * manage one dirty bit.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.widget.DailyItemView;

public class TaskDailyBinding extends android.databinding.ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot order follows this table, not the field names: item_one to item_seven take slots 3
    // to 9, and btn_receive takes slot 10.
    sViewsWithIds.put(R.id.net_status_tv, 1);
    sViewsWithIds.put(R.id.layout, 2);
    sViewsWithIds.put(R.id.item_one, 3);
    sViewsWithIds.put(R.id.item_two, 4);
    sViewsWithIds.put(R.id.item_third, 5);
    sViewsWithIds.put(R.id.item_four, 6);
    sViewsWithIds.put(R.id.item_five, 7);
    sViewsWithIds.put(R.id.item_six, 8);
    sViewsWithIds.put(R.id.item_seven, 9);
    sViewsWithIds.put(R.id.btn_receive, 10);
  }
  // views
  @android.support.annotation.NonNull
  public final android.widget.Button dailyButton;
  @android.support.annotation.NonNull
  public final DailyItemView dayFive;
  @android.support.annotation.NonNull
  public final DailyItemView dayFour;
  @android.support.annotation.NonNull
  public final DailyItemView dayOne;
  @android.support.annotation.NonNull
  public final DailyItemView daySeven;
  @android.support.annotation.NonNull
  public final DailyItemView daySix;
  @android.support.annotation.NonNull
  public final DailyItemView dayThree;
  @android.support.annotation.NonNull
  public final DailyItemView dayTwo;
  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout dayContainer;
  @android.support.annotation.NonNull
  public final android.support.v4.widget.NestedScrollView contentLayout;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout loginBackground;

  /**
   * Begins with all bits set, so the binding counts as pending from the moment it is created.
   */
  private long mDirtyFlags = -1L;

  public TaskDailyBinding(android.databinding.DataBindingComponent bindingComponent,
                          View root) {
    super(bindingComponent, root, 0);
        // Requests 11 slots: slot 0 for the root plus the ten mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields are taken by slot, not by name. dayThree comes from R.id.item_third (slot 5),
        // dayContainer from R.id.layout, and contentLayout from R.id.net_status_tv.
        this.dailyButton = (android.widget.Button) bindings[10];
        this.dayFive = (DailyItemView) bindings[7];
        this.dayFour = (DailyItemView) bindings[6];
        this.dayOne = (DailyItemView) bindings[3];
        this.daySeven = (DailyItemView) bindings[9];
        this.daySix = (DailyItemView) bindings[8];
        this.dayThree = (DailyItemView) bindings[5];
        this.dayTwo = (DailyItemView) bindings[4];
        this.dayContainer = (android.widget.RelativeLayout) bindings[2];
        this.contentLayout = (android.support.v4.widget.NestedScrollView) bindings[1];
        this.loginBackground = (android.widget.LinearLayout) bindings[0];
        // loginBackground is the root in slot 0, and its plain tag is cleared after mapping has
        // read the layout marker.
        this.loginBackground.setTag(null);
        setRootTag(root);
        // Invalidates only after all eleven final fields are assigned.
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the flags to the single bit 0x1 under the lock, then schedules a rebind.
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
      // The layout has no variables, so every id returns false.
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
      // Copies and zeroes the flags in one locked step. No view is updated in this pass.
      mDirtyFlags = 0;
    }
    // batch finished
  }
    @android.support.annotation.NonNull
    public static TaskDailyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskDailyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.login_layout_task_daily into the given parent, and the
        // binding it returns is cast to this type.
        return (TaskDailyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.login_layout_task_daily, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TaskDailyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskDailyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes the root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.login_layout_task_daily, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static TaskDailyBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static TaskDailyBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the login_layout_task_daily marker tag, a null tag included, makes bind
        // throw RuntimeException.
        if (!"layout/login_layout_task_daily_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskDailyBinding(bindingComponent, view);
    }
}
