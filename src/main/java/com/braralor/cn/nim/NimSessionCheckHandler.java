/*
 * Implements i_2. a(...) asks the server through NimApi.checkIm whether a message may be sent and
 * reports a numeric status and a reason to the callback, while a() and b() return singletons that
 * show a banned dialog or a toast. Those singletons call back into the static helpers here. The
 * helpers build the confirm dialog with appeal and give-up buttons, open the appeal web page, and
 * show toasts.
 */
package com.braralor.cn.nim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalletec.frame.widget.toast.Toaster;
import com.netease.nim.uikit.app.i_2;
import com.cydezo.http.HttpCallback;
import com.braralor.cn.R;
import com.braralor.cn.api.NimApi;
import com.braralor.cn.models.nim.ImCheck;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.DialogHelper;
import com.cymevio.base.AppCache;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class NimSessionCheckHandler implements i_2 {

    private static final String TAG = NimSessionCheckHandler.class.getSimpleName();

    @Override
    public void a(@Nullable String fromAccout, @Nonnull String toAccount, String content, @Nonnull final i_2.a_2 callback) {

        // An empty or null sender makes no server call and reports status 2 with an empty reason.
        if (TextUtils.isEmpty(fromAccout)) {
            callback.a(2, "");
            return;
        }
        NimApi.checkIm(toAccount, content, new HttpCallback<ImCheck>() {
            @Override
            public void onResult(final ImCheck imCheck) {
                if (imCheck.enable == 0) {
                    callback.a(1, imCheck.disableReason);
                } else if (imCheck.receive == 1) {
                    callback.a(0, imCheck.disableReason);
                } else {
                    callback.a(2, imCheck.disableReason);
                }
            }

            @Override
            public void failWith(Throwable e) {
                // A failed request reports status 1 with a null reason, the same code as a
                // disabled check.
                super.failWith(e);
                callback.a(1, null);
                Log.w(TAG, ", [imCheck]" + e.getMessage());
            }
        });

    }

    @Override
    public i_2.b_2 a() {
        return BannedDialogShower.getInstance();
    }

    static void showBannedDialog(Context context, String message) {
        // Clicking confirm opens the appeal page through BannedAppealClickListener; the
        // subscriber's result handler does nothing.
        DialogHelper
                .showConfirm(
                        context,
                        message,
                        context.getString(R.string.im_banned_appeal),
                        context.getString(R.string.im_banned_give_up),
                        BannedAppealClickListener.create(context)
                )
                .subscribe(BannedDialogSubscriber.getInstance());
    }

    static void openAppealPage(Context context) {
        BrowserActivity.start(context, ApiConstants.WebUrls.appealUrl);
    }

    static void onBannedDialogDone(Void in) {

    }

    @Override
    public i_2.c_2 b() {
        return ToastShower.getInstance();
    }

    static void showToast(Context context, String message) {
        // The context argument is not used; the toast goes through the application context from
        // AppCache.
        Toaster.showShort(AppCache.getContext(), (CharSequence) message);
    }
}
