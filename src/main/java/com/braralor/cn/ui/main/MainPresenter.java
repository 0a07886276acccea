/*
 * Drives the main screen through chained network calls that decide which startup popup appears, a
 * synchronized debris list fed to the view one item at a time, and a delayed quick-start room
 * load. Popups form a fallback chain: if checkUpdate finds no update, reloadUserInfo runs; if
 * there is no usable gift bag, claimNewFishPrize runs; if there is no daily login to show,
 * showNoviceGift runs. Callbacks touch the view only after a null check, because a response can
 * arrive after the view is gone. Delayed runnables are posted through ThreadUtils and removed
 * again in detach, along with the socket registration.
 */
package com.braralor.cn.ui.main;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.braberex.socket.control.Config2;
import com.braberex.socket.control.ConnectionManager;
import com.braberex.socket.control.SocketThreadControl;
import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.R;
import com.braralor.cn.config.AppPreferences;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.api.DebrisApi;
import com.braralor.cn.api.GameApi;
import com.braralor.cn.api.NoviceApi;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.api.TaskApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.dialog.LoadingDialog2;
import com.braralor.cn.ui.dialog.NoviceRechargeDialog;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.recharge.RechargeManager;
import com.braralor.cn.util.PopupGuard;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.util.UpdateChecker;
import com.braralor.cn.models.NoviceModel;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.models.prize.DailyTaskItem;
import com.braralor.cn.models.prize.GiftBag;
import com.braralor.cn.models.update.UpdateInfo;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.models.user.User;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.widget.DailyLoginView;
import com.cymevio.base.Analysis.AnalysisTool;
import com.cymevio.base.bean.AnalysisUserInfo;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.mvp.IBaseView;

