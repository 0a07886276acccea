// Stand-in for android-openGL-canvas's RawTexture (not served).
package com.chillingvan.canvasgl.glcanvas;

public class RawTexture extends BasicTexture {
    private boolean flippedVertically;

    public RawTexture(int width, int height) {
        super(width, height);
    }

    public void setIsFlippedVertically(boolean flipped) {
        this.flippedVertically = flipped;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }
}
