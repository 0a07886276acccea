/*
 * Click handler that passes the clicked view to onRowClick of its wrapped T1Fragment.RowAction. It
 * is the counterpart of RowActionClickListener, which calls onAction.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class RowActionTapListener implements View.OnClickListener {
    private final T1Fragment.RowAction action;

    private RowActionTapListener(T1Fragment.RowAction action) {
        this.action = action;
    }

    public static View.OnClickListener create(T1Fragment.RowAction action) {
        return new RowActionTapListener(action);
    }

    @Override
    public void onClick(View v) {
        action.onRowClick(v);
    }
}
