// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: login settings for the native client.
package com.netease.nimlib.rts.internal.net;

public class net_config {
    public String channel;
    public int checkproxy;
    public String client_name;
    public int client_type;
    public String encrypt_token;
    public int encrypt_type;
    public String id;
    public int isp_type;
    public int log_level;
    public String log_path;
    public int net_type;
    public int os_type;
    public String proxyip;
    public int support_record;
    public String turnip;

    @Override
    public String toString() {
        return "net_config{channel=" + channel + ", id=" + id + ", turnip=" + turnip + ", proxyip=" + proxyip
                + ", checkproxy=" + checkproxy + ", client_type=" + client_type + ", net_type=" + net_type
                + ", isp_type=" + isp_type + ", os_type=" + os_type + ", support_record=" + support_record
                + ", encrypt_type=" + encrypt_type + ", log_level=" + log_level + ", log_path=" + log_path
                + ", client_name=" + client_name + "}";
    }
}
