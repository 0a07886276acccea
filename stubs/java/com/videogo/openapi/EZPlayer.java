// Stand-in for the EZVIZ player (com.videogo.openapi.EZPlayer, not served): there is no video; a
// started real play reports success (message 102) to the player's handler, as the SDK does once
// the first frame shows.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private final String source;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing;

    EZPlayer(String source) {
        this.source = source;
    }

    public boolean setHandler(Handler handler) {
        this.handler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    public boolean startRealPlay() {
        playing = true;
        if (handler != null) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_SUCCESS, source).sendToTarget();
        }
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void release() {
        playing = false;
        handler = null;
        surfaceHolder = null;
    }
}
