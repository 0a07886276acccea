package com.cymevio.base.watch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 调试用的内存泄露检测：Activity销毁一段时间并GC之后仍然可达，就打出警告日志。
 */
public final class LeakWatchHelper {

  private static final String TAG = "LeakWatch";
  private static final long CHECK_DELAY_MS = 5000;

  private static LeakWatchHelper sInstance;

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private boolean mInstalled;

  private LeakWatchHelper() {
  }

  public static synchronized LeakWatchHelper getInstance() {
    if (sInstance == null) {
      sInstance = new LeakWatchHelper();
    }
    return sInstance;
  }

  public void install(Application application) {
    if (mInstalled) {
      return;
    }
    mInstalled = true;
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override public void onActivityStarted(Activity activity) {
      }

      @Override public void onActivityResumed(Activity activity) {
      }

      @Override public void onActivityPaused(Activity activity) {
      }

      @Override public void onActivityStopped(Activity activity) {
      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override public void onActivityDestroyed(Activity activity) {
        watch(activity);
      }
    });
  }

  private void watch(Object object) {
    final WeakReference<Object> reference = new WeakReference<>(object);
    final String name = object.getClass().getName();
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        Runtime.getRuntime().gc();
        System.runFinalization();
        if (reference.get() != null) {
          Log.w(TAG, "possible leak: " + name + " is still reachable after onDestroy");
        }
      }
    }, CHECK_DELAY_MS);
  }
}
