/*
 * Mediates between the chat input view and the network and chat SDK. loadHotWords fetches the
 * room's phrases and pushes them to the attached view. sendText is exposed through getSendListener
 * and either opens login or sends the typed line as a chat message. Every view call except the
 * login path in sendText first checks that a view is non-null. A separate FlowListener lets a host
 * hear when the keyboard watcher in the view toggles the hot-word panel.
 */
package com.braralor.cn.widget.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cydezo.http.HttpCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.api.HotWordApi;
import com.braralor.cn.models.user.User;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.listener.EditTextClickListener;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.mvp.IBaseView;

import common.log.util.LogUtil2;

public class InputPresenter extends BaseMvpPresenter {

    private static final String TAG = InputPresenter.class.getSimpleName();
    private int roomId;

    private EditTextClickListener sendListener = (view, editText) -> sendText(view, editText);

    private FlowListener flowListener;

    @Override
    public void attach(IBaseView iview) {
        // attach is routed through bindView, so the view must implement InputContract.ViewContract
        // or the cast fails.
        bindView((InputContract.ViewContract) iview);
    }

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    void loadHotWords(int roomId) {
        this.roomId = roomId;
        HotWordApi.getHotWords(roomId, new HttpCallback<ListData<String>>() {
            @Override
            public void onResult(ListData<String> data) {
                // Results that arrive when no view is attached are dropped.
                if (view != null) {
                    ((InputContract.ViewContract) view).showHotWords(data.list);
                }
            }

            @Override
            public void onResult(RequestError e) {
                super.onResult(e);
            }
        });
    }

    public void showInput() {
        if (view != null) {
            ((InputContract.ViewContract) view).showInput();
        }
    }

    public void hideView() {
        if (view != null) {
            ((InputContract.ViewContract) view).hideView();
        }
    }

    public void setFlowShown(boolean value) {
        if (view != null) {
            ((InputContract.ViewContract) view).setFlowShown(value);
        }
    }

    public EditTextClickListener getSendListener() {
        return sendListener;
    }

    final void sendText(View button, EditText editText) {
        LogUtil2.debug(TAG, "editText=" + editText.getText());
        if (!UserSession.isLoggedIn()) {
            // Guests are sent to the login screen using the attached view's activity context, and
            // nothing is sent.
            LoginActivity.start(((InputContract.ViewContract) view).getActivityHandler().getActivityContext());
            return;
        }
        if (!TextUtils.isEmpty(editText.getText())) {
            String text = editText.getText().toString();
            // The tag holds the mentioned user set by InputView.setAt, or null for a plain
            // message.
            User at = (User) editText.getTag();
            WawaClient.getManager(WwDanmakuManager.class).sendDanmakuMsg(text, at,
                    (code, msg) -> LogUtil2.warn(TAG, "chat line not sent: " + code + " " + msg));
            // The field is cleared right after the send call, without waiting for the result; send
            // failures are only logged with their code and message.
            editText.setText("");
        }
    }

    public void bindView(InputContract.ViewContract view) {
        super.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
    }

    public void notifyFlowChanged(boolean show) {
        // Changes are ignored when no listener is registered.
        if (flowListener != null) {
            flowListener.onFlowChanged(show);
        }
    }

    public void setFlowListener(FlowListener flowListener) {
        this.flowListener = flowListener;
    }

    public interface FlowListener {
        void onFlowChanged(boolean show);
    }
}
