/*
 * Fragment that shows a single vertically scrolling list backed by a PrizeAdapter created in
 * initView; callers fill the list through getAdapter.
 */
package com.braralor.cn.ui.prizes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.RecyclerViewLayoutBinding;
import com.cymevio.base.BaseFragment;

public class PrizesTabFragment extends BaseFragment<RecyclerViewLayoutBinding> {
    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;

    private PrizeAdapter adapter;

    @Override
    protected int requestLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * Returns null until initView has run.
     */
    public PrizeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns TAB_FIRST for every instance of this class.
     */
    public int getTabIndex() {
        return TAB_FIRST;
    }

    @Override
    protected void initView(View v) {
        adapter = new PrizeAdapter();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }


}
