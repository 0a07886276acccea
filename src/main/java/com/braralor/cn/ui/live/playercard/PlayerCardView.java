/*
 * Shows the current player's portrait and nickname, or a placeholder portrait and fixed text when
 * no one is playing. showPlayer stores the user and then calls loadPortrait, which reads that
 * stored user to choose between the player's portrait URL and the placeholder resource. A
 * GameStatusListener registered while attached refreshes the card on status and stage changes.
 * openProfileDialog opens a user card only for a spectator of someone else's online game.
 */
package com.braralor.cn.ui.live.playercard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;
import com.prinonix.lib.sdk.game.GameStatusListener;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.braralor.cn.R;
import com.braralor.cn.databinding.PlayerCardViewBinding;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.dialog.UserCardDialog;

import g.a.a.c_2;

/**
 * 人头
 */
public class PlayerCardView extends FrameLayout {

    PlayerCardViewBinding binding;


    public PlayerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerCardView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener is registered in onAttachedToWindow and removed in onDetachedFromWindow. The card
     * then shows whatever player the manager reports now, which may be null.
     */
    private void initView(Context context) {
        binding = PlayerCardViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Hands this view to the binding so the layout can reference it, for example its
        // openProfileDialog method.
        binding.setPlayerCard(this);
        showPlayer(WawaClient.getManager(WwGameManager.class).getPlayerUserInfo());
    }


    private void showPlayer(UserInfoProvider.UserInfo userInfo) {
        // Skips every update once the hosting activity is finishing, so callbacks arriving during
        // teardown change nothing.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Stored before loadPortrait runs, because loadPortrait branches on this field rather than
        // on its argument.
        this.userInfo = userInfo;
        if (userInfo == null) {
            loadPortrait(0);
            binding.nameText.setText("虚位以待");
        } else {
            // A non-null player keeps the current portraitState, while a null one resets it to 0
            // through loadPortrait(0).
            loadPortrait(portraitState);
            binding.nameText.setText(userInfo.getNickName());
        }

    }

    public void openProfileDialog() {
        // Gives up when no game is online, when the local user is the player, or when there is no
        // player with a positive uid; a uid of 0, for example, opens nothing.
        if (!WawaClient.getManager(WwGameManager.class).isGameOnline()) {
            return;
        }
        if (WawaClient.getManager(WwGameManager.class).isPlayer()) {
            return;
        }
        UserInfoProvider.UserInfo userInfo = WawaClient.getManager(WwGameManager.class).getPlayerUserInfo();
        if (userInfo == null || Integer.valueOf(userInfo.getWUid()) <= 0) {
            return;
        }
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        new UserCardDialog((FragmentActivity) getContext(), userInfo).showDialog();
    }

    private String portraitUrl = "";
    /**
     * Overwritten by every loadPortrait call and reset to 0 on Idle, Over, Playing and online
     * stage changes; it is only ever passed back into loadPortrait.
     */
    private int portraitState = 0;
    private UserInfoProvider.UserInfo userInfo;

    /**
     * With no stored user the placeholder resource goes where the portrait URL would; otherwise
     * the stored user's portrait URL is used, and the placeholder is passed to the next two calls
     * in both branches.
     */
    public void loadPortrait(int state) {
        portraitState = state;
        if (userInfo == null) {
            c_2.b(getContext()).a(R.mipmap.pic_portrait_player)
                    .b(R.mipmap.pic_portrait_player)
                    .d(R.mipmap.pic_portrait_player)
                    .a(binding.faceImage);
        } else {
            portraitUrl = userInfo.getPortrait();
            c_2.b(getContext()).a(userInfo.getPortrait())
                    .b(R.mipmap.pic_portrait_player)
                    .d(R.mipmap.pic_portrait_player)
                    .a(binding.faceImage);
        }
    }

    /**
     * Idle and Over clear the card, while Playing shows the signed-in user from UserSession rather
     * than the manager's player info.
     */
    private GameStatusListener statusListener = new GameStatusListener() {
        @Override
        public void onStatusChange(GameStatus status) {
            switch (status) {
                case Idle:
                case Over:
                    resetPortraitState();
                    showPlayer((UserInfoProvider.UserInfo) null);
                    break;
                case Playing:
                    portraitState = 0;
                    showPlayer(UserSession.getUser());
                    break;
            }
        }

        @Override
        public void onErr(int code, String err) {

        }

        @Override
        public void onStageChange(GameState stage) {
            // The card follows the manager: an online game shows its reported player, possibly
            // null, and an offline one clears the card; the later Playing case only sets
            // portraitState, which takes effect on the next showPlayer.
            if (WawaClient.getManager(WwGameManager.class).isGameOnline()) {
                resetPortraitState();
                showPlayer(WawaClient.getManager(WwGameManager.class).getPlayerUserInfo());
            } else {
                showPlayer((UserInfoProvider.UserInfo) null);
            }
            switch (stage) {
                case Playing:
                    portraitState = 0;
                    break;
            }
        }
    };

    private void resetPortraitState() {
        portraitState = 0;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering and then re-reading the player picks up any change made while the view was
        // detached.
        WawaClient.getManager(WwGameManager.class).regist(statusListener, true);
        showPlayer(WawaClient.getManager(WwGameManager.class).getPlayerUserInfo());
    }

    @Override
    protected void onDetachedFromWindow() {
        WawaClient.getManager(WwGameManager.class).regist(statusListener, false);
        super.onDetachedFromWindow();
    }

}
