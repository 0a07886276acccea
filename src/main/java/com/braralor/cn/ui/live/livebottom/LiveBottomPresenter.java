/*
 * Holds the current room and decides whether the user's coin balance covers one play, then either
 * asks the game manager to start or sends the view to recharge. Its network loads (balance,
 * exchange coin, novice trial info) report back through LiveBottomUi methods, each guarded against
 * a null view. isPlayable can only return true after setRoom has supplied a room with a wawa.
 */
package com.braralor.cn.ui.live.livebottom;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.braralor.cn.api.ExchangeCoinApi;
import com.braralor.cn.api.NoviceApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.models.ExchangeCoin;
import com.braralor.cn.models.NoviceModel;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.dialog.NoviceRechargeDialog;
import com.braralor.cn.ui.live.SoundManager;
import com.cydezo.http.HttpCallback;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class LiveBottomPresenter extends BaseMvpPresenter<LiveBottomContract.LiveBottomUi> {
    private Room room;


    @Override
    public boolean initData(Intent intent) {
        return true;
    }


    public void setRoom(Room room) {
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Passes the returned coin field to the view's onCameraStatusChanged callback.
     */
    public void loadExchangeCoin() {
        ExchangeCoinApi.getWawaWorth(new HttpCallback<ExchangeCoin>() {
            @Override
            public void onResult(ExchangeCoin data) {
                if (view != null) {
                    view.onCameraStatusChanged(data.coin);
                }
            }
        });
    }

    /**
     * True when a wawa and rich data exist and the balance covers either a positive sale price or
     * the regular price. Example: sale 5, price 10, balance 6 is true through the sale branch;
     * sale 0, price 10, balance 9 is false.
     */
    public boolean isPlayable() {
        if (room != null
                && room.getWawa() != null
                && UserSession.getRich() != null) {
            int count = UserSession.getCoin();
            // 是否够砸一次,满足其一即可
            if ((room.getWawa().sale > 0 && room.getWawa().sale <= count)
                    || room.getWawa().getCoin() <= count) {
                return true;
            }
        }
        return false;
    }

    public void tryStartGame() {
        if (isPlayable()) {
            SoundManager.getInstance().play(SoundManager.SoundEffect.OnlineGame);
            WawaClient.getManager(WwGameManager.class).requestStartGame();
        } else {
            // An unaffordable start opens recharge, recomputes the button and ends the game if
            // this user already holds the machine; with no view nothing happens.
            if (view != null) {
                view.showRecharge();
                view.updateStartState();
                if (WawaClient.getManager(WwGameManager.class).isPlayer()) {
                    WawaClient.getManager(WwGameManager.class).requestEndGame();
                }
            }
        }
    }


    public void loadRich() {
        UserApi.getRichInfo(new HttpCallback<Rich>() {
            @Override
            public void onResult(Rich data) {
                // Session is saved first because refreshPrice reads the balance from UserSession.
                UserSession.saveRich(data);
                if (view != null) {
                    view.refreshPrice();
                }
            }
        });
    }


    @Override
    public void detach() {
        super.detach();
    }


    public void checkNoviceTrial() {
        NoviceApi.getNoviceInfo(new HttpCallback<NoviceModel>() {
            @Override
            public void onResult(NoviceModel data) {

                // Positive trial time shows the novice dialog and reloads switches, and the
                // activity context must be a FragmentActivity for the cast; zero or negative time,
                // like a failed request, goes to onGameUnavailable.
                if (data.getTime() > 0) {
                    NoviceRechargeDialog.showNovice((FragmentActivity) getActivityHandler().getActivityContext(), data.getProducts(), true);
                    SwitchManager.getInstance().loadSwitches();
                } else {
                    if (view != null) {
                        view.onGameUnavailable();
                    }
                }
            }

            @Override
            public void failWith(Throwable t) {
                super.failWith(t);
                if (view != null) {
                    view.onGameUnavailable();
                }
            }
        });
    }
}
