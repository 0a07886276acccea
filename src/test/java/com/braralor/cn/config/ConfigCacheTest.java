package com.braralor.cn.config;

import com.braralor.cn.models.config.AppData;
import com.braralor.cn.models.config.ShareInfo;
import com.braralor.cn.network.StandInRig;
import com.dalletec.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server's app config and share templates are kept in memory and on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    private static final Callable<Boolean> idle = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return !HttpManager.getInstance().requests.hasSubscriptions();
        }
    };

    @Test
    public void appMessageIsCached() throws Exception {
        StandInServer server = StandInRig.start();
        server.state.expressAmount = 900;
        AppConfigCache.getInstance().initialize();
        StandInRig.await(idle);

        assertEquals(900, AppConfigCache.getInstance().getExpressAmount());
        assertEquals("游戏开始，祝你好运", AppConfigCache.getInstance().getGameStartMsg());
        AppData stored = PrefsStore.getInstance().getObject("AppConfigCache:KEY_APP_CONFIG", AppData.class);
        assertEquals(900, stored.expressAmount);
    }

    @Test
    public void shareTemplatesAreCached() throws Exception {
        StandInRig.start();
        AppConfigCache.getInstance().fetchShareInfo();
        StandInRig.await(idle);

        ShareInfo.ShareConfig.Template template = AppConfigCache.getInstance()
                .getShareTemplate(ShareInfo.SHARE_TYPE_INVITATION, "WEIXIN");
        assertEquals("{nickname}邀你一起抓娃娃", template.title);
        assertTrue(AppConfigCache.getInstance().getShareUrl(ShareInfo.SHARE_TYPE_INVITATION)
                .contains("invitation_code/shared_page.html"));
    }
}
