package com.braralor.cn.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityBindPhoneSucceedBinding;
import com.cymevio.base.BaseActivity;

/**
 * The page after a phone number is bound: shows the number; the button closes it.
 */
public class BindPhoneSucceedActivity extends BaseActivity<ActivityBindPhoneSucceedBinding> {
    private static final String KEY_MOBILE = "mobile";

    public static void start(Context context, String mobile) {
        context.startActivity(new Intent(context, BindPhoneSucceedActivity.class).putExtra(KEY_MOBILE, mobile));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_bind_phone_succeed;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding.enterButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.phoneNumText.setText(getIntent().getStringExtra(KEY_MOBILE));
    }
}
