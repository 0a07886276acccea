/*
 * Shows three prize tabs in a view pager, each tab title carrying a count. initView builds the
 * adapter, binds the tab layout to the pager, starts all counts at zero and registers for
 * EventBus. onEvent runs on the main thread and either changes one count or jumps to the second
 * page, then asks the adapter to refresh. onDestroy unregisters.
 */
package com.braralor.cn.ui.prizes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityMyPrizesBinding;
import com.braralor.cn.l.model.PrizeUpdateEvent;
import com.cymevio.base.BaseActivity;
import com.cymevio.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPrizesActivity extends BaseActivity<ActivityMyPrizesBinding> {

    /**
     * Null until initView runs, which onEvent checks before touching it.
     */
    private PrizesPagerAdapter pagerAdapter;

    @Override
    protected boolean checkData(Bundle bundle) {
        return true;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_my_prizes;
    }

    @Override
    protected int requestToolBarBackgroundRes() {
        return R.color.color_fafbfb;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        pagerAdapter = new PrizesPagerAdapter(getSupportFM());
        // A limit of 5 is more than the three pages, so once laid out all tab fragments stay alive
        // instead of being rebuilt on swipe.
        mBinding.viewPager.setOffscreenPageLimit(5);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Tabs take their text from getPageTitle, and the tab layout rebuilds them whenever the
        // adapter reports a data change.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // Every title starts with a count of 0 until an update event arrives.
        pagerAdapter.setCounts(0, 0, 0);

        // Registration comes after the adapter is set, and onDestroy removes it.
        registerEventBus(this);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    // Types 0-2 update the count of the matching tab, type 3 switches to the second tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrizeUpdateEvent event) {
        if (pagerAdapter != null) {
            if (event.type == 0) {
                pagerAdapter.setTab1Count(event.tab1Count);
            }
            if (event.type == 1) {
                pagerAdapter.setTab2Count(event.tab2Count);
            }
            if (event.type == 2) {
                pagerAdapter.setTab3Count(event.tab3Count);
            }
            if (event.type == 3 && mBinding.viewPager != null) {
                // Position 1 is the second of the three pages.
                mBinding.viewPager.setCurrentItem(1);
            }
            // Called for every event type, including 3 and unknown types, so the titles are always
            // rebuilt from the current counts.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registration made in initView.
        unregisterEventBus(this);
    }

    private class PrizesPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Each count is the format argument of its tab's title string.
         */
        private int tab1Count, tab2Count, tab3Count;

        void setCounts(int one, int two, int three) {
            tab1Count = one;
            tab2Count = two;
            tab3Count = three;
        }

        void setTab1Count(int num) {
            this.tab1Count = num;
        }

        int getTab2Count() {
            return tab2Count;
        }

        void setTab2Count(int num) {
            this.tab2Count = num;
        }

        void setTab3Count(int num) {
            this.tab3Count = num;
        }

        PrizesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result;
            switch (position) {
                case 0:
                    // The count is the single argument to the resource pattern, so a count of 4
                    // appears wherever that pattern places it.
                    result = String.format(getString(R.string.prizes_tab_1), tab1Count);
                    break;
                case 1:
                    result = String.format(getString(R.string.prizes_tab_2), tab2Count);
                    break;
                case 2:
                    result = String.format(getString(R.string.prizes_tab_3), tab3Count);
                    break;
                default:
                    // Positions beyond 2 fall back to the superclass title.
                    result = super.getPageTitle(position);
                    break;
            }
            return result;
        }

        @Override
        public Fragment getItem(int position) {
            // Any other position returns null, so the cases here must match the page count of 3
            // returned by getCount.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new T1Fragment();
                    break;
                case 1:
                    fragment = new T2Fragment();
                    break;
                case 2:
                    fragment = new T3Fragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
