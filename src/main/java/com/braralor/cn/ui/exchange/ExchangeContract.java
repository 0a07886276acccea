/*
 * Declares the MVP pair for the exchange screen. The presenter adds no methods of its own, and the
 * view is told about selection totals, empty-state changes and a finished exchange.
 */
package com.braralor.cn.ui.exchange;

import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public class ExchangeContract{

    interface Presenter extends IBasePresenter<ExchangeView>{

    }
    interface ExchangeView extends IBaseView{
        /**
         * 更新已选数量和可兑换的币数
         */
        void showSelection(int coin, int count, boolean selectAll);

        /**
         * 显示或隐藏空视图
         */
        void showEmptyState(boolean empty);

         void onExchangeSuccess();
    }
}
