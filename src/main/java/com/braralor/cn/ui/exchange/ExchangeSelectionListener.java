/*
 * Callback through which the adapters report selection changes: one prize at a time, or a whole
 * express order with all of its records.
 */
package com.braralor.cn.ui.exchange;

import com.braralor.cn.models.prizes.Prize;

import java.util.List;

public interface ExchangeSelectionListener {

    void onPrizeSelected(Prize prize, boolean selected);

    void onExpressSelected(String orderId, List<Prize> prizes, boolean selected);
}
