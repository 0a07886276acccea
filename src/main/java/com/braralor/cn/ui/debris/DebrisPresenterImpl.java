/*
 * Keeps the debris screen's state: the chance count, the queue of items from the intent entity,
 * the step within the current round of four, and a ready flag. initData loads this state. Each
 * flip then exchanges the head item over DebrisApi, advances the counter and removes that item.
 * advanceCounter either moves to the next step, cuts the chances by four and schedules a slot
 * reload three seconds later, or, on the last step, clears ready and shows the reward button.
 * detach cancels any pending reload.
 */
package com.braralor.cn.ui.debris;

import android.content.Intent;
import android.util.Log;

import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.DebrisApi;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.ui.debris.DebrisContract.DebrisContractPresenter;
import com.braralor.cn.ui.debris.DebrisContract.DebrisContractView;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.mvp.BaseMvpPresenter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DebrisPresenterImpl extends BaseMvpPresenter<DebrisContractView> implements DebrisContractPresenter {
    private DebrisDialogEntity chanceEntity = null;

    private int chanceNum;

    private List<DebrisItem> items;

    private int step = 1;

    private boolean ready = true;

    public DebrisPresenterImpl() {
        // The count is -1 until initData copies the entity's count.
        chanceNum = -1;
        items = Collections.synchronizedList(new LinkedList<DebrisItem>());
    }

    @Override
    public boolean initData(Intent intent) {
        chanceEntity = (DebrisDialogEntity) intent.getSerializableExtra(DebrisActivity.EXTRA_CHANCE_NUM);
        chanceNum = chanceEntity.num;
        items.clear();
        items.addAll(chanceEntity.list);
        // Returns false when the entity brings no items.
        return !chanceEntity.list.isEmpty();
    }

    int getChanceNum() {
        return chanceNum;
    }

    DebrisItem peekFirstItem() {
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    void removeItem(DebrisItem item) {
        if (!items.isEmpty()) {
            // Removal is by equality, so the queue moves on only when the item passed is the one
            // peekFirstItem returned.
            items.remove(item);
        }
    }

    // Flips come in rounds of four: after the fourth flip of a round the chances shrink
    // and the items are reloaded after a delay; the last round ends with the reward button.
    @Override
    public void advanceCounter() {
        // The value shown is chanceNum minus step, taken before step changes. With chanceNum 6,
        // flips 1 to 3 show 5, 4 and 3 and raise step to 4. Flip 4 shows 2, drops chanceNum to 2
        // and resets step to 1. Flip 5 shows 1 and sets step to 2. Flip 6 shows 0, and because
        // step now equals chanceNum, it calls notifyNoChances.
        view.setChanceText(remainingCount());

        Log.i("xyz", chanceNum + "s debrisNum " + step);
        if (chanceNum > 4) {
            if (step == 4) {
                consumeChanceBatch();
                ThreadUtils.removeCallbacks(resetRunnable);
                // Any earlier pending reset is removed first, so only one reload runs.
                ThreadUtils.postDelayed(resetRunnable, 3000);
                Log.i("xyz", chanceNum + " 4 debrisNum " + step);
                return;
            } else {
                step++;
            }
        } else {
            if (step == chanceNum) {
                notifyNoChances();
                Log.i("xyz", chanceNum + " == debrisNum " + step);
                return;
            } else {
                step++;
            }
        }
        Log.i("xyz", chanceNum + " end debrisNum " + step);
    }

    @Override
    public void exchangeDebris(int debrisId) {
        DebrisApi.obtainDebris(debrisId, new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse resp) {
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                // Errors are toasted only while a view is attached.
                if (!error.isSuccess() && view != null) {
                    Toaster.showShort(getActivityHandler().getActivityContext(), error.getMessage());
                }
            }
        });
    }

    void consumeChanceBatch() {
        chanceNum -= 4;
        step = 1;
    }

    private Runnable resetRunnable = () -> enableFlip();

    final void enableFlip() {
        if (view != null) {
            ready = true;
            view.reloadItems();
        }
    }

    private void notifyNoChances() {
        if (view != null && remainingCount() == 0) {
            // Clearing ready makes flipSlot skip showing and exchanging items.
            ready = false;
            view.showRewardButton();
        }
    }

    boolean isReady() {
        return ready;
    }

    private int remainingCount() {
        return chanceNum - step;
    }

    @Override
    public void detach() {
        super.detach();
        // A scheduled reload is cancelled, so reloadItems is not called after detach.
        if (resetRunnable != null) {
            ThreadUtils.removeCallbacks(resetRunnable);
        }
    }
}
