// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. initialize() gives the
// app a client id made for the call and hands it to the registered intent service; aliases and
// feedback are kept in memory and accepted. The push server's side of a run is deliver(): it hands a
// transmission payload to the registered intent service as the SDK does when a message arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private Context appContext;
    private String clientId;
    private String alias;
    private int messages;
    /** Each feedback the app sent: "taskId/messageId/actionId". */
    public final List<String> feedbacks = Collections.synchronizedList(new ArrayList<String>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> serviceClass) {
        this.pushService = serviceClass;
        this.appContext = context.getApplicationContext();
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.intentService = serviceClass;
        toService(service -> service.onReceiveClientId(appContext, clientId));
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return clientId != null;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(this.alias)) {
            this.alias = null;
        }
        return clientId != null;
    }

    /** The alias bound now (the app binds the uid), null when none. */
    public String getAlias() {
        return alias;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return clientId != null;
    }

    /**
     * The push server sends a transmission message {url, content} to this device: it reaches the
     * app's registered intent service on the main thread. Returns the message's task id, or why it
     * was not delivered.
     */
    public static String deliver(final String url, final String content) throws JSONException {
        final PushManager m = instance;
        if (m.intentService == null || m.clientId == null) {
            return "not delivered: push not initialized";
        }
        JSONObject payload = new JSONObject();
        payload.put("url", url);
        payload.put("content", content);
        final int n = ++m.messages;
        final GTTransmitMessage msg = new GTTransmitMessage(m.appContext.getPackageName(), "task" + n, "msg" + n,
                payload.toString().getBytes(), m.appContext.getPackageName(), m.clientId);
        m.toService(service -> service.onReceiveMessageData(m.appContext, msg));
        return msg.getTaskId();
    }

    /** Hands call a new instance of the app's intent service, on the main thread. */
    private void toService(final Consumer<GTIntentService> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                call.accept(intentService.newInstance());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
    }
}
