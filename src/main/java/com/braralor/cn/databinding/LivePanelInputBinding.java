/*
 * Binds a panel made of a hot-list row, a RecyclerView, an empty-state text and an included edit
 * panel. The included LivePanelEditBinding is a child binding: invalidating, checking for pending
 * work and executing bindings all pass through to it. The child is also handled as local field 0,
 * so a change it reports with field id 0 marks this binding dirty through onFieldChange. The panel
 * accepts no variables of its own.
 */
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
import android.widget.TextView;

import com.braralor.cn.R;

public class LivePanelInputBinding extends ViewDataBinding {
    /**
     * Sized for the five binding slots that mapBindings fills: the root, the include and three
     * views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final LivePanelEditBinding includedPanelEdit;
    public final LinearLayout llHot;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // The edit panel layout is included at binding index 1 inside the root
        sIncludes.setIncludes(0, new String[]{"include_live_panel_edit"}, new int[]{1}, new int[]{R.layout.include_live_panel_edit});

        // The hot row, the list and the empty text are found by id in slots 2 to 4; slot 0 is the
        // root and slot 1 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_hot, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_tv, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full refresh also reruns the edit panel's bindings.
        this.includedPanelEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // as well.
        return this.includedPanelEdit.hasPendingBindings();
    }

    public LivePanelInputBinding(DataBindingComponent component, View root) {
        // The third argument, 1, reserves one local field slot, and onFieldChange treats slot 0 as
        // the included panel.
        super(component, root, 1);
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.includedPanelEdit = (LivePanelEditBinding) bindings[1];
        // Links the child to this binding so that the child's rebind requests go through this one.
        setContainedBinding(this.includedPanelEdit);
        this.emptyText = (TextView) bindings[4];
        this.llHot = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The child's bindings run as part of this pass, so the edit panel is refreshed whenever
        // this panel is.
        executeBindingsOn(this.includedPanelEdit);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onPanelEditChanged((LivePanelEditBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPanelEditChanged(LivePanelEditBinding PanelEdit, int fieldId) {
        // Only field id 0 from the panel sets bit 1 and returns true, which asks for a rebind;
        // other ids are ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    public static LivePanelInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (LivePanelInputBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_panel_input, root, attachToRoot, component);
    }

    public static LivePanelInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelInputBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.include_live_panel_input, (ViewGroup) null, false), component);
    }

    public static LivePanelInputBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LivePanelInputBinding bind(View view, DataBindingComponent component) {
        if ("layout/include_live_panel_input_0".equals(view.getTag())) {
            return new LivePanelInputBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
