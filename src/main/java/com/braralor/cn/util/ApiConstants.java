/*
 * Holds the server hosts derived from ServerConfig.apiUrl, shared paging and retry values, and, in
 * WebUrls, page addresses built on ServerConfig.h5Host. The four package-private hosts are used by
 * ImageUrlUtils.resolveResourceUrl. AppInitializer.handleErrorCode uses tokenExpiredCode to decide
 * when to log out.
 */
package com.braralor.cn.util;

public class ApiConstants {
    /**
     * Each host is concatenated once, when the class is initialized, so a later change to
     * ServerConfig.apiUrl is not seen here. The three prefixed hosts end in a slash, so a relative
     * path can be appended directly.
     */
    static final String apiHost = ServerConfig.apiUrl;
    static final String uploadHost = ServerConfig.apiUrl + "upload/";
    static final String imageHost = ServerConfig.apiUrl + "image/";
    static final String cdnHost = ServerConfig.apiUrl + "cdn/";
    public static final String emptyText = "";
    public static final String environment = "dev";

    public static final String signParam = "sign";

    public static final int pageSize = 20;
    public static final int retryCount = 6;
    public static final int maxCount = 10;

    /**
     * AppInitializer.handleErrorCode treats this code as handled: it shows a toast and logs out.
     * It returns false for any other code.
     */
    public static final int tokenExpiredCode = -2050;



    public static final class WebUrls {

        public static final String customerServiceUrl = ServerConfig.h5Host + "customer_service/chat.html?sysNum=YOUR_SYS_NUM&source=2";

        private static final String webRoot = ServerConfig.h5Host;

        public static final String taskUrl = webRoot + "task/task.html";
        public static final String appealUrl = webRoot + "appeal/appeal.html";
        public static final String helpUrl = webRoot + "help/help.html?type=hot";
        public static final String invitationShareUrl = webRoot + "invitation_code/share_invitation_code.html";
        public static final String useCodeUrl = webRoot + "invitation_code/use_code.html";
        public static final String activityUrl = webRoot + "activity/guade_motion_portrait/index.html";
        public static final String sharedPageUrl = webRoot + "invitation_code/shared_page.html";
        public static final String purchaseHistoryUrl = webRoot + "purchase_history/purchase_history.html";
        public static final String agreementUrl = webRoot + "userAgreement/agreement.html";
        public static final String videoShareUrl = webRoot + "video_share/share.html";
        public static final String wishListUrl = webRoot + "wish_list/wish_list.html";
        public static final String debrisRecordUrl = webRoot + "activity/collecting_debris/debris_record.html";
        public static final String aboutUrl = webRoot + "about/about.html";
        public static final String fishballHistoryUrl = webRoot + "fishball_history/fishball_history.html";
    }

}
