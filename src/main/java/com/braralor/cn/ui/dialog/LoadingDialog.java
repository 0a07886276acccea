/*
 * Shows a blocking AlertDialog with a spinning icon. showLoading starts the rotation and then
 * shows the dialog. hideLoading dismisses it and ends the rotation, but only when the dialog is
 * showing. The animator is created on first use and reused after that.
 */
package com.braralor.cn.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.braralor.cn.R;

public class LoadingDialog {

    private AlertDialog dialog;
    private ImageView loadingIcon;
    ObjectAnimator rotateAnimator;

    public LoadingDialog(Context context) {
        buildDialog(context);
    }

    private void buildDialog(Context context) {
        if(dialog==null){
            View contentView = View.inflate(context, R.layout.dialog_upload_loading,null);
            loadingIcon = (ImageView) contentView.findViewById(R.id.loading);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(contentView);
            dialog = builder.create();
            // With both of these off, neither an outside tap nor the back key closes the dialog,
            // so only hideLoading can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    public void showLoading() {
        if (dialog != null) {
            startRotation(loadingIcon);
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (rotateAnimator != null) rotateAnimator.end();
            }
        }
    }

    private void startRotation(View target) {
        if (rotateAnimator == null) {
            // This is a full turn every 1600 ms with linear timing, or 225 degrees per second,
            // repeating until end() is called.
            rotateAnimator = ObjectAnimator.ofFloat(target, "rotation" , 0f, 360f);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限旋转
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//重新开始
            rotateAnimator.setInterpolator(new LinearInterpolator());//线性转动
            rotateAnimator.setDuration(1600);//动画时间
        }

        // Calling start on the reused animator begins again from 0 degrees.
        rotateAnimator.start();//动画开始

    }

}
