package com.braralor.cn.util;

import android.app.Activity;

import com.braralor.cn.ui.live.LiveActivity;

/**
 * Moves from the live room shown to another room: the new room opens and the current one closes.
 */
public class LiveRoomEnter {

    public static void enter(Activity current, int roomId) {
        LiveActivity.start(current, roomId);
        current.finish();
    }
}
