/*
 * Stateless Runnable kept as one shared instance, which loadSplashData posts through
 * ThreadUtils.runOnIoThread to call SplashPresenter.clearAllCaches.
 */
package com.braralor.cn.ui.splash;

final class ClearCacheTask implements Runnable {
    private static final ClearCacheTask INSTANCE = new ClearCacheTask();

    private ClearCacheTask() {

    }


    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SplashPresenter.clearAllCaches();
    }
}
