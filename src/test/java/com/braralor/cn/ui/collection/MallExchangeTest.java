package com.braralor.cn.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.fishball.detail.DollDetailActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.CollectionRoutes;

/** Redeeming a doll of the fish-ball mall, and the exchanges the balance can't pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class MallExchangeTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** Opens the mall's doll at pos and taps Exchange. */
    private static Activity open(Activity mall, int pos) throws Exception {
        Screens.scrollTo((RecyclerView) mall.findViewById(R.id.fish_ball_rv), pos + 1).performClick();
        Activity detail = Screens.next();
        assertEquals(DollDetailActivity.class, detail.getClass());
        detail.findViewById(R.id.ll_bottom).performClick();
        return detail;
    }

    /** Opens the mall's doll at pos, exchanges it and confirms. */
    private static Activity exchange(Activity mall, int pos) throws Exception {
        Activity detail = open(mall, pos);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        AppStart.settle(1500);
        return detail;
    }

    @Test
    public void redeemLowersBalanceAndTheStandInRefusesWhatItCannotPay() throws Exception {
        int uid = Screens.login("open-46", true);
        CollectionRoutes.setFishball(uid, 150);
        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(1500);
        center.findViewById(R.id.profile_fish_balls_mall).performClick();
        Activity mall = Screens.next();

        // the first doll costs 60
        Activity detail = exchange(mall, 0);
        assertTrue(detail.isFinishing());
        assertEquals(90, UserSession.getFishball());
        assertEquals(90, AppStart.server.state.users.get(uid).fishball);

        // spent elsewhere meanwhile: the screen still has 90, the stand-in 30, and refuses
        CollectionRoutes.setFishball(uid, 30);
        detail = exchange(mall, 0);
        assertFalse(detail.isFinishing());
        assertEquals(90, UserSession.getFishball());
        assertEquals(30, AppStart.server.state.users.get(uid).fishball);

        // one dearer than the balance on screen (140) is not offered for confirming
        detail.finish();
        Dialog before = ShadowDialog.getLatestDialog();
        open(mall, 4);
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
