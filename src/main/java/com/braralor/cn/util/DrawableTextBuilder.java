package com.braralor.cn.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cymevio.base.AppCache;
import com.dalletec.frame.callback.Callback;

/**
 * Builds text with colored parts and inline images (drawn as VerticalImageSpan, centered on the
 * line).
 */
public class DrawableTextBuilder {

    /**
     * Colors the first occurrence of part inside text with the color resource; without part the
     * text is returned plain.
     */
    public static CharSequence build(String text, String part, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start >= 0) {
            int color = ContextCompat.getColor(AppCache.getContext(), colorRes);
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        // height in px that images are scaled to; 0 keeps their own size
        private int textSize;
        private Callback<Object> builderCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(float textSize) {
            this.textSize = (int) textSize;
            return this;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        /**
         * The callback gets this builder in build(), before the text is taken, to append more.
         */
        public Builder setBuilderCallback(Callback<Object> callback) {
            this.builderCallback = callback;
            return this;
        }

        public Builder append(String part) {
            if (part != null) {
                text.append(part);
            }
            return this;
        }

        public Builder appendText(String part) {
            return append(part);
        }

        public Builder appendColored(String part, int color) {
            if (!TextUtils.isEmpty(part)) {
                int start = text.length();
                text.append(part);
                text.setSpan(new ForegroundColorSpan(color), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder appendImage(Drawable drawable) {
            return appendDrawable(drawable, 0, 0);
        }

        /**
         * Appends the image with left and right gaps in px; a null drawable appends nothing.
         */
        public Builder appendDrawable(Drawable drawable, int left, int right) {
            if (drawable == null) {
                return this;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (textSize > 0 && height > 0) {
                width = width * textSize / height;
                height = textSize;
            } else if (height <= 0) {
                height = textSize;
                width = textSize;
            }
            drawable.setBounds(0, 0, width, height);
            Drawable image = drawable;
            if (left != 0 || right != 0) {
                image = new InsetDrawable(drawable, left, 0, right, 0);
                image.setBounds(0, 0, width + left + right, height);
            }
            int start = text.length();
            text.append(" ");
            text.setSpan(new VerticalImageSpan(image), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence build() {
            if (builderCallback != null) {
                builderCallback.onResult(this);
            }
            return text;
        }
    }
}
