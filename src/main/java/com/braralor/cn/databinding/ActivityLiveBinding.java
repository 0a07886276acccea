/*
 * Binds the activity_live layout to typed view fields and routes clicks on the action button to a
 * LiveActivity variable. setLiveActivity stores that variable and marks flag 0x1, while
 * invalidateAll marks flag 0x2. executeBindings attaches the shared click listener only when 0x2
 * is set, because the listener reads the variable at click time rather than capturing it. The
 * generated OnClickListener created in the constructor calls back into _internalCallbackOnClick,
 * which does nothing while no activity is set. The factories reach the constructor through the
 * layout-tag check in bind.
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

public class ActivityLiveBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is missing from this map because the action button carries a click binding and is
     * found by its binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The frame id fills pageSwitchLayout, and several later ids fill fields whose names
        // differ from the ids, so match each field by slot number, not by name.
        sViewsWithIds.put(com.braralor.cn.R.id.frame, 2);
        sViewsWithIds.put(com.braralor.cn.R.id.video_layer, 3);
        sViewsWithIds.put(com.braralor.cn.R.id.live_surface_view, 4);
        sViewsWithIds.put(com.braralor.cn.R.id.live_loading_view, 5);
        sViewsWithIds.put(com.braralor.cn.R.id.img_replenishment, 6);
        sViewsWithIds.put(com.braralor.cn.R.id.clear_screen_view, 7);
        sViewsWithIds.put(com.braralor.cn.R.id.viewer_view, 8);
        sViewsWithIds.put(com.braralor.cn.R.id.player_cardview, 9);
        sViewsWithIds.put(com.braralor.cn.R.id.live_simpleDanmakuView, 10);
        sViewsWithIds.put(com.braralor.cn.R.id.countdown_view, 11);
        sViewsWithIds.put(com.braralor.cn.R.id.btn_close, 12);
        sViewsWithIds.put(com.braralor.cn.R.id.switch_cameras, 13);
        sViewsWithIds.put(com.braralor.cn.R.id.lv_bottom_view, 14);
        sViewsWithIds.put(com.braralor.cn.R.id.frame_container_layout, 15);
        sViewsWithIds.put(com.braralor.cn.R.id.game_operate_view, 16);
        sViewsWithIds.put(com.braralor.cn.R.id.live_input_view, 17);
        sViewsWithIds.put(com.braralor.cn.R.id.guide_view, 18);
        sViewsWithIds.put(com.braralor.cn.R.id.input_mask, 19);
        sViewsWithIds.put(com.braralor.cn.R.id.touch_area, 20);
        sViewsWithIds.put(com.braralor.cn.R.id.result_anim_view, 21);
    }
    // views
    public final android.widget.ImageButton actionBtn;
    public final android.widget.FrameLayout clearScreenView;
    public final com.braralor.cn.widget.CountdownView countdownView;
    public final android.widget.FrameLayout frameContainerLayout;
    public final com.braralor.cn.widget.PageSwitchLayout pageSwitchLayout;
    public final com.braralor.cn.ui.live.operate.GameOperateView operateView;
    public final android.widget.ImageButton exitButton;
    public final android.widget.ImageView maintenanceImage;
    public final com.braralor.cn.widget.input.InputView inputLayout;
    public final com.braralor.cn.widget.BlurImageView coverImage;
    public final com.braralor.cn.widget.danma.SimpleDanmakuView danmakuView;
    public final com.prinonix.lib.sdk.widget.LiveSurfaceView videoView;
    public final com.braralor.cn.ui.live.livebottom.LiveBottomView bottomView;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final com.braralor.cn.ui.live.playercard.PlayerCardView playerCardView;
    public final android.widget.ImageButton switchCameraButton;
    public final com.cymevio.base.widget.FixedAspectRatioFrameLayout videoContainer;
    public final com.braralor.cn.ui.live.viewer.TopViewerView roomInfoView;
    public final android.view.View guideView;
    public final android.view.View inputMask;
    public final android.view.View touchArea;
    public final com.braralor.cn.widget.ResultAnimView resultAnimView;
    // variables
    private com.braralor.cn.ui.live.LiveActivity liveActivity;
    // listeners
    private final android.view.View.OnClickListener actionClickListener;

    public ActivityLiveBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // No observed fields; the activity variable is held as a plain reference and is not
        // observed.
        super(bindingComponent, root, 0);
        // 22 slots: the root at 0, the action button at 1, and ids at 2 to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.guideView = (android.view.View) bindings[18];
        this.inputMask = (android.view.View) bindings[19];
        this.touchArea = (android.view.View) bindings[20];
        this.resultAnimView = (com.braralor.cn.widget.ResultAnimView) bindings[21];
        this.actionBtn = (android.widget.ImageButton) bindings[1];
        // Clears the binding tag that was used to find this button.
        this.actionBtn.setTag(null);
        this.clearScreenView = (android.widget.FrameLayout) bindings[7];
        this.exitButton = (android.widget.ImageButton) bindings[12];
        this.countdownView = (com.braralor.cn.widget.CountdownView) bindings[11];
        this.frameContainerLayout = (android.widget.FrameLayout) bindings[15];
        this.operateView = (com.braralor.cn.ui.live.operate.GameOperateView) bindings[16];
        this.pageSwitchLayout = (com.braralor.cn.widget.PageSwitchLayout) bindings[2];
        this.maintenanceImage = (android.widget.ImageView) bindings[6];
        this.danmakuView = (com.braralor.cn.widget.danma.SimpleDanmakuView) bindings[10];
        this.inputLayout = (com.braralor.cn.widget.input.InputView) bindings[17];
        this.coverImage = (com.braralor.cn.widget.BlurImageView) bindings[5];
        this.videoView = (com.prinonix.lib.sdk.widget.LiveSurfaceView) bindings[4];
        this.bottomView = (com.braralor.cn.ui.live.livebottom.LiveBottomView) bindings[14];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag is cleared as well, so bind rejects this view afterwards.
        this.rootLayout.setTag(null);
        this.playerCardView = (com.braralor.cn.ui.live.playercard.PlayerCardView) bindings[9];
        this.switchCameraButton = (android.widget.ImageButton) bindings[13];
        this.videoContainer = (com.cymevio.base.widget.FixedAspectRatioFrameLayout) bindings[3];
        this.roomInfoView = (com.braralor.cn.ui.live.viewer.TopViewerView) bindings[8];
        setRootTag(root);
        // listeners
        this.actionClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the flag that gates listener setup. Flag 0 for the variable
                // stays clear.
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            // Id 10 is the variable's id. A value of any other type throws ClassCastException from
            // the cast.
            case 10 :
                setLiveActivity((com.braralor.cn.ui.live.LiveActivity) variable);
                return true;
        }
        return false;
    }

    public void setLiveActivity(com.braralor.cn.ui.live.LiveActivity LiveActivity) {
        this.liveActivity = LiveActivity;
        synchronized(this) {
            // Marks flag 0x1, but executeBindings tests 0x2, so a variable change alone reattaches
            // nothing. For example, dirty 0x1 gives 0x1 & 0x2 = 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that variable 10 changed.
        notifyPropertyChanged(10);
        // Schedules executeBindings even though no view work depends on flag 0x1.
        super.requestRebind();
    }
    public com.braralor.cn.ui.live.LiveActivity getLiveActivity() {
        return liveActivity;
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
        com.braralor.cn.ui.live.LiveActivity liveActivity = this.liveActivity;
        // The listener is attached only when flag 0x2 is set, as it is after construction; a dirty
        // value of 0x1 alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener stays attached across variable changes, since it looks up the activity
            // on each click.
            this.actionBtn.setOnClickListener(actionClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // liveActivity != null
        boolean liveActivityJavaLangObjectNull = false;
        // liveActivity
        com.braralor.cn.ui.live.LiveActivity liveActivity = this.liveActivity;



        // The field was copied into a local once, so a concurrent setLiveActivity cannot make it
        // null between this check and the call.
        liveActivityJavaLangObjectNull = (liveActivity) != (null);
        // With no activity set, the click is dropped silently.
        if (liveActivityJavaLangObjectNull) {


            // sourceId and the clicked view are not consulted; the only listener here uses source
            // 1, so every click goes to onActionClick.
            liveActivity.onActionClick();
        }
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed is this binding's own layout.
        return (ActivityLiveBinding) DataBindingUtil.inflate(inflater, R.layout.activity_live, root, attachToRoot, bindingComponent);
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_live, null, false), bindingComponent);
    }

    public static ActivityLiveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null view throws from getTag; a missing or different tag throws a RuntimeException.
        if (!"layout/activity_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
