/*
 * Binds the item_fish_ball_top_view layout, a RelativeLayout root with a large coin image and a
 * balance text view, to two public typed fields. An instance is created through inflate or bind,
 * which check the root's marker tag. Then the constructor takes the views from a three-slot
 * mapBindings array and requests a first rebind. Callers set text and images on the fields
 * directly; the binding has no variables, and its pass only clears the dirty flag.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;

public class FishBallTopViewBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * balance_tv takes slot 2 and coin_big slot 1, and the constructor reads views[2] into
     * balanceTv and views[1] into coinBig to match.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coin_big, 1);
        sViewsWithIds.put(R.id.balance_tv, 2);
    }
    // views
    public final android.widget.TextView balanceTv;
    public final android.widget.ImageView coinBig;
    private final android.widget.RelativeLayout rootRl;

    private long mDirtyFlags = -1L;

    public FishBallTopViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.balanceTv = (android.widget.TextView) views[2];
        this.coinBig = (android.widget.ImageView) views[1];
        this.rootRl = (android.widget.RelativeLayout) views[0];
        // The root's marker tag is not needed once the views are mapped, and clearing it stops a
        // second bind() on this root from succeeding.
        this.rootRl.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as invalidateAll and executeBindings, so it sees either the
        // 0x1 set by invalidateAll or the 0 left by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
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
            mDirtyFlags = 0;
        }
    }

    public static FishBallTopViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FishBallTopViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (FishBallTopViewBinding)DataBindingUtil.inflate(inflater, R.layout.item_fish_ball_top_view, root, attachToRoot, component);
    }
    public static FishBallTopViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating without a parent still checks the tag through bind, so a root that lacks the
     * marker fails here with a RuntimeException.
     */
    public static FishBallTopViewBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_fish_ball_top_view, null, false), component);
    }
    public static FishBallTopViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FishBallTopViewBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_fish_ball_top_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FishBallTopViewBinding(component, view);
    }
}
