/*
 * Loads the WEIXIN, SINA and QQ entries of a bundled properties file on a background thread and
 * hands them to the callback on the main thread. doInBackground returns a map holding all three
 * keys, with null for absent properties, or returns null on IOException. onPostExecute turns that
 * into either onSuccess(map) or onError(-1, ...).
 */
package com.share;

import android.os.AsyncTask;

import com.cydezo.ui.callback.VarargCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class UmConfigLoader extends AsyncTask<Void, Void, Map<String, String>> {
    private Class ownerClass;
    private VarargCallback callback;

    public UmConfigLoader(Class ownerClass, VarargCallback callback) {
        this.ownerClass = ownerClass;
        this.callback = callback;
    }

    @Override
    protected Map<String, String> doInBackground(Void... agrs) {
        try {
            Properties properties = new Properties();
            // The leading slash makes the path absolute from the classpath root rather than
            // relative to ownerClass's package; try-with-resources closes the stream even if load
            // throws.
            try (InputStream in = ownerClass.getResourceAsStream("/assets/umconfig.properties")) {
                properties.load(in);
            }
            String WEIXIN = properties.getProperty("WEIXIN");
            String SINA = properties.getProperty("SINA");
            String QQ = properties.getProperty("QQ");
            Map<String, String> result = new HashMap<>();
            result.put("WEIXIN", WEIXIN);
            result.put("SINA", SINA);
            result.put("QQ", QQ);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // A null result is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else {
            if (callback != null) {
                callback.onError(-1, new RuntimeException("加载umconfig出错"));
            }
        }
    }
}
