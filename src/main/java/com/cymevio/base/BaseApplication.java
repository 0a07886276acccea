package com.cymevio.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import core.app.base.config.DebugFlags;
import core.app.base.config.StorageConfig;
import app.permission.PermissionMessages;
import lib.support.tracker.PageTracker;

import com.dalletec.frame.FinalApplication;
import com.cymevio.base.Analysis.AnalysisTool;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.watch.LeakWatchHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局的application.
 */
public abstract class BaseApplication extends FinalApplication {

  @Override public void onCreate() {
    super.onCreate();
    // 设置Context
    AppCache.setContext(this);
    StorageConfig.init(this);
    // 调试开关打开时，开启内存泄露和卡顿检测
    if (DebugFlags.DEBUG) {
      LeakWatchHelper.getInstance().install(this);
      com.github.moduth.blockcanary.BlockCanary.install(this, new AppBlockCanaryContext()).start();
    }

    // PermissionMessages的初始化。
    PermissionMessages.init(this);
    PageTracker.init(this);
    AnalysisTool.init(this, false);
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(base);
  }

  /**
   * 获取顶层的EventBus，给整个应用使用。
   */
  @Deprecated
  public static EventBus getTopEventBus() {
    return EventBusTop.getDefault();
  }

  /**
   * 设置顶层的EventBus总线。
   */
  @Deprecated
  public static void setTopEventBus(EventBus eventBus) {
    EventBusTop.setTopEventBus(eventBus);
  }
}
