package com.braralor.cn.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.start.AppStart;
import com.braralor.cn.ui.dollfragments.DollFragmentsActivity;
import com.braralor.cn.ui.dollfragments.DollFragmentsDetailActivity;
import com.braralor.cn.ui.fishball.FishBallActivity;
import com.braralor.cn.ui.main.profile.WawaCenterActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ServerConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.CollectionRoutes;

/** The fragment collection, a fragment's detail and share-to-redeem, and the fish-ball mall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class CollectionTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppStart.startServers();
    }

    /** From the personal center: the collection as the stand-in holds it for this user. */
    private static Activity openCollection() throws Exception {
        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(500);
        center.findViewById(R.id.profile_doll_fragments).performClick();
        Activity list = Screens.next();
        assertEquals(DollFragmentsActivity.class, list.getClass());
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<DollFragmentsBean> shown(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<DollFragmentsBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void collectionListsFragments() throws Exception {
        int uid = Screens.login("open-42", false);
        CollectionRoutes.addFragments(uid, 101, 2);
        CollectionRoutes.addFragments(uid, 102, 4);
        CollectionRoutes.addFragments(uid, 103, 5);
        Activity list = openCollection();

        List<DollFragmentsBean> dolls = shown(list);
        // the first page of the stand-in's 24 dolls
        assertEquals(20, dolls.size());
        assertEquals(101, dolls.get(0).getWawaId());
        assertEquals(2, dolls.get(0).getHasScore());
        assertTrue(dolls.get(0).isCollect());
        assertTrue(dolls.get(0).getExpire() > 71 * 3600);
        // a doll completed with no fragments towards the next shows as complete
        assertTrue(dolls.get(1).isDisplay());
        assertEquals(1, dolls.get(1).getWawaNum());
        assertEquals(1, dolls.get(2).getHasScore());
        assertEquals(1, dolls.get(2).getWawaNum());
        assertTrue(dolls.get(3).isNone());
        // the collecting item's expiry tag counts down
        TextView tag = list.findViewById(R.id.recycler_view).findViewById(R.id.tag_date_tv);
        String before = tag.getText().toString();
        assertTrue(before, before.matches("71:59:\\d\\d"));
        AppStart.settle(2200);
        assertNotEquals(before, tag.getText().toString());

        list.findViewById(R.id.action_history).performClick();
        Activity history = Screens.next();
        assertEquals(BrowserActivity.class, history.getClass());
        String url = history.getIntent().getExtras().toString();
        assertTrue(url, url.contains(ServerConfig.h5Host + "activity/collecting_debris/debris_record.html"));

        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity detail = Screens.next();
        assertEquals(DollFragmentsDetailActivity.class, detail.getClass());
        assertEquals(101, ((DollFragmentsBean) detail.getIntent().getSerializableExtra("item")).getWawaId());
    }

    @Test
    public void detailCountsDownAndShareRedeems() throws Exception {
        int uid = Screens.login("open-43", false);
        CollectionRoutes.addFragments(uid, 104, 2);
        CollectionRoutes.addFragments(uid, 104, 4);
        Activity list = openCollection();
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        Activity detail = Screens.next();

        TextView countdown = detail.findViewById(R.id.countdown_tv);
        String before = countdown.getText().toString();
        assertTrue(before, before.matches("71:59:\\d\\d"));
        AppStart.settle(2200);
        assertNotEquals(before, countdown.getText().toString());
        // the doll itself, then the date it was completed on
        RecyclerView dates = detail.findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        List<DollFragmentsBean> rows = ((BaseQuickAdapter<DollFragmentsBean, ?>) dates.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertTrue(rows.get(1).getDateStr().matches("\\d{4}-\\d\\d-\\d\\d"));

        // sharing is on while collecting: WeChat shares, and the share's link redeems a fragment
        detail.findViewById(R.id.final_wechat_iv).performClick();
        AppStart.settle(1500);
        assertEquals(detail.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());
        detail.finish();
        list.finish();
        list = openCollection();
        assertEquals(3, shown(list).get(3).getHasScore());
        // one redeem a round: the detail offers no more sharing
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        assertEquals(View.GONE, Screens.next().findViewById(R.id.share_layout).getVisibility());
    }

    @Test
    public void mallShowsBalanceAndPagesGoods() throws Exception {
        int uid = Screens.login("open-45", false);
        CollectionRoutes.setFishball(uid, 150);
        Activity center = Robolectric.buildActivity(WawaCenterActivity.class).setup().get();
        AppStart.settle(1500);
        center.findViewById(R.id.profile_fish_balls_mall).performClick();
        Activity mall = Screens.next();
        assertEquals(FishBallActivity.class, mall.getClass());
        assertEquals("150", ((TextView) mall.findViewById(R.id.balance_tv)).getText().toString());
        RecyclerView rv = mall.findViewById(R.id.fish_ball_rv);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(20, goods.getData().size());

        // scrolling to the end loads the next page, the stand-in's last
        Screens.scrollTo(rv, goods.getItemCount() - 1);
        AppStart.settle(1500);
        assertEquals(24, goods.getData().size());
        assertEquals(0, goods.getLoadMoreViewCount());

        mall.findViewById(R.id.fish_cost_record).performClick();
        Activity history = Screens.next();
        assertEquals(BrowserActivity.class, history.getClass());
        assertTrue(history.getIntent().getExtras().toString().contains("fishball_history/fishball_history.html"));
    }
}
