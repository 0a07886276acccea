// Stand-in for android-openGL-canvas's GLSurfaceTextureProducerView (not served): a TextureView
// that gives a SurfaceTexture (for a camera preview) to its listener once it is attached, and
// draws through onGLDraw on request. There is no GL: the canvas draws nothing.
package com.chillingvan.canvasgl.glview.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glcanvas.BasicTexture;
import com.chillingvan.canvasgl.glcanvas.RawTexture;
import com.chillingvan.canvasgl.glview.texture.gles.EglContextWrapper;
import com.chillingvan.canvasgl.glview.texture.gles.GLThread;

public class GLSurfaceTextureProducerView extends TextureView {

    public interface OnSurfaceTextureSet {
        void onSet(SurfaceTexture surfaceTexture, RawTexture surfaceTextureRelatedTexture);
    }

    private GLThread.OnCreateGLContextListener onCreateGLContextListener;
    private OnSurfaceTextureSet onSurfaceTextureSet;
    private SurfaceTexture producedSurfaceTexture;
    private RawTexture producedTexture;

    private final ICanvasGL canvas = new ICanvasGL() {
        @Override
        public void drawSurfaceTexture(BasicTexture texture, SurfaceTexture surfaceTexture, int left, int top, int right, int bottom) {
        }
    };

    public GLSurfaceTextureProducerView(Context context) {
        super(context);
    }

    public GLSurfaceTextureProducerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCreateGLContextListener(GLThread.OnCreateGLContextListener listener) {
        this.onCreateGLContextListener = listener;
    }

    public void setOnSurfaceTextureSet(OnSurfaceTextureSet listener) {
        this.onSurfaceTextureSet = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onCreateGLContextListener != null) {
            onCreateGLContextListener.onCreate(new EglContextWrapper());
        }
        if (producedSurfaceTexture == null) {
            producedTexture = new RawTexture(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
            producedSurfaceTexture = new SurfaceTexture(0);
        }
        if (onSurfaceTextureSet != null) {
            onSurfaceTextureSet.onSet(producedSurfaceTexture, producedTexture);
        }
    }

    public void requestRenderAndWait() {
        onGLDraw(canvas, producedSurfaceTexture, producedTexture, null, null);
    }

    protected void onGLDraw(ICanvasGL canvas, SurfaceTexture producedSurfaceTexture, RawTexture producedRawTexture,
                            SurfaceTexture outsideSurfaceTexture, BasicTexture outsideTexture) {
    }
}
