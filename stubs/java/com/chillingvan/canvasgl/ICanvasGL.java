// Stand-in for android-openGL-canvas's ICanvasGL (not served): the one drawing call the publisher
// uses. There is no GL here, so drawing does nothing.
package com.chillingvan.canvasgl;

import android.graphics.SurfaceTexture;

import com.chillingvan.canvasgl.glcanvas.BasicTexture;

public interface ICanvasGL {

    void drawSurfaceTexture(BasicTexture texture, SurfaceTexture surfaceTexture, int left, int top, int right, int bottom);
}
