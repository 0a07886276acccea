package com.oblatix.rtmppublisher;

/**
 * Crop of the camera frame to the stream's aspect; the publisher keeps one but draws the shared
 * texture to the full frame.
 */
public class CropFilter {

    public CropFilter() {
    }
}
