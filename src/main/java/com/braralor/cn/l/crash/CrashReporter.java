package com.braralor.cn.l.crash;

import android.app.Application;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.log.util.LogUtil2;

/**
 * Writes an uncaught exception, with the user id and device, to a file under the app's files
 * dir ("crash/"), then hands it on to the handler that was installed before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private Thread.UncaughtExceptionHandler previousHandler;
    private File crashDir;
    private volatile int userId;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        crashDir = new File(application.getFilesDir(), "crash");
        if (previousHandler == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            writeReport(thread, throwable);
        } catch (Exception e) {
            LogUtil2.error(TAG, "crash report not written: " + e.getMessage());
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeReport(Thread thread, Throwable throwable) throws Exception {
        if (crashDir == null || (!crashDir.exists() && !crashDir.mkdirs())) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        FileWriter writer = new FileWriter(new File(crashDir, "crash-" + time + ".txt"));
        try {
            writer.write("uid: " + userId + "\n");
            writer.write("thread: " + thread.getName() + "\n");
            writer.write("device: " + Build.MANUFACTURER + " " + Build.MODEL + " (SDK " + Build.VERSION.SDK_INT + ")\n\n");
            writer.write(trace.toString());
        } finally {
            writer.close();
        }
    }
}
