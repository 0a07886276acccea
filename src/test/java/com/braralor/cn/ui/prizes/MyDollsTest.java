package com.braralor.cn.ui.prizes;

import static com.braralor.cn.ui.prizes.PrizeRig.addAddress;
import static com.braralor.cn.ui.prizes.PrizeRig.findText;
import static com.braralor.cn.ui.prizes.PrizeRig.login;
import static com.braralor.cn.ui.prizes.PrizeRig.next;
import static com.braralor.cn.ui.prizes.PrizeRig.openLink;
import static com.braralor.cn.ui.prizes.PrizeRig.prizes;
import static com.braralor.cn.ui.prizes.PrizeRig.row;
import static com.braralor.cn.ui.prizes.PrizeRig.said;
import static com.braralor.cn.ui.prizes.PrizeRig.ship;
import static com.braralor.cn.ui.prizes.PrizeRig.tapText;
import static com.braralor.cn.ui.prizes.PrizeRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.fragment.express.ExpressInfoFragment;
import com.prinonix.lib.sdk.bean.WwAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.JqPayStandIn;

/** My dolls, shipping them, tracking a shipment, confirming receipt and exchanging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class MyDollsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static String tabs(MyPrizesActivity activity) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private static <T extends Fragment> T tab(MyPrizesActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** A shown fragment of type, also among the fragments that fragments hold. */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f == null || f.getChildFragmentManager().getFragments() == null ? null
                    : find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static View root(ActivityController<?> c) {
        return c.get().getWindow().getDecorView();
    }

    @Test
    public void myDollsShowsCaughtDollsWithCounts() throws Exception {
        int uid = login("open-j34");
        prizes().addDoll(uid, 11, "布朗熊", "i:doll/11.png", 30);
        prizes().addCaught(uid, 1);

        ActivityController<MyPrizesActivity> c = openLink("cymevio://app/minedoll", MyPrizesActivity.class);
        waitFor(() -> tabs(c.get()).equals("待发货(2) 已发货(0) 已兑换(0)"));
        assertNotNull(findText(tab(c.get(), T1Fragment.class).getView(), "布朗熊"));
        // the doll caught in room 1 shows with its picture
        View row = findText(tab(c.get(), T1Fragment.class).getView(), "小熊");
        while (row.findViewById(R.id.img) == null) {
            row = (View) row.getParent();
        }
        ImageView pic = (ImageView) row.findViewById(R.id.img);
        waitFor(() -> pic.getDrawable() != null);
    }

    @Test
    public void twoDollsShipFreeAndOneEndsUnpaid() throws Exception {
        int uid = login("open-j35");
        prizes().addDoll(uid, 21, "皮卡丘", "i:doll/21.png", 40);
        prizes().addDoll(uid, 22, "小黄鸭", "i:doll/22.png", 10);
        prizes().addDoll(uid, 23, "小熊猫", "i:doll/23.png", 25);
        addAddress("张三", true);
        ActivityController<MyPrizesActivity> prizesScreen = openLink("cymevio://app/minedoll", MyPrizesActivity.class);
        waitFor(() -> tabs(prizesScreen.get()).startsWith("待发货(3)"));
        View t1 = tab(prizesScreen.get(), T1Fragment.class).getView();

        // two dolls: the order is made with the default address and the screen closes
        waitFor(() -> findText(t1, "皮卡丘") != null);
        tapText(t1, "皮卡丘");
        tapText(t1, "小黄鸭");
        tapText(t1, "申请发货");
        ActivityController<OrderConfirmActivity> order = next(OrderConfirmActivity.class);
        waitFor(() -> findText(root(order), "张三") != null);
        order.get().findViewById(R.id.ship_button).performClick();
        waitFor(() -> order.get().isFinishing());
        waitFor(() -> said("申请发货成功"));
        waitFor(() -> tabs(prizesScreen.get()).equals("待发货(1) 已发货(1) 已兑换(0)"));
        assertEquals(1, ((android.support.v4.view.ViewPager) prizesScreen.get().findViewById(R.id.view_pager)).getCurrentItem());

        // one doll: the fee is paid through the pay hand-off, which never reports it paid
        // (once the list has reloaded: a reload clears the selection)
        waitFor(() -> findText(t1, "皮卡丘") == null);
        AppStart.settle(1000);
        tapText(t1, "小熊猫");
        tapText(t1, "申请发货");
        ActivityController<OrderConfirmActivity> single = next(OrderConfirmActivity.class);
        waitFor(() -> findText(root(single), "张三") != null);
        single.get().findViewById(R.id.ship_button).performClick();
        AppStart.settle(200);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertNotNull(findText(fee.getWindow().getDecorView(), "单个娃娃发货支付12.00元运费"));
        ((AlertDialog) fee).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(500);
        // back from paying: the order's status is asked four times, and it never ships
        single.pause().resume();
        for (int i = 0; i < 60 && !said("申请发货失败"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(said("申请发货失败"));
        // the pay server was asked to take the fee, and answered unpaid
        assertTrue(JqPayStandIn.startShared().payStatus.keySet().stream().anyMatch(id -> id.startsWith("E")));
        assertFalse(single.get().isFinishing());
        assertNotNull(findText(t1, "小熊猫"));
    }

    @Test
    public void logisticsShowsTheTrackingSheet() throws Exception {
        int uid = login("open-j36");
        int a = prizes().addDoll(uid, 31, "布朗熊", "i:doll/31.png", 30);
        int b = prizes().addDoll(uid, 32, "兔兔", "i:doll/32.png", 20);
        ship(addAddress("李四", true), a, b);
        prizes().ship(uid, "顺丰速运", "0755-1234567");

        ActivityController<MyPrizesActivity> c = openLink("cymevio://app/minedoll", MyPrizesActivity.class);
        waitFor(() -> tabs(c.get()).contains("已发货(1)"));
        RecyclerView orders = tab(c.get(), T2Fragment.class).getView().findViewById(R.id.recycler_view);
        // title, two dolls, count, buttons
        row(orders, 4).findViewById(R.id.button_express).performClick();
        AppStart.settle(300);
        ExpressInfoFragment sheet = tab(c.get(), ExpressInfoFragment.class);
        waitFor(() -> findText(sheet.getView(), "顺丰速运") != null);
        View v = sheet.getView();
        assertEquals("已发货", ((TextView) v.findViewById(R.id.express_status)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.express_number)).getText().toString().startsWith("SF"));
        assertEquals("共 2 个娃娃", ((TextView) v.findViewById(R.id.express_count)).getText().toString());
        RecyclerView timeline = v.findViewById(R.id.recycler_view);
        assertEquals(2, timeline.getAdapter().getItemCount());
        assertTrue(((TextView) row(timeline, 0).findViewById(R.id.info)).getText().toString().contains("已揽收"));
    }

    @Test
    public void confirmReceiptAndExchangeAWaitingOrder() throws Exception {
        int uid = login("open-j37");
        WwAddress home = addAddress("王五", true);
        ship(home, prizes().addDoll(uid, 41, "布朗熊", "i:doll/41.png", 30),
                prizes().addDoll(uid, 42, "兔兔", "i:doll/42.png", 20));
        prizes().ship(uid, "顺丰速运", "0755-1234567");
        ship(home, prizes().addDoll(uid, 43, "皮卡丘", "i:doll/43.png", 40),
                prizes().addDoll(uid, 44, "小黄鸭", "i:doll/44.png", 10));
        int coins = AppStart.server.state.users.get(UserSession.getUid()).coin;

        ActivityController<MyPrizesActivity> c = openLink("cymevio://app/minedoll", MyPrizesActivity.class);
        waitFor(() -> tabs(c.get()).contains("已发货(2)"));
        RecyclerView orders = tab(c.get(), T2Fragment.class).getView().findViewById(R.id.recycler_view);

        // the shipped order (the older one, rows 5-9): confirm receipt
        TextView receive = row(orders, 9).findViewById(R.id.button_coin);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> said("确认收货成功"));
        waitFor(() -> row(orders, 9).findViewById(R.id.button_coin).getVisibility() == View.GONE);
        assertEquals("已发货", ((TextView) row(orders, 5).findViewById(R.id.title_send_tv)).getText().toString());

        // the waiting order (rows 0-4): exchanged for its dolls' coins
        TextView exchange = row(orders, 4).findViewById(R.id.button_coin);
        assertEquals("兑换娃娃币", exchange.getText().toString());
        exchange.performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> said("兑换成功"));
        waitFor(() -> tabs(c.get()).contains("已发货(1)"));
        assertEquals(coins + 50, AppStart.server.state.users.get(UserSession.getUid()).coin);
    }
}
