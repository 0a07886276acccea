/*
 * Click handler that passes the clicked view to ToggleRow.onItemClicked along with its captured
 * RowAction. ToggleCheckedListener pairs the same row and action for checked-state changes.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    private final T1Fragment.ToggleRow row;
    private final T1Fragment.RowAction action;

    private ToggleClickListener(T1Fragment.ToggleRow row, T1Fragment.RowAction action) {
        this.row = row;
        this.action = action;
    }

    public static View.OnClickListener create(T1Fragment.ToggleRow row, T1Fragment.RowAction action) {
        return new ToggleClickListener(row, action);
    }

    @Override
    public void onClick(View v) {
        row.onItemClicked(action, v);
    }
}
