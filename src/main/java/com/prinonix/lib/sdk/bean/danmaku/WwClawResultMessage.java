/*
 * Claw result from a Wire ClawResult: convert copies rid, status and the user, each only when
 * non-null, so absent values keep their defaults or earlier contents; the user is exposed only as
 * UserInfoProvider.UserInfo.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.ClawResult;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.util.convert.BeanConvertUtil;
import com.squareup.wire.Message;

public class WwClawResultMessage extends BaseMessage<WwClawResultMessage> {
    /**
     * Status codes 1 and 2, matching WwGameResult's constants of the same names.
     */
    public static final int RESULT_NOT_CAUGHT = 1;
    public static final int RESULT_CAUGHT_IN = 2;
    private int roomId;
    private int status;
    private WwUser userInfo;

    public int getRoomId() {
        return roomId;
    }


    public UserInfoProvider.UserInfo getUserInfo() {
        return userInfo;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public WwClawResultMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof ClawResult) {
            ClawResult clawResult = (ClawResult) message;
            if (clawResult != null) {
                if (clawResult.rid != null) {
                    roomId = clawResult.rid;
                }
                if (clawResult.status != null) {
                    status = clawResult.status;
                }
                if (clawResult.user != null) {
                    // BeanConvertUtil builds the WwUser, so getUserInfo returns null when no proto
                    // has carried a user.
                    userInfo = BeanConvertUtil.fromUser(clawResult.user);
                }
            }
        }
    }
}
