package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.braralor.cn.R;
import com.prinonix.lib.sdk.bean.WwAddress;

/**
 * Binding for item_address_edit: one address in the address manager: name, phone, address, the default box and the edit and delete actions.
 */
public class AddressEditItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_check_cb, 4);
        sViewsWithIds.put(R.id.edit_tv, 5);
        sViewsWithIds.put(R.id.delete_tv, 6);
    }

    // views
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final CheckBox defaultCheckCb;
    public final TextView editTv;
    public final TextView deleteTv;
    // variables
    private WwAddress address;

    private long dirtyFlags = -1;

    public AddressEditItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.defaultCheckCb = (CheckBox) bindings[4];
        this.editTv = (TextView) bindings[5];
        this.deleteTv = (TextView) bindings[6];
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
                setAddress((WwAddress) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAddress(WwAddress address) {
        this.address = address;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public WwAddress getAddress() {
        return address;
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
        WwAddress address = this.address;
        if ((dirtyFlags & 0x3L) != 0) {
            String addressName = null;
            String addressTel = null;
            String addressDetail = null;
            boolean addressDefault = false;
            if (address != null) {
                addressDefault = address.isDefault();
                addressName = address.getName();
                addressTel = address.getPhone();
                addressDetail = address.getProvince() + address.getCity() + address.getAddress();
            }
            TextViewBindingAdapter.setText(this.nameText, addressName);
            TextViewBindingAdapter.setText(this.phoneText, addressTel);
            TextViewBindingAdapter.setText(this.addressText, addressDetail);
            this.defaultCheckCb.setChecked(addressDefault);
        }
    }

    public static AddressEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddressEditItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddressEditItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_address_edit, root, attachToRoot, bindingComponent);
    }

    public static AddressEditItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddressEditItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_address_edit, null, false), bindingComponent);
    }

    public static AddressEditItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddressEditItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from item_address_edit carries this tag.
        if (!"layout/item_address_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressEditItemBinding(bindingComponent, view);
    }
}
