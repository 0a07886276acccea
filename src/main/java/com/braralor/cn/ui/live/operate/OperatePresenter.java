/*
 * Forwards the operate view's input to the SDK: clicks, presses and releases go to the operate
 * manager, and an end-game request goes to the game manager, with no state kept apart from a
 * sequence counter.
 */
package com.braralor.cn.ui.live.operate;

import android.content.Intent;

import com.dalletec.frame.util.ClickUtils;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.operate.WwOperateManager;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.concurrent.atomic.AtomicInteger;

public class OperatePresenter extends BaseMvpPresenter<OperateContract.View2> implements OperateContract.Presenter {

    private AtomicInteger counter = new AtomicInteger(0);

    private int nextSeq() {
        return counter.incrementAndGet();
    }

    private int currentSeq() {
        return counter.get();
    }

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    public void click(final GameOperate operate) {
        // Button and d-pad clicks pass panel false; only the view's Sentinel handler calls
        // clickOperate with true.
        clickOperate(operate, false);
    }

    public void endGame() {
        WawaClient.getManager(WwGameManager.class).requestEndGame();
    }

    public void clickOperate(final GameOperate operate, final boolean panel) {
        WawaClient.getManager(WwOperateManager.class).click(operate, panel);
    }

    /**
     * Paired with releaseOperate, which the d-pad calls on release with the same operate.
     */
    public void pressDown(final GameOperate operate) {
        WawaClient.getManager(WwOperateManager.class).pressDown(operate);
    }

    /**
     * ClickUtils learns the press ended before the SDK receives pressEnd.
     */
    public void releaseOperate(final GameOperate operate) {
        ClickUtils.onPressEnd();
        WawaClient.getManager(WwOperateManager.class).pressEnd(operate);
    }
}
