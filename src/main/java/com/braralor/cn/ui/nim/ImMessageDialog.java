package com.braralor.cn.ui.nim;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braralor.cn.nim.NimSessionCheckHandler;
import com.braralor.cn.session.UserSession;
import com.netease.nim.uikit.app.i_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import la.shanggou.live.widget.TitleCallback;

/**
 * Private-message sheet shown over the live room: the conversation with one account, an input and
 * a Send button. Each message first goes through the server's session check (banned users get the
 * appeal dialog, refused ones a toast), then is sent through NIM. Messages from that account that
 * arrive while the sheet is open are added to it.
 */
public class ImMessageDialog extends BaseDialogFragment {
    private static final String ARG_ACCOUNT = "ImMessageDialog:account";
    private static final String ARG_NICKNAME = "ImMessageDialog:nickname";
    private static final String ARG_SESSION_TYPE = "ImMessageDialog:sessionType";
    /** Result codes of the session check (NimSessionCheckHandler). */
    private static final int CHECK_OK = 0;
    private static final int CHECK_BANNED = 1;

    private String account;
    private String nickname;
    private SessionTypeEnum sessionType;

    private LinearLayout messageList;
    private ScrollView messageScroll;
    private EditText input;
    private View sendButton;
    private View closeButton;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (account != null && account.equals(message.getSessionId())) {
                    appendLine(nickname, message.getContent());
                }
            }
        }
    };

    /**
     * Result of an activity started for this sheet; the live room posts it on its event bus.
     */
    public static class ActivityResultEvent {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        @Override
        public String toString() {
            return "ActivityResultEvent{requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + '}';
        }
    }

    public static ImMessageDialog newInstance(String account, String nickname, SessionTypeEnum sessionType) {
        ImMessageDialog dialog = new ImMessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putString(ARG_NICKNAME, nickname);
        args.putSerializable(ARG_SESSION_TYPE, sessionType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        account = args.getString(ARG_ACCOUNT);
        nickname = args.getString(ARG_NICKNAME);
        sessionType = (SessionTypeEnum) args.getSerializable(ARG_SESSION_TYPE);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(ImMessageDialogKeyListener.of(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = dp(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(nickname);
        title.setTextSize(16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextSize(18);
        close.setPadding(padding, 0, 0, 0);
        close.setOnClickListener(ImMessageDialogClickListener.of(this));
        closeButton = close;
        header.addView(close);
        root.addView(header);

        messageScroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageScroll.addView(messageList);
        root.addView(messageScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 200)));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("说点什么...");
        input.setSingleLine(true);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(ImMessageDialogClickListener.of(this));
        sendButton = send;
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is asked for once the sheet is on screen.
        runDelayed(this::showKeyboard, 200L);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    final void onViewClick(View view) {
        if (view == closeButton) {
            dismissAllowingStateLoss();
        } else if (view == sendButton) {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                IMMessage message = MessageBuilder.createTextMessage(account, sessionType, text);
                i_2 handler = new NimSessionCheckHandler();
                handler.a(message.getFromAccount(), account, text, ImMessageDialogSendListener.of(this, message, handler));
            }
        }
    }

    /**
     * Back closes the sheet; other keys go on to the dialog.
     */
    final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Answer of the session check for message: sent when allowed, else the handler shows the
     * banned dialog (code 1) or a toast (other codes) with the server's reason.
     */
    final void onCheckResult(final IMMessage message, i_2 handler, int code, String reason) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (code == CHECK_OK) {
            sendMessage(message, ImMessageDialogResultListener.of(this));
        } else if (code == CHECK_BANNED) {
            handler.a().a(context, reason);
        } else {
            handler.b().a(context, reason);
        }
    }

    @SuppressWarnings("unchecked")
    private void sendMessage(final IMMessage message, final TitleCallback done) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                appendLine(UserSession.getUser() != null ? UserSession.getUser().nickname : "", message.getContent());
                done.onCallback(param);
            }

            @Override
            public void onFailed(int code) {
                appendLine(null, "发送失败(" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                appendLine(null, "发送失败: " + exception.getMessage());
            }
        });
    }

    /**
     * A message went out: the input is emptied for the next one.
     */
    final void onMessageSent(Void ignored) {
        if (input != null) {
            input.setText("");
        }
    }

    private void appendLine(String who, String text) {
        if (messageList == null) {
            return;
        }
        TextView line = new TextView(messageList.getContext());
        line.setText(who == null ? text : who + ": " + text);
        messageList.addView(line);
        messageScroll.post(() -> messageScroll.fullScroll(View.FOCUS_DOWN));
    }

    private void showKeyboard() {
        if (input != null && input.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
