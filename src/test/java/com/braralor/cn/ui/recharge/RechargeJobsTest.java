package com.braralor.cn.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.models.PaymentInfo;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.ui.payment.PaymentDialog;
import com.braralor.cn.ui.payment.PaymentDialogListener;
import com.braralor.cn.util.PayHelper;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.JqPayStandIn;
import standin.server.PaymentRoutes;
import standin.server.State;

/** Recharge, the novice offer and the payment sheet, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RechargeJobsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            AppStart.settle(50);
        }
        assertTrue("timed out", done.call());
    }

    /** Opens what the deep link leads to, as the system and the app would. */
    private static Activity open(String link) throws Exception {
        Robolectric.buildActivity(SchemeHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        AppStart.settle(300);
        return front;
    }

    /** Whether a view under root shows exactly text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the view under root that shows (or is described by) exactly text. */
    private static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(root.getContentDescription()))) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static State.UserRec user() {
        return AppStart.server.state.users.get(UserSession.getUid());
    }

    private static void tapPackage(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.product_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** /charge lists the packages; Alipay and a package make an order that ends unpaid. */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        AppStart.login("recharge-56");
        Activity screen = open("cymevio://app/charge");
        assertEquals(RechargeActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.product_rv);
        until(() -> list.getAdapter().getItemCount() == AppStart.server.state.coinPackages.size());

        screen.findViewById(R.id.payment_alipay).performClick();
        int orders = AppStart.server.state.orders.size();
        tapPackage(screen, 1);
        until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "支付失败"));
        assertEquals(orders + 1, AppStart.server.state.orders.size());
        PaymentRoutes.OrderRec order = AppStart.server.state.orders.values().toArray(new PaymentRoutes.OrderRec[0])[orders];
        assertEquals(2, order.channel);
        assertEquals(2, order.pid);
        assertEquals(60, user().coin);
        assertEquals("60", ((TextView) screen.findViewById(R.id.balance_tv)).getText().toString());

        // the live room's bottom bar opens the same content as a dialog
        Activity room = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        RechargeDialog.show(((android.support.v4.app.FragmentActivity) room).getSupportFragmentManager());
        AppStart.settle(300);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        until(() -> shows(sheet, "980金币    ￥98.00    加送20%"));
    }

    /**
     * Installs the WeChat app, as only a test does: genuine to the SDK (signed with the
     * certificate the SDK checks for), with a pay entry, so that it takes pay requests.
     */
    private static void installWeChat() throws Exception {
        java.io.InputStream in = com.tencent.mm.opensdk.openapi.WXAPIFactory.class
                .getResourceAsStream("WXApiImplComm.class");
        java.util.regex.Matcher cert = java.util.regex.Pattern.compile("308202eb[0-9a-f]+")
                .matcher(new String(org.apache.commons.io.IOUtils.toByteArray(in), "ISO-8859-1"));
        assertTrue(cert.find());
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(cert.group())};
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * Billing set to paid by the test: the pay service notifies the stand-in, which credits the
     * order, and WeChat reports the payment to the app, whose refresh shows the risen balance.
     */
    @Test
    public void paidOrderRaisesTheBalance() throws Exception {
        installWeChat();
        AppStart.login("recharge-paid");
        Activity screen = open("cymevio://app/charge");
        RecyclerView list = screen.findViewById(R.id.product_rv);
        until(() -> list.getAdapter().getItemCount() > 1);
        screen.findViewById(R.id.payment_alipay).performClick();
        screen.findViewById(R.id.payment_wechat).performClick();
        tapPackage(screen, 1);
        AtomicReference<Intent> toWeChat = new AtomicReference<>();
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                toWeChat.set(next);
            }
            return toWeChat.get() != null;
        });
        PayReq req = new PayReq();
        req.fromBundle(toWeChat.get().getExtras());
        PaymentRoutes.OrderRec order = null;
        for (PaymentRoutes.OrderRec o : AppStart.server.state.orders.values()) {
            order = o;
        }
        assertEquals("wx" + order.orderId, req.prepayId);
        assertEquals(1, order.channel);
        assertEquals(60, user().coin);

        assertTrue(PaymentRoutes.notifyPaid(AppStart.server, order.orderId));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = req.prepayId;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        TextView balance = screen.findViewById(R.id.balance_tv);
        until(() -> "390".equals(balance.getText().toString()));
        assertEquals(390, user().coin);
    }

    /**
     * A level-1 novice low on coins gets the offer on Main, with its countdown; paying ends
     * unpaid in the result dialog, whose retry opens Recharge.
     */
    @Test
    public void noviceOfferEndsUnpaid() throws Exception {
        State.UserRec novice = AppStart.server.state.userOfAccount("t1:novice-57");
        novice.coin = 5;
        novice.novice = 1;
        AppStart.login("novice-57");
        Robolectric.buildActivity(MainActivity.class).setup();
        // the popups before it in Main's chain (gift bag, daily card) are closed with Back
        until(() -> {
            android.app.Dialog top = ShadowDialog.getLatestDialog();
            if (top != null && !shows(top.getWindow().getDecorView(), "新人首充特惠") && top.isShowing()) {
                top.onBackPressed();
            }
            return top != null && top.isShowing() && shows(top.getWindow().getDecorView(), "新人首充特惠");
        });
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView timer = offer.findViewById(R.id.timer);
        until(() -> timer.getText().toString().startsWith("请在 23:59:"));

        int orders = AppStart.server.state.orders.size();
        offer.findViewById(R.id.check_wechat).performClick();
        assertTrue(tap(offer, "支付"));
        until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值失败"));
        assertEquals(orders + 1, AppStart.server.state.orders.size());
        assertEquals(5, novice.coin);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试"));
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The payment sheet for a single doll's shipping fee, as the order screen builds it:
     * close is the listener's to decide, pay confirms the checked channel, and the WeChat
     * hand-off ends unpaid; the fee's JiuQiu hand-off reaches its pay server, which leaves it
     * unpaid.
     */
    @Test
    public void paymentSheetEndsUnpaid() throws Exception {
        AppStart.login("sheet-58");
        Activity screen = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        PaymentInfo info = new PaymentInfo();
        info.setValue(12f);
        info.setTitle("支付邮费");
        info.setDesc("单个娃娃发货支付12.00元运费");
        PaymentDialog sheet = new PaymentDialog(screen, info);
        List<Integer> actions = new ArrayList<>();
        sheet.setListener2((action, dialog) -> actions.add(action));
        sheet.show();
        AppStart.settle(200);
        View root = sheet.getWindow().getDecorView();
        assertTrue(shows(root, "￥12.00"));
        assertTrue(shows(root, "单个娃娃发货支付12.00元运费"));

        assertTrue(tap(root, "按钮"));
        assertTrue(sheet.isShowing());
        assertTrue(tap(root, "支付宝"));
        assertEquals(PayChannel.AliPay, sheet.getSelectedChannel());
        assertTrue(tap(root, "微信支付"));
        assertEquals(PayChannel.WeiXin, sheet.getSelectedChannel());
        assertTrue(tap(root, "支付"));
        assertEquals(java.util.Arrays.asList(PaymentDialogListener.CLOSE, PaymentDialogListener.PAY), actions);

        String credential = "{\"appid\":\"wxstandin\",\"partnerid\":\"1\",\"prepayid\":\"wxE58\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        sheet.startPayment(sheet.getSelectedChannel(), new Order("E58", credential));
        until(() -> actions.size() == 3);
        assertEquals(PaymentDialogListener.PAY_FAILED, (int) actions.get(2));

        JqPayStandIn jq = JqPayStandIn.startShared();
        new PayHelper(screen).pay(new Order("E58J", "{\"sh_order_number\":\"E58J\",\"price\":\"12.00\"}"), 12.0);
        until(() -> jq.payStatus.containsKey("E58J"));
        assertEquals(0, (int) jq.payStatus.get("E58J"));
    }
}
