/*
 * Watches activity creation to gate a one-time startup callback on the READ_PHONE_STATE
 * permission. Each created activity is checked; when the permission is held the callback fires for
 * the first such activity only, and when it is missing a permission request is started from that
 * activity. Granting the request does not fire the callback by itself; it fires when the next
 * activity is created while the permission is held. The other lifecycle hooks are empty.
 */
package com.prinonix.lib;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.prinonix.lib.sdk.util.LogUtil;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Never reset, so after the first granted check every later activity returns early.
     */
    private boolean once = false;

    private FirstActivityCallback callback;

    interface FirstActivityCallback {
        void permisionGranted(Activity activity);
    }

    public void setCallback(FirstActivityCallback callback) {
        this.callback = callback;
    }

    private boolean checkPermission(Activity activity) {
        boolean phonePermission = false;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            phonePermission = false;
            LogUtil.i("permission NO :" + activity.getClass().getSimpleName());
        } else {
            phonePermission = true;
            LogUtil.i("permission YES :" + activity.getClass().getSimpleName());
        }
        return phonePermission;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boolean pm = checkPermission(activity);
        if (pm) {
            if (once)
                return;
            // Set before the null check, so a callback attached after this point is never invoked.
            once = true;
            if (callback != null) {
                callback.permisionGranted(activity);
            }
        } else {
            // Issued again for every activity created without the permission; the answer goes to
            // that activity's own permission-result handling.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 8756);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
