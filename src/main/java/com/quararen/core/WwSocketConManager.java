/*
 * Keeps a socket link alive with backoff retries. init creates the single instance, which listens
 * to its own link-state changes and to connectivity broadcasts. keepLink or relink enables linking
 * and posts doLink on the handler, which connects to a random host and marks the state CONNECTING.
 * CONNECTED starts the heartbeat and resets the delay; DISCONNECTED stops it and schedules another
 * attempt. Attempts run only while keepingLink is true and pauseReTry is false. getInstance
 * returns null until init has run.
 */
package com.quararen.core;

import com.braberex.socket.control.HandlerUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

public class WwSocketConManager implements WwLinkStatusChangeListener {
  private static final String TAG = "WwSocketConManager";

  private Context context;
  private static final int LINK_DELAY_MIN = 50;
  private static final int LINK_DELAY_MAX = 45 * 1000;

  private boolean keepingLink = false;
  /**
   * Set when an attempt or a broadcast finds no network; blocks retries until a network broadcast
   * or doCheck clears it.
   */
  private boolean pauseReTry = false;
  /**
   * Becomes true only on CONNECTED, so attempts before the first success skip the network check.
   */
  private boolean checkNetwork = false;

  private int linkDelay = LINK_DELAY_MIN;

  private static WwSocketConManager inst;
  private List<WwHost> hosts;
  private WwHost host;
  private static WwSocketThreadController.SocketLinkCallback socketLinkCallback;

  public static WwSocketConManager getInstance() {
    return inst;
  }

  public static synchronized void init(Context context) {
    if (inst == null) {
      inst = new WwSocketConManager(context);
    }
  }

  private WwSocketConManager(Context context) {
    this.context = context.getApplicationContext();
    register();
  }

  public static void setSocketLinkCallback(WwSocketThreadController.SocketLinkCallback callback) {
    socketLinkCallback = callback;
  }

  public static void addLinkStatusChangeListener(WwLinkStatusChangeListener listener) {
    WwLinkStatusDispatcher.getInstance().addLinkStatusChangeListener(listener);
  }

  public static void removeLinkStatusChangeListener(WwLinkStatusChangeListener listener) {
    WwLinkStatusDispatcher.getInstance().removeLinkStatusChangeListener(listener);
  }

  public WwSocketConManager withHost(WwHost host) {
    this.host = host;
    return this;
  }

  public WwSocketConManager withHosts(List<WwHost> multiHosts) {
    this.hosts = multiHosts;
    return this;
  }

  public void relink() {
    Log.i(TAG, "relink");
    checkNetwork = false;
    keepingLink = true;
    cutLink();
    startReLink();
  }

  public void keepLink() {
    Log.i(TAG, "keepLink");
    checkNetwork = false;
    keepingLink = true;
    startReLink();
  }

  /**
   * keepingLink is cleared before cutLink, so the DISCONNECTED notification it causes finds
   * allowLink false and schedules no retry.
   */
  public void stopLink() {
    Log.i(TAG, "stopLink");
    checkNetwork = false;
    keepingLink = false;
    cutLink();
  }

  private void cutLink() {
    checkNetwork = false;
    WwSocketThreadController.getInstance().close();
    WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
  }

  /**
   * Probes the link. A receive listener cancels the 5-second timeout, and a heartbeat is sent at
   * once so a reply can arrive. With no receive within 5 s, the link is marked disconnected and
   * retrying restarts from the minimum delay.
   */
  public void doCheck() {
    Log.i(TAG, "doCheck");
    keepingLink = true;
    pauseReTry = false;
    WwSocketThreadController.getInstance().requestReceiveEvent(new WwSocketThreadController.NextReceiveListener() {
      @Override
      public void onDispatch() {
        HandlerUtils.removeCallbacks(waitingReceive);
      }
    });
    HandlerUtils.postDelayed(waitingReceive, 5000);
    WwHeartBeatKeeper.getInstance().post();
  }

  private Runnable waitingReceive = new Runnable() {
    @Override
    public void run() {
      Log.i(TAG, "waitingReceive timeout");
      WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
      startReLink();
    }
  };

  /**
   * A non-empty list wins; otherwise the single host set by withHost is used.
   */
  private WwHost getRandomHost() {
    if (hosts == null || hosts.isEmpty()) {
      return host;
    } else {
      return getRandomHost(hosts);
    }
  }

  /**
   * 从host的List里随机取出一个
   */
  private WwHost getRandomHost(List<WwHost> host)
  {
    if(host == null)
      return null;

    if(host.size() == 1)
      return host.get(0);

    // Picks an index in 0..size-1, e.g. size 3 and random 0.7 give index 2.
    return host.get((int)(Math.random() * host.size()));
  }

