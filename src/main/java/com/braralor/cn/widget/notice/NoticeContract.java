/*
 * Declares the view side of the notice presenter: a base view that can be told to open a fetched
 * room.
 */
package com.braralor.cn.widget.notice;

import com.braralor.cn.models.core.Room;
import com.cymevio.base.mvp.IBaseView;

/**
 * 通知 契约类
 */

public interface NoticeContract {

    interface MarqueeView extends IBaseView {
        void openRoom(Room room);
    }
}
