/*
 * Login screen that signs the user in with WeChat through the presenter, or opens phone login
 * instead. The agreement box must be ticked first, and the button stays disabled while
 * authorization runs. The presenter reports back through onLoginSuccess or onLoginFailed. Success
 * reconnects the socket, starts the IM auto-login, opens MainActivity and finishes. The screen
 * forwards activity results to ShareManager and releases it when destroyed.
 */
package com.braralor.cn.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import com.braberex.socket.control.ConnectionManager;
import com.dalletec.frame.widget.toast.Toaster;
import com.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityLoginBinding;
import com.braralor.cn.ui.main.MainActivity;
import com.braralor.cn.ui.login.mobile.LoginByPhoneActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.NimLoginManager;
import com.cymevio.base.mvp.BaseMvpActivity;

public class LoginActivity extends BaseMvpActivity<LoginPresenterImpl, ActivityLoginBinding> implements LoginContract.LoginView {
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startClearTask(Context context) {
        Intent intentLogin = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so both are
        // set; the existing task is emptied and Back cannot return to screens opened before login.
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentLogin);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View view) {
        if (getToolbar() != null) getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        highlightAgreement(mBinding.checkAgreement);
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-enabled on each resume, so the button is usable again after returning to this screen
        // from elsewhere, such as the authorization flow.
        mBinding.btnLogin.setEnabled(true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so ShareManager can finish an authorization whose result comes back through
        // this activity.
        ShareManager.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    public void onLoginClick() {
        if (!mBinding.checkAgreement.isChecked()) {
            Toaster.showShort(this, "请先同意用户协议和隐私条款");
            return;
        }
        // Disabled after the check so repeat taps cannot start a second authorization.
        mBinding.btnLogin.setEnabled(false);

        presenter.loginWithPlatform(SHARE_MEDIA.WEIXIN);
    }

    public void goToPhoneLogin() {
        LoginByPhoneActivity.start(this);
    }

    @Override
    public void onLoginSuccess() {
        // By the time the presenter calls this, it has already stored the login data in
        // UserSession.
        ConnectionManager.getInstance().relink();
        NimLoginManager.getInstance().autoLogin();
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onLoginFailed() {
        mBinding.btnLogin.setEnabled(true);
    }

    @Override protected void onDestroy() {
        // ShareManager is released before super.onDestroy(), while this activity is still valid.
        ShareManager.INSTANCE.release(this);
        super.onDestroy();
    }

    private void highlightAgreement(CheckBox c) {
        String label = getString(R.string.login_declaration);
        String clickable = getString(R.string.login_declaration_clickable);
        int start = label.indexOf(clickable);
        int end = start + clickable.length();

        SpannableString ss = new SpannableString(label);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_43c6fd));
                ds.setUnderlineText(true);
            }

            @Override public void onClick(View view) {
                BrowserActivity.start(LoginActivity.this, ApiConstants.WebUrls.agreementUrl);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the span would never reach onClick, and the checkbox
        // would just toggle.
        c.setMovementMethod(LinkMovementMethod.getInstance());
        c.setText(ss);
    }
}
