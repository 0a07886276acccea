/*
 * Singleton NIM observer that passes each recent-contact update to AppInitializer.postUnreadCount,
 * which posts the summed unread count; initNim registers it only in the main process.
 */
package com.braralor.cn.util;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

final class RecentContactObserver implements Observer<List<RecentContact>> {

    private static final RecentContactObserver instance = new RecentContactObserver();

    private RecentContactObserver() {

    }

    public static Observer<List<RecentContact>> getInstance() {
        return instance;
    }


    @Override
    public void onEvent(List<RecentContact> recentContacts) {
        AppInitializer.postUnreadCount(recentContacts);
    }
}
