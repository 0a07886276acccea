/*
 * Converts user data between the gateway User message and the SDK user types, in both directions;
 * null input gives null rather than an empty object.
 */
package com.prinonix.lib.util.convert;

import com.prinonix.lib.proto.gateway.User;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.util.MathUtil;

public class BeanConvertUtil {

	public static WwUser fromUser(User user) {
		return user == null ? null : new WwUser(MathUtil.getIntegerValue(user.uid), user.nickname, user.portrait,
				MathUtil.getIntegerValue(user.level), MathUtil.getIntegerValue(user.exp));
	}
	
	/**
	 * Only uid, nickname, portrait and gender are copied; level and exp stay unset on the built
	 * User.
	 */
	public static User fromUser(UserInfoProvider.UserInfo info) {
		return info == null ? null : new User.Builder().uid(info.getWUid()).nickname(info.getNickName())
				.portrait(info.getPortrait())
				.gender(info.getGender())
				.build();
	}
}
