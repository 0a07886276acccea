package com.braralor.cn.util;

import android.content.Context;
import android.net.Uri;

import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.web.BrowserActivity;

/**
 * Opens a game's catch-video page (video_share) in the in-app browser, sharable.
 */
public class OrderBrowserLauncher {

    /**
     * video is the replay as JSON; type tells the page where it was opened from (1: catch records).
     */
    public static void openOrderPage(Context context, String orderId, String video, int type) {
        String url = Uri.parse(ApiConstants.WebUrls.videoShareUrl).buildUpon()
                .appendQueryParameter("orderId", orderId)
                .appendQueryParameter("uid", String.valueOf(UserSession.getUid()))
                .appendQueryParameter("video", video)
                .appendQueryParameter("type", String.valueOf(type))
                .build().toString();
        BrowserActivity.startSharable(context, url, true);
    }
}
