package com.braralor.cn.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;

/**
 * The state shown in place of a list: 1 load failed, 2 empty, 3 hidden (the list has content),
 * 4 failed with no network, tap to reload. A tap calls the layout click listener only in the
 * failed states.
 */
public class EmptyCustomView extends LinearLayout {
    public static final int TYPE_LOAD_FAILED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_HIDE = 3;
    public static final int TYPE_NETWORK_ERROR = 4;

    private final ImageView imageView;
    private final TextView tipsView;
    private int errorType = TYPE_HIDE;
    private View.OnClickListener layoutClickListener;

    public EmptyCustomView(Context context) {
        this(context, null);
    }

    public EmptyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(getResources().getColor(R.color.colorText_878787));
        addView(tipsView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutClickListener != null
                        && (errorType == TYPE_LOAD_FAILED || errorType == TYPE_NETWORK_ERROR)) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        setErrorType(TYPE_HIDE);
    }

    public void setErrorType(int type) {
        errorType = type;
        switch (type) {
            case TYPE_LOAD_FAILED:
                setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.pic_failed);
                tipsView.setText(R.string.empty_load_failed);
                break;
            case TYPE_EMPTY:
                setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.pic_empty);
                tipsView.setText(R.string.list_empty);
                break;
            case TYPE_NETWORK_ERROR:
                setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.pic_failed);
                tipsView.setText(R.string.empty_network_error);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    public int getErrorType() {
        return errorType;
    }

    public void setEmptyTips(@StringRes int tips) {
        tipsView.setText(tips);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        layoutClickListener = listener;
    }
}
