/*
 * Keeps a socket link to one of the configured servers alive by answering link-state changes and
 * connectivity broadcasts with reconnect attempts at growing delays. Callers run init once, set
 * servers, then call keepConnection or relink, and stopLink ends retrying. Retries and the receive
 * timeout are posted through HandlerUtils onto the main looper, where doLink opens a connection
 * through SocketThreadControl and marks the state CONNECTING. Later state changes come back
 * through onStateChanged: CONNECTED resets backoff and restarts heartbeats, while DISCONNECTED
 * stops heartbeats and schedules the next attempt.
 */
package com.braberex.socket.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

/**
 * A controller that handles network and retries
 */
public class ConnectionManager implements StateListener {

	private static final String TAG = "SocketConManager";
	private static final int BASE_RETRY_MS = 50;
	private static final int MAX_RETRY_MS = 45 * 1000;

	private boolean keepLink = false;
	/**
	 * Set when connectivity is lost, so that scheduleRetry and doLink do nothing until a broadcast
	 * reports a network again or doCheck clears it.
	 */
	private boolean pauseRetry = false;
	/**
	 * While false, doLink skips the network check, so the first attempt after relink or
	 * keepConnection goes ahead even without a network.
	 */
	private boolean wasLinked = false;
	private static ConnectionManager instance;
	private static SocketThreadControl.SessionListener connectListener;

	private Context appContext;

	public static ConnectionManager getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance; later calls, even with another context, are
	 * ignored.
	 */
	public static synchronized void init(Context appContext) {
		if (instance == null) {
			instance = new ConnectionManager(appContext);
		}
	}

	private ConnectionManager(Context appContext) {
		this.appContext = appContext.getApplicationContext();
		registerNetworkReceiver();
	}

	public static void setConnectListener(SocketThreadControl.SessionListener connectListener) {
		ConnectionManager.connectListener = connectListener;
	}

	public static void addStateListener(StateListener listener) {
		LinkState.getInstance().addListener(listener);
	}

	public static void removeStateListener(StateListener listener) {
		LinkState.getInstance().removeListener(listener);
	}

	/**
	 * default server
	 */
	private ServerAddress defaultServer;
	private List<ServerAddress> servers;

	public ConnectionManager setServer(ServerAddress server) {
		this.defaultServer = server;
		return this;
	}

	public ConnectionManager setServers(List<ServerAddress> servers) {
		this.servers = servers;
		return this;
	}

	public void relink() {
		Log.i(TAG, "relink");
		wasLinked = false;
		keepLink = true;
		closeLink();
		restartRetry();
	}

	/**
	 * Unlike relink, this leaves a live link alone, because doLink skips whenever the state is not
	 * DISCONNECTED.
	 */
	public void keepConnection() {
		Log.i(TAG, "keepLink");
		wasLinked = false;
		keepLink = true;
		restartRetry();
	}

	public void stopLink() {
		Log.i(TAG, "stopLink");
		wasLinked = false;
		keepLink = false;
		closeLink();
	}

	private void closeLink() {
		wasLinked = false;
		SocketThreadControl.getInstance().disconnect();
		LinkState.getInstance().setState(STATE_DISCONNECTED);
	}

	/**
	 * Probes the link by sending a heartbeat at once and waiting up to 5 seconds for any response.
	 * Without a response, the link is marked down and retrying restarts; this also clears any
	 * paused retry.
	 */
	public void doCheck() {
		Log.i(TAG, "doCheck");
		keepLink = true;
		pauseRetry = false;
		SocketThreadControl.getInstance().setReceiveCallback(
				new SocketThreadControl.ReceiveCallback() {
					@Override
					public void onResponse() {
						HandlerUtils.removeCallbacks(receiveTimeout);
					}
				});
		HandlerUtils.postDelayed(receiveTimeout, 5000);
		HeartbeatKeeper.getInstance().sendHeartbeatNow();
	}

	private Runnable receiveTimeout = new Runnable() {

		@Override
		public void run() {
			Log.i(TAG, "waitingReceive timeout");
			LinkState.getInstance().setState(STATE_DISCONNECTED);
			restartRetry();
		}

	};

	private ServerAddress chooseServer() {
		return servers == null || servers.isEmpty() ? defaultServer
				: pickRandomServer(servers);
	}

