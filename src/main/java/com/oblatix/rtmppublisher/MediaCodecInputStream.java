package com.oblatix.rtmppublisher;

import android.media.MediaCodec;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the encoded output of a MediaCodec buffer by buffer.
 */
public class MediaCodecInputStream extends InputStream {
    private static final long TIMEOUT_US = 10000;

    public interface OnReadAllCallback {
        void onReadOnce(byte[] buffer, int length, MediaCodec.BufferInfo bufferInfo);
    }

    private final MediaCodec mediaCodec;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer currentBuffer;
    private int currentIndex = -1;
    private volatile boolean closed;

    public MediaCodecInputStream(MediaCodec mediaCodec) {
        this.mediaCodec = mediaCodec;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    /**
     * Reads from the current output buffer, dequeuing the next one when it is used up. Returns 0
     * when the codec has nothing ready, -1 once closed.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            return -1;
        }
        synchronized (mediaCodec) {
            if (currentBuffer == null) {
                int index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                if (index < 0) {
                    return 0;
                }
                currentIndex = index;
                currentBuffer = mediaCodec.getOutputBuffer(index);
                currentBuffer.position(bufferInfo.offset);
                currentBuffer.limit(bufferInfo.offset + bufferInfo.size);
            }
            int n = Math.min(length, currentBuffer.remaining());
            currentBuffer.get(buffer, offset, n);
            if (!currentBuffer.hasRemaining()) {
                mediaCodec.releaseOutputBuffer(currentIndex, false);
                currentBuffer = null;
                currentIndex = -1;
            }
            return n;
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    /**
     * Drains what the codec has ready, one output buffer per callback; a buffer larger than the
     * given array is handed over in pieces.
     */
    public static void readAll(MediaCodecInputStream stream, byte[] buffer, OnReadAllCallback callback) {
        try {
            int length;
            while ((length = stream.read(buffer, 0, buffer.length)) > 0) {
                callback.onReadOnce(buffer, length, stream.bufferInfo);
            }
        } catch (IOException | IllegalStateException e) {
            callback.onReadOnce(buffer, 0, stream.bufferInfo);
        }
    }
}
