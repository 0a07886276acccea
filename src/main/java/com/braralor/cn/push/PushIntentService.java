/*
 * Receives push SDK callbacks. Delivered messages become a system notification, and command
 * results for tags, aliases and feedback become log lines. A payload is parsed as JSON into
 * PushPayload. Only when it has both a url and content is it wrapped in a PushInfo with the task
 * and message ids, shown as notification 1, and acknowledged through PushFeedback. Tapping the
 * notification opens PushResultActivity, which reads that PushInfo back from the intent and
 * cancels the notification by the id passed with it.
 */
package com.braralor.cn.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import common.log.util.LogUtil2;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.braralor.cn.MainApplication;
import com.braralor.cn.R;
import com.braralor.cn.models.push.PushInfo;
import com.braralor.cn.models.push.PushPayload;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";

    public PushIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil2.debug(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * The client id is only logged here; PushHelper.getClientId asks the SDK for it on demand.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil2.info(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * Feedback with code 90001 goes out for every delivered message before the payload is looked
     * at, so it is sent even when the payload is missing or unusable. The acknowledgment further
     * down is sent only after a notification has been posted.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        boolean result = PushManager.getInstance()
                .sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtil2.debug(TAG, "call sendFeedbackMessage = " + ((result) ? "success" : "failed"));

        LogUtil2.debug(TAG, "onReceiveMessageData -> " + "appid = "
                + appid
                + "\ntaskid = "
                + taskid
                + "\nmessageid = "
                + messageid
                + "\npkg = "
                + pkg
                + "\ncid = "
                + cid);

        if (payload == null) {
            LogUtil2.info(TAG, "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String data = new String(payload);
            LogUtil2.debug(TAG, "receiver payload = " + data);

            PushPayload pushPayload = JsonUtil.fromJson(data, PushPayload.class);
            // A payload that parses to null, or lacks url or content, is dropped with a log line:
            // no notification and no acknowledgment. For example, {"url":"x"} with no content
            // stops here.
            boolean incomplete = null == pushPayload || TextUtils.isEmpty(pushPayload.url) || TextUtils.isEmpty(pushPayload.content);
            if (incomplete) {
                LogUtil2.info(TAG, ", [onReceive], null == pushPayload || TextUtils.isEmpty(pushPayload.url) || TextUtils.isEmpty(pushPayload.content) ...");
            } else {
                PushInfo pushInfo = new PushInfo();
                pushInfo.taskId = taskid;
                pushInfo.messageId = messageid;
                pushInfo.payload = pushPayload;

                // The notification comes first and the acknowledgment second, so if showing the
                // notification throws, no acknowledgment is sent.
                showPushNotification(context, pushInfo);

                // 回执
                PushFeedback.sendAck(context, taskid, messageid);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil2.debug(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * The action value picks which message subtype the result is cast to. Each cast relies on the
     * SDK pairing that action with that class. Actions other than these four are only logged by
     * the line above.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil2.debug(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Maps the result code to readable text for the log only; no state changes. code must be a
     * decimal string, because Integer.valueOf throws NumberFormatException otherwise. Codes not
     * listed, such as 20007, keep the initial unknown-error text.
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "接口调用成功";
                break;

            case 20001:
                text = "接口调用失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败，频率过快";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败，未知异常";
                break;

            case 20006:
                text = "接口调用失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        LogUtil2.debug(TAG, "settag result sn = " + sn + ", code = " + code
                + ", text = " + text);
    }

    /**
     * Same pattern for alias binding: the code is parsed, listed values pick a text and others
     * keep the default. The result is only logged, so a failed bind is not retried here.
     */
    private void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text = "绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "绑定别名成功";
                break;

            case 30001:
                text = "绑定别名失败，请求频次超限";
                break;

            case 30002:
                text = "绑定别名失败，参数错误";
                break;

            case 30003:
                text = "绑定别名失败，请求被过滤";
                break;

            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;

            case 30005:
                text = "绑定别名失败，未获取到cid";
                break;

            case 30006:
                text = "绑定别名失败，网络错误";
                break;

            case 30007:
                text = "绑定别名失败，别名无效";
                break;
            case 30008:
                text = "绑定别名失败，sn无效";
                break;

            default:
                break;
        }

        LogUtil2.debug(TAG, "bindAlias result sn = " + sn + ", code = " + code
                + ", text = " + text);
    }

    /**
     * Mirrors handleBindAliasResult for unbinding, with the same 300xx codes and the same rule
     * that code must parse as an integer.
     */
    private void handleUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text = "取消绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "取消绑定别名成功";
                break;

            case 30001:
                text = "取消绑定别名失败，请求频次超限";
                break;

            case 30002:
                text = "取消绑定别名失败，参数错误";
                break;

            case 30003:
                text = "取消绑定别名失败，请求被过滤";
                break;

            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;

            case 30005:
                text = "取消绑定别名失败，未获取到cid";
                break;

            case 30006:
                text = "取消绑定别名失败，网络错误";
                break;

            case 30007:
                text = "取消绑定别名失败，别名无效";
                break;
            case 30008:
                text = "取消绑定别名失败，sn无效";
                break;

            default:
                break;
        }

        LogUtil2.debug(TAG, "unbindAlias result sn = " + sn + ", code = " + code
                + ", text = " + text);

    }

    /**
     * Only logs the fields of a feedback result; nothing acts on them.
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtil2.debug(TAG, "onReceiveCommandResult -> " + "appid = "
                + appid
                + "\ntaskid = "
                + taskid
                + "\nactionid = "
                + actionid
                + "\nresult = "
                + result
                + "\ncid = "
                + cid
                + "\ntimestamp = "
                + timestamp);

    }

    /**
     * Builds and posts the notification for a checked PushInfo. pushInfo.payload must be non-null,
     * because its content becomes the notification text.
     */
    private static void showPushNotification(Context context, PushInfo pushInfo) {
        Log.i(TAG, "notificationLive");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, PushResultActivity.class);
        // PushInfo travels as a serializable extra, and PushResultActivity reads it back with
        // getSerializableExtra. The notify id 1 is passed too, so the activity can cancel this
        // notification.
        intent.putExtra(PushResultActivity.EXTRA_PUSH_INFO, pushInfo);
        intent.putExtra(PushResultActivity.EXTRA_NOTIFY_ID, 1);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for this
        // activity, so a tap always delivers the newest push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        boolean isForeground = MainApplication.isForeground;
        // Every push is posted under id 1, so a new push replaces the previous notification
        // instead of stacking. Priority is high while MainApplication.isForeground is set and low
        // otherwise.
        notificationManager.notify(1, new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setPriority(isForeground ? Notification.PRIORITY_HIGH : Notification.PRIORITY_LOW)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.push))
                .setSmallIcon(R.mipmap.push_small)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(pushInfo.payload.content)
                .build());
    }
}
