/*
 * Groups share settings for four share contexts, each a ShareConfig with a share URL and a map of
 * title and description templates, alongside four numbered share-type constants.
 */
package com.braralor.cn.models.config;

import java.util.Map;

public class ShareInfo {

    public static final int SHARE_TYPE_ROOM = 0;
    public static final int SHARE_TYPE_GAME_DETAIL = 1;
    public static final int SHARE_TYPE_PLAY_RESULT = 2;
    public static final int SHARE_TYPE_INVITATION = 3;

    public ShareConfig live;
    public ShareConfig gameDetail;
    public ShareConfig playResult;
    public ShareConfig invitation;


    public static class ShareConfig {

        // platform => template
        public Map<String, Template> template;
        public String shareUrl;

        /**
         * A template holds only the text parts; the link comes from the enclosing ShareConfig's
         * shareUrl.
         */
        public static class Template {

            public String title;
            public String description;

        }

    }
}
