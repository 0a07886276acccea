/*
 * Binds doll fragment beans into grid cells, sizing each cell and its four star images from
 * proportions derived once in the constructor. The item width comes from the screen width minus
 * list padding and item margins, split into two columns, then scaled by fixed ratios. On bind, a
 * collected item stores a listener at its layout position in the tickListeners list supplied by
 * the activity, so the shared timer refreshes its expiry label; other items clear their slot.
 * Clicking a cell opens the detail screen for its bean.
 */
package com.braralor.cn.ui.dollfragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemDollfragmentsBinding;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.util.ImageUrlUtils;
import com.cymevio.base.AppCache;
import com.cymevio.base.adapter.BindingListAdapter;
import com.cymevio.base.adapter.BindingViewHolder;

import java.util.List;

public class DollFragmentsAdapter extends BindingListAdapter<DollFragmentsBean, DollFragmentsAdapter.DollFragmentsViewHolder> {

    private Point itemSize;
    private Point topCoverSize;
    private Point leftImageSize;
    private Point rightImageSize;
    private Point bottomCoverSize;
    private Point imageOffset;
    /**
     * The order must match star1Img to star4Img in bind, which indexes this array by the same i.
     */
    private Point[] imageSizes;
    /**
     * This field is assigned inside computeItemWidth rather than computeSizes, so it exists only
     * after that call.
     */
    private Point bigImageSize;
    //计时器
    private List<CountdownListener> tickListeners;

    public DollFragmentsAdapter(@Nullable List<DollFragmentsBean> chooses) {
        super(R.layout.item_dollfragments, chooses);
        // computeItemWidth must run first; it returns the scaled width that computeSizes needs and
        // also sets bigImageSize.
        int itemWidth = computeItemWidth();
        computeSizes(itemWidth);
    }

    public void setTickListeners(List<CountdownListener> tickListeners) {
        this.tickListeners = tickListeners;
    }

    @Override
    public DollFragmentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Worked example: a 1080 px screen, list margin 20 and item margin 10 give (1080 - 40 - 40) /
     * 2 = 500. bigImageSize becomes 500 x 614 (500*215/175 truncated), and the method returns
     * 500*152/175 = 434.
     */
    public int computeItemWidth() {
        Context app = AppCache.getContext();
        Resources resources = app.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int paddingList = resources.getDimensionPixelSize(R.dimen.margin_doll_fragments_list);
        // The list padding is doubled to cover both sides of the list.
        paddingList += paddingList;
        int spaceWidth = resources.getDimensionPixelSize(R.dimen.margin_doll_fragments_item);
        // These two doublings make the item margin four times its dimension, for example 10
        // becomes 40.
        spaceWidth += spaceWidth;
        spaceWidth += spaceWidth;
        int itemWidth = (screenWidth - paddingList - spaceWidth) / 2;
        bigImageSize = new Point(itemWidth, itemWidth * 215 / 175);
        return itemWidth * 152 / 175;
    }

    private void computeSizes(int itemWidth) {
        // Continuing the example, a width of 434 gives a height of 434*192/152 = 548. The top
        // cover is then 254 x 274, each side image 217 x 308, and the offset 17 x 17, all with
        // integer truncation.
        itemSize = new Point(itemWidth, itemWidth * 192 / 152);
        topCoverSize = new Point(itemSize.x * 89 / 152, itemSize.y * 96 / 192);
        leftImageSize = new Point(itemSize.x * 76 / 152, itemSize.y * 108 / 192);
        rightImageSize = new Point(itemSize.x * 76 / 152, itemSize.y * 108 / 192);
        bottomCoverSize = new Point(itemSize.x * 89 / 152, itemSize.y * 96 / 192);
        imageOffset = new Point(itemSize.x * 6 / 152, itemSize.y * 6 / 192);
        imageSizes = new Point[]{topCoverSize, leftImageSize, rightImageSize, bottomCoverSize};
    }


    class DollFragmentsViewHolder extends BindingViewHolder {

        @Override
        public void bindViewData(Object bean) {
            bind((DollFragmentsBean) bean);
        }

