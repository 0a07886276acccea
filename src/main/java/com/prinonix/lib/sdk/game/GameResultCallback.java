package com.prinonix.lib.sdk.game;

import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.bean.danmaku.WwClawResultMessage;

public interface GameResultCallback {

    void onCatchResult(WwGameResult result);

    void onClawResult(WwClawResultMessage message);
}
