/*
 * Singleton NIM observer that hands each online status change to AppInitializer.onOnlineStatus;
 * initNim registers it in the main process.
 */
package com.braralor.cn.util;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

final class OnlineStatusObserver implements Observer<StatusCode> {

    private static final OnlineStatusObserver instance = new OnlineStatusObserver();

    private OnlineStatusObserver() {

    }

    public static Observer<StatusCode> getInstance() {
        return instance;
    }


    @Override
    public void onEvent(StatusCode status) {
        AppInitializer.onOnlineStatus(status);

    }
}
