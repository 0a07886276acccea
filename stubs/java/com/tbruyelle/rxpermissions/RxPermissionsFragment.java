// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions): the headless fragment that asks
// Android for permissions and hands the answer back to RxPermissions.
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.ReplaySubject;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, ReplaySubject<int[]>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    ReplaySubject<int[]> request(String[] permissions) {
        String key = keyOf(permissions);
        ReplaySubject<int[]> subject = subjects.get(key);
        if (subject == null) {
            subject = ReplaySubject.create();
            subjects.put(key, subject);
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        ReplaySubject<int[]> subject = subjects.remove(keyOf(permissions));
        if (subject != null) {
            subject.onNext(grantResults);
            subject.onCompleted();
        }
    }

    private static String keyOf(String[] permissions) {
        StringBuilder key = new StringBuilder();
        for (String permission : permissions) {
            key.append(permission).append('\n');
        }
        return key.toString();
    }
}
