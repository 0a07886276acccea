/*
 * Holds typed references to the views of one item_express_detail row: a time-line view and node
 * image, info and date text views, and a divider line, inside a LinearLayout root. inflate either
 * goes through DataBindingUtil with an optional parent, or inflates without a parent and then
 * calls bind, which verifies the root's layout tag before constructing. Construction maps the six
 * views, clears the root's tag and marks the binding dirty. Since no variables exist,
 * executeBindings writes nothing to the views.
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

public class ExpressDetailItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Field names differ from the ids: time_line is held in timeLineView and date in dateTv.
        // The slot numbers here are what connect each id to its field in the constructor.
        sViewsWithIds.put(R.id.time_line, 1);
        sViewsWithIds.put(R.id.time_line_node, 2);
        sViewsWithIds.put(R.id.info, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
    }
    // views
    public final android.widget.TextView dateTv;
    public final android.view.View dividerLine;
    public final android.widget.TextView infoTv;
    private final android.widget.LinearLayout rootLl;
    public final android.view.View timeLineView;
    public final android.widget.ImageView timeLineNodeIv;

    private long mDirtyFlags = -1L;

    public ExpressDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root once and fills a six-slot array; slot 0 is the
        // root and slots 1 to 5 come from the id map.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dateTv = (android.widget.TextView) views[4];
        this.dividerLine = (android.view.View) views[5];
        this.infoTv = (android.widget.TextView) views[3];
        this.rootLl = (android.widget.LinearLayout) views[0];
        this.rootLl.setTag(null);
        this.timeLineView = (android.view.View) views[1];
        this.timeLineNodeIv = (android.widget.ImageView) views[2];

        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and asks for a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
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
        // Takes and zeroes the flags under the lock so a later hasPendingBindings call sees 0. No
        // view is updated, because this class binds no values.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ExpressDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ExpressDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ExpressDetailItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_express_detail, root, attachToRoot, component);
    }
    public static ExpressDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
     * against any parent. bind then checks the tag.
     */
    public static ExpressDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_express_detail, null, false), component);
    }
    public static ExpressDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ExpressDetailItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_express_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpressDetailItemBinding(component, view);
    }
}
