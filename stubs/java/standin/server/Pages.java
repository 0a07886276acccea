// Stand-in for the game's H5 pages (ApiConstants.WebUrls): one plain page for each path, whose script
// asks the app's JS bridge (window.AppBridge, SyWebView) for what the page needs and shows the
// answer the app sends back through window.onAppBridgeResult (or the callback the page names).
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Pages {

    /** Each page's title, the bridge calls its script makes, and what else it shows (a file input, a download). */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        page("task/task.html", "任务中心", "AppBridge.getUserInfo(1);");
        page("appeal/appeal.html", "申诉", "AppBridge.getUserInfo(2);", "<p>截图 <input type=\"file\" accept=\"image/*\"></p>");
        page("help/help.html", "帮助", "AppBridge.getAppInfo();");
        page("invitation_code/share_invitation_code.html", "邀请好友",
                share("邀请好友一起抓娃娃", "invitation_code/shared_page.html"));
        page("invitation_code/use_code.html", "填写邀请码", "AppBridge.getToken(3);");
        page("activity/guade_motion_portrait/index.html", "活动", "AppBridge.requestUser('onUser');");
        page("invitation_code/shared_page.html", "好友邀请你抓娃娃", share("好友邀请你抓娃娃", "invitation_code/shared_page.html"));
        page("purchase_history/purchase_history.html", "购买记录", "AppBridge.getHeaders();");
        page("userAgreement/agreement.html", "用户协议", "AppBridge.getPage();");
        page("video_share/share.html", "抓娃娃视频", share("看我抓娃娃", "video_share/share.html"));
        page("wish_list/wish_list.html", "心愿单", "AppBridge.getHeaders();");
        page("activity/collecting_debris/debris_record.html", "碎片记录", "AppBridge.getHeaders();");
        page("about/about.html", "关于我们", "AppBridge.getAppInfo();",
                "<p><a href=\"{origin}/h5/about/app.apk\" download>下载客户端</a></p>");
        page("fishball_history/fishball_history.html", "鱼丸记录", "AppBridge.getHeaders();");
        page("customer_service/chat.html", "客服", "AppBridge.callback('onReady','chat','');");
    }

    private Pages() {
    }

    private static void page(String path, String title, String calls) {
        page(path, title, calls, "");
    }

    private static void page(String path, String title, String calls, String extra) {
        PAGES.put(path, new String[]{title, calls, extra});
    }

    /** A share of this page through the app's share sheet; onShared(1) tells the page it is done. */
    private static String share(String title, String path) {
        return "AppBridge.share('{\"title\":\"" + title + "\",\"description\":\"" + title
                + "\",\"shareUrl\":\"{origin}/h5/" + path + "\"}', 'onShared');";
    }

    /** The page at path on the server at origin, with its query shown; null for a path that is not a page. */
    static String html(String origin, String path, String query) {
        String[] page = PAGES.get(path);
        if (page == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body>"
                + "<h1>" + page[0] + "</h1><p>" + esc(query) + "</p>" + page[2].replace("{origin}", origin) + "<p id=\"out\"></p>\n<script>\n"
                + "function show(v) { document.getElementById('out').textContent = JSON.stringify(v); }\n"
                + "window.onAppBridgeResult = function (r, c) { show(r); };\n"
                + "function onUser(u) { show(u); }\n"
                + "function onReady(a, b) { show(a); }\n"
                + "function onShared(state) { show(state == 1 ? '分享成功' : '分享失败'); }\n"
                + page[1].replace("{origin}", origin) + "\n</script></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
