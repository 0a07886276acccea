/*
 * Runs a heartbeat loop on the shared handler. Every 15 seconds a frame is sent, the next send is
 * scheduled, and the link is reported disconnected if nothing arrived for over 20 seconds. start
 * arms the loop, stop cancels it, and post sends at once while restarting the wait. The
 * constructor maps decoder id 0 to one shared marker object.
 */
package com.quararen.core;

import com.braberex.socket.control.HandlerUtils;
import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * 协议心跳与链接状态检测
 */
public class WwHeartBeatKeeper {
  private static final String TAG = "WwSocketHeart";
  /**
   * 20秒未收到消息, 判定为连接丢失
   */
  private static final int RECEIVE_TIME_OUT = 20 * 1000;

  private static volatile WwHeartBeatKeeper instance;

  private Object object = new Object();
  /**
   * Double-checked lazy creation. The field is volatile.
   */
  public static WwHeartBeatKeeper getInstance() {
    if (instance == null) {
      synchronized (WwHeartBeatKeeper.class){
        if (instance == null) {
          instance = new WwHeartBeatKeeper();
        }
      }
    }
    return instance;
  }

  public WwHeartBeatKeeper() {
    WwSocketThreadController.getInstance().addDecoder(0, new WwSocketThreadController.Decoder() {
      @Override
      public Object decode(byte[] data) throws IOException {
        return object;
      }
    });
  }

  public void onCheck(){
    checkLastReceived();
  }

  private void checkLastReceived(){
    long lastReceivedTime = WwSocketThreadController.getInstance().getLastReceived();
    // For example, a last receive at 0 and a check at 21000 ms gives 21000 > 20000, so
    // DISCONNECTED is dispatched. The dispatcher ignores it if the state is already disconnected.
    if (System.currentTimeMillis() - lastReceivedTime > RECEIVE_TIME_OUT) {
      Log.w(TAG, "lastReceived more than " + RECEIVE_TIME_OUT + ", link should be lost");
      WwLinkStatusDispatcher.getInstance().onStateChange(WwLinkStatusChangeListener.STATE_DISCONNECTED);
    }
  }

  private void scheduleHeartBeat() {
    // Removing first keeps at most one send pending.
    HandlerUtils.removeCallbacks(sendHeartBeat);
    HandlerUtils.postDelayed(sendHeartBeat, 15000);
  }

  public void start(){
    HandlerUtils.removeCallbacks(sendHeartBeat);
    scheduleHeartBeat();
  }

  public void stop(){
    HandlerUtils.removeCallbacks(sendHeartBeat);
  }

  public void post() {
    sendHeartBeat.run();
  }

  private Runnable sendHeartBeat = new Runnable() {
    @Override
    public void run() {
      Log.v(TAG, "sendHeartBeat");
      // The frame is a big-endian length of 12 followed by 12 zero bytes, 16 bytes in total.
      ByteBuf byteBuf = Unpooled.buffer(4 + 12).order(ByteOrder.BIG_ENDIAN);
      byteBuf.writeInt(12);
      byteBuf.writeZero(12);
      WwSocketThreadController.getInstance().send(byteBuf);
      scheduleHeartBeat();
      getInstance().onCheck();
    }
  };
}