	private ServerAddress pickRandomServer(List<ServerAddress> servers) {
		if (servers == null) {
			return null;
		}
		int size = servers.size();
		if (size == 1) {
			return servers.get(0);
		}

		// Math.random() lies in [0,1), so the index is 0..size-1; for example, size 3 and 0.7 give
		// index 2.
		ServerAddress server = servers
				.get((int) (Math.random() * size));
		return server;
	}

	private int retryDelayMs = BASE_RETRY_MS;

	/**
	 * Returns the current delay and advances the stored one. Successive calls yield 50, 1000,
	 * 2000, 4000, 8000, 16000, 32000, then 45000 forever, because 32000 doubles to 64000, which
	 * stops further growth and is capped on return.
	 */
	private int nextRetryDelay() {
		int delay = retryDelayMs;
		if (retryDelayMs < 1000) {
			retryDelayMs = 1000;
		} else if (retryDelayMs <= MAX_RETRY_MS) {
			retryDelayMs *= 2;
		}

		if (delay >= MAX_RETRY_MS) {
			delay = MAX_RETRY_MS;
		}
		return delay;
	}

	private void resetRetryDelay() {
		retryDelayMs = BASE_RETRY_MS;
	}

	private void restartRetry() {
		resetRetryDelay();
		scheduleRetry();
	}

	private boolean canLink() {
		return keepLink && !pauseRetry;
	}

	/**
	 * Posts a single doLink after the next backoff delay. When linking is disallowed nothing is
	 * posted, so a later keepConnection, doCheck timeout or network broadcast must start the loop
	 * again.
	 */
	private void scheduleRetry() {
		if (!canLink()) {
			Log.w(TAG, "!allowLink,stop: keepLink=" + keepLink + ",pauseReTry="
					+ pauseRetry);
			return;
		}
		int delay = nextRetryDelay();
		Log.i(TAG, "Next retry in " + delay + "ms");
		HandlerUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				doLink();
			}
		}, delay);

	}

	private synchronized void doLink() {
		if (!canLink()) {
			return;
		}
		Log.i(TAG, "doLink");

		int state = LinkState.getInstance().getState();
		if (state != STATE_DISCONNECTED) {
			Log.i(TAG, "state=" + state + ", pass operation");
			return;
		}

		// Losing the network pauses retries only after a link has existed; the connectivity
		// receiver resumes them.
		if (wasLinked && !isNetworkAvailable(appContext)) {
			pauseRetry = true;
			Log.w(TAG, "no network! reLink stop");
			return;
		}

		ServerAddress server = chooseServer();
		SocketThreadControl.getInstance().connect(connectListener, server.host, server.port);
		LinkState.getInstance().setState(STATE_CONNECTING);

	}

	@Override
	public void onStateChanged(int state) {
		// A successful link resets backoff, so the next loss retries after 50 ms, and starts a
		// fresh heartbeat cycle.
		if (state == STATE_CONNECTED) {
			wasLinked = true;
			resetRetryDelay();
			HeartbeatKeeper.getInstance().resetHeartbeat();
		} else if (state == STATE_DISCONNECTED) {
			HeartbeatKeeper.getInstance().stopHeartbeat();
			scheduleRetry();
		}
	}

	private void registerNetworkReceiver() {
		LinkState.getInstance().addListener(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		appContext.registerReceiver(networkReceiver, filter);
	}

	private void unregisterNetworkReceiver() {
		appContext.unregisterReceiver(networkReceiver);
	}

	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any connectivity change, even a switch between networks, forces DISCONNECTED; if the
			// state changed, onStateChanged already schedules a retry with the flags as they stood
			// before this broadcast.
			LinkState.getInstance().setState(STATE_DISCONNECTED);
			if (!isNetworkAvailable(context)) {
				pauseRetry = true;
				Log.i(TAG, "network connectivity changed , none");
			} else {
				pauseRetry = false;
				boolean isWifiAvailable = ConnectionManager
						.isWifiConnected(context);
				Log.i(TAG, "network connectivity changed , "
						+ (isWifiAvailable ? "wifi" : "mobile"));

				restartRetry();
			}
		}
	};

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi != null && mWifi.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return result;
		} else {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null) {
				if (activeNetwork.isAvailable() && activeNetwork.isConnected()) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Whether the state is connected and the socket reports a live connection.
	 */
	public boolean isLinked() {
		// Both must agree, so a CONNECTED state whose socket has already dropped reads as not
		// linked.
		return LinkState.getInstance().getState() == STATE_CONNECTED
				&& SocketThreadControl.getInstance().isConnected();
	}
}
