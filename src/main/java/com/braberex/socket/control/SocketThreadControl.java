/*
 * A singleton that frames outgoing messages and parses incoming ones over a NettyClient
 * connection, with a login handshake before normal traffic. connect starts a NettyClient connect
 * on a new thread and arms a link timer. onConnected asks the SessionListener for a login request,
 * starts an auth timer and sends it, and while authenticating the next decoded message goes to
 * verifyAuth, which sets LinkState to connected or disconnected. Outgoing objects are mapped by
 * class to a service id and encoder, passed through AfdSocket.sendRequest and wrapped in a
 * big-endian header with a CRC32. Incoming frames are unwrapped, passed through
 * AfdSocket.recvResp, decoded by service id and posted to every registered listener through
 * HandlerUtils, and init must supply a Context first or sendFrame and handlePacket throw.
 */
package com.braberex.socket.control;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.braberex.socket.AfdSocket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * NettyClient calls onConnected or onFailed for each connect attempt and handlePacket for each
 * inbound frame.
 */
public class SocketThreadControl implements NettyClient.ConnectCallback, NettyClient.PacketHandler {

    private static final String TAG = "SocketThreadControl";

    /**
     * If neither onConnected nor onFailed cancels the link timer within this time, linkTimer
     * disconnects and reports ERROR_TIMEOUT_NETWORK.
     */
    private static final int LINK_TIMEOUT_MS = 10000;

    private static final int AUTH_TIMEOUT_MS = 10000;

    /**
     * A timer run less than this long after its recorded start time counts as early and is
     * reposted after RETRY_DELAY_MS instead of timing out; a normal run at 10000 ms passes the
     * check because 10000 >= 5000.
     */
    private static final int RECHECK_DELAY_MS = 5000;

    private static final int RETRY_DELAY_MS = 5000;

    /**
     * Application context stored by the first successful init and passed to every AfdSocket call.
     */
    private Context context = null;

    /**
     * 32 / 8 = 4 bytes, so HEADER_SIZE is 12 and covers the length, sequence and service id but
     * not the trailing CRC int.
     */
    private static final int INT_BYTES = Integer.SIZE / Byte.SIZE;
    private static final int HEADER_SIZE = INT_BYTES * 3;

    /**
     * Turns a message of the class it was registered for into payload bytes before framing.
     */
    public static interface Encoder<T> {
        public byte[] encode(T packet) throws IOException;
    }

    /**
     * Turns a payload into a message; chosen by the frame's service id, not by class.
     */
    public static interface Decoder<T> {
        public T decode(byte[] bytes) throws IOException;
    }

    /**
     * Receives the login handshake steps; the ERROR_ constants are the first argument to onError.
     */
    public static interface SessionListener<T> {
        /**
         * 认证失败,回复报文验证不通过
         */
        int ERROR_VERIFY_FAILED = -2;

        /**
         * 链接失败
         */
        int ERROR_CONNECTION_LOST = -1;

        /**
         * 错误
         */
        int ERROR_EXCEPTION = 0;

        /**
         * 网络超时
         */
        int ERROR_TIMEOUT_NETWORK = -3;

        /**
         * 登陆超时失败
         */
        int ERROR_TIMEOUT_AUTHENTICATE = -4;

        /**
         * 是否认证通过
         */
        @Config2
        boolean verifyResponse(T response);

        /**
         * 连接成功后调用,返回登陆报文;返回null时直接视为认证通过。
         */
        Object createLoginRequest(SocketThreadControl control);

        /**
         * 认证通过后调用
         */
        void onAuthenticated();

        /**
         * errorDesc is either a fixed tag such as "ERROR_TIMEOUT_NETWORK" or an exception message,
         * which may be null.
         */
        void onError(int error, String errorDesc);
    }

    /**
     * One-shot hook: handlePacket calls onResponse on the next inbound frame, before checking its
     * length, and then clears it.
     */
    public interface ReceiveCallback {

        public void onResponse();
    }

