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
 * Binding for item_debris_common: one flip card of the fragment draw.
 */
public class DebrisBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_container, 1);
        sViewsWithIds.put(R.id.card_face, 2);
        sViewsWithIds.put(R.id.back_content, 3);
        sViewsWithIds.put(R.id.item_icon, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.shard_image, 6);
        sViewsWithIds.put(R.id.shine_view, 7);
    }

    // views
    private final FrameLayout rootLayout;
    public final FrameLayout cardContainer;
    public final ImageView cardFace;
    public final LinearLayout backContent;
    public final ImageView itemIcon;
    public final TextView nameText;
    public final ImageView shardImage;
    public final View shineView;

    private long dirtyFlags = -1;

    public DebrisBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardContainer = (FrameLayout) bindings[1];
        this.cardFace = (ImageView) bindings[2];
        this.backContent = (LinearLayout) bindings[3];
        this.itemIcon = (ImageView) bindings[4];
        this.nameText = (TextView) bindings[5];
        this.shardImage = (ImageView) bindings[6];
        this.shineView = (View) bindings[7];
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

    public static DebrisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DebrisBinding) DataBindingUtil.inflate(inflater, R.layout.item_debris_common, root, attachToRoot, bindingComponent);
    }

    public static DebrisBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_debris_common, null, false), bindingComponent);
    }

    public static DebrisBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DebrisBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_debris_common carries this tag.
        if (!"layout/item_debris_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebrisBinding(bindingComponent, view);
    }
}
