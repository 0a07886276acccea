package com.braralor.cn.ui.prizes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.user.WwUserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.claw.PrizeEndpoints;

/**
 * What the prize and address tests share: a logged-in user (the app's login, after which the claw
 * library logs in too), the claw stand-in's prizes, and a user's taps.
 */
public final class PrizeRig {

    private PrizeRig() {
    }

    /**
     * Logs a new user in through the app (third-party login with openId) and waits for the claw
     * library's login; its claw uid.
     */
    public static int login(String openId) throws Exception {
        LoginData login = AppStart.login(openId);
        // the claw library may still be logging in an earlier test's user (from the app's start, or
        // since the session's user is saved on another thread)
        String account = String.valueOf(login.userInfo.uid);
        WwUserManagerImpl claw = WwUserManagerImpl.getInstance();
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 30 && !claw.hasLogin(); j++) {
                AppStart.settle(100);
            }
            AppStart.settle(300);
            if (claw.hasLogin() && account.equals(AppStart.claw.getClawApi().accountOf(claw.getUid()))) {
                return claw.getUid();
            }
            claw.logout();
            ClientProxy.autoLogin();
        }
        throw new AssertionError("the claw library did not log " + account + " in");
    }

    public static PrizeEndpoints prizes() {
        return AppStart.claw.getClawApi().prizes;
    }

    /** Adds an address through the claw library, as the address editor saves one. */
    public static WwAddress addAddress(String name, boolean isDefault) throws Exception {
        WwAddress address = new WwAddress();
        address.setName(name);
        address.setPhone("13800138000");
        address.setProvince("北京市");
        address.setCity("北京市");
        address.setDistrict("东城区");
        address.setAddress(name + "的家");
        address.setIsDefault(isDefault ? 1 : 0);
        final AtomicReference<WwAddress> saved = new AtomicReference<>();
        WawaClient.getManager(WwUserManager.class).requestAddAddress(address, new DataCallback<WwAddress>() {
            @Override
            public void onSuccess(WwAddress result) {
                saved.set(result);
            }
        });
        waitFor(() -> saved.get() != null);
        return saved.get();
    }

    /** Applies for delivery of these deposited dolls through the claw library, as Order confirm does. */
    public static void ship(WwAddress address, Integer... ids) throws Exception {
        final AtomicReference<Map<String, String>> order = new AtomicReference<>();
        WawaClient.getManager(WwUserManager.class).requestCreateOrder(Arrays.asList(ids), address,
                new DataCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        order.set(result);
                    }
                });
        waitFor(() -> order.get() != null);
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            AppStart.settle(100);
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** Opens a deep link as the system would and returns the screen it leads to. */
    public static <T extends Activity> ActivityController<T> openLink(String uri, Class<T> expected) throws Exception {
        Robolectric.buildActivity(SchemeHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        return next(expected);
    }

    /** The activity the app started last, brought to the front. */
    public static <T extends Activity> ActivityController<T> next(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // a permission request on the way (the app asks at start) is not the screen looked for
        while (intent != null && AppStart.PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen opened", intent);
        if (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        AppStart.settle(300);
        return controller;
    }

    /** The shown view with exactly this text, or null. */
    public static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the user was last told text: a toast, or the prompt bar shown as a toast's view. */
    public static boolean said(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                || toast.getView() != null && findText(toast.getView(), text) != null);
    }

    /** Taps what shows this text (its nearest clickable view). */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A finger's tap on target inside list (lists whose rows take taps through touch listeners). */
    public static void touch(RecyclerView list, View target) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        float x = at[0] - listAt[0] + target.getWidth() / 2f;
        float y = at[1] - listAt[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(press);
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        // the row's click is posted, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Lays the list out so that its rows exist. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
