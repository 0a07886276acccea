/*
 * Binds the activity_dynamic_avatar layout to a DynamicAvatarBean. setAvatarBean, or setVariable
 * with id 7, stores the bean, sets dirty bit 0x1 and requests a rebind; executeBindings then reads
 * the bean and its three PortraitBean children (playing, success and failure). From these it
 * writes images, checked states, a drawable, a string resource and one visibility into the views.
 * Slots 1 to 14 hold the views that executeBindings writes, and slots 15 to 20 are found only by
 * id.
 */
package com.braralor.cn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.models.avatar.DynamicAvatarBean;

public class ActivityDynamicAvatarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Id entries start at 15 since slots 0 to 14 are the root and the fourteen views written
        // by executeBindings.
        sViewsWithIds.put(R.id.avatar_iv, 15);
        sViewsWithIds.put(R.id.pick_btn, 16);
        sViewsWithIds.put(R.id.grabbing_layout, 17);
        sViewsWithIds.put(R.id.grab_succeed_layout, 18);
        sViewsWithIds.put(R.id.grab_failed_layout, 19);
        sViewsWithIds.put(R.id.up_view, 20);
    }

    /**
     * The private view fields are written only by executeBindings from avatarBean; callers reach
     * the layout through the public fields.
     */
    private final ImageView bgIv;
    public final ImageView avatarIv;
    public final LinearLayout grabFailedLayout;
    public final LinearLayout grabSucceedLayout;
    public final LinearLayout grabbingLayout;
    private final ImageView topImgIv;
    private final ImageView picIv;
    private final ImageView tagIv;
    private final FrameLayout rootLayout;

    /**
     * Each portrait drives three views: an icon ImageView, a circle ImageView and an
     * AppCompatCheckedTextView whose checked state follows the portrait's isChecked.
     */
    private final AppCompatCheckedTextView failureTv;
    private final ImageView successIconIv;
    private final ImageView playingCircleIv;
    private final ImageView playingIconIv;
    private final AppCompatCheckedTextView playingTv;
    private final ImageView successCircleIv;
    private final ImageView failureCircleIv;
    private final ImageView failureIconIv;
    private final AppCompatCheckedTextView successTv;
    public final TextView pickBtn;
    public final TextView topTextTv;
    public final View upView;
    /**
     * Most recent bean from setAvatarBean; when it is null, every image resource passed on is 0,
     * every checked state is false and picIv is visible.
     */
    private DynamicAvatarBean mAvatarBean;

    public ActivityDynamicAvatarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: the root in 0, the written views in 1 to 14 and the id views in 15 to 20; the
        // count must exceed the highest index, 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.avatarIv = (ImageView) bindings[15];
        this.grabFailedLayout = (LinearLayout) bindings[19];
        this.grabSucceedLayout = (LinearLayout) bindings[18];
        this.grabbingLayout = (LinearLayout) bindings[17];
        this.rootLayout = (FrameLayout) bindings[0];
        // Tags are cleared on the root and on every view executeBindings writes; avatarIv,
        // pickBtn, the three grab layouts and upView are not touched.
        this.rootLayout.setTag(null);
        this.bgIv = (ImageView) bindings[1];
        this.bgIv.setTag(null);
        this.successCircleIv = (ImageView) bindings[10];
        this.successCircleIv.setTag(null);
        this.successTv = (AppCompatCheckedTextView) bindings[11];
        this.successTv.setTag(null);
        this.failureIconIv = (ImageView) bindings[12];
        this.failureIconIv.setTag(null);
        this.failureCircleIv = (ImageView) bindings[13];
        this.failureCircleIv.setTag(null);
        this.failureTv = (AppCompatCheckedTextView) bindings[14];
        this.failureTv.setTag(null);
        this.topImgIv = (ImageView) bindings[2];
        this.topImgIv.setTag(null);
        this.picIv = (ImageView) bindings[4];
        this.picIv.setTag(null);
        this.tagIv = (ImageView) bindings[5];
        this.tagIv.setTag(null);
        this.playingIconIv = (ImageView) bindings[6];
        this.playingIconIv.setTag(null);
        this.playingCircleIv = (ImageView) bindings[7];
        this.playingCircleIv.setTag(null);
        this.playingTv = (AppCompatCheckedTextView) bindings[8];
        this.playingTv.setTag(null);
        this.successIconIv = (ImageView) bindings[9];
        this.successIconIv.setTag(null);
        this.pickBtn = (TextView) bindings[16];
        this.topTextTv = (TextView) bindings[3];
        this.topTextTv.setTag(null);
        this.upView = (View) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0 (0x1L): avatarBean changed, bit 1 (0x2L): invalidate all
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x2 by assignment drops a pending 0x1, which is harmless because
            // executeBindings treats either bit the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 is the only one accepted and is cast to DynamicAvatarBean, so another type under that
     * id throws ClassCastException; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 7:
                setAvatarBean((DynamicAvatarBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * ORs in bit 0x1 so an invalidate-all already pending is kept, fires a change for property 7
     * and schedules a rebind; the views update only when executeBindings runs.
     */
    public void setAvatarBean(DynamicAvatarBean AvatarBean) {
        this.mAvatarBean = AvatarBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public DynamicAvatarBean getAvatarBean() {
        return mAvatarBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter call arriving mid-rebind
        // sets bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int avatarBeanTopTextRes = 0;
        Drawable avatarBeanTopImgRes = null;
        DynamicAvatarBean.PortraitBean avatarBeanFailurePortrait = null;
        int avatarBeanFailurePortraitBottomIcRes = 0;
        boolean avatarBeanFailurePortraitIsChecked = false;
        int avatarBeanFailurePortraitBottomCircleRes = 0;
        int avatarBeanPlayingPortraitBottomCircleRes = 0;
        DynamicAvatarBean.PortraitBean avatarBeanSuccessPortrait = null;
        int avatarBeanPlayingPortraitBottomIcRes = 0;
        boolean avatarBeanHasPic = false;
        DynamicAvatarBean.PortraitBean avatarBeanPlayingPortrait = null;
        int avatarBeanBgRes = 0;
        boolean avatarBeanSuccessPortraitIsChecked = false;
        int avatarBeanSuccessPortraitBottomIcRes = 0;
        boolean avatarBeanPlayingPortraitIsChecked = false;
        int avatarBeanSuccessPortraitBottomCircleRes = 0;
        DynamicAvatarBean avatarBean = mAvatarBean;
        int avatarBeanTagRes = 0;
        int avatarBeanHasPicGoneVisible = 0;

        // Any set bit in 0x3 recomputes every value from scratch.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three portraits stay null too, so each of their null checks
                // below is skipped and their values keep the defaults.
                if (avatarBean != null) {
                    // read avatarBean.hasPic
                    avatarBeanHasPic = avatarBean.hasPic();
                    // read avatarBean.topTextRes
                    avatarBeanTopTextRes = avatarBean.getTopTextRes();
                    // read avatarBean.topImgRes
                    avatarBeanTopImgRes = avatarBean.getTopImgRes();
                    // read avatarBean.successPortrait
                    avatarBeanSuccessPortrait = avatarBean.getSuccessPortrait();
                    // read avatarBean.failurePortrait
                    avatarBeanFailurePortrait = avatarBean.getFailurePortrait();
                    // read avatarBean.bgRes
                    avatarBeanBgRes = avatarBean.getBgRes();
                    // read avatarBean.tagRes
                    avatarBeanTagRes = avatarBean.getTagRes();
                    // read avatarBean.playingPortrait
                    avatarBeanPlayingPortrait = avatarBean.getPlayingPortrait();
                }
            // Records the hasPic branch in the local copy only, 0x8 for true and 0x4 for false;
            // mDirtyFlags never receives these bits.
            if ((dirtyFlags & 0x3L) != 0) {
                if(avatarBeanHasPic) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read avatarBean.hasPic ? View.GONE : View.VISIBLE
                avatarBeanHasPicGoneVisible = (avatarBeanHasPic) ? (android.view.View.GONE) : (android.view.View.VISIBLE);


                // Each portrait is read only when present; a null success portrait passes resource
                // 0 to successCircleIv and successIconIv and leaves successTv unchecked.
                if (avatarBeanSuccessPortrait != null) {
                    // read avatarBean.successPortrait.bottomCircleRes
                    avatarBeanSuccessPortraitBottomCircleRes = avatarBeanSuccessPortrait.getBottomCircleRes();
                    // read avatarBean.successPortrait.isChecked
                    avatarBeanSuccessPortraitIsChecked = avatarBeanSuccessPortrait.isChecked();
                    // read avatarBean.successPortrait.bottomIcRes
                    avatarBeanSuccessPortraitBottomIcRes = avatarBeanSuccessPortrait.getBottomIcRes();
                }


                if (avatarBeanFailurePortrait != null) {
                    // read avatarBean.failurePortrait.isChecked
                    avatarBeanFailurePortraitIsChecked = avatarBeanFailurePortrait.isChecked();
                    // read avatarBean.failurePortrait.bottomIcRes
                    avatarBeanFailurePortraitBottomIcRes = avatarBeanFailurePortrait.getBottomIcRes();
                    // read avatarBean.failurePortrait.bottomCircleRes
                    avatarBeanFailurePortraitBottomCircleRes = avatarBeanFailurePortrait.getBottomCircleRes();
                }


                if (avatarBeanPlayingPortrait != null) {
                    // read avatarBean.playingPortrait.bottomCircleRes
                    avatarBeanPlayingPortraitBottomCircleRes = avatarBeanPlayingPortrait.getBottomCircleRes();
                    // read avatarBean.playingPortrait.isChecked
                    avatarBeanPlayingPortraitIsChecked = avatarBeanPlayingPortrait.isChecked();
                    // read avatarBean.playingPortrait.bottomIcRes
                    avatarBeanPlayingPortraitBottomIcRes = avatarBeanPlayingPortrait.getBottomIcRes();
                }
        }
        // Writes all fourteen views in one pass whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.braralor.cn.share.ShareItem.setImageSrc(this.bgIv, avatarBeanBgRes);
            com.braralor.cn.share.ShareItem.setImageSrc(this.successCircleIv, avatarBeanSuccessPortraitBottomCircleRes);
            this.successTv.setChecked(avatarBeanSuccessPortraitIsChecked);
            com.braralor.cn.share.ShareItem.setImageSrc(this.failureIconIv, avatarBeanFailurePortraitBottomIcRes);
            com.braralor.cn.share.ShareItem.setImageSrc(this.failureCircleIv, avatarBeanFailurePortraitBottomCircleRes);
            this.failureTv.setChecked(avatarBeanFailurePortraitIsChecked);
            // topImgRes is a Drawable rather than an id, so it goes through
            // ImageViewBindingAdapter.setImageDrawable instead of ShareItem.setImageSrc.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.topImgIv, avatarBeanTopImgRes);
            // picIv is hidden with GONE when hasPic is true and shown otherwise; a bean whose
            // hasPic returns false, for example, gives VISIBLE.
            this.picIv.setVisibility(avatarBeanHasPicGoneVisible);
            com.braralor.cn.share.ShareItem.setImageSrc(this.tagIv, avatarBeanTagRes);
            com.braralor.cn.share.ShareItem.setImageSrc(this.playingIconIv, avatarBeanPlayingPortraitBottomIcRes);
            com.braralor.cn.share.ShareItem.setImageSrc(this.playingCircleIv, avatarBeanPlayingPortraitBottomCircleRes);
            this.playingTv.setChecked(avatarBeanPlayingPortraitIsChecked);
            com.braralor.cn.share.ShareItem.setImageSrc(this.successIconIv, avatarBeanSuccessPortraitBottomIcRes);
            // topTextRes goes to TextView.setText(int), which treats it as a string resource id
            // rather than as text.
            this.topTextTv.setText(avatarBeanTopTextRes);
        }
    }

    public static ActivityDynamicAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDynamicAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDynamicAvatarBinding) DataBindingUtil.<ActivityDynamicAvatarBinding>inflate(inflater, R.layout.activity_dynamic_avatar, root, attachToRoot, bindingComponent);
    }

    public static ActivityDynamicAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then hands the root to bind for the tag check.
     */
    public static ActivityDynamicAvatarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_dynamic_avatar, null, false), bindingComponent);
    }

    public static ActivityDynamicAvatarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException reporting the actual tag unless the view carries exactly this
     * layout's tag.
     */
    public static ActivityDynamicAvatarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_dynamic_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDynamicAvatarBinding(bindingComponent, view);
    }
}
