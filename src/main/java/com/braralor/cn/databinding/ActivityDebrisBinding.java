/*
 * Gives typed access to the debris screen's views: a title image, a chance-count frame, a
 * DebrisTextView, an items container, a tip text and close and doll buttons inside a
 * RelativeLayout root. The root is a public field, so callers can reach it directly. With no
 * variables or observed fields, rebinding does nothing beyond clearing the dirty flag, and all
 * updates go through the fields. inflate and bind both end in the tag check before construction.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.widget.DebrisTextView;

public class ActivityDebrisBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The seven ids fill slots 1 to 7. Slot 0 is the root, so the array from mapBindings needs 8
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_title, 1);
        sViewsWithIds.put(R.id.fl_num_chance, 2);
        sViewsWithIds.put(R.id.wawa_level_tv, 3);
        sViewsWithIds.put(R.id.fl_container_layout, 4);
        sViewsWithIds.put(R.id.btn_finish, 5);
        sViewsWithIds.put(R.id.tip_tv, 6);
        sViewsWithIds.put(R.id.btn_doll, 7);
    }

    /**
     * -1 marks everything pending until the first pass clears it.
     */
    private long dirtyFlags = -1L;

    public final Button closeButton;

    public final FrameLayout itemsContainer;

    public final FrameLayout numChanceLayout;

    public final ImageView titleImage;

    /**
     * Public and filled from slot 0, the view passed to the constructor.
     */
    public final RelativeLayout rootLayout;

    public final TextView tipText;

    /**
     * Filled from slot 3, the wawa_level_tv id, as a DebrisTextView; the cast fails if the layout
     * puts another view type there.
     */
    public final DebrisTextView debrisCountView;

    public final Button dollButton;

    public ActivityDebrisBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // The count 8 must stay above the highest slot, 7, or the cast at bindings[7] fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.rootLayout = (RelativeLayout) bindings[0];

        // Its tag was checked by bind and is cleared once mapping is done.
        this.rootLayout.setTag(null);

        this.closeButton = (Button) bindings[5];

        this.itemsContainer = (FrameLayout) bindings[4];

        this.numChanceLayout = (FrameLayout) bindings[2];

        this.titleImage = (ImageView) bindings[1];

        this.tipText = (TextView) bindings[6];

        this.debrisCountView = (DebrisTextView) bindings[3];

        this.dollButton = (Button) bindings[7];

        setRootTag(root);

        invalidateAll();

    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // One bit suffices with no variables to track.
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // True from construction until executeBindings has run once.
            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        @SuppressWarnings("unchecked")
        boolean variableSet = true;

        // No cases: every id gives false.
        switch (variableId) {

            default:
                variableSet = false;

        }

        return variableSet;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observed fields, so a change never requests a rebind.
        switch (localFieldId) {


        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            // Clearing the flag is the whole pass here.
            this.dirtyFlags = 0;

        }

        // batch finished
    }

    public static ActivityDebrisBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDebrisBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (ActivityDebrisBinding) DataBindingUtil.inflate(inflater, com.braralor.cn.R.layout.activity_debris, root, attachToRoot, bindingComponent);

    }
    public static ActivityDebrisBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDebrisBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // No parent and no attach; bind then checks the root tag.
        return bind(inflater.inflate(com.braralor.cn.R.layout.activity_debris, null, false), bindingComponent);

    }
    public static ActivityDebrisBinding bind(android.view.View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }
    public static ActivityDebrisBinding bind(android.view.View view, DataBindingComponent bindingComponent) {

        // A root without this layout's tag is rejected with a RuntimeException naming the tag it
        // had; a null view fails at getTag with NullPointerException.
        if (!"layout/activity_debris_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ActivityDebrisBinding(bindingComponent, view);

    }
}
