/*
 * Wraps the UMeng share SDK in a single enum instance whose shareApi field is shared by all
 * callers. initialize reads platform keys in the background through UmConfigLoader, registers them
 * with PlatformConfig, and only then sets shareApi. Several methods instead create shareApi on
 * demand from an Activity, while setAuthOnGetUserInfo, setShareConfig and onActivityResult do
 * nothing until it exists. authorize and share first pass through checkPlatformAvailable, which
 * reports a missing network or client as an error. SDK listener calls are adapted to
 * VarargCallback or forwarded through ShareListenerWrapper.
 */
package com.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cydezo.ui.callback.VarargCallback;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public enum ShareManager {
    INSTANCE;

    /**
     * Null until initialize's config callback or one of the on-demand methods sets it; nothing
     * here resets it, not even release.
     */
    private UMShareAPI shareApi;

    /**
     * 初始化友盟
     */
    public void initialize(final Context context, final boolean isDebug, final VarargCallback callback) {
        // The loader resolves the properties file through the context's class and calls back after
        // the background load finishes, so everything in this callback runs later, not inside
        // initialize.
        UmConfigLoader configLoader = new UmConfigLoader(context.getClass(), new VarargCallback() {
            @Override
            public void onSuccess(Object... results) {
                if (results == null || results.length == 0) {
                    if (callback != null) {
                        callback.onError(-1, new RuntimeException("友盟SDK初始化错误"));
                    }
                } else {
                    // The loader stores each key even when the property is absent, so values can
                    // be null; TextUtils.isEmpty covers both null and empty.
                    Map<String, String> configs = (Map<String, String>) results[0];
                    // 微信 appid appsecret
                    String weixin = configs.get("WEIXIN");
                    if (!TextUtils.isEmpty(weixin)) {
                        // Each value must hold two parts split by a literal '|', for example
                        // "id1|sec1" gives ["id1","sec1"]; without a '|' the array has one element
                        // and param[1] throws ArrayIndexOutOfBoundsException.
                        String[] param = weixin.split("\\|");
                        PlatformConfig.setWeixin(param[0], param[1]);
                    }
                    // 新浪微博 appkey appsecret
                    String sina = configs.get("SINA");
                    if (!TextUtils.isEmpty(sina)) {
                        String[] param = sina.split("\\|");
                        // Sina additionally takes a fixed callback URL as its third argument.
                        PlatformConfig.setSinaWeibo(param[0], param[1], "http://sns.whalecloud.com/sina2/callback");
                    }
                    String qq = configs.get("QQ");
                    if (!TextUtils.isEmpty(qq)) {
                        String[] param = qq.split("\\|");
                        PlatformConfig.setQQZone(param[0], param[1]);
                    }
                    // Set only on this success path; if loading fails, shareApi stays null until
                    // an on-demand method creates it.
                    shareApi = UMShareAPI.get(context);
                    com.umeng.socialize.utils.Log.LOG = isDebug;
                    // Both SDK log switches follow isDebug.
                    Config.DEBUG = isDebug;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
        // Returns at once; callers that need the guarded setters below must wait for
        // callback.onSuccess, because those setters are skipped while shareApi is null.
        configLoader.execute();
    }

    /**
     * 设置是否需要回调授权信息
     *
     * @param needInfo 是否需要授权信息
     */
    public void setAuthOnGetUserInfo(boolean needInfo) {
        if (shareApi != null) {
            // Builds a fresh UMShareConfig that carries only this flag and installs it.
            UMShareConfig shareConfig = new UMShareConfig();
            shareConfig.isNeedAuthOnGetUserInfo(needInfo);
            shareApi.setShareConfig(shareConfig);
        }
    }

    /**
     * 设置分享参数
     */
    public void setShareConfig(UMShareConfig config) {
        // Silently ignored when called before shareApi exists.
        if (shareApi != null) {
            shareApi.setShareConfig(config);
        }
    }

    /**
     * 判断平台是否已经安装客戶端
     *
     * @param sharePlatform 例如 WEIXIN
     */
    public boolean isPlatformInstalled(Activity activity, SHARE_MEDIA sharePlatform) {
        // shareApi is created here if initialize has not finished yet.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(activity);
        }
        return shareApi.isInstall(activity, sharePlatform);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareApi != null) {
            // Forwarding lets the SDK finish login or share flows that return through the hosting
            // activity; results that arrive before shareApi exists are dropped.
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA sharePlatform, UMAuthListener listener) {
        // Creates shareApi on demand, so this works even before initialize has completed.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(activity);
        }
        shareApi.deleteOauth(activity, sharePlatform, listener);
    }

    public void authorize(Activity activity, SHARE_MEDIA sharePlatform, final VarargCallback callback) {
        // When this returns false it has already reported the reason to callback, so nothing
        // further is done.
        if (checkPlatformAvailable(activity, sharePlatform, callback)) {
            if (shareApi == null) {
                shareApi = UMShareAPI.get(activity);
            }
            shareApi.doOauthVerify(activity, sharePlatform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA shareType) {
                    if (callback != null) {
                        callback.onStart();
                    }
                }

                @Override
                public void onComplete(SHARE_MEDIA shareType, int i, Map<String, String> map) {
                    if (callback != null) {
                        // The authorization data map is passed as the single vararg result.
                        callback.onSuccess(map);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA shareType, int i, Throwable throwable) {
                    if (callback != null) {
                        callback.onError(i, throwable);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA shareType, int i) {
                    if (callback != null) {
                        // Cancellation is reported as an error carrying the SDK's code i, whereas
                        // the VarargCallback overload of fetchUserInfo uses -1.
                        callback.onError(i, new RuntimeException("取消授权"));
                    }
                }
            });
        }
    }

    /**
     * Fetches the platform profile and hands the platform's answer to listener as it is.
     */
    public void fetchUserInfo(Activity activity, SHARE_MEDIA shareType, UMAuthListener listener) {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(activity);
        }
        // Unlike authorize, no network or client check runs first.
        shareApi.getPlatformInfo(activity, shareType, listener);
    }

    /**
     * Sends the same request as the overload above, adapted to VarargCallback, and it also skips
     * the availability check.
     */
    public void fetchUserInfo(Activity activity, SHARE_MEDIA shareType, final VarargCallback callback) {
        if (shareApi == null) {
            shareApi = UMShareAPI.get(activity);
        }
        shareApi.getPlatformInfo(activity, shareType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareType) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA shareType, int i, Map<String, String> map) {
                if (callback != null) {
                    // The profile map arrives as the single vararg result.
                    callback.onSuccess(map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareType, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onError(i, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareType, int i) {
                if (callback != null) {
                    // Cancellation becomes an error with code -1 and a plain Throwable.
                    callback.onError(-1, new Throwable("取消授权"));
                }
            }
        });
    }

    public void share(final Activity activity, final ShareContent content, final SHARE_MEDIA platform, final UMShareListener listener) {
        // Adapts availability errors to listener.onError; onSuccess stays empty because
        // checkPlatformAvailable only ever calls onError.
        if (checkPlatformAvailable(activity, platform, new VarargCallback() {
            @Override
            public void onError(int requestCode, Throwable cause) {
                if (listener != null) {
                    listener.onError(platform, cause);
                }
            }

            @Override
            public void onSuccess(Object... result) {

            }
        })) {
            // Checked after availability, so a missing network or client is reported ahead of a
            // null content.
            if (content == null) {
                if (listener != null) {
                    listener.onError(platform, new RuntimeException("分享失败"));
                }
                return;
            }
            UMImage image;
            // A non-empty imageUrl wins; otherwise imageResId is used, which is 0 if it was never
            // set.
            if (TextUtils.isEmpty(content.imageUrl)) {
                image = new UMImage(activity, content.imageResId);
            } else {
                image = new UMImage(activity, content.imageUrl);
            }
            // Sina gets plain text plus the image and no link. For example, text "Hi" and title
            // "News" become "Hi News", a null part appears as "null", and targetUrl is ignored.
            if (platform == SHARE_MEDIA.SINA) {
                new ShareAction(activity).setPlatform(platform)
                        .withText(content.text + " " + content.title)
                        .withMedia(image)
                        .setCallback(new ShareListenerWrapper(listener)).share();
                return;
            }
            // Every other platform gets a web card, with targetUrl as the link, title as the
            // title, text as the description and the image as the thumbnail.
            UMWeb web = new UMWeb(content.targetUrl);
            web.setTitle(content.title);
            web.setDescription(content.text);
            web.setThumb(image);
            new ShareAction(activity).setPlatform(platform)
                    .withMedia(web)
                    .setCallback(new ShareListenerWrapper(listener))
                    .share();
        }
    }


    /**
     * 检查平台的可用性
     */
    private boolean checkPlatformAvailable(Activity activity, final SHARE_MEDIA platform, VarargCallback callback) {
        boolean result = false;
        // The network is checked before the client, so with no network the install state is never
        // queried.
        if (!isNetworkAvailable(activity)) {
            if (callback != null) {
                callback.onError(-1, new Throwable("当前网络不可用"));
            }
            return false;
        }
        String appnam = null;
        // Maps each platform to the client that must be installed and to the name used in the
        // error message.
        switch (platform) {
            case QQ:
                result = isPlatformInstalled(activity, SHARE_MEDIA.QQ);
                appnam = "QQ";
                break;
            case WEIXIN:
            // Both WeChat targets check the WEIXIN client.
            case WEIXIN_CIRCLE:
                result = isPlatformInstalled(activity, SHARE_MEDIA.WEIXIN);
                appnam = "微信";
                break;
            case QZONE:
                // 安装 QQ 或 QQ空间 客户端之一即可
                result = isPlatformInstalled(activity, SHARE_MEDIA.QQ)
                        || isPlatformInstalled(activity, SHARE_MEDIA.QZONE);
                appnam = "QQ";
                break;
            case SINA:
                // Sina is never checked for an installed client, so only the network check can
                // reject it.
                result = true;
                break;
        }
        // A platform outside the switch keeps result false and appnam null, so it is always
        // rejected and the message shows "null" as the name.
        if (!result) {
            if (callback != null) {
                callback.onError(
                        -1,
                        new Throwable(String.format("您的手机未安装%s客户端或当前%s版本不可用", appnam, appnam)));
            }
        }
        return result;
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as unavailable; otherwise isAvailable decides, which is not
        // the same as being connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public void release(Activity activity) {
        // Looks the SDK up from the activity rather than using shareApi, and leaves shareApi set,
        // so later calls keep using that field.
        UMShareAPI.get(activity).release();
    }

    /**
     * Forwards each share callback to delegate and skips it when delegate is null, so share
     * accepts a null listener.
     */
    private class ShareListenerWrapper implements UMShareListener {
        private UMShareListener delegate;

        public ShareListenerWrapper(UMShareListener listener) {
            this.delegate = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (delegate != null) {
                delegate.onStart(platform);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (delegate != null) {
                delegate.onResult(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (delegate != null) {
                delegate.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (delegate != null) {
                delegate.onCancel(platform);
            }
        }
    }
}
