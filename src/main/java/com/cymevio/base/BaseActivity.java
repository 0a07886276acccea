package com.cymevio.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.dalletec.frame.FinalActivity;
import com.tencent.stat.StatService;
import com.cymevio.base.Analysis.AnalysisTool;
import com.cymevio.base.bean.ActivityVisitBean;
import com.cymevio.base.event.EventBusTop;

import app.permission.PermissionRequester;
import lib.support.tracker.PageTracker;

public abstract class BaseActivity<B extends ViewDataBinding> extends FinalActivity {
  public B mBinding;
  private ActivityVisitBean mActivityVisitBean;
  protected PermissionRequester permissionHelper;

  @Override protected View createContainerView(LayoutInflater inflater, @LayoutRes int resLayoutId) {
    View view = super.createContainerView(inflater, resLayoutId);
    // 如果是DataBinding的View生成方式，则绑定DataBinding。
    if (view != null) {
      Object tag = view.getTag();
      if (tag != null && tag instanceof String) {
        mBinding = DataBindingUtil.bind(view);
        mBinding.setVariable(BR.self, this);
      }
    }
    return view;
  }

  @Override protected void initView(View view) {
    setTitle(getTitle());
  }

  @Override protected boolean isTitleCenter() {
    return true;
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onResume() {
    super.onResume();
    PageTracker.onResume((Object) this);
    mActivityVisitBean = AnalysisTool.getActivityVisitCollector().startCollect();
    mActivityVisitBean.title = getTitle().toString();
    mActivityVisitBean.className = getClass().getSimpleName();
    StatService.onResume(this);
  }

  @Override protected void onPause() {
    AnalysisTool.getActivityVisitCollector().stopCollect(mActivityVisitBean);
    PageTracker.onPause((Object) this);
    super.onPause();
    StatService.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  public PermissionRequester getPermissionHelper() {
    if (permissionHelper == null) {
      permissionHelper = new PermissionRequester(this);
    }
    return permissionHelper;
  }

  @Override protected int requestStatusbarColorId() {
    return R.color.themeStartColor;
  }

  @Override protected int requestThemeColorId() {
    return R.color.themeStartColor;
  }

  @Override protected int requestNavigationIcon() {
    return R.mipmap.icon_back_gray;
  }

  @Override protected void setupTransparentStatus() {
    super.setupTransparentStatus();
    if (getToolbar() != null) {
      getToolbar().setTitleTextAppearance(this, R.style.ToolbarTitleStyle);
    }
    invokeTheme();
  }

  protected void invokeTheme() {
    if (enableWindowBackground()) {
      getWindow().setBackgroundDrawableResource(requestWindowBackground());
      getRootView().setBackgroundResource(R.color.main_bg_lightgray_color);
    }
  }

  protected boolean enableWindowBackground() {
    return true;
  }

  @Override protected Drawable requestToolBarBackground() {
    return ContextCompat.getDrawable(this, requestToolBarBackgroundRes());
  }

  protected int requestToolBarBackgroundRes() {
    return R.drawable.app_theme_drawable;
  }

  @DrawableRes protected int requestWindowBackground() {
    return R.drawable.theme_window_bg;
  }

  protected void registerEventBus(Object subscriber) {
    if (!EventBusTop.getDefault().isRegistered(subscriber)) EventBusTop.getDefault().register(subscriber);
  }

  protected void unregisterEventBus(Object subscriber) {
    if (EventBusTop.getDefault().isRegistered(subscriber)) EventBusTop.getDefault().unregister(subscriber);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
