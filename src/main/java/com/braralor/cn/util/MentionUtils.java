package com.braralor.cn.util;

import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.bean.prize.WwDepositItem;
import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.prinonix.lib.sdk.bean.prize.WwOrderItem;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.braralor.cn.models.prizes.ExpressOrder;
import com.braralor.cn.models.prizes.Prize;
import com.braralor.cn.models.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the claw library's users, deposits and orders into the app's models, and makes the key a
 * user is found by in a message's mention list.
 */
public class MentionUtils {

    /**
     * A null list gives an empty one; each user keeps uid, nickname, portrait and level.
     */
    public static List<User> toUsers(List<WwUser> users) {
        List<User> result = new ArrayList<>();
        if (users == null) {
            return result;
        }
        for (WwUser wwUser : users) {
            if (wwUser == null) {
                continue;
            }
            User user = new User(wwUser.getWUid(), wwUser.getNickName());
            user.portrait = wwUser.getPortrait();
            user.level = wwUser.getLevel();
            user.gender = wwUser.getGender();
            user.spoils = wwUser.getSpoils();
            result.add(user);
        }
        return result;
    }

    public static List<Prize> convertPrizes(List<WwDepositItem> items) {
        List<Prize> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (WwDepositItem item : items) {
            Prize prize = new Prize();
            prize.id = item.getId();
            prize.wid = item.getWid();
            prize.name = item.getName();
            prize.pic = item.getPic();
            prize.coin = item.getCoin();
            prize.expTime = item.getExpTime();
            prize.num = item.getNum();
            prize.from = item.getFrom();
            result.add(prize);
        }
        return result;
    }

    public static ExpressOrder convertExpressOrder(WwExpressOrder order) {
        ExpressOrder result = new ExpressOrder();
        result.orderId = order.getOrderId();
        result.dateline = order.getDateline();
        result.status = order.getStatus();
        if (order.getRecords() != null) {
            for (WwOrderItem item : order.getRecords()) {
                Prize prize = new Prize();
                prize.wid = item.getWid();
                prize.name = item.getName();
                prize.pic = item.getPic();
                prize.coin = item.getCoin();
                prize.num = item.getNum();
                result.records.add(prize);
            }
        }
        return result;
    }

    /**
     * The returned key equals any mentioned user with the same uid, so a mention list's
     * contains(key) tells whether that user is mentioned; a null user gives null.
     */
    public static WwUser mentionOf(UserInfoProvider.UserInfo user) {
        return user == null ? null : new Mention(user.getWUid(), user.getNickName());
    }

    private static class Mention extends WwUser {

        Mention(int uid, String nickname) {
            super(uid, nickname);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof UserInfoProvider.UserInfo
                    && ((UserInfoProvider.UserInfo) other).getWUid() == getWUid();
        }

        @Override
        public int hashCode() {
            return getWUid();
        }
    }
}
