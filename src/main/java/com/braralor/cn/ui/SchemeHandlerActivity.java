/*
 * Acts as a routing activity for deep-link Uris: it reads the Uri from its intent data, opens the
 * matching in-app screen, web page or outside viewer, and then finishes. A non-null target query
 * parameter takes priority over the path. A recognised path picks a screen, and any other path
 * loads the whole Uri in the in-app browser. Two paths start network calls. The quickstart path
 * sets findingRoom so that onCreate leaves the activity open; that request's callbacks then close
 * it, or for now only on failure.
 */
package com.braralor.cn.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dalletec.frame.widget.toast.Toaster;
import com.netease.nim.uikit.g_2;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.GameApi;
import com.braralor.cn.api.RoomApi;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.models.doll.DisplayTransBean;
import com.braralor.cn.models.push.PushInfo;
import com.braralor.cn.ui.displaycase.DisplayActivity;
import com.braralor.cn.ui.fishball.FishBallActivity;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.prizes.MyPrizesActivity;
import com.braralor.cn.ui.recharge.RechargeActivity;
import com.braralor.cn.ui.setting.SettingActivity;
import com.braralor.cn.ui.web.BrowserActivity;

public class SchemeHandlerActivity extends AppCompatActivity {

    private static final String PATH_TASKCENTER = "/taskcenter";
    private static final String PATH_MESSAGE = "/message";
    private static final String PATH_SETTINGS = "/settings";
    private static final String PATH_QUICKSTART = "/quickstart";
    private static final String PATH_LIVE = "/live";
    private static final String PATH_CHARGE = "/charge";
    private static final String PATH_WISH = "/wish";
    private static final String PATH_DISPLAYCASE = "/displaycase";
    private static final String PATH_MINEDOLL = "/minedoll";
    private static final String PATH_FISHBALL = "/fishball";
    private static final String PATH_INVITEREWARDS = "/inviterewards";
    private static final String BROWSER_TARGET = "browser";
    private static final String TARGET_PARAM = "target";

    /**
     * Builds an explicit intent that carries the Uri as its data. The push info is attached only
     * when it is non-null and isAvailable returns true.
     */
    public static void start(Context context, Uri schemeDataUri, PushInfo pushInfo) {
        Intent intent = new Intent(context, SchemeHandlerActivity.class);
        intent.setData(schemeDataUri);
        if (pushInfo != null && pushInfo.isAvailable()) {
            intent.putExtra(PUSH_INFO_KEY, pushInfo);
        }
        context.startActivity(intent);
    }

    private static String TAG = "SchemeHandlerActivity";
    /**
     * The extra key is built from TAG, which gives "SchemeHandlerActivity_KeyPushInfo".
     */
    private static String PUSH_INFO_KEY = TAG + "_KeyPushInfo";

