package com.braralor.cn.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.doll.Wardrobe3Model;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.claw.WardrobeStandIn;

/** A user's display case, from the personal center, and a doll's details from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class DisplayCaseTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void displayCaseGroupsCatchesByLevel() throws Exception {
        int uid = Screens.login("open-44", true);
        for (int wawaId : new int[]{101, 101, 103, 105, 110}) {
            WardrobeStandIn.addCatch(uid, wawaId);
        }
        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(1500);
        center.findViewById(R.id.ll_display_case).performClick();
        Activity display = Screens.next();
        assertEquals(DisplayActivity.class, display.getClass());

        // 101 is of level 1, 103 of level 3, 105 and 110 of level 5
        assertEquals("2", text(display, R.id.doll_level_1));
        assertEquals("1", text(display, R.id.doll_level_3));
        assertEquals("2", text(display, R.id.doll_level_5));
        assertEquals(display.getString(R.string.display_doll_num, "5"), text(display, R.id.spoils_tv));
        RecyclerView rv = display.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        List<Wardrobe3Model> rows = ((BaseQuickAdapter<Wardrobe3Model, ?>) rv.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals(105, rows.get(0).leftModel.getWawaId());
        assertEquals(110, rows.get(0).centerModel.getWawaId());
        assertEquals(103, rows.get(0).rightModel.getWawaId());
        assertEquals(2, rows.get(1).leftModel.getTotal());

        Screens.scrollTo(rv, 2).findViewById(R.id.left_layout).performClick();
        AppStart.settle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains(WardrobeStandIn.doll(101).name));
    }
}
