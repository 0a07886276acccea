/*
 * Contract for a muxer sink: add MediaFormat tracks, set width and height, write codec samples to
 * a track, start, stop, and expose a pending counter.
 */
package media.buffer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public interface Muxer {
    int addTrack(MediaFormat format);
    void setDimensions(int w, int h);
    void writeSample(int track, ByteBuffer data, MediaCodec.BufferInfo info);
    void stop();
    void start();
    AtomicInteger getPendingCount();
}
