/*
 * Binds one WwAddress onto an address list item by pushing its name, phone and a formatted address
 * line into three TextViews. Callers set the address through setAddress, or through setVariable
 * with id 7; either way a dirty bit is set and a rebind is requested. The library later runs
 * executeBindings, which snapshots and clears the flags and then writes the views. The static
 * inflate and bind methods create the binding, and the constructor marks everything dirty so the
 * first rebind fills the views even if no address was ever set.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinonix.lib.sdk.bean.WwAddress;
import com.braralor.cn.R;
import com.braralor.cn.util.AddressFormatter;

public class AddressItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private WwAddress address;
    public final TextView addressText;
    public final TextView nameText;
    public final TextView phoneText;
    /**
     * Bit 1 means the address changed and bit 2 means a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings reports true even before the constructor calls
     * invalidateAll, which replaces the value with exactly 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public AddressItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // There are four slots: index 0 is the root, and 1 to 3 are the name, phone and address
        // views. All of them are found by their binding tags because sViewsWithIds is null, and
        // each tag is cleared after mapping.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag((Object) null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills the views even when
        // setAddress is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id returns false, telling the caller this layout has no such variable. A
            // value that is not a WwAddress fails the cast here.
            case 7:
                setAddress((WwAddress) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAddress(WwAddress address) {
        this.address = address;
        // The lock guards only the flags. executeBindings reads and clears them under the same
        // lock, so a change made after its snapshot leaves bit 1 set and triggers another pass.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public WwAddress getAddress() {
        return this.address;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String addressName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WwAddress address = this.address;
        String addressPhone = null;
        CharSequence addressFormatterFormatAddressAddress = null;
        // Mask 3 covers both the address bit and the invalidation bit, so either setAddress or
        // invalidateAll refreshes the texts. With a null address the name and phone stay null, yet
        // formatAddress is still called with that null address.
        if ((dirtyFlags & 3) != 0) {
            if (address != null) {
                String addressPhone2 = address.getPhone();
                addressName = address.getName();
                addressPhone = addressPhone2;
            }
            addressFormatterFormatAddressAddress = AddressFormatter.formatAddress(address);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressFormatterFormatAddressAddress);
            TextViewBindingAdapter.setText(this.nameText, addressName);
            TextViewBindingAdapter.setText(this.phoneText, addressPhone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (AddressItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_address, root, attachToRoot, component);
    }

    public static AddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container; bind then checks and wraps the root.
        return bind(inflater.inflate(R.layout.item_address, (ViewGroup) null, false), component);
    }

    public static AddressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddressItemBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this layout's tag is accepted. A view inflated from another layout
        // throws, and the message names the tag it did carry.
        if ("layout/item_address_0".equals(view.getTag())) {
            return new AddressItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
