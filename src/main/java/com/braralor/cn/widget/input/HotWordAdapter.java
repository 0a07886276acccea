/*
 * Shows hot-word strings from a plain list using the flow_item layout. The adapter swaps in its
 * own holder type, so convert can hand each String to that holder, which writes it through a
 * data-binding object.
 */
package com.braralor.cn.widget.input;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.FlowItemBinding;

import java.util.List;

/**
 * 常用语适配器
 */
public class HotWordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to String, so the data list must only hold strings.
        bindItem((HotWordHolder) helper, (String) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new HotWordHolder(view);
    }

    public HotWordAdapter(@Nullable List data) {
        super(R.layout.flow_item, data);
    }

    protected void bindItem(HotWordHolder viewHolder, String entity) {
        viewHolder.bindText(entity);
    }

    class HotWordHolder extends BaseViewHolder {
        FlowItemBinding binding;

        public HotWordHolder(View itemView) {
            super(itemView);
            try {
                // If binding throws, the exception is dropped and binding stays null, which makes
                // bindText do nothing for that row.
                binding = (FlowItemBinding) DataBindingUtil.bind(itemView);
            } catch (Exception e) {
            }
        }

        private void bindText(String text) {
            if (binding != null) {
                binding.setText(text);
                binding.executePendingBindings();
            }
        }
    }

}
