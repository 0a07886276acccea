/*
 * Click handler that passes the clicked view to onAction of the T1Fragment.RowAction it wraps.
 * RowActionTapListener wraps the same type but calls onRowClick instead.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class RowActionClickListener implements View.OnClickListener {
    private final T1Fragment.RowAction action;

    private RowActionClickListener(T1Fragment.RowAction action) {
        this.action = action;
    }

    public static View.OnClickListener create(T1Fragment.RowAction action) {
        return new RowActionClickListener(action);
    }

    @Override
    public void onClick(View v) {
        action.onAction(v);
    }
}
