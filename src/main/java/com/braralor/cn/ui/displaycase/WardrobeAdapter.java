/*
 * Lists wardrobe rows, each a Wardrobe3Model holding up to three items shown as left, centre and
 * right slots, each with an icon and an "x" count. The adapter pads the list to at least four rows
 * and binds each row through WardrobeViewHolder. It reports slot taps to one OnSlotClickListener
 * as the row's data index plus a slot number, which DisplayActivity uses to open details.
 */
package com.braralor.cn.ui.displaycase;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemDisplayCaseBinding;
import com.braralor.cn.models.doll.Wardrobe3Model;
import com.braralor.cn.util.ImageUrlUtils;

import lib.support.image.ImageLoader;
import image.loader.core.option.ScaleMode;

import java.util.List;

public class WardrobeAdapter extends BaseQuickAdapter {

    public WardrobeAdapter(@NonNull List data) {
        super(R.layout.item_display_case, data);
    }

    private OnSlotClickListener slotClickListener;

    /**
     * position is the row's index in getData(); slot is 0 for left, 1 for centre and 2 for right.
     */
    public interface OnSlotClickListener {
        void onSlotClick(int position, int slot);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // 至少显示4行(不含加载更多)
        int pageSize = getLoadMoreViewCount() + 4;
        // For example, a super count of 3 with one load-more row gives a pageSize of 5, so 5 rows
        // are reported and the extra rows render without items.
        if (count >= pageSize) {
            return count;
        } else {
            return pageSize;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header at position 0 and, when load-more is on, the last row get special types;
        // every other position, padding rows included, gets 0 and uses item_display_case.
        if (getHeaderLayoutCount() > 0 && position == 0) {
            // 头部
            return 273;
        } else if (getLoadMoreViewCount() > 0 && position == getItemCount() - 1) {
            // 加载更多
            return 546;
        } else {
            return 0;
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // convert casts the holder, so every holder must be created as a WardrobeViewHolder.
        return new WardrobeViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem((WardrobeViewHolder) helper, (Wardrobe3Model) item);
    }

    protected void convertItem(WardrobeViewHolder viewHolder, Wardrobe3Model item) {
        viewHolder.bind(item);
    }

    public void setOnSlotClickListener(OnSlotClickListener slotClickListener) {
        this.slotClickListener = slotClickListener;
    }

    class WardrobeViewHolder extends BaseViewHolder {
        ItemDisplayCaseBinding binding;

        public WardrobeViewHolder(View itemView) {
            super(itemView);
            try {
                // If binding fails, the exception is dropped and binding stays null.
                binding = DataBindingUtil.bind(itemView);
            } catch (Exception e) {
            }

        }

        private void bind(Wardrobe3Model model) {
            // A null model hides all three slots.
            if (model == null) {
                hideAllSlots();
                return;
            }
            // This is the index in the data list, not the adapter position, so the header does not
            // shift it; DisplayActivity passes this value to getItem.
            final int position = getData().indexOf(model);
            // Clears any row-level click so that only visible slots respond to taps.
            itemView.setOnClickListener(null);
            // 左
            if (model.leftModel == null) {
                // Each side is hidden when it has no item; otherwise it is shown with its icon
                // fit-centred and its total prefixed by "x", so 3 becomes "x3".
                hideSlot(binding.leftLayout);
            } else {
                showSlot(binding.leftLayout, position, 0);
                ImageLoader.with(mContext)
                        .setScale(ScaleMode.FIT_CENTER)
                        .setCrop(ScaleMode.FIT_CENTER)
                        .load(ImageUrlUtils.resolveResourceUrl(model.leftModel.getWawa().getIconUrl()))
                        .into(binding.leftIv);
                binding.leftNumTv.setText("x" + model.leftModel.getTotal());
            }

            // 中
            if (model.centerModel == null) {
                hideSlot(binding.centerLayout);
            } else {
                showSlot(binding.centerLayout, position, 1);
                ImageLoader.with(mContext)
                        .setScale(ScaleMode.FIT_CENTER)
                        .setCrop(ScaleMode.FIT_CENTER)
                        .load(ImageUrlUtils.resolveResourceUrl(model.centerModel.getWawa().getIconUrl()))
                        .into(binding.centerIv);
                binding.centerNumTv.setText("x" + model.centerModel.getTotal());
            }

            // 右
            if (model.rightModel == null) {
                hideSlot(binding.rightLayout);
            } else {
                showSlot(binding.rightLayout, position, 2);
                ImageLoader.with(mContext)
                        .setScale(ScaleMode.FIT_CENTER)
                        .setCrop(ScaleMode.FIT_CENTER)
                        .load(ImageUrlUtils.resolveResourceUrl(model.rightModel.getWawa().getIconUrl()))
                        .into(binding.rightIv);
                binding.rightNumTv.setText("x" + model.rightModel.getTotal());
            }

            // Applies pending binding changes now, so a recycled row shows the new data before it
            // is drawn.
            binding.executePendingBindings();
        }

        private void hideAllSlots() {
            binding.leftLayout.setVisibility(View.INVISIBLE);
            binding.centerLayout.setVisibility(View.INVISIBLE);
            binding.rightLayout.setVisibility(View.INVISIBLE);
        }

        /**
         * INVISIBLE keeps the slot's space so the other slots stay in place, and clearing the
         * listener stops a recycled view from opening a previous item.
         */
        private void hideSlot(View slot) {
            slot.setVisibility(View.INVISIBLE);
            slot.setOnClickListener(null);
        }

        /**
         * The listener captures this bind's position and slot index, and the next bind replaces it
         * with current values.
         */
        private void showSlot(View slot, final int position, final int slotIndex) {
            slot.setVisibility(View.VISIBLE);
            slot.setOnClickListener(v -> {
                onSlotClicked(position, slotIndex, v);
            });
        }

        private void onSlotClicked(int position, int slotIndex, View v) {
            // Taps are ignored until a listener is set.
            if (slotClickListener != null) {
                slotClickListener.onSlotClick(position, slotIndex);
            }
        }
    }
}
