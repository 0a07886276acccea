/*
 * Hosts a two-page pager for one doll: a details page and a recent-catches page, labelled by a tab
 * strip. newInstance stores the two ids in the arguments, initData reads them back, and initView
 * builds the adapter, whose child pages are created from those ids at that moment, so initData
 * must run before initView. setViewData then links the tab strip to the pager. Page index 1 is the
 * catch-record page, which showCatchRecordTab selects.
 */
package com.braralor.cn.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentDollBinding;
import com.braralor.cn.ui.fragment.detail.DollDetailsFragment;
import com.braralor.cn.ui.fragment.record.CatchRecordFragment;
import com.cymevio.base.BaseFragment;

public class DollFragment extends BaseFragment<FragmentDollBinding> {

    private int dollUid;
    private int dollRid;
    private DollPagerAdapter pagerAdapter;

    public static DollFragment newInstance(int dollUid, int dollRid) {
        Bundle args = new Bundle();
        args.putInt("uid", dollUid);
        args.putInt("doll_rid", dollRid);
        DollFragment fragment = new DollFragment();
        fragment.setArgumentsData(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing key falls back to -1, and that value is passed on to the child page unchanged.
        dollUid = savedInstanceState.getInt("uid", -1);
        dollRid = savedInstanceState.getInt("doll_rid", -1);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_doll;
    }

    @Override
    protected void initView(View rootView) {
        // The child fragment manager keeps both pages owned by this fragment rather than by the
        // activity.
        pagerAdapter = new DollPagerAdapter(getChildFragmentManager());
        mBinding.viewPager.setAdapter(pagerAdapter);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.tabStrip.setupWithViewPager(mBinding.viewPager);
    }

    /**
     * mBinding is checked because this may be called before the layout has been bound.
     */
    public void setLoadingVisibility(int visibility) {
        if (mBinding != null) {
            mBinding.cardView.setVisibility(visibility);
        }
    }

    public void showCatchRecordTab() {
        // Index 1 matches the catch-record branch of DollPagerAdapter.getItem.
        mBinding.viewPager.setCurrentItem(1);
    }

    /**
     * Both pages are built once, as field initialisers when the adapter is constructed, and the
     * same instances are returned on every getItem call. The titles array order matches the
     * positions, so getCount is 2.
     */
    private class DollPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = new String[]{"娃娃详情", "最近抓中"};
        CatchRecordFragment catchRecordFragment = CatchRecordFragment.newInstance(dollRid);
        DollDetailsFragment dollDetailsFragment = DollDetailsFragment.newInstance(dollUid);

        public DollPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 1 yields the catch-record page; 0, and any other value, yields the
            // details page.
            if (position == 1) {
                return catchRecordFragment;
            }
            return dollDetailsFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
