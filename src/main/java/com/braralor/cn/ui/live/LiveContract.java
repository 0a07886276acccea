/*
 * Declares the MVP pair for the live room screen: a view that shows a Room and grant
 * notifications, and a presenter bound to that view.
 */
package com.braralor.cn.ui.live;

import com.braralor.cn.models.core.Room;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public class LiveContract {

    interface View2 extends IBaseView {

        void showRoom(Room room);

        void showGrantNotify(GrantNotify notify);
    }

    interface Presenter extends IBasePresenter<View2> {

    }
}
