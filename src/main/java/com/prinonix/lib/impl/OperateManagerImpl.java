/*
 * Sends the player's machine controls over HTTP for the room and order held by GameManagerImpl,
 * and posts error 104 instead when either is missing. Each request carries a step number from a
 * shared counter: click and pressDown take a new step, while pressUp and pressCancel reuse the
 * current one, so they match the press before them. pressEnd chooses release or cancel by how long
 * the press lasted, and a successful non-final Claw click hands control to
 * GameManagerImpl.waitResult.
 */
package com.prinonix.lib.impl;

import android.text.TextUtils;

import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.prinonix.lib.sdk.operate.WwOperateManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class OperateManagerImpl implements WwOperateManager {
     private static OperateManagerImpl unique;
     /**
      * The counter only grows; nothing in this class resets it, so step numbers keep rising across
      * games.
      */
     private AtomicInteger index = new AtomicInteger(0);
     /**
      * Time of the last pressDown that was sent; stays 0 until then.
      */
     private long lastTouchTime = 0;

     private OperateManagerImpl() {
     }

     public static OperateManagerImpl getInstance() {
          synchronized (OperateManagerImpl.class) {
               if (unique == null) {
                    unique = new OperateManagerImpl();
               }
               return unique;
          }
     }

     private int nextStep() {
         return index.incrementAndGet();
     }

     private int thisStep() {
          return index.get();
     }


     @Override
     public void click(GameOperate operate) {
          click(operate, false);
     }

     @Override
     public void click(GameOperate operate, boolean isfinish) {
          if (!isParamsAvalible()) {
               GameManagerImpl.getInstance().postGameErrorMessage(104, "没有操作权限");
          } else {
               HttpUtil.gameClick(getRoomId(), getOrderId(), nextStep(), operate.getDirect(), isfinish ? 1 : 0,System.currentTimeMillis(),new ResultCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                         // A finishing click, such as the one sent by releaseRoomMachine, does not
                         // start result polling.
                         if (!isfinish && operate == GameOperate.Claw) {
                             GameManagerImpl.getInstance().waitResult();
                         }
                    }
               });
          }
     }

     @Override
     public void pressDown(GameOperate operate) {
          if (!isParamsAvalible()) {
               GameManagerImpl.getInstance().postGameErrorMessage(104, "没有操作权限");
          } else {
               // Recorded only when the press is actually sent.
               lastTouchTime = System.currentTimeMillis();
               HttpUtil.pressDown(getRoomId(), getOrderId(), nextStep(), operate.getDirect(),System.currentTimeMillis(),new ResultCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
               });
          }
     }

     @Override
     public void pressEnd(GameOperate operate) {
        // A press held for more than 150 ms is released, a shorter one is cancelled. Example: down
        // at 1000, end at 1100 → 100 ms → pressCancel; end at 1200 → pressUp. With no earlier
        // pressDown, lastTouchTime is 0, so the gap is large and pressUp is chosen.
        if(System.currentTimeMillis()-lastTouchTime>150){
             pressUp(operate);
        }else {
             pressCancel(operate);
        }
     }

     private void pressUp(GameOperate operate) {
          if (!isParamsAvalible()) {
               GameManagerImpl.getInstance().postGameErrorMessage(104, "没有操作权限");
          } else {
               // Uses thisStep, not nextStep, so the release carries the same step as the
               // pressDown before it.
               HttpUtil.pressUp(getRoomId(), getOrderId(), thisStep(), operate.getDirect(),System.currentTimeMillis(),new ResultCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
               });
          }
     }
     private void pressCancel(GameOperate operate) {
          if (!isParamsAvalible()) {
               GameManagerImpl.getInstance().postGameErrorMessage(104, "没有操作权限");
          } else {
               HttpUtil.pressCancel(getRoomId(), getOrderId(), thisStep(), operate.getDirect(),System.currentTimeMillis(),new ResultCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
               });
          }
     }

     private boolean isParamsAvalible(){
         // Needs both a room above 0 and a non-empty order id, so controls are refused before an
         // order exists and after exitRoom.
         return  getRoomId()>0&&!TextUtils.isEmpty(getOrderId());
     }
     private int getRoomId(){return  GameManagerImpl.getInstance().getRoomId();}
     private String getOrderId(){return GameManagerImpl.getInstance().getOrderId();}
}
