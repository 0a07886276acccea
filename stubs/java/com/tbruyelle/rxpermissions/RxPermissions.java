// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1), which no registry serves.
// Only the members the app calls: the constructor, request(String...) and isGranted(String). It asks
// Android for the permissions for real, through a headless fragment added to the activity.
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Boolean once the user has answered: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.defer(new rx.functions.Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return requestImplementation(permissions);
            }
        });
    }

    public boolean isGranted(String permission) {
        return !isMarshmallow() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Boolean> requestImplementation(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        return requestFromFragment(permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private Observable<Boolean> requestFromFragment(String[] permissions) {
        RxPermissionsFragment fragment = getFragment();
        ReplaySubject<int[]> subject = fragment.request(permissions);
        return subject.first().map(new Func1<int[], Boolean>() {
            @Override
            public Boolean call(int[] grantResults) {
                if (grantResults.length == 0) {
                    return false;
                }
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
