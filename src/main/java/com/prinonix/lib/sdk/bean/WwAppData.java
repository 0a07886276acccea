package com.prinonix.lib.sdk.bean;

import java.util.List;

/**
 * SDK app config (common/app/msg): first registration coins and the gateway and push hosts
 * ("host:port").
 */
public class WwAppData {
    private int firstRegCoin;
    private List<String> goGateway;
    private List<String> goPush;

    public int getFirstRegCoin() {
        return firstRegCoin;
    }

    public List<String> getGoGateway() {
        return goGateway;
    }

    public List<String> getGoPush() {
        return goPush;
    }
}