    /**
     * Called on whatever thread runs tasks posted through HandlerUtils.post, once per listener per
     * message.
     */
    public interface MessageListener {

        public void onMessage(int serviceId, Object message);
    }

    /**
     * Passes on a message only if it is public (no readable Integer owid field, or owid 0),
     * belongs to ownerId, or has a class in allowedTypes.
     */
    private class OwnerFilteredHandler extends AnnotatedHandler {

        private final int ownerId;

        private final Set<Class<?>> allowedTypes;

        public OwnerFilteredHandler(Object target, int ownerId) {
            super(target);
            this.ownerId = ownerId;
            this.allowedTypes = null;
        }

        public OwnerFilteredHandler(Object target,
                                    int ownerId,
                                    Set<Class<?>> allowedTypes) {
            super(target);
            this.ownerId = ownerId;
            this.allowedTypes = allowedTypes;
        }

        @Override
        public void onMessage(int serviceId, Object message) {
            // Any failure, including a missing field or a non-Integer value, leaves owid null, so
            // the message counts as public.
            Integer owid = null;
            try {
                owid = (Integer) readField(message, "owid");
            } catch (Throwable ex) {
            }

            // Example: owid 0 is delivered to every owner; owid 7 reaches a handler with ownerId 7
            // but not one with ownerId 3 unless its class is allowed.
            boolean publicMessage = owid == null || owid == 0;

            // Only the exact runtime class matches; subclasses of an allowed type are not let
            // through.
            boolean allowedMessage = allowedTypes
                    != null && allowedTypes.contains(message.getClass());

            // The null check in publicMessage short-circuits first, so owid.equals runs only on a
            // non-null owid.
            if (publicMessage || owid.equals(ownerId) || allowedMessage) {
                super.onMessage(serviceId, message);
            }
        }
    }

    /**
     * Routes each message to the target's public method annotated with Config2 whose single
     * parameter type equals the message's exact class.
     */
    private class AnnotatedHandler implements MessageListener {

        private Object target;

        private HashMap<Class, Method> handlersByType = new HashMap<>();

        public AnnotatedHandler(Object target) throws RuntimeException {
            super();
            this.target = target;

            // getMethods includes inherited public methods; if two annotated methods take the same
            // type, the later one in getMethods order replaces the earlier in the map.
            for (Method method : target.getClass().getMethods()) {
                //找到标注的方法
                Config2 annotation = method.getAnnotation(Config2.class);
                if (annotation != null) {
                    method.getAnnotations();
                    method.getDeclaredAnnotations();
                    Class<?>[] classes = method.getParameterTypes();
                    // Any annotated method without exactly one parameter aborts construction, so
                    // register leaves the target unbound.
                    if (classes == null
                            || classes.length <= 0
                            || classes.length > 1) {
                        throw new RuntimeException("Wrong Handler Parameters, parameter size can only be 1");
                    }
                    handlersByType.put(classes[0], method);
                }
            }
        }

        @Override
        public void onMessage(int serviceId, Object message) {
            // The lookup uses the exact runtime class, so a method declared for a supertype or
            // interface never fires.
            Method method = handlersByType.get(message.getClass());
            if (method != null) {
                try {
                    // Failures are logged, not rethrown; for an exception thrown inside the
                    // handler, getCause returns that exception.
                    method.invoke(target, message);
                } catch (Exception e) {
                    Log.w(TAG, "invoke failed: target = " + target.getClass().getSimpleName() + " ,cause: " + e.getCause() + " ,packet = " + message, e);
                }
            }
        }

        /**
         * Handlers of the same concrete class are equal when their targets are equal, which lets
         * addListener skip a second handler for the same target.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            AnnotatedHandler handler = (AnnotatedHandler) obj;
            return this.target.equals(handler.target);
        }

        @Override
        public int hashCode() {
            return target.hashCode();
        }
    }

    /**
     * serviceIds and encoders are keyed by exact message class and filled together by
     * registerEncoder.
     */
    private HashMap<Class, Integer> serviceIds;

