/*
 * MVP contract for the catch record list. The presenter loads pages by doll id and page number,
 * and the view adds or replaces rows, closes or ends load-more, and shows an empty or hidden
 * state.
 */
package com.braralor.cn.ui.fragment.record;

import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

/**
 * 抓取记录界面
 **/

public interface CatchRecordContract {

    interface CatchRecordViewContract extends IBaseView {
        void showRecords(List<WwRoomCatchRecordItem> records, boolean fromFirstPage);

        void finishLoadMore();

        void endLoadMore();

        void showErrorState();
    }

    interface CatchRecordPresenterContract extends IBasePresenter<CatchRecordViewContract> {
        void loadHistory(int dollId, int pageNumber);

        int getPageNumber();
    }
}
