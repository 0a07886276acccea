package com.braralor.cn.ui.collection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.start.AppStart;
import com.prinonix.lib.ClientProxy;
import com.prinonix.lib.impl.WwUserManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** A logged-in user going from screen to screen, with the stand-ins' replies let in. */
final class Screens {
    private Screens() {
    }

    /**
     * Logs in as a new user of openId; returns the uid. With claw, waits for the claw library to
     * log in too (it does so only in a JVM's first test: its HTTP replies stop coming in later).
     */
    static int login(String openId, boolean claw) throws Exception {
        // the app has started: the claw library is authorised when the user logs in
        for (int i = 0; claw && i < 200 && TextUtils.isEmpty(ClientProxy.getSDKAccessToken()); i++) {
            AppStart.settle(50);
        }
        LoginData login = AppStart.login(openId);
        for (int i = 0; claw && i < 200 && !WwUserManagerImpl.getInstance().hasLogin(); i++) {
            AppStart.settle(50);
        }
        assertTrue("the claw library logged in", !claw || WwUserManagerImpl.getInstance().hasLogin());
        AppStart.settle(500);
        return login.uid;
    }

    /** The activity the app started last, opened as the system would. */
    static Activity next() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        AppStart.settle(1500);
        return activity;
    }

    /** Lays out the list at its row pos, as a user scrolling there; returns that row's view. */
    static View scrollTo(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
