package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.braralor.cn.R;

/**
 * Binding for fragment_express_info: the express details: the toolbar (field includeExpressTop, layout include_fragment_toolbar), the parcel summary (field includeFragmentToolbar, layout include_express_top) and the trace list.
 */
public class FragmentExpressInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layouts sit directly under the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_fragment_toolbar", "include_express_top"}, new int[]{2, 3}, new int[]{R.layout.include_fragment_toolbar, R.layout.include_express_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // views
    private final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final FragmentToolbarBinding includeExpressTop;
    public final IncludeExpressTopBinding includeFragmentToolbar;

    private long dirtyFlags = -1;

    public FragmentExpressInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.includeExpressTop = (FragmentToolbarBinding) bindings[2];
        setContainedBinding(this.includeExpressTop);
        this.includeFragmentToolbar = (IncludeExpressTopBinding) bindings[3];
        setContainedBinding(this.includeFragmentToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        includeExpressTop.invalidateAll();
        includeFragmentToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeExpressTop.hasPendingBindings()) {
            return true;
        }
        if (includeFragmentToolbar.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(includeExpressTop);
        executeBindingsOn(includeFragmentToolbar);
    }

    public static FragmentExpressInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentExpressInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_express_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpressInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_express_info, null, false), bindingComponent);
    }

    public static FragmentExpressInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpressInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from fragment_express_info carries this tag.
        if (!"layout/fragment_express_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressInfoBinding(bindingComponent, view);
    }
}
