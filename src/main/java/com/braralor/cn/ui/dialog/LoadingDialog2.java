/*
 * Shows a non-cancellable loading dialog with a frame animation as soon as it is constructed.
 * showLoading loads the animation drawable and builds the AlertDialog, then starts the animation
 * on the dialog's image view before showing the dialog. dismissLoading stops the animation,
 * detaches it from the view and hides the dialog. showLoading runs only from the constructor, so
 * each instance is shown once.
 */
package com.braralor.cn.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.braralor.cn.R;

/**
 * 频繁调用需要在activity中
 * 调用
 * @Override
 * protected void onDestroy() {
 * try {
 * //释放dialog
 * loading.dismissLoading();
 * loading = null;
 * } catch (Exception e) {
 * e.printStackTrace();
 * }
 * super.onDestroy();
 * }
 * 来进行动画资源的回收
 */
public class LoadingDialog2 {

    private ImageView anim_view;
    private AlertDialog dialog;

    private AnimationDrawable animation2;


    public LoadingDialog2(Context context) {
        showLoading(context);
    }

    /**
     * 显示加载动画
     */
    private void showLoading(Context context) {
        if (animation2 == null) {
            // The drawable resource must be a frame animation list, or this cast fails.
            animation2 = (AnimationDrawable) context.getResources().getDrawable(R.drawable.room_search_anim);
        }

        if (dialog == null) {
            View inflate = View.inflate(context, R.layout.dialog_loading, null);
            anim_view = (ImageView) inflate.findViewById(R.id.anim_img);
            dialog = new AlertDialog.Builder(context, R.style.ProgressBarDialog)
                    .setView(inflate)
                    .create();
            // Both calls are needed: the first ignores taps outside the dialog, and the second
            // also blocks the back key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        startAnimation(anim_view);
        dialog.show();
    }

    /**
     * 停止加载动画
     */
    public void dismissLoading() {
        if (animation2 != null) {
            animation2.stop();
        }
        if (anim_view != null) {
            // Removing the drawable detaches the view from the animation, which is the resource
            // release the class comment's onDestroy advice relies on.
            anim_view.setImageDrawable(null);
        }

        // The isShowing check makes repeated calls harmless once the dialog is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 为所传入的控件启动动画
     *
     * @param target 将要启动动画的目标控件
     */
    private void startAnimation(ImageView target) {
        if (animation2 != null) {
            // The drawable is attached before start so that its frames are drawn on target.
            target.setImageDrawable(animation2);
            animation2.start();
        }
    }
}
