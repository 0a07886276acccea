/*
 * Screen for writing a wish and attaching up to three images in a four-column grid. The grid shows
 * picked paths plus a resource URI for the add-picture icon, which acts as a placeholder tile: it
 * is kept last and dropped once three images are present. Tapping the placeholder opens the
 * picker, tapping an image opens a pager, and the delete icon removes a tile. Sending either
 * submits the text directly or starts an upload chain. The presenter uploads the first tile, and
 * each onImageUploaded callback removes that path and asks for the next upload until only the
 * placeholder is left.
 */
package com.braralor.cn.wish;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.AnyRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;

import common.log.util.LogUtil2;

import com.dalletec.frame.widget.toast.Toaster;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydezo.ui.callback.GenericCallback;
import com.braralor.cn.R;
import com.braralor.cn.databinding.WishBinding;
import com.braralor.cn.ui.live.ImagePagerActivity;
import com.braralor.cn.widget.picker.PicChooserPath;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 许愿
 */
public class WishActivity extends BaseMvpActivity<WishPresenter, WishBinding> implements WishContract.WishViewContract {
    private PicChooserPath imagePicker;
    private WishImageAdapter imageAdapter;
    /**
     * URI of the add-picture icon. The code finds the placeholder tile by string equality with
     * this value.
     */
    private String addPicUri;
    private List<String> images;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WishActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_wish;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setTitle("心愿单");
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        imagePicker = new PicChooserPath(this);
        addPicUri = getResourceUri(this, R.mipmap.icon_addpic_focused);
        images = new ArrayList<>();
        images.add(addPicUri);
        imageAdapter = new WishImageAdapter(images);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When there are four tiles, every tap only shows the "at most 3" toast. Otherwise
                // the last tile, if it is the placeholder, opens the picker, and any other tile
                // opens the pager.
                if(imageAdapter.getItemCount() == 4){
                    Toaster.showShort(WishActivity.this , "最多上传3张");
                } else if(position == imageAdapter.getItemCount()-1 && addPicUri.equals(imageAdapter.getItem(position))) {
                    pickImage();
                }else {
                    // The positions line up with the pager list because the placeholder, when
                    // present, is always the last tile.
                    startActivity(ImagePagerActivity.newIntentWithSave(getActivityContext(), getUploadableImages(),
                            position, false));
                }
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: [a, b, c] with b deleted becomes [a, c]. That is two tiles and no
                // placeholder, so the placeholder is appended, giving [a, c, add].
                imageAdapter.remove(position);
                if(imageAdapter.getItemCount()<3 && !imageAdapter.getData().contains(addPicUri)){
                    imageAdapter.addData(addPicUri);
                }
            }
        });
    }

    /**
     * Collects the adapter data without the placeholder, in grid order.
     */
    private List<String> getUploadableImages() {
        List<String> uploadables = new ArrayList<>();
        for (String data : imageAdapter.getData()) {
            if (!addPicUri.equals(data)) {
                uploadables.add(data);
            }
        }
        return uploadables;
    }

    private String getResourceUri(Context context, @AnyRes int resId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(resId) + '/' +
                resources.getResourceTypeName(resId) + '/' +
                resources.getResourceEntryName(resId)).toString();
    }

    private void pickImage() {
        imagePicker.show(new GenericCallback<String>() {
            @Override
            public void onSuccess(String path) {
                onImageReady(path);
            }
        });
    }
    /**
     * A null path is ignored. Example: [p1, p2, add] plus p3 reaches size 4 with the placeholder,
     * so the placeholder is removed, giving [p1, p2, p3].
     */
    private void onImageReady(String path) {
        if (null != path) {
            LogUtil2.log("onImageReady: "+ path);
            images.add(path);
            // 已满3张时去掉添加按钮
            if (images.size() == 4 && images.contains(addPicUri)) {
                images.remove(addPicUri);
            }
            // 添加按钮始终放在最后
            if(images.contains(addPicUri)){
                // Example: [p1, add] plus p2 is [p1, add, p2], and moving index 1 to index 2 gives
                // [p1, p2, add].
                moveItem(images,images.indexOf(addPicUri),images.size()-1);
            }
            imageAdapter.setNewData(images);
        }
    }

    /**
     * Moves one element by adjacent swaps, shifting the elements in between by one. Example: [a,
     * b, c] moved from 0 to 2 becomes [b, c, a]. Equal indices leave the list unchanged, and a
     * null list throws IllegalStateException.
     */
    public static <T> void moveItem(List<T> list, int from, int to) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        if (from < to) {
            for (int i=from; i< to; i++) {
                Collections.swap(list, i, i+1);
            }
        }
        if (from > to) {
            for (int i=from; i> to; i--) {
                Collections.swap(list, i, i-1);
            }
        }
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_wish;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if(item.getItemId() == R.id.item_send) {
            // Blank or whitespace-only text only shows a toast; nothing is sent.
            if("".equals(mBinding.editWish.getText().toString().trim())){
                Toaster.showShort(getActivityHandler().getActivityContext(), "还没有填写心愿哦");
            }
            else if(imageAdapter.getData().size()==1) {
                presenter.submitWish(mBinding.editWish.getText().toString().trim());
            }else {
                uploadFirstImage();
            }
            return true;
        }
        return super.onMenuItemClick(item);
    }

    private void uploadFirstImage() {
        // No upload is started once the activity is going away.
        if (isDestroyed() || isFinishing()) return;
        // Starts the chain with the first tile. The placeholder sits last, so the first tile is a
        // picture here.
        presenter.onImageUploaded(imageAdapter.getData().get(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed to the picker.
        if (resultCode == RESULT_OK && imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 逐张上传图片，全部上传完后提交心愿
    @Override
    public void onImageUploaded(String path) {
        // A null path means the upload failed and ends the chain. A successful path is removed,
        // then the wish is submitted if only the placeholder or nothing is left, and otherwise the
        // new first tile is uploaded. Example: [p1, p2, add] uploads p1, leaves [p2, add], uploads
        // p2, leaves [add], then submits.
        if(imageAdapter.getData().isEmpty()) {
            presenter.submitWish(mBinding.editWish.getText().toString().trim());
            images.add(addPicUri);
            imageAdapter.setNewData(images);
        }else {
            if (path == null) {
                return;
            }
            if (imageAdapter.getData().contains(path)) {
                imageAdapter.getData().remove(path);
                images.remove(path);
                imageAdapter.notifyDataSetChanged();
            }
            if (imageAdapter.getData().size() == 1 && imageAdapter.getData().contains(addPicUri)) {
                presenter.submitWish(mBinding.editWish.getText().toString().trim());
            } else if (!imageAdapter.getData().isEmpty()) {
                presenter.onImageUploaded(imageAdapter.getItem(0));
            } else {
                presenter.submitWish(mBinding.editWish.getText().toString().trim());
            }
        }
    }

    @Override
    public void onWishSubmitted() {
        Toaster.showShort(this , "心愿单投递成功");
        // Clears the text before the screen closes.
        mBinding.editWish.setText(null);
        finish();
    }

    @Override
    public void onRequestFinished() {

    }
}
