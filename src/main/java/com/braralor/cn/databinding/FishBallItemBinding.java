/*
 * Provides typed handles to the eight views of item_fish_ball. These are a LinearLayout root, a
 * FixedAspectRatioCardView cover with its image and a second image, a name text view, a
 * RelativeLayout info block, a coin image and an integral text view. The static factories inflate
 * the layout or accept its root, confirm its marker tag, and build the binding. The constructor
 * reads each view from the mapBindings array by the slot number assigned in the static id map. No
 * variables are declared, so the binding only tracks a dirty flag that executeBindings clears.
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

public class FishBallItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cover_hot is stored in nameCoverHotIv and name in nameTv, so match fields to ids by
        // these slot numbers, not by the field names.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.cover_img, 2);
        sViewsWithIds.put(R.id.cover_hot, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.coin_img, 6);
        sViewsWithIds.put(R.id.integral_tv, 7);
    }
    // views
    public final android.widget.ImageView coinImg;
    public final com.cymevio.base.widget.FixedAspectRatioCardView cover;
    public final android.widget.ImageView nameCoverHotIv;
    public final android.widget.ImageView coverImg;
    public final android.widget.RelativeLayout info;
    public final android.widget.TextView integralTv;
    private final android.widget.LinearLayout rootLl;
    public final android.widget.TextView nameTv;

    private long mDirtyFlags = -1L;

    public FishBallItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven ids above, each cast below to a view type. If
        // a view does not have that type, the cast throws ClassCastException here.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.coinImg = (android.widget.ImageView) views[6];
        this.cover = (com.cymevio.base.widget.FixedAspectRatioCardView) views[1];
        this.nameCoverHotIv = (android.widget.ImageView) views[3];
        this.coverImg = (android.widget.ImageView) views[2];
        this.info = (android.widget.RelativeLayout) views[5];
        this.integralTv = (android.widget.TextView) views[7];
        this.rootLl = (android.widget.LinearLayout) views[0];
        // After this the root no longer carries the marker string that bind() requires.
        this.rootLl.setTag(null);
        this.nameTv = (android.widget.TextView) views[4];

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

    public static FishBallItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FishBallItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (FishBallItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_fish_ball, root, attachToRoot, component);
    }
    public static FishBallItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FishBallItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_fish_ball, null, false), component);
    }
    public static FishBallItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal the string exactly. A view from another layout, or a root already bound
     * (its tag cleared to null), makes this throw a RuntimeException that names the tag found.
     */
    public static FishBallItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_fish_ball_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FishBallItemBinding(component, view);
    }
}