import common.log.util.LogUtil2;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MainPresenter extends BaseMvpPresenter implements MainContract.Presenter {
    private static final String TAG = MainPresenter.class.getSimpleName();
    /**
     * Holds the debris items from the last non-empty synthesizeDebris result, and the view shows
     * the head item. It is synchronized because it is written from HTTP callbacks and read in
     * exchangeDebris, and detach sets it to null.
     */
    private List<DebrisItem> debrisItems = Collections.synchronizedList(new LinkedList<DebrisItem>());
    /**
     * Kept as a single instance so scheduleDebrisRefresh and detach can remove the exact runnable
     * that was posted.
     */
    private Runnable debrisRefreshTask = DebrisRefreshRunnable.of(this);
    /**
     * Created lazily by showBusyDialog and set back to null by dismissBusyDialog once the room
     * request finishes.
     */
    private LoadingDialog2 busyDialog;
    private Runnable roomLoadTask = RoomLoadRunnable.of(this);

    @Override
    public void attach(IBaseView baseView) {
        // Goes through bindView rather than super.attach directly, so every attach also
        // re-registers with SocketThreadControl.
        bindView((MainContract.MainView) baseView);
    }

    @Override
    public boolean initData(Intent intent) {
        // Asks ConnectionManager to keep the socket connection alive, and always reports success.
        ConnectionManager.getInstance().keepConnection();
        return true;
    }

    @Override
    public void loadTaskStatus() {
        // Refreshes RechargeManager one second later; this anonymous runnable is not kept, so
        // detach cannot cancel it.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                RechargeManager.getInstance().refresh();
            }
        }, 1000L);
    }

    @Override
    public void loadInitialData() {
        AuthApi.checkAuth(new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData loginData) {
                // Reads the stored user from UserSession rather than the loginData argument, so
                // analytics use whatever the session holds after the check.
                User user = UserSession.getUser();
                if (user == null) {
                    Log.i("xyz checkLogin", "onSuccess user==null");
                } else {
                    AnalysisUserInfo userInfo = new AnalysisUserInfo();
                    userInfo.uid = user.uid;
                    userInfo.no = user.no;
                    userInfo.cid = user.cid;
                    userInfo.refer = user.position;
                    userInfo.isDebug = false;
                    userInfo.appVersion = 18010911;
                    AnalysisTool.get().setUserInfo(userInfo);

                }

            }

            @Override
            public void onResult(RequestError requestError) {
                super.onResult(requestError);
                // Starts the home tasks only when the result is a success and a view is still
                // bound.
                if (requestError.isSuccess() && view != null) {
                    ((MainContract.MainView) view).startHomeTasks();
                }
            }
        });
    }

    @Override
    public void loadHeaderData() {
        UpdateChecker.checkUpdate(new UpdateChecker.UpdateCallback() {
            @Override
            public void onUpdateAvailable(UpdateInfo info, File file) {
                if (view != null) {
                    ((MainContract.MainView) view).openUpdate(info, file);
                }
            }

            @Override
            public void onNoUpdate() {
                reloadUserInfo();
            }
        });
    }

    public void restoreCrashedRoom() {
        // A stored id of 0, which is also the default, means there is no room to restore.
        int roomId = AppPreferences.getInstance().getInt("crash_room_id", 0);
        if (roomId > 0) {
            RoomApi.getRoomInfo(roomId, new HttpCallback<Room>() {
                @Override
                public void onSuccess(Room room) {
                    // The id is cleared before the ownership check, so a fetched room is tried
                    // only once, while a failed fetch leaves the id for the next call.
                    AppPreferences.getInstance().putInt("crash_room_id", 0);
                    // Reopens the live room only when it belongs to the current user and its state
                    // is above 2.
                    if (room.getUid() == UserSession.getUid() && room.getState() > 2) {
                        LiveActivity.start(getActivityHandler().getActivityContext(), room);
                    }
                }
            });
        }
    }

    @Override
    public void loadGiftList() {
        // Fetches the user profile and stores it and its rich value in UserSession, with no view
        // update.
        UserApi.getUserInfo(new HttpCallback<User>() {
            @Override
            public void onSuccess(User user) {
                UserSession.saveUser(user);
                UserSession.saveRich(user.rich);
            }
        });
    }

    @Override
    public void reloadUserInfo() {
        TaskApi.register(new HttpCallback<GiftBag>() {
            @Override
            public void onSuccess(GiftBag bag) {
                // When the view is gone, a successful response ends the popup chain here without
                // falling back.
                if (view != null) {
                    // A usable gift bag is shown; otherwise the chain moves on to the daily login
                    // prize.
                    if (GiftBag.isAvailable(bag)) {
                        ((MainContract.MainView) view).showGiftBag(bag);
                    } else {
                        claimNewFishPrize();
                    }
                }
            }

            @Override
            public void failWith(Throwable throwable) {
                super.failWith(throwable);
                // A failed register request also falls through to the daily login prize.
                claimNewFishPrize();
            }
        });
    }

    @Override
    public void claimNewFishPrize() {
        // When PopupGuard blocks popups, nothing further in the chain runs, not even the novice
        // gift.
        if (!PopupGuard.isBlocked()) {
            TaskApi.login(new HttpCallback<DailyTaskItem>() {
                @Override
                public void onSuccess(DailyTaskItem item) {
                    LogUtil2.info(TAG, "" + item.identity);
                    // The daily login is shown only when the view exists, the awards map is usable
                    // and the status is not 2; otherwise the novice gift is tried.
                    if (view != null && DailyTaskItem.isMapAvailable(item.awards) && item.status != 2) {
                        showDailyLogin(item);
                    } else {
                        showNoviceGift();
                    }
                }

                @Override
                public void failWith(Throwable throwable) {
                    super.failWith(throwable);
                    showNoviceGift();
                }
            });
        }
    }

    public void showNoviceGift() {
        // The novice request is made only when popups are not blocked, a user is logged in, the
        // novice level-one switch is on and the coin balance is below the configured minimum.
        if (!PopupGuard.isNoviceBlocked() && UserSession.isLoggedIn() && SwitchManager.getInstance().isNoviceLevelOne() && UserSession.getCoin() < AppConfigCache.getInstance().getNoviceCoinMin()) {
            NoviceApi.getNoviceInfo(new HttpCallback<NoviceModel>() {
                @Override
                public void onSuccess(NoviceModel model) {
                    // A time of 0 or less shows nothing; otherwise the recharge dialog opens and
                    // the switches are reloaded.
                    if (model.getTime() > 0) {
                        NoviceRechargeDialog.showNovice((FragmentActivity) getActivityHandler().getActivityContext(), model.getProducts(), false);
                        SwitchManager.getInstance().loadSwitches();
                    }
                }
            });
        }
    }

    public void reloadSwitches() {
        SwitchManager.getInstance().loadSwitches();
    }

    private void showDailyLogin(DailyTaskItem item) {
        // Called only after claimNewFishPrize has checked that the view is non-null, which is why
        // view is cast here without another check.
        DailyLoginView dailyLoginView = new DailyLoginView(getActivityHandler().getActivityContext());
        dailyLoginView.setViewData(item);
        ((MainContract.MainView) view).showDailyTask(item, dailyLoginView);
    }

    @Override
    public void refreshOnResume() {
        if (!PopupGuard.isBusy()) {
            // Skipped while PopupGuard reports busy; an empty lucky-draw list leads to a debris
            // refresh instead of a dialog.
            DebrisApi.luckyDraw(new HttpCallback<DebrisDialogEntity>() {
                @Override
                public void onSuccess(DebrisDialogEntity entity) {
                    if (entity.list == null || entity.list.isEmpty()) {
                        scheduleDebrisRefresh();
                    } else {
                        if (view != null) {
                            ((MainContract.MainView) view).showDebrisDialog(entity);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void exchangeDebris(DebrisItem item) {
        // Guards against detach having set the list to null. For example, with list [A, B, C],
        // exchanging A leaves [B, C] and B is shown; exchanging the last item leaves nothing to
        // show.
        if (debrisItems != null && !debrisItems.isEmpty()) {
            debrisItems.remove(item);
            if (debrisItems.size() > 0 && view != null) {
                ((MainContract.MainView) view).showDebrisItem(debrisItems.get(0));
            }
        }
    }

    /*package*/
    final void refreshDebris() {
        // Also skipped while PopupGuard reports busy.
        if (!PopupGuard.isBusy()) {
            DebrisApi.synthesizeDebris(new HttpCallback<ListData<DebrisItem>>() {
                @Override
                public void onSuccess(ListData<DebrisItem> data) {
                    if (view != null) {
                        // An empty response keeps the current list; otherwise the list is replaced
                        // wholesale and its new head is shown.
                        if (!data.isEmpty()) {
                            debrisItems.clear();
                            debrisItems.addAll(data.list);
                            ((MainContract.MainView) view).showDebrisItem(debrisItems.get(0));
                        }
                    }
                }
            });
        }

    }

    /* package */ void scheduleDebrisRefresh() {
        // Removing before posting keeps at most one refresh pending, so repeated calls within 100
        // ms collapse into one.
        ThreadUtils.removeCallbacks(debrisRefreshTask);
        ThreadUtils.postDelayed(debrisRefreshTask, 100);
    }

    public void clearState() {
    }

    /*package*/
    final void loadRoom() {
        // Both callbacks call dismissBusyDialog; the second call does nothing because busyDialog
        // is already null.
        GameApi.quickStart(new HttpCallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                dismissBusyDialog();
                if (view != null) {
                    ((MainContract.MainView) view).openLiveRoom(room);
                }
            }

            @Override
            public void onResult(RequestError result) {
                super.onResult(result);
                dismissBusyDialog();
                if (view != null) {
                    // Result code 1 shows the room-busy dialog, and any other result is passed to
                    // the toaster.
                    if (result.getCode() == 1) {
                        showRoomBusyDialog();
                    } else {
                        Toaster.showLongIfEnabled(getActivityHandler().getActivityContext(), result);
                    }
                }
            }
        });

    }

    private void dismissBusyDialog() {
        // The dialog is left alone once the screen is finishing.
        if (busyDialog != null && !isFinish()) {
            busyDialog.dismissLoading();
            busyDialog = null;
        }
    }

    private void showRoomBusyDialog() {
        CenterDialog dialog = new CenterDialog(getActivityHandler().getActivityContext());
        dialog.setContentLayout(R.layout.dialog_room_busy);
        dialog.show();
    }

    /* package */ void showBusyDialog() {
        // Reuses an existing busy dialog, so repeated taps do not create a new one.
        if (busyDialog == null) {
            busyDialog = new LoadingDialog2(getActivityHandler().getActivityContext());
        }
        // Each call restarts the one-second countdown, so only the last tap within a second
        // triggers loadRoom.
        ThreadUtils.removeCallbacks(roomLoadTask);
        ThreadUtils.postDelayed(roomLoadTask, 1000);
    }

    /*package*/ void receive(String identity, final int index) {
        TaskApi.receive(identity, new HttpCallback<GiftBag>() {
            @Override
            public void onSuccess(GiftBag bag) {
                // Credits the coin and fish-ball amounts to the local session balance before the
                // view is updated.
                UserSession.addBalance(bag.getCoin(), bag.getFishBall());
                if (view != null) {
                    ((MainContract.MainView) view).showPrizeTask(bag.award, index);
                }
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                // Any non-zero code shows its message; if it also comes from the task at index 0,
                // the chain continues with claimNewFishPrize.
                if (error.getCode() != 0) {
                    Toaster.showShort(getActivityHandler().getActivityContext(), error.getMessage());
                }
                if (error.getCode() != 0 && index == 0) {
                    claimNewFishPrize();
                }
                // Tells the view the task at this index has finished, with no award attached.
                if (view != null) {
                    ((MainContract.MainView) view).showPrizeTask(null, index);
                }
            }
        });
    }

    public void bindView(MainContract.MainView view) {
        super.attach(view);
        // Unregistering first keeps a second bind from registering the presenter twice.
        SocketThreadControl.getInstance().unregister(this);
        SocketThreadControl.getInstance().register(this);
    }

    @Override
    public void detach() {
        super.detach();
        // Pending room and debris posts are cancelled so they cannot run against a detached
        // presenter.
        if (roomLoadTask != null) {
            ThreadUtils.removeCallbacks(roomLoadTask);
        }
        if (debrisRefreshTask != null) {
            ThreadUtils.removeCallbacks(debrisRefreshTask);
        }
        debrisItems = null;
        SocketThreadControl.getInstance().unregister(this);
    }

    @Config2
    public void onGrantNotify(GrantNotify notify) {
        if (view != null) {

            // While the header is hidden, the notice is hidden and the notify is ignored, whatever
            // its contents.
            if (!((MainContract.MainView) view).isHeaderVisible()) {
                ((MainContract.MainView) view).hideGrantNotify();
                return;
            }

            if (notify == null || notify.type == null) {
                return;
            }
            // Only notifies of type 1 are shown; other types are dropped.
            if (notify.type == 1) {
                if (view != null) {
                    ((MainContract.MainView) view).showGrantNotify(notify);
                }
            }
        }
    }
}
