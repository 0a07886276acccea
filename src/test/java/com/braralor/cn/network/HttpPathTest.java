package com.braralor.cn.network;

import com.braralor.cn.api.AuthApi;
import com.braralor.cn.api.BannerApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.models.user.LoginData;
import com.braralor.cn.models.user.User;
import com.braralor.cn.session.UserSession;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.ListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * Requests are signed and carry the session; replies are decrypted and unzipped into beans.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpPathTest {

    private static <T> Callable<Boolean> isSet(final AtomicReference<T> ref) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ref.get() != null;
            }
        };
    }

    @Test
    public void bannersComeBackAsBeans() throws Exception {
        StandInRig.start();
        final AtomicReference<ListData<Banner>> got = new AtomicReference<>();
        BannerApi.getAppBanners(new HttpCallback<ListData<Banner>>() {
            @Override
            public void onResult(ListData<Banner> data) {
                got.set(data);
            }
        });
        StandInRig.await(isSet(got));
        assertEquals(2, got.get().getTotal());
        assertEquals("新人礼包", got.get().list.get(0).title);
    }

    @Test
    public void tamperedSignatureIsRefused() throws Exception {
        // changes the nonce after the request was signed
        StandInRig.start(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                        .setQueryParameter("nonce", "0").build()).build());
            }
        });
        final AtomicReference<RequestError> got = new AtomicReference<>();
        BannerApi.getAppBanners(new HttpCallback<ListData<Banner>>() {
            @Override
            public void setError(RequestError error) {
                super.setError(error);
                got.set(error);
            }
        });
        StandInRig.await(isSet(got));
        assertEquals(-2, got.get().getCode());
    }

    @Test
    public void loginSessionIsSentWithLaterRequests() throws Exception {
        StandInRig.start();
        final AtomicReference<LoginData> login = new AtomicReference<>();
        AuthApi.login(1, "access", "open-71", new HttpCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                login.set(data);
            }
        });
        StandInRig.await(isSet(login));
        UserSession.login(login.get());
        StandInRig.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isSessionValid();
            }
        });

        final AtomicReference<User> user = new AtomicReference<>();
        UserApi.getUserInfo(new HttpCallback<User>() {
            @Override
            public void onResult(User data) {
                user.set(data);
            }
        });
        StandInRig.await(isSet(user));
        assertEquals(login.get().uid, user.get().uid);
        assertEquals(60, user.get().rich.coin);
    }
}
