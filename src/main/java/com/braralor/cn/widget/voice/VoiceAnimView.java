/*
 * Lays out five VoiceAmplitudeView bars in a centred horizontal row as a voice level animation.
 * initBars builds the bars once from fixed dp sizes and leaves the row invisible. show makes the
 * row visible and starts every bar with a start delay mirrored around the middle, so the centre
 * bar moves first and the outer bars follow. hide cancels each bar and makes the row invisible
 * again.
 */
package com.braralor.cn.widget.voice;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalletec.frame.util.DensityUtil;

/**
 * 语音振幅动画
 */
public class VoiceAnimView extends LinearLayout {

    VoiceAmplitudeView[] bars;

    public VoiceAnimView(Context context) {
        super(context);
        initBars(context);
    }

    public VoiceAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBars(context);
    }

    public VoiceAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBars(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBars(context);
    }

    private void initBars(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int viewWidth = DensityUtil.dp2px(18);
        int viewHeight = DensityUtil.dp2px(20);
        // The 20 px taken off covers five bars with 2 px of margin on each side. Example: if
        // dp2px(18) returns 54, each bar gets (54 - 20) / 5 = 6.8, truncated to 6.
        int barWidth = (int) ((viewWidth - 20) / 5f);
        LayoutParams lp = new LayoutParams(barWidth, viewHeight);
        lp.leftMargin = 2;
        lp.rightMargin = 2;
        bars = new VoiceAmplitudeView[5];
        for (int i = 0;i < bars.length;i++) {
            // Each bar's amplitude equals the row height, so at its peak a bar fills its full
            // height.
            bars[i] = new VoiceAmplitudeView(context, viewHeight);
            addView(bars[i],i,lp);
        }
        // The row stays invisible until show is called.
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Delays of 600, 300, 0, 300 and 600 ms make the wave spread symmetrically outward from
        // the middle bar.
        bars[0].startAnimation(600);
        bars[1].startAnimation(300);
        bars[2].startAnimation(0);
        bars[3].startAnimation(300);
        bars[4].startAnimation(600);
    }

    public void hide() {
        for (int i = 0;i < bars.length;i++) {
            bars[i].stop();
        }
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
