package com.braralor.cn.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cymevio.base.constant.Gender;
import com.dalletec.frame.util.DensityUtil;

/**
 * Drawables made in code.
 */
public class DrawableUtils {

    /**
     * Gender badge: a round dot, blue for male (1), pink for any other value, 12dp across.
     */
    public static Drawable getAvatarDrawable(Context context, int gender) {
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Gender.valueOf(gender) == Gender.male ? Color.parseColor("#4aa3f0") : Color.parseColor("#ff6fa5"));
        int size = DensityUtil.dp2px(12.0F);
        badge.setSize(size, size);
        badge.setBounds(0, 0, size, size);
        return badge;
    }
}
