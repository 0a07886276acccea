/*
 * Maps room status codes and medal levels to string, color and drawable resources. The status
 * mappers share one scheme: 1 is replenishment, 2 is idle, above 2 is busy, and 0 or below is
 * fault.
 */
package com.braralor.cn.util;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.braralor.cn.R;
import com.cymevio.base.AppCache;

public final class RoomStatusHelper extends android.databinding.BaseObservable {

    /**
     * Ordered by level; getMedalIcon reads it at index level - 1.
     */
    public static final int[] MEDAL_ICONS = new int[]{
            R.mipmap.ic_medal_star,
            R.mipmap.ic_medal_moon,
            R.mipmap.ic_medal_sun,
            R.mipmap.ic_medal_crown,
            R.mipmap.ic_medal_staves
    };

    private RoomStatusHelper() {
    }

    //判断房间状态（空闲 繁忙）
    @StringRes
    public static int getIdleBusyStatusRes(final boolean status) {
        return status ? R.string.room_status_idle : R.string.room_status_busy;
    }

    //判断房间状态（补货 空闲 繁忙 故障）
    @StringRes
    public static int getRoomStatusRes(final int code) {
        return code == 1 ? R.string.room_status_replenishment :
                code == 2 ? R.string.room_status_idle :
                        code > 2 ? R.string.room_status_busy : R.string.room_status_fault;
    }

    @ColorRes
    public static int getRoomStatusColorRes(final int code) {
        return code == 1 ? R.color.color_ffae00:  // 补货
               code == 2 ? R.color.color_1dd8e4:  // 空闲
               code > 2 ? R.color.color_ff688f :  // 繁忙
                          R.color.color_444444;   // 故障
    }

    public static String formatCoinPerTime(final int coin) {
        // Reads the suffix from AppCache's context on each call, so 5 gives "5" followed by the
        // coin_per_time string.
        return String.valueOf(coin) +
                AppCache.getContext().getString(R.string.coin_per_time);
    }

    @DrawableRes
    public static int getRoomStatusIconRes(final int code) {
        // There is no fault icon: codes at or below 0 return 0 instead of a drawable.
        return code == 1 ? R.mipmap.ic_replenishment :
               code == 2 ? R.mipmap.ic_room_idle :
               code > 2  ? R.mipmap.ic_room_busy : 0;
    }

    public static int getMedalIcon(final int level) {
        // Levels count from 1 and are clamped to the array: 0 or below gives index 0, 3 gives
        // index 2, and 9 gives the last slot, index 4.
        final int index = Math.min(Math.max(0, level - 1), MEDAL_ICONS.length - 1);
        return MEDAL_ICONS[index];
    }
}
