/*
 * Shows a two-column grid of exchangeable items, loaded page by page through the presenter, with
 * pull-to-refresh, load-more at the end of the list and a header that shows the user's fishball
 * balance. The presenter reports back through showFishBalls, showLoadMoreComplete, showLoadMoreEnd
 * and hideRefreshing. Page 1 replaces the adapter's data and later pages are appended. The header
 * balance is read from UserSession after each delivered page and again on every resume. Tapping an
 * item opens DollDetailActivity, and the menu opens a history page in BrowserActivity.
 */
package com.braralor.cn.ui.fishball;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.dalletec.frame.util.ClickUtils;
import com.dalletec.frame.util.DensityUtil;
import com.prinonix.lib.sdk.bean.WwMallWawaItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityFishBallBinding;
import com.braralor.cn.databinding.FishBallItemBinding;
import com.braralor.cn.databinding.FishBallTopViewBinding;
import com.braralor.cn.models.FishBallModel;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.fishball.detail.DollDetailActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.widget.GridSpaceDecoration;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class FishBallActivity extends BaseMvpActivity<FishBallPresenterImpl, ActivityFishBallBinding> implements
        SwipeRefreshLayout.OnRefreshListener, FishBallContract.View2 {

    private FishBallAdapter adapter;
    private FishBallTopViewBinding headerBinding;

    public static void start(Context from) {
        Intent intent = createIntent(from);
        from.startActivity(intent);
    }

    public static Intent createIntent(Context from) {
        return new Intent(from, FishBallActivity.class);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_fish_ball;
    }

    @Override
    protected void initView(View view) {
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner's end offset is the pixel height of bottom_bar_visible_height, measured from
        // the top of the layout (start offset 0).
        mBinding.swipeRefreshLayout.setProgressViewOffset(false,0,
                getResources().getDimensionPixelSize(R.dimen.bottom_bar_visible_height));

        // Cells are spaced 1dp apart both ways, converted to pixels for the screen density (for
        // example 3 px at density 3).
        mBinding.fishBallRv.addItemDecoration(new GridSpaceDecoration(DensityUtil.dp2px(1.0F),
                DensityUtil.dp2px(1.0F), false));
        // With no item animator, appended or replaced pages redraw without change animations.
        // Fixed size tells the RecyclerView that its own bounds do not depend on the adapter's
        // contents.
        mBinding.fishBallRv.setItemAnimator(null);
        mBinding.fishBallRv.setHasFixedSize(true);

        GridLayoutManager lm = new GridLayoutManager(this, 2);
        mBinding.fishBallRv.setLayoutManager(lm);
        // The adapter starts empty; its rows arrive only through showFishBalls.
        adapter = new FishBallAdapter(new ArrayList<FishBallModel>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WwMallWawaItem item = (WwMallWawaItem) FishBallActivity.this.adapter.getItem(position);
                // Null items and clicks that ClickUtils rejects are dropped before any screen is
                // opened.
                if (item == null || !ClickUtils.isClickable()) {
                    return;
                }
                DollDetailActivity.start(FishBallActivity.this, item);
            }
        });
        // Load-more asks for the presenter's current page counter, which the presenter advances
        // after each successful page. The first load of page 1 starts here, before setViewData
        // attaches the adapter.
        adapter.setOnLoadMoreListener(() -> presenter.loadData(presenter.getPage()), mBinding.fishBallRv);
        presenter.loadData(1);
        setTitle(getString(R.string.acticity_fish_ball));
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // This relies on initView having already created the adapter.
        mBinding.fishBallRv.setAdapter(adapter);
    }

    @Override
    public void showFishBalls(List<FishBallModel> list,boolean isRefresh) {
        // The presenter passes true only for page 1. That page replaces the list, so a
        // pull-to-refresh discards older pages; any other page is appended.
        if(isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        updateHeader();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void showLoadMoreEnd() {
        // The list is marked finished and load-more stays off until a later page 1 response
        // re-enables it through showLoadMoreComplete.
        adapter.loadMoreEnd();
        adapter.setEnableLoadMore(false);
    }

    /**
     * The header is inflated and attached to the adapter once, on the first call. Later calls only
     * rewrite the balance text, for example 120 becomes "120".
     */
    public void updateHeader() {
        if (headerBinding == null) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_fish_ball_top_view, null, false);
            adapter.setHeaderView(headerBinding.getRoot());
        }

        headerBinding.balanceTv.setText(UserSession.getRich().fishball + "");
    }

    @Override
    public void hideRefreshing() {
        mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh makes the presenter reset its page counter and reload page 1. The
        // spinner is cleared through hideRefreshing on success and on an error result.
        presenter.refresh(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A balance that changed while another screen was in front shows on return. Before the
        // first page arrives there is no header to update yet.
        if(headerBinding != null) {
            headerBinding.balanceTv.setText(UserSession.getRich().fishball + "");
        }
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_fish_ball;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The cost-record item opens the fishball history URL. Any other menu item goes to the
        // base class.
        if (item.getItemId() == R.id.fish_cost_record) {
            BrowserActivity.start(this, ApiConstants.WebUrls.fishballHistoryUrl);
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each FishBallModel to the item_fish_ball layout through FishBallViewHolder. convert
     * delegates to bindItem, so subclasses can change the binding in one place.
     */
    public static class FishBallAdapter extends BaseQuickAdapter<FishBallModel, FishBallAdapter.FishBallViewHolder> {

        public FishBallAdapter(@Nullable List<FishBallModel> data) {
            super(R.layout.item_fish_ball, data);
        }

        @Override
        protected void convert(FishBallViewHolder helper, FishBallModel item) {
            bindItem(helper,item);
        }

        protected void bindItem(FishBallViewHolder holder, FishBallModel item) {
            holder.bind(item);
        }

        class FishBallViewHolder extends BaseViewHolder {

            private FishBallItemBinding binding;

            public FishBallViewHolder(View view) {
                super(view);
                try {
                    binding = FishBallItemBinding.bind(view);
                } catch (Throwable e) {
                }
            }

            private void bind(FishBallModel model) {
                // A null model leaves the row's views untouched.
                if (model == null) return;

                // The hot badge is shown only when getHot is true and is otherwise removed from
                // the layout.
                binding.nameCoverHotIv.setVisibility(model.getHot() ? View.VISIBLE : View.GONE);
                binding.nameTv.setText(model.getName());
                g.a.a.c_2.b(FishBallAdapter.this.mContext).a(ImageUrlUtils.resolveResourceUrl(model.corner)).a(itemView.findViewById(R.id.cover_img));
                // The row shows the item's exchange price, for example 300 as "300".
                binding.integralTv.setText(model.getExchangeFishball() + "");

                g.a.a.c_2.b(FishBallAdapter.this.mContext)
                        .a(g.a.a.a.h_2.FIT_CENTER)
                        .a(model.getPic())
                        .d(R.mipmap.ic_wawa_cover_default)
                        .b(R.mipmap.ic_wawa_cover_default)
                        .a(itemView.findViewById(R.id.cover_img));
            }
        }
    }
}
