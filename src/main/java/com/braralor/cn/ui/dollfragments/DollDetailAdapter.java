/*
 * Shows the fragments of one doll as a selectable list and scales the chosen item's layout up by a
 * fixed factor. Selection is kept in two places: the isChecked flag on each DollFragmentsBean,
 * which survives rebinding, and the adapter's selectedPosition and selectedView, which all holders
 * share so they can undo the previous highlight. On bind, onBindViewHolder calls bindDoll, which
 * runs the base binding and then updateSelection. A click goes through onItemClick, which moves
 * the flag and the highlight before notifying the item click listener.
 */
package com.braralor.cn.ui.dollfragments;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemDollfragmentsDetailBinding;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.util.ImageUrlUtils;
import com.cymevio.base.adapter.BindingListAdapter;
import com.cymevio.base.adapter.BindingViewHolder;

import java.util.List;

public class DollDetailAdapter extends BindingListAdapter {
    /**
     * -1 means nothing is selected yet; onItemClick clears a previous bean's flag only when this
     * is 0 or more.
     */
    private int selectedPosition = -1;
    private View selectedView = null;


    public DollDetailAdapter(@Nullable List datas) {
        super(R.layout.item_dollfragments_detail, datas);
    }

    class DollDetailHolder extends BindingViewHolder {
        /**
         * Scale applied to both axes of the selected item's layout; unselected items go back to 1.
         */
        private static final float SELECTED_SCALE = 1.08f;

        public DollDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewData(Object data) {
            bindData((DollFragmentsBean) data);
        }

        public void bindData(DollFragmentsBean data) {
            super.bindViewData(data);
            String url = data.getShard();
            // A null or blank shard skips the image request and shows the small empty-doll
            // drawable directly; otherwise the shard is first resolved through
            // ImageUrlUtils.resolveResourceUrl.
            if (url != null && url.trim().length() > 0) {
                g.a.a.c_2.b(DollDetailAdapter.this.mContext).a(ImageUrlUtils.resolveResourceUrl(url)).a(g.a.a.a.h_2.FIT_CENTER)
                        .d(R.mipmap.img_doll_empty_small).a(((ItemDollfragmentsDetailBinding) mBinding).dollIv);
            } else {
                ((ItemDollfragmentsDetailBinding) mBinding).dollIv.setImageResource(R.mipmap.img_doll_empty_small);
            }
            ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.setOnClickListener(this::onItemClick);
        }

        /**
         * Applies the bean's isChecked state on each bind, so a recycled layout that was scaled
         * for another row is reset to 1; a checked row also becomes the shared selectedView and
         * selectedPosition.
         */
        void updateSelection(int position, boolean isSelected) {
            if (((ItemDollfragmentsDetailBinding) mBinding).dollLayout == null)
                return;
            if (isSelected) {
                selectedView = ((ItemDollfragmentsDetailBinding) mBinding).dollLayout;
                selectedPosition = position;
                ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.setScaleX(SELECTED_SCALE);
                ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.setScaleY(SELECTED_SCALE);
            } else {
                ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.setScaleX(1f);
                ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.setScaleY(1f);
            }
        }

        private void onItemClick(View view) {
            int position = getLayoutPosition();
            // Tapping the row that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (position != selectedPosition) {
                if (selectedPosition >= 0) {
                    ((DollFragmentsBean) getData().get(selectedPosition)).isChecked = false;
                }

                // The previous layout is animated back to normal size; if it has since been
                // recycled for another row, the next bind sets its scale again from isChecked.
                if (selectedView != null) {
                    selectedView.animate().scaleX(1).scaleY(1).start();
                }
                ((ItemDollfragmentsDetailBinding) mBinding).dollLayout.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).start();
                ((DollFragmentsBean) getData().get(position)).isChecked = true;
                // view is the clicked dollLayout itself, because bindData sets the listener on
                // that layout.
                selectedView = view;
                selectedPosition = position;
                getOnItemClickListener().onItemClick(DollDetailAdapter.this, view, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(com.chad.library.adapter.base.BaseViewHolder holder, int position) {
        bindDoll((DollDetailHolder) holder, position);
    }

    /**
     * Base binding runs first and the selection scale is applied after it from the bean, so scale
     * does not carry over from a recycled holder.
     */
    public void bindDoll(DollDetailHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.updateSelection(position, ((DollFragmentsBean) getData().get(position)).isChecked);
    }

}
