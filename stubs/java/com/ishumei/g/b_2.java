// Stand-in for the Shumei device-fingerprint SDK (SmAntiFraud; its package and members are shrunk in
// the code and kept here), which no registry serves: starting the SDK reports to the registered
// callback, on the main thread, a device id made for the call (code 0).
package com.ishumei.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class b_2 {
    private static a_2 callback;

    /** Registers the device id callback. */
    public static void a(a_2 cb) {
        callback = cb;
    }

    /** Starts the SDK with its options. */
    public static void a(Context context, b_3 option) {
        final a_2 cb = callback;
        if (cb != null) {
            final String deviceId = UUID.randomUUID().toString().replace("-", "");
            new Handler(Looper.getMainLooper()).post(() -> cb.a(deviceId, 0));
        }
    }

    /** Device id callback: the id and a result code. */
    public interface a_2 {
        void a(String deviceId, int code);
    }

    /** Options: d = organisation, e = channel. */
    public static class b_3 {
        private String organization;
        private String channel;

        public void d(String organization) {
            this.organization = organization;
        }

        public void e(String channel) {
            this.channel = channel;
        }
    }
}
