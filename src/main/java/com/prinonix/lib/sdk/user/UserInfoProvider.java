package com.prinonix.lib.sdk.user;

import java.io.Serializable;

/**
 * The host app's user, handed to the SDK through WawaClient.setUserProvider; the SDK logs in with
 * this account, nickname and portrait.
 */
public interface UserInfoProvider {

    String getAccount();

    String getNickName();

    String getPortrait();

    /**
     * A user as the SDK shows it (the SDK's WwUser, the app's User). Serializable, since it travels
     * in the event Bundle under "user_info".
     */
    interface UserInfo extends Serializable {

        int getWUid();

        String getNickName();

        String getPortrait();

        int getGender();

        int getSpoils();
    }
}
