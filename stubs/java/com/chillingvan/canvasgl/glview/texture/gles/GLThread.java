// Stand-in for android-openGL-canvas's GLThread (not served): only its context listener.
package com.chillingvan.canvasgl.glview.texture.gles;

public class GLThread {

    public interface OnCreateGLContextListener {
        void onCreate(EglContextWrapper eglContext);
    }
}
