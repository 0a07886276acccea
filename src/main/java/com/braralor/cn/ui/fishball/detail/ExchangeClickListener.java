/*
 * Routes a click on the detail screen's bottom bar to DollDetailActivity.checkBalanceAndExchange.
 * That method either shows a toast or opens the confirm dialog.
 */
package com.braralor.cn.ui.fishball.detail;

import android.view.View;

final class ExchangeClickListener implements View.OnClickListener {

    private final DollDetailActivity activity;

    private ExchangeClickListener(DollDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DollDetailActivity activity) {
        return new ExchangeClickListener(activity);
    }

    @Override
    public void onClick(View p1) {
        activity.checkBalanceAndExchange(p1);
    }
}
