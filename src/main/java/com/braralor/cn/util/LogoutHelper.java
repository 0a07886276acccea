/*
 * Runs the logout flow. showExitConfirm builds a confirm dialog whose two buttons lead back into
 * dismissDialog or dismissAndLogout. The confirm path sends the logout request to the server. Only
 * when that request succeeds does logout clear local state and send the user to the login screen.
 */
package com.braralor.cn.util;

import android.view.View;
import android.widget.TextView;

import com.dalletec.frame.activity.ActivityStack;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.R;
import com.braralor.cn.api.AuthApi;
import com.braralor.cn.config.AppStatePrefs;
import com.braralor.cn.session.UserPrefs;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.login.LoginActivity;
import com.braberex.socket.control.ConnectionManager;
import com.cymevio.base.AppCache;
import com.cymevio.base.bean.EmptyResponse;

public class LogoutHelper {

    public static void showExitConfirm(ActivityHost activityHost) {
        final CenterDialog dialog = new CenterDialog(activityHost.getActivityContext());
        dialog.setContentLayout(R.layout.dialog_center_confirm);

        View rootView = dialog.getRootView();
        // Setting background resource 0 removes the root view's own background.
        rootView.findViewById(R.id.rl_root).setBackgroundResource(0);
        final TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);

        rootView.findViewById(R.id.cancel_tv).setOnClickListener(DismissClickListener.create(dialog));
        rootView.findViewById(R.id.confirm_tv).setOnClickListener(DismissAndLogoutClickListener.create(dialog));

        contentTv.setText(R.string.confirm_exit);

        dialog.show();

    }

    static void dismissDialog(CenterDialog dialog, View v) {
        dialog.dismiss();
    }

    static void dismissAndLogout(CenterDialog dialog, View v) {
        // The dialog closes before the request goes out, so it is gone whether or not the logout
        // succeeds.
        dialog.dismiss();
        requestLogout();
    }

    public static void requestLogout() {
        // Local state is cleared only from onSuccess, the one method this callback overrides.
        AuthApi.logout(new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                logout();
            }
        });
    }

    /**
     * Stops the IM login and the socket link and wipes the session and user prefs before
     * LoginActivity starts with a cleared task. finishAllExcept runs last, so LoginActivity
     * survives while the other activities on the stack are closed.
     */
    public static void logout() {
        NimLoginManager.getInstance().logout();
        UserSession.logout();
        ConnectionManager.getInstance().stopLink();
        UserPrefs.getInstance().clear();
        LoginActivity.startClearTask(AppCache.getContext());
        AppStatePrefs.getInstance().saveDefaultLocations();

        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }
}
