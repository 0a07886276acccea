package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private Application app;
    private Activity activity;
    private RecordingListener listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PermissionMessages.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener = new RecordingListener();
    }

    @Test
    public void grantedPermissionReachesOnGrantedWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        new PermissionRequester(activity).request(Manifest.permission.CAMERA, listener);

        assertTrue(listener.granted);
        assertNull(listener.deniedPermission);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void refusedPermissionIsAskedForAndReportedWithTheGenericText() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        new PermissionRequester(activity).request(Manifest.permission.CAMERA, listener);
        assertFalse(listener.granted);
        answer(PackageManager.PERMISSION_DENIED);

        assertFalse(listener.granted);
        assertEquals(Manifest.permission.CAMERA, listener.deniedPermission);
        assertEquals(String.format(app.getString(R.string.permissions_denied_tips), app.getString(R.string.app_name)),
                listener.deniedMessage);
    }

    @Test
    public void mapSkipsGrantedEntriesAndStopsAtTheFirstRefusalWithItsText() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Map<String, String> map = new LinkedHashMap<>();
        map.put(Manifest.permission.CAMERA, "camera text");
        map.put(Manifest.permission.RECORD_AUDIO, "audio text");

        new PermissionRequester(activity).requestPermissions(map, listener);
        answer(PackageManager.PERMISSION_DENIED);

        assertFalse(listener.granted);
        assertEquals(Manifest.permission.RECORD_AUDIO, listener.deniedPermission);
        assertEquals("audio text", listener.deniedMessage);
    }

    /** Plays the user's answer to the system permission dialog the request opened. */
    private void answer(int grantResult) {
        ShadowActivity shadowActivity = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadowActivity.getNextStartedActivityForResult();
        assertNotNull("no permission dialog was opened", request);
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grantResult);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowActivity.receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private static class RecordingListener extends PermissionListener {
        boolean granted;
        String deniedPermission;
        String deniedMessage;

        @Override
        public void onGranted() {
            granted = true;
        }

        @Override
        public void onDenied(String permission, String message) {
            deniedPermission = permission;
            deniedMessage = message;
        }
    }
}
