package com.braralor.cn.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.braralor.cn.R;

/**
 * Over the video of the live room: shows a game's result for a moment, 1 = failed, 2 = caught;
 * the image pops in, stays 1.5 s and fades out. Any other value shows nothing.
 */
public class ResultAnimView extends AppCompatImageView {

    public ResultAnimView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public ResultAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public ResultAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    public void showResult(int result) {
        if (result != 1 && result != 2) {
            return;
        }
        setImageResource(result == 2 ? R.mipmap.pic_success : R.mipmap.pic_failed);
        ViewCompat.animate(this).cancel();
        setVisibility(View.VISIBLE);
        setAlpha(1.0F);
        setScaleX(0.5F);
        setScaleY(0.5F);
        ViewCompat.animate(this).scaleX(1.0F).scaleY(1.0F).setStartDelay(0L).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewCompat.animate(ResultAnimView.this).alpha(0.0F).setStartDelay(1500L).setDuration(300L)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(View.GONE);
                            }
                        }).start();
            }
        }).start();
    }
}