    /**
     * Only findRandomRoom sets this. While it is true, onCreate skips finish so the activity can
     * host the progress dialog and the request callbacks.
     */
    private boolean findingRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anything thrown while routing is caught and dropped here, such as a parse failure on a
        // non-numeric id or a missing external handler. The finally block still runs, so the
        // activity closes.
        try {
            Intent intent = getIntent();
            handleIntent(intent);
        } catch (Throwable e) {
        } finally {
            //close current page, or once the room search that it shows progress for ends
            if (!findingRoom) {
                finish();
            }
        }
    }

    private void handleIntent(Intent intent) {
        // When there is no intent or no data, the method returns at once and onCreate then
        // finishes the activity.
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return;
        }

        // A present target overrides the path. For example, "...?target=browser" goes to the
        // system viewer, while "?target=x" opens the in-app browser with the share flag set to
        // true.
        String target = data.getQueryParameter(TARGET_PARAM);
        if (target != null) {
            if (BROWSER_TARGET.equals(target)) {
                openExternal(data);
            } else {
                openInBrowser(data);
            }
            return;
        }

        // Paths must match exactly, including the leading slash, e.g. "/live". A null path makes
        // the string switch throw NullPointerException, which onCreate catches.
        switch (data.getPath()) {
            case PATH_TASKCENTER:
                BrowserActivity.start(this, ApiConstants.WebUrls.taskUrl);
                break;
            case PATH_SETTINGS:
                SettingActivity.start(this);
                break;
            case PATH_MESSAGE:
                // The uid query parameter is passed unchanged to g_2.a along with the P2P session
                // type.
                String uid = data.getQueryParameter("uid");
                g_2.a(this, uid, SessionTypeEnum.P2P, null);
                break;
            case PATH_QUICKSTART:
                startQuickChat();
                break;
            case PATH_LIVE:
                // The id parameter is parsed as an int, so "id=42" calls joinRoom(42). A missing
                // or non-numeric id throws NumberFormatException, which onCreate catches.
                String roomId = data.getQueryParameter("id");
                joinRoom(Integer.parseInt(roomId));
                break;
            case PATH_CHARGE:
                RechargeActivity.start(this);
                break;
            case PATH_DISPLAYCASE:
                // Only the uid field of the bean is filled here, parsed from the uid query
                // parameter.
                String dUid = data.getQueryParameter("uid");
                DisplayTransBean displayTransBean = new DisplayTransBean();
                displayTransBean.uid = Integer.parseInt(dUid);
                startActivity(DisplayActivity.newIntent(this, displayTransBean));
                break;
            case PATH_MINEDOLL:
                startActivity(new Intent(this, MyPrizesActivity.class));
                break;
            case PATH_FISHBALL:
                FishBallActivity.start(this);
                break;
            case PATH_WISH:
                BrowserActivity.start(this, ApiConstants.WebUrls.wishListUrl);
                break;
            case PATH_INVITEREWARDS:
                BrowserActivity.startWithArguments(this, ApiConstants.WebUrls.invitationShareUrl, true, false, null);
                break;
            default:
                // Any other path loads the full Uri string with the share flag false.
                // openInBrowser does the same but passes true.
                BrowserActivity.startSharable(this, data.toString(), false);
                break;
        }
    }

    private void openInBrowser(Uri data) {
        // This is used for every non-"browser" target value, and it enables sharing.
        BrowserActivity.startSharable(this, data.toString(), true);
    }

    private void openExternal(Uri data) {
        // This is an implicit ACTION_VIEW, so the system chooses the app. If no app can handle it,
        // startActivity throws, and onCreate catches that.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        startActivity(intent);
    }

    private void startQuickChat() {
        // A logged-out user is sent to login with no room search. findingRoom stays false, so the
        // activity finishes straight away.
        boolean user = UserSession.isLoggedIn();
        if (!user) {
            LoginActivity.start(this);
        } else {
            findRandomRoom();
        }
    }

    private void findRandomRoom() {
        // This flag must be set here, because this runs inside onCreate and its finally block
        // reads the flag just after this returns.
        findingRoom = true;
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "正在寻找空房间");
        // On success, the dialog is dismissed and the live screen opens without finishing this
        // activity. On error, the dialog is dismissed, the activity is finished, and a toast is
        // shown.
        GameApi.quickStart(new HttpCallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                LiveActivity.start(SchemeHandlerActivity.this, room);
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                finish();

                // Error code 1 shows a short toast. Every other code goes to showLongIfEnabled
                // along with the error.
                int code = error.getCode();
                if (code == 1) {
                    Toaster.showShort(SchemeHandlerActivity.this, "");
                } else {
                    Toaster.showLongIfEnabled(SchemeHandlerActivity.this, error);
                }
            }
        });
    }

    private void joinRoom(int roomId) {
        // This does not set findingRoom, so the activity is finished as soon as this call returns.
        // The callbacks fire later, with the finished activity as their context.
        RoomApi.getRoomInfo(roomId, new HttpCallback<Room>() {
            @Override
            public void onSuccess(Room room) {
                // A room whose id is 0 or negative is ignored, with no screen and no toast.
                if (room.getId() > 0) {
                    LiveActivity.start(SchemeHandlerActivity.this, room);
                }
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                Toaster.showLongIfEnabled(SchemeHandlerActivity.this, error);
            }
        });
    }
}
