/*
 * Binds each image path or resource URI to a grid item and loads it into the image view with
 * Glide. A tile whose string contains "android.resource" is the add-picture placeholder and hides
 * its delete icon, while every other tile shows it. The delete icon is registered as a child-click
 * view, so taps on it reach the activity's child-click listener.
 */
package com.braralor.cn.wish;

import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemWishImgLayoutBinding;

import java.util.List;

/**
 * 心愿图片适配器
 *
 */
public class WishImageAdapter extends BaseQuickAdapter<String, WishImageAdapter.ImageViewHolder> {

    public WishImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_wish_img_layout, data);
    }

    class ImageViewHolder extends BaseViewHolder {
        ItemWishImgLayoutBinding binding;

        public ImageViewHolder(View view) {
            super(view);
            try {
                // Any exception from binding is swallowed, which leaves binding null.
                binding = DataBindingUtil.bind(view);
            } catch (Exception e) {
            }
        }

        private void loadImage(final String data, int position) {
            // 添加按钮（资源图片）不显示删除图标
            if (data.contains("android.resource")) {
                binding.imgDelete.setVisibility(View.GONE);
            } else {
                binding.imgDelete.setVisibility(View.VISIBLE);
            }
            // Registers the delete icon even when it is hidden, so deletion stays a child click
            // and is never an item click.
            addOnClickListener(R.id.img_delete);
            Glide.with(mContext).load(data).into(binding.imgPic);
        }
    }

    @Override
    protected void convert(ImageViewHolder helper, String item) {
        convertImage(helper, item);
    }

    protected void convertImage(ImageViewHolder holder, String data) {
        holder.loadImage(data, holder.getAdapterPosition());
    }
}
