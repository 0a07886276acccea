// Stand-in for android-openGL-canvas's off-screen canvas (not served): draws into a Surface on
// request. There is no GL here: a render calls onGLDraw with a canvas that draws nothing and the
// shared texture that was set.
package com.chillingvan.canvasgl;

import android.graphics.SurfaceTexture;

import com.chillingvan.canvasgl.glcanvas.BasicTexture;
import com.chillingvan.canvasgl.glcanvas.RawTexture;
import com.chillingvan.canvasgl.glview.texture.gles.EglContextWrapper;

public abstract class OffScreenCanvas {
    private final int width;
    private final int height;
    private final RawTexture texture;
    private BasicTexture sharedTexture;
    private SurfaceTexture sharedSurfaceTexture;
    private boolean started;

    private final ICanvasGL canvas = new ICanvasGL() {
        @Override
        public void drawSurfaceTexture(BasicTexture texture, SurfaceTexture surfaceTexture, int left, int top, int right, int bottom) {
        }
    };

    public OffScreenCanvas(int width, int height, EglContextWrapper sharedContext, Object surface) {
        this.width = width;
        this.height = height;
        this.texture = new RawTexture(width, height);
    }

    public void setSharedTexture(BasicTexture sharedTexture, SurfaceTexture sharedSurfaceTexture) {
        this.sharedTexture = sharedTexture;
        this.sharedSurfaceTexture = sharedSurfaceTexture;
    }

    public void start() {
        started = true;
    }

    public void end() {
        started = false;
    }

    public void requestRender() {
        if (started) {
            onGLDraw(canvas, null, texture, sharedSurfaceTexture, sharedTexture);
        }
    }

    public void requestRenderAndWait() {
        requestRender();
    }

    protected abstract void onGLDraw(ICanvasGL canvas, SurfaceTexture surfaceTexture, RawTexture rawTexture,
                                     SurfaceTexture outsideSurfaceTexture, BasicTexture outsideTexture);
}
