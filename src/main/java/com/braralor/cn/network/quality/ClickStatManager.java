package com.braralor.cn.network.quality;

import com.braberex.socket.control.HandlerUtils;
import com.braralor.cn.ui.live.viewer.NetQuality;
import com.braralor.cn.util.ServerConfig;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Network quality of the game: while monitoring, it times a TCP connect to the API server every
 * 5 s (up to 100 ms is High, up to 300 ms Middle, slower or failed Low) and tells the listeners,
 * on the main thread, when the quality changes. It also counts the claw clicks of the game.
 */
public class ClickStatManager {
    private static final long PERIOD_MS = 5000L;
    private static final int TIMEOUT_MS = 3000;
    private static ClickStatManager instance;
    private static final List<NetQualityListener> listeners = new ArrayList<>();

    private volatile NetQuality netQuality = NetQuality.High;
    private Timer timer;
    private int clickCount;

    public interface NetQualityListener {
        void onNetQualityChanged(NetQuality quality);
    }

    public static synchronized ClickStatManager getInstance() {
        if (instance == null) {
            instance = new ClickStatManager();
        }
        return instance;
    }

    public static void addListener(NetQualityListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(NetQualityListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public NetQuality getNetQuality() {
        return netQuality;
    }

    public synchronized void startMonitoring() {
        if (timer != null) {
            return;
        }
        timer = new Timer("net-quality", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                update(measure());
            }
        }, 0L, PERIOD_MS);
    }

    public synchronized void stopMonitoring() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void recordClick() {
        clickCount++;
    }

    /**
     * Connect time in ms to the API server's host and port, or -1 when it cannot be reached.
     */
    private long measure() {
        Socket socket = new Socket();
        try {
            URL url = new URL(ServerConfig.apiUrl);
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            long start = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT_MS);
            return System.currentTimeMillis() - start;
        } catch (Exception e) {
            return -1L;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void update(long millis) {
        NetQuality quality;
        if (millis < 0 || millis > NetQuality.Middle.getValue()) {
            quality = NetQuality.Low;
        } else if (millis > NetQuality.High.getValue()) {
            quality = NetQuality.Middle;
        } else {
            quality = NetQuality.High;
        }
        if (quality != netQuality) {
            netQuality = quality;
            final List<NetQualityListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    for (NetQualityListener listener : copy) {
                        listener.onNetQualityChanged(quality);
                    }
                }
            });
        }
    }
}
