package com.braralor.cn.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braralor.cn.session.UserSession;

/**
 * Login state for screens that start from outside (push taps): logged in as UserSession says, and
 * logging in while a screen of the login flow is alive.
 */
public class SessionManager implements Application.ActivityLifecycleCallbacks {

    private static final String LOGIN_PACKAGE = "com.braralor.cn.ui.login";
    private static final SessionManager instance = new SessionManager();

    private int loginScreens;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    public boolean isLoggingIn() {
        return loginScreens > 0;
    }

    private static boolean isLoginScreen(Activity activity) {
        return activity.getClass().getName().startsWith(LOGIN_PACKAGE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isLoginScreen(activity)) {
            loginScreens++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isLoginScreen(activity)) {
            loginScreens--;
        }
    }
}
