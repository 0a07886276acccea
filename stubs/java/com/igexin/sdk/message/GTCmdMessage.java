// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;
    private String appid;
    private String clientId;

    public int getAction() {
        return action;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }
}
