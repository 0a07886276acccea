/*
 * Handles a tap on a push notification. It cancels the notification, opens the main screen and the
 * pushed URL when a valid session exists, always finishes, and sends a feedback report for the
 * message.
 */
package com.braralor.cn.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import common.log.util.LogUtil2;

import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.SessionManager;
import com.braralor.cn.models.push.PushInfo;
import com.braralor.cn.ui.SchemeHandlerActivity;
import com.braralor.cn.ui.main.MainActivity;

public class PushResultActivity extends AppCompatActivity {

    public static final String EXTRA_PUSH_INFO = "PushResultActivity:pushinfo";
    public static final String EXTRA_NOTIFY_ID = "PushResultActivity:notifyId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra(EXTRA_PUSH_INFO);
        // notifyId falls back to 0 when the extra is missing; PushIntentService sets it to 1.
        int notifyId = getIntent().getIntExtra(EXTRA_NOTIFY_ID, 0);
        notificationManager.cancel(notifyId);
        LogUtil2.verbose("PushResultActivity", "" + pushInfo);
        // Navigation happens only when a login is done or in progress and UserSession also reports
        // a valid session; otherwise the activity just closes.
        if (SessionManager.getInstance().isLoggedIn() || SessionManager.getInstance().isLoggingIn()) {
            if (UserSession.isSessionValid()) {
                // MainActivity starts first with CLEAR_TOP, so the scheme handler started next
                // lands on top of it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // start page
                if (pushInfo != null && !TextUtils.isEmpty(pushInfo.payload.url)) {
                    SchemeHandlerActivity.start(this, Uri.parse(pushInfo.payload.url), pushInfo);
                }
            }
        }
        finish();

        // 回执
        if (pushInfo != null && pushInfo.isIdAvailable()) {
            // The report is sent whether or not navigation happened, as long as the PushInfo has
            // usable ids.
            PushFeedback.sendReport(this, pushInfo.taskId, pushInfo.messageId);
        }
    }
}
