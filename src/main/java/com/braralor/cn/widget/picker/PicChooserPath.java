/*
 * Runs the same camera, gallery and crop flow as PicChooserFile but reports the chosen image as a
 * path String. show stores the callback, gives both temp files new names under
 * StorageConfig.picDir and opens the three-option dialog. view1 requests the camera permission by
 * its manifest name and view2 the storage permission set. The host activity forwards
 * onActivityResult. When a crop starts, the callback waits for the REQUEST_CROP result. The temp
 * files are only assigned in show, so show must run before camera or crop results are handled.
 */
package com.braralor.cn.widget.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydezo.ui.callback.GenericCallback;
import com.braralor.cn.R;
import com.cymevio.base.helper.ImageChooseHelper;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import common.log.util.LogUtil2;
import core.app.base.config.StorageConfig;
import app.permission.PermissionListener;
import app.permission.PermissionRequester;
import app.permission.PermissionMessages.StorageTips;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 选择照片的辅助类。选择以路径的形式返回，会选择裁剪后的图片。
 *
 */
public class PicChooserPath {

    /**
     * Held weakly so the chooser does not keep the activity alive; each dialog and helper call
     * uses get() at that moment.
     */
    WeakReference<Activity> activityRef;

    private File cameraFile;
    private File croppedFile;

    PermissionRequester permissions;

    public PicChooserPath(Activity activity) {
        activityRef = new WeakReference<>(activity);
        permissions = new PermissionRequester(activity);
    }

    /**
     * 显示选择对话框，选择后执行对应的操作，在onActivityResult()中获取结果。
     */
    public void show(final GenericCallback<String> callback) {
        this.callback = callback;

        // New names on every show(). Both come from the clock when each line runs; the cropped name
        // carries its own suffix so the two never match.
        cameraFile = new File(StorageConfig.picDir, System.currentTimeMillis() + ".jpg");
        // For example, a clock reading of 123456 gives 123456.jpg and then 123456_crop.jpg, or
        // 123457_crop.jpg if the clock ticked between the two lines.
        croppedFile = new File(StorageConfig.picDir, System.currentTimeMillis() + "_crop.jpg");

        final CommonBottomDialog dialog = new CommonBottomDialog(activityRef.get(), R.style.BottomViewWhiteMask);
        dialog.setView(R.layout.dialog_choose_pic);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so every option closes the dialog, including view3, which
                // matches neither branch.
                dialog.dismiss();
                int id = v.getId();
                if (id == R.id.view1) {
                    openCamera();
                } else if (id == R.id.view2) {
                    openGallery();
                }
            }
        };

        View root = dialog.getContentView();

        View view = root.findViewById(R.id.view1);
        view.setOnClickListener(listener);
        view = root.findViewById(R.id.view2);
        view.setOnClickListener(listener);
        view = root.findViewById(R.id.view3);
        view.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Same values as PicChooserFile, so a host holding both must route each result to the instance
     * that started the request.
     */
    private static final int REQUEST_PICK = 3001;

    private static final int REQUEST_CAMERA = 3002;

    private static final int REQUEST_CROP = 3003;

    private void openCamera() {
        permissions.request(Manifest.permission.CAMERA, new PermissionListener() {
            @Override
            public void onGranted() {
                ImageChooseHelper.fromCamera(activityRef.get(), REQUEST_CAMERA, cameraFile);
            }
        });
    }

    private void openGallery() {
        permissions.request(StorageTips.messages, new PermissionListener() {
            @Override
            public void onGranted() {
                ImageChooseHelper.fromLocal(activityRef.get(), REQUEST_PICK);
            }
        });
    }

    private GenericCallback<String> callback;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is dropped and the callback never
        // fires.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    String path = ImageChooseHelper.getFileFromResult(activityRef.get(), data);
                    LogUtil2.log("choose file: " + path);
                    File file = new File(path);
                    if (!ImageChooseHelper.crop(activityRef.get(), file, croppedFile, REQUEST_CROP) && callback != null) {
                        // Reports the path string exactly as getFileFromResult returned it, unlike
                        // the other cases, which report an absolute path.
                        callback.onSuccess(path);
                    }
                    break;

                case REQUEST_CAMERA:
                    LogUtil2.log("choose camera: " + cameraFile.getAbsolutePath());
                    // If a crop starts, the answer arrives later as REQUEST_CROP; otherwise the
                    // camera file's absolute path is reported now.
                    if (!ImageChooseHelper.crop(activityRef.get(), cameraFile, croppedFile, REQUEST_CROP) && callback != null) {
                        callback.onSuccess(cameraFile.getAbsolutePath());
                    }
                    break;

                case REQUEST_CROP:
                    LogUtil2.log("choose cropped: " + croppedFile.getAbsolutePath());
                    if (callback != null) {
                        callback.onSuccess(croppedFile.getAbsolutePath());
                    }
                    break;
            }
        }
    }
}
