package com.braralor.cn.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.braberex.socket.control.ConnectionManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.dalletec.http.HttpManager;
import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.databinding.ActivityMainBinding;
import com.braralor.cn.model.CounterHolder;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.models.prize.DailyTaskItem;
import com.braralor.cn.models.prize.GiftBag;
import com.braralor.cn.models.prize.PrizeTask;
import com.braralor.cn.models.update.UpdateInfo;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.ui.debris.DebrisActivity;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.dialog.CollectDoneDialog;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.main.home.HomeFragment;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.braralor.cn.ui.nim.ContactActivity;
import com.braralor.cn.ui.update.UpdateActivity;
import com.braralor.cn.util.NimLoginManager;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.l.crash.CrashReporter;
import com.braralor.cn.l.model.IntHolder;
import com.braralor.cn.l.model.NoticeEvent;
import com.braralor.cn.l.model.SignalEvent;
import com.braralor.cn.widget.DailyLoginView;
import com.braralor.cn.widget.DebrisTextView;
import com.braralor.cn.wish.WishActivity;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<MainPresenter, ActivityMainBinding> implements MainContract.MainView {
    private static final String TAG = MainActivity.class.getSimpleName();

    //=========================== 变量 start ==========================
    private boolean headerVisible = true;
    private int headerMinOffset;
    private int headerSlideDistance;
    private HomeFragment homeFragment;
    private int unreadMessageCount;
    private boolean exitPending = false;
    private CenterDialog debrisDialog;
    private boolean menuVisible = true;
    private MenuItem wishMenuItem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View rootView) {
        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.includedToolbar.titleText.setElevation(0);
        }
        scheduleHeaderMeasure();
        mBinding.rootLayout.setSrollStatusCallback(status -> {
            applyHeaderState(status);
        });
        registerEventBus(this);
    }

    void applyHeaderState(int status) {
        if (status == 1) {
            hideHeader();
        } else {
            showHeader();
        }
    }

    private void scheduleHeaderMeasure() {
        mBinding.notice.post(() -> {
            computeHeaderOffsets();
        });
    }

    final void computeHeaderOffsets() {
        headerMinOffset = -DensityUtil.dp2px(14);
        int menuHeight = mBinding.notice.getHeight();
        int toolbarHeight = mBinding.includedToolbar.getRoot().getHeight();
        int totalHeight = toolbarHeight + menuHeight;
        headerSlideDistance = totalHeight <= 0 ? DensityUtil.dp2px(80) : totalHeight;
    }

    public void setupToolbar() {
        setToolbar(mBinding.includedToolbar.toolbar);
        mBinding.includedToolbar.toolbar.setNavigationIcon(R.mipmap.ic_home_logo);
        mBinding.includedToolbar.toolbar.setNavigationContentDescription(R.string.app_name);
        mBinding.includedToolbar.toolbar.setBackgroundResource(R.color.color_ff8dc9);
        mBinding.includedToolbar.toolbar.setNavigationOnClickListener((v) -> {
            openWawaCenter(v);
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.includedToolbar.toolbar.setOnMenuItemClickListener(this);
        // 将标题文字颜色设置为#4c4c4c
        mBinding.includedToolbar.titleText.setTextColor(getResources().getColor(R.color.colorText_4c4c4c));
        // 设置点击事件
        com.jakewharton.rxbinding.view.RxView.clicks(mBinding.btnStart).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe((aVoid) -> {
            onLoginRequested(aVoid);
        });
    }


    final void openWawaCenter(View view) {
        WawaCenterActivity.start(getActivityContext());
    }

    void onLoginRequested(Void v) {
        checkLoginThenProceed();
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        CrashReporter.getInstance().setUserId(UserSession.getUid());
        initHomeFragment();
        presenter.loadInitialData();
        presenter.loadGiftList();
        presenter.reloadSwitches();
    }

    private void initHomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // 通过该方法来获取fragment
        homeFragment = (HomeFragment) fm.findFragmentByTag("homeFragment");
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, homeFragment, "homeFragment");
            fragmentTransaction.commit();
        }
    }

    private Runnable headerRefreshTask = () -> {
        refreshHeader();
    };

    final void refreshHeader() {
        presenter.restoreCrashedRoom();
    }

    private Runnable balanceRefreshTask = () -> {
        refreshBalance();
    };

    final void refreshBalance() {
        presenter.loadHeaderData();
        presenter.loadGiftList();
    }

    private Runnable taskStatusRefreshTask = () -> {
        refreshTaskStatus();
    };

    final void refreshTaskStatus() {
        presenter.loadTaskStatus();
    }

    private Runnable userInfoRefreshTask = () -> {
        refreshUserInfo();
    };

    final void refreshUserInfo() {
        presenter.reloadUserInfo();
    }

    private void connectSocket() {
        ConnectionManager.getInstance().keepConnection();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 设置menu的icon和文字
        MenuItem nimMenu = menu.findItem(R.id.nim_message);
        wishMenuItem = menu.findItem(R.id.nim_hear);

        if (unreadMessageCount > 0) {
            nimMenu.setChecked(true);
            nimMenu.setIcon(R.mipmap.ic_send_nim_message_unread);
        } else {
            nimMenu.setChecked(false);
            nimMenu.setIcon(R.mipmap.ic_send_nim_message);
        }

        //设置心愿是否可用
        setMenuVisible(menuVisible);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_main;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handle = true;

        if (item.getItemId() == R.id.nim_message) {
            ContactActivity.start(this);
        } else if (item.getItemId() == R.id.nim_hear) {
            WishActivity.start(this);
        } else {
            handle = super.onMenuItemClick(item);
        }
        return handle;
    }

    //======================= presenter相关 start ===========================

    @Override
    public void startHomeTasks() {
        NimLoginManager.getInstance().keepAliveIfLoggedIn();
        connectSocket();
        ThreadUtils.runOnIoThread(() -> {
            refreshGiftList();
        });

        // the update check first; without an update it goes on with the popup chain (reloadUserInfo)
        ThreadUtils.postDelayed(balanceRefreshTask, 1800L);
        ThreadUtils.postDelayed(headerRefreshTask, 2000L);
        ThreadUtils.postDelayed(taskStatusRefreshTask, 2200L);
    }

    final void refreshGiftList() {
        presenter.loadGiftList();
    }

    @Override
    public void openUpdate(UpdateInfo updateInfo, File file) {
        startActivity(UpdateActivity.createIntent(this, updateInfo, file, true));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //======================= presenter相关 end ===========================

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshOnResume();
        unreadMessageCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        EventBusTop.getDefault().post(new IntHolder(unreadMessageCount));
        invalidateOptionsMenu();
    }

    /**
     * 判断是否已经登录，未登录则进入登录页面
     */
    private void checkLoginThenProceed() {
        if (UserSession.isLoggedIn()) {
            presenter.showBusyDialog();
        } else {
            LoginActivity.start(this);
        }
    }

    @Override
    public void showDebrisDialog(DebrisDialogEntity debrisDialogEntity) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!debrisDialogEntity.list.isEmpty()) {
            if (debrisDialog != null) {
                debrisDialog.dismiss();
            }
            debrisDialog = new CenterDialog(this);
            debrisDialog.setContentLayout(R.layout.dialog_lucy_chance);
            View rootView = debrisDialog.getRootView();
            rootView.findViewById(R.id.img_close).setOnClickListener(v -> {
                dismissDialog(v);
            });
            rootView.findViewById(R.id.btn_debris).setOnClickListener(v -> {
                confirmDebris(debrisDialogEntity, v);
            });
            DebrisTextView numTv = rootView.findViewById(R.id.num_tv);
            numTv.setDebrisText(debrisDialogEntity.num);
            debrisDialog.show();
        }
    }

    private void dismissDialog(View view) {
        debrisDialog.dismiss();
    }

    private void confirmDebris(DebrisDialogEntity debrisDialogEntity, View view) {
        debrisDialog.dismiss();
        DebrisActivity.start(this, debrisDialogEntity);
    }

    @Override
    public void showDebrisItem(DebrisItem debrisItem) {
        if (isDestroyed() || isFinishing() || debrisItem == null) {
            return;
        }
        CollectDoneDialog.showDialog(this, debrisItem, dialogInterface -> {
            onDebrisDialogDismissed(debrisItem, dialogInterface);
        });
    }

    private void onDebrisDialogDismissed(DebrisItem debrisItem, DialogInterface dialogInterface) {
        presenter.exchangeDebris(debrisItem);
    }

    //======================= EventBus事件 start ===========================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CounterHolder counterHolder) {
        if (counterHolder.count == 0) {
            checkLoginThenProceed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {
        unreadMessageCount = intHolder.value;
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignalEvent signalEvent) {
        presenter.refreshDebris();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent noticeEvent) {
        presenter.reloadUserInfo();
    }

    //======================= EventBus事件 end ===========================

    @Override
    public void onBackPressed() {
        if (exitPending) {
            finish();
            HttpManager.getInstance().requests.clear();
            MainApplication.exitApp();
        } else {
            exitPending = true;
            Toaster.showShortRes(this, R.string.press_back_again_to_exit);
            ThreadUtils.postDelayed(backPressResetTask, 2000L);
        }
    }

    final void resetBackPressed() {
        exitPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoRefreshTask != null) {
            ThreadUtils.removeCallbacks(userInfoRefreshTask);
        }
        if (taskStatusRefreshTask != null) {
            ThreadUtils.removeCallbacks(taskStatusRefreshTask);
        }
        if (balanceRefreshTask != null) {
            ThreadUtils.removeCallbacks(balanceRefreshTask);
        }
        if (headerRefreshTask != null) {
            ThreadUtils.removeCallbacks(headerRefreshTask);
        }
        if (backPressResetTask != null) {
            ThreadUtils.removeCallbacks(backPressResetTask);
        }

    }

    @Override
    public void openLiveRoom(Room room) {
        LiveActivity.start(this, room);
    }

    /**
     * 新人奖励
     */
    @Override
    public void showGiftBag(GiftBag giftBag) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        CenterDialog giftDialog = new CenterDialog(this);
        giftDialog.setContentLayout(R.layout.dialog_new_fish_prize);
        giftDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!MainActivity.this.giftReceived) {
                    presenter.claimNewFishPrize();
                }
            }
        });
        View rootView = giftDialog.getRootView();
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.ic_close_new).setOnClickListener(v -> {
            dismissNewFishDialog(giftDialog, v);
        });
        TextView contentTv = rootView.findViewById(R.id.content_tv);
        contentTv.setText(String.format(getString(R.string.new_fish_prize), giftBag.getCoin()));
        rootView.findViewById(R.id.btn_receive).setOnClickListener(v -> {
            confirmGiftReceive(giftDialog, giftBag, v);
        });
        giftDialog.show();
    }

    static void dismissNewFishDialog(CenterDialog giftDialog, View view) {
        giftDialog.dismiss();

    }

    private boolean giftReceived = false;

    private void confirmGiftReceive(CenterDialog giftDialog, GiftBag giftBag, View view) {
        giftReceived = true;
        giftDialog.dismiss();
        presenter.receive(giftBag.identity, 0);
    }

    /**
     * 新手奖励 每日登陆
     */
    final static int TYPE_DAILY_TASK = 1;

    @Override
    public void showDailyTask(DailyTaskItem dailyTaskItem, DailyLoginView dailyLoginView) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dailyTaskItem.status == 2 || dailyLoginView == null) {
            return;
        }

        CenterDialog centerDialog = new CenterDialog(this, R.style.GuideDialog);
        centerDialog.setContent(dailyLoginView);
        centerDialog.show();
        centerDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!MainActivity.this.dailyLoginReceived) {
                    presenter.showNoviceGift();
                }
            }
        });

        dailyLoginView.setDailyOnClickListener(v -> {
            confirmDailyLogin(centerDialog, dailyLoginView, v);
        });

    }

    private boolean dailyLoginReceived = false;

    private void confirmDailyLogin(CenterDialog centerDialog, DailyLoginView dailyLoginView, View view) {
        dailyLoginReceived = true;
        centerDialog.dismiss();
        presenter.receive(dailyLoginView.getIdentity(), TYPE_DAILY_TASK);
    }

    @Override
    public void showPrizeTask(PrizeTask prizeTask, int type) {
        if (prizeTask == null) {
            return;
        }
        CenterDialog centerDialog = new CenterDialog(this);
        if (type == 0) {
            centerDialog.setContentLayout(R.layout.dialog_prize_new_success);
            View rootView = centerDialog.getRootView();
            TextView tv = rootView.findViewById(R.id.wawa_coin_tv);
            tv.setText("x" + prizeTask.getCoin());
            rootView.findViewById(R.id.btn_receive_confirm).setOnClickListener(v -> {
                dismissSuccessDialog(centerDialog, v);
            });
            presenter.claimNewFishPrize();
        } else {
            centerDialog.setContentLayout(R.layout.dialog_prize_success);
            View rootView = centerDialog.getRootView();
            TextView tvCoin = rootView.findViewById(R.id.wawa_coin_tv);
            tvCoin.setText("x" + prizeTask.getCoin());
            TextView tvBall = rootView.findViewById(R.id.wawa_fish_ball_tv);
            tvBall.setText("x" + prizeTask.getFishBall());
            rootView.findViewById(R.id.btn_receive_confirm).setOnClickListener(v -> {
                dismissConfirmDialog(centerDialog, v);
            });
            presenter.showNoviceGift();
        }
        centerDialog.show();
    }

    static void dismissSuccessDialog(CenterDialog centerDialog, View v) {
        centerDialog.dismiss();
    }


    static void dismissConfirmDialog(CenterDialog centerDialog, View v) {
        centerDialog.dismiss();

    }

    @Override
    public void showGrantNotify(GrantNotify data) {
        if (data.ext == null || data.ext.isEmpty()) {
            return;
        }

        mBinding.notice.show(data);
    }

    @Override
    public void hideGrantNotify() {
        mBinding.notice.setVisibility(View.GONE);
    }

    private Runnable backPressResetTask = () -> resetBackPressed();

    @Override
    public boolean isHeaderVisible() {
        return headerVisible;
    }

    private void setMenuVisible(boolean menuVisible) {
        this.menuVisible = menuVisible;
        if (wishMenuItem != null) {
            wishMenuItem.setVisible(menuVisible);
            wishMenuItem.setEnabled(menuVisible);
        }
    }


    private void showHeader() {
        headerVisible = true;
        mBinding.notice.animate()
                .translationY(0)
                .start();
    }

    private void hideHeader() {
        headerVisible = false;
        mBinding.notice.animate()
                .translationY(-headerSlideDistance)
                .start();
    }

}
