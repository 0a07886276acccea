/*
 * Click handler set on every product row in PrizeAdapter. A tap passes its captured row item to
 * handleItemClick, which reports the row's order item to the adapter's listener when one is set.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final PrizeAdapter adapter;
    private final PrizeAdapter.Item item;

    private ItemClickListener(PrizeAdapter adapter, PrizeAdapter.Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(PrizeAdapter adapter, PrizeAdapter.Item item) {
        return new ItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(item, v);
    }
}