    private HashMap<Class, Encoder> encoders;

    private SparseArray<Decoder> decoders;

    private ReceiveCallback receiveCallback;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SocketThreadControl instance = null;

    /**
     * Guarded by LOCK; notifyListeners iterates over a copy.
     */
    private List<MessageListener> listeners;

    /**
     * Target to its handler, so unregister can find the listener again.
     */
    private Map<Object, MessageListener> bindings;

    private static final Object LOCK = new Object();

    private volatile NettyClient connection;

    private volatile SessionListener sessionListener;

    /**
     * Shared by all frames, incremented under the class lock, and wraps to a negative value after
     * Integer.MAX_VALUE.
     */
    private static int sequence = 0;

    /**
     * True from sending the login request until verifyAuth runs or authTimer fires; while true
     * every inbound message is consumed by verification.
     */
    private volatile boolean authenticating = false;

    private long linkStartTime;

    private long authStartTime;

    /**
     * Runs on timeout unless onConnected or onFailed removed it first.
     */
    private Runnable linkTimer = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() < linkStartTime + RECHECK_DELAY_MS) {
                Log.w(TAG, "linkTimer: unexpected call, redo");
                HandlerUtils.postDelayed(linkTimer, (long) RETRY_DELAY_MS);
                return;
            }
            disconnect();
            if (sessionListener != null) {
                sessionListener.onError(SessionListener.ERROR_TIMEOUT_NETWORK, "ERROR_TIMEOUT_NETWORK");
            }
            LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
        }
    };

    /**
     * Clears authenticating before disconnecting so a late reply is delivered normally rather than
     * verified.
     */
    private Runnable authTimer = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "authTimer: run");
            if (System.currentTimeMillis() < authStartTime + RECHECK_DELAY_MS) {
                Log.w(TAG, "authTimer: unexpected call, redo");
                HandlerUtils.postDelayed(authTimer, (long) RETRY_DELAY_MS);
                return;
            }
            authenticating = false;
            disconnect();
            if (sessionListener != null) {
                sessionListener.onError(SessionListener.ERROR_TIMEOUT_AUTHENTICATE, "ERROR_TIMEOUT_AUTHENTICATE");
            }
            LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
        }
    };

    private SocketThreadControl() {
        super();
        Log.i(TAG, "created");
        serviceIds = new HashMap<>();
        encoders = new HashMap<>();
        decoders = new SparseArray<>();
        listeners = new LinkedList<>();
        bindings = new HashMap<>();
    }

    public static SocketThreadControl getInstance() {
        if (instance == null) {
            synchronized (SocketThreadControl.class) {
                if (instance == null) {
                    instance = new SocketThreadControl();
                }
            }
        }
        return instance;
    }

    /**
     * Later calls are ignored even with a different context; a null context on the first call
     * throws.
     */
    public void init(Context context) {
        if (this.context != null) {
            return;
        }
        if (null == context) {
            throw new IllegalArgumentException(TAG + ", [init], null == context");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, and closes any current connection first; the new sessionListener is stored
     * before the address check, so an invalid host still replaces it before throwing.
     */
    public synchronized void connect(final SessionListener sessionListener, final String serverIp, final int port) {
        disconnect();
        this.sessionListener = sessionListener;
        if (serverIp == null || port <= 0) {
            throw new RuntimeException("Invalid Host or PORT");
        }
        Log.d(TAG, "connect serverIp:" + serverIp + ", port:" + port);
        try {
            if (this.connection == null) {
                this.connection = new NettyClient(serverIp, port, this);
            } else {
                this.connection.setAddress(serverIp, port);
            }
            // When a connect is already in progress no new thread is started and the link timer is
            // not restarted.
            if (this.connection.isConnecting()) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connection.connect(SocketThreadControl.this);
                }
            }).
                    start();
        } catch (Exception e) {
            if (sessionListener != null) {
                sessionListener.onError(SessionListener.ERROR_EXCEPTION, e.getMessage());
            }
            LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
            return;
        }
        startLinkTimer();
    }

    public void disconnect() {
        if (this.connection != null) {
            this.connection.closeConnection();
        }
    }

    protected boolean isConnected() {
        return this.connection != null && this.connection.isChannelConnected();
    }

    @Override
    public void onFailed() {
        Log.i(TAG, "onConnectionError");
        //取消链接检测，上报错误
        HandlerUtils.removeCallbacks(linkTimer);
        if (sessionListener != null) {
            sessionListener.onError(SessionListener.ERROR_CONNECTION_LOST, "onConnectionError");
        }
        LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
    }

    /**
     * Login work is posted through HandlerUtils; authenticating is set and the auth timer armed
     * before the request is sent, so even a fast reply is verified.
     */
    @Override
    public void onConnected() {
        Log.w(TAG, "onConnectSucceed, start login");
        //链接成功关掉链接检测
        HandlerUtils.removeCallbacks(linkTimer);
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    Object requestLogin = sessionListener
                            .createLoginRequest(SocketThreadControl.this);
                    Log.d(TAG, "onConnectSucceed, requestLogin = " + requestLogin);
                    if (requestLogin != null) {
                        authenticating = true;
                        register(sessionListener);
                        //登陆检测
                        startAuthTimer();
                        // This goes through sendPacket, not send, because the state is not yet
                        // STATE_CONNECTED and send would refuse it.
                        sendPacket(requestLogin);
                    } else {
                        sessionListener.onAuthenticated();
                        LinkState.getInstance().setState(StateListener.STATE_CONNECTED);
                    }
                }
            }
        });
    }

    //链接检测
    private void startLinkTimer() {
        linkStartTime = System.currentTimeMillis();
        HandlerUtils.removeCallbacks(linkTimer);
        HandlerUtils.postDelayed(linkTimer, (long) LINK_TIMEOUT_MS);
    }

    //登录检测
    private void startAuthTimer() {
        Log.w(TAG, "startAuthTimer");
        authStartTime = System.currentTimeMillis();
        HandlerUtils.removeCallbacks(authTimer);
        HandlerUtils.postDelayed(authTimer, (long) AUTH_TIMEOUT_MS);
    }

    //write ByteBuf
    protected void writeToConnection(ByteBuf packet) {
        if (!isConnected()) {
            if (this.connection != null && !connection.isConnecting()) {
                disconnect();
            }
            LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
        } else {
            this.connection.writeBuffer(packet);
        }
    }

    /**
     * This returns false without sending unless the link state is STATE_CONNECTED, which is set
     * only after authentication.
     */
    public boolean send(Object object) {
        final int state = LinkState.getInstance().getState();
        if (state == StateListener.STATE_CONNECTED) {
            sendPacket(object);
            return true;
        } else {
            Log.w(TAG, "Not able to send, link isn't ready.\tSTATE=" + state);
            return false;
        }
    }

    /**
     * The service id is looked up before encoding, so a missing mapping fails first; an encoder
     * IOException is rethrown as a RuntimeException carrying only its message.
     */
    private void sendPacket(Object object) {
        try {
            int serviceId = serviceIdOf(object);
            sendFrame(serviceId, encode(object));
            Log.d(TAG, "SENT: service=" + serviceId + ",\tobject=" + object);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    protected void sendFrame(int serviceId, byte[] encodeBuffer) {
        if (null == context) {
            throw new IllegalStateException(TAG + ", [init], null == context");
        }
        HeartbeatKeeper.getInstance().checkLink();
        encodeBuffer = AfdSocket.sendRequest(context, encodeBuffer);
        //三个int,分别是长度,请求序列号,服务号,再加一个int的CRC
        ByteBuf frame = Unpooled.buffer(encodeBuffer.length + HEADER_SIZE + INT_BYTES).order(ByteOrder.BIG_ENDIAN);
        //数据包长度
        frame.writeInt(encodeBuffer.length + HEADER_SIZE);
        //打包序列号
        synchronized (SocketThreadControl.class) {
            frame.writeInt(sequence++);
        }
        //服务号
        frame.writeInt(serviceId);
        //CRC
        CRC32 crc32 = new CRC32();
        // The CRC is taken over the bytes returned by AfdSocket.sendRequest, which are the bytes written,
        // not over the encoder output.
        crc32.update(encodeBuffer);
        // CRC32 yields an unsigned 32-bit value in a long; the cast keeps its low 32 bits as a
        // signed int.
        frame.writeInt((int) crc32.getValue());
        //写入数据包
        frame.writeBytes(encodeBuffer);
        writeToConnection(frame);
    }

    /**
     * Returns 0 when no client has been created yet.
     */
    public long getLastReceivedTime() {
        return this.connection == null ? 0L : this.connection.getLastReceivedTime();
    }

    private byte[] encode(Object object) throws IOException {
        final Encoder encoder = encoders.get(object.getClass());
        if (encoder != null) {
            return encoder.encode(object);
        } else {
            throw new RuntimeException("No Encoder(Encoder for Object)");
        }
    }

    private int serviceIdOf(Object message) {
        final Integer serviceId = serviceIds.get(message.getClass());
        if (serviceId != null) {
            return serviceId;
        }
        throw new RuntimeException("No Encoder(ServiceId for Object)");
    }

    public void setReceiveCallback(ReceiveCallback callback) {
        this.receiveCallback = callback;
    }

    /**
     * Reads the 16 header bytes (length, sequence, service id, CRC) before checking the length, so
     * the frame must hold at least those 16 bytes.
     */
    @Override
    public void handlePacket(ByteBuf buffer) {
        if (context == null) {
            throw new IllegalStateException(TAG + ", [init], null == context");
        }
        buffer.order(ByteOrder.BIG_ENDIAN);
        int length = buffer.readInt();
        int sequence = buffer.readInt();
        int serviceId = buffer.readInt();
        int crc = buffer.readInt();
        if (receiveCallback != null) {
            receiveCallback.onResponse();
            receiveCallback = null;
        }
        int payloadLength = length - HEADER_SIZE;
        // Example: length 112 with 100 readable bytes gives a 100-byte payload; with 90 readable
        // the frame is logged and dropped, and a negative length fails the first test.
        if (length < HEADER_SIZE || payloadLength > buffer.readableBytes()) {
            Log.w(TAG, "invalid frame length " + length + ", readable=" + buffer.readableBytes()
                    + ", service=" + serviceId);
            return;
        }
        byte[] filtered = new byte[payloadLength];
        buffer.readBytes(filtered);
        // A null result from decode drops the frame after logging, without notifying anyone.
        Object packet = decode(serviceId, AfdSocket.recvResp(context, filtered));
        if (packet != null) {
            Log.d(TAG, "RECEIVE: service=" + serviceId + ",\tresult=" + packet);
            notifyListeners(serviceId, packet);
        }
    }

    /**
     * Returns null for an unregistered service id or when the decoder throws anything, including
     * errors.
     */
    public Object decode(int serviceId, byte[] payload) {
        final Decoder decoder = decoders.get(serviceId);
        if (decoder == null) {
            Log.w(TAG, "No decoder for service " + serviceId);
            return null;
        }
        try {
            return decoder.decode(payload);
        } catch (Throwable e) {
            Log.e(TAG, "decode failed: service=" + serviceId, e);
            return null;
        }
    }

    /**
     * Sends an object through the same verification and listener path as a received message.
     */
    public void dispatch(int serviceId, Object object) {
        notifyListeners(serviceId, object);
    }

    /**
     * Copying under LOCK lets listeners add or remove themselves while being called; each listener
     * gets its own posted CatchingTask.
     */
    private void notifyListeners(final int serviceId, final Object message) {
        if (message == null || !verifyAuth(message)) {
            return;
        }
        LinkedList<MessageListener> listenerCopy;
        synchronized (LOCK) {
            listenerCopy = new LinkedList<>(listeners);
        }

        for (final MessageListener listener : listenerCopy) {
            HandlerUtils.post(new HandlerUtils.CatchingTask() {
                @Override
                public void doWork() {
                    listener.onMessage(serviceId, message);
                }
            });
        }
    }

    /**
     * While authenticating every message is consumed and false returned; a ClassCastException from
     * verifyResponse keeps the handshake waiting for another message.
     */
    private boolean verifyAuth(Object object) {
        if (this.authenticating && this.sessionListener != null) {
            try {
                boolean success = this.sessionListener.verifyResponse(object);
                Log.i(TAG, "onVerify auth");
                //登陆返回，验证返回报文，删除登陆检测
                HandlerUtils.getMainHandler().removeCallbacks(authTimer);

                //登陆返回报文验证成功
                if (success) {
                    sessionListener.onAuthenticated();
                    LinkState.getInstance().setState(StateListener.STATE_CONNECTED);
                } else {
                    disconnect();
                    sessionListener.onError(SessionListener.ERROR_VERIFY_FAILED, "verify failed");
                    LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
                }
                this.authenticating = false;
                //认证结束后移除listener
                unregister(sessionListener);
                // After the handshake sessionListener is null, so later connection errors are not
                // reported until connect supplies a new listener.
                sessionListener = null;
            } catch (ClassCastException ignored) {

            }
            return false;
        }
        return true;
    }

    /**
     * Hashing the name lets both sides derive the same service id from a shared string.
     */
    public void registerDecoder(String service, Decoder decoder) {
        this.registerDecoder(hashServiceName(service), decoder);
    }

    public void registerDecoder(int serviceId, Decoder decoder) {
        this.decoders.put(serviceId, decoder);
    }

    public <T> void registerEncoder(String service, Class<T> messageType, Encoder<T> encoder) {
        this.registerEncoder(hashServiceName(service), messageType, encoder);
    }

    /**
     * Registering a class again replaces both its service id and its encoder.
     */
    public <T> void registerEncoder(int serviceId, Class<T> messageType, Encoder<T> encoder) {
        this.serviceIds.put(messageType, serviceId);
        this.encoders.put(messageType, encoder);
    }

    /**
     * CRC32 over the name's bytes in the platform default charset, cast to int, so ids can be
     * negative and colliding names overwrite each other's registrations.
     */
    public static int hashServiceName(String serviceName) {
        CRC32 code = new CRC32();
        code.update(serviceName.getBytes());
        return (int) code.getValue();
    }

    /**
     * Null is ignored, and a listener equal to one already present is not added twice.
     */
    public void addListener(MessageListener listener) {
        if (listener != null) {
            synchronized (LOCK) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(MessageListener listener) {
        synchronized (LOCK) {
            listeners.remove(listener);
        }
    }

    /**
     * Any earlier binding for the same target is removed first; if the handler constructor throws,
     * the target ends up unbound.
     */
    public void register(Object target) {
        if (target != null) {
            unregister(target);
            AnnotatedHandler handler = new AnnotatedHandler(target);
            bindings.put(target, handler);
            addListener(handler);
        }
    }

    public void unregister(Object target) {
        MessageListener listener = bindings.remove(target);
        this.removeListener(listener);
    }

    /**
     * With a null target, the handler constructor throws NullPointerException when it calls
     * target.getClass().
     */
    public void registerWithId(Object target, int owid) {
        unregister(target);
        AnnotatedHandler handler = new OwnerFilteredHandler(target, owid);
        bindings.put(target, handler);
        addListener(handler);
    }

    public void registerFiltered(Object target, int owid, Set<Class<?>> messageTypes) {
        unregister(target);
        AnnotatedHandler handler = new OwnerFilteredHandler(target, owid, messageTypes);
        bindings.put(target, handler);
        addListener(handler);
    }

    /**
     * getDeclaredField searches only the object's own class, so a field inherited from a
     * superclass is not found.
     */
    private Object readField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }
}
