/*
 * Builds ShareContent for three cases, a room, a finished game and a plain share, from a title,
 * description and URL template that AppConfigCache returns for a log type and name. Each builder
 * fills the {token} placeholders through replacePlaceholders using the signed-in user from
 * UserSession plus whatever room or game fields apply, and removes the tokens it has no value for.
 * The nested classes hold channel names, a request code and labels, and parsePlatform and
 * platformToName map between channel names and SHARE_MEDIA values.
 */
package com.braralor.cn.share;

import android.text.TextUtils;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.dalletec.frame.util.UrlUtils;
import com.share.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.R;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.models.config.ShareInfo;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.game.GameHistoryBean;

/**
 * Share Content Builder
 */
public class ShareContentBuilder {

    /**
     * Returns null when room.getWawa() is null, so callers must handle a missing result. {rid}
     * receives the room id, {playerUid} the room user's WUid, {shareTime} the playUid argument,
     * and {video}, {orderId} and {type} are removed.
     */
    public static ShareContent buildRoomShare(String name, int logType, Room room, long playUid) {
        ShareInfo.ShareConfig.Template shareTemplate = AppConfigCache.getInstance().getShareTemplate(logType, name);
        String shareTitle = shareTemplate.title;
        String shareDesc = shareTemplate.description;
        String url = AppConfigCache.getInstance().getShareUrl(logType);
        // Stays empty when the room has no user, so {playerUid} is removed rather than filled.
        String playerUid = "";
        if (room.getUser() != null) {
            playerUid = playerUid + room.getUser().getWUid();
        }
        //replace
        ShareContent shareContent = null;
        if (room.getWawa() != null) {
            shareTitle = replacePlaceholders(shareTitle, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), room.getWawa().getShortname(), "" + room.getId(), playerUid , "" + playUid, "", "", "");
            shareDesc = replacePlaceholders(shareDesc, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), room.getWawa().getShortname(), "" + room.getId(), playerUid , "" + playUid, "", "", "");
            url = replacePlaceholders(url, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), room.getWawa().getShortname(), "" + room.getId(), playerUid , "" + playUid, "", "", "");

            shareContent = new ShareContent();
            shareContent.targetUrl = url;
            shareContent.text = shareDesc;
            shareContent.title = shareTitle;
            // Exactly one image field is set: the bundled logo when the icon URL is null or empty,
            // otherwise the resolved icon URL.
            if (TextUtils.isEmpty(room.getWawa().getIconUrl())) {
                shareContent.imageResId = R.mipmap.ic_logo_share;
            } else {
                shareContent.imageUrl = ImageUrlUtils.resolveResourceUrl(room.getWawa().getIconUrl());
            }
        }
        return shareContent;
    }


    /**
     * Unlike the room case, {playerUid} is the current user's own uid, {rid} and {shareTime} are
     * removed, {video} carries the game's video serialized to JSON and {orderId} the game's order
     * id. bean.getWawa() is used without a check, so it must be non-null.
     */
    public static ShareContent buildGameShare(String name, int logType, GameHistoryBean bean) {
        ShareInfo.ShareConfig.Template shareTemplate = AppConfigCache.getInstance().getShareTemplate(logType, name);
        String shareTitle = shareTemplate.title;
        String shareDesc = shareTemplate.description;
        String url = AppConfigCache.getInstance().getShareUrl(logType);
        String playerUid = "" + UserSession.getUid();
        shareTitle = replacePlaceholders(shareTitle, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), bean.getWawa().getShortname(), "", playerUid , "", JsonUtil.toJson(bean.getVideo()), bean.getOrderId(), "");
        shareDesc = replacePlaceholders(shareDesc, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), bean.getWawa().getShortname(), "", playerUid , "", JsonUtil.toJson(bean.getVideo()), bean.getOrderId(), "");
        url = replacePlaceholders(url, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), bean.getWawa().getShortname(), "", playerUid , "", JsonUtil.toJson(bean.getVideo()), bean.getOrderId(), "");

        ShareContent shareContent = new ShareContent();
        shareContent.targetUrl = url;
        shareContent.text = shareDesc;
        shareContent.title = shareTitle;
        // Both image fields are set here, unlike buildRoomShare, which sets exactly one.
        shareContent.imageUrl = ImageUrlUtils.resolveResourceUrl(bean.getWawa().getIconUrl());
        shareContent.imageResId = R.mipmap.ic_logo_share;


        return shareContent;
    }

    /**
     * Only the user fields and {playerUid} are filled; all room and game tokens are removed and
     * the bundled logo is the only image.
     */
    public static ShareContent buildShare(String name, int logType) {
        ShareInfo.ShareConfig.Template shareTemplate = AppConfigCache.getInstance().getShareTemplate(logType, name);
        String shareTitle = shareTemplate.title;
        String shareDesc = shareTemplate.description;
        String url = AppConfigCache.getInstance().getShareUrl(logType);
        String playerUid = "" + UserSession.getUid();
        shareTitle = replacePlaceholders(shareTitle, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), "", "", playerUid , "", "", "", "");
        shareDesc = replacePlaceholders(shareDesc, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), "", "", playerUid , "", "", "", "");
        url = replacePlaceholders(url, "" + UserSession.getUid(), UserSession.getUser().getNickname(), UserSession.getUser().getIcode(), "", "", playerUid , "", "", "", "");

        ShareContent shareContent = new ShareContent();
        shareContent.targetUrl = url;
        shareContent.text = shareDesc;
        shareContent.title = shareTitle;
        shareContent.imageResId = R.mipmap.ic_logo_share;

        return shareContent;
    }

    /**
     * Returns the template unchanged when it is null or empty. Title and description templates
     * pass through here too, not only URLs. Only uid, nickname, icode, shortname and video go
     * through UrlUtils.encode; boxUid, playerUid, shareTime, orderId and type are substituted as
     * given. String.replace swaps every occurrence of each token, e.g. "s?u={uid}&r={rid}" with
     * boxUid 7 becomes "s?u=" plus the encoded uid plus "&r=7".
     */
    private static String replacePlaceholders(String url, String uid, String nickname, String icode, String shortname, String boxUid, String playerUid, String shareTime, String video, String orderId, String type) {
        if (!TextUtils.isEmpty(url)) {
            uid = UrlUtils.encode(uid);
            nickname = UrlUtils.encode(nickname);
            icode = UrlUtils.encode(icode);
            shortname = UrlUtils.encode(shortname);
            video = UrlUtils.encode(video);

            url = url.replace("{uid}", uid).replace("{nickname}", nickname).replace("{icode}", icode).replace("{shortname}", shortname)
                    .replace("{rid}", boxUid).replace("{playerUid}" , playerUid).replace("{shareTime}", shareTime).replace("{video}", video)
                    .replace("{orderId}", orderId).replace("{type}", type);
        }

        return url;
    }


    /**
     * The names parsePlatform matches against.
     */
    public static final class ShareChannelNames {

        public static final String WEIBO = "weibo";
        public static final String WEIXIN = "weixin";
        public static final String COSHOW = "coshow";
        public static final String QQ = "QQ";
    }

    public static final class ShareRequestCodes {

        public static final int REQUEST_CODE = 1001;
    }

    public static final class ShareLabels {

        public static final String LABEL_FIRST = "";
        public static final String LABEL_SECOND = "";
        public static final String LABEL_THIRD = "";
        public static final String LABEL_FOURTH = "";
        public static final String QQ_LABEL = "QQ";
        public static final String LABEL_SIXTH = "";
    }

    /**
     * Matching is exact and case-sensitive: COSHOW maps to WEIXIN_CIRCLE, and every other string,
     * including WEIBO or a lowercase "qq", falls through to SINA. A null shareName throws
     * NullPointerException on equals.
     */
    public static SHARE_MEDIA parsePlatform(String shareName) {
        if (shareName.equals(ShareChannelNames.QQ)) {
            return SHARE_MEDIA.QQ;
        } else if (shareName.equals(ShareChannelNames.WEIXIN)) {
            return SHARE_MEDIA.WEIXIN;
        } else if (shareName.equals(ShareChannelNames.COSHOW)) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            return SHARE_MEDIA.SINA;
        }
    }

    /**
     * Only QQ maps back to a ShareChannelNames constant; a platform outside the five listed cases
     * keeps the initial value of result.
     */
    public static String platformToName(SHARE_MEDIA platform) {
        String result = "";
        switch (platform) {
            case QZONE:
                result = "";
                break;
            case QQ:
                result = ShareChannelNames.QQ;
                break;
            case WEIXIN:
                result = "";
                break;
            case WEIXIN_CIRCLE:
                result = "";
                break;
            case SINA:
                result = "";
                break;
        }
        return result;
    }

}
