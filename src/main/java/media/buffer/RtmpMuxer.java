package media.buffer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;

import com.github.faucamp.simplertmp.RtmpHandler;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Muxer that streams the video and audio tracks as FLV tags over a TCP link to the host and port
 * of the publish URL (1935 when none is given). Link events go to the RtmpHandler; samples wait
 * in a queue whose length is the pending count.
 */
public class RtmpMuxer implements Muxer {
    private static final int TAG_AUDIO = 8;
    private static final int TAG_VIDEO = 9;

    private final String url;
    private final RtmpHandler handler;
    private final AtomicInteger pendingCount = new AtomicInteger();
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private final int[] trackTypes = new int[2];
    private int trackCount;
    private int width;
    private int height;
    private volatile boolean running;
    private Thread sender;
    private Socket socket;

    public RtmpMuxer(String url, RtmpHandler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public synchronized int addTrack(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        int track = trackCount++;
        trackTypes[track] = mime != null && mime.startsWith("audio/") ? TAG_AUDIO : TAG_VIDEO;
        return track;
    }

    @Override
    public void setDimensions(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * Copies the sample into an FLV tag and queues it; nothing is queued before start or after
     * stop.
     */
    @Override
    public void writeSample(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!running || track < 0 || track >= trackCount) {
            return;
        }
        int size = data.remaining();
        int timestamp = (int) (info.presentationTimeUs / 1000);
        ByteBuffer tag = ByteBuffer.allocate(11 + size + 4);
        tag.put((byte) trackTypes[track]);
        tag.put((byte) (size >> 16)).put((byte) (size >> 8)).put((byte) size);
        tag.put((byte) (timestamp >> 16)).put((byte) (timestamp >> 8)).put((byte) timestamp)
                .put((byte) (timestamp >> 24));
        tag.put((byte) 0).put((byte) 0).put((byte) 0);
        tag.put(data.duplicate());
        tag.putInt(11 + size);
        queue.offer(tag.array());
        pendingCount.incrementAndGet();
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, "RtmpMuxer");
        sender.start();
    }

    private void send() {
        Uri uri = Uri.parse(url);
        handler.notifyRtmpConnecting(url);
        try {
            if (uri.getHost() == null) {
                throw new IllegalArgumentException("no host in " + url);
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 10000);
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            // FLV header: signature, version 1, audio and video present, header size 9, and the
            // first previous-tag-size of 0
            out.write(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
            out.flush();
            handler.notifyRtmpConnected(url);
            while (running) {
                byte[] tag = queue.poll(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (tag != null) {
                    pendingCount.decrementAndGet();
                    out.write(tag);
                    out.flush();
                }
            }
            handler.notifyRtmpStopped();
        } catch (SocketException e) {
            if (running) {
                handler.notifyRtmpSocketException(e);
            }
        } catch (IOException e) {
            if (running) {
                handler.notifyRtmpIOException(e);
            }
        } catch (IllegalArgumentException e) {
            handler.notifyRtmpIllegalArgumentException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            closeSocket();
            synchronized (this) {
                if (sender == Thread.currentThread() && running) {
                    running = false;
                    queue.clear();
                    pendingCount.set(0);
                }
            }
        }
    }

    @Override
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        closeSocket();
        queue.clear();
        pendingCount.set(0);
        handler.notifyRtmpDisconnected();
    }

    private void closeSocket() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public AtomicInteger getPendingCount() {
        return pendingCount;
    }
}
