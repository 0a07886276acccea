/*
 * ImageSpan that sizes the line around its drawable and draws it at one of four vertical
 * positions: baseline, bottom (the default branch), text ascent, or centred. getSize rewrites the
 * passed font metrics for the chosen alignment and returns the drawable's right bound as the
 * width. draw translates the canvas to the matching y and shifts it left by dipToPx(8). getSize
 * reads the drawable through a weak-reference cache.
 */
package com.braralor.cn.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 修改对齐时的offset
 *
 */
public class VerticalImageSpan extends ImageSpan {

    /**
     * Held weakly so the span does not keep the drawable alive; getCachedDrawable refills it from
     * getDrawable once it is cleared.
     */
    private WeakReference<Drawable> cachedDrawable;

    public VerticalImageSpan(Drawable drawable) {
        this(drawable, ALIGN_CENTER);
    }

    /**
     * The alignment goes to ImageSpan as mVerticalAlignment, which both getSize and draw switch
     * on. The local values 3 and 4 differ from ImageSpan's ALIGN_BOTTOM (0) and ALIGN_BASELINE
     * (1), and the one-argument constructor picks this class's ALIGN_CENTER.
     */
    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * A constant indicating that the top of this span should be aligned
     * with the ascent of the surrounding text.
     */
    public static final int ALIGN_TOP = 3;

    /**
     * A constant indicating that this span should be vertically centered
     * on the surrounding text.
     */
    public static final int ALIGN_CENTER = 4;

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end,
                       Paint.FontMetricsInt paintFontMetricsInt) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (paintFontMetricsInt != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int drHeight = rect.height();
            float topOffset = fontMetrics.top - fontMetrics.ascent;
            float bottomOffset = fontMetrics.bottom - fontMetrics.descent;

            // Fields are overwritten, not combined with the text's values. Take ALIGN_CENTER with
            // ascent -30, descent 10, top -35, bottom 12 and a 60 px drawable: the centre is 10 -
            // 40/2 = -10, giving ascent -40, top -45, descent 20 and bottom 22. drHeight / 2 is
            // integer division, so an odd height loses a pixel.
            switch (mVerticalAlignment) {
                case ALIGN_BASELINE:
                    paintFontMetricsInt.ascent = -drHeight;
                    paintFontMetricsInt.top = (int) (-drHeight + topOffset);
                    break;
                case ALIGN_CENTER:
                    float contentHeight = fontMetrics.descent - fontMetrics.ascent;
                    float centerY = fontMetrics.descent - contentHeight / 2;
                    float top = centerY - drHeight / 2;
                    float bottom = centerY + drHeight / 2;
                    paintFontMetricsInt.ascent = (int) top;
                    paintFontMetricsInt.top = (int) (top + topOffset);
                    paintFontMetricsInt.descent = (int) bottom;
                    paintFontMetricsInt.bottom = (int) (bottom + bottomOffset);
                    break;
                case ALIGN_TOP:
                    // ALIGN_TOP hangs the drawable from the text ascent, so only descent and
                    // bottom move. The default branch covers ALIGN_BOTTOM and any unknown value,
                    // and moves only ascent and top.
                    float ascent = fontMetrics.ascent + drHeight;
                    paintFontMetricsInt.descent = (int) ascent;
                    paintFontMetricsInt.bottom = (int) (ascent + bottomOffset);
                    break;
                default:
                    float descent = fontMetrics.descent - drHeight;
                    paintFontMetricsInt.ascent = (int) descent;
                    paintFontMetricsInt.top = (int) (descent + topOffset);
                    break;
            }
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Rect rect = drawable.getBounds();
        float transY;
        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                transY = y - rect.height();
                break;
            case ALIGN_CENTER:
                // Uses integer arithmetic: with top 0, bottom 60 and a drawable bottom of 40,
                // transY is 10.
                transY = top + (bottom - top - drawable.getBounds().bottom) / 2;
                break;
            case ALIGN_TOP:
                transY = top;
                break;
            default:
                transY = bottom - rect.height();
                break;
        }
        // The save and restore around this translation keep it from leaking into later drawing on
        // the same canvas.
        canvas.translate(x - dipToPx(8), transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    // Scales dip to px relative to a base density of 3
    private int dipToPx(int dip) {
        // For example, 8 dip truncates to 8 px at density 3 and to 5 px at density 2.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * scale / 3);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalAlignment {
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
