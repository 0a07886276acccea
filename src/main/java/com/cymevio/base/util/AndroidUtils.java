package com.cymevio.base.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Android相关的工具方法。
 */
public final class AndroidUtils {

  private AndroidUtils() {
  }

  /**
   * 当前进程名与包名相同时为主进程。
   */
  public static boolean isMainProcess(Application application) {
    return application.getPackageName().equals(getProcessName(application, Process.myPid()));
  }

  private static String getProcessName(Context context, int pid) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo info : processes) {
        if (info.pid == pid) {
          return info.processName;
        }
      }
    }
    return null;
  }
}
