package com.braralor.cn.ui.avatar;

import com.braralor.cn.models.avatar.DynamicAvatarDataBean;
import com.cymevio.base.mvp.IBasePresenter;
import com.cymevio.base.mvp.IBaseView;

public interface DynamicAvatarContract {
    interface DynamicAvatarView extends IBaseView {
        void onDataLoaded(DynamicAvatarDataBean dynamicAvatarDataBean);
    }

    interface Presenter extends IBasePresenter<DynamicAvatarView> {
        void loadData();
    }
}
