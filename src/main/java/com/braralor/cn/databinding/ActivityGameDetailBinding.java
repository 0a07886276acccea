/*
 * Binds the activity_game_detail layout to typed view fields and binds no data to them. The
 * constructor walks the inflated tree once with mapBindings and casts each slot into a public
 * field. Every static inflate and bind factory ends in that constructor. The dirty-flag word
 * shared by invalidateAll, hasPendingBindings and executeBindings only records whether a rebind is
 * pending; executeBindings clears it and updates no views. bind requires the root's layout tag,
 * which the constructor then clears.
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

public class ActivityGameDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is reserved for the
     * root, so the eleven ids take slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.braralor.cn.R.id.doll_iv, 1);
        sViewsWithIds.put(com.braralor.cn.R.id.doll_name_tv, 2);
        sViewsWithIds.put(com.braralor.cn.R.id.time_tv, 3);
        sViewsWithIds.put(com.braralor.cn.R.id.coin_count_tv, 4);
        sViewsWithIds.put(com.braralor.cn.R.id.state_tv, 5);
        sViewsWithIds.put(com.braralor.cn.R.id.game_id_tv, 6);
        sViewsWithIds.put(com.braralor.cn.R.id.complain_btn, 7);
        sViewsWithIds.put(com.braralor.cn.R.id.share_btn, 8);
        sViewsWithIds.put(com.braralor.cn.R.id.game_video_container, 9);
        sViewsWithIds.put(com.braralor.cn.R.id.game_video_face_iv, 10);
        sViewsWithIds.put(com.braralor.cn.R.id.game_video_play_btn, 11);
    }
    // views
    public final android.widget.TextView coinCountTv;
    public final android.widget.Button complainBtn;
    public final android.widget.ImageView dollIv;
    public final android.widget.TextView dollNameTv;
    public final android.widget.TextView gameIdTv;
    public final com.cymevio.base.widget.ScaleFrameLayout gameVideoContainer;
    public final android.widget.ImageView gameVideoFaceIv;
    public final android.widget.ImageView gameVideoPlayBtn;
    /**
     * Slot 0 of the map, the same object as the root passed to the constructor.
     */
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageButton shareBtn;
    public final android.widget.TextView stateTv;
    public final android.widget.TextView timeTv;

    /**
     * The third super argument is the number of observed local fields, zero here because nothing
     * is observed.
     */
    public ActivityGameDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // A size of 12 covers slot 0 for the root plus slot 11, the highest slot in sViewsWithIds.
        // The casts below throw ClassCastException if a view's type in the layout no longer
        // matches.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.coinCountTv = (android.widget.TextView) bindings[4];
        this.complainBtn = (android.widget.Button) bindings[7];
        this.dollIv = (android.widget.ImageView) bindings[1];
        this.dollNameTv = (android.widget.TextView) bindings[2];
        this.gameIdTv = (android.widget.TextView) bindings[6];
        this.gameVideoContainer = (com.cymevio.base.widget.ScaleFrameLayout) bindings[9];
        this.gameVideoFaceIv = (android.widget.ImageView) bindings[10];
        this.gameVideoPlayBtn = (android.widget.ImageView) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checks, so calling bind again on this same view
        // fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.shareBtn = (android.widget.ImageButton) bindings[8];
        this.stateTv = (android.widget.TextView) bindings[5];
        this.timeTv = (android.widget.TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can later find it from the
        // view.
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings pass rather than running
        // it here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 0 alone, the only flag this layout
                // defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still waiting. The value is read under the same lock
            // that writers take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id falls through, and false tells the caller the
        // variable was not accepted.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // afterwards. There are no view updates to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityGameDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; this overload and the others all funnel into the
        // constructor.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. The cast holds because the
        // layout id passed is this binding's own layout.
        return (ActivityGameDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_game_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityGameDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent and no attach, the root gets no layout params from a parent until it is
        // added somewhere.
        return bind(inflater.inflate(R.layout.activity_game_detail, null, false), bindingComponent);
    }

    public static ActivityGameDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // view must be non-null, since getTag is called on it. A missing or different tag,
        // including one already cleared by an earlier bind, raises a RuntimeException that prints
        // the tag.
        if (!"layout/activity_game_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
