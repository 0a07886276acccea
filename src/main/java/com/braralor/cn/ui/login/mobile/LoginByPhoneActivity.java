/*
 * Login screen using a phone number and a verification code. Either text field reaching its
 * minimum length enables the button. Submitting strips spaces from the number, checks both
 * lengths, then calls LoginApi.loginByPassword. Success stores the session, reconnects the socket,
 * starts the IM auto-login, opens MainActivity and finishes. Any failed result shows "账号无效" and
 * re-enables the button.
 */
package com.braralor.cn.ui.login.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braberex.socket.control.ConnectionManager;
import com.dalletec.frame.util.KeyboardUtils;
import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.R;
import com.braralor.cn.api.LoginApi;
import com.braralor.cn.databinding.ActivityLoginPhoneBinding;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.util.NimLoginManager;
import com.braralor.cn.util.SimpleTextWatcher;
import com.cymevio.base.BaseActivity;

public class LoginByPhoneActivity extends BaseActivity<ActivityLoginPhoneBinding> {
    /**
     * Minimum lengths: the checks use >= and <, so longer input also passes.
     */
    private static final int PHONE_LENGTH = 11;

    private static final int CODE_LENGTH = 4;

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginByPhoneActivity.class);
    }

    /**
     * When phone is non-empty, submitLogin uses it instead of the text field.
     */
    private String phone;
    private String code;

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_login_phone;
    }

    private void onSubmitClick(View view) {
        submitLogin();
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.btnLogin.setOnClickListener(v -> onSubmitClick(v));

        // Both watchers only ever enable the button, never disable it, so either field alone
        // reaching its length makes the button tappable.
        mBinding.editMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() >= PHONE_LENGTH) {
                    mBinding.btnLogin.setEnabled(true);
                }
            }
        });

        mBinding.editVerify.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() >= CODE_LENGTH) {
                    mBinding.btnLogin.setEnabled(true);
                }
            }
        });


        mBinding.editMobile.requestFocus();
        KeyboardUtils.showSoftInput(mBinding.editMobile);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void submitLogin() {

        String tempPhone = phone;
        if (tempPhone == null || tempPhone.isEmpty()) {
            // Spaces are removed before the length check, so "123 4567 8901" becomes "12345678901"
            // (11 characters) and passes.
            tempPhone = mBinding.editMobile.getText().toString().replace(" ", "");
        }
        code = mBinding.editVerify.getText().toString().trim();

        // The phone is checked before the code, so only the first problem is reported per tap.
        if (tempPhone.length() < PHONE_LENGTH) {
            Toaster.showShort(getActivityContext(), "请输入有效的手机号");
        } else if (code.length() < CODE_LENGTH) {
            Toaster.showShort(getActivityContext(), "请输入有效的验证码");
        } else {
            LoginApi.loginByPassword(tempPhone, code, new HttpCallback<LoginData>() {
                @Override
                public void onSuccess(LoginData data) {
                    // Disabled so that further taps cannot start another request while the screen
                    // moves to MainActivity and finishes.
                    mBinding.btnLogin.setEnabled(false);
                    handleLoginSuccess(data);
                }

                @Override public void onResult(RequestError error) {
                    super.onResult(error);
                    // Every failed result, whatever its cause, is reported as an invalid account.
                    if (!error.isSuccess()) {
                        showInvalidAccount();
                    }
                }
            });
        }
    }

    private void handleLoginSuccess(LoginData data) {
        // The session is stored first; the remaining steps match LoginActivity.onLoginSuccess.
        UserSession.login(data);
        ConnectionManager.getInstance().relink();
        NimLoginManager.getInstance().autoLogin();
        MainActivity.start(this);
        finish();
    }

    private void showInvalidAccount() {
        // The response can arrive after the activity has begun closing, so the toast and the
        // button are only touched while it is still alive.
        if (!isDestroyed() && !isFinishing()) {
            Toaster.showShort(getActivityContext(), "账号无效");
            mBinding.btnLogin.setEnabled(true);
        }
    }
}
