/*
 * Shows an avatar full-size from a URI string in the intent and, in edit mode, lets the user
 * replace it. Picking from the gallery or taking a photo first requests the needed permission,
 * then launches the chooser. The returned image is offered for cropping, and whichever file
 * results is shown at once and handed to the presenter for upload. The presenter can later show a
 * remote URL through showAvatarUrl, and the image can be saved to the gallery.
 */
package com.braralor.cn.ui.avatar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalletec.frame.widget.toast.Toaster;
import com.tencent.stat.StatConfig;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityBigAvatarBinding;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.util.DeviceUtils;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.ImageUtils;
import com.cymevio.base.helper.ImageChooseHelper;
import com.cymevio.base.mvp.BaseMvpActivity;

import common.log.util.LogUtil2;
import lib.support.image.ImageLoader;
import app.permission.PermissionListener;
import app.permission.PermissionMessages.StorageTips;

import java.io.File;

public class BigAvatarActivity extends BaseMvpActivity<BigAvatarPresenter, ActivityBigAvatarBinding>
        implements BigAvatarContract.BigAvatarView {
    private static final String KEY_URI = "BigAvatar:uri";
    private static final String KEY_EDIT = "BigAvatar:edit";

    /**
     * Distinct request codes let onActivityResult tell which of the three launched screens
     * returned.
     */
    private static final int REQUEST_PICK_LOCAL = 0x0BB9;
    private static final int REQUEST_CAMERA = 0x0BBA;
    private static final int REQUEST_CROP = 0x0BBB;

    private static final String TAG = BigAvatarActivity.class.getSimpleName();

    private Uri imageUri;
    private File cameraFile;
    private File cropFile;
    private boolean isEditMode = false;
    private boolean isEnabled = false;

    /**
     * The URI is passed as a string under KEY_URI; this form opens in view mode because KEY_EDIT
     * is absent.
     */
    public static Intent createIntent(Context context, String uri) {
        Intent intent = new Intent(context, BigAvatarActivity.class);
        intent.putExtra(BigAvatarActivity.KEY_URI, uri);
        return intent;
    }

    public static Intent createEditIntent(Context context, String uri) {
        Intent intent = createIntent(context, uri);
        intent.putExtra(BigAvatarActivity.KEY_EDIT, true);
        return intent;
    }

    /**
     * Unlike createIntent, this always opens in edit mode.
     */
    public static void start(Context context, String uri) {
        context.startActivity(createEditIntent(context, uri));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_big_avatar;
    }

    @Override
    protected void initView(View view) {

        logMtaId();
        Intent intent = getIntent();
        String uri = intent.getStringExtra(KEY_URI);
        // A missing URI becomes an empty Uri rather than null, so imageUri.toString() in
        // setViewData is always callable.
        imageUri = Uri.parse(TextUtils.isEmpty(uri) ? "" : uri);

        isEditMode = intent.getBooleanExtra(KEY_EDIT, false);
        // Read once at startup; later switch changes are not seen until the activity is recreated.
        isEnabled = SwitchManager.getInstance().isDpSwitchEnabled();
        setStatusBarColor(0x20000000);

        // Both temporary files use fixed names in the cache directory, so each new photo or crop
        // overwrites the previous one.
        cameraFile = new File(DeviceUtils.getCachePath(), "pic_temp.png");
        cropFile = new File(DeviceUtils.getCachePath(), "pic_temp_crop.png");

        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.toolLayout.setElevation(1);
        }
    }

    @Override
    protected void setViewData(Bundle arg0) {
        // The same drawable serves as placeholder and error image, so a missing or broken URI
        // still shows the default portrait.
        ImageLoader.with(this)
                .placeholder(R.mipmap.pic_portrait_big)
                .error(R.mipmap.pic_portrait_big)
                .load(imageUri.toString())
                .into(mBinding.avatarIv);
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

    @Override
    public void showAvatarUrl(String url) {
        // Unlike setViewData, the value first goes through ImageUrlUtils.toImageUrl.
        ImageLoader.with(this)
                .placeholder(R.mipmap.pic_portrait_big)
                .error(R.mipmap.pic_portrait_big)
                .load(ImageUrlUtils.toImageUrl(url))
                .into(mBinding.avatarIv);
    }

    public boolean isEditable() {
        return isEditMode;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Saving needs storage permission; nothing happens until it is granted.
     */
    public void requestSaveImage() {
        getPermissionHelper().request(StorageTips.messages, new PermissionListener() {
            @Override
            public void onGranted() {
                ImageUtils.saveImageToGallery(BigAvatarActivity.this, imageUri);
            }
        });
    }

    /**
     * The camera writes its image into cameraFile, which the REQUEST_CAMERA branch reads back. On
     * denial the default handling runs first, then the message is shown as a short toast.
     */
    public void takePhoto() {
        getPermissionHelper().request(Manifest.permission.CAMERA,
                getString(R.string.permissions_denied_tips_camera), new PermissionListener() {
                    @Override
                    public void onGranted() {
                        ImageChooseHelper.fromCamera(BigAvatarActivity.this, REQUEST_CAMERA, cameraFile);
                    }

                    @Override
                    public void onDenied(String permission, String message) {
                        super.onDenied(permission, message);
                        Toaster.showShort((Context) BigAvatarActivity.this, (CharSequence) ("" + message));
                    }
                });
    }

    public void pickFromLocal() {
        getPermissionHelper().request(StorageTips.messages, new PermissionListener() {
            @Override
            public void onGranted() {
                ImageChooseHelper.fromLocal(BigAvatarActivity.this, REQUEST_PICK_LOCAL);
            }
        });
    }

    public void openDynamicAvatar() {
        startActivity(new Intent(this, DynamicAvatarActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results end here for all three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        final String choosePath;

        switch (requestCode) {
            // crop returns whether a crop screen was launched. If so, the image arrives later
            // through REQUEST_CROP as cropFile; otherwise the picked file is shown and uploaded
            // right away.
            case REQUEST_PICK_LOCAL:
                choosePath = ImageChooseHelper.getFileFromResult(this, data);
                LogUtil2.log(TAG, "choose file: " + choosePath);
                if (choosePath != null) {
                    File file = new File(choosePath);
                    boolean isNeedCrop = ImageChooseHelper.crop(this, file, cropFile, REQUEST_CROP);
                    if (!isNeedCrop) {
                        showImage(file);
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (cameraFile != null) {
                    LogUtil2.log(TAG, "choose camera: " + cameraFile.getAbsolutePath());
                    boolean isNeedCrop = ImageChooseHelper.crop(this, cameraFile, cropFile, REQUEST_CROP);
                    if (!isNeedCrop) {
                        showImage(cameraFile);
                    }
                }
                break;
            // Last step of both pick paths when cropping happened: the cropped file is shown and
            // uploaded.
            case REQUEST_CROP:
                if (cropFile != null) {
                    LogUtil2.log(TAG, "choose cropped: " + cropFile.getAbsolutePath());
                    showImage(cropFile);
                }
                break;
        }

    }

    /**
     * Shows the local file immediately, before any upload finishes, then asks the presenter to
     * upload it.
     */
    private void showImage(File file) {
        if (file != null) {
            LogUtil2.log("onImageReady: " + file.getAbsolutePath());
            ImageLoader.with(this)
                    .placeholder(R.mipmap.pic_portrait_big)
                    .error(R.mipmap.pic_portrait_big)
                    .load(file)
                    .into(mBinding.avatarIv);
            if (presenter != null) {
                presenter.uploadAvatar(file);
            }
        }
    }

    /**
     * Logs the analytics id; any exception is swallowed so a failure here cannot stop initView.
     */
    private void logMtaId() {
        try {
            LogUtil2.log("MTA mid:" + StatConfig.getMid(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
