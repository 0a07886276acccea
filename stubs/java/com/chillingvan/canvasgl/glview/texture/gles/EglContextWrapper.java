// Stand-in for android-openGL-canvas's EglContextWrapper (not served): stands for a GL context to
// share; EGL_NO_CONTEXT_WRAPPER means none.
package com.chillingvan.canvasgl.glview.texture.gles;

public class EglContextWrapper {

    public static final EglContextWrapper EGL_NO_CONTEXT_WRAPPER = new EglContextWrapper();
}
