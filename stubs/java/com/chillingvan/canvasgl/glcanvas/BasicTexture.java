// Stand-in for android-openGL-canvas's BasicTexture (not served): a texture of a size.
package com.chillingvan.canvasgl.glcanvas;

public class BasicTexture {
    protected int width;
    protected int height;

    public BasicTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
