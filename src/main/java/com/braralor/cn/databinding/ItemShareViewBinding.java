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
import com.braralor.cn.share.ShareItem;

/**
 * Binding for item_share_view: one share target: icon and name from the item variable.
 */
public class ItemShareViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    // variables
    private ShareItem item;

    private long dirtyFlags = -1;

    public ItemShareViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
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
        switch (variableId) {
            case 7:
                setItem((ShareItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(ShareItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public ShareItem getItem() {
        return item;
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
        ShareItem item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            int itemIcon = 0;
            String itemTitle = null;
            if (item != null) {
                itemIcon = item.iconRes;
                itemTitle = item.title;
            }
            ShareItem.setImageSrc(this.iconImage, itemIcon);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    public static ItemShareViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemShareViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_share_view, root, attachToRoot, bindingComponent);
    }

    public static ItemShareViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_share_view, null, false), bindingComponent);
    }

    public static ItemShareViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_share_view carries this tag.
        if (!"layout/item_share_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareViewBinding(bindingComponent, view);
    }
}
