/*
 * Static helpers that turn common toast requests into calls on the current ToastManager provider.
 * Text helpers funnel through showTextWithDuration and showTextAt, which center the toast with
 * zero offsets; view helpers go through showViewAt; icon helpers load or take a drawable and go
 * through showTextWithIconAt. Helpers that take a RequestError or check DebugFlags.DEBUG return
 * null without showing anything when their condition fails; the others return whatever the
 * provider returns.
 */
package com.dalletec.frame.widget.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.cydezo.ui.error.RequestError;

import core.app.base.config.DebugFlags;

/**
 * Toast工具类
 */
public class Toaster {


    /**
     * 网络请求显示Toast错误信息
     */
    public static Toast showIfEnabled(Context context, RequestError error) {
        // Only a non-null, unsuccessful error is shown, using its message; a null or successful
        // error returns null.
        if (error != null && !error.isSuccess()) {
            return showTextWithDuration(context, error.getMessage(), Toast.LENGTH_SHORT);
        }

        return null;
    }

    /**
     * Debug模式显示接口
     */
    public static Toast showIfDebug(Context context, RequestError error) {
        // Same as showIfEnabled, but also gated by DebugFlags.DEBUG; when that is false it always
        // returns null.
        if (DebugFlags.DEBUG && error != null && !error.isSuccess()) {
            return showTextWithDuration(context, error.getMessage(), Toast.LENGTH_SHORT);
        }
        return null;
    }

    /**
     * Debug模式下短时间显示
     */
    public static Toast showShortIfDebug(Context context, String msg) {
        if (!DebugFlags.DEBUG) {
            return null;
        }
        return showTextWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示文本
     *
     * @param context
     * @param text
     * @return Toast
     */
    public static Toast showShort(Context context, CharSequence text) {
        return showTextWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示文本
     */
    public static Toast showShortRes(Context context, @StringRes int res) {
        return showResWithDuration(context, res, Toast.LENGTH_SHORT);
    }

    public static Toast showLong(Context context, CharSequence text) {
        return showTextWithDuration(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示文本
     */
    public static Toast showLongRes(Context context, @StringRes int res) {
        return showResWithDuration(context, res, Toast.LENGTH_LONG);
    }

    /**
     * 网络请求显示Toast错误信息
     */
    public static Toast showLongIfEnabled(Context context, RequestError error) {
        // Same rule as showIfEnabled, but with LENGTH_LONG through showLongText.
        if (error != null && !error.isSuccess()) {
            return showLongText(context, error.getMessage());
        }
        return null;
    }


    /**
     * 长时间显示文本
     */
    public static Toast showLongResById(Context context, @StringRes int res) {
        // Behaves the same as showLongRes.
        return showResWithDuration(context, res, Toast.LENGTH_LONG);
    }

    /**
     * 长时间显示文本
     */
    public static Toast showLongText(Context context, String text) {
        return showTextWithDuration(context, text, Toast.LENGTH_LONG);
    }

    public static Toast showResWithDuration(Context context, @StringRes int res,
            int duration) {
        // context.getString throws Resources.NotFoundException when res does not name a string
        // resource.
        return showTextWithDuration(context, context.getString(res), duration);
    }

    public static Toast showTextWithDuration(Context context, CharSequence text,
            int duration) {
        // All text helpers end here; for example showShort(ctx, "Saved") becomes showTextAt(ctx,
        // "Saved", LENGTH_SHORT, CENTER, 0, 0).
        return showTextAt(context, text, duration, Gravity.CENTER, 0, 0);
    }

    public static Toast showTextAt(Context context, CharSequence text, int duration,
            int gravity, int xOffset, int yOffset) {
        // The provider is looked up on every call, so a provider set later applies to all
        // following toasts.
        return ToastManager.getProvider().showTextAt(context, text, duration, gravity,
                xOffset, yOffset);
    }

    /**
     * 显示自定义View
     *
     * @param context
     * @param view
     * @return Toast
     */
    public static Toast showView(Context context, View view) {
        // Defaults for showView: long duration, bottom of the screen, no offset.
        return showViewAt(context, view, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示自定义View
     *
     * @param context
     * @param view
     * @param duration
     * @param gravity
     * @param xOffset
     * @param yOffset
     * @return Toast
     */
    public static Toast showViewAt(Context context, View view, int duration,
            int gravity, int xOffset, int yOffset) {
        return ToastManager.getProvider().showViewAt(context, view, duration, gravity,
                xOffset, yOffset);
    }

    public static Toast showDrawableRes(Context context, @DrawableRes int iconDrawableId) {
        // Passes null text, so the icon alone carries the content.
        return showTextWithIconRes(context, null, iconDrawableId);
    }

    public static Toast showDrawable(Context context, Drawable iconDrawable) {
        return showTextWithIcon(context, null, iconDrawable);
    }

    public static Toast showTextWithIconRes(Context context, String text,
            @DrawableRes int iconDrawableId) {
        // The drawable is loaded with the caller's context before delegating to showTextWithIcon.
        Drawable icon = ContextCompat.getDrawable(context, iconDrawableId);
        return showTextWithIcon(context, text, icon);
    }

    /**
     * Show toast with text message and icon.
     *
     * @param context
     * @param text
     * @param iconDrawable
     * @return Toast
     */
    public static Toast showTextWithIcon(Context context, String text,
            Drawable iconDrawable) {
        // Defaults: icon above the text (Gravity.TOP) and long duration.
        return showTextWithIconAt(context, text, iconDrawable, Gravity.TOP,
                Toast.LENGTH_LONG);
    }

    public static Toast showTextWithIconAt(Context context, String text,
            Drawable iconDrawable, int iconGravity, int toastDuration) {
        return ToastManager.getProvider().showTextWithIconAt(context, text, iconDrawable,
                iconGravity, toastDuration);
    }
}
