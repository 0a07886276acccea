/*
 * Presenter for WeChat login. It authorizes through ShareManager and reads access_token and openid
 * from the first result map. These go to AuthApi.login as type 2, while the platform user info is
 * fetched at the same time. On server success the data is stored in UserSession before the view
 * hears of it. Each view callback checks view for null, because requests can finish after the view
 * has detached.
 */
package com.braralor.cn.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalletec.frame.widget.toast.Toaster;
import com.share.ShareManager;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.callback.VarargCallback;
import com.cydezo.ui.error.RequestError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.Map;

public class LoginPresenterImpl extends BaseMvpPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    private boolean loading = false;

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void loginWithPlatform(final SHARE_MEDIA platform) {
        ShareManager.INSTANCE.authorize(getActivityHandler().getActivityContext(), platform, new VarargCallback() {
            @Override
            public void onSuccess(Object... result) {
                // A null or empty result, or a platform other than WeChat, ends here without
                // calling the view.
                if (result != null && result.length > 0) {
                    Map<String, String> data = (Map<String, String>) result[0];
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        String accessToken = data.get("access_token");
                        String openid = data.get("openid");
                        login(2, accessToken, openid);
                        // The user-info fetch runs alongside the server login. Its completion is
                        // ignored; only its error or cancel reaches the view.
                        authorizePlatform(platform);
                    }
                }
            }

            @Override
            public void onError(int code, Throwable throwable) {
                super.onError(code, throwable);
                if (view != null) {
                    String msg = "登录失败";
                    // If the throwable carries a non-empty message, that message replaces the
                    // default "登录失败".
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        msg = throwable.getMessage();
                    }
                    Toaster.showShort(getActivityHandler().getActivityContext(), msg);
                    view.onLoginFailed();
                }
            }
        });
    }

    private void authorizePlatform(final SHARE_MEDIA platform) {
        ShareManager.INSTANCE.fetchUserInfo(getActivityHandler().getActivityContext(), platform, new UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA sharePlatform) {

            }

            @Override public void onComplete(SHARE_MEDIA sharePlatform, int i, Map<String, String> map) {
            }

            @Override public void onError(SHARE_MEDIA sharePlatform, int i, Throwable throwable) {
                if (view != null) {
                    view.onLoginFailed();
                }
            }

            @Override public void onCancel(SHARE_MEDIA sharePlatform, int i) {
                if (view != null) {
                    view.onLoginFailed();
                }
            }
        });
    }

    @Override
    public void login(int type, String accessToken, String openid) {
        // The type is passed through unchanged. This presenter's own WeChat path sends 2.
        AuthApi.login(type, accessToken, openid, new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                UserSession.login(data);
                notifyLoginSuccess();
            }

            // onLoginFailed runs only when the request failed and a view is attached.
            @Override public void onResult(RequestError error) {
                super.onResult(error);
                if (!error.isSuccess()) {
                    // A failed request shows its message as a long toast, and
                    // Toaster.showIfEnabled then receives the whole error.
                    Toast.makeText(getActivityHandler().getActivityContext(),error.getMessage(),Toast.LENGTH_LONG).show();
                    Toaster.showIfEnabled(getActivityHandler().getActivityContext(), error);
                }
                if (!error.isSuccess() && view != null) {
                    view.onLoginFailed();
                }

            }
        });
    }

    /**
     * The session is already stored at this point, so it survives even when no view is attached.
     */
    private void notifyLoginSuccess() {
        if (view != null) {
            view.onLoginSuccess();
        }
    }
}
