/*
 * Checked-change handler that passes the button and its new state to ToggleRow.onItemToggled. It
 * also sends the RowAction captured at construction, so the row is told which action the change
 * belongs to.
 */
package com.braralor.cn.ui.prizes;

import android.widget.CompoundButton;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final T1Fragment.ToggleRow row;
    private final T1Fragment.RowAction action;

    private ToggleCheckedListener(T1Fragment.ToggleRow row, T1Fragment.RowAction action) {
        this.row = row;
        this.action = action;
    }

    public static CompoundButton.OnCheckedChangeListener create(T1Fragment.ToggleRow row, T1Fragment.RowAction action) {
        return new ToggleCheckedListener(row, action);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        row.onItemToggled(action, buttonView, isChecked);
    }
}
