/*
 * Builds chat-style display entries from two sources. convert copies content, mentions and sender
 * from a WwChatMessage and tags the entry type 1. The three conver methods instead build type 1001
 * entries from configured templates for game start, success and failure. Each template is read
 * from the AppConfigCache singleton at the moment of the call.
 */
package com.braralor.cn.models;

import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.danmaku.WwChatMessage;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.braralor.cn.config.AppConfigCache;

import java.util.List;

public class DanmakuModel {
    public String content;
    public List<WwUser> mentions;
    public UserInfoProvider.UserInfo user;
    public int type; //1:聊天弹幕；1001：系统弹幕

    public static DanmakuModel convert(WwChatMessage msg) {
        DanmakuModel model = new DanmakuModel();
        model.content = msg.getContent();
        model.mentions = msg.getMentions();
        model.user = msg.getFromUser();
        model.type = 1;
        return model;
    }

    //操作警告
    public static DanmakuModel converOperate(UserInfoProvider.UserInfo user) {
        DanmakuModel model = new DanmakuModel();
        // replace swaps every "{nickname}" occurrence, so a template "{nickname} is playing" with
        // nickname Ann yields "Ann is playing"; mentions stays null for these entries.
        model.content = AppConfigCache.getInstance().getGameStartMsg().replace("{nickname}", user.getNickName());
        model.user = user;
        model.type = 1001;
        return model;
    }
    //抓到警告
    public static DanmakuModel converSuccess(UserInfoProvider.UserInfo user) {
        DanmakuModel model = new DanmakuModel();
        model.content = AppConfigCache.getInstance().getGameSuccessMsg().replace("{nickname}", user.getNickName());
        model.user = user;
        model.type = 1001;
        return model;
    }
    //未抓到警告
    public static DanmakuModel converFailure(UserInfoProvider.UserInfo user) {
        DanmakuModel model = new DanmakuModel();
        model.content = AppConfigCache.getInstance().getGameFailureMsg().replace("{nickname}", user.getNickName());
        model.user = user;
        model.type = 1001;
        return model;
    }
}
