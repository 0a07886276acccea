package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;

/**
 * Binding for item_daily_task: one day of the daily login card.
 */
public class DailyItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 1);
        sViewsWithIds.put(R.id.task_head, 2);
        sViewsWithIds.put(R.id.day_text, 3);
        sViewsWithIds.put(R.id.coin_icon, 4);
        sViewsWithIds.put(R.id.coin_text, 5);
        sViewsWithIds.put(R.id.fish_ball_icon, 6);
        sViewsWithIds.put(R.id.fish_ball_text, 7);
        sViewsWithIds.put(R.id.right_image, 8);
    }

    // views
    private final FrameLayout rootLayout;
    public final LinearLayout itemBackground;
    public final FrameLayout taskHead;
    public final TextView dayText;
    public final ImageView coinIcon;
    public final TextView coinText;
    public final ImageView fishBallIcon;
    public final TextView fishBallText;
    public final ImageView rightImage;

    private long dirtyFlags = -1;

    public DailyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemBackground = (LinearLayout) bindings[1];
        this.taskHead = (FrameLayout) bindings[2];
        this.dayText = (TextView) bindings[3];
        this.coinIcon = (ImageView) bindings[4];
        this.coinText = (TextView) bindings[5];
        this.fishBallIcon = (ImageView) bindings[6];
        this.fishBallText = (TextView) bindings[7];
        this.rightImage = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: nothing is bound from outside.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DailyItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_daily_task, root, attachToRoot, bindingComponent);
    }

    public static DailyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DailyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_daily_task, null, false), bindingComponent);
    }

    public static DailyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DailyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_daily_task carries this tag.
        if (!"layout/item_daily_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DailyItemBinding(bindingComponent, view);
    }
}
