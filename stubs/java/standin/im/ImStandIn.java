// Stand-in for the NetEase IM service behind the NIM SDK (no registry serves the SDK, and the
// service is not ours): accounts with the tokens the app API stand-in issues (grant/im/token), P2P
// messages per conversation and each account's recent contacts with unread counts, kept in memory.
// The SDK stand-in (NIMClient) logs one account in and hands its sends on; a message for that
// account goes on to the SDK's observers. sendFrom is the other side of a run: another account's
// message.
package standin.im;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ImStandIn {

    /** NIM's code for a login with a wrong account or token. */
    public static final int CODE_BAD_TOKEN = 302;

    /** One P2P message. */
    public static final class Msg {
        public final String from;
        public final String content;

        Msg(String from, String content) {
            this.from = from;
            this.content = content;
        }
    }

    /** One conversation in an account's recent contacts. */
    public static final class Contact {
        public final String account;
        public String lastContent;
        public int unread;

        Contact(String account) {
            this.account = account;
        }
    }

    /** The logged-in client: told of each message for its account. */
    public interface Client {
        void onMessage(Msg msg);
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> names = new HashMap<>();
    private static final Map<String, List<Msg>> conversations = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, Contact>> recents = new HashMap<>();
    private static String clientAccount;
    private static Client client;

    private ImStandIn() {
    }

    /** A new token for account (grant/im/token); the name shows in the contacts. */
    public static synchronized String issueToken(String account, String name) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account, token);
        names.put(account, name);
        return token;
    }

    /** Logs client in as account; false for a token this service did not issue to it. */
    public static synchronized boolean login(String account, String token, Client newClient) {
        if (account == null || token == null || !token.equals(tokens.get(account))) {
            return false;
        }
        clientAccount = account;
        client = newClient;
        return true;
    }

    public static synchronized void logout() {
        clientAccount = null;
        client = null;
    }

    public static synchronized String loggedInAccount() {
        return clientAccount;
    }

    public static synchronized String nameOf(String account) {
        String name = names.get(account);
        return name != null ? name : account;
    }

    /** Stores a message, moves the conversation up both accounts' recent contacts and delivers it. */
    public static Msg send(String from, String to, String content) {
        Msg msg = new Msg(from, content);
        Client receiver;
        synchronized (ImStandIn.class) {
            List<Msg> list = conversations.get(key(from, to));
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(key(from, to), list);
            }
            list.add(msg);
            touch(from, to, msg);
            touch(to, from, msg).unread++;
            receiver = to.equals(clientAccount) ? client : null;
        }
        if (receiver != null) {
            receiver.onMessage(msg);
        }
        return msg;
    }

    /** Another account sends text to account to, as its own client would (a run's other side). */
    public static String sendFrom(String from, String to, String text) {
        send(from, to, text);
        return from + " -> " + to + ": " + text;
    }

    public static synchronized List<Msg> messages(String a, String b) {
        List<Msg> list = conversations.get(key(a, b));
        return list == null ? new ArrayList<Msg>() : new ArrayList<>(list);
    }

    /** owner's conversations, the latest first. */
    public static synchronized List<Contact> recentContacts(String owner) {
        LinkedHashMap<String, Contact> map = recents.get(owner);
        List<Contact> list = map == null ? new ArrayList<Contact>() : new ArrayList<>(map.values());
        Collections.reverse(list);
        return list;
    }

    public static synchronized void clearUnread(String owner, String account) {
        LinkedHashMap<String, Contact> map = recents.get(owner);
        if (map != null && map.containsKey(account)) {
            map.get(account).unread = 0;
        }
    }

    private static Contact touch(String owner, String other, Msg msg) {
        LinkedHashMap<String, Contact> map = recents.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        Contact contact = map.remove(other);
        if (contact == null) {
            contact = new Contact(other);
        }
        contact.lastContent = msg.content;
        map.put(other, contact);
        return contact;
    }

    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }
}
