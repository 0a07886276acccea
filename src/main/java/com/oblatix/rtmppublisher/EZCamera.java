package com.oblatix.rtmppublisher;

import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * Camera1 preview for the publisher: opens a camera facing one way at the supported preview size
 * closest to the requested one.
 */
@SuppressWarnings("deprecation")
public class EZCamera {
    private int facing;
    private final int width;
    private final int height;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    public EZCamera(int facing, int width, int height) {
        this.facing = facing;
        this.width = width;
        this.height = height;
        this.previewWidth = width;
        this.previewHeight = height;
    }

    public void openCamera() {
        int id = findCamera(facing);
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width * size.height - width * height)
                        < Math.abs(best.width * best.height - width * height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
            previewWidth = best.width;
            previewHeight = best.height;
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * Portrait screens get the preview turned by 90 degrees.
     */
    public void setConfiguration(Configuration configuration) {
        if (camera != null) {
            camera.setDisplayOrientation(configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        }
    }

    public void setPreview(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                LogUtil.e("EZCamera", "setPreview failed: " + e);
            }
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Closes this camera and opens the one facing the other way.
     */
    public void switchCamera() {
        release();
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera();
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
