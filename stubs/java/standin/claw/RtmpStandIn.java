// Stand-in for the claw service's RTMP ingest server (the push URL a started game carries), which
// we don't have: it listens on 127.0.0.1 and keeps the bytes each stream sent, by the URL's path.
package standin.claw;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmpStandIn {

    private static ServerSocket server;
    /** Bytes received by each connection's order, in the order the games started. */
    private static final Map<Integer, Long> received = new ConcurrentHashMap<>();

    /** The push URL of the game orderId; the server starts with the first. */
    static synchronized String url(String orderId) {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(RtmpStandIn::accept, "RtmpStandIn");
            accept.setDaemon(true);
            accept.start();
        }
        return "rtmp://127.0.0.1:" + server.getLocalPort() + "/live/" + orderId;
    }

    /** Total bytes that pushed streams have sent. */
    public static long total() {
        long total = 0;
        for (long n : received.values()) {
            total += n;
        }
        return total;
    }

    private static void accept() {
        for (int n = 0; ; n++) {
            final int stream = n;
            try {
                final Socket socket = server.accept();
                received.put(stream, 0L);
                new Thread(() -> read(stream, socket), "RtmpStandIn-" + stream).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void read(int stream, Socket socket) {
        byte[] buffer = new byte[8192];
        try (InputStream in = socket.getInputStream()) {
            for (int r; (r = in.read(buffer)) > 0; ) {
                received.merge(stream, (long) r, Long::sum);
            }
        } catch (IOException ignored) {
        }
    }
}
