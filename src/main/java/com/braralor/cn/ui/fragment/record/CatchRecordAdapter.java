/*
 * List adapter for catch records. Each row's view holder shows the catcher's name, time and
 * portrait. A tap on the row's right part goes through CatchRecordClickListener to onItemClick,
 * which opens the order page for that record.
 */
package com.braralor.cn.ui.fragment.record;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.View;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ListRecordItemBinding;
import com.braralor.cn.util.OrderBrowserLauncher;

import java.util.List;

public class CatchRecordAdapter extends BaseQuickAdapter<WwRoomCatchRecordItem, CatchRecordAdapter.CatchRecordViewHolder> {

    CatchRecordAdapter(@Nullable List<WwRoomCatchRecordItem> data) {
        super(R.layout.item_list_record, data);
    }

    @Override
    protected void convert(CatchRecordViewHolder helper, WwRoomCatchRecordItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(CatchRecordViewHolder holder, WwRoomCatchRecordItem item) {
        holder.bind(item);
    }

    class CatchRecordViewHolder extends BaseViewHolder {

        ListRecordItemBinding binding;

        public CatchRecordViewHolder(View itemView) {
            super(itemView);
            try {
                // DataBindingUtil.bind returns the binding attached to the inflated row, and the
                // next line needs it to wire the click listener.
                binding = (ListRecordItemBinding) DataBindingUtil.bind(itemView);
            } catch (final Exception e) {
            }
            binding.rightLayout.setOnClickListener(CatchRecordClickListener.create(this));
        }

        void onItemClick(View v) {
            // -1 is RecyclerView's no-position value, returned when the holder is no longer bound
            // to an item; such a tap is ignored.
            if (getAdapterPosition() == -1) {
                return;
            }
            final WwRoomCatchRecordItem record = getItem(getAdapterPosition());
            if (record != null) {
                // Opens the record's order page. The record's video value is passed through
                // JsonUtil.toJson.
                OrderBrowserLauncher.openOrderPage(mContext, record.getOrderId(), JsonUtil.toJson(record.getVideo()), 1);
            }
        }


        public void bind(WwRoomCatchRecordItem item) {
            // A row whose item or user is null keeps whatever its views already show.
            if (item != null && item.getUser() != null) {
                binding.nameTv.setText(item.getUser().getNickName());
                binding.timeTv.setText(item.getDateline());
                g.a.a.c_2.b(mContext)
                        .b(R.mipmap.pic_portrait)
                        .d(R.mipmap.pic_portrait)
                        .a(item.getUser().getPortrait())
                        .a(binding.avatar);
            }
        }
    }
}
