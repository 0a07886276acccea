/*
 * Loads splash banners for the view. loadSplashData first shows a random, currently valid banner
 * from the list stored in PrefsStore, then requests the latest list from BannerApi and posts
 * ClearCacheTask through ThreadUtils.runOnIoThread. The banners field is the shared state: fetched
 * lists replace it while keeping each known banner's remaining viewTimes, and detach writes it
 * back to PrefsStore. Each display decrements the chosen banner's viewTimes, so a banner stops
 * being picked once its count reaches zero. Bitmaps fetched through BannerLoadCallback come back
 * to saveBitmap, which writes them under the resource name plus .jpg.
 */
package com.braralor.cn.ui.splash;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dalletec.frame.util.BitmapUtil;
import com.google.gson.reflect.TypeToken;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.BannerApi;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.config.PrefsStore;
import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;
import core.common.util.FileUtils;
import core.app.base.config.StorageConfig;
import lib.support.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.SplashViewApi>
        implements SplashContract.SplashPresenterApi {
    private static final String TAG = SplashPresenter.class.getSimpleName();
    /**
     * Preference key for the stored banner list, prefixed with the simple class name, giving
     * "SplashPresenter:KEY_SPLASH".
     */
    private static final String KEY_SPLASH = TAG + ":KEY_SPLASH";

    private static final String KEY_VERSION = TAG + ":KEY_VERSION";
    private static final String JPG_SUFFIX = ".jpg";
    private static final String PNG_SUFFIX = ".png";

    /**
     * Holds the stored or fetched banners that are picked from and later saved; it may be null.
     */
    private List<Banner> banners;
    /**
     * The banner shown on this launch; it is an element of banners, so its decremented viewTimes
     * travels with that list.
     */
    private Banner currentBanner;

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    @Override
    public void detach() {
        // Saves before the base detach so the decremented and merged view counts persist to the
        // next launch.
        saveBanners();
        super.detach();
    }

    @Override
    public void loadSplashData() {
        showCachedBanner();
        // The stored banner is shown before the request, so the image does not wait on the
        // network; in this class the fetched list is not displayed, only merged and saved.
        fetchBanners();
        ThreadUtils.runOnIoThread(ClearCacheTask.getInstance());
    }

    static void clearAllCaches() {
        // Runs via ClearCacheTask through ThreadUtils.runOnIoThread; it re-initialises
        // AppConfigCache and fetches share info.
        AppConfigCache.getInstance().initialize();
        AppConfigCache.getInstance().fetchShareInfo();
    }

    private int getSavedVersion() {
        return PrefsStore.getInstance().getInt(KEY_VERSION, 0);
    }

    private void saveBanners() {
        // A null or empty list is never written, so the list stored earlier stays in place.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        PrefsStore.getInstance().putList(KEY_SPLASH, banners);
    }

    private void showCachedBanner() {
        banners = PrefsStore.getInstance().getList(KEY_SPLASH, new TypeToken<List<Banner>>() {});
        if (banners != null && banners.size() > 0) {
            currentBanner = pickRandomBanner();
            if (currentBanner != null) {
                // Counts this display: viewTimes 1 becomes 0, so the banner is skipped next time.
                // A negative count is still picked, since only 0 is excluded, and is clamped to 0
                // after one showing.
                currentBanner.viewTimes--;
                if (currentBanner.viewTimes < 0) {
                    currentBanner.viewTimes = 0;
                }

                String url = ImageUrlUtils.resolveResourceUrl(currentBanner.resource);
                showSplashImage(url, false);
            }
        }
    }

    private void showSplashImage(String url, boolean isFromCache) {
        // When no view is attached, nothing is shown.
        if (view != null) {
            view.showSplashImage(url, isFromCache);
        }
    }

    private String getImagePath(String remoteUrl) {
        return FileUtils.getFile(getImageDir(), getImageFileName(remoteUrl)).getPath();
    }

    /**
     * Only a regular file counts as cached; a directory with that name does not.
     */
    private boolean isImageCached(String remoteUrl) {
        File file = FileUtils.getFile(getImageDir(), getImageFileName(remoteUrl));
        return file.exists() && !file.isDirectory();
    }

    private Banner pickRandomBanner() {
        if (banners == null || banners.size() == 0) {
            return null;
        }
        Banner banner = null;
        List<Banner> bannerList = new ArrayList<>();
        bannerList.clear();
        // Banner start and end times are compared in seconds, so the milliseconds are divided by
        // 1000; both bounds are inclusive.
        long now = System.currentTimeMillis() / 1000;
        for (Banner b : banners) {
            // Only a viewTimes of exactly 0 excludes a banner; negative counts still qualify.
            if (b.startTime <= now && b.endTime >= now && b.viewTimes != 0) {
                bannerList.add(b);
            }
        }

        int size = bannerList.size();
        int index = 0;
        if (size == 0) {
            banner = null;
        } else {
            // Uniform pick: with 3 valid banners and Math.random() at 0.7, 3 × 0.7 = 2.1 truncates
            // to index 2; because random stays below 1, the index stays below size.
            index = (int) (size * Math.random());
            banner = bannerList.get(index);
        }
        return banner;
    }

    private void fetchBanners() {
        BannerApi.getSplashBanners(new HttpCallback<ListData<Banner>>() {
            @Override
            public void onSuccess(ListData<Banner> listData) {
                // The fetched list replaces banners with the view counts merged in; it is saved on
                // detach.
                updateBanners(listData.list);
                if (currentBanner != null) {
                }
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
            }
        });
    }

    private void preloadBanner(final Banner banner) {
        ImageLoader.with(getActivityHandler().getActivityContext())
                .load(ImageUrlUtils.resolveResourceUrl(banner.resource))
                .fetchBitmap(new BannerLoadCallback(this, banner));
    }

    void saveBitmap(Bitmap bitmap, String remoteUrl) {
        // The file path is IMAGE_SAVE_DIR joined directly to the resource name plus .jpg.
        BitmapUtil.saveBitmap(bitmap, StorageConfig.IMAGE_SAVE_DIR + getImageFileName(remoteUrl));
    }

    private void updateBanners(List<Banner> latest) {
        // With no local list or a null fetch result, the fetched value is taken as is; a null
        // result therefore empties banners, and detach then saves nothing.
        if (banners == null || latest == null) {
            banners = latest;
            return;
        }

        // Indexes local banners by id; if two share an id, the later entry wins.
        Map<Integer, Banner> localBannerMap = new HashMap<>();
        for (Banner b : banners) {
            localBannerMap.put(b.id, b);
        }

        // carry the remaining view counts of known banners over to the fresh list
        Banner localBanner;
        for (Banner b : latest) {
            localBanner = localBannerMap.get(b.id);
            if (localBanner != null) {
                // For example, local id 7 at viewTimes 1 and fetched id 7 at 5 ends at 1. Fetched
                // ids with no local match keep the server count, and local banners missing from
                // the fetch are dropped.
                b.viewTimes = localBanner.viewTimes;
            }
        }
        banners = latest;
    }

    private String getImageDir() {
        return StorageConfig.IMAGE_CACHE_DIR;
    }

    private String getImageFileName(String rawName) {
        // Appends .jpg whatever the source format, so "abc" becomes "abc.jpg".
        return rawName + JPG_SUFFIX;
    }
}
