package com.braralor.cn.ui.main;

import static com.braralor.cn.ui.main.MainScreenTest.await;
import static com.braralor.cn.ui.main.MainScreenTest.login;
import static com.braralor.cn.ui.main.MainScreenTest.nextStarted;
import static com.braralor.cn.ui.main.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.debris.DebrisActivity;
import com.braralor.cn.ui.update.UpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.MainRoutes;
import standin.server.State;

/**
 * Main's popups, each from a logged-in start of MainActivity with the stand-ins on 127.0.0.1:
 * the update, the gift bag, the daily card, the lucky draw, a doll made whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class MainPopupsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** The shown dialog holding a view with this id, waiting for it. */
    static Dialog dialogWith(int id) throws Exception {
        await(() -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    static State.UserRec rec(LoginData user) {
        return AppStart.server.state.users.get(user.uid);
    }

    /** Receive on the gift bag credits its coins, then the daily card credits its own. */
    @Test
    public void giftBagThenDailyCardCreditTheBalance() throws Exception {
        LoginData user = login("open-j59");
        int coins = rec(user).coin;
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog gift = dialogWith(R.id.content_tv);
        assertEquals("获得 60 金币", ((TextView) gift.findViewById(R.id.content_tv)).getText().toString());
        gift.findViewById(R.id.btn_receive).performClick();
        Dialog received = dialogWith(R.id.btn_receive_confirm);
        assertEquals("x60", ((TextView) received.findViewById(R.id.wawa_coin_tv)).getText().toString());
        assertEquals(coins + 60, rec(user).coin);
        await(() -> UserSession.getCoin() == coins + 60);

        // the daily card: day 1 gives 5 coins and 2 fish balls
        Dialog daily = dialogWith(R.id.item_seven);
        daily.findViewById(R.id.btn_receive).performClick();
        Dialog done = dialogWith(R.id.wawa_fish_ball_tv);
        assertEquals("x2", ((TextView) done.findViewById(R.id.wawa_fish_ball_tv)).getText().toString());
        assertEquals(coins + 65, rec(user).coin);
        assertEquals(2, rec(user).fishball);
        await(() -> UserSession.getCoin() == coins + 65 && UserSession.getFishball() == 2);
    }

    /** A newer version opens the update screen; Update downloads it, checks it and hands it to the installer. */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        login("open-j02");
        String md5 = MainRoutes.publishVersion(18010912, "1.0.1", 1);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Intent update = nextStarted();
            while (update.getComponent() == null || !UpdateActivity.class.getName().equals(update.getComponent().getClassName())) {
                update = nextStarted();
            }
            Activity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
            assertTrue(texts(screen.getWindow().getDecorView()).contains("1.0.1"));
            screen.findViewById(R.id.button1).performClick();
            Intent install = nextStarted();
            while (!Intent.ACTION_VIEW.equals(install.getAction())) {
                install = nextStarted();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            java.io.File apk = new java.io.File(install.getData().getPath());
            assertTrue(com.braralor.cn.util.ImageUrlUtils.verifyFileMd5(apk, md5));
            // closing the update screen goes on with the popup chain: the gift bag
            screen.findViewById(R.id.close_image).performClick();
            dialogWith(R.id.content_tv);
        } finally {
            MainRoutes.publishVersion(0, "", 0);
        }
    }

    /** A lucky chance draws four fragments of one doll; flipping them all makes it whole. */
    @Test
    public void luckyDrawThenCollectionDone() throws Exception {
        login("open-j40");
        MainRoutes.giveChances(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog chance = dialogWith(R.id.btn_debris);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        chance.findViewById(R.id.btn_debris).performClick();
        Intent draw = nextStarted();
        assertEquals(DebrisActivity.class.getName(), draw.getComponent().getClassName());

        main.pause().stop();
        ActivityController<DebrisActivity> debris = Robolectric.buildActivity(DebrisActivity.class, draw).setup();
        int[] slots = {R.id.first_slot, R.id.second_slot, R.id.third_slot, R.id.fourth_slot};
        for (int slot : slots) {
            clickable(debris.get().findViewById(slot)).performClick();
            AppStart.settle(300);
        }
        // Back to Main: the doll is made whole and shows in the collection-done card
        debris.get().onBackPressed();
        debris.pause().stop().destroy();
        main.restart().start().resume();
        Dialog doneCard = dialogWith(R.id.title);
        assertTrue(texts(doneCard.getWindow().getDecorView()).length() > 0);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
