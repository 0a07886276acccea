// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: the result of a tag or alias command.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
