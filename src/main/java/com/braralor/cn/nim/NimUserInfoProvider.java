/*
 * Supplies user info to the NIM SDK from the SDK's own UserService. Each found record is wrapped
 * so that its avatar URL is rewritten by ImageUrlUtils.toSmallImageUrl, while every other field
 * comes straight from the record. Unknown accounts return null and trigger a fetch request. The
 * notifier avatar is built from the same lookup, and team icons and notifier display names are
 * left null.
 */
package com.braralor.cn.nim;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.braralor.cn.R;
import com.braralor.cn.util.ImageUrlUtils;

import java.util.Collections;
import java.util.Map;

public class NimUserInfoProvider implements UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String account) {
        // On a miss the service is asked to fetch the account, but this call still returns null,
        // so callers must handle null.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        if (user == null)
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account));
        return user != null ? new UserInfoWrapper(user) : null;
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.pic_portrait;
    }

    @Override
    public Bitmap getTeamIcon(String teamId) {
        return null;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        UserInfo user = getUserInfo(account);
        // Null when the user is unknown or has no avatar; otherwise b_2.a receives the wrapped
        // user, whose avatar is already the small-image URL.
        return  (user != null && !TextUtils.isEmpty(user.getAvatar())) ? com.netease.nim.uikit.b_2.a(user) : null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        return null;
    }


    /**
     * Delegates every NimUserInfo getter to the wrapped record and changes only getAvatar.
     */
    private class UserInfoWrapper implements NimUserInfo {

        private NimUserInfo info;

        public UserInfoWrapper(NimUserInfo info) {
            this.info = info;
        }

        @Override
        public String getAccount() {
            return info.getAccount();
        }

        @Override
        public String getName() {
            return info.getName();
        }

        @Override
        public String getAvatar() {
            // Converts the stored URL on each call; the result is not kept.
            return ImageUrlUtils.toSmallImageUrl(info.getAvatar());
        }

        @Override
        public String getSignature() {
            return info.getSignature();
        }

        @Override
        public GenderEnum getGenderEnum() {
            return info.getGenderEnum();
        }

        @Override
        public String getEmail() {
            return info.getEmail();
        }

        @Override
        public String getBirthday() {
            return info.getBirthday();
        }

        @Override
        public String getMobile() {
            return info.getMobile();
        }

        @Override
        public String getExtension() {
            return info.getExtension();
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return info.getExtensionMap();
        }
    }
}
