/*
 * Lets the user take a photo or pick one from the gallery, crops it when possible, and hands back
 * the resulting image as a File. show stores the callback and opens a three-option dialog: view1
 * asks for camera permission and then starts the camera, view2 asks for storage permission and
 * then opens the gallery, and view3 only closes it. The host activity must forward its
 * onActivityResult here. When a crop starts, the callback waits for the REQUEST_CROP result. The
 * same two fixed paths under StorageConfig.picDir are reused for every capture and crop.
 */
package com.braralor.cn.widget.picker;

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
import app.permission.PermissionMessages.CameraTips;
import app.permission.PermissionMessages.StorageTips;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 选择照片并裁剪图片的辅助类。选择以文件的形式返回，会选择裁剪后的图片。
 *
 */
public class PicChooserFile {

    WeakReference<Activity> activityRef;

    private File cameraFile;
    private File croppedFile;

    PermissionRequester permissions;

    public PicChooserFile(Activity activity) {
        activityRef = new WeakReference<>(activity);
        permissions = new PermissionRequester(activity);

        cameraFile = new File(StorageConfig.picDir, "pic_temp.png");
        croppedFile = new File(StorageConfig.picDir, "pic_temp_crop.png");
    }

    /**
     * 显示选择对话框，选择后执行对应的操作，在onActivityResult()中获取结果。
     */
    public void show(final GenericCallback<File> callback) {
        this.callback = callback;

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
     * onActivityResult reacts only to these three codes. PicChooserPath uses the same values, so a
     * host holding both must route each result to the instance that started the request.
     */
    private static final int REQUEST_PICK = 3001;

    private static final int REQUEST_CAMERA = 3002;

    private static final int REQUEST_CROP = 3003;

    private void openCamera() {
        permissions.request(CameraTips.messages, new PermissionListener() {
            @Override
            public void onGranted() {
                // The camera is given cameraFile as its target; the REQUEST_CAMERA case reads the
                // image back from that file, not from the result intent.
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

    private GenericCallback<File> callback;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, is dropped and the callback never
        // fires.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    String path = ImageChooseHelper.getFileFromResult(activityRef.get(), data);
                    LogUtil2.log("choose file: " + path);
                    File file = new File(path);
                    // crop returns whether cropping was started. If it was, the answer comes later
                    // as REQUEST_CROP. If not, the picked file is reported now. The null check
                    // covers results that arrive without show having stored a callback.
                    if (!ImageChooseHelper.crop(activityRef.get(), file, croppedFile, REQUEST_CROP) && callback != null) {
                        callback.onSuccess(file);
                    }
                    break;

                case REQUEST_CAMERA:
                    LogUtil2.log("choose camera: " + cameraFile.getAbsolutePath());
                    if (!ImageChooseHelper.crop(activityRef.get(), cameraFile, croppedFile, REQUEST_CROP) && callback != null) {
                        callback.onSuccess(cameraFile);
                    }
                    break;

                case REQUEST_CROP:
                    // The cropped image is taken from croppedFile; the result intent is not read.
                    LogUtil2.log("choose cropped: " + croppedFile.getAbsolutePath());
                    if (callback != null) {
                        callback.onSuccess(croppedFile);
                    }
                    break;
            }
        }
    }
}
