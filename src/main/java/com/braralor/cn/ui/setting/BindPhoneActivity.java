package com.braralor.cn.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.databinding.ActivityBindPhoneBinding;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.BaseActivity;
import com.dalletec.frame.widget.toast.Toaster;

/**
 * Binds a phone number to the account: send an SMS code to the number, then submit number and
 * code. The send button waits 60 s before it can send again.
 */
public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {
    private CountDownTimer timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding.sendButton.setOnClickListener(v -> sendCode());
        mBinding.nextButton.setOnClickListener(v -> bind());
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
    }

    private String mobile() {
        return mBinding.editMobile.getText().toString().trim();
    }

    private void sendCode() {
        if (mobile().length() != 11) {
            Toaster.showShort(this, "请输入正确的手机号");
            return;
        }
        mBinding.sendButton.setEnabled(false);
        UserApi.sendSmsCode(mobile(), new HttpCallback<Void>() {
            @Override
            public void onResult(RequestError error) {
                if (error.isSuccess()) {
                    startCountdown();
                } else {
                    mBinding.sendButton.setEnabled(true);
                    Toaster.showShort(BindPhoneActivity.this, error.getMessage());
                }
            }
        });
    }

    private void startCountdown() {
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millis) {
                mBinding.sendButton.setText(millis / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mBinding.sendButton.setText("重新发送");
                mBinding.sendButton.setEnabled(true);
            }
        };
        timer.start();
    }

    private void bind() {
        final String mobile = mobile();
        String code = mBinding.editVerify.getText().toString().trim();
        if (mobile.length() != 11 || TextUtils.isEmpty(code)) {
            Toaster.showShort(this, "请输入手机号和验证码");
            return;
        }
        UserApi.bindMobile(mobile, code, new HttpCallback<Void>() {
            @Override
            public void onResult(RequestError error) {
                if (error.isSuccess()) {
                    User user = UserSession.getUser();
                    if (user != null) {
                        user.mobile = mobile;
                        UserSession.saveUser(user);
                    }
                    BindPhoneSucceedActivity.start(BindPhoneActivity.this, mobile);
                    finish();
                } else {
                    Toaster.showShort(BindPhoneActivity.this, error.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
