/*
 * Holds the title, icon resource and SHARE_MEDIA for one cell of the share grid; forPlatform
 * builds it from app string and drawable resources read through AppCache.context. forPlatform
 * covers five platforms and returns null for any other, so callers must pass one of those.
 * setImageSrc is a data-binding adapter that lets an int resource id be bound to android:src.
 */
package com.braralor.cn.share;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.R;
import com.cymevio.base.AppCache;

public class ShareItem {
    public String title;
    @DrawableRes
    public int iconRes;
    public SHARE_MEDIA platform;

    private ShareItem(String title, int iconRes, SHARE_MEDIA platform) {
        this.title = title;
        this.iconRes = iconRes;
        this.platform = platform;
    }

    /**
     * AppCache.context must be set before this runs, since every case reads a string through it.
     */
    public static ShareItem forPlatform(SHARE_MEDIA platform) {
        ShareItem result = null;
        switch (platform) {
            case QZONE:
                result = new ShareItem(AppCache.context.getString(R.string.qq_qzone), R.mipmap.ic_share_qqzone, platform);
                break;
            case QQ:
                result = new ShareItem(AppCache.context.getString(R.string.qq), R.mipmap.ic_share_qq, platform);
                break;
            case WEIXIN:
                result = new ShareItem(AppCache.context.getString(R.string.wechat), R.mipmap.ic_share_wechat, platform);
                break;
            case WEIXIN_CIRCLE:
                result = new ShareItem(AppCache.context.getString(R.string.pengyouquan), R.mipmap.ic_share_wechatpy, platform);
                break;
            case SINA:
                result = new ShareItem(AppCache.context.getString(R.string.sina_weibo), R.mipmap.ic_share_weibo, platform);
                break;
        }
        return result;
    }

    /**
     * Views that are not an ImageView are left unchanged.
     */
    @BindingAdapter("android:src")
    public static void setImageSrc(View view, int src) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(src);
        }
    }
}
