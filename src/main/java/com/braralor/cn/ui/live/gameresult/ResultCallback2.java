/*
 * Receives the action a player picked on a game result dialog, as one of these int codes, together
 * with the shown result.
 */
package com.braralor.cn.ui.live.gameresult;

import com.prinonix.lib.sdk.bean.WwGameResult;

public interface ResultCallback2 {

    int ACTION_CLOSE = 0;
    int ACTION_AGAIN = 1;
    int ACTION_SHARE = 2;
    int ACTION_TIMEOUT = 3;
    int ACTION_OTHER = 4;

    void onResultAction(int action, WwGameResult result);
}
