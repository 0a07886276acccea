/*
 * MVP contract for the shipping screen: the presenter's requestExpress fetches tracking data and
 * passes the result to the view's showExpress.
 */
package com.braralor.cn.ui.fragment.express;

import com.prinonix.lib.sdk.bean.WwExpress;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface ExpressContract {
    interface ExpressPresenterContract extends IBasePresenter<ExpressViewContract> {
        void requestExpress();
    }

    interface ExpressViewContract extends IBaseView {
        void showExpress(WwExpress express);
    }

}
