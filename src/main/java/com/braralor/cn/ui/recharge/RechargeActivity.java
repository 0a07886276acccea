package com.braralor.cn.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityRechargeBinding;
import com.braralor.cn.databinding.FragmentRechargeContentBinding;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.cymevio.base.BaseActivity;

/**
 * Recharge screen: the shared recharge content in the container, and a customer-service button.
 */
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {
    private RechargeContent content;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_rechage;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        FragmentRechargeContentBinding contentBinding = FragmentRechargeContentBinding.inflate(
                LayoutInflater.from(this), mBinding.container, true);
        content = new RechargeContent(this, contentBinding);
        mBinding.serverButton.setOnClickListener(v -> BrowserActivity.start(this, ApiConstants.WebUrls.customerServiceUrl));
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        content.load();
    }
}
