package com.braralor.cn.ui.main;

import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.models.prize.DailyTaskItem;
import com.braralor.cn.models.prize.GiftBag;
import com.braralor.cn.models.prize.PrizeTask;
import com.braralor.cn.models.update.UpdateInfo;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.widget.DailyLoginView;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.io.File;

public class MainContract {
    interface MainView extends IBaseView {

        /**
         * 进入直播房间
         *
         * @param room 房间信息
         */
        void openLiveRoom(Room room);

        //显示debris弹窗
        void showDebrisDialog(DebrisDialogEntity debrisDialogEntity);

        void showDebrisItem(DebrisItem debrisItem);

        void showDailyTask(DailyTaskItem dailyTaskItem, DailyLoginView dailyTaskView);

        void showGiftBag(GiftBag giftBag);

        //显示领取到的奖励
        void showPrizeTask(PrizeTask prizeTask, int taskStatus);

        //检查更新回调
        void openUpdate(UpdateInfo updateInfo, File file);

        //通知
        void showGrantNotify(GrantNotify grantNotify);

        //隐藏通知
        void hideGrantNotify();

        //header是否可见
        boolean isHeaderVisible();

        /**
         * 启动首页的各项延时刷新任务
         */
        void startHomeTasks();
    }

    interface Presenter extends IBasePresenter<MainView> {
        void loadInitialData();

        //用于兑换碎片
        void exchangeDebris(DebrisItem debrisItem);

        void loadHeaderData();

        //查询任务状态
        void loadTaskStatus();

        void loadGiftList();

        //刷新用户信息
        void reloadUserInfo();

        void claimNewFishPrize();

        //onresume的时候拿数据
        void refreshOnResume();
    }
}
