package com.prinonix.lib;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.sdk.IEventListener;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.prinonix.lib.sdk.widget.CameraStatusListener;
import com.prinonix.lib.widget.EzLiveSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

import standin.StandIns;

/**
 * Live video: once the phone permission is granted on the first screen the video service is
 * set up with its token from grant/ys/token, and a room's two cameras report ready.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @Test
    public void bothCamerasReportReady() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WawaClient.init(RuntimeEnvironment.getApplication(), SdkBuildConfig.APP_ID, SdkBuildConfig.APP_KEY,
                new IEventListener() {
                    @Override
                    public void onMessage(int what, String msg, Bundle data) {
                    }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue("video token", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIns.clawApi.getCalls().contains("grant/ys/token");
            }
        }, 20, 10000));

        WwRoom room = new Gson().fromJson("{\"id\":1,\"state\":1,\"streamMaster\":\"front-1\",\"streamSlave\":\"right-1\"}",
                WwRoom.class);
        final List<Integer> statuses = new CopyOnWriteArrayList<>();
        EzLiveSurfaceView view = new EzLiveSurfaceView(activity);
        view.start(room, new CameraStatusListener() {
            @Override
            public void onCameraStatusChange(int status) {
                statuses.add(status);
            }
        });
        assertTrue("cameras ready", StandIns.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statuses.contains(CameraStatusListener.AllReady);
            }
        }, 20, 5000));
        view.onDestroy();
    }
}
