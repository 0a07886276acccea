/*
 * Manages one client socket link and its traffic. connect starts a WwSocketThread off the caller's
 * thread and arms a link timer; onConnectSucceed asks the callback for a login object, sends it
 * and arms an auth timer, and the next packet reaching handle goes to onVerifyLogin to decide
 * CONNECTED or DISCONNECTED. Outgoing objects are looked up by class to get a service id and
 * encoder, passed through AfdSocket.sendRequest, and framed with a 16-byte big-endian prefix;
 * incoming frames are parsed the same way, passed through AfdSocket.recvResp, decoded by service
 * id and posted to every registered CallHandler. init must run before any send or dispatch, which
 * otherwise throw IllegalStateException.
 */
package com.quararen.core;

import com.braberex.socket.control.HandlerUtils;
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

public class WwSocketThreadController implements WwSocketThread.ChannelLinkListener, WwSocketThread.PacketDispatcher {
	private static final String TAG = "WwSocketThreadControl";
	private volatile WwSocketThread socketThread;
	private volatile SocketLinkCallback linkCallback;
	/**
	 * Singleton published through double-checked locking in getInstance; volatile makes the fully
	 * built object visible to other threads.
	 */
	private static volatile WwSocketThreadController instance;

	/**
	 * Receives the outcome of one connect call; the controller drops its reference after login
	 * verification finishes, so later timeouts or errors do not reach it.
	 */
	public interface SocketLinkCallback<T> {
		int ERROR_UNKNOWN = 0;
		/** Failed for general exceptional conditions*/
		int ERROR_NETWORK = -1;
		/** Failed for verify return value is false*/
		int ERROR_AUTHENTICATE = -2;
		/** Failed for network timeout*/
		int ERROR_TIMEOUT_NETWORK = -3;
		/** Failed for authentication timeout*/
		int ERROR_TIMEOUT_AUTHENTICATE = -4;

		/** The specified task of the socket server has been completed */
		void onSuccessful();

		void onFailed(int errorCode, String errorMsg);

		/** Based on business needs, determine whether to post login */
		Object onLogin(WwSocketThreadController control);

		/** Verify asynchronous security */
		@WwMethodHandler
		boolean onVerifyLogin(T object);
	}


	private Context                      context            = null;
	/**
	 * Written into each outgoing header and incremented per frame; static, so it is shared and
	 * wraps on int overflow.
	 */
	private static           int         sequence           = 0;
	private volatile boolean             requestLogin       = false;
	/**
	 * Timers fire after the full timeout but accept any run at or after half of it; a run at 3000
	 * ms after start is below 5000 and is reposted for another 5000 ms.
	 */
	private static final int             NETWORK_TIME_OUT   = 10 * 1000; // 10s
	private static final int             AUTHENTICATE_TIME_OUT   = 10 * 1000;
	private static final int             NETWORK_TIME_OUT_MIN = NETWORK_TIME_OUT / 2; // minimum 5s
	private static final int             AUTHENTICATE_TIME_OUT_MIN = AUTHENTICATE_TIME_OUT / 2; // minimum 5s
	/**
	 * The length field counts this 12-byte header (sequence, service, CRC) plus the body, but not
	 * its own 4 bytes; a 100-byte body gives length 112 in a 116-byte buffer.
	 */
	private static final int             HEADER_LEN         = 12;
	private static final int             LENGTH_LEN         = 4;

	private static final Object handlerLock = new Object();

	private long linkTimerStartTime;  //  unit: millisecond
	private long authTimerStartTime;
	/**
	 * Fails the connect attempt when neither onConnectSucceed nor onConnectionError cancels it
	 * first.
	 */
	private Runnable linkTimer = new Runnable() {
		public void run() {
			if (System.currentTimeMillis() < linkTimerStartTime + NETWORK_TIME_OUT_MIN) {
				Log.w(TAG, "linkTimer: unexpected call, redo");
				HandlerUtils.postDelayed(linkTimer, NETWORK_TIME_OUT_MIN);
				return;
			}

			close();

			if (linkCallback != null) {
				linkCallback.onFailed(SocketLinkCallback.ERROR_TIMEOUT_NETWORK, "ERROR_TIMEOUT_NETWORK");
			}

			WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
		}

	};

