/*
 * Draws outlined text by pairing this TextView with a second TextView whose paint strokes the
 * glyphs in strokeColor at strokeWidth. The second view is never added to the hierarchy. This view
 * copies its own text, layout params, measure specs and bounds into it, and onDraw paints it onto
 * this view's canvas before the normal fill.
 */
package com.braralor.cn.widget.danma;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.AppResources;

public class StrokeTextView extends TextView {
    // Second TextView drawn underneath with a stroked paint to outline the text
    private TextView strokeView = null;
    private int strokeColor;
    private int strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        applyAttributes(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        applyAttributes(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeView = new TextView(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }


    /**
     * Index 1 of the styleable is the outline colour (default opaque black) and index 0 is the
     * width in pixels (default 10); with null attrs the defaults apply. Gravity is copied only
     * here, so later setGravity calls on this view do not reach the outline view.
     */
    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.StrokeTextView);
        strokeColor = a.getColor(1, 0xff000000);
        strokeWidth = a.getDimensionPixelSize(0, 10);
        TextPaint tp1 = strokeView.getPaint();
        tp1.setStrokeWidth(strokeWidth);
        tp1.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(this.getGravity());
        a.recycle();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence t = strokeView.getText();
        // The text is synced here as well as in onDraw, so the outline view is measured with the
        // current text; postInvalidate schedules a redraw that uses it.
        if (t == null || !t.equals(this.getText())) {
            strokeView.setText(this.getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The outline view gets this view's bounds; since it is drawn straight onto this view's
        // canvas, only the resulting width and height affect where its text lands.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence t = strokeView.getText();
        if (t == null || !t.equals(this.getText())) {
            strokeView.setText(this.getText());
        }
        // Outline first, fill second; in the other order the stroke would cover the glyph
        // interiors.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

}
