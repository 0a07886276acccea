// Stand-in for the NetEase NIM UIKit's P2P session screen (a customised source module of the app, never
// published): the conversation with one account, read from the IM stand-in, and an input. A send is
// first put to the app's session check handler (e_2.a(i_2)): code 0 sends through the SDK, 1 shows
// the handler's banned dialog, any other code its toast. The conversation is marked read while open.
package com.netease.nim.uikit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.app.i_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

import standin.im.ImStandIn;

public class P2PMessageActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private LinearLayout messageList;
    private EditText input;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (account.equals(message.getSessionId())) {
                    addLine(nameOf(account), message.getContent());
                    NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(nameOf(account));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this::onSend);
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        String self = ImStandIn.loggedInAccount();
        if (self != null && account != null) {
            for (ImStandIn.Msg msg : ImStandIn.messages(self, account)) {
                addLine(msg.from.equals(self) ? "我" : nameOf(account), msg.content);
            }
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private void onSend(View view) {
        final String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        final i_2 handler = e_2.sessionCheckHandler;
        if (handler == null) {
            send(message);
            return;
        }
        handler.a(message.getFromAccount(), account, text, new i_2.a_2() {
            @Override
            public void a(int code, String reason) {
                Context context = P2PMessageActivity.this;
                if (isFinishing()) {
                    return;
                }
                if (code == 0) {
                    send(message);
                } else if (code == 1) {
                    handler.a().a(context, reason);
                } else {
                    handler.b().a(context, reason);
                }
            }
        });
    }

    private void send(final IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                input.setText("");
                addLine("我", message.getContent());
            }

            @Override
            public void onFailed(int code) {
                addLine(null, "发送失败(" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                addLine(null, "发送失败: " + exception.getMessage());
            }
        });
    }

    private void addLine(String who, String text) {
        TextView line = new TextView(this);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setText(who == null ? text : who + ": " + text);
        messageList.addView(line);
    }

    private static String nameOf(String account) {
        UserInfoProvider provider = e_2.userInfoProvider;
        UserInfoProvider.UserInfo info = provider == null ? null : provider.getUserInfo(account);
        return info != null && info.getName() != null ? info.getName() : account;
    }
}
