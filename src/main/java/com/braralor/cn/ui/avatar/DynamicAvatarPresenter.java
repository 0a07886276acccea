package com.braralor.cn.ui.avatar;

import android.content.Intent;

import com.braralor.cn.api.AvatarApi;
import com.braralor.cn.models.avatar.DynamicAvatarDataBean;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.dalletec.frame.widget.toast.Toaster;

/**
 * Loads the three dynamic avatars (playing, win, loss) and their review states.
 */
public class DynamicAvatarPresenter extends BaseMvpPresenter<DynamicAvatarContract.DynamicAvatarView>
        implements DynamicAvatarContract.Presenter {

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void loadData() {
        AvatarApi.getDynamicPortrait(new HttpCallback<DynamicAvatarDataBean>() {
            @Override
            public void onSuccess(DynamicAvatarDataBean data) {
                if (view != null) {
                    view.onDataLoaded(data);
                }
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess() && !isFinish()) {
                    Toaster.showShort(getActivityHandler().getActivityContext(), error.getMessage());
                }
            }
        });
    }
}
