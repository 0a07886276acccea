/*
 * Keeps the app logged in to the IM SDK while the user session is valid. autoLogin and
 * keepAliveIfLoggedIn both check UserSession first. A login either reuses the cached account and
 * token or fetches new ones from NimApi, then hands them to e_2. Each failed attempt starts
 * retryTimer, whose staged tasks call reconnectIfNeeded again. Only the two-string login callback
 * resets the timer. logout, code -2050 and code 302 discard the cached credentials, so the next
 * attempt fetches fresh ones.
 */
package com.braralor.cn.util;

import android.text.TextUtils;

import common.log.util.LogUtil2;
import com.dalletec.frame.widget.toast.Toaster;
import com.netease.nim.uikit.e_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.R;
import com.braralor.cn.api.NimApi;
import com.braralor.cn.models.nim.NimInfo;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.timer.StageRunner;
import com.cymevio.base.AppCache;

import javax.annotation.Nonnull;

public class NimLoginManager {

    private static final String TAG = NimLoginManager.class.getSimpleName();

    /**
     * Eagerly built singleton, so every caller shares one retry timer and one credential pair.
     */
    private static final NimLoginManager INSTANCE = new NimLoginManager();

    private final StageRunner retryTimer;

    /**
     * Credentials cached from the last usable token fetch. While either one is empty, a reconnect
     * asks NimApi again.
     */
    private String account = null;
    private String token = null;

    private NimLoginManager() {
        // Three chained stages that differ only in their numbers and final flag. Every stage task
        // calls reconnectIfNeeded on this instance.
        StageRunner.StageChain chain = StageRunner.StageChain.create();
        chain.addStage(30000, 30, KeepAliveShortTask.create(this), false);
        chain.addStage(90000, 10, KeepAliveMediumTask.create(this), false);
        chain.addStage(180000, 5, KeepAliveLongTask.create(this), true);
        this.retryTimer = new StageRunner(chain);
    }

    public static NimLoginManager getInstance() {
        return INSTANCE;
    }

    public void autoLogin() {
        if (UserSession.isSessionValid()) { // 本地已登录, 重连 IM
            loginWithNimInfo(true);
        }
    }

    /**
     * showError is true only from autoLogin. Keep-alive reconnects pass false, so repeated retries
     * show no toasts.
     */
    private void loginWithNimInfo(final boolean showError) {
            NimApi.getImToken(new HttpCallback<NimInfo>() {
                @Override
                public void onSuccess(NimInfo data) {
                    // Unusable token data is handled like a failed request: an optional toast,
                    // then retryTimer.start.
                    if (!NimInfo.isAvailable(data)) { // NimInfo 异常
                        if (showError) {
                            Toaster.showLongResById(AppCache.getContext(), R.string.login_exception_nim);
                        }
                        retryTimer.start();
                    } else { // 正常
                        LogUtil2.info(TAG, ", [getData-getNimInfo], succeeded ...");
                        // The credentials are cached before the login, so later reconnects can
                        // retry without another token request.
                        account = data.accid;
                        token = data.acctoken;
                        doNimLogin(account, token, showError);
                    }
                }

                @Override
                public void onResult(RequestError response) {
                    // A successful result matches neither branch. Code -2050 drops the credentials
                    // and resets the timer instead of retrying; any other failure schedules a
                    // retry.
                    super.onResult(response);
                    if (-2050 == response.getCode()) {
                        if (showError) {
                            Toaster.showLongResById(AppCache.getContext(), R.string.login_exception_nim);
                        }
                        resetSession();
                    } else if (!response.isSuccess()){
                        LogUtil2.error(TAG, ", [getData-getNimInfo], throwable: " + response.getMessage());

                        if (showError) {
                            Toaster.showLongResById(AppCache.getContext(), R.string.login_exception_nim);
                        }
                        retryTimer.start();
                    }
                }
            });
    }

    private void doNimLogin(@Nonnull String account, @Nonnull String token, boolean showErrorToast) {
        // The label "doNimLogin" becomes the callback's account field and tags its log lines.
        e_2.a().a(account, token, new NimLoginCallback("doNimLogin", showErrorToast));
    }

    public void logout() {
        resetSession();
        e_2.a().f();
    }

    public void keepAliveIfLoggedIn() {
        if (UserSession.isSessionValid()) {
            reconnectIfNeeded();
        }
    }

    /**
     * Does nothing while the SDK reports LOGINED. Otherwise it logs in again silently with the
     * cached pair, or fetches a new pair when either value is empty.
     */
    final void reconnectIfNeeded() {
        StatusCode status = NIMClient.getStatus();

        if (StatusCode.LOGINED != status) {
            LogUtil2.warn(TAG, ", [keep], oops ...");
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
                loginWithNimInfo(false);
            } else {
                doNimLogin(account, token, false);
            }
        }
    }

    private void resetSession() {
        clearCredentials();
        retryTimer.reset();
    }

    private void clearCredentials() {
        account = null;
        token = null;
    }

    /**
     * Declared non-static so it can reach the outer retryTimer and clearCredentials.
     */
    private class NimLoginCallback implements e_2.a_2 {

        private static final int CODE_INVALID_PASSWORD = 302;

        private final String account;
        private final boolean showErrorToast;

        private NimLoginCallback(String account, boolean showErrorToast) {
            this.account = account;
            this.showErrorToast = showErrorToast;
        }

        @Override
        public void a(String account, String token) {
            // Only this variant resets retryTimer; the int and Throwable variants start it.
            LogUtil2.info(TAG, ", [" + this.account + "], [onSuccess] ...");
            retryTimer.reset();
        }

        @Override
        public void a(int code) {
            LogUtil2.error(TAG, ", [" + account + "], [onFailed], code: " + code);
            if (showErrorToast) {
                Toaster.showShortRes(AppCache.getContext(), R.string.login_exception_nim);
            }

            // Dropping the pair on 302 makes the next staged retry fetch new credentials through
            // loginWithNimInfo instead of repeating the rejected ones.
            if (CODE_INVALID_PASSWORD == code) {
                clearCredentials();
            }

            retryTimer.start();
        }

        @Override
        public void a(Throwable exception) {
            LogUtil2.error(TAG, ", [" + account + "], [onException], throwable: " + exception);
            if (showErrorToast) {
                Toaster.showShortRes(AppCache.getContext(), R.string.login_exception_nim);
            }

            retryTimer.start();
        }
    }
}