	/**
	 * Clears requestLogin as well, so packets arriving after the timeout are not treated as the
	 * login reply.
	 */
	private Runnable authTimer = new Runnable(){
		public void run() {
			Log.w(TAG, "authTimer: run");
			if(System.currentTimeMillis() < authTimerStartTime + AUTHENTICATE_TIME_OUT_MIN){
				Log.w(TAG, "authTimer: unexpected call, redo");
				HandlerUtils.postDelayed(authTimer, AUTHENTICATE_TIME_OUT_MIN);
				return;
			}

			requestLogin = false;
			close();

			if (linkCallback != null){
				linkCallback.onFailed(SocketLinkCallback.ERROR_TIMEOUT_AUTHENTICATE, "ERROR_TIMEOUT_AUTHENTICATE");
			}

			WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);

		}
	};

	/**
	 * Both class maps are keyed by the exact runtime class from getClass, so a subclass of a
	 * registered type finds no encoder.
	 */
	private HashMap<Class, Integer> classServiceIdHashMap = new HashMap<>();
	private HashMap<Class, Encoder> classEncoderHashMap = new HashMap<>();
	private  SparseArray<Decoder>    decoderMap         = new SparseArray<Decoder>();
	
	/**
	 * Guarded by handlerLock; mHandlerTransforms maps a registered plain object to its wrapper so
	 * it can later be removed by the object itself.
	 */
	private List<CallHandler> mCallHandler = new LinkedList<CallHandler>();
	
	private Map<Object, CallHandler> mHandlerTransforms = new HashMap<Object, CallHandler>();

	private WwSocketThreadController() {
		Log.i(TAG, "created");
	}

	public static WwSocketThreadController getInstance() {
		if (instance == null)
			synchronized (WwSocketThreadController.class) {
				if (instance == null) {
					instance = new WwSocketThreadController();
				}
			}
		return instance;
	}

	/**
	 * Only the first successful call stores a context; later calls are ignored, and null throws
	 * only while none is stored.
	 */
	public void init(final Context context) {
		if (this.context == null) {
			if (null == context) {
				throw new IllegalArgumentException(TAG + ", [init], null == context");
			}

			this.context = context.getApplicationContext();
		}
	}

	/**
	 * Any current connection is closed and the callback replaced before the arguments are checked,
	 * so an invalid host or port throws with the new callback already stored and no onFailed call.
	 */
	public synchronized void connect(final SocketLinkCallback linkCallback, String serverIp, int port) {
		close();
		this.linkCallback = linkCallback;
		if (serverIp == null || port <= 0)
			throw new RuntimeException("Invalid WwHost or PORT");
		Log.d(TAG, "connect serverIp:" + serverIp + ", port:" + port);
		try {
			// The thread object is created once and reused afterwards by pointing it at the new
			// host.
			if (socketThread == null) {
				socketThread = new WwSocketThread(serverIp, port, this);
			} else {
				socketThread.updateHost(serverIp, port);
			}

			// An attempt already in progress is left running and no new link timer is armed.
			if (socketThread.isConnecting()) {
				return;  // already connecting
			}

			// start new thread to connection
			new Thread(new Runnable() {
				@Override
				public void run() {
					socketThread.connect(WwSocketThreadController.this);
				}
			}).start();

		} catch (final Exception e) {
			// Failures while creating or updating the thread report ERROR_UNKNOWN and skip the
			// link timer.
			if (linkCallback != null) {
				linkCallback.onFailed(SocketLinkCallback.ERROR_UNKNOWN, e.getMessage());
			}

			WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
			return;
		}

		startLinkTimer();
	}

	public void close() {
		if (socketThread != null)
			socketThread.closeConnection();
	}

	protected boolean isActive() {
		return socketThread != null && socketThread.isConnected();
	}

	/**
	 * Cancels the link timer so it cannot report a second failure; the connection is not closed
	 * here.
	 */
	@Override
	public void onConnectionError() {
		Log.i(TAG, "onConnectionError");
		HandlerUtils.removeCallbacks(linkTimer);
		if (linkCallback != null) {
			linkCallback.onFailed(SocketLinkCallback.ERROR_NETWORK, "onConnectionError");
		}

		WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
	}

	@Override
	public void onConnectSucceed() {
		Log.w(TAG, "onConnectSucceed, start login");
		HandlerUtils.removeCallbacks(linkTimer);

		// onLogin and the login send run as a task on HandlerUtils rather than on the socket
		// thread.
		HandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				if (linkCallback != null) {
					Object obj = linkCallback.onLogin(WwSocketThreadController.this);

					// 登录
					Log.d(TAG, "onConnectSucceed, requestLogin = " + obj);
					if (obj != null) {
						// requestLogin is set and the auth timer armed before the send, so a reply
						// arriving quickly is routed to checkLogin and can cancel the timer.
						requestLogin = true;
						addCallHandler(linkCallback);
						startAuthTimer();
						sendImpl(obj);
					} else {
						linkCallback.onSuccessful();
						WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_CONNECTED);
					}
				}
			}
		});
	}

	private void startLinkTimer() {
		linkTimerStartTime = System.currentTimeMillis();
		HandlerUtils.removeCallbacks(linkTimer);
		HandlerUtils.postDelayed(linkTimer, NETWORK_TIME_OUT);
	}

	private void startAuthTimer() {
		Log.w(TAG, "startAuthTimer");
		authTimerStartTime = System.currentTimeMillis();
		HandlerUtils.removeCallbacks(authTimer);
		HandlerUtils.postDelayed(authTimer, AUTHENTICATE_TIME_OUT);
	}
	
	/**
	 * Drops the frame when not connected, closing the link only if no attempt is in progress, and
	 * reports DISCONNECTED in both cases.
	 */
	protected void send(ByteBuf out){
		if (!isActive()) {
			if ((socketThread != null) && !socketThread.isConnecting()) {
				close();
			}
			WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
			return;
		}
		socketThread.send(out);
	}
	
	/**
	 * Returns false only when the state is not CONNECTED; true means the packet was handed on, and
	 * the lower send can still drop it silently.
	 */
	public boolean send(Object packet) {
		boolean sent = true;
		int state = WwLinkStatusDispatcher.getInstance().getState();
		// Only STATE_CONNECTED, set after a successful or skipped login, allows public sends. The login
		// request itself goes through sendImpl directly.
		if (state == WwLinkStatusChangeListener.STATE_CONNECTED){
			sendImpl(packet);
		}else {
			sent = false;
			Log.w(TAG, "Not able to send, link isn't ready.\tSTATE="+state);
		}

		return sent;
	}

	/**
	 * Unregistered classes throw RuntimeException before any encoding; encoder IOExceptions are
	 * rethrown as RuntimeException carrying only the message.
	 */
	private void sendImpl(Object packet) {
		try {
			int service = getServiceIdFromObj(packet);
			send(service, encodeObject(packet));
            Log.d(TAG, "SENT: service="+service+",\tobject="+packet);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	/**
	 * Frame layout: length, sequence, service id and the low 32 bits of the CRC32 of the
	 * transformed body, all big-endian ints, followed by the body.
	 */
	protected void send(int service, byte [] data){
		if (null == this.context) {
			throw new IllegalStateException(TAG + ", [init], null == context");
		}

		// The heartbeat keeper is notified on every outgoing frame, before the body is
		// transformed.
		WwHeartBeatKeeper.getInstance().onCheck();
		byte[] encrypted = AfdSocket.sendRequest(this.context, data);

		ByteBuf buffer = Unpooled.buffer(HEADER_LEN + LENGTH_LEN + encrypted.length).order(ByteOrder.BIG_ENDIAN);

		// packet length (header + body)
		buffer.writeInt(HEADER_LEN + encrypted.length);
		buffer.writeInt(sequence++);
		buffer.writeInt(service);   //ServiceId
		CRC32 crc32 = new CRC32();
		crc32.update(encrypted);
		buffer.writeInt((int) crc32.getValue());
		buffer.writeBytes(encrypted);
		send(buffer);
	}

	/**
	 * Returns 0 when no socket thread has been created yet.
	 */
	public long getLastReceived() {
		return socketThread == null ? 0 : socketThread.getLastReceived();
	}

	private byte[] encodeObject(Object obj) throws IOException {
		Encoder encoder = classEncoderHashMap.get(obj.getClass());
		if (encoder != null) return encoder.encode(obj);
		throw new RuntimeException("No Encoder(Encoder for Object)");
	}

	private int getServiceIdFromObj(Object obj) {
		Integer serviceId = classServiceIdHashMap.get(obj.getClass());
		if (serviceId != null) return serviceId;
		throw new RuntimeException("No Encoder(ServiceId for Object)");
	}

	/**
	 * One-shot listener: fired on the next received frame, before its length is checked, then
	 * cleared.
	 */
	private NextReceiveListener nextReceiveListener;
	public void requestReceiveEvent(NextReceiveListener l){
		this.nextReceiveListener = l;
	}

	/**
	 * Expects the buffer positioned at the length field of one frame; sequence and CRC are read to
	 * move past the header, and the local sequence hides the static counter.
	 */
	@Override
	public void onDispatch(ByteBuf in){
		if (null == this.context) {
			throw new IllegalStateException(TAG + ", [init], null == context");
		}
		in.order(ByteOrder.BIG_ENDIAN);
		int len = in.readInt();
		int sequence = in.readInt();
		int service = in.readInt();
		int crc32 = in.readInt();
		if (nextReceiveListener != null) {
			nextReceiveListener.onDispatch();
			nextReceiveListener = null;
		}
		// Frames claiming less than a header, or more body than is readable, are logged and
		// dropped; len 112 with 100 readable bytes gives a 100-byte body and passes.
		int bodyLen = len - HEADER_LEN;
		if (len < HEADER_LEN || bodyLen > in.readableBytes()) {
			Log.w(TAG, "Invalid packet length " + len + ", readable=" + in.readableBytes() + ", service=" + service);
			return;
		}
		byte[] data = new byte[bodyLen];
		in.readBytes(data);
		byte [] result = AfdSocket.recvResp(this.context, data);
		Object obj = decodeObject(service, result);
		if (obj != null) {
			Log.d(TAG, "RECEIVE: service="+service+",\tresult="+obj);
			handle(service, obj);
		}

	}

	/**
	 * Returns null both for a service with no decoder and for a decoder that throws; callers treat
	 * null as nothing to deliver.
	 */
	public Object decodeObject(int service, byte[] data) {
		Decoder decoder = decoderMap.get(service);
		if (decoder == null){
			Log.w(TAG, "No decoder for service "+service);
			return null;
		}
		try {
			return decoder.decode(data);
		} catch (Throwable t) {
			Log.e(TAG, "decode failed: service="+service, t);
		}
		return null;
	}

	/**
	 * Delivers an already decoded object through the same path as received frames, including the
	 * pending-login check.
	 */
	public void notifyMessage(int service, Object object) {
		handle(service, object);
	}

	/**
	 * Handlers are copied under the lock so they can be added or removed while this loop runs, and
	 * each one is posted as its own task.
	 */
	private void handle(final int service, final Object packet) {
		if (packet == null || !checkLogin(packet)) return;
		LinkedList<CallHandler> callHandlers;
		synchronized (handlerLock) {
			callHandlers = new LinkedList<>(mCallHandler);
		}
		for (final CallHandler handler : callHandlers) {
			HandlerUtils.post(new HandlerUtils.CatchingTask() {
				@Override
				public void doWork() {
					handler.onHandle(service, packet);
				}
			});
		}
	}

	/**
	 * 连接成功后登录信令到达回调
	 */
	private boolean checkLogin(final Object obj){
		// Returns true only when no login is pending; while one is, the packet is used for
		// verification and never reaches the handlers.
		boolean activateResp = false;
		if (requestLogin && linkCallback != null) {
			try{
				boolean verifyResult = linkCallback.onVerifyLogin(obj);
				Log.i(TAG, "onVerify auth");
				HandlerUtils.getMainHandler().removeCallbacks(authTimer);
				if (verifyResult) {
					linkCallback.onSuccessful();
					WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_CONNECTED);
				} else {
					close();
					linkCallback.onFailed(SocketLinkCallback.ERROR_AUTHENTICATE, "verify failed");
					WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
				}
				requestLogin = false;
				removeCallHandler(linkCallback);
				linkCallback = null;
			} catch (ClassCastException e) {
			}
		} else {
			activateResp = true;
		}
		return activateResp;
	}

	/**
	 * Names map to ids through serviceNameToInt, so a name and its int form reach the same
	 * decoder.
	 */
	public void addDecoder(String serviceName, Decoder decoder) {
		addDecoder(serviceNameToInt(serviceName), decoder);
	}
	
	public void addDecoder(final int service, final Decoder decoder) {
		decoderMap.put(service, decoder);
	}
	
	public <T> void addEncoder(String serviceName, Class<T> type, Encoder<T> encoder) {
		addEncoder(serviceNameToInt(serviceName), type, encoder);
	}
	
	/**
	 * Registering a class again replaces both its service id and encoder.
	 */
	public <T> void addEncoder(final int service, Class<T>  type, final Encoder<T> encoder) {
		classServiceIdHashMap.put(type, service);
		classEncoderHashMap.put(type, encoder);
	}

	/**
	 * CRC32 over the name's bytes in the platform default charset, cast to int, so ids can be
	 * negative.
	 */
	public static int serviceNameToInt(final String serviceName) {
		CRC32 crc32 = new CRC32();
		crc32.update(serviceName.getBytes());
		return (int) crc32.getValue();
	}

	public static interface Encoder<T>{
		public byte [] encode(T data) throws IOException;
	}

	public static interface Decoder<T>{
		public T decode(byte [] paramBuf) throws IOException;
	}
	
	public static interface CallHandler {
		void onHandle(int service, Object paramObject);
	}
	
	/**
	 * Null is ignored and a handler equal to one already listed is not added twice.
	 */
	public void addCallHandler(CallHandler handler) {
		if (handler != null) {
			synchronized (handlerLock) {
				if (!mCallHandler.contains(handler)) {
					mCallHandler.add(handler);
				}
			}
		}
	}
	
	public void removeCallHandler(CallHandler handler) {
		synchronized (handlerLock) {
			mCallHandler.remove(handler);
		}
	}
	
	/**
	 * Any earlier wrapper for the same object is removed first, so re-registering replaces rather
	 * than duplicates it.
	 */
	public void addCallHandler(Object object) {
		if (object != null) {
			removeCallHandler(object);
			CallHandlerTransformer transformer = new CallHandlerTransformer(object);
			mHandlerTransforms.put(object, transformer);
			addCallHandler(transformer);
		}
	}
	
	public void removeCallHandler(Object object) {
		// An unknown object yields null, which the list remove simply does not find.
		removeCallHandler(mHandlerTransforms.remove(object));
	}
	
	/**
	 * Wraps the object so it only receives packets for the given owid; see RoomCallHandler.
	 */
	public void addCallHandler(Object object, int owid) {
		removeCallHandler(object);
		RoomCallHandler transformer = new RoomCallHandler(object, owid);
		mHandlerTransforms.put(object, transformer);
		addCallHandler(transformer);
	}
	
	public void addCallHandler(Object object, int owid, Set<Class<?>> globals) {
		removeCallHandler(object);
		RoomCallHandler transformer = new RoomCallHandler(object, owid, globals);
		mHandlerTransforms.put(object, transformer);
		addCallHandler(transformer);
	}
	
	private class CallHandlerTransformer implements CallHandler {
		private HashMap<Class, Method>  mMethods = new HashMap<Class, Method>();
		private Object mObject;

		public CallHandlerTransformer(Object object) throws RuntimeException {
			mObject = object;
			
			Method[] methods = object.getClass().getMethods();
			for (Method method : methods) {
				WwMethodHandler handler = method.getAnnotation(WwMethodHandler.class);
				if (handler != null) {
					method.getAnnotations();
					method.getDeclaredAnnotations();
					Class<?>[] cls = method.getParameterTypes();

					if (cls == null || cls.length<=0 || cls.length>1)
						throw new RuntimeException("Wrong Handler Parameters, parameter size can only be 1");
					else {
						mMethods.put(cls[0], method);
					}
				}
			}
		}
		
		/**
		 * Lookup uses the packet's exact class; packets with no matching method are ignored, and
		 * invocation failures are logged, not rethrown.
		 */
		public void onHandle(int service, Object paramObject) {
			Method m = mMethods.get(paramObject.getClass());
			if (m != null) {
				try {
					m.invoke(mObject, paramObject);
				} catch (Exception e) {
					Log.w(TAG,"invoke failed: target = " + mObject.getClass().getSimpleName() + 
							" ,cause: " + e.getCause() + " ,packet = " + paramObject, e);
				} 
			}
		}
		
		/**
		 * Equality follows the wrapped object so addCallHandler's contains check finds an earlier
		 * wrapper; the getClass test keeps a room wrapper unequal to a plain one for the same
		 * object.
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if ((other == null) || (getClass() != other.getClass())) {
				return false;
			}
			
			return mObject.equals(((CallHandlerTransformer) other).mObject);
		}
		
		@Override
		public int hashCode() {
			return mObject.hashCode();
		}
	}
	
	/**
	 * Delivers a packet when its own declared owid field is missing, null, non-Integer or 0,
	 * equals roomId, or its class is in globals. With roomId 7, owid 3 is dropped unless listed in
	 * globals, while owid 0 or 7 passes.
	 */
	private class RoomCallHandler extends CallHandlerTransformer {
		private final int roomId;
		private final Set<Class<?>> globals;

		public RoomCallHandler(Object object, int roomId) {
			super(object);
			this.roomId = roomId;
			this.globals = null;
		}

		public RoomCallHandler(Object object, int owid, Set<Class<?>> globals) {
			super(object);
			this.roomId = owid;
			this.globals = globals;
		}

		@Override
		public void onHandle(int service, Object paramObject) {
			Integer id = null;
			try {
				id = (Integer) getArgument(paramObject, "owid");
			} catch (Throwable ne) {}
			boolean globalBroadcast = (id == null) || (id.intValue() == 0);
			boolean exception = (globals != null && globals.contains(paramObject.getClass()));
			if (globalBroadcast  || id.equals(roomId) || exception) {
				super.onHandle(service, paramObject);
			}
		}
	}

	private Object getArgument(Object packet, String field) throws NoSuchFieldException, IllegalAccessException {
		// getDeclaredField sees only fields declared on the packet's own class, not those
		// inherited from a superclass.
		Field f = packet.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(packet);
	}

	public interface NextReceiveListener{
		void onDispatch();
	}

}
