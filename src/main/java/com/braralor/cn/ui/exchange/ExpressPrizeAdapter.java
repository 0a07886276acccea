/*
 * Shows the prizes inside one express order and treats them as a single unit. Tapping any prize's
 * checkbox flips every prize in the order to the opposite of the tapped prize's state. It then
 * reports the whole list together with the order id through the listener. createBaseViewHolder
 * builds ExpressPrizeViewHolder, which lets convert cast the holder and bind each prize's
 * checkbox, image, name, coin value and quantity.
 */
package com.braralor.cn.ui.exchange;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemExchangePrizeBinding;
import com.braralor.cn.models.prizes.ExpressOrder;
import com.braralor.cn.models.prizes.Prize;
import com.cymevio.base.adapter.BindingViewHolder;

public class ExpressPrizeAdapter extends BaseQuickAdapter<Prize, BaseViewHolder> {

    ExchangeSelectionListener listener;
    private String orderId;

    public ExpressPrizeAdapter(String orderId, ExpressOrder order) {
        // The adapter is built on the order's own records list, so selection flags set here are
        // visible wherever that list is used.
        super(R.layout.item_exchange_prize, order.getRecords());
        this.orderId = orderId;
    }

    public void setListener(ExchangeSelectionListener listener) {
        this.listener = listener;
    }

    public String getOrderId() {
        return orderId;
    }

    public void selectAll(boolean selected) {
        for (Prize prize : getData()) {
            prize.setSelect(selected);
        }

        notifyDataSetChanged();
    }

    protected void bindPrize(ExpressPrizeViewHolder holder, final Prize item) {
        holder.bind(item);
        // toggling any prize selects or deselects the whole order
        holder.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the tapped prize. For example, tapping an unchecked
                // prize checks all prizes in the order and reports selected = true.
                boolean selected = !item.isSelect();
                selectAll(selected);
                if (listener != null) {
                    listener.onExpressSelected(orderId, getData(), selected);
                }
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ExpressPrizeViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prize item) {
        bindPrize((ExpressPrizeViewHolder) helper, item);
    }

    class ExpressPrizeViewHolder extends BindingViewHolder<Object, ItemExchangePrizeBinding> {

        public ExpressPrizeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewData(Object o) {
            bind((Prize) o);
        }

        public void bind(final Prize prize) {
            if (prize.isSelect()) {
                mBinding.checkbox.setImageResource(R.mipmap.ic_checked);
            } else {
                mBinding.checkbox.setImageResource(R.mipmap.ic_unchecked);
            }
            g.a.a.c_2.b(ExpressPrizeAdapter.this.mContext)
                    .a(prize.pic)
                    .b(R.mipmap.ic_wawa_cover_default)
                    .d(R.mipmap.ic_wawa_cover_default)
                    .a(mBinding.imgView);
            mBinding.titleTv.setText(prize.getName());
            mBinding.coinTv.setText(prize.getCoin() + "");
            // Express rows show the quantity as "x3", while deposit rows show a remaining time.
            mBinding.numTv.setText(String.format("x%d", prize.getNum()));
        }
    }
}