        public DollFragmentsViewHolder(View itemView) {
            super(itemView);
        }

        final void openDetail(DollFragmentsBean bean, View v) {
            DollFragmentsDetailActivity.start(DollFragmentsAdapter.this.mContext, bean);
        }

        public void bind(DollFragmentsBean bean) {
            ItemDollfragmentsBinding binding = (ItemDollfragmentsBinding) mBinding;
            ViewGroup.LayoutParams params = binding.imageLayout.getLayoutParams();
            params.width = itemSize.x;
            params.height = itemSize.y;
            binding.imageLayout.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = binding.bgLayout.getLayoutParams();
            params1.width = bigImageSize.x;
            params1.height = bigImageSize.y;
            binding.bgLayout.setLayoutParams(params1);

            FrameLayout.LayoutParams tagParams = (FrameLayout.LayoutParams) binding.tagLayout.getLayoutParams();
            tagParams.setMargins(imageOffset.x, imageOffset.y, 0, 0);
            binding.tagLayout.setLayoutParams(tagParams);
            // Clearing the text keeps a recycled view from showing the previous item's expiry
            // until the next tick arrives.
            binding.tagDateTv.setText("");
            // No slot is written until the activity has supplied a list sized to the data. The
            // layout position is used as the slot index.
            if (tickListeners != null && tickListeners.size() > getLayoutPosition()) {
                if (bean.isCollect()) {
                    CountdownListener listener = new CountdownListener() {
                        @Override
                        public void onTick(int progress) {
                            // updateExpire reads the bean from the binding at tick time rather
                            // than from the captured bean.
                            updateExpire(progress);
                        }
                    };
                    tickListeners.set(getLayoutPosition(), listener);
                } else {
                    tickListeners.set(getLayoutPosition(), null);
                }
            }

            //进度的图片
            ImageView[] imageViews = new ImageView[]{binding.star1Img, binding.star2Img, binding.star3Img
                    , binding.star4Img};
            // The loop relies on imageSizes having as many entries as imageViews, which is four
            // here.
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = imageViews[i];
                Point size = imageSizes[i];
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = size.x;
                layoutParams.height = size.y;
                imageView.setLayoutParams(layoutParams);
            }

            String dollShard = bean.getShard();
            // A null or whitespace-only shard shows the placeholder image without loading
            // anything.
            if (dollShard != null && dollShard.trim().length() > 0) {
                g.a.a.c_2.b(DollFragmentsAdapter.this.mContext)
                        .a(ImageUrlUtils.resolveResourceUrl(dollShard))
                        .a(g.a.a.a.h_2.FIT_CENTER)
                        .d(R.mipmap.img_doll_empty)
                        .a(binding.dollIv);
            } else {
                binding.dollIv.setImageResource(R.mipmap.img_doll_empty);
            }

            // Each score point is worth 25 percent out of four. For example, 3 gives 75 and the
            // label "3/4".
            int pro = bean.getHasScore();
            binding.progressBar.getBuilder()
                    .a(pro * 25)
                    .a(pro + "/4")
                    .a();

            binding.getRoot().setOnClickListener(v -> openDetail(bean, v));
            super.bindViewData(bean);
        }

        @Override
        public BaseViewHolder addOnClickListener(int viewId) {
            return super.addOnClickListener(viewId);
        }

        /**
         * The remaining time is the bean's expire minus the elapsed seconds. For example, 3600 -
         * 10 = 3590 is formatted, while 0 or below shows the default time text.
         */
        private void updateExpire(int second) {
            if (mBinding != null && ((ItemDollfragmentsBinding) mBinding).tagDateTv != null) {
                int expire = ((ItemDollfragmentsBinding) mBinding).getFragmentsBean().getExpire() - second;
                if (expire > 0) {
                    String dateText = DollFragmentsBean.getExpireStr(expire);
                    ((ItemDollfragmentsBinding) mBinding).tagDateTv.setText(dateText);
                } else {
                    ((ItemDollfragmentsBinding) mBinding).tagDateTv.setText(R.string.format_time_default);
                }
            }
        }
    }
}
