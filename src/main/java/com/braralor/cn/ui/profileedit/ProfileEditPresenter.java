package com.braralor.cn.ui.profileedit;

import android.content.Intent;

import com.braralor.cn.api.QiniuTokenApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.UploadTokenData;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.upload.QiniuUploader;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.callback.GenericCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.util.RxUtil;
import com.dalletec.frame.widget.toast.Toaster;

import java.io.File;

/**
 * Saves profile fields through user/info/modify and uploads a new avatar.
 */
public class ProfileEditPresenter extends BaseMvpPresenter<ProfileEditContract.View2>
        implements ProfileEditContract.Presenter {

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    /**
     * Sends only the non-null fields. On success the callback gets the session's user to update,
     * which is then stored; on failure errorText is shown.
     */
    public void updateProfile(String nickname, String portrait, Integer gender, String profession, Integer emotion,
                              String birth, String description, Integer city, final String errorText,
                              final GenericCallback<User> callback) {
        UserApi.modifyInfo(nickname, portrait, gender, profession, emotion, birth, description, city,
                new HttpCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(EmptyResponse data) {
                        User user = UserSession.getUser();
                        if (callback != null && user != null) {
                            callback.onSuccess(user);
                            UserSession.saveUser(user);
                        }
                        EventBusTop.getDefault().post(new Marker());
                    }

                    @Override
                    public void onResult(RequestError error) {
                        if (!error.isSuccess() && !isFinish()) {
                            Toaster.showShort(getActivityHandler().getActivityContext(), errorText);
                            if (portrait != null) {
                                view.refreshAvatar();
                            }
                        }
                    }
                });
    }

    /**
     * An avatar upload token, the file to the image server, then its key as the portrait.
     */
    public void uploadAvatar(final File file) {
        QiniuTokenApi.getAvatarTokens(1, new HttpCallback<ListData<UploadTokenData>>() {
            @Override
            public void onSuccess(ListData<UploadTokenData> response) {
                if (response.list == null || response.list.isEmpty()) {
                    avatarFailed();
                    return;
                }
                UploadTokenData data = response.list.get(0);
                RxUtil.toSubscribeMain(QiniuUploader.upload(data.token, data.key, file),
                        key -> updateProfile(null, key, null, null, null, null, null, null, "修改头像失败",
                                new GenericCallback<User>() {
                                    @Override
                                    public void onSuccess(User user) {
                                        user.portrait = key;
                                        if (view != null) {
                                            view.refreshAvatar();
                                        }
                                    }
                                }),
                        e -> avatarFailed());
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    avatarFailed();
                }
            }
        });
    }

    /**
     * The picture shown is the local one; put the stored avatar back.
     */
    private void avatarFailed() {
        if (!isFinish()) {
            Toaster.showShort(getActivityHandler().getActivityContext(), "修改头像失败");
            view.refreshAvatar();
        }
    }
}
