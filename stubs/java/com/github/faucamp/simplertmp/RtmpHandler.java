// Stand-in for SimpleRtmp's RtmpHandler (not served; shrunk as com.github.a.a.c_2 in the code):
// hands RTMP events to its listener on the thread that created it.
package com.github.faucamp.simplertmp;

import android.os.Handler;

import java.io.IOException;
import java.net.SocketException;

public class RtmpHandler extends Handler {

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }

    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        this.listener = listener;
    }

    public void notifyRtmpConnecting(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpConnecting(msg);
            }
        });
    }

    public void notifyRtmpConnected(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpConnected(msg);
            }
        });
    }

    public void notifyRtmpStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpStopped();
            }
        });
    }

    public void notifyRtmpDisconnected() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpDisconnected();
            }
        });
    }

    public void notifyRtmpSocketException(final SocketException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpSocketException(e);
            }
        });
    }

    public void notifyRtmpIOException(final IOException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpIOException(e);
            }
        });
    }

    public void notifyRtmpIllegalArgumentException(final IllegalArgumentException e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRtmpIllegalArgumentException(e);
            }
        });
    }
}
