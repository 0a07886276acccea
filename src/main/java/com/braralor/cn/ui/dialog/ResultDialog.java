/*
 * Shows a single result image in a BaseDialog using R.layout.dialog_image. The static helpers pick
 * the failed or succeeded picture with the default R.style.ResultDialogStyle, and either return
 * the dialog or show it at once. The three-argument constructor also sets the window input flag
 * and touch-outside cancelling, while the one-argument constructor does neither and loads no
 * image.
 */
package com.braralor.cn.ui.dialog;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogImageBinding;

/**
 * 显示结果图片的dialog
 */

public class ResultDialog extends BaseDialog<DialogImageBinding>{

    private void loadImage(@DrawableRes int res){
        g.a.a.c_2.b(activity)
                .a(res)
                .a(binding.image);
    }

    public static void showFailed(FragmentActivity context){
        createFailed(context).showDialog();
    }
    public static void showSucceed(FragmentActivity context){
        createSucceed(context).showDialog();
    }

    public static ResultDialog createFailed(FragmentActivity context){
        return new ResultDialog(context,0,R.mipmap.pic_result_failed_viewer);
    }
    public static ResultDialog createSucceed(FragmentActivity context){
        return new ResultDialog(context,0,R.mipmap.pic_result_succeed_viewer);
    }


    public ResultDialog(FragmentActivity activity) {
        super(activity);
    }

    public ResultDialog(FragmentActivity activity, int style,@DrawableRes int resId){
        // A style of 0 selects R.style.ResultDialogStyle; any other value is used as given.
        super(activity,style == 0 ? R.style.ResultDialogStyle : style);
        loadImage(resId);

        Window window = dialog.getWindow();
        if(window != null){
            // Because this window is focusable, FLAG_ALT_FOCUSABLE_IM stops it from interacting
            // with the input method, so opening it does not bring up the soft keyboard.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image;
    }
}
