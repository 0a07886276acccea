package com.prinonix.lib.sdk.bean;

/**
 * A reply taken as plain text: always successful, its data is the body.
 */
public class WwResponseBean extends WwBaseBean<String> {

    public WwResponseBean(String body) {
        this.data = body;
    }
}
