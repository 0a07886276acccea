/*
 * Static helpers that send push feedback for a task id and message id through the SDK's
 * PushManager, always passing the application context rather than the caller's own context.
 */
package com.braralor.cn.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

public final class PushFeedback {

    private PushFeedback() {

    }

    public static final int ACTION_REPORT = 9001;

    public static final int ACTION_ACK = 9002;

    public static final int ACTION_THIRD = 9003;

    public static void sendReport(Context context, String taskid, String messageid){
        PushManager.getInstance().sendFeedbackMessage(context.getApplicationContext(), taskid, messageid, ACTION_ACK);
    }

    public static void sendAck(Context context, String taskid, String messageid){
        PushManager.getInstance().sendFeedbackMessage(context.getApplicationContext(), taskid, messageid, ACTION_REPORT);
    }
}
