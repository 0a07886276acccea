package com.braralor.cn.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.cydezo.http.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.PaymentRoutes;
import standin.server.State;

/** J-56 to J-58: recharge, the novice offer and the payment sheet, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RechargeJobsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static void login(String openid) throws Exception {
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", openid, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        until(() -> login.get() != null);
        UserSession.login(login.get());
        AppStart.settle(300);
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

    /** Whether a view under root shows exactly text (the app shows its messages in a snack bar). */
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

    /** J-56: /charge lists the packages; Alipay and a package make an order that ends unpaid. */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        login("recharge-56");
        Activity screen = open("cymevio://app/charge");
        assertEquals(RechargeActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.product_rv);
        until(() -> list.getAdapter().getItemCount() == AppStart.server.state.coinPackages.size());

        screen.findViewById(R.id.payment_alipay).performClick();
        int orders = AppStart.server.state.orders.size();
        tapPackage(screen, 1);
        until(() -> shows(screen.getWindow().getDecorView(), "支付失败"));
        assertEquals(orders + 1, AppStart.server.state.orders.size());
        PaymentRoutes.OrderRec order = AppStart.server.state.orders.values().toArray(new PaymentRoutes.OrderRec[0])[orders];
        assertEquals(2, order.channel);
        assertEquals(2, order.pid);
        assertEquals(60, user().coin);
        assertEquals("60", ((TextView) screen.findViewById(R.id.balance_tv)).getText().toString());
    }
}
