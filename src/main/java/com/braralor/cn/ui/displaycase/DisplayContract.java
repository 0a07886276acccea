/*
 * Declares the view and presenter contracts for the display case. The presenter fetches wardrobe
 * pages by uid and tracks paging, while the view receives the stats and then each page's items.
 */
package com.braralor.cn.ui.displaycase;

import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

import java.util.List;

public interface DisplayContract {
    interface ViewContract extends IBaseView {
        void showWardrobe(WwWardrobe<WwWardrobeItem> wardrobe);

        void showItems(List<WwWardrobeItem> items);
    }

    interface PresenterContract extends IBasePresenter<ViewContract> {
        void requestWardrobe(int uid, int page);
        boolean isLastPage();
        int getPage();
    }
}
