/*
 * Tracks three avatar portrait slots (playing, succeeded and failed) and turns the selected slot
 * and each slot's status into drawables, strings and URLs for display. Server data arrives as
 * DynamicAvatarDataBean.PortraitDataBean and is copied into long-lived PortraitBean objects, so
 * their references stay stable. One CommonInfo is shared by all three slots. setCurrentBean writes
 * its pos, and every per-slot lookup reads it.
 */
package com.braralor.cn.models.avatar;

import android.graphics.drawable.Drawable;

import com.braralor.cn.R;
import com.braralor.cn.util.ImageUrlUtils;
import com.cymevio.base.AppCache;

import java.io.File;
import java.io.Serializable;

public class DynamicAvatarBean implements Serializable {

    /**
     * Slot indexes; each resource array below lists its entries in this same 0, 1, 2 order, so
     * reordering either one breaks the mapping.
     */
    public static final int INDEX_PLAYING = 0;
    public static final int INDEX_SUCCEED = 1;
    public static final int INDEX_FAILED = 2;

    /**
     * Status codes compared against PortraitBean.status; 11 marks uploading, and getTagRes and
     * getBottomCircleRes treat any value below STATUS_NONE as an upload failure.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_VERIFYING = 1;
    public static final int STATUS_USING = 2;
    public static final int STATUS_VERIFY_FAILED = 3;
    public static final int STATUS_UPLOADING = 11;

    //底图
    public static int[] BGS = new int[]{R.drawable.bg_dynamic_avatar_grabbing, R.drawable.bg_dynamic_avatar_grab_succeed, R.drawable.bg_dynamic_avatar_grab_failed};
    //大顶图
    public static int[] TOP_IMAGES = new int[]{R.mipmap.img_grabbing, R.mipmap.img_grabbing_succeed, R.mipmap.img_grabbing_failed};
    //大顶说明文字
    public static int[] TOP_TEXT = new int[]{R.string.tips_grabbing_avatar, R.string.tips_grab_succeed_avatar, R.string.tips_grab_failed_avatar};
    //底部Ic
    public static int[] BOTTOM_IC = new int[]{R.mipmap.ic_grabbing, R.mipmap.ic_grabbing_succeed, R.mipmap.ic_grabing_failed};
    public static int[] BOTTOM_IC_SELECTED = new int[]{R.mipmap.ic_grabbing_selected, R.mipmap.ic_grabbing_succeed_selected, R.mipmap.ic_grabbing_failed_selected};
    //示例图
    public static int[] EXAMPLES = new int[]{R.mipmap.img_dynamic_example_grabbing, R.mipmap.img_dynamic_example_grab_succeed, R.mipmap.img_dynamic_example_grab_failed};


    public static int NONE_DRAWABLE = R.drawable.shape_transparent;

    /**
     * Must stay declared above the three portraits: Java runs field initializers in order and each
     * PortraitBean stores this reference, so moving it below would hand them null.
     */
    public CommonInfo mCommonInfo = new CommonInfo();

    //抓拍
    private PortraitBean playingPortrait = new PortraitBean(INDEX_PLAYING, mCommonInfo, new DynamicAvatarDataBean.PortraitDataBean());
    //成功
    private PortraitBean successPortrait = new PortraitBean(INDEX_SUCCEED, mCommonInfo, new DynamicAvatarDataBean.PortraitDataBean());
    //失败
    private PortraitBean failurePortrait = new PortraitBean(INDEX_FAILED, mCommonInfo, new DynamicAvatarDataBean.PortraitDataBean());

    //当前显示的
    public PortraitBean mCurrentBean = playingPortrait;

    /********* 抓拍 *********/
    public PortraitBean getPlayingPortrait() {
        return playingPortrait;
    }

    /**
     * Copies only status and url into the existing PortraitBean, keeping its index and shared
     * CommonInfo, so mCurrentBean keeps pointing at the updated object.
     */
    public void mergeData(PortraitBean portraitBean, DynamicAvatarDataBean.PortraitDataBean playingPortrait) {
        portraitBean.status = playingPortrait.status;
        portraitBean.url = playingPortrait.url;
    }

    public void setPlayingPortrait(DynamicAvatarDataBean.PortraitDataBean playingPortrait) {
        //noinspection ConstantConditions
        mergeData(this.playingPortrait, playingPortrait);
    }

    /******** 抓拍成功 *********/
    public PortraitBean getSuccessPortrait() {
        return successPortrait;
    }

    public void setSuccessPortrait(DynamicAvatarDataBean.PortraitDataBean successPortrait) {
        //noinspection ConstantConditions
        mergeData(this.successPortrait, successPortrait);
    }

    /******** 抓拍失败 ********/
    public PortraitBean getFailurePortrait() {
        return failurePortrait;
    }

    public void setFailurePortrait(DynamicAvatarDataBean.PortraitDataBean failurePortrait) {
        //noinspection ConstantConditions
        mergeData(this.failurePortrait, failurePortrait);
    }

