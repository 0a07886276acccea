// Stand-in for the game's gateway socket servers (the app gateway and the claw library's
// gateway), which we don't have: one in-process TCP server on 127.0.0.1 speaking the clients'
// frames (length, sequence, service id, CRC, payload encrypted with AfdSocket). It answers
// heartbeats, login, room join and leave and chat, and pushes room data, claw results, grant
// notices and global notices when the HTTP stand-ins change a game.
package standin.gateway;

import android.content.Context;
import android.util.Base64;

import com.braberex.socket.AfdSocket;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.proto.gateway.ClawResult;
import com.prinonix.lib.proto.gateway.GlobalNotify;
import com.prinonix.lib.proto.gateway.LiveData;
import com.prinonix.lib.proto.gateway.LoginReq;
import com.prinonix.lib.proto.gateway.LoginResp;
import com.prinonix.lib.proto.gateway.RoomData;
import com.prinonix.lib.proto.gateway.RoomJoinReq;
import com.prinonix.lib.proto.gateway.RoomJoinResp;
import com.prinonix.lib.proto.gateway.RoomJoinRespExt;
import com.prinonix.lib.proto.gateway.RoomJoinUp;
import com.prinonix.lib.proto.gateway.RoomLeaveReq;
import com.prinonix.lib.proto.gateway.User;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import okio.ByteString;

public class GatewayStandIn {

    /**
     * Decides whether a login's token (LoginReq.pwd) is known; the signature is checked anyway.
     */
    public interface TokenCheck {
        boolean accept(int uid, String token);
    }

    /**
     * One connected client.
     */
    public final class Link {
        final Socket socket;
        final DataOutputStream out;
        volatile boolean loggedIn;
        volatile int uid;
        volatile int roomId;
        volatile int heartbeats;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }

        public int getUid() {
            return uid;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getHeartbeats() {
            return heartbeats;
        }
    }

    private final Context context;
    private final TokenCheck tokenCheck;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger sequence = new AtomicInteger();
    private final AtomicInteger guestIds = new AtomicInteger(900000);
    private final Map<Integer, String> nicknames = new ConcurrentHashMap<>();
    private ServerSocket server;
    private volatile boolean running;

    /**
     * @param context a context of the app, whose package name keys the packet crypto
     */
    public GatewayStandIn(Context context, TokenCheck tokenCheck) {
        this.context = context;
        this.tokenCheck = tokenCheck;
    }

    public static int service(String name) {
        CRC32 crc32 = new CRC32();
        crc32.update(name.getBytes());
        return (int) crc32.getValue();
    }

