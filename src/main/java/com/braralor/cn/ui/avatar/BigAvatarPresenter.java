package com.braralor.cn.ui.avatar;

import android.content.Intent;

import com.braralor.cn.api.QiniuTokenApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.UploadTokenData;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.upload.QiniuUploader;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.util.RxUtil;
import com.dalletec.frame.widget.toast.Toaster;

import java.io.File;

/**
 * Replaces the avatar: an avatar upload token, the file to the image server under its key, then
 * the key as the new portrait of the profile.
 */
public class BigAvatarPresenter extends BaseMvpPresenter<BigAvatarContract.BigAvatarView>
        implements BigAvatarContract.Presenter {

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void uploadAvatar(final File file) {
        QiniuTokenApi.getAvatarTokens(1, new HttpCallback<ListData<UploadTokenData>>() {
            @Override
            public void onSuccess(ListData<UploadTokenData> response) {
                if (response.list == null || response.list.isEmpty()) {
                    fail();
                    return;
                }
                UploadTokenData data = response.list.get(0);
                RxUtil.toSubscribeMain(QiniuUploader.upload(data.token, data.key, file),
                        key -> savePortrait((String) key), e -> fail());
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    fail();
                }
            }
        });
    }

    private void savePortrait(final String key) {
        UserApi.modifyInfo(null, key, null, null, null, null, null, null, new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                User user = UserSession.getUser();
                if (user != null) {
                    user.portrait = key;
                    UserSession.saveUser(user);
                }
                EventBusTop.getDefault().post(new Marker());
                if (view != null) {
                    view.showAvatarUrl(key);
                }
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    fail();
                }
            }
        });
    }

    private void fail() {
        if (!isFinish()) {
            Toaster.showShort(getActivityHandler().getActivityContext(), "头像上传失败");
            // The picture shown before the upload goes back to the stored avatar.
            User user = UserSession.getUser();
            if (user != null) {
                view.showAvatarUrl(user.portrait);
            }
        }
    }
}
