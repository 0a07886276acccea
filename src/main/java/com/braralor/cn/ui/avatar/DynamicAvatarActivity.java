/*
 * Manages three animated avatar slots, indexes 0, 1 and 2 chosen through their layouts, and
 * uploads a GIF into the current one. The presenter loads the saved slots into a
 * DynamicAvatarBean, and refreshUi redraws everything from that bean after each change. A picked
 * GIF is checked for extension and size, marked as uploading and sent to
 * DynamicAvatarUploadService. The service's outcome comes back on the main thread as an EventBus
 * ResultRecord. The bus is registered in setViewData and unregistered in onDestroy, so results
 * arriving after destruction are not delivered here.
 */
package com.braralor.cn.ui.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;

import com.dalletec.frame.widget.toast.Toaster;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDynamicAvatarBinding;
import com.braralor.cn.model.ResultRecord;
import com.braralor.cn.models.avatar.DynamicAvatarBean;
import com.braralor.cn.models.avatar.DynamicAvatarDataBean;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.ImageUtils;
import com.cymevio.base.mvp.BaseMvpActivity;

import core.common.util.FileUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicAvatarActivity extends BaseMvpActivity<DynamicAvatarPresenter, ActivityDynamicAvatarBinding> implements DynamicAvatarContract.DynamicAvatarView {

    private static final int REQUEST_PICK_GIF = 123;
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; a 6 MB GIF is rejected, a 4 MB one accepted.
     */
    private static final int MAX_GIF_SIZE = 5 * 1024 * 1024;

    private DynamicAvatarBean avatarBean;
    private MultiTransformation roundTransform;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_dynamic_avatar;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // The bean starts empty and is drawn once before loading, so the screen shows the example
        // image until onDataLoaded fills it.
        avatarBean = new DynamicAvatarBean();
        refreshUi();

        presenter.loadData();
        // upView covers the screen until data has loaded; tapping it only shows a not-ready
        // message.
        mBinding.upView.setOnClickListener(this::onNotInitClick);
        mBinding.grabbingLayout.setOnClickListener(this::onGrabbingClick);
        mBinding.grabSucceedLayout.setOnClickListener(this::onGrabSuccessClick);
        mBinding.grabFailedLayout.setOnClickListener(this::onGrabFailClick);
        mBinding.pickBtn.setOnClickListener(this::onPickGifClick);

        registerEventBus(this);
    }

    final void onNotInitClick(View v) {
        showSnacke(getString(R.string.toast_avatar_not_init));
    }

    /**
     * Each slot layout selects its index in the bean and redraws; the indexes match the cases in
     * refreshUi.
     */
    final void onGrabbingClick(View v) {
        avatarBean.setCurrentBean(0);
        refreshUi();
    }

    final void onGrabSuccessClick(View v) {
        avatarBean.setCurrentBean(1);
        refreshUi();
    }

    final void onGrabFailClick(View v) {
        avatarBean.setCurrentBean(2);
        refreshUi();
    }

    private void onPickGifClick(View v) {
        openGifPicker();
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_dynamic_avatar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_question) {
            BrowserActivity.start(getActivityContext(), ApiConstants.WebUrls.taskUrl);

            return true;
        }

        return super.onMenuItemClick(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the GIF picker's result is handled here; other codes go to the base class.
        if (requestCode == REQUEST_PICK_GIF) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                String path = null;
                // The path is resolved only on API 19 and above; older versions get a notice
                // instead of an upload. The upload targets the slot at mCommonInfo.pos.
                if (Build.VERSION.SDK_INT >= 19) {
                    path = ImageUtils.getRealPathFromUri(this, uri);
                    uploadGif(avatarBean.mCommonInfo.pos, path);
                } else {
                    showSnacke(getString(R.string.toast_avatar_support_api));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rejects in order: no path, a name not ending in .gif in any letter case (so A.GIF passes), a
     * size of zero or less, and a file over MAX_GIF_SIZE. Each rejection shows one message and
     * returns.
     */
    private void uploadGif(int pos, String path) {
        if (path == null) {
            showSnacke(getString(R.string.toast_gif_none));
            return;
        }

        boolean isPathNull = !path.toLowerCase().endsWith(".gif");
        if (isPathNull) {
            showSnacke(getString(R.string.toast_pick_right_gif));
            return;
        }

        final long length = FileUtils.getFileSize(path);
        if (length <= 0) {
            showSnacke(getString(R.string.toast_gif_none));
            return;
        }

        if (length > MAX_GIF_SIZE) {
            showSnacke(getString(R.string.toast_gif_too_larger));
            return;
        }

        avatarBean.getPortraitFromIndex(pos).url = path;
        // STATUS_UPLOADING marks an upload in progress, and the local file is shown until the
        // service replies.
        avatarBean.getPortraitFromIndex(pos).status = DynamicAvatarBean.STATUS_UPLOADING;
        refreshUi();
        // The service receives the file path and the slot index; it reports back through
        // ResultRecord, which onEvent unpacks.
        Intent intent = new Intent(this, DynamicAvatarUploadService.class);
        intent.putExtra("path", path);
        intent.putExtra("index", pos);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultRecord resultRecord) {
        // The record's code carries the slot index and its message the uploaded image URL.
        onUploadResult(resultRecord.code, resultRecord.success, resultRecord.message);
    }

    public void onUploadResult(int pos, boolean succeed, String imageUrl) {
        // Events can arrive while the screen is closing; they are dropped then.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // On success the slot shows the server URL and enters verification. On failure the current
        // status is multiplied by -2, e.g. 3 becomes -6, and url keeps the local path.
        if (succeed) {
            avatarBean.getPortraitFromIndex(pos).status = DynamicAvatarBean.STATUS_VERIFYING;
            avatarBean.getPortraitFromIndex(pos).url = imageUrl;
        } else {
            int status = avatarBean.getPortraitFromIndex(pos).status;
            avatarBean.getPortraitFromIndex(pos).status = (-2) * status;
        }

        refreshUi();
    }

    @Override
    public void onDataLoaded(DynamicAvatarDataBean dynamicAvatarDataBean) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Hiding upView makes the slot layouts reachable.
        mBinding.upView.setVisibility(View.GONE);

        avatarBean.setPlayingPortrait(dynamicAvatarDataBean.getPlayingPortrait());
        avatarBean.setSuccessPortrait(dynamicAvatarDataBean.getSuccessPortrait());
        avatarBean.setFailurePortrait(dynamicAvatarDataBean.getFailurePortrait());

        refreshUi();
    }

    /**
     * Binds the bean to the layout, colours the banner by the current slot, and loads the slot's
     * image as a GIF, or the example image when the slot has none.
     */
    private void refreshUi() {
        mBinding.setAvatarBean(avatarBean);

        // A pos outside 0–2 leaves the previous background colour.
        switch (avatarBean.mCommonInfo.pos) {
            case 0:
                mBinding.topTextTv.setBackgroundColor(getResources().getColor(R.color.color_dynamic_text_grabbing_bg));
                break;
            case 1:
                mBinding.topTextTv.setBackgroundColor(getResources().getColor(R.color.color_dynamic_text_grab_success_bg));
                break;
            case 2:
                mBinding.topTextTv.setBackgroundColor(getResources().getColor(R.color.color_dynamic_text_grab_fail_bg));
                break;
        }

        // Built once and reused: center crop, then rounded corners on all sides with the radius
        // from the dimension resource and a margin of 0.
        if (roundTransform == null) {
            roundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(getResources().getDimensionPixelSize(R.dimen.size_round_avatar_corner_inner), 0, RoundedCornersTransformation.CornerType.ALL));
        }

        Object path = avatarBean.getExampleImage();
        if (avatarBean.hasPic()) {
            path = avatarBean.getImageUrl();
        }

        Glide.with(this)
                .asGif()
                .load(path)
                .apply(RequestOptions.bitmapTransform(this.roundTransform))
                .into(mBinding.avatarIv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterEventBus(this);
    }

    private void openGifPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/gif");
        startActivityForResult(intent, REQUEST_PICK_GIF);
    }

    /**
     * Despite the return type, shows a long toast and always returns null; does nothing while the
     * activity is going away.
     */
    @Override
    public Snackbar showSnacke(String message) {
        if (isDestroyed() || isFinishing()) {
            return null;
        }
        Toaster.showLongText(getActivityContext(), message);
        return null;
    }
}
