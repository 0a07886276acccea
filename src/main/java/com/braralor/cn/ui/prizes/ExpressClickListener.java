/*
 * Click handler that passes its captured row item and the clicked view to
 * PrizeAdapter.handleExpressClick. That method then picks the listener callback from the express
 * order's status.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class ExpressClickListener implements View.OnClickListener {
    private final PrizeAdapter adapter;
    private final PrizeAdapter.Item item;

    private ExpressClickListener(PrizeAdapter adapter, PrizeAdapter.Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(PrizeAdapter adapter, PrizeAdapter.Item item) {
        return new ExpressClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.handleExpressClick(item, v);
    }
}
