/*
 * Fetches profile data for the person-center view. User info and the task overview come through
 * the app's HTTP APIs, and the spoils count comes through the client SDK's user manager. Results
 * are saved into UserSession before the view is updated, and each view call is skipped when the
 * view is null.
 */
package com.braralor.cn.ui.main.profile;

import android.content.Intent;

import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.TaskApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.models.TaskNoReceiveModel;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.cymevio.base.mvp.BaseMvpPresenter;

public class PersonCenterPresenterImpl extends BaseMvpPresenter<PersonCenterContract.PersonCenterView>
                                         implements
                                        PersonCenterContract.PersonCenterPresenter {
    /**
     * Always returns true; this presenter reads nothing from the launching intent.
     */
    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    void loadUserInfo() {
        UserApi.getUserInfo(new HttpCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The session is written first, so later reads of UserSession, such as in
                // setViewData, see the fresh user and coins.
                UserSession.saveUser(user);
                UserSession.saveRich(user.rich);
                if (view != null) {
                    view.showUser(user);
                    view.showRich(user.rich);
                }

            }

            @Override
            public void onResult(RequestError error) {
                // Stops the pull-to-refresh spinner from onResult, which receives the request's
                // RequestError, rather than from onSuccess.
                super.onResult(error);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    void loadTaskCount() {
        TaskApi.overview(new HttpCallback<TaskNoReceiveModel>() {
            @Override
            public void onSuccess(TaskNoReceiveModel taskNoReceiveModel) {
                if (view != null) {
                    // The overview's completed count is what the view shows as its unread task
                    // badge.
                    view.showUnreadCount(taskNoReceiveModel.completed);
                }
            }
        });
    }

    void loadSpoilsCount() {
        WawaClient.getManager(WwUserManager.class).requestMyUserInfo(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                // The SDK returns an untyped Object, which is cast here to UserInfo.
                handleUserInfo((UserInfoProvider.UserInfo) o);
            }

            public void handleUserInfo(UserInfoProvider.UserInfo userInfo) {
                // Stores the uid and spoils count before calling showSpoils, because showSpoils
                // reads the count back from UserSession.
                UserSession.setBadgeCounts(userInfo.getWUid(), userInfo.getSpoils());
                if (view != null) {
                    view.showSpoils();
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
            }
        });
    }


}
