/*
 * Sends a fixed heartbeat frame every 15 seconds and treats more than 20 seconds without received
 * data as a lost link. ConnectionManager restarts the cycle on CONNECTED, stops it on
 * DISCONNECTED, and fires one beat at once from doCheck.
 */
package com.braberex.socket.control;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.ByteOrder;

public class HeartbeatKeeper {

	private static final String TAG = "Socket.HeartbeatKeeper";
	private static final int TIMEOUT_MS = 20000;
	private static volatile HeartbeatKeeper instance;
	private Object lock = new Object();

	public static HeartbeatKeeper getInstance() {
		if (instance == null) {
			synchronized (HeartbeatKeeper.class) {
				if (instance == null) {
					instance = new HeartbeatKeeper();
				}
			}
		}

		return instance;
	}

	public HeartbeatKeeper() {
		// packet type 0 is the heartbeat reply
		SocketThreadControl.getInstance().registerDecoder(
				0, new SocketThreadControl.Decoder() {

					@Override
					public Object decode(byte[] content) throws IOException {
						return lock;
					}

				});
	}

	public void checkLink() {
		checkLastReceived();
	}

	private void checkLastReceived() {
		long lastReceived = SocketThreadControl.getInstance()
				.getLastReceivedTime();
		// For example, data last seen 21 s ago exceeds 20000 ms and marks the link DISCONNECTED,
		// while 19 s does not.
		if (System.currentTimeMillis() - lastReceived > TIMEOUT_MS) {
			Log.w(TAG, "lastReceived more than " + TIMEOUT_MS
					+ ", link should be lost");
			LinkState.getInstance().setState(StateListener.STATE_DISCONNECTED);
		}
	}

	private Runnable heartbeatTask = new Runnable() {

		@Override
		public void run() {
			Log.v(TAG, "sendHeartBeat");
			// Sixteen bytes: a 4-byte big-endian length of 12 followed by 12 zero bytes, the same
			// length-prefix form that NettyClient's frame decoder reads.
			ByteBuf packet = Unpooled.buffer(16).order(ByteOrder.BIG_ENDIAN);
			packet.writeInt(12);
			packet.writeZero(12);
			SocketThreadControl.getInstance().writeToConnection(packet);
			// Rescheduling comes before checkLink so that, if the check sets DISCONNECTED, the
			// listener's stopHeartbeat removes this new post; in the reverse order the beat would
			// keep running.
			scheduleHeartbeat();
			getInstance().checkLink();
		}

	};

	private void scheduleHeartbeat() {
		HandlerUtils.removeCallbacks(heartbeatTask);
		HandlerUtils.postDelayed(heartbeatTask, TIMEOUT_MS - 5000);
	}

	public void resetHeartbeat() {
		HandlerUtils.removeCallbacks(heartbeatTask);
		scheduleHeartbeat();
	}

	public void stopHeartbeat() {
		HandlerUtils.removeCallbacks(heartbeatTask);
	}
	
	public void sendHeartbeatNow() {
		heartbeatTask.run();
	}
}
