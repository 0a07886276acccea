/*
 * Lists the user's deposited prizes, one row per prize. Each row's checkbox flips that prize's
 * selection flag, redraws the list and reports the single prize to the listener, which is the
 * presenter. selectAll sets every flag at once, for the presenter's select-all and deselect-all.
 * getPrizes and getPrizeCount give the presenter the data it needs to build the selection and to
 * check whether everything is selected.
 */
package com.braralor.cn.ui.exchange;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemExchangePrizeBinding;
import com.braralor.cn.models.prizes.Prize;
import com.cymevio.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends BaseQuickAdapter<Prize, PrizeAdapter.PrizeViewHolder> {

    ExchangeSelectionListener listener;

    PrizeAdapter(List<Prize> data) {
        super(R.layout.item_exchange_prize, data);
    }

    @Override
    protected void convert(PrizeViewHolder helper, Prize item) {
        // the adapter makes a PrizeViewHolder for each row (its holder type argument)
        bindPrize(helper, item);
    }

    public int getPrizeCount() {
        return getItemCount();
    }

    public List<Prize> getPrizes() {
        // Returns the backing list itself, not a copy. Callers that change it change the adapter's
        // data.
        return mData;
    }

    protected void bindPrize(PrizeViewHolder holder, final Prize item) {
        holder.bind(item);
    }



    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Prize item : getData()) {
            // Null entries and unselected prizes are skipped.
            if (item == null || !item.isSelect()) {
                continue;
            }

            ids.add(item.id);
        }

        return ids;
    }


    void selectAll(boolean selected) {
        for (int i = 0; i < getData().size(); i++) {
            Prize prize = getData().get(i);
            prize.setSelect(selected);
        }

        // A single full redraw after all flags are set, rather than one per row.
        notifyDataSetChanged();
    }

     void setListener(ExchangeSelectionListener listener) {
        this.listener = listener;
    }

    class PrizeViewHolder extends BindingViewHolder<Object,ItemExchangePrizeBinding>{

        public PrizeViewHolder(View itemView) {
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

            g.a.a.c_2.b(PrizeAdapter.this.mContext)
                    .a(prize.pic)
                    .b(R.mipmap.ic_wawa_cover_default)
                    .d(R.mipmap.ic_wawa_cover_default)
                    .a(mBinding.imgView);
            mBinding.titleTv.setText(prize.name);
            mBinding.coinTv.setText(prize.coin + "");
            // Deposit rows show the expiry time with a clock icon in the quantity field.
            mBinding.numTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_clock,0,0,0);
            mBinding.numTv.setText(prize.expTime + "");
            mBinding.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the model before the redraw, so the rebound row shows
                    // the new checkbox image. The listener is notified afterwards, so that the
                    // presenter's totals follow the change.
                    boolean selected=!prize.isSelect();
                    prize.setSelect(selected);
                    PrizeAdapter.this.notifyDataSetChanged();
                    if (PrizeAdapter.this.listener != null) {
                        PrizeAdapter.this.listener.onPrizeSelected(prize, selected);
                    }
                }
            });
        }

    }
}
