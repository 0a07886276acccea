/*
 * Toast provider that drops a repeat of the last shown message within 3000 ms and routes the rest
 * by context. A LiveActivity gets a centered custom toast, any other Activity gets a
 * SnakeBarHelper bar, and a non-Activity context falls back to DefaultToastProvider. A Toast is
 * returned only for the centered toast and the fallback. The last text and time are static, so
 * throttling is shared across all instances and contexts.
 */
package com.braralor.cn.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.DefaultToastProvider;
import com.cydezo.snakebar.SnakeBarHelper;
import com.braralor.cn.R;
import com.braralor.cn.ui.live.LiveActivity;

/**
 * 自定义Toast，在特定频率内，同样的消息只 显示一次，避免被轰炸
 */
public class ThrottledToast extends DefaultToastProvider {

    /**
     * Starts at class-load time, but lastText starts empty and empty text is rejected earlier, so
     * the first message is never throttled.
     */
    private static long lastShownTime = SystemClock.elapsedRealtime();

    private static String lastText = "";

    @Override
    public Toast showTextAt(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null || TextUtils.isEmpty(text)) {
            return null;
        }
        // contentEquals compares characters, so a non-String CharSequence with the same
        // characters is throttled as well.
        if (lastText.contentEquals(text) && SystemClock.elapsedRealtime() - lastShownTime < 3000) {
            // 重复消息在3秒内只显示一次
            return null;
        }
        // Updated only when a message is shown, so suppressed repeats do not extend the window.
        // For example, "A" at 0 ms is shown, "A" at 2000 ms is dropped, and "A" at 3500 ms is
        // shown.
        lastText = text.toString();
        lastShownTime = SystemClock.elapsedRealtime();

        if (context instanceof Activity) {
            // -1 for a short toast, 0 otherwise
            int type = duration == Toast.LENGTH_SHORT ? -1 : 0;
            if (context instanceof LiveActivity) {
                return makeCenteredToast(context, text, duration);
            } else {
                SnakeBarHelper.show(context, text, type);
            }
            return null;
        } else {
            return super.showTextAt(context, text, duration, gravity, xOffset, yOffset);
        }
    }

    public static Toast makeCenteredToast(Context context, CharSequence text, int duration) {
        // Inflated with no parent, and the layout's root is cast to TextView.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_normal, null, false);
        textView.setText(text);
        Toast toast = new Toast(context);
        // Centered, then shifted down by 72 dp converted to pixels.
        toast.setGravity(Gravity.CENTER, 0, DensityUtil.dp2px(72.0F));
        toast.setDuration(duration);
        toast.setView(textView);
        toast.show();
        return toast;
    }
}
