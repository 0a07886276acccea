package com.braralor.cn.ui.main.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.braralor.cn.R;
import com.braralor.cn.databinding.WawaCenterBinding;
import com.braralor.cn.l.model.IntHolder;
import com.braralor.cn.ui.nim.ContactActivity;
import com.braralor.cn.ui.profileedit.ProfileEditActivity;
import com.cymevio.base.BaseActivity;
import com.cymevio.base.event.EventBusTop;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WawaCenterActivity extends BaseActivity<WawaCenterBinding> {

    private PersonCenterFragment personFragment;

    /*消息中心*/
    private int unreadCount;


    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, WawaCenterActivity.class));
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_wawa_center;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initToolbar();
        EventBusTop.getDefault().register(this);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        initFragment();
    }

    public void initToolbar() {
        setToolbar(mBinding.includedToolbar.toolbar);
        mBinding.includedToolbar.toolbar.setNavigationIcon(R.mipmap.ic_back_center);
        mBinding.includedToolbar.toolbar.setBackgroundResource(R.color.transparent);
        mBinding.includedToolbar.toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.includedToolbar.toolbar.setOnMenuItemClickListener(this);
        mBinding.includedToolbar.titleText.setTextColor(getResources().getColor(R.color.colorText_4c4c4c));

    }

    private void onNavigationClick(View view) {
        finish();
    }


    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        personFragment = (PersonCenterFragment) fm.findFragmentByTag("personCenterFragment");
        if (personFragment == null) {
            personFragment = PersonCenterFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_center_layout, personFragment, "personCenterFragment");
            ft.commit();
        }
    }




    @Override
    public int requestMenuId() {
        return R.menu.menu_center;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem item = menu.findItem(R.id.nim_message_center);
        if (unreadCount > 0) {
            item.setChecked(true);
            item.setIcon(R.mipmap.ic_send_nim_message_unread);
        } else {
            item.setChecked(false);
            item.setIcon(R.mipmap.ic_send_nim_message);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        //查询角标
        unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder intHolder) {
        unreadCount = intHolder.value;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean stop = true;
        if (item.getItemId() == R.id.nim_edit) {
            ProfileEditActivity.start(getActivityContext());
        } else if (item.getItemId() == R.id.nim_message_center) {
            ContactActivity.start(getActivityContext());
        } else {
            stop = super.onMenuItemClick(item);
        }
        return stop;
    }

    @Override
    protected void onDestroy() {
        EventBusTop.getDefault().unregister(this);
        super.onDestroy();
    }
}
