/*
 * Binds the bottom bar layout: a FrameLayout root holding a LinearLayout and three ImageButtons,
 * all exposed as public fields, plus a MainActivity variable. The constructor maps the views into
 * a 5-slot array once and calls invalidateAll to schedule a first rebind. The activity can be set
 * through setVariable or setActivity, but executeBindings only reads and resets the dirty flags
 * and writes to no view.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.braralor.cn.R;
import com.braralor.cn.ui.main.MainActivity;

public class BottomBarBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which is
     * found by its tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ImageButton bottomBarBtnMain;
    public final ImageButton bottomBarBtnPerson;
    public final ImageButton btnStart;
    public final LinearLayout liveLayoutBottom;
    public final FrameLayout rootLayout;
    private MainActivity activity;
    private long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.live_layout_bottom, 1);
        VIEW_IDS.put(R.id.bottom_bar_btn_main, 2);
        VIEW_IDS.put(R.id.bottom_bar_btn_person, 3);
        VIEW_IDS.put(R.id.btn_start, 4);
    }

    public BottomBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 5 slots: the root at 0 and the four id-mapped views at 1 to 4, as listed in VIEW_IDS; a
        // cast below fails at construction if the layout's view types disagree.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBarBtnMain = (ImageButton) bindings[2];
        this.bottomBarBtnPerson = (ImageButton) bindings[3];
        this.btnStart = (ImageButton) bindings[4];
        this.liveLayoutBottom = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Apart from -1 at construction, 2 is the only nonzero value ever written to the flags
            // here.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 10 is the only one accepted. Any other id returns false so the caller
            // can tell it was ignored, and a value that is not a MainActivity throws
            // ClassCastException.
            case 10:
                setActivity((MainActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(MainActivity mainActivity) {
        // Stores the reference only; it neither sets a dirty flag nor requests a rebind.
        this.activity = mainActivity;
    }

    public MainActivity getActivity() {
        return this.activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 observed fields, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Resetting to 0 under the lock is what makes hasPendingBindings report false until the
        // next invalidateAll.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BottomBarBinding) DataBindingUtil.inflate(inflater, R.layout.bottom_bar, root, attachToRoot, bindingComponent);
    }

    public static BottomBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.bottom_bar, null, false), bindingComponent);
    }

    public static BottomBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BottomBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/bottom_bar_0"; any other tag, including none, throws
        // with the actual tag in the message.
        if ("layout/bottom_bar_0".equals(view.getTag())) {
            return new BottomBarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
