/*
 * Splash screen that asks for storage and phone-state permissions, then starts a two-second
 * countdown and has the presenter load a splash banner. Navigation happens in goNext, which is
 * reached when the countdown finishes, when the skip or guide entry button is clicked, or on any
 * activity result; it picks login or main from UserSession and finishes this screen. Once guide
 * pages are shown, guideShown keeps the countdown from starting, and the user leaves through the
 * entry button on the last page. The timer is the shared state: it is created once and cancelled
 * on navigation, on guide display and on destroy.
 */
package com.braralor.cn.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalletec.frame.util.ActivityUtils;
import com.braralor.cn.R;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.databinding.SplashBinding;
import com.braralor.cn.ui.login.LoginActivity;
import com.braralor.cn.ui.main.MainActivity;
import com.cymevio.base.mvp.BaseMvpActivity;
import common.log.util.LogUtil2;
import lib.support.image.ImageLoader;
import lib.support.image.cache.CacheStrategy;
import app.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseMvpActivity<SplashPresenter, SplashBinding>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, SplashContract.SplashViewApi {
    /**
     * Used for both the timer and the circular progress animation, in milliseconds, so the two end
     * together.
     */
    private static final long SPLASH_DURATION = 2000;

    private CountDownTimer countDownTimer;
    /**
     * Set by showGuidePages; once it is true, a later permission grant skips the countdown so the
     * timer cannot close the guide.
     */
    private boolean guideShown = false;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void showCheckDataToast() {

    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // ActivityUtils.init runs before the task-root check, so it happens even when this launch
        // is rejected; when this activity is not the task root, checkData returns false instead of
        // deferring to the base check.
        ActivityUtils.init(this);
        if (!isTaskRoot()) {
            return false;
        }
        return super.checkData(savedInstanceState);
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.skipBtn.setOnClickListener(this);
        // Maps each requested permission to the message string handed to the permission helper
        // along with it.
        Map<String, String> map = new HashMap<>();
        map.put(Manifest.permission.READ_EXTERNAL_STORAGE, "需要扩展卡权限");
        map.put(Manifest.permission.READ_PHONE_STATE, "需要电话权限");

        getPermissionHelper().requestPermissions(map, new PermissionListener() {
            @Override
            public void onGranted() {
                // If showGuidePages ran first, the countdown is skipped; loadSplashData runs in
                // both cases.
                if (!guideShown) {
                    startSplashCountdown();
                }
                presenter.loadSplashData();
            }

            @Override
            public void onDenied(String deniedPermission, String errorMsg) {
                // Any denied permission closes the splash screen without navigating onward.
                super.onDenied(deniedPermission, errorMsg);
                finish();
            }
        });
    }

    @Override
    protected boolean enableWindowBackground() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so onFinish cannot call goNext after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startSplashCountdown() {
        // The null check means repeated calls start only one timer; showGuidePages cancels the
        // timer without clearing the field, so after it no new timer is created here.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(SPLASH_DURATION, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // When SPLASH_DURATION (2000 ms) runs out, navigation proceeds the same way as
                    // a skip click.
                    goNext();
                }
            };
            countDownTimer.start();
            // The progress ring gets the same duration so its animation finishes when the timer
            // does.
            mBinding.circleProgress.setAnimTime(SPLASH_DURATION);
            mBinding.circleProgress.startCountDown(1);
        }
    }

    private void goNext() {
        // Clearing the timer first stops a skip click from being followed by a second goNext from
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Users without a session go to login and others go to main; either way this activity
        // finishes, so Back does not return to the splash.
        if (!UserSession.isLoggedIn()) {
            navigateToLogin();
        } else {
            navigateToMain();
        }
        finish();
    }

    public void navigateToMain() {
        MainActivity.start(this);
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
    }

    @Override
    public void showSplashImage(String url, boolean isFromCache) {
        try {
            // Caches with strategy ALL and uses the bundled splash picture as both placeholder and
            // error image; isFromCache is not read here, and the countdown view is shown even if
            // the load call throws.
            ImageLoader.with(this)
                    .diskCacheStrategy(CacheStrategy.ALL)
                    .placeholder(R.mipmap.pic_splash)
                    .error(R.mipmap.pic_splash)
                    .load(url)
                    .into(mBinding.splashImg);
        } catch (Exception e) {
        }
        mBinding.countdownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuidePages() {
        guideShown = true;
        // The timer is cancelled but left non-null, so a later goNext cancels it again without
        // effect and startSplashCountdown will not restart it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        mBinding.versionGuide.setVisibility(View.VISIBLE);
        // Holds drawable resource ids, one guide page per id.
        List<Integer> guideImages = new ArrayList<>();
        GuidePagerAdapter adapter = new GuidePagerAdapter(guideImages);
        mBinding.guideContent.setAdapter(adapter);
        mBinding.guideContent.addOnPageChangeListener(this);
        mBinding.guideIndicator.setViewPager(mBinding.guideContent);
        mBinding.guideEntryBtn.setOnClickListener(this);

        // Covers a pager that already sits on its last page when set up; with one page, index 0
        // equals 1 - 1, while with no pages the test is 0 == -1 and the button stays hidden.
        if (mBinding.guideContent.getCurrentItem() == adapter.getCount() - 1) {
            mBinding.guideEntryBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil2.debug("position:" + position + "positionOffset:" + positionOffset + "positionOffsetPixels:" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the entry button only on the last page: with 3 pages, position 2 gives 2 + 1 == 3
        // and shows it, while positions 0 and 1 hide it.
        if (mBinding != null) {
            if ((position + 1) == mBinding.guideContent.getAdapter().getCount()) {
                mBinding.guideEntryBtn.setVisibility(View.VISIBLE);
            } else {
                mBinding.guideEntryBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The skip and guide entry buttons both end the splash the same way; clicks from other
        // views are ignored.
        if (v == mBinding.skipBtn) {
            goNext();
        } else if (v == mBinding.guideEntryBtn) {
            goNext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result, whatever its codes, moves straight on to login or main.
        goNext();
    }

    /**
     * Pager adapter whose pages are ImageViews built on demand from drawable ids. Each view
     * doubles as its page key, which isViewFromObject checks by identity and destroyItem removes
     * from the container.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private List<Integer> images;

        GuidePagerAdapter(List<Integer> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SplashActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images.get(position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
