/*
 * Declares the callbacks TopViewerPresenter uses to push the online count, network quality, scroll
 * and refresh requests to its view.
 */
package com.braralor.cn.ui.live.viewer;

import com.cymevio.base.mvp.IBaseView;

public interface ViewerContract {
    interface View2 extends IBaseView {
        public void setOnlineCount(int onlineCount);
        void updateNetQuality(NetQuality quality);
        void scrollToTopWhenIdle();
        void refreshViewers();
    }
}