  /**
   * Returns the current delay, then advances it. Successive calls return 50, 1000, 2000, 4000,
   * 8000, 16000 and 32000. After that, linkDelay reaches 64000 and stays there above the maximum,
   * so every later call returns the capped 45000.
   */
  private int getLinkDelay() {
    int currentDelay = linkDelay;
    if (linkDelay < 1000) {
      linkDelay = 1000;
    } else if (linkDelay > LINK_DELAY_MAX) {
      // do nothing
    } else {
      linkDelay = linkDelay * 2;
    }
    if (currentDelay >= LINK_DELAY_MAX) {
      currentDelay = LINK_DELAY_MAX;
    }

    return currentDelay;
  }

  private void resetLinkDelay() {
    linkDelay = LINK_DELAY_MIN;
  }

  /**
   * Restarts the backoff so the first attempt waits only 50 ms.
   */
  private void startReLink() {
    resetLinkDelay();
    reLink();
  }

  private boolean allowLink() {
    return keepingLink && !pauseReTry;
  }

  private void reLink() {
    if (!allowLink()) {
      Log.w(TAG, "!allowLink,stop: keepLink="+keepingLink+",pauseReTry="+pauseReTry);
      return;
    }

    int nextDelay = getLinkDelay();
    Log.i(TAG, "Next retry in " + nextDelay + "ms");
    HandlerUtils.postDelayed(new Runnable() {
      @Override
      public void run() {
        doLink();
      }
    }, nextDelay);
  }

  /**
   * Skips unless the state is DISCONNECTED. When several posted attempts fire, those after a
   * connect has started do nothing.
   */
  private synchronized void doLink() {
    if (!allowLink()) {
      return;
    }
    Log.i(TAG, "doLink");

    int state = WwLinkStatusDispatcher.getInstance().getState();
    if (state != WwLinkStatusChangeListener.STATE_DISCONNECTED) {
      Log.i(TAG, "state=" + state + ", pass operation");
      return;
    }

    // Returning here leaves pauseReTry set, so no further attempts run until a connectivity
    // broadcast or doCheck clears it.
    if (checkNetwork && !hasActiveNetwork(context)) {
      pauseReTry = true;
      Log.w(TAG, "no network! reLink stop");
      return;
    }

    WwHost linkHost = getRandomHost();
    WwSocketThreadController.getInstance().connect(socketLinkCallback, linkHost.host, linkHost.port);
    WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_CONNECTING);
  }


  @Override
  public void onStatusChanged(int newState) {
    // Reacts to its own dispatcher. Success arms the network check and the heartbeat. A drop
    // cancels the heartbeat and schedules the next backoff step without resetting the delay.
    if (newState == WwLinkStatusChangeListener.STATE_CONNECTED) {
      checkNetwork = true;
      resetLinkDelay();
      WwHeartBeatKeeper.getInstance().start();
    } else if (newState == WwLinkStatusChangeListener.STATE_DISCONNECTED) {
      WwHeartBeatKeeper.getInstance().stop();
      reLink();
    }
  }

  private void register() {
    // register networkStatusChangedListener
    WwLinkStatusDispatcher.getInstance().addLinkStatusChangeListener(this);

    // register broadcastReceiver
    IntentFilter filter=new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    context.registerReceiver(connectionReceiver, filter);
  }

  private void unregister() {
    context.unregisterReceiver(connectionReceiver);
  }

  /**
   * Any connectivity change first forces DISCONNECTED, which through onStatusChanged stops the
   * heartbeat and may schedule an attempt. Then, with a network present, the pause is lifted and
   * backoff restarts; otherwise retries pause.
   */
  private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);

      if (hasActiveNetwork(context)) {
        pauseReTry = false;
        boolean isWifiConn = isWifiConnected(context);
        Log.i(TAG, "network connectivity changed , " +  (isWifiConn ? "wifi" : "mobile"));
        startReLink();
      } else {
        pauseReTry = true;
        Log.i(TAG, "network connectivity changed , none");
      }
    }
  };

  public static boolean isWifiConnected(Context context){
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return mWifi != null && mWifi.isConnected();
  }

  /**
   * False when the service is missing or no active network is both available and connected.
   */
  public static boolean hasActiveNetwork(Context context){
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (null == connectivityManager) {
      return false;
    }

    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return null != info && info.isAvailable() && info.isConnected();
  }

  /**
   * Requires the dispatcher state to be CONNECTED and the socket controller to report active.
   */
  public boolean isActive() {
    return WwLinkStatusDispatcher.getInstance().getState() == WwLinkStatusChangeListener.STATE_CONNECTED
            && WwSocketThreadController.getInstance().isActive();
  }
}
