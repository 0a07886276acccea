package com.cymevio.base;

import android.content.Context;

/**
 * 全局的Context缓存，BaseApplication.onCreate时设置。
 */
public final class AppCache {

  public static Context context;

  private AppCache() {
  }

  public static void setContext(Context context) {
    AppCache.context = context;
  }

  public static Context getContext() {
    return context;
  }
}
