package com.braralor.cn.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.util.BitmapUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityImagePagerBinding;
import com.braralor.cn.util.ImageUrlUtils;
import com.cymevio.base.BaseActivity;
import com.cymevio.base.util.RxUtil;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.app.base.config.StorageConfig;
import lib.support.image.ImageLoader;
import image.loader.core.option.ScaleMode;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Full-screen, swipeable viewer for a list of image URLs, with a page counter and an optional save
 * action. A caller builds the Intent with newIntent or newIntentWithSave. checkData reads those
 * extras back, and setViewData builds the pager, jumps to the start page and wires the save
 * button. The adapter records the page the pager currently shows in currentPage, which the save
 * button reads. A long press on a page offers the same save through a bottom dialog. saveImage
 * writes the bitmap to a timestamped JPEG, then notifies the gallery and shows a toast.
 */
public class ImagePagerActivity extends BaseActivity<ActivityImagePagerBinding> {

    public static final String KEY_IMAGE_URL_LIST = "image_url_list";
    public static final String KEY_ENTER_INDEX = "enter_index";
    public static final String KEY_SAVE_IS_SHOW = "save_is_show";
    /**
     * Set from the Intent in checkData. setViewData and the adapter expect it to be non-null.
     */
    List<String> imageUrls;
    private int enterIndex;
    private PagerAdapter pagerAdapter;
    private boolean isSaveShown = true;
    /**
     * The page the pager last made primary. It is null until the adapter's first setPrimaryItem
     * call.
     */
    private View currentPage;

    public static Intent newIntent(Context context, List<String> urlList, int enterIndex) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // A null list becomes an empty ArrayList. A non-null list must already be an ArrayList
        // because of the cast. Saving is always enabled here.
        intent.putStringArrayListExtra(KEY_IMAGE_URL_LIST, (ArrayList<String>) (urlList == null ? new ArrayList<String>() : urlList));
        intent.putExtra(KEY_ENTER_INDEX, enterIndex);
        intent.putExtra(KEY_SAVE_IS_SHOW, true);
        return intent;
    }

    public static Intent newIntentWithSave(Context context,List<String> urlList, int enterIndex, boolean isShownSave){
        Intent intent = new Intent(context,ImagePagerActivity.class);
        intent.putStringArrayListExtra(KEY_IMAGE_URL_LIST,(ArrayList<String>) (urlList == null ? new ArrayList<String>() : urlList));
        intent.putExtra(KEY_ENTER_INDEX,enterIndex);
        intent.putExtra(KEY_SAVE_IS_SHOW,isShownSave);
        return intent;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // enterIndex falls back to 0, and saving to enabled, when their extras are absent. Only a
        // missing URL list makes this return false.
        imageUrls = getIntent().getStringArrayListExtra(KEY_IMAGE_URL_LIST);
        enterIndex = getIntent().getIntExtra(KEY_ENTER_INDEX,0);
        isSaveShown = getIntent().getBooleanExtra(KEY_SAVE_IS_SHOW,true);
        return imageUrls != null;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        setToolbar(null);
        initPager();
        mBinding.viewPager.setAdapter(pagerAdapter);
        // An index past the end keeps the pager on its first page. With 5 images, enterIndex 2
        // shows "3/5", but 7 shows "1/5".
        if (pagerAdapter.getCount() > enterIndex) {
            mBinding.viewPager.setCurrentItem(enterIndex);
        }

        mBinding.pageTv.setText((mBinding.viewPager.getCurrentItem() + 1) + "/" + imageUrls.size());
        // This only hides the button. The long-press path checks isSaveShown on its own.
        if (!isSaveShown) {
            mBinding.handleBtn.setVisibility(View.GONE);
        }
        mBinding.handleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pager's current (primary) page. Only an ImageView child, such as a
                // PhotoView page, is saved; anything else is ignored.
                if (currentPage instanceof ImageView) {
                    Bitmap bitmap = BitmapUtil.drawableToBitmap(((ImageView) currentPage).getDrawable());
                    saveImage(bitmap);
                }
            }
        });
    }

    private void initPager() {
        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new PhotoView, loaded from the resolved URL and scaled to fit
                // inside the view.
                PhotoView view = new PhotoView(container.getContext());
                String url = imageUrls.get(position);
                ImageLoader.with(getActivityContext()).scaleType(ScaleMode.FIT_CENTER).load(
                        ImageUrlUtils.resolveResourceUrl(url)).into(view);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed when saving is off.
                        if (!isSaveShown) {
                            return false;
                        }
                        // The bitmap is taken at press time from whatever drawable the view holds
                        // at that moment.
                        Bitmap bitmap = BitmapUtil.drawableToBitmap(view.getDrawable());
                        showSaveDialog(bitmap);
                        return true;
                    }
                });
                // A tap on a page closes the viewer, as the back key would.
                view.setOnViewTapListener((view1, x, y) -> onBackPressed());
                container.addView(view);
                // The view itself is the page key: isViewFromObject compares it by identity, and
                // destroyItem removes it.
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Keeps currentPage in step with the page the pager treats as current, for the
                // save button.
                currentPage = (View) object;
            }
        };
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the first page reads "1/N".
                mBinding.pageTv.setText((position + 1) + "/" + pagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    final void showSaveDialog(final Bitmap bitmap){
        final CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setView(R.layout.dialog_save_image);
        View view = dialog.getContentView();
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before the save starts. The bitmap was captured when the
                // dialog opened.
                dialog.dismiss();
                saveImage(bitmap);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveImage(final Bitmap bitmap){
        // The file name is the storage image directory, plus the current time in milliseconds,
        // plus .jpg. saveBitmap writes to that path, and its File result goes to the action below.
        RxUtil.just(StorageConfig.IMAGE_DIR+System.currentTimeMillis()+".jpg", new Func1<String, File>() {
            @Override
            public File call(String fileName) {
                return BitmapUtil.saveBitmap(bitmap,fileName);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                saveFile((File) o);
            }
            public void saveFile(File file) {
                // Tells the gallery about the new file, then confirms with a long toast.
                DensityUtil.notifyGallery(ImagePagerActivity.this, file);
                Toaster.showLongText(ImagePagerActivity.this, String.format("图片保存成功!"));
            }
        });
    }

}
