package com.braralor.cn.util;

import android.app.Activity;

import com.dalletec.frame.widget.toast.Toaster;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Tells the user in the live room, where the system notifications of the IM are muted, that
 * private messages came in.
 */
public class ImMessageNotifier {

    public static void show(final Activity activity, List<IMMessage> messages) {
        if (activity == null || activity.isFinishing() || messages == null || messages.isEmpty()) {
            return;
        }
        final String text = "\u4f60\u6709" + messages.size() + "\u6761\u65b0\u79c1\u4fe1";
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showShort(activity, text);
            }
        });
    }
}
