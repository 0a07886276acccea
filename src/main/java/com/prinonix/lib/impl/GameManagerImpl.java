/*
 * Runs one claw game session per room for this client, as a lazily created singleton. enterRoom
 * registers the instance for socket messages, sends join messages and takes the room's state.
 * requestStartGame gets an order over HTTP, either directly or by polling createOrder, and
 * formalStart starts a 30-second play countdown. When the claw drops or that countdown ends,
 * waitResult polls checkResult each second until the stage is GameOver; an 8-second confirm
 * countdown then leads to endGame. gameStatus tracks this client's own session while isPlayer is
 * true, gameState follows the room from RoomData messages (read only by spectators), and every
 * outcome reaches registered callbacks through the post methods.
 */
package com.prinonix.lib.impl;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.proto.gateway.ClawResult;
import com.prinonix.lib.proto.gateway.RoomData;
import com.prinonix.lib.proto.gateway.RoomJoinReq;
import com.prinonix.lib.proto.gateway.RoomJoinUp;
import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.WwGameStartBean;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwClawResultMessage;
import com.prinonix.lib.sdk.constants.CatchStatus;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.prinonix.lib.sdk.constants.GameStage;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.CountDownConfirmCallback;
import com.prinonix.lib.sdk.game.CountDownPlayCallback;
import com.prinonix.lib.sdk.game.GameResultCallback;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.util.SocketUtil;
import com.prinonix.lib.util.convert.BeanConvertUtil;
import com.prinonix.lib.util.convert.OpenConvertUtil;
import com.braberex.socket.control.HandlerUtils;
import com.quararen.core.WwMethodHandler;
import com.quararen.core.WwSocketConManager;
import com.quararen.core.WwSocketThreadController;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameManagerImpl implements WwGameManager {

     /**
      * Play window in milliseconds (30 000); callbacks receive it through onStartTick before the
      * first tick arrives.
      */
     private static final int PLAY_COUNT_DOWN = 30 * 1000;
     /**
      * Confirm window in milliseconds (8 000), started once checkResult sees GameOver; when it
      * runs out, endGame closes the session.
      */
     private static final int CONFIRM_COUNT_DOWN = 8 * 1000;
     private static GameManagerImpl unique = null;
     private WwRoom roomInfo;
     private WwGameStartBean gameStartBean;
     private CountDownTimer playCountDownTimer;
     private CountDownTimer createOrderTimer;

     private List<GameStatusListener> statusListeners = null;
     private List<MessageCallback> messageCallbacks = null;
     private List<GameResultCallback> gameResultCallbacks =null;
     private List<CountDownPlayCallback> countDownPlayCallbacks=null;
     private List<CountDownConfirmCallback> countDownConfirmCallbacks=null;

     /**
      * Room-wide phase, read from the room bean on enter and from socket messages afterwards;
      * endGame resets it to Idle.
      */
     private GameState gameState = GameState.Idle;
     /**
      * This client's own phase, moved through Playing, Waiting, Confirm and Over by formalStart,
      * waitResult, confirmGame and endGame.
      */
     private GameStatus gameStatus = GameStatus.Idle;
     /**
      * Last catch outcome taken from a ClawResult message; isCatchSuccess reports it only to
      * spectators.
      */
     private CatchStatus catchStatus;
     /**
      * True from formalStart until endGame; while set, RoomData messages are ignored and isPlaying
      * and isGameOnline read gameStatus instead of gameState.
      */
     private boolean isPlayer = false;
     /**
      * 0 means no room: requestStartGame and gameRelease then post error 104, and sendEnterRoomMsg
      * sends nothing.
      */
     private int roomId = 0;

     private GameManagerImpl(){
          // Copy-on-write lists iterate over a snapshot, so a callback may register or unregister
          // itself while a post method is looping, without a ConcurrentModificationException.
          statusListeners =new CopyOnWriteArrayList<>();
          messageCallbacks =new CopyOnWriteArrayList<>();
          gameResultCallbacks =new CopyOnWriteArrayList<>();
          countDownPlayCallbacks =new CopyOnWriteArrayList<>();
          countDownConfirmCallbacks =new CopyOnWriteArrayList<>();
     }

     public static GameManagerImpl getInstance() {
          // Locks on the class for every call, so concurrent first calls still produce a single
          // instance.
          synchronized (GameManagerImpl.class) {
               if (unique == null) {
                    unique = new GameManagerImpl();
               }
               return unique;
          }
     }

     @Override
     public WwRoom getCurrentRoom() {
          return roomInfo;
     }



     int getRoomId() {
          return roomId;
     }

     /**
      * Null until startGame or createOrder supplies a bean; OperateManagerImpl needs it to be
      * non-empty before it sends any control.
      */
     String getOrderId() {
         return gameStartBean !=null? gameStartBean.getOrderId():null;
     }

     @Override
     public void enterRoom(WwRoom roomInfo) {
          // Entering the same room again skips re-registering the socket handler, but the join
          // messages, the viewer timer and the state below are refreshed on every call.
          if (roomId != roomInfo.getId()) {
               this.roomInfo = roomInfo;
               roomId = roomInfo.getId();
               addEnterRoomHandler();
          }
          RoomManagerImpl.getInstance().setRoomInfo(roomInfo);
          DanmakuManagerImpl.getInstance().enterRoom(roomId);
          if (WwSocketConManager.getInstance() != null) {
               WwSocketConManager.getInstance().doCheck();
          }
          // Sends RoomJoinReq now; startTrueJoinRoom follows it with RoomJoinUp two seconds later.
          sendEnterRoomMsg(true);
          startTrueJoinRoom();
          RoomManagerImpl.getInstance().startRequestViewerTimer(10);

          // gameStatus is taken from the room only when the room's current user is this user, so a
          // returning player sees Playing for a room that is still in a playing state.
          gameState = GameState.valueOf(roomInfo.getState());
          if (roomInfo.getUser() != null
                  && roomInfo.getUser().getWUid() == WwUserManagerImpl.getInstance().getUid()) {
               gameStatus =gameState.isPlayingState()?GameStatus.Playing:GameStatus.Idle;
          }

          for (GameStatusListener listener : statusListeners) {
               listener.onStageChange(gameState);
          }
     }

     private void addEnterRoomHandler() {
          // Removing first keeps a single registration when moving to another room, because the
          // handler is bound to the room id.
          WwSocketThreadController.getInstance().removeCallHandler(this);
          WwSocketThreadController.getInstance().addCallHandler(this, roomId);
     }

     private void sendEnterRoomMsg(boolean isJoin) {
          if (roomId > 0) {
               LogUtil.i("enterRoom: " + roomId);
               SocketUtil.send(isJoin ? new RoomJoinReq.Builder().roomId(roomId).build() : new RoomJoinUp.Builder().roomId(roomId).build());
          }
     }

     private void startTrueJoinRoom() {
          // Cancelling any pending post first means repeated enterRoom calls leave only one
          // delayed RoomJoinUp, sent two seconds after the last call.
          HandlerUtils.removeCallbacks(trueJoinRoom);
          HandlerUtils.postDelayed(trueJoinRoom, 2 * 1000L);
     }

     private Runnable trueJoinRoom = new Runnable() {
          @Override
          public void run() {
               sendEnterRoomMsg(false);
          }
     };

     @Override
     public void exitRoom() {
          // Must run first, because it reads isPlayer, gameStatus, roomId and the order id, all of
          // which are cleared below; the claw click and the release read roomId and the order id
          // at the moment of the call.
          releaseRoomMachine();
          stopPlayTimer();
          stopCreateOrderTimer();
          stopCheckResultTimer();
          RoomManagerImpl.getInstance().cancelRequestViewerTimer();
          WwSocketThreadController.getInstance().removeCallHandler(this);
          DanmakuManagerImpl.getInstance().exitRoom();
          LogUtil.i("exitRoom: " + roomId);
          isPlayer = false;
          roomInfo = null;
          roomId = 0;
          // Both are null after exit. isWaiting, isPlaying, isGameOnline and getPlayerUserInfo
          // check for null.
          gameStatus = null;
          gameState = null;
          gameStartBean = null;
          catchStatus = CatchStatus.UnCatch;
     }

     private void releaseRoomMachine() {
          // Only the player holds the machine. A waiting session is released over HTTP; a playing
          // one is ended with a final Claw click with isfinish true, which does not start result
          // polling.
          if (isPlayer()) {
               stopConfirmTimer();
               if (isWaiting()) {
                    gameRelease();
               } else if (isPlaying()) {
                    OperateManagerImpl.getInstance().click(GameOperate.Claw, true);
               }
          }
     }

     @Override
     public void requestStartGame() {
          if (roomId <= 0) {
               postGameErrorMessage(104, "没有操作权限");
          } else {
               // Stops a confirm countdown left over from the previous round, so it cannot end the
               // new game.
               stopConfirmTimer();
               HttpUtil.startGame(roomId, 0,System.currentTimeMillis(), new ResultCallback<WwGameStartBean>() {
                    @Override
                    protected void onSuccess(WwGameStartBean bean) {
                         gameStartBean = bean;
                         // An order id in the reply starts play at once. An empty one means the
                         // order is not ready yet, so createOrder is polled instead.
                         if (!TextUtils.isEmpty(gameStartBean.getOrderId())) {
                              formalStart();
                         } else {
                              startCreateOrderTimer();
                         }
                    }

                    @Override
                    protected void onError(int code, Throwable e) {
                         super.onError(code, e);
                         // Code 1 is reported as -6001; any other code is passed through with the
                         // exception's message.
                         if (code == 1) {
                              postGameErrorMessage(-6001, "等待其他玩家上机");
                         } else {
                              postGameErrorMessage(code, e.getMessage());
                         }
                    }
               });
          }
     }

     private void startCreateOrderTimer() {
          // Cancelling and nulling first forces a new timer, so each call restarts the five-second
          // window.
          stopCreateOrderTimer();
          if (createOrderTimer == null) {
               // Calls createOrder on each tick, about once a second for five seconds; onFinish is
               // empty, so polling simply stops after the window.
               createOrderTimer = new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                         createOrder();
                    }

                    @Override
                    public void onFinish() {

                    }
               };
          }
          createOrderTimer.start();
     }

     private void createOrder() {
          HttpUtil.createOrder(roomId, new ResultCallback<WwGameStartBean>() {
               @Override
               protected void onSuccess(WwGameStartBean bean) {
                    // A null bean means the session has been cleared, for example by exitRoom, so
                    // a late reply is dropped.
                    if (gameStartBean == null) {
                         return;
                    }
                    // A reply is taken when no order is held yet, when it carries a different
                    // order, or when not playing, and only if it has an order id. Example: held
                    // order empty, reply order X → timer stopped, bean replaced, formalStart. Held
                    // X, reply X, already playing → ignored, so later ticks do not restart the
                    // play timer.
                    if ((TextUtils.isEmpty(gameStartBean.getOrderId())
                            || !TextUtils.equals(gameStartBean.getOrderId(), bean.getOrderId()))
                            || !isPlaying()) {
                         if (!TextUtils.isEmpty(bean.getOrderId())) {
                              stopCreateOrderTimer();
                              gameStartBean = bean;
                              formalStart();
                         }
                    }
               }
          });
     }

     private void stopCreateOrderTimer() {
          if (createOrderTimer != null) {
               createOrderTimer.cancel();
               createOrderTimer = null;
          }
     }

     private void formalStart(){
          // Sets player mode before notifying, so listeners that query isPlaying or getPushUrl
          // inside onStatusChange see the new state.
          gameStatus = GameStatus.Playing;
          isPlayer = true;
          LogUtil.d("startGame : isPlayer:"+isPlayer+"  gameStatus:"+gameStatus);
          postGameStatusChange();
          startPlayTimer();
     }

     private void startPlayTimer() {
          // Stop-then-create always builds a new 30-second timer; onStartTick is sent before
          // start, so callbacks know the total before the first onPlayTick.
          stopPlayTimer();
          if(playCountDownTimer==null){
               playCountDownTimer=new CountDownTimer(PLAY_COUNT_DOWN,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                         postOnPlayTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                         // Reports a final zero tick, then waits for the result as if the claw had
                         // been dropped.
                         postOnPlayTick(0);
                         waitResult();
                    }
               };
          }
          for (CountDownPlayCallback callback : countDownPlayCallbacks) {
               callback.onStartTick(PLAY_COUNT_DOWN);
          }
          playCountDownTimer.start();
     }

     private void stopPlayTimer(){
          if(playCountDownTimer!=null){
               playCountDownTimer.cancel();
               playCountDownTimer=null;
          }
     }
     private Timer timer;
     /**
      * Number of result checks in the current polling run; both start and stop reset it to 0.
      */
     private volatile int requestCount=0;
     private Runnable checkResultRunnable = new Runnable() {
          @Override
          public void run() {
               // Allows 30 checks (counts 0 to 29) about a second apart; the 31st run ends the
               // game with error 103, so a result has roughly 30 seconds to arrive.
               if (requestCount++ < 30) {
                   checkResult();
               } else {
                    stopCheckResultTimer();
                    endGame();
                    postGameErrorMessage(103, "check clawResult timeout");
               }
          }
     };

     private void startCheckResultTimer() {
          requestCount=0;
          stopCheckResultTimer();
          // A java.util.Timer fires on its own thread with no initial delay; each tick posts the
          // runnable through HandlerUtils, so checkResult does not run on the timer thread.
          timer = new Timer();
          timer.scheduleAtFixedRate(new TimerTask() {
               @Override
               public void run() {
                    HandlerUtils.post(checkResultRunnable);
               }
          }, 0, 1000);
     }

     private void stopCheckResultTimer() {
          if (timer != null) {
               timer.cancel();
               timer.purge();
          }
          // Also drops a tick that has been posted but not yet run, so no check follows a stop.
          HandlerUtils.removeCallbacks(checkResultRunnable);
          requestCount=0;
     }

     private void checkResult() {
        // Without a start bean there is no order to check, so error 102 ends the session.
        if (gameStartBean == null) {
             stopCheckResultTimer();
             endGame();
             postGameErrorMessage(102, "check clawResult err: not start");
        } else {
             HttpUtil.checkResult(roomId, gameStartBean.getOrderId(),System.currentTimeMillis(), new ResultCallback<WwGameResult>() {
                  @Override
                  protected void onSuccess(WwGameResult result) {
                       GameStage state = GameStage.valueOf(result.getStage());
                       // Other stages are ignored and the next tick asks again. On GameOver,
                       // polling stops, the result is posted, the 8-second confirm countdown
                       // starts, and then the status moves to Confirm.
                       if (state == GameStage.GameOver) {
                            stopCheckResultTimer();
                            postGameResult(result);
                            startConfirmTimer();
                            confirmGame();
                       }
                  }
             });
        }
     }

     private void startConfirmTimer() {
          // Builds a new 8-second timer on each call; if it finishes without being stopped,
          // endGame closes the session.
          stopConfirmTimer();
          if(confirmTimer==null){
               confirmTimer=new CountDownTimer(CONFIRM_COUNT_DOWN,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                         postOnConfirmTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                         postOnConfirmTick(0);
                         endGame();
                    }
               };
          }
          for (CountDownConfirmCallback callback : countDownConfirmCallbacks) {
               callback.onStartConfirmTick(CONFIRM_COUNT_DOWN);
          }
          confirmTimer.start();
     }

     private void stopConfirmTimer(){
          if(confirmTimer!=null){
               confirmTimer.cancel();
                confirmTimer=null;
          }
     }

     private CountDownTimer confirmTimer=null;

     /**
      * Package-private so that OperateManagerImpl can call it after a successful non-final Claw
      * click; the play timer's onFinish calls it as well. The Waiting check makes a second call do
      * nothing, so polling starts only once per round.
      */
     void waitResult() {
          stopPlayTimer();
          if(gameStatus!=GameStatus.Waiting){
               gameStatus = GameStatus.Waiting;
               isPlayer = true;
               LogUtil.d("waitResult : isPlayer:"+isPlayer+"  gameStatus:"+gameStatus);
               postGameStatusChange();
               startCheckResultTimer();
          }
     }
     private void confirmGame(){
          // Guarded so that a repeated call does not notify listeners twice.
          if(gameStatus!=GameStatus.Confirm){
              gameStatus=GameStatus.Confirm;
              isPlayer=true;
              postGameStatusChange();
          }
     }

     private void endGame(){
          // Stops all three timers, whichever path calls it; the Over guard notifies listeners
          // only once even when the timeout, error and confirm paths each reach here.
          stopConfirmTimer();
          stopPlayTimer();
          stopCheckResultTimer();
          if(gameStatus!=GameStatus.Over){
               gameStatus=GameStatus.Over;
               // Also returns the room phase to Idle and leaves player mode, so later RoomData
               // messages are handled again.
               gameState=GameState.Idle;
               isPlayer=false;
               postGameStatusChange();
          }
     }


     //player
     @Override
     public UserInfoProvider.UserInfo getPlayerUserInfo() {
          // Returns the room's user only while the room phase is a playing one, and null
          // otherwise, including after exitRoom.
          return getCurrentRoom() != null && gameState != null && gameState.isPlayingState()
                  ? getCurrentRoom().getUser() : null;
     }
     @Override
     public String getPushUrl(){
          // Returns an empty string, not null, when this client is not the player or holds no
          // start bean.
          return  isPlayer()&&gameStartBean!=null?gameStartBean.getPushUrl():"";
     }


     @Override
     public boolean isPlaying() {
          // A player relies on its own session status; a spectator compares the room phase's
          // numeric state with Playing, so any later phase also counts as playing.
          if (isPlayer) {
               return gameStatus==GameStatus.Playing;
          } else {
               return gameState != null && gameState.getState() >= GameState.Playing.getState();
          }
     }

     @Override
     public boolean isWaiting() {
          return gameStatus!=null&&gameStatus==GameStatus.Waiting;
     }

     @Override
     public boolean isPlayer() {
          return isPlayer;
     }

     @Override
     public boolean isGameOnline() {
          if (isPlayer) {
               return gameStatus ==null?false:gameStatus.isPlayingStatus();
          } else {
               return gameState ==null?false:gameState.isPlayingState();
          }
     }

     @Override
     public boolean isCatchSuccess() {
          // Only spectators get a catch result here; catchStatus is updated during this client's
          // own game too, but a player always gets false.
          return !isPlayer() && catchStatus == CatchStatus.Catch;
     }

     @Override
     public void requestEndGame() {
          // Allowed for the player or when the status is Idle. The release request is sent and
          // endGame runs at once, without waiting for the reply; after exitRoom the status is
          // null, so a non-player's call does nothing.
          if(isPlayer()||gameStatus == GameStatus.Idle) {
               gameRelease();
               endGame();
          }
     }

     private void gameRelease(){
          if (roomId <= 0) {
               postGameErrorMessage(104, "没有操作权限");
          } else {
               HttpUtil.gameRelease(roomId,System.currentTimeMillis(), new ResultCallback() {
                    @Override
                    protected void onSuccess(Object data) {

                    }
               });
          }
     }

     /**
      * Marked for WwSocketThreadController dispatch; addEnterRoomHandler registers this instance
      * for the current room.
      */
     @WwMethodHandler
     public void onMessage(RoomData data) {
          LogUtil.d("onMessage:" + data);
          // Room updates are ignored while this client is the player, before any room is entered,
          // and for other rooms.
          if (isPlayer||roomInfo == null||data.rid!=roomInfo.getId()) {
               return;
          }
          postMessage(OpenConvertUtil.roomDataToMessage(data));
          GameState ogState = gameState;
          GameState ngState = GameState.valueOf(data.state);
          roomId=data.rid;
          roomInfo.setState(data.state);
          // Stream player and user are copied only for states above 2; at lower states the room
          // bean keeps its previous values.
          if(data.state>2) {
               roomInfo.setStreamPlayer(data.streamPlayer);
               roomInfo.setUser(BeanConvertUtil.fromUser(data.user));
          }
          gameState=ngState;
          // A stage change is posted only when the phase differs from the previous one, so
          // repeated identical updates stay silent.
          if((data.state<=2||
                  data.user==null||data.user.uid!=WwUserManagerImpl.getInstance().getUid()||
                  !isPlayer())&&ogState!=ngState) {
               postGameStateChange();
          }
     }

     @WwMethodHandler
     public void onMessage(ClawResult result) {
          LogUtil.d("onMessage:" + result);
          // Stored before the player check, so the last outcome is kept even during this client's
          // own game.
          catchStatus = CatchStatus.valueOf(result.status);
          // The player gets its result from checkResult polling, so this message is not forwarded
          // to callbacks.
          if (isPlayer) {
             return;
          }
          postGameResult(OpenConvertUtil.clawResultConvert(result));
          // Spectators see the room move to the Result phase after the result has been posted.
          gameState = GameState.Result;
          postGameStateChange();
     }

     ///////////////////////////////////
     // ----- callback dispatch
     //////////////////////////////////
     private void postOnPlayTick(long millis){
          for (CountDownPlayCallback callback : countDownPlayCallbacks) {
               callback.onPlayTick(millis);
          }
     }
     private void postOnConfirmTick(long millis){
          for (CountDownConfirmCallback callback : countDownConfirmCallbacks) {
               callback.onConfirmTick(millis);
          }
     }
     /**
      * Status and stage go to separate methods on the same listeners: status is this client's
      * session, stage is the room phase.
      */
     private void postGameStatusChange() {
          for (GameStatusListener listener : statusListeners) {
               listener.onStatusChange(gameStatus);
          }
     }
     private void postGameStateChange() {
          for (GameStatusListener listener : statusListeners) {
               listener.onStageChange(gameState);
          }
     }

     /**
      * Package-private so that OperateManagerImpl can report error 104 through the same listeners.
      */
     void postGameErrorMessage(int code, String message) {
          for (GameStatusListener listener : statusListeners) {
               listener.onErr(code, message);
          }
     }

     void postMessage(BaseMessage message) {
          for (MessageCallback callback : messageCallbacks) {
               callback.revMessage(message);
          }
     }


     private void postGameResult(WwGameResult result) {
          for (GameResultCallback callback : gameResultCallbacks) {
               callback.onCatchResult(result);
          }
     }

     /**
      * Socket claw results for spectators go to onClawResult, while the player's polled result
      * goes to onCatchResult.
      */
     private void postGameResult(WwClawResultMessage message) {
          for (GameResultCallback callback : gameResultCallbacks) {
               callback.onClawResult(message);
          }
     }

    @Override
    public void regist(GameStatusListener l, boolean isAddListener) {
          // The list allows duplicates: adding the same listener twice delivers each event twice,
          // and remove drops one occurrence.
          if(isAddListener){
               statusListeners.add(l);
          }else {
               statusListeners.remove(l);
          }
    }

    /**
     * Room messages (room data here, chat and notices from DanmakuManagerImpl) go to these
     * callbacks; registered through WwDanmakuManager.regist.
     */
    void regist(MessageCallback callback, boolean isRegister) {
          if(isRegister){
               messageCallbacks.add(callback);
          }else{
               messageCallbacks.remove(callback);
          }
    }

    @Override
    public void regist(GameResultCallback callback, boolean isRegister) {
          if(isRegister){
               gameResultCallbacks.add(callback);
          }else{
               gameResultCallbacks.remove(callback);
          }
    }

    @Override
    public void regist(CountDownPlayCallback callback, boolean isRegister) {
          if(isRegister){
               countDownPlayCallbacks.add(callback);
          }else{
               countDownPlayCallbacks.remove(callback);
          }

    }

    @Override
    public void regist(CountDownConfirmCallback callback, boolean isRegister) {
          if(isRegister){
               countDownConfirmCallbacks.add(callback);
          }else{
               countDownConfirmCallbacks.remove(callback);
          }

    }

}
