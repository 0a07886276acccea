// The other side of a run in a room, for the claw library's and the app's gateway stand-ins (those
// of ClawApiStandIn.current): another player's chat line in a room, and a notice (GrantNotify type 2)
// about a room that every logged-in client gets.
package standin.claw;

import com.braralor.cn.proto.gateway.Ext;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.prinonix.lib.proto.gateway.User;

import java.util.Collections;

public final class RoomChatSide {

    private RoomChatSide() {
    }

    /** Player uid (nickname) says text in roomId. */
    public static String chat(int roomId, int uid, String nickname, String text) {
        ClawApiStandIn.current.gateway.sendChat(roomId,
                new User.Builder().uid(uid).nickname(nickname).build(), 0, text);
        return nickname + ": " + text;
    }

    /** A notice about roomId (a catch, a gift) with text, in yellow. */
    public static String notice(int roomId, String text) {
        ClawApiStandIn.current.appGateway.sendGrantNotify(new GrantNotify.Builder().type(2).rid(roomId)
                .ext(Collections.singletonList(new Ext.Builder().txt(text).color(0xffdd00).build())).build());
        return "notice about room " + roomId + ": " + text;
    }
}
