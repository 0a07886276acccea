/*
 * Fetches a room by id for the marquee banner and passes it to the attached view, or shows a long
 * toast when the request fails.
 */
package com.braralor.cn.widget.notice;

import android.content.Intent;

import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.models.core.Room;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class NoticePresenter extends BaseMvpPresenter<NoticeContract.MarqueeView> {

    @Override
    public boolean initData(Intent intent) {
        // The presenter needs no intent data and always reports success.
        return true;
    }

    /**
     * Both callbacks check view first, so a result that arrives when no view is attached is
     * dropped.
     */
    void loadRoom(int rid) {
        RoomApi.getRoomInfo(rid, new HttpCallback<Room>() {
            @Override
            public void onSuccess(final Room room) {
                if (view != null)
                    view.openRoom(room);
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                if (view != null)
                    Toaster.showLongIfEnabled(NoticePresenter.this.getActivityHandler().getActivityContext(), error);
            }
        });

    }
}
