/*
 * Runs a live room screen where a user watches a machine's video, plays a game on it, chats over a
 * danmaku overlay and shares the room. setViewData registers the danmaku, result and status
 * callbacks with the WawaClient managers, enters the room and starts the video; onDestroy
 * unregisters the same instances and exits the room. Game status drives the operate panel, the
 * countdown, page swiping and an optional voice stream, while camera statuses drive the cover
 * image and the camera button. The livePageShown flag connects page swiping to result handling:
 * other players' claw results are only shown on the live page.
 */
package com.braralor.cn.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import com.oblatix.rtmppublisher.EZRtmpPublisher;
import com.braberex.socket.control.ConnectionManager;
import com.braberex.socket.control.StateListener;
import com.dalletec.frame.util.DensityUtil;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.dalletec.frame.util.TimeUtils;
import com.dalletec.frame.widget.dialog.CustomDialog;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwChatMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwClawResultMessage;
import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.prinonix.lib.sdk.game.GameResultCallback;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.sdk.widget.CameraStatusListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.share.ShareContent;
import com.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.config.AppPreferences;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.databinding.ActivityLiveBinding;
import com.braralor.cn.model.Sentinel;
import com.braralor.cn.model.CounterHolder;
import com.braralor.cn.model.CodeHolder;
import com.braralor.cn.model.IndexHolder;
import com.braralor.cn.manager.LiveTaskManager;
import com.braralor.cn.models.DanmakuModel;
import com.braralor.cn.models.config.ShareInfo;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.share.ShareBottomView;
import com.braralor.cn.share.ShareContentBuilder;
import com.braralor.cn.share.ShareReporter;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.dialog.ResultDialog;
import com.braralor.cn.ui.dialog.ConfirmDialogs;
import com.braralor.cn.ui.dialog.UserCardDialog;
import com.braralor.cn.ui.fragment.DollFragment;
import com.braralor.cn.ui.gameend.GameEndActivity;
import com.braralor.cn.ui.live.audio.AudioPlayer;
import com.braralor.cn.ui.live.gameresult.GameResultFailedDialog;
import com.braralor.cn.ui.live.gameresult.GameResultSuccessDialog;
import com.braralor.cn.ui.live.gameresult.ResultCallback2;
import com.braralor.cn.ui.live.livebottom.LiveBottomView;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.nim.ImMessageDialog;
import com.braralor.cn.util.ImMessageNotifier;
import com.braralor.cn.util.LiveRoomEnter;
import com.dalletec.frame.callback.Callback;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.util.event.DollPageEvent;
import com.braralor.cn.l.model.UserHolder;
import com.braralor.cn.util.event.SwitchEnableEvent;
import com.braralor.cn.widget.PageSwitchLayout;
import com.braralor.cn.widget.input.InputPresenter;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.event.EventNetworkChange;
import com.cymevio.base.mvp.BaseMvpActivity;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import common.log.util.LogUtil2;
import app.permission.PermissionListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间界面
 */
