package com.prinonix.lib.sdk.game;

import com.prinonix.lib.sdk.constants.GameState;
import com.prinonix.lib.sdk.constants.GameStatus;

public interface GameStatusListener {

    void onStatusChange(GameStatus status);

    void onStageChange(GameState state);

    void onErr(int code, String msg);
}
