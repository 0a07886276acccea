package com.prinonix.lib.util;

/**
 * position 标志位工具类
 */

public final class FlagUtils {

	private FlagUtils() {

	}

	/**
	 * 返回该位置数值是否包含某个标志位
	 *
	 * @param value 数值
	 * @param flag  标志位
	 * @return true表示包含该标志位，false表示不包含
	 */
	public static boolean hasFlag(int value, int flag) {
		// True only when every bit of flag is set in value. A zero flag always matches.
		return (value & flag) == flag;
	}

	/**
	 * 返回该位置数值是否包含某个标志位
	 *
	 * @param value 数值
	 * @param flag  标志位
	 * @return true表示包含该标志位，false表示不包含
	 */
	public static boolean hasFlag(long value, long flag) {
		return (value & flag) == flag;
	}
}
