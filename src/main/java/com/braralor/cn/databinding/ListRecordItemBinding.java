/*
 * Exposes the seven views of item_list_record as typed fields: a FinalCircleImageView avatar,
 * name, time and status text views, a playback image and a LinearLayout, all under a
 * RelativeLayout root. inflate and bind lead to the constructor, which takes each view from a
 * seven-slot array by its id-map slot, clears the root's tag and calls invalidateAll. This class
 * binds no data, so callers fill the views themselves, and executeBindings only resets the pending
 * flag.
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

public class ListRecordItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ll_right is held in rightLayout, tv_name in nameTv and tv_time in timeTv; the slot
        // numbers, not the names, tie each id to its field.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.ll_right, 4);
        sViewsWithIds.put(R.id.im_status, 5);
        sViewsWithIds.put(R.id.im_playback, 6);
    }
    // views
    public final com.dalletec.frame.widget.FinalCircleImageView avatar;
    public final android.widget.ImageView imPlayback;
    public final android.widget.TextView imStatus;
    public final android.widget.LinearLayout rightLayout;
    private final android.widget.RelativeLayout rootRl;
    public final android.widget.TextView nameTv;
    public final android.widget.TextView timeTv;

    private long mDirtyFlags = -1L;

    public ListRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 for the root and 1 to 6 for the ids above. Each cast below must match the
        // view's actual type, or a ClassCastException is thrown.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (com.dalletec.frame.widget.FinalCircleImageView) views[1];
        this.imPlayback = (android.widget.ImageView) views[6];
        this.imStatus = (android.widget.TextView) views[5];
        this.rightLayout = (android.widget.LinearLayout) views[4];
        this.rootRl = (android.widget.RelativeLayout) views[0];
        this.rootRl.setTag(null);
        this.nameTv = (android.widget.TextView) views[2];
        this.timeTv = (android.widget.TextView) views[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, the only bit this binding uses; executeBindings later resets it
            // to 0.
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

    public static ListRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ListRecordItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_list_record, root, attachToRoot, component);
    }
    public static ListRecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with no parent, then validates and binds it. The overload that takes a
     * parent instead lets DataBindingUtil build the binding and can attach the row to that parent.
     */
    public static ListRecordItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_list_record, null, false), component);
    }
    public static ListRecordItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListRecordItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_list_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListRecordItemBinding(component, view);
    }
}
