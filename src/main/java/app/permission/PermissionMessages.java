/*
 * Builds per-feature tables that map Android permission names to denial messages, each message
 * formatted with the app's label. init stores the application context, reads the label, then fills
 * every nested table. It must therefore run before formatMessage is called or any messages field
 * is read; until then the context and each messages field are null. Each table is filled into a
 * private HashMap and published as an unmodifiable view.
 */
package app.permission;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PermissionMessages {

    /**
     * Application context set by init; formatMessage and loadAppName both dereference it.
     */
    private static Context context;

    private static String appName = "";

    public static void init(@NonNull Application app) {
        context = app.getApplicationContext();
        appName = loadAppName();

        LiveTips.init();
        LinkTips.init();
        StorageTips.init();
        CameraTips.init();
        LocationTips.init();
    }

    /**
     * Uses the resource string as a format pattern with the app label as its only argument, e.g.
     * pattern "%s needs the camera" with label "Demo" gives "Demo needs the camera"; a pattern
     * with no specifier comes back unchanged, since String.format ignores extra arguments.
     */
    static String formatMessage(int id) {
        return String.format(context.getString(id), appName);
    }

    /**
     * Reads the label resource id from the application info, so it needs the context and must
     * follow the assignment in init.
     */
    private static String loadAppName() {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static final class LiveTips {

        private static Map<String, String> builder = null;

        public static Map<String, String> messages = null;

        /**
         * Camera, microphone and storage each get their own message; since the map is a HashMap,
         * iterating messages does not follow the put order.
         */
        static void init() {
            builder = new HashMap<>();

            builder.put(Manifest.permission.CAMERA, formatMessage(R.string.permissions_denied_tips_live_camera));
            builder.put(Manifest.permission.RECORD_AUDIO, formatMessage(R.string.permissions_denied_tips_live_audio));
            builder.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, formatMessage(R.string.permissions_denied_tips_live_storage));

            messages = Collections.unmodifiableMap(builder);
        }
    }

    public static final class LinkTips {
        private static Map<String, String> builder = null;

        public static Map<String, String> messages = null;

        static void init() {
            builder = new HashMap<>();

            builder.put(Manifest.permission.CAMERA, formatMessage(R.string.permissions_denied_tips_link_camera));
            builder.put(Manifest.permission.RECORD_AUDIO, formatMessage(R.string.permissions_denied_tips_link_audio));
            // The microphone and audio-settings entries share one message string, so a denial of
            // either reports the same text.
            builder.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, formatMessage(R.string.permissions_denied_tips_link_audio));

            messages = Collections.unmodifiableMap(builder);
        }
    }

    public static final class StorageTips {

        private static Map<String, String> builder = null;

        public static Map<String, String> messages = null;

        static void init() {
            builder = new HashMap<>();

            builder.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, formatMessage(R.string.permissions_denied_tips_storage));

            messages = Collections.unmodifiableMap(builder);
        }
    }

    public static final class CameraTips {

        private static Map<String, String> builder = null;

        public static Map<String, String> messages = null;

        static void init() {
            builder = new HashMap<>();

            builder.put(Manifest.permission.CAMERA, formatMessage(R.string.permissions_denied_tips_camera));
            // Camera and microphone denials both map to the same camera message.
            builder.put(Manifest.permission.RECORD_AUDIO, formatMessage(R.string.permissions_denied_tips_camera));

            messages = Collections.unmodifiableMap(builder);
        }
    }

    public static final class LocationTips {

        private static Map<String, String> builder = null;

        public static Map<String, String> messages = null;

        static void init() {
            builder = new HashMap<>();

            builder.put(Manifest.permission.ACCESS_FINE_LOCATION, formatMessage(R.string.permissions_denied_tips_location));

            messages = Collections.unmodifiableMap(builder);
        }
    }
}
