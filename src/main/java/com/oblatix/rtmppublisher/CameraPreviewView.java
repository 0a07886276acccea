package com.oblatix.rtmppublisher;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glcanvas.BasicTexture;
import com.chillingvan.canvasgl.glcanvas.RawTexture;
import com.chillingvan.canvasgl.glview.texture.GLSurfaceTextureProducerView;

/**
 * Shows the camera preview; each frame is drawn by the publisher's draw listener.
 */
public class CameraPreviewView extends GLSurfaceTextureProducerView {
    private H264Encoder.OnDrawListener onDrawListener;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawListener(H264Encoder.OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    @Override
    protected void onGLDraw(ICanvasGL canvas, SurfaceTexture producedSurfaceTexture, RawTexture producedRawTexture,
                            SurfaceTexture outsideSurfaceTexture, BasicTexture outsideTexture) {
        if (onDrawListener != null) {
            onDrawListener.onGLDraw(canvas, producedSurfaceTexture, producedRawTexture,
                    outsideSurfaceTexture, outsideTexture);
        }
    }
}