    /**
     * Returns null for any index other than 0, 1 or 2.
     */
    public PortraitBean getPortraitFromIndex(int index) {
        PortraitBean portraitBean = null;
        switch (index) {
            case INDEX_PLAYING:
                portraitBean = playingPortrait;
                break;
            case INDEX_SUCCEED:
                portraitBean = successPortrait;
                break;
            case INDEX_FAILED:
                portraitBean = failurePortrait;
                break;
        }
        return portraitBean;
    }

    /**
     * 指定展示第几条正在玩
     * @param pos 哪一条正在玩
     */
    public void setCurrentBean(int pos) {
        // pos should be 0, 1 or 2: it is stored before the switch and later indexes the
        // three-element resource arrays, while any other value leaves mCurrentBean unchanged.
        mCommonInfo.pos = pos;
        switch (pos) {
            case INDEX_PLAYING:
                mCurrentBean = playingPortrait;
                break;
            case INDEX_SUCCEED:
                mCurrentBean = successPortrait;
                break;
            case INDEX_FAILED:
                mCurrentBean = failurePortrait;
                break;
        }
    }

    public int getTopTextRes() {
        return TOP_TEXT[mCommonInfo.pos];
    }

    public int getBgRes() {
        return BGS[mCommonInfo.pos];
    }

    public Drawable getTopImgRes() {
        return AppCache.getContext().getResources().getDrawable(TOP_IMAGES[mCommonInfo.pos]);
    }

    public int getTagRes() {
        // Example: status 2 gives tag_dynamic_using, and status -1 falls through the switch and
        // then gets tag_dynamic_upload_failed. Status 0, 11 or an unlisted positive value such as
        // 5 stays transparent.
        int status = mCurrentBean.status;
        int res = NONE_DRAWABLE;
        switch (status) {
            case STATUS_UPLOADING:
                break;
            case STATUS_NONE:
                break;
            case STATUS_VERIFYING:
                res = R.mipmap.tag_dynamic_verifying;
                break;
            case STATUS_USING:
                res = R.mipmap.tag_dynamic_using;
                break;
            case STATUS_VERIFY_FAILED:
                res = R.mipmap.tag_dynamic_verify_failed;
                break;
        }
        if (status < STATUS_NONE) {//上传失败 传值为负数 所以不在 switch case 中
            res = R.mipmap.tag_dynamic_upload_failed;
        }
        return res;
    }

    public boolean hasPic() {
        // A url of three characters or fewer counts as no picture, so "abc" gives false and "abcd"
        // gives true.
        return mCurrentBean.url != null && mCurrentBean.url.length() > 3;
    }

    public String getImageUrl() {
        // Expects a non-null url, so check hasPic first. A value containing the path separator,
        // such as a full path or URL, is used as is, while a bare name goes through
        // ImageUrlUtils.resolveResourceUrl.
        return mCurrentBean.url.contains(File.separator) ? mCurrentBean.url : ImageUrlUtils.resolveResourceUrl(mCurrentBean.url);
    }

    public int getExampleImage() {
        return EXAMPLES[mCommonInfo.pos];
    }

    /**
     * Inner class, so each instance is tied to its DynamicAvatarBean; it keeps its own url and
     * status but reads the selected index from the shared CommonInfo.
     */
    public class PortraitBean implements Serializable {
        CommonInfo commonInfo;
        public String url;
        public int status;
        public int portraitIndex;

        public PortraitBean(int portraitIndex, CommonInfo commonInfo, DynamicAvatarDataBean.PortraitDataBean playingPortrait) {
            this.portraitIndex = portraitIndex;
            this.commonInfo = commonInfo;
            // With null data the slot keeps status 0 (STATUS_NONE) and a null url.
            if (playingPortrait != null) {
                this.status = playingPortrait.status;
                this.url = playingPortrait.url;
            }
        }

        public int getBottomIcRes() {
            // Only the slot whose index equals the shared pos gets the selected icon, so one
            // setCurrentBean call changes the icons of all three slots.
            return (portraitIndex == commonInfo.pos) ? BOTTOM_IC_SELECTED[portraitIndex] : BOTTOM_IC[portraitIndex];
        }

        public int getBottomCircleRes() {
            int res = NONE_DRAWABLE;
            // Unlike getTagRes, uploading counts as uploaded here, and negative upload failures
            // share the verify-failed icon.
            switch (status) {
                case STATUS_NONE:
                    break;
                case STATUS_VERIFYING:
                case STATUS_USING:
                case STATUS_UPLOADING:
                    res = R.mipmap.ic_avatar_uploaded;
                    break;
                case STATUS_VERIFY_FAILED:
                    res = R.mipmap.ic_dynamic_verify_failed;
                    break;
            }
            if (status < STATUS_NONE) {//上传失败
                res = R.mipmap.ic_dynamic_verify_failed;
            }
            return res;
        }

        public boolean isChecked() {
            return portraitIndex == commonInfo.pos;
        }
    }

    /**
     * A single instance is shared by the outer bean and its three portraits; pos defaults to 0,
     * the playing slot, matching the initial mCurrentBean.
     */
    public class CommonInfo implements Serializable {
        public int pos; //哪一个正在玩
    }

}
