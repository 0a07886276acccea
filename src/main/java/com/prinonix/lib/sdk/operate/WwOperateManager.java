package com.prinonix.lib.sdk.operate;

import com.prinonix.lib.sdk.constants.GameOperate;

/**
 * Claw controls, obtained through WawaClient.getManager(WwOperateManager.class); implemented by
 * OperateManagerImpl.
 */
public interface WwOperateManager {

    void click(GameOperate operate);

    void click(GameOperate operate, boolean isfinish);

    void pressDown(GameOperate operate);

    void pressEnd(GameOperate operate);
}
