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
import com.braralor.cn.R;

/**
 * Binding for item_wawa_collect_done: the doll card of the collection-done dialog.
 */
public class ItemWawaCollectDoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wawa_icon, 1);
        sViewsWithIds.put(R.id.level_icon, 2);
        sViewsWithIds.put(R.id.shard_icon, 3);
    }

    // views
    private final FrameLayout rootLayout;
    public final ImageView wawaIcon;
    public final ImageView levelIcon;
    public final ImageView shardIcon;

    private long dirtyFlags = -1;

    public ItemWawaCollectDoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wawaIcon = (ImageView) bindings[1];
        this.levelIcon = (ImageView) bindings[2];
        this.shardIcon = (ImageView) bindings[3];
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

    public static ItemWawaCollectDoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWawaCollectDoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWawaCollectDoneBinding) DataBindingUtil.inflate(inflater, R.layout.item_wawa_collect_done, root, attachToRoot, bindingComponent);
    }

    public static ItemWawaCollectDoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWawaCollectDoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_wawa_collect_done, null, false), bindingComponent);
    }

    public static ItemWawaCollectDoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWawaCollectDoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_wawa_collect_done carries this tag.
        if (!"layout/item_wawa_collect_done_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWawaCollectDoneBinding(bindingComponent, view);
    }
}
