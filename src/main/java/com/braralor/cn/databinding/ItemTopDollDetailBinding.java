package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;
import com.prinonix.lib.sdk.bean.WwWawaDetail;

/**
 * Binding for item_top_doll_detail: the head of the doll detail list: name, level icon, brand, size and material from the detail variable.
 */
public class ItemTopDollDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.level_icon, 5);
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView brandText;
    private final TextView sizeText;
    private final TextView materialText;
    public final ImageView levelIcon;
    // variables
    private WwWawaDetail detail;

    private long dirtyFlags = -1;

    public ItemTopDollDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.brandText = (TextView) bindings[2];
        this.brandText.setTag(null);
        this.sizeText = (TextView) bindings[3];
        this.sizeText.setTag(null);
        this.materialText = (TextView) bindings[4];
        this.materialText.setTag(null);
        this.levelIcon = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // detail has no id in BR: it is set only through its setter.
        return false;
    }

    public void setDetail(WwWawaDetail detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public WwWawaDetail getDetail() {
        return detail;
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
        WwWawaDetail detail = this.detail;
        if ((dirtyFlags & 0x3L) != 0) {
            String detailName = null;
            String detailBrand = null;
            String detailSize = null;
            String detailMaterial = null;
            if (detail != null) {
                detailName = detail.getName();
                detailBrand = detail.getBrand();
                detailSize = detail.getSize();
                detailMaterial = detail.getMaterial();
            }
            TextViewBindingAdapter.setText(this.nameText, detailName);
            TextViewBindingAdapter.setText(this.brandText, detailBrand);
            TextViewBindingAdapter.setText(this.sizeText, detailSize);
            TextViewBindingAdapter.setText(this.materialText, detailMaterial);
        }
    }

    public static ItemTopDollDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopDollDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTopDollDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_top_doll_detail, root, attachToRoot, bindingComponent);
    }

    public static ItemTopDollDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopDollDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_top_doll_detail, null, false), bindingComponent);
    }

    public static ItemTopDollDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopDollDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_top_doll_detail carries this tag.
        if (!"layout/item_top_doll_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopDollDetailBinding(bindingComponent, view);
    }
}
