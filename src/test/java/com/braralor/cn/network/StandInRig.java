package com.braralor.cn.network;

import android.app.Application;
import android.os.Looper;

import com.braralor.cn.network.interceptor.CommonHeaderInterceptor;
import com.braralor.cn.network.interceptor.GzipDecompressInterceptor;
import com.braralor.cn.network.interceptor.PassThroughInterceptor;
import com.braralor.cn.network.interceptor.ResponseDecryptInterceptor;
import com.braralor.cn.network.interceptor.SignUrlInterceptor;
import com.braralor.cn.util.ServerConfig;
import com.cydezo.http.HttpClient2;
import com.cymevio.base.AppCache;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server, points ServerConfig at it and joins the HTTP path the way
 * AppInitializer.initHttp does (release build).
 */
public final class StandInRig {

    private StandInRig() {
    }

    public static StandInServer start() throws Exception {
        return start(null);
    }

    /**
     * afterSign, when given, runs right after SignUrlInterceptor.
     */
    public static StandInServer start(final Interceptor afterSign) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.shared(app);
        ServerConfig.refresh();
        AppCache.setContext(app);
        HttpClient2.init(app, ServerConfig.apiUrl, new HttpClient2.RequestInterceptor() {
            @Override
            public void onIntercept(OkHttpClient.Builder builder) {
                builder.addNetworkInterceptor(new CommonHeaderInterceptor(AppCache.getContext()));
                builder.addNetworkInterceptor(new SignUrlInterceptor());
                if (afterSign != null) {
                    builder.addNetworkInterceptor(afterSign);
                }
                builder.addNetworkInterceptor(new PassThroughInterceptor());
                builder.addNetworkInterceptor(new ResponseDecryptInterceptor());
                builder.addNetworkInterceptor(new GzipDecompressInterceptor());
            }
        });
        return server;
    }

    /**
     * Runs the main looper until done is true (replies are delivered on the main thread).
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.call());
    }
}