    /**
     * Listens on 127.0.0.1 and a free port.
     */
    public GatewayStandIn start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        running = true;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        final Socket socket = server.accept();
                        final Link link = new Link(socket);
                        links.add(link);
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(link);
                            }
                        }, "gateway-standin-link");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "gateway-standin");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        running = false;
        server.close();
        dropLinks();
    }

    /**
     * Closes every link, as a gateway restart would.
     */
    public void dropLinks() {
        for (Link link : links) {
            close(link);
        }
    }

    public List<Link> getLinks() {
        return new ArrayList<>(links);
    }

    /**
     * Names of the commands received so far (login, heartbeat, join ...).
     */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public int loggedInCount() {
        int n = 0;
        for (Link link : links) {
            if (link.loggedIn) {
                n++;
            }
        }
        return n;
    }

    private void serve(Link link) {
        try {
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                int seq = in.readInt();
                int service = in.readInt();
                int crc = in.readInt();
                byte[] payload = new byte[length - 12];
                in.readFully(payload);
                handle(link, service, AfdSocket.recvResp(context, payload));
            }
        } catch (IOException e) {
            // the client closed the link, or the frame was cut
        } finally {
            close(link);
        }
    }

    private void handle(Link link, int service, byte[] payload) throws IOException {
        if (service == 0) {
            received.add("Heartbeat");
            link.heartbeats++;
            writeFrame(link, 0, new byte[0]);
        } else if (service == service("Gateway.Login.Req")) {
            received.add("Gateway.Login.Req");
            login(link, LoginReq.ADAPTER.decode(payload));
        } else if (!link.loggedIn) {
            // nothing but login and heartbeats before a login
        } else if (service == service("Gateway.RoomJoin.Req")) {
            received.add("Gateway.RoomJoin.Req");
            RoomJoinReq req = RoomJoinReq.ADAPTER.decode(payload);
            joinRoom(link, req.roomId);
        } else if (service == service("Gateway.RoomJoin.Up")) {
            received.add("Gateway.RoomJoin.Up");
            RoomJoinUp up = RoomJoinUp.ADAPTER.decode(payload);
            link.roomId = up.roomId == null ? 0 : up.roomId;
        } else if (service == service("Gateway.RoomLeave.Up")) {
            received.add("Gateway.RoomLeave.Up");
            RoomLeaveReq req = RoomLeaveReq.ADAPTER.decode(payload);
            if (req.roomId != null && req.roomId == link.roomId) {
                link.roomId = 0;
            }
        } else if (service == service("Gateway.Chat.Up")) {
            received.add("Gateway.Chat.Up");
            ChatUp chat = ChatUp.ADAPTER.decode(payload);
            if (link.roomId > 0) {
                sendChat(link.roomId, new User.Builder().uid(link.uid).nickname(nicknames.get(link.uid)).build(),
                        chat.type, chat.content);
            }
        }
    }

    /**
     * The signature vk must be Base64(marks(uid + rt + token)) and the token known to the
     * stand-in's HTTP side; otherwise the reply has code -1.
     */
    private void login(Link link, LoginReq req) throws IOException {
        int uid = req.uid == null ? -1 : req.uid;
        String vk = Base64.encodeToString(AfdSocket.marks(context,
                (uid + "" + req.rt + req.pwd).getBytes(Charset.forName("utf-8"))), Base64.NO_WRAP);
        boolean ok = vk.equals(req.vk) && tokenCheck.accept(uid, req.pwd);
        if (ok) {
            link.uid = uid > 0 ? uid : guestIds.incrementAndGet();
            link.loggedIn = true;
        }
        send(link, "Gateway.Login.Resp", LoginResp.ADAPTER,
                new LoginResp.Builder().code(ok ? 0 : -1).uid(ok ? link.uid : 0).build());
    }

    private RoomState room(int roomId) {
        synchronized (rooms) {
            for (RoomState room : rooms) {
                if (room.roomId == roomId) {
                    return room;
                }
            }
            RoomState room = new RoomState(roomId);
            rooms.add(room);
            return room;
        }
    }

    private final List<RoomState> rooms = new ArrayList<>();

    private static final class RoomState {
        final int roomId;
        int state = 1;
        String streamPlayer;
        User user;

        RoomState(int roomId) {
            this.roomId = roomId;
        }
    }

    private void joinRoom(Link link, Integer roomId) throws IOException {
        int id = roomId == null ? 0 : roomId;
        link.roomId = id;
        int online = 0;
        for (Link l : links) {
            if (l.roomId == id) {
                online++;
            }
        }
        RoomJoinRespExt ext = new RoomJoinRespExt.Builder()
                .liveData(new LiveData.Builder().online(online).build()).build();
        send(link, "Gateway.RoomJoin.Resp", RoomJoinResp.ADAPTER, new RoomJoinResp.Builder()
                .code(0).roomId(id).ext(ByteString.of(RoomJoinRespExt.ADAPTER.encode(ext))).build());
        RoomState room = room(id);
        send(link, "Gateway.RoomData.Notify", RoomData.ADAPTER, roomData(room));
    }

    private static RoomData roomData(RoomState room) {
        return new RoomData.Builder().rid(room.roomId).state(room.state)
                .streamPlayer(room.streamPlayer).user(room.user).build();
    }

    /**
     * A game in the room changed: every link in the room gets the room's RoomData.
     */
    public void updateRoom(int roomId, int state, String streamPlayer, int playerUid) {
        updateRoom(roomId, state, streamPlayer, playerUid > 0 ? new User.Builder().uid(playerUid).build() : null);
    }

    /** The same, with the player's card (uid, nickname, portrait); null when nobody plays. */
    public void updateRoom(int roomId, int state, String streamPlayer, User player) {
        RoomState room = room(roomId);
        room.state = state;
        room.streamPlayer = streamPlayer;
        room.user = player;
        sendToRoom(roomId, "Gateway.RoomData.Notify", RoomData.ADAPTER, roomData(room));
    }

    /** A chat line of user to everyone in the room (Gateway.Chat.Notify). */
    public void sendChat(int roomId, User user, Integer type, String content) {
        sendToRoom(roomId, "Gateway.Chat.Notify", ChatNotify.ADAPTER, new ChatNotify.Builder().roomId(roomId)
                .type(type).content(content).user(user).build());
    }

    /** The name shown with uid's chat lines (the claw API's login knows it). */
    public void setNickname(int uid, String nickname) {
        if (nickname != null) {
            nicknames.put(uid, nickname);
        }
    }

    public void sendClawResult(int roomId, int status, int playerUid) {
        sendToRoom(roomId, "Gateway.ClawResult.Notify", ClawResult.ADAPTER, new ClawResult.Builder()
                .rid(roomId).status(status).user(new User.Builder().uid(playerUid).build()).build());
    }

    public void sendGlobalNotify(int type, String message) {
        GlobalNotify notify = new GlobalNotify.Builder().type(type).message(message).build();
        for (Link link : links) {
            if (link.loggedIn) {
                sendQuietly(link, "Gateway.Global.Notify", GlobalNotify.ADAPTER, notify);
            }
        }
    }

    /**
     * Grant notices of the app gateway go to every logged-in link.
     */
    public void sendGrantNotify(GrantNotify notify) {
        for (Link link : links) {
            if (link.loggedIn) {
                sendQuietly(link, "Gateway.Grant.Notify", GrantNotify.ADAPTER, notify);
            }
        }
    }

    private <M extends Message> void sendToRoom(int roomId, String name, ProtoAdapter<M> adapter, M message) {
        for (Link link : links) {
            if (link.loggedIn && link.roomId == roomId) {
                sendQuietly(link, name, adapter, message);
            }
        }
    }

    private <M extends Message> void sendQuietly(Link link, String name, ProtoAdapter<M> adapter, M message) {
        try {
            send(link, name, adapter, message);
        } catch (IOException e) {
            close(link);
        }
    }

    private <M extends Message> void send(Link link, String name, ProtoAdapter<M> adapter, M message) throws IOException {
        writeFrame(link, service(name), AfdSocket.sendRequest(context, adapter.encode(message)));
    }

    private void writeFrame(Link link, int service, byte[] payload) throws IOException {
        CRC32 crc32 = new CRC32();
        crc32.update(payload);
        ByteBuffer frame = ByteBuffer.allocate(16 + payload.length);
        frame.putInt(payload.length + 12).putInt(sequence.getAndIncrement()).putInt(service)
                .putInt((int) crc32.getValue()).put(payload);
        synchronized (link.out) {
            link.out.write(frame.array());
            link.out.flush();
        }
    }

    private void close(Link link) {
        links.remove(link);
        try {
            link.socket.close();
        } catch (IOException ignored) {
        }
    }
}
