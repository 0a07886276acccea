/*
 * Bottom control bar of a live claw room: it shows the balance and per-play cost, a recharge
 * button and a start button whose state is stored as a string tag on imStartLayout. initView
 * inflates the layout, attaches a LiveBottomPresenter and registers a game status listener, the
 * EventBus subscriber and a switch listener. onDetachedFromWindow removes them and
 * onAttachedToWindow adds them back. Game stage and status callbacks, camera status and switch
 * changes all lead into updateStartState or updateStartButton. Those two set the tag that
 * handleStartClick reads to start a game or show a waiting message.
 */
package com.braralor.cn.ui.live.livebottom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalletec.frame.feedback.DialogProvider;
import com.dalletec.frame.util.ClickUtils;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.widget.CameraStatusListener;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.R;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.databinding.LiveBottomBinding;
import com.braralor.cn.model.BooleanHolder;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.exchange.ExchangeDialog;
import com.braralor.cn.ui.recharge.RechargeDialog;
import com.cymevio.base.event.EventBusTop;

import common.log.util.LogUtil2;
import app.permission.PermissionListener;
import app.permission.PermissionRequester;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBottomView extends FrameLayout implements LiveBottomContract.LiveBottomUi {
    LiveBottomBinding binding;
    LiveBottomPresenter presenter;
    private SwitchCallback switchCallback;

    private WatchMaterCallback watchMaterCallback;


    private PermissionRequester permissionRequester;

    /**
     * Camera readiness value from setCameraStatus; updateStartButton checks it before anything
     * else, so it overrides any request to enable.
     */
    private int cameraStatus = 0;
    /**
     * Last stage from onStageChange; updateStartState reads it to single out replenishment, and
     * starting at Idle sends the first call to the online check.
     */
    private GameState gameState = GameState.Idle;

    private SwitchManager.SwitchListener stateListener;
    /**
     * Set only by onDetachedFromWindow, so the first attach after construction does not register
     * listeners a second time on top of initView's.
     */
    private boolean detached;

    public interface WatchMaterCallback {
        void onWatch();
    }

    public interface SwitchCallback {
        void onPrimarySwitch();

        void onSecondarySwitch();
    }

    /**
     * Built in each constructor before initView because initView registers it; all four
     * constructors build identical listeners and differ only in their StateRefresh wrapper, so
     * stage handling must be changed in every copy.
     */
    private GameStatusListener gameListener;


    public LiveBottomView(Context context) {
        super(context);
        stateListener = StateRefreshA.wrap(this);
        gameListener = new GameStatusListener() {
            @Override
            public void onStatusChange(GameStatus gameStatus) {
                switch (gameStatus) {
                    // Playing hides the bottom controls, posts true on EventBus and reloads the
                    // balance, whose callback then refreshes the price text.
                    case Playing:
                        onGameStarted();
                        presenter.loadRich();
                        break;
                    case Idle:
                    case Over:
                        onGameEnded();
                        break;
                    default:
                        break;
                }
                // Background follows status: the top drawable for Idle and Over, transparent for
                // every other status.
                updateBackground(gameStatus);
            }

            @Override
            public void onStageChange(GameState gameState) {
                // Stage is stored before the switch because the Replenishment branch calls
                // updateStartState, which reads it.
                LiveBottomView.this.gameState = gameState;
                switch (gameState) {
                    case Recycle:
                    case OffShelf:
                    case Error:
                        updateStartButton(false);
                        break;
                    case Replenishment:
                        updateStartState();
                        break;
                    case Idle:
                        // Idle shows the bottom controls again and enables start, still subject to
                        // camera readiness.
                        binding.liveLayoutBottom.setVisibility(VISIBLE);
                        updateStartButton(true);
                        break;
                    case Playing:
                    case Moving:
                    case Claw:
                    case Waiting:
                        updateStartButton(false);
                        break;
                }
            }

            @Override
            public void onErr(int i, String s) {
                // Shows the server message as a toast, then recomputes the button from the current
                // stage and online state.
                Toaster.showShort(getActivityHandler().getActivityContext(), s);
                updateStartState();
            }
        };
        initView(context);


    }

    /**
     * Used for inflation from XML attributes; pairs with StateRefreshB.
     */
    public LiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateListener = StateRefreshB.wrap(this);
        gameListener = new GameStatusListener() {
            @Override
            public void onStatusChange(GameStatus gameStatus) {
                switch (gameStatus) {
                    case Playing:
                        onGameStarted();
                        presenter.loadRich();
                        break;
                    case Idle:
                    case Over:
                        onGameEnded();
                        break;
                    default:
                        break;
                }
                updateBackground(gameStatus);
            }

            @Override
            public void onStageChange(GameState gameState) {
                LiveBottomView.this.gameState = gameState;
                switch (gameState) {
                    case Recycle:
                    case OffShelf:
                    case Error:
                        updateStartButton(false);
                        break;
                    case Replenishment:
                        updateStartState();
                        break;
                    case Idle:
                        binding.liveLayoutBottom.setVisibility(VISIBLE);
                        updateStartButton(true);
                        break;
                    case Playing:
                    case Moving:
                    case Claw:
                    case Waiting:
                        updateStartButton(false);
                        break;
                }
            }

            @Override
            public void onErr(int i, String s) {
                Toaster.showShort(getActivityHandler().getActivityContext(), s);
                updateStartState();
            }
        };
        initView(context);
    }

    public LiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stateListener = StateRefreshC.wrap(this);
        gameListener = new GameStatusListener() {
            @Override
            public void onStatusChange(GameStatus gameStatus) {
                switch (gameStatus) {
                    case Playing:
                        onGameStarted();
                        presenter.loadRich();
                        break;
                    case Idle:
                    case Over:
                        onGameEnded();
                        break;
                    default:
                        break;
                }
                updateBackground(gameStatus);
            }

            @Override
            public void onStageChange(GameState gameState) {
                LiveBottomView.this.gameState = gameState;
                switch (gameState) {
                    case Recycle:
                    case OffShelf:
                    case Error:
                        updateStartButton(false);
                        break;
                    case Replenishment:
                        updateStartState();
                        break;
                    case Idle:
                        binding.liveLayoutBottom.setVisibility(VISIBLE);
                        updateStartButton(true);
                        break;
                    case Playing:
                    case Moving:
                    case Claw:
                    case Waiting:
                        updateStartButton(false);
                        break;
                }
            }

            @Override
            public void onErr(int i, String s) {
                Toaster.showShort(getActivityHandler().getActivityContext(), s);
                updateStartState();
            }
        };
        initView(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from Lollipop, hence the annotation;
     * pairs with StateRefreshD.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        stateListener = StateRefreshD.wrap(this);
        gameListener = new GameStatusListener() {
            @Override
            public void onStatusChange(GameStatus gameStatus) {
                switch (gameStatus) {
                    case Playing:
                        onGameStarted();
                        presenter.loadRich();
                        break;
                    case Idle:
                    case Over:
                        onGameEnded();
                        break;
                    default:
                        break;
                }
                updateBackground(gameStatus);
            }

            @Override
            public void onStageChange(GameState gameState) {
                LiveBottomView.this.gameState = gameState;
                switch (gameState) {
                    case Recycle:
                    case OffShelf:
                    case Error:
                        updateStartButton(false);
                        break;
                    case Replenishment:
                        updateStartState();
                        break;
                    case Idle:
                        binding.liveLayoutBottom.setVisibility(VISIBLE);
                        updateStartButton(true);
                        break;
                    case Playing:
                    case Moving:
                    case Claw:
                    case Waiting:
                        updateStartButton(false);
                        break;
                }
            }

            @Override
            public void onErr(int i, String s) {
                Toaster.showShort(getActivityHandler().getActivityContext(), s);
                updateStartState();
            }
        };
        initView(context);
    }

    /**
     * The presenter is created before refreshPrice runs because refreshPrice reads the room from
     * it; with no room yet only the balance is shown.
     */
    private void initView(Context context) {
        binding = LiveBottomBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setLiveBottom(this);

        presenter = new LiveBottomPresenter();
        presenter.attach(this);

        binding.imStartLayout.setOnClickListener(ClickForwarder.wrap(this));

        refreshPrice();
        presenter.loadExchangeCoin();


        WawaClient.getManager(WwGameManager.class).regist(gameListener, true);

        EventBusTop.getDefault().register(this);

        // Sets the start tag for the first time; before this the tag is empty and a tap shows the
        // camera-not-ready toast.
        updateStartState();

        SwitchManager.getInstance().addListener(stateListener);
    }

    /**
     * Tag values: -1 cameras not all ready, 0 startable, 1 disabled for another reason such as a
     * game in progress, 2 replenishing, 3 start already requested; any other tag does nothing.
     */
    void handleStartClick(View view) {
        String startTag = (String) binding.imStartLayout.getTag();
        if (TextUtils.isEmpty(startTag)) {
            Toaster.showShort(getContext(), "摄像头还未准备好,请等待...");
        } else if ("-1".equals(startTag)) {  // 摄像头未全部就绪
            // The side-camera message appears only when the front camera is ready and the right
            // one is not; every other combination gets the general message.
            if (CameraStatusListener.rightReady(cameraStatus) || !CameraStatusListener.frontReady(cameraStatus)) {
                Toaster.showShort(getContext(), "摄像头还未准备好,请等待...");
            } else {
                Toaster.showShort(getContext(), "侧面摄像头还未准备好,请等待...");
            }
        } else if ("0".equals(startTag)) {  // 开始游戏
            toggleGame();

        } else if ("1".equals(startTag)) {
            Toaster.showShort(getContext(), "其他玩家正在游戏中");
        } else if ("2".equals(startTag)) {
            Toaster.showShort(getContext(), "娃娃正在补货中，请稍候…");
        } else if ("3".equals(startTag)) {
            Toaster.showShort(getContext(), "正在上机，请稍候…");
        }
    }

    /*--------------------------------------------------------------------
     *  主接口
     *------------------------------------------------------------------*/

    /**
     * 设置进入房间数据
     *
     * @param room
     */
    public void setRoomInfo(Room room) {
        // Room goes to the presenter first because refreshPrice reads the price from it.
        presenter.setRoom(room);
        refreshPrice();
        refreshRecharge();
    }

    /**
     * Entry point for the StateRefresh wrappers when SwitchManager reports a change.
     */
    final void onStateRefresh() {
        refreshRecharge();
    }

    public void refreshRecharge() {
        SwitchManager sm = SwitchManager.getInstance();
        // Novice level two gets the image-only recharge button; everyone else gets the text label
        // on the standard background.
        if (sm.isNoviceLevelTwo()) {
            binding.btnStart.setText("");
            binding.btnStart.setBackgroundResource(R.mipmap.btn_live_recharge);
        } else {
            binding.btnStart.setText(R.string.recharge);
            binding.btnStart.setBackgroundResource(R.drawable.background_live_recharge_btn);
        }
    }

    @Override
    public void refreshPrice() {
        // Balance always comes from UserSession; the cost label changes only when a room with a
        // wawa is set, otherwise it keeps its earlier text.
        binding.rechargeCountText.setText("" + UserSession.getCoin());

        if (presenter.getRoom() != null && presenter.getRoom().getWawa() != null) {
            binding.costCoinText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_coin_small, 0, 0, 0);

            // A positive sale price takes precedence, as in isPlayable: sale 8 with price 10 shows
            // x8, and sale 0 shows x10.
            if (presenter.getRoom().getWawa().sale > 0) {
                binding.costCoinText.setText(String.format("x%d", presenter.getRoom().getWawa().sale));
            } else {
                binding.costCoinText.setText(String.format("x%d", presenter.getRoom().getWawa().getCoin()));
            }
        }
    }

    @Override
    public void onCameraStatusChanged(int camera) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Marker event) {
        refreshPrice();
    }

    public void showExchange() {
        ExchangeDialog.show(getActivityHandler().getSupportFM());
    }

    @Override
    public void showRecharge() {
        RechargeDialog.show(getActivityHandler().getSupportFM());
    }

    /**
     * 通知传递副画面切换
     */
    public void notifySwitchSecondary() {
        if (switchCallback != null) {
            switchCallback.onSecondarySwitch();
        }
    }

    /**
     * 通知传递默认画面切换
     */
    public void notifySwitchPrimary() {
        if (switchCallback != null) {
            switchCallback.onPrimarySwitch();
        }
    }


    /**
     * ClickUtils drops rapid repeat taps.
     */
    public void toggleGame() {
        // When hasEnoughCoin is true, the game is ended and the novice trial check runs instead of
        // a start. Otherwise the button is disabled and tagged 3, so repeat taps only toast until
        // a new stage recomputes it.
        if (ClickUtils.isClickable()) {
            boolean hasEnough = hasEnoughCoin();
            if (hasEnough) {
                WawaClient.getManager(WwGameManager.class).requestEndGame();
                checkNovice();
                return;
            }
            // 开始游戏
            updateStartButton(false);
            binding.imStartLayout.setTag("3");
            presenter.tryStartGame();
        }
    }

    @Override
    public void onGameUnavailable() {
        // Runs the same start path as toggleGame, but without the tap throttle or the novice
        // check; the presenter calls it when the trial has no time or its request fails.
        updateStartButton(false);
        binding.imStartLayout.setTag("3");
        presenter.tryStartGame();
    }

    private void requestAudioPermission() {
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(getActivityHandler().getActivityContext());
        }
        permissionRequester.request("android.permission.RECORD_AUDIO", new PermissionListener() {
            @Override
            public void onGranted() {
                toggleGame();
            }

            @Override
            public void onDenied(String permission, String message) {
                super.onDenied(permission, message);
                toggleGame();
            }
        });
    }

    /*--------------------------------------------------------------------
     *  事件回调
     *------------------------------------------------------------------*/

    private void onGameStarted() {
        Toaster.showShort(getContext(), "上机成功");
        binding.liveLayoutBottom.setVisibility(INVISIBLE);
        // True tells EventBus subscribers a game started; onGameEnded posts false.
        EventBusTop.getDefault().post(new BooleanHolder(true));
    }


    private void onGameEnded() {
        LogUtil2.debug("onGameEnded", "setVisibility");
        binding.liveLayoutBottom.setVisibility(VISIBLE);
        EventBusTop.getDefault().post(new BooleanHolder(false));
    }

    private void updateStartButton(boolean enable) {
        // With cameras not all ready the tag is -1 whatever enable says; disabled with cameras
        // ready is tagged 1.
        if (!CameraStatusListener.isAllReady(cameraStatus)) {
            binding.imStartLayout.setTag("-1");
            binding.imStartLayout.setBackgroundResource(R.mipmap.btn_game_start_disable);
        } else if (enable) {
            binding.imStartLayout.setBackgroundResource(R.drawable.selector_game_start);
            binding.imStartLayout.setTag("0");
        } else {
            binding.imStartLayout.setBackgroundResource(R.mipmap.btn_game_start_disable);
            binding.imStartLayout.setTag("1");
        }
    }

    public void setCameraStatus(int cameraStatus) {
        // Stored before recomputing because updateStartButton reads it.
        this.cameraStatus = cameraStatus;
        updateStartState();
    }

    @Override
    public void updateStartState() {
        // Replenishment first disables through updateStartButton, then overwrites that tag with 2,
        // so the tag is 2 even when cameras are not ready. Any other stage enables only while the
        // game manager reports no online game.
        if (gameState == GameState.Replenishment) {
            updateStartButton(false);
            binding.imStartLayout.setTag("2");
        } else {
            if (WawaClient.getManager(WwGameManager.class).isGameOnline()) {
                updateStartButton(false);
            } else {
                updateStartButton(true);
            }
        }
    }

    private void updateBackground(GameStatus gameStatus) {
        switch (gameStatus) {
            case Idle:
            case Over:
                binding.llTopView.setBackgroundResource(R.drawable.bg_live_bottom_top);
                break;
            default:
                binding.llTopView.setBackgroundResource(R.color.transparent);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redoes the registrations that a detach undid, when the view comes back.
        if (detached) {
            // Cleared first so any later attach with no detach in between skips re-registering.
            detached = false;
            presenter.attach(this);
            WawaClient.getManager(WwGameManager.class).regist(gameListener, true);
            EventBusTop.getDefault().register(this);
            SwitchManager.getInstance().addListener(stateListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes every registration made in initView. onAttachedToWindow redoes them.
        detached = true;
        SwitchManager sm = SwitchManager.getInstance();
        sm.removeListener(stateListener);

        presenter.detach();
        WawaClient.getManager(WwGameManager.class).regist(gameListener, false);
        EventBusTop.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public ActivityHost getActivityHandler() {
        // The view's context must implement ActivityHost; showRecharge, showExchange and the error
        // toast go through here and throw IllegalArgumentException otherwise.
        if (!(getContext() instanceof ActivityHost)) {
            throw new IllegalArgumentException("you must implement IActivityHandler");
        }
        return (ActivityHost) getContext();
    }

    @Override
    public DialogProvider getDialogHandler() {
        return null;
    }


    /**
     * 是否为新手且娃娃币低于试玩门槛
     *
     * @return true-是 false-否
     */
    private boolean hasEnoughCoin() {
        // True only for a novice-level-one user whose balance is below the configured minimum:
        // minimum 10 and balance 3 gives true, and balance 10 gives false.
        return SwitchManager.getInstance().isNoviceLevelOne()
                && UserSession.getCoin() < AppConfigCache.getInstance().getNoviceCoinMin();
    }

    public void checkNovice() {
        if (hasEnoughCoin()) {
            // 只有新手试玩才会去请求并显示弹框
            presenter.checkNoviceTrial();
        }
    }


    public void setSwitchCallbackEnable(SwitchCallback l) {
        // Receives notifySwitchPrimary and notifySwitchSecondary; null turns forwarding off.
        this.switchCallback = l;
    }

    public void setWatchMaterCallback(WatchMaterCallback watchMaterCallback) {
        this.watchMaterCallback = watchMaterCallback;
    }
}
