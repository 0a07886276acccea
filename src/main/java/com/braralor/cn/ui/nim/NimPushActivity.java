package com.braralor.cn.ui.nim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.main.MainActivity;

/**
 * Opened from an IM notification (the UIKit's notification entrance): brings Main to the front
 * and opens the message center on top of it; a user who is not logged in gets Login instead.
 */
public class NimPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ContactActivity.start(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }
}