public class LiveActivity extends BaseMvpActivity<LivePresenter, ActivityLiveBinding> implements LiveContract.View2 {
    private static final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Created in setViewData and set as the touch listener of pageSwitchLayout; it stays null
     * until then, which is why resetTouchHelper checks it.
     */
    SwipeGestureHandler pageTouchHelper;
    private DollFragment dollFragment;
    private InputPresenter inputPresenter;
    /**
     * Last value handed to the input presenter by onInputFlowShown.
     */
    private boolean inputShown;
    /**
     * Spectator popups for other players' claw results, created on first use and reused;
     * dismissPopupsRunnable closes them 2 seconds after they are shown.
     */
    private ResultDialog failPopup;
    private ResultDialog successPopup;
    /**
     * Result dialogs for this user's own game, created on first use and reused; their buttons
     * report to resultActionListener.
     */
    private GameResultFailedDialog gameResultFailedDialog;
    private GameResultSuccessDialog gameResultSuccessDialog;
    /**
     * Receives true in onDestroy, before super.onDestroy runs.
     */
    private Callback<Boolean> destroyCallback;
    // claw results of other players are only shown while the live page is in front
    private boolean livePageShown = true;
    /**
     * Starts at Front; onSwitchCameraClick toggles it between Front and Right through
     * switchCamera.
     */
    private CamareDirection cameraDirection = CamareDirection.Front;
    /**
     * Kept in a field so the same instance is passed to regist with true in setViewData and with
     * false in onDestroy.
     */
    private MessageCallback danmakuCallback = this::onDanmakuMessage;
    /**
     * While true, incoming instant messages are not shown as in-room notices. The observer is
     * registered in setViewData and unregistered in onDestroy.
     */
    protected boolean hideImNotify = false;
    protected Observer<List<IMMessage>> imMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (!hideImNotify) {
                ImMessageNotifier.show(LiveActivity.this, messages);
            }
        }
    };
    /**
     * Latest camera status from the video view; switchCamera reads it to decide whether the cover
     * image must hide the front feed.
     */
    private int cameraStatus = 0;
    private CameraStatusListener cameraStatusListener = new CameraStatusListener() {
        @Override
        public void onCameraStatusChange(int status) {
            cameraStatus = status;
            // The camera button slides back to translationX 0 once the right camera or all cameras
            // are ready; onNetworkChange pushes it 40dp out when the network drops.
            if (CameraStatusListener.rightReady(status) || CameraStatusListener.isAllReady(status)) {
                ViewCompat.animate(mBinding.switchCameraButton).translationX(0.0F).setDuration(300L).start();
            }
            // The cover image is only removed once the front feed, or all feeds, can be shown.
            if (CameraStatusListener.frontReady(status) || CameraStatusListener.isAllReady(status)) {
                mBinding.coverImage.setVisibility(View.GONE);
            }
            mBinding.bottomView.setCameraStatus(status);
        }
    };
    /** The player's voice live stream while a game runs. */
    private EZRtmpPublisher publisher;
    /**
     * Maps game status to the UI. Playing, Waiting and Confirm all show the operate panel and lock
     * page swiping, so the player cannot swipe to the doll page mid-game. Idle and Over undo both.
     */
    private GameStatusListener gameStatusListener = new GameStatusListener() {
        @Override
        public void onStatusChange(GameStatus status) {
            switch (status) {
                case Playing:
                    // The stream is opened only when voice live is enabled in the preferences and
                    // none is open yet, so a repeated Playing status does not start a second
                    // publisher.
                    if (AppPreferences.getInstance().isVoiceLiveEnabled() && publisher == null) {
                        publisher = new EZRtmpPublisher(LiveActivity.this,
                                WawaClient.getManager(WwGameManager.class).getPushUrl(), null, null, true);
                        publisher.startPublish();
                    }
                    // Each round starts on the front camera, which also plays the switch sound.
                    switchCamera(CamareDirection.Front);
                    mBinding.operateView.setVisibility(View.VISIBLE);
                    // The countdown starts at 30000 ms, that is 30 seconds, per Playing status.
                    mBinding.countdownView.onTick2(30000L);
                    mBinding.pageSwitchLayout.disableSwitch();
                    if (dollFragment != null) {
                        dollFragment.setLoadingVisibility(View.INVISIBLE);
                    }
                    break;
                case Waiting:
                    mBinding.operateView.setVisibility(View.VISIBLE);
                    mBinding.countdownView.onPause();
                    mBinding.pageSwitchLayout.disableSwitch();
                    if (dollFragment != null) {
                        dollFragment.setLoadingVisibility(View.INVISIBLE);
                    }
                    break;
                case Confirm:
                    mBinding.operateView.setVisibility(View.VISIBLE);
                    mBinding.countdownView.onFinish2();
                    mBinding.pageSwitchLayout.disableSwitch();
                    if (dollFragment != null) {
                        dollFragment.setLoadingVisibility(View.INVISIBLE);
                    }
                    break;
                case Idle:
                case Over:
                    // The stream is released and the field cleared, so the next Playing status can
                    // open a fresh publisher.
                    if (publisher != null) {
                        publisher.release();
                        publisher = null;
                    }
                    // Background music is resumed once a round ends.
                    AudioPlayer.resume();
                    mBinding.operateView.setVisibility(View.GONE);
                    mBinding.countdownView.onFinish2();
                    mBinding.pageSwitchLayout.enableSwitch();
                    if (dollFragment != null) {
                        dollFragment.setLoadingVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        // Maps machine state to the UI. Recycle, OffShelf and Error show the maintenance image and
        // a dialog whose button exits the room. Replenishment only shows its image.
        @Override
        public void onStageChange(GameState state) {
            switch (state) {
                case Recycle:
                case OffShelf:
                case Error:
                    mBinding.maintenanceImage.setImageResource(R.mipmap.pic_maintenance);
                    showMachineBrokenDialog();
                    setMaintenanceVisible(true);
                    break;
                case Replenishment:
                    mBinding.maintenanceImage.setImageResource(R.mipmap.ic_replenishment_bg);
                    setMaintenanceVisible(true);
                    break;
                case Idle:
                    mBinding.operateView.setVisibility(View.GONE);
                    break;
                // A notice naming the current player is added to the danmaku when a game starts on
                // the machine.
                case Playing:
                    mBinding.danmakuView.addDanmaku(
                            DanmakuModel.converOperate(WawaClient.getManager(WwGameManager.class).getPlayerUserInfo()));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErr(int code, String message) {
        }
    };
    private GameResultCallback gameResultCallback = new GameResultCallback() {
        @Override
        public void onClawResult(WwClawResultMessage message) {
            // Handles other players' claw results only. It does nothing for the player themself,
            // while the doll page is shown, once the activity is finishing or destroyed, or when
            // the message is null.
            if (!isFinishing() && !isDestroyed() && livePageShown
                    && message != null && !WawaClient.getManager(WwGameManager.class).isPlayer()) {
                // A miss plays result animation 1 and the fail popup. A catch plays animation 2
                // and the success popup. Any other status is ignored.
                if (message.getStatus() == WwClawResultMessage.RESULT_NOT_CAUGHT) {
                    mBinding.resultAnimView.showResult(1);
                    if (failPopup == null) {
                        failPopup = ResultDialog.createFailed(LiveActivity.this);
                    }
                    if (!failPopup.isDialogShowing()) {
                        failPopup.showDialog();
                        // The dismiss task is only posted when the popup opens. A popup that is
                        // already showing is closed by the task posted earlier, and that task
                        // closes both popups.
                        ThreadUtils.postDelayed(dismissPopupsRunnable, 2000L);
                    }
                    // The danmaku notice is added through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.danmakuView.addDanmaku(DanmakuModel.converFailure(
                                    WawaClient.getManager(WwGameManager.class).getPlayerUserInfo()));
                        }
                    });
                } else if (message.getStatus() == WwClawResultMessage.RESULT_CAUGHT_IN) {
                    mBinding.resultAnimView.showResult(2);
                    if (successPopup == null) {
                        successPopup = ResultDialog.createSucceed(LiveActivity.this);
                    }
                    if (!successPopup.isDialogShowing()) {
                        successPopup.showDialog();
                        ThreadUtils.postDelayed(dismissPopupsRunnable, 2000L);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.danmakuView.addDanmaku(DanmakuModel.converSuccess(
                                    WawaClient.getManager(WwGameManager.class).getPlayerUserInfo()));
                        }
                    });
                }
            }
        }

        // Shows this user's own result. resultType starts at 2, caught. Any state other than
        // RESULT_CAUGHT_IN counts as a failure: it plays the fail sound and sets resultType to 1.
        @Override
        public void onCatchResult(WwGameResult result) {
            // result shown by the result view: 1 = failed, 2 = caught
            int resultType = 2;
            // Lifecycle guard: on API 17 and later the activity's isDestroyed is checked, on older
            // devices the support fragment manager's isDestroyed.
            if (!getActivityHandler().getActivityContext().isFinishing() && (Build.VERSION.SDK_INT >= 17
                    ? !getActivityHandler().getActivityContext().isDestroyed()
                    : !getActivityHandler().getSupportFM().isDestroyed())) {
                if (result.getState() == WwGameResult.RESULT_CAUGHT_IN) {
                    SoundManager.getInstance().play(SoundManager.SoundEffect.CatchSuccess);
                    if (gameResultSuccessDialog == null) {
                        gameResultSuccessDialog = new GameResultSuccessDialog(LiveActivity.this,
                                R.style.ResultDialogStyle, resultActionListener);
                    }
                    if (gameResultSuccessDialog != null && !gameResultSuccessDialog.isDialogShowing()) {
                        gameResultSuccessDialog.showResult(result);
                        gameResultSuccessDialog.showDialog();
                        resultType = 2;
                    }
                } else {
                    SoundManager.getInstance().play(SoundManager.SoundEffect.CatchFail);
                    resultType = 1;
                    if (gameResultFailedDialog == null) {
                        gameResultFailedDialog = new GameResultFailedDialog(LiveActivity.this,
                                R.style.ResultDialogStyle, resultActionListener);
                    }
                    // A dialog already showing keeps its earlier result and is not filled again.
                    if (gameResultFailedDialog != null && !gameResultFailedDialog.isDialogShowing()) {
                        gameResultFailedDialog.showResult(result);
                        gameResultFailedDialog.showDialog();
                    }
                }
                // The result animation plays even when the matching dialog was already open.
                mBinding.resultAnimView.showResult(resultType);
            }
        }
    };
    /**
     * Handles buttons of the result dialogs. Every action except ACTION_AGAIN falls through to
     * requestEndGame, including unknown actions.
     */
    private ResultCallback2 resultActionListener = new ResultCallback2() {
        @Override
        public void onResultAction(int action, WwGameResult result) {
            switch (action) {
                case ACTION_CLOSE:
                    mBinding.bottomView.updateStartState();
                    break;
                // The method returns here rather than breaking, so requestEndGame is skipped. The
                // round is handed to bottomView.toggleGame instead.
                case ACTION_AGAIN:
                    mBinding.bottomView.toggleGame();
                    return;
                case ACTION_SHARE:
                    // Opens the game end screen with this room's id and the result's doll, state
                    // and success data.
                    GameEndActivity.start(LiveActivity.this, presenter.getRoom().getId(),
                            result.getWawa(), result.getState(), result.getWawaSuccess());
                    break;
                case ACTION_TIMEOUT:
                    mBinding.bottomView.updateStartState();
                    break;
                // Moves to the doll page, locks swiping there and opens its catch record tab.
                // Nothing happens while the fragment is missing, but the game is still ended.
                case ACTION_OTHER:
                    if (dollFragment != null) {
                        mBinding.pageSwitchLayout.showSecondPage();
                        mBinding.pageSwitchLayout.disableSwitch();
                        dollFragment.showCatchRecordTab();
                    }
                    break;
                default:
                    break;
            }
            WawaClient.getManager(WwGameManager.class).requestEndGame();
        }
    };
    /**
     * Kept as a field so onDestroy can remove the exact runnable that was posted.
     */
    private Runnable dismissPopupsRunnable = this::dismissClawResultPopups;

    /**
     * Passes the whole room as JSON under "room_info"; the other overload passes only the id under
     * "room_id".
     */
    public static void start(Context context, Room room) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("room_info", JsonUtil.toJson(room));
        context.startActivity(intent);
    }

    public static void start(Context context, int roomId) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("room_id", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void invokeTheme() {
        // The screen stays on for the whole life of the room, since the flag is added to the
        // window before the theme is applied.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.invokeTheme();
    }

    @Override
    protected void initView(View view) {
        setToolbar(null);
        ConnectionManager.getInstance().keepConnection();
        // inputPresenter must be read before initListeners, which calls methods on it directly.
        inputPresenter = mBinding.inputLayout.getPresenter();
        adjustOperateViewScale();
        initListeners();
        registerEventBus(this);
        initDollFragment();
    }

    /**
     * Scales the operate panel to the space left below the video.
     */
    private void adjustOperateViewScale() {
        // Waits for the first layout pass so the video container has a real height, then removes
        // itself so the scaling runs only once.
        mBinding.videoContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding != null) {
                    mBinding.videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mBinding.videoContainer.getHeight();
                    // available is the screen height minus the video height and the status bar,
                    // that is, the space left for the panel.
                    int available = DensityUtil.getScreenHeight() - height
                            - DensityUtil.getStatusBarHeight(getActivityContext(), false);
                    int operateHeight = getResources().getDimensionPixelSize(R.dimen.game_room_operate_height);
                    // Example: with a 600 px panel and 500 px available, 600 > 550, so it shrinks
                    // to 0.9 and moves down 84 px (600 × 0.14). With 700 px available, 600 < 630,
                    // so it grows to 1.1. With 600 px available it is left as is.
                    if (operateHeight > available * 1.1F) {
                        mBinding.operateView.setScaleX(0.9F);
                        mBinding.operateView.setScaleY(0.9F);
                        mBinding.operateView.setTranslationY(operateHeight * 0.14F);
                    } else if (operateHeight < available * 0.9F) {
                        mBinding.operateView.setScaleX(1.1F);
                        mBinding.operateView.setScaleY(1.1F);
                    }
                }
            }
        });
    }

    /**
     * Wires page switching, the bottom bar and the chat input together.
     */
    private void initListeners() {
        mBinding.pageSwitchLayout.setSwitchCallback(new PageSwitchLayout.SwitchCallback() {
            @Override
            public void onSwitched(PageSwitchLayout layout, boolean secondPage) {
                // On the doll page, swiping is locked and livePageShown is cleared, which mutes
                // other players' claw results. A DollPageEvent carrying the room id is posted.
                // Back on the live page, both are restored.
                if (secondPage) {
                    mBinding.pageSwitchLayout.disableSwitch();
                    livePageShown = false;
                    EventBusTop.getDefault().post(new DollPageEvent(presenter.getRoom().getId()));
                } else {
                    mBinding.pageSwitchLayout.enableSwitch();
                    livePageShown = true;
                }
            }
        });
        // The primary bottom button shares the room; the secondary one opens the chat input.
        mBinding.bottomView.setSwitchCallbackEnable(new LiveBottomView.SwitchCallback() {
            @Override
            public void onPrimarySwitch() {
                share();
            }

            @Override
            public void onSecondarySwitch() {
                if (inputPresenter != null) {
                    inputPresenter.showInput();
                }
            }
        });
        mBinding.inputLayout.setShowFlowListener(this::onInputFlowShown);
        // An open input flow forces the live page with swiping allowed. A closed flow locks
        // swiping. The input mask follows the flow's visibility.
        inputPresenter.setFlowListener(new InputPresenter.FlowListener() {
            @Override
            public void onFlowChanged(boolean shown) {
                if (shown) {
                    mBinding.pageSwitchLayout.enableSwitch();
                    mBinding.pageSwitchLayout.showFirstPage();
                } else {
                    mBinding.pageSwitchLayout.disableSwitch();
                }
                mBinding.inputMask.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mBinding.inputLayout.setChatSendListener(inputPresenter.getSendListener());
    }

    /**
     * Makes the input layout visible when the flow opens, but never hides it when the flow closes;
     * the shown flag is then passed to the presenter either way.
     */
    void onInputFlowShown(boolean shown) {
        if (shown) {
            this.inputShown = true;
            mBinding.inputLayout.setVisibility(View.VISIBLE);
        }
        this.inputShown = shown;
        inputPresenter.setFlowShown(this.inputShown);
    }

    /**
     * Sends only non-empty text, trimmed, and clears the field right after the send request,
     * without waiting for onDanmakuSent, whose result is ignored.
     */
    static void sendDanmaku(View view, EditText text) {
        if (!TextUtils.isEmpty(text.getText())) {
            String content = text.getText().toString().trim();
            LogUtil.i(TAG, "editText=" + content);
            WawaClient.getManager(WwDanmakuManager.class).sendDanmakuMsg(content, null, LiveActivity::onDanmakuSent);
            text.setText("");
        }
    }

    static void onDanmakuSent(int code, String message) {
    }

    /**
     * Only chat messages reach the screen; their payload from getMessage is converted and added on
     * the UI thread, and skipped once the binding is null.
     */
    void onDanmakuMessage(BaseMessage message) {
        LogUtil.d(" BaseMessage" + message);
        if (message instanceof WwChatMessage) {
            WwChatMessage chatMessage = (WwChatMessage) message.getMessage();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        mBinding.danmakuView.addDanmaku(DanmakuModel.convert(chatMessage));
                    }
                }
            });
        }
    }

    /**
     * Share content is stamped with the server time. A time string that does not parse opens no
     * dialog. A failed request falls back to the device clock, divided by 1000 to match the
     * seconds unit of the server time.
     */
    private void share() {
        WawaClient.getManager(WwRoomManager.class).requestServerTime(new DataCallback<String>() {
            @Override
            public void onSuccess(String time) {
                try {
                    showShareDialog(Long.valueOf(time.trim()).longValue());
                } catch (Exception e) {
                    // unparsable server time: no share dialog
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                showShareDialog(System.currentTimeMillis() / 1000L);
            }
        });
    }

    @Override
    protected void setViewData(Bundle bundle) {
        // The presenter's room is expected here. Most steps below call getRoom().getId() without a
        // null check.
        mBinding.roomInfoView.setRoomInfo(presenter.getRoom());
        mBinding.bottomView.setRoomInfo(presenter.getRoom());
        pageTouchHelper = new SwipeGestureHandler(mBinding.touchArea);
        // The guide view is shown while the swipe handler reports open, and hidden when it closes.
        pageTouchHelper.setSwipeListener(new SwipeGestureHandler.SwipeListener() {
            @Override
            public void onOpened() {
                mBinding.guideView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClosed() {
                mBinding.guideView.setVisibility(View.GONE);
            }
        });
        mBinding.pageSwitchLayout.setOnTouchListener(pageTouchHelper);
        // System notifications of instant messages are off while the room is open, and onDestroy
        // turns them back on; incoming messages go to imMessageObserver instead.
        NIMClient.toggleNotification(false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, true);
        // Only the player of a running game is asked to confirm leaving. Spectators leave at once,
        // and with no game online the soft keyboard is hidden first.
        mBinding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WawaClient.getManager(WwGameManager.class).isGameOnline()) {
                    if (WawaClient.getManager(WwGameManager.class).isPlayer()) {
                        showExitConfirm();
                    } else {
                        exitRoom();
                    }
                } else {
                    hideSoftInputView();
                    exitRoom();
                }
            }
        });
        mBinding.switchCameraButton.setOnClickListener(this::onSwitchCameraClick);
        SoundManager.getInstance().init(this);
        playBackgroundMusic();
        // Records the current room id in preferences under "crash_room_id".
        AppPreferences.getInstance().putInt("crash_room_id", presenter.getRoom().getId());
        // Callbacks are registered before enterRoom, so events caused by entering the room reach
        // them.
        WawaClient.getManager(WwDanmakuManager.class).regist(danmakuCallback, true);
        WawaClient.getManager(WwGameManager.class).regist(gameResultCallback, true);
        WawaClient.getManager(WwGameManager.class).regist(gameStatusListener, true);
        WawaClient.getManager(WwGameManager.class).enterRoom(presenter.getRoom());
        if (presenter.getRoom() != null) {
            if (presenter.getRoom().getWawa() != null) {
                mBinding.coverImage.setImageURI(Uri.parse(presenter.getRoom().getWawa().getPicUrl()));
            }
            mBinding.bottomView.setRoomInfo(presenter.getRoom());
        }
        // Starts the video with cameraStatusListener, which drives the cover image and the camera
        // button from then on.
        if (presenter.getRoom() != null && mBinding != null && mBinding.videoView != null) {
            mBinding.videoView.start(presenter.getRoom(), cameraStatusListener);
        }
        LiveTaskManager.getInstance().check();
    }

    /**
     * Toggles between the two cameras: Front goes to Right, and any other direction goes to Front.
     */
    void onSwitchCameraClick(View view) {
        switchCamera(cameraDirection == CamareDirection.Front ? CamareDirection.Right : CamareDirection.Front);
    }

    private void checkVoiceLivePromptAsync() {
        // The preference checks run on an IO thread; checkVoiceLivePrompt posts the dialog back to
        // the main thread.
        ThreadUtils.runOnIoThread(this::checkVoiceLivePrompt);
    }

    /**
     * Offers voice live at most three times and at most once a day.
     */
    private void checkVoiceLivePrompt() {
        int count = AppPreferences.getInstance().getVoicePromptCount();
        long lastTime = AppPreferences.getInstance().getVoicePromptTime();
        long now = System.currentTimeMillis() / 1000L;
        // The prompt count must still be 0, 1 or 2. The last prompt must be on another day. A user
        // who was already prompted must not have voice live on. Example: count 2, prompted
        // yesterday, voice off: the prompt shows and count becomes 3, so no later prompt passes.
        if (AppConfigCache.getInstance().isAudioSwitchOn() && count <= 2
                && (lastTime == 0L || !TimeUtils.isSameDay(lastTime, now))
                && (lastTime == 0L || !AppPreferences.getInstance().isVoiceLiveEnabled())) {
            // Time and count are stored before the dialog appears, so a prompt counts even if it
            // is dismissed without an answer.
            AppPreferences.getInstance().setVoicePromptTime(now);
            AppPreferences preferences = AppPreferences.getInstance();
            count++;
            preferences.setVoicePromptCount(count);
            ThreadUtils.runOnMainThread(this::onVoicePromptReady);
        }
    }

    private void onVoicePromptReady() {
        showVoiceLiveDialog();
    }

    private void showVoiceLiveDialog() {
        if (!isDestroyed() && !isFinishing()) {
            ConfirmDialogs.showConfirmDialog(getActivityHandler().getActivityContext(),
                    "\u5f00\u542f\u8bed\u97f3\u76f4\u64ad",
                    "\u6e38\u620f\u4e2d\u4f60\u53d1\u51fa\u7684\u58f0\u97f3\u4f1a\u88ab\u56f4\u89c2\u7fa4\u4f17\u542c\u5230\u54e6\uff5e\n\u5982\u679c\u5bb3\u7f9e\uff0c\u53ef\u5728APP\u8bbe\u7f6e\u91cc\u5173\u95ed",
                    "", "", this::onVoiceLiveDialogClick).show();
        }
    }

    void onVoiceLiveDialogClick(int which, Dialog dialog) {
        // Button 1 accepts. Voice live is enabled only when audio recording is granted, either
        // already or through the request. A denial or any other button disables it.
        if (which == 1) {
            dialog.dismiss();
            if (ActivityCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                    != PackageManager.PERMISSION_GRANTED) {
                getPermissionHelper().request("android.permission.RECORD_AUDIO", new PermissionListener() {
                    @Override
                    public void onGranted() {
                        AppPreferences.getInstance().setVoiceLiveEnabled(true);
                    }

                    @Override
                    public void onDenied(String permission, String message) {
                        super.onDenied(permission, message);
                        AppPreferences.getInstance().setVoiceLiveEnabled(false);
                    }
                });
            } else {
                AppPreferences.getInstance().setVoiceLiveEnabled(true);
            }
        } else {
            AppPreferences.getInstance().setVoiceLiveEnabled(false);
        }
    }

    @Override
    public void showRoom(Room room) {
        // Re-enters the room only when the game manager has no room or a different one, so a room
        // already entered in setViewData is not entered twice. Then the chat input, video, music
        // and the voice prompt are set up.
        if (!isFinishing() && !isDestroyed()) {
            if (WawaClient.getManager(WwGameManager.class).getCurrentRoom() == null
                    || WawaClient.getManager(WwGameManager.class).getCurrentRoom().getId() != room.getId()) {
                WawaClient.getManager(WwGameManager.class).enterRoom(room);
            }
            mBinding.inputLayout.setUpWithId(room.getId());
            mBinding.videoView.start(room, cameraStatusListener);
            playBackgroundMusic();
            checkVoiceLivePromptAsync();
        }
    }

    private void switchCamera(CamareDirection direction) {
        SoundManager.getInstance().play(SoundManager.SoundEffect.SwitchCamare);
        this.cameraDirection = direction;
        mBinding.operateView.setCameraDirection(direction);
        mBinding.videoView.switchCamare(direction);
        // Applies only when the front feed is not ready but the right feed is: the cover is hidden
        // on the right camera and shown again on the front camera, whose feed is missing.
        if (!CameraStatusListener.frontReady(cameraStatus) && CameraStatusListener.rightReady(cameraStatus)) {
            if (direction == CamareDirection.Right) {
                mBinding.coverImage.setVisibility(View.GONE);
            } else {
                mBinding.coverImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void playBackgroundMusic() {
        // Starts music only when enabled and nothing is already playing. The track is picked by
        // the doll's level through BgMusic.fileNameOf.
        if (AppPreferences.getInstance().isMusicEnabled() && !AudioPlayer.isPlaying()) {
            AudioPlayer.playAsset(getAssets(), BgMusic.fileNameOf(presenter.getRoom().getWawa().getLevel()));
        }
    }

    private void initDollFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks the fragment up by tag first, so a recreated activity reuses the restored fragment
        // instead of adding a second one.
        dollFragment = (DollFragment) fragmentManager.findFragmentByTag("dollFragment");
        if (dollFragment == null) {
            dollFragment = DollFragment.newInstance(presenter.getWawaId(), presenter.getRoom().getId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_container_layout, dollFragment, "dollFragment");
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.resume();
        // Volume keys control the music stream only while the room is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which gives the volume keys
        // back their default stream.
        setVolumeControlStream(Integer.MIN_VALUE);
        AudioPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mBinding != null) {
            mBinding.videoView.onDestroy();
        }
        // Drops a pending popup dismissal so it cannot touch dialogs after the activity is gone.
        if (dismissPopupsRunnable != null) {
            ThreadUtils.removeCallbacks(dismissPopupsRunnable);
        }
        // Unregisters the same callback instances that setViewData registered, then leaves the
        // room and closes the voice stream, audio, sounds and share resources.
        WawaClient.getManager(WwGameManager.class).regist(gameResultCallback, false);
        WawaClient.getManager(WwGameManager.class).regist(gameStatusListener, false);
        WawaClient.getManager(WwDanmakuManager.class).regist(danmakuCallback, false);
        WawaClient.getManager(WwGameManager.class).exitRoom();
        if (publisher != null) {
            publisher.release();
            publisher = null;
        }
        AudioPlayer.stop();
        SoundManager.getInstance().release();
        ShareManager.INSTANCE.release(this);
        if (destroyCallback != null) {
            destroyCallback.onResult(true);
        }
        super.onDestroy();
        NIMClient.toggleNotification(true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(imMessageObserver, false);
        unregisterEventBus(this);
    }

    /**
     * Returns the swipe handler to its start position; nothing happens before setViewData has
     * created it.
     */
    public void resetTouchHelper() {
        if (pageTouchHelper != null) {
            pageTouchHelper.resetPosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounterHolder event) {
        // Only a count of exactly 1 goes back to the live page, unlocks swiping and hands over to
        // bottomView.toggleGame.
        if (event.count == 1 && mBinding != null && mBinding.pageSwitchLayout != null
                && mBinding.bottomView != null) {
            mBinding.pageSwitchLayout.showFirstPage();
            mBinding.pageSwitchLayout.enableSwitch();
            mBinding.bottomView.toggleGame();
        }
    }

    @Override
    public void showGrantNotify(GrantNotify notify) {
        if (notify != null) {
            mBinding.danmakuView.addNotice(notify);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.inputLayout.getVisibility() == View.VISIBLE) {
            if (inputPresenter != null) {
                inputPresenter.hideView();
            }
        } else if (WawaClient.getManager(WwGameManager.class).isGameOnline()) {
            if (WawaClient.getManager(WwGameManager.class).isPlayer()) {
                showExitConfirm();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatchTouchEvent;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // a touch outside the input layout closes its keyboard and panel
            if (!mBinding.inputLayout.isTouchInside(mBinding.inputLayout, event)) {
                mBinding.inputLayout.hideKeyboard();
                mBinding.inputLayout.hideHotWords();
            }
            dispatchTouchEvent = super.dispatchTouchEvent(event);
        } else {
            // Other actions go to the window first and fall back to onTouchEvent when no view
            // consumes them.
            dispatchTouchEvent = getWindow().superDispatchTouchEvent(event) ? true : super.onTouchEvent(event);
        }
        return dispatchTouchEvent;
    }

    private void showExitConfirm() {
        // The positive button leaves the room through onExitConfirmed; the negative one only
        // closes the dialog.
        new CustomDialog(this)
                .setMessage("\u9000\u51fa\u623f\u95f4\u540e\uff0c\u6e38\u620f\u5c06\u81ea\u52a8\u7ed3\u675f")
                .setPositiveButton("", this::onExitConfirmed).setNegativeButton("", LiveActivity::dismissDialog).show();
    }

    void onExitConfirmed(DialogInterface dialog, int which) {
        // A Sentinel event is posted on the bus before the dialog closes and the room is left.
        EventBusTop.getDefault().post(new Sentinel());
        dialog.dismiss();
        exitRoom();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Stops the video and music before finishing. onDestroy later runs videoView.onDestroy again
     * as part of its own teardown.
     */
    public void exitRoom() {
        mBinding.videoView.onDestroy();
        AudioPlayer.stop();
        finish();
    }

    private void showMachineBrokenDialog() {
        // The message differs for the player and for a spectator. The dialog cannot be closed by
        // touching outside it, so its button, which exits the room, is the way out.
        CenterDialog dialog = ConfirmDialogs.showSimpleDialog(this,
                WawaClient.getManager(WwGameManager.class).isPlayer()
                ? "\u54ce\u5440~\u88ab\u73a9\u574f\u5566\uff01\n \u6e38\u620f\u7ed3\u675f\uff0c\u672c\u5c40\u82b1\u8d39\u5c06\u8fd4\u8fd8\u81f3\u94b1\u5305\u4e2d"
                : "\u54ce\u5440~\u5a03\u5a03\u673a\u88ab\u73a9\u574f\u4e86\uff0c\u6362\u4e00\u53f0\u5427\uff01", null,
                this::onBrokenDialogClick);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void onBrokenDialogClick(int which, Dialog dialog) {
        dialog.dismiss();
        exitRoom();
    }

    private void setMaintenanceVisible(boolean visible) {
        mBinding.maintenanceImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes whichever claw result popups are still open, unless the activity is finishing or
     * destroyed.
     */
    void dismissClawResultPopups() {
        if (!isFinishing() && !isDestroyed()) {
            if (successPopup != null && successPopup.isDialogShowing()) {
                successPopup.dismissDialog();
            }
            if (failPopup != null && failPopup.isDialogShowing()) {
                failPopup.dismissDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchEnableEvent event) {
        // Only an enable request is acted on; an event with enable false is ignored.
        if (event.enable) {
            mBinding.pageSwitchLayout.enableSwitch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHolder event) {
        // Opens a card for the user carried by the event; an event without a user is ignored.
        if (event.user != null) {
            new UserCardDialog(this, event.user).showDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCardDialog.UserChatEvent event) {
        // Chatting needs a login. Logged-in users get a one-to-one message dialog.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this);
        } else {
            ImMessageDialog.newInstance(event.uid, event.nickname, SessionTypeEnum.P2P)
                    .show(getSupportFragmentManager(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCardDialog.UserInfoEvent event) {
        // Puts an @mention of the user in the input and opens it 600 ms later. Any failed
        // condition, including a missing user or input presenter, opens the login screen instead.
        if (UserSession.isLoggedIn() && event.userInfo != null && inputPresenter != null) {
            mBinding.inputLayout.setAt(event.userInfo);
            mBinding.inputLayout.postDelayed(this::showInput, 600L);
        } else {
            LoginActivity.start(this);
        }
    }

    private void showInput() {
        inputPresenter.showInput();
    }

    /**
     * Runs on the posting thread; after a reconnect, the current room is entered again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CodeHolder event) {
        if (event.code == StateListener.STATE_CONNECTED) {
            WawaClient.getManager(WwGameManager.class).enterRoom(presenter.getRoom());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(IndexHolder event) {
        if (event != null && presenter.getRoom().getId() != event.index
                && !WawaClient.getManager(WwGameManager.class).isPlayer()) {
            LiveRoomEnter.enter(this, event.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(EventNetworkChange change) {
        // On losing the network, the cover is made fully opaque and the camera button slides 40dp
        // out, unless the cover is already showing; the camera status listener brings both back.
        if (!change.isConnect && mBinding.coverImage.getVisibility() != View.VISIBLE) {
            ViewCompat.setAlpha(mBinding.coverImage, 1.0F);
            mBinding.coverImage.setVisibility(View.VISIBLE);
            mBinding.switchCameraButton.setTranslationX(DensityUtil.dp2px(40.0F));
        }
    }

    private void showShareDialog(long time) {
        if (!isDestroyed() && !isFinishing()) {
            // The dialog is skipped once the activity is finishing or destroyed.
            CommonBottomDialog dialog = new CommonBottomDialog(this, R.style.BottomViewWhiteWithDim);
            ShareBottomView view = new ShareBottomView(this);
            view.setDescribe(getString(R.string.share_describe));
            dialog.setView(view);
            dialog.show();
            // Share content is built per chosen platform from the same time. Each outcome is
            // handed to the main thread, and a success is also reported for this room.
            view.show(media -> buildShareContent(time, media), new ShareResultListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {
                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    ShareReporter.sendShareLog(presenter.getRoom().getId());
                    ThreadUtils.runOnMainThread(OwnerSuccessRunnable.create(this));
                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable e) {
                    ThreadUtils.runOnMainThread(OwnerErrorRunnable.create(this, e));
                }

                @Override
                public void onCancel(SHARE_MEDIA media) {
                    ThreadUtils.runOnMainThread(OwnerCompleteRunnable.create(this));
                }

                @Override
                void handleSuccess() {
                    Toaster.showShort(LiveActivity.this, "");
                }

                @Override
                void handleError(Throwable e) {
                    Toaster.showShort(LiveActivity.this, e.getMessage());
                }

                @Override
                void handleComplete() {
                    Toaster.showShort(LiveActivity.this, "");
                }
            });
            dialog.setOnDismissListener(LiveActivity::onShareDialogDismiss);
        }
    }

    ShareContent buildShareContent(long time, SHARE_MEDIA media) {
        // Builds room share content from the platform name, the room and the time given by share.
        return ShareContentBuilder.buildRoomShare(ShareContentBuilder.platformToName(media), ShareInfo.SHARE_TYPE_ROOM, presenter.getRoom(), time);
    }

    static void onShareDialogDismiss(DialogInterface dialog) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImMessageDialog.ActivityResultEvent event = new ImMessageDialog.ActivityResultEvent(requestCode, resultCode, data);
        LogUtil2.log(TAG, "onActivityResult: " + event);
        EventBusTop.getDefault().post(event);
        if (data != null) {
            ShareManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The callback set here receives true in onDestroy.
     */
    public void setDestroyCallback(Callback<Boolean> destroyCallback) {
        this.destroyCallback = destroyCallback;
    }

    /**
     * Share outcome listener of the room; its outcomes are shown on the main thread through the
     * Owner*Runnable classes, which call back handleSuccess (shared), handleError (failed) and
     * handleComplete (cancelled).
     */
    abstract static class ShareResultListener implements UMShareListener {

        /**
         * Called on the main thread after a successful share.
         */
        abstract void handleSuccess();

        abstract void handleError(Throwable e);

        abstract void handleComplete();
    }

    /**
     * Starts the room's video with the camera listener (LiveStartRunnable).
     */
    void startLive() {
        mBinding.videoView.start(presenter.getRoom(), cameraStatusListener);
    }

    /**
     * Stops the room's video (LiveStopRunnable).
     */
    void stopLive() {
        mBinding.videoView.onDestroy();
    }

    /**
     * The action button turns the page: from the live page to the doll page, and back to the
     * live page, whose swipe is enabled again.
     */
    public void onActionClick() {
        // The direction depends on livePageShown. Only the way back re-enables swiping here, since
        // arriving on the doll page through onSwitched locks it.
        if (livePageShown) {
            mBinding.pageSwitchLayout.showSecondPage();
        } else {
            mBinding.pageSwitchLayout.showFirstPage();
            mBinding.pageSwitchLayout.enableSwitch();
        }
    }
}
