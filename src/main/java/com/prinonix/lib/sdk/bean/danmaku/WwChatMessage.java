/*
 * Chat message built from a Wire ChatNotify: convert copies the proto's nullable fields into plain
 * ones, turns users into WwUser through BeanConvertUtil, and fills the mention placeholder in
 * content. Apart from content, a field whose proto value is null keeps what it held before, so
 * reusing one instance can mix values from two notifications.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import android.text.TextUtils;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.User;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.util.convert.BeanConvertUtil;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class WwChatMessage extends BaseMessage<WwChatMessage> {

    public static final int CHAT_TYPE_NORMAL = 0;
    public static final int CHAT_TYPE_DANMAKU = 1;
    public static final int CHAT_TYPE_SYSTEM = 1001;

    private int roomId;
    private WwUser fromUser;
    private int type;
    private String content;

    private List<WwUser> mentions;

    public WwUser getFromUser() {
        return fromUser;
    }

    public String getContent() {
        return content;
    }

    public List<WwUser> getMentions() {
        return mentions;
    }

    @Override
    public WwChatMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof ChatNotify) {
            ChatNotify chatNotify = (ChatNotify) message;
            if (chatNotify != null) {
                if (chatNotify.roomId != null) {
                    roomId = chatNotify.roomId;
                }
                if (chatNotify.user != null) {
                    fromUser = BeanConvertUtil.fromUser(chatNotify.user);
                }
                if (chatNotify.type != null) {
                    type = chatNotify.type;
                }
                // Copied even when null, unlike the other fields, so a notify without content
                // clears any earlier text.
                content = chatNotify.content;
                if (chatNotify.mentions != null && !chatNotify.mentions.isEmpty()) {
                    // Mentions keep the proto's order; when the proto list is null or empty this
                    // branch is skipped and mentions stays null.
                    mentions = new ArrayList<>(chatNotify.mentions.size());
                    for (User userInfo : chatNotify.mentions) {
                        mentions.add(BeanConvertUtil.fromUser(userInfo));
                    }
                    // 用第一个被提及用户的昵称替换占位符
                    if(!TextUtils.isEmpty(content) && content.contains("\u03ad\u043b")){
                        String nickName = mentions.get(0).getNickName();
                        // A null or empty nickname becomes "", so the placeholder turns into a
                        // bare "@".
                        if(TextUtils.isEmpty(nickName)) {
                            nickName = "";
                        }
                        // String.replace swaps every occurrence, all with the first mention's
                        // name; e.g. nickname Ann gives "@Ann" at each spot.
                        content = content.replace("\u03ad\u043b", "@" + nickName);
                    }
                }
            }
        }
    }
}
