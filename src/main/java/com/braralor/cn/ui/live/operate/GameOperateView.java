/*
 * Hosts the claw-machine controls: d-pad and claw button input go to an OperatePresenter, which
 * forwards each operation to the SDK, and a sound plays on each d-pad press and claw click. A
 * GameStatusListener, registered while the view is visible and attached, shows or hides the view
 * and enables or disables the controls as the game status changes. Sentinel events arrive on the
 * main thread and either end a waiting game or fire a claw click for the current player. Event bus
 * registration starts in the constructor, is dropped on window detach and is restored on the next
 * attach.
 */
package com.braralor.cn.ui.live.operate;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import c.a.a.d_2;

import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.dalletec.frame.feedback.DialogProvider;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.databinding.OperateViewBinding;
import com.braralor.cn.model.Sentinel;
import com.braralor.cn.network.quality.ClickStatManager;
import com.braralor.cn.ui.live.SoundManager;
import com.braralor.cn.widget.DPadView;
import com.cymevio.base.event.EventBusTop;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GameOperateView extends FrameLayout implements OperateContract.View2 {

    private OperateViewBinding binding;
    private OperatePresenter presenter = null;
    /**
     * Set only after onDetachedFromWindow unregisters from the event bus, so onAttachedToWindow
     * re-registers only then; the first attach after construction skips it because initView
     * already registered.
     */
    private boolean eventBusReleased = false;

    public GameOperateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GameOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GameOperateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public GameOperateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Shared by every constructor; the presenter is created before any listener is wired, so the
     * callbacks below never see a null presenter.
     */
    private void initView(Context context) {
        binding = OperateViewBinding.inflate(LayoutInflater.from(context), this, true);
        presenter = new OperatePresenter();
        presenter.attach(this);

        // A d-pad press plays the operate sound and starts a held move, a release ends it, and a
        // plain click sends a one-shot operate through presenter.click with panel false.
        binding.dPad.setCallback(new DPadView.OnDPadListener() {
            @Override
            public void onClick(View v, GameOperate operate) {
                presenter.click(operate);
            }

            @Override
            public void onPress(View v, GameOperate operate) {
                showPanel(SoundManager.SoundEffect.Operate);
                presenter.pressDown(operate);
            }

            @Override
            public void onRelease(View v, GameOperate operate) {
                presenter.releaseOperate(operate);
            }
        });
        binding.clawButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickStatManager.getInstance().recordClick();
                showPanel(SoundManager.SoundEffect.Operate);
                presenter.click(GameOperate.Claw);
            }
        });
        EventBusTop.getDefault().register(this);

    }

    private void showPanel(SoundManager.SoundEffect effect) {
        SoundManager.getInstance().play(effect);
    }

    /**
     * Runs on the main thread for each posted Sentinel and does nothing unless the local user is
     * the player; then a waiting game is ended, and a playing game gets a claw click sent with
     * panel true, unlike the claw button's false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Sentinel sentinel) {
        if (WawaClient.getManager(WwGameManager.class).isPlayer()) {
            if (WawaClient.getManager(WwGameManager.class).isWaiting()) {
                presenter.endGame();
            } else if (WawaClient.getManager(WwGameManager.class).isPlaying()) {
                showPanel(SoundManager.SoundEffect.Operate);
                presenter.clickOperate(GameOperate.Claw, true);
            }
        }
    }

    @Override
    public ActivityHost getActivityHandler() {
        // Null when the view's context is not an ActivityHost.
        return getContext() instanceof ActivityHost ? (ActivityHost) getContext() : null;
    }

    @Override
    public DialogProvider getDialogHandler() {
        // No dialog provider is supplied, so callers always receive null.
        return null;
    }


    @Override
    public void setVisibility(int visibility) {
        d_2.a("setVisibility:" + visibility);
        // Registration changes only when the value actually changes, so repeated calls with the
        // same value neither register twice nor unregister; the compare runs before
        // super.setVisibility stores the new value, and both INVISIBLE and GONE unregister the
        // listener.
        if (getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                setControlsEnabled(true);
                WawaClient.getManager(WwGameManager.class).regist(statusListener, true);
            } else {
                WawaClient.getManager(WwGameManager.class).regist(statusListener, false);
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        binding.dPad.setEnabled(enabled);
        binding.clawButton.setEnabled(enabled);
    }

    public void setCameraDirection(CamareDirection direction) {
        binding.dPad.setCameraDirection(direction);
    }


    /**
     * Over and Idle call setVisibility(GONE), which also unregisters this listener, so no further
     * status changes reach it until the view is made visible again by another caller; statuses
     * outside the switch leave the view unchanged.
     */
    GameStatusListener statusListener = new GameStatusListener() {
        @Override
        public void onStatusChange(GameStatus status) {
            switch (status) {
                // When the view was hidden, setVisibility(VISIBLE) already enables and registers;
                // the explicit enable covers the case where the view was already visible.
                case Playing:
                    setVisibility(View.VISIBLE);
                    setControlsEnabled(true);
                    break;
                // Waiting and Confirm keep the view shown but block input; the disable must come
                // after setVisibility, because showing a hidden view re-enables the controls.
                case Waiting:
                case Confirm:
                    setVisibility(View.VISIBLE);
                    setControlsEnabled(false);
                    break;
                case Over:
                case Idle:
                    setVisibility(View.GONE);
                    setControlsEnabled(true);
                    break;
            }
        }

        @Override
        public void onErr(int code, String err) {

        }

        @Override
        public void onStageChange(GameState stage) {

        }
    };


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (eventBusReleased) {
            EventBusTop.getDefault().register(this);
            eventBusReleased = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the status listener even if setVisibility already did, then leaves the event
        // bus and marks it released for the next attach.
        WawaClient.getManager(WwGameManager.class).regist(statusListener, false);
        EventBusTop.getDefault().unregister(this);
        eventBusReleased = true;
        super.onDetachedFromWindow();
    }

}
