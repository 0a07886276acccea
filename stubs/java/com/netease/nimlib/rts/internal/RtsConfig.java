// Stand-in for the NetEase NIM SDK's RTS engine internals, which no registry serves: a session's hosts and keys.
package com.netease.nimlib.rts.internal;

import java.util.List;

public class RtsConfig {
    public long channel;
    public String encryptToken;
    public int encryptType;
    public String id;
    public List<String> proxyHosts;
    public boolean supportRecord;
    public List<String> turnHosts;

    public static boolean isProxyMode(RtsConfig config) {
        return config.proxyHosts != null && !config.proxyHosts.isEmpty();
    }

    /** One try per host: the proxies in proxy mode, otherwise the turn hosts. */
    public static int getRetryCount(RtsConfig config) {
        if (isProxyMode(config)) {
            return config.proxyHosts.size();
        }
        return config.turnHosts == null ? 0 : config.turnHosts.size();
    }
}
