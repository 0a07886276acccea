/*
 * Wraps the views of the activity_address_manager layout so callers get typed handles to its
 * add-address text view and its RecyclerView without looking views up themselves. The static
 * inflate and bind methods either create the view tree or accept an existing one, check the root's
 * layout tag, and hand the root to the constructor. The constructor takes each view from an array
 * indexed by slot and schedules a rebind. The layout has no variables, so setVariable and
 * onFieldChange reject everything and executeBindings only clears the dirty flags that
 * invalidateAll set.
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

public class AddressManagerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is kept for the
     * root, so the two ids take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_address_btn, 1);
        sViewsWithIds.put(R.id.address_manager_rv, 2);
    }
    // views
    public final android.widget.TextView addAddressButton;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.LinearLayout rootLl;

    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 0x1;
     * hasPendingBindings treats any nonzero value as work to do.
     */
    private long mDirtyFlags = -1L;

    public AddressManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers slot 0 for the root plus the two ids registered above.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addAddressButton = (android.widget.TextView) views[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) views[2];
        this.rootLl = (android.widget.LinearLayout) views[0];
        // Clears the layout tag that bind() checked, so passing this same root to bind() again
        // would throw.
        this.rootLl.setTag(null);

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

    public static AddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AddressManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (AddressManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_address_manager, root, attachToRoot, component);
    }
    public static AddressManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddressManagerBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_address_manager, null, false), component);
    }
    public static AddressManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddressManagerBinding bind(View view, DataBindingComponent component) {
        // Rejects any view whose tag is not this layout's marker string. Calling equals() on the
        // literal also handles a null tag without a NullPointerException.
        if (!"layout/activity_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressManagerBinding(component, view);
    }
}
