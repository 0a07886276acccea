/*
 * Shows a two-column grid of doll fragment items from the presenter and runs one shared one-second
 * timer for all of them. Each time a list arrives, showDolls restarts the timer and resets
 * tickListeners to one null slot per item. It then hands that same list object to the adapter,
 * which fills slots for bound collected items. Each tick passes the seconds elapsed since that
 * restart to every non-null slot. A load failure shows a network-error view whose click reloads,
 * and the history menu item opens a web page.
 */
package com.braralor.cn.ui.dollfragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.braralor.cn.widget.EmptyCustomView;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDollFragmentsBinding;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class DollFragmentsActivity extends BaseMvpActivity<DollListPresenterImpl, ActivityDollFragmentsBinding>
        implements DollListContract.DollListView {

    private DollFragmentsAdapter adapter;
    /**
     * The 1000L makes this a long multiply: 2147483647 * 1000 = 2147483647000 ms, which would
     * overflow an int. The timer therefore runs for about 68 years and never reaches onFinish in
     * practice.
     */
    private final long maxCountdown = Integer.MAX_VALUE * 1000L;
    private CountDownTimer countdownTimer;
    /**
     * The adapter writes into this same list object. An index equals an item's layout position,
     * and null means that item gets no ticks.
     */
    private List<CountdownListener> tickListeners = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, DollFragmentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_doll_fragments;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            BrowserActivity.start(getActivityContext(), ApiConstants.WebUrls.debrisRecordUrl);
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_doll_fragments;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        presenter.loadDolls();
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        adapter = new DollFragmentsAdapter(null);
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDolls(List<DollFragmentsBean> beans) {
        if (isFinishing() || isDestroyed()) return;
        // The old timer is cancelled first so two timers don't tick the same listener list after a
        // reload.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        initTimer();
        countdownTimer.start();
        // The list is refilled with one null per bean so the adapter's size check against a layout
        // position passes. Listeners left over from the previous data are dropped.
        tickListeners.clear();
        for (DollFragmentsBean bean : beans) {
            tickListeners.add(null);
        }
        adapter.setTickListeners(tickListeners);

        // The grid scrolls back to the top before the new data replaces the old.
        mBinding.recyclerView.scrollToPosition(0);
        adapter.setNewData(beans);
        if (beans.size() > 0) {
            mBinding.emptyView.setVisibility(View.GONE);
        } else {
            mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_EMPTY);
            mBinding.emptyView.setEmptyTips(R.string.list_empty);
        }
    }

    @Override
    public void showError(String error) {
        // A null error is ignored, as is any callback arriving after the screen is closing.
        if (error == null || isFinishing() || isDestroyed()) return;
        showSnacke(error);
        mBinding.emptyView.setVisibility(View.VISIBLE);
        mBinding.emptyView.setErrorType(EmptyCustomView.TYPE_NETWORK_ERROR);
        mBinding.emptyView.setEmptyTips(R.string.click_reload);
        mBinding.emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload(v);
            }
        });
    }

    /**
     * Shows the reloading tip and asks the presenter again; the result comes back through
     * showDolls or showError.
     */
    private void reload(View v) {
        mBinding.emptyView.setEmptyTips(R.string.on_reloading);
        presenter.loadDolls();
    }

    // Ticks every second and passes the elapsed seconds to the registered item listeners
    private void initTimer() {
        countdownTimer = new CountDownTimer(maxCountdown, 1000) {
            @Override
            public void onTick(long l) {
                // Elapsed whole seconds are the total minus the remaining time, truncated. For
                // example, l = maxCountdown - 5300 gives 5300 / 1000 = 5.
                int progress = (int) ((maxCountdown - l) / 1000);
                for (CountdownListener listener : tickListeners) {
                    if (listener != null) {
                        listener.onTick(progress);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from reaching item views after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
