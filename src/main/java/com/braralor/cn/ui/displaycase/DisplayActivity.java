/*
 * Shows a user's display case. The activity reads a DisplayTransBean from its intent, sets up a
 * list with a stats header, and asks DisplayPresenter for wardrobe pages by uid. The presenter
 * answers through showWardrobe, which refreshes the header counts, and through showItems, which
 * sets or appends Wardrobe3Model rows in WardrobeAdapter. Load-more callbacks come back through
 * loadNextPage, which stops paging once the presenter reports the last page. initView must run
 * before setViewData, because the first request uses the uid that initView checks.
 */
package com.braralor.cn.ui.displaycase;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.prinonix.lib.sdk.bean.display.WwWardrobe;
import com.prinonix.lib.sdk.bean.display.WwWardrobeItem;
import com.braralor.cn.models.display.LevelModel;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDisplayBinding;
import com.braralor.cn.databinding.ItemDisplayTopViewBinding;
import com.braralor.cn.models.doll.DisplayTransBean;
import com.braralor.cn.models.doll.Wardrobe3Model;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.fragment.detail.DollDetailsFragment;
import com.braralor.cn.widget.LoadMoreView;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己或他人的展示柜~
 */
public class DisplayActivity extends BaseMvpActivity<DisplayPresenter, ActivityDisplayBinding>
        implements DisplayContract.ViewContract {
    /**
     * Intent extra key: newIntent stores the bean under it and initView reads it back.
     */
    public static final String EXTRA_DISPLAY_TRANS_BEAN = "displayTransBean";

    /**
     * Builds the only intent shape initView accepts; a null bean, or a bean whose uid is 0 or
     * less, makes the activity finish at once.
     */
    public static Intent newIntent(Context context, DisplayTransBean transBean) {
        Intent intent = new Intent(context, DisplayActivity.class);
        intent.putExtra(EXTRA_DISPLAY_TRANS_BEAN, transBean);
        return intent;
    }

    private WardrobeAdapter adapter;
    private DisplayTransBean transBean;
    /**
     * Set in initView by comparing the bean's uid with the session uid; bindLevel uses it to
     * choose the other-user or own wording for the spoils text.
     */
    private boolean isOtherUser;
    /**
     * Header binding, inflated on the first bindLevel call and reused for every later stats
     * update.
     */
    private ItemDisplayTopViewBinding topViewBinding;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_display;
    }

    @Override
    protected void initView(View view) {
        // 读取传递过来的Bean
        transBean = (DisplayTransBean) getIntent().getSerializableExtra(EXTRA_DISPLAY_TRANS_BEAN);
        // Without a positive uid there is nothing to request, so the activity closes; the return
        // keeps the rest of setup away from the null or invalid bean.
        if (transBean == null || transBean.uid <= 0) {
            finish();
            return;
        }

        // 隐藏基类的Toolbar, 使用布局中的Toolbar
        if (getToolbar() != null) {
            // The base toolbar is hidden so that only the layout's toolbar, installed by
            // setupToolbar, is shown.
            getToolbar().setVisibility(View.GONE);
        }

        setupToolbar();

        // No item animations run when rows are set or appended.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(lm);
        adapter = new WardrobeAdapter(new ArrayList<>());
        // The adapter fires loadNextPage once the list is within 10 rows of its end, so the next
        // page is fetched before the user reaches the bottom.
        adapter.setPreLoadNumber(10);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this::loadNextPage, mBinding.recyclerView);
        adapter.setOnSlotClickListener((position, slot) -> {
            openDollDetails(position, slot);
        });

        // For example, uid 5 with a session uid of 5 gets the own-case title; any other uid shows
        // the other user's nickname in the title and refreshes the options menu.
        if (transBean.uid == UserSession.getUid()) {
            setTitle(getString(R.string.my_war_reward));
            isOtherUser = false;
        } else {
            isOtherUser = true;
            setTitle(getString(R.string.other_war_reward, transBean.nickname));
            invalidateOptionsMenu();
        }

        // The adapter is attached before the default header is bound, so bindLevel can add the
        // header to it.
        mBinding.recyclerView.setAdapter(adapter);

        //默认顶部数据
        bindLevel(new LevelModel());
    }

    /**
     * Called by the adapter's load-more listener. The presenter's page counter picks the page, and
     * once the last page is known, loadMoreEnd stops further callbacks.
     */
    final void loadNextPage() {
        if (!presenter.isLastPage()) {
            presenter.requestWardrobe(transBean.uid, presenter.getPage());
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * position is the row's index in the adapter data, and slot is 0 for left, 1 for centre and 2
     * for right; an empty row or slot does nothing.
     */
    private void openDollDetails(int position, int slot) {
        Wardrobe3Model model = (Wardrobe3Model) adapter.getItem(position);
        if (model == null) {
            return;
        }
        WwWardrobeItem wardrobeItem = model.get(slot);
        if (wardrobeItem == null) return;
        DollDetailsFragment.showAsDialog(getSupportFM(), wardrobeItem.getWawaId(), true);
    }


    private void setupToolbar() {
        setToolbar(mBinding.toolbar);
    }

    @Override
    protected int requestToolBarBackgroundRes() {
        return R.drawable.background_display_toolbar;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // The first request always asks for page 1; later pages come from loadNextPage.
        presenter.requestWardrobe(transBean.uid, 1);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return super.onMenuItemClick(item);
    }

    @Override
    public void showItems(List<WwWardrobeItem> items) {
        // An empty data list means this is the first page, so the list is replaced; otherwise rows
        // are appended and the pending load-more state is cleared. If the first page comes back
        // empty, the next result is again treated as the first page.
        if (adapter.getData().isEmpty()) {
            // 第一页
            adapter.setNewData(Wardrobe3Model.getWardrobe3ModelList(items));
        } else {
            adapter.addData(Wardrobe3Model.getWardrobe3ModelList(items));
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showWardrobe(WwWardrobe<WwWardrobeItem> wardrobe) {
        // A null or unavailable result leaves the default or previous header counts in place.
        if (wardrobe == null || !wardrobe.isAvailable()) {
            return;
        }
        bindLevel(wardrobe.getStats());
    }

    /**
     * Fills the header with per-level counts and the spoils text; initView calls it with an empty
     * LevelModel, and later calls pass server stats.
     */
    private void bindLevel(LevelModel level) {
        if (topViewBinding == null) {
            topViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_display_top_view, null, false);
            if (adapter != null) {
                adapter.setHeaderView(topViewBinding.getRoot());
            }

            // Scrolling to position 0 makes the new header visible after it is inserted at the
            // top.
            mBinding.recyclerView.scrollToPosition(0);  // 回到顶部
        }

        String dollNum;

        // A spoils count of 0 selects the empty wording; a count of 12 is formatted into the own
        // or other-user string as "12".
        if (isOtherUser) {
            dollNum = (level.getSpoils() == 0 ? getString(R.string.display_other_doll_num_empty) :
                    getString(R.string.display_other_doll_num, "" + level.getSpoils()));
        } else {
            dollNum = (level.getSpoils() == 0 ? getString(R.string.display_doll_num_empty) :
                    getString(R.string.display_doll_num, "" + level.getSpoils()));
        }

        topViewBinding.dollLevel1Tv.setText("" + level.getLevel1());
        topViewBinding.dollLevel2Tv.setText("" + level.getLevel2());
        topViewBinding.dollLevel3Tv.setText("" + level.getLevel3());
        topViewBinding.dollLevel4Tv.setText("" + level.getLevel4());
        topViewBinding.dollLevel5Tv.setText("" + level.getLevel5());
        topViewBinding.spoilsTv.setText(dollNum);

        // setLevel lets layout expressions read the same model, and executePendingBindings applies
        // them now rather than on the next frame.
        topViewBinding.setLevel(level);

        topViewBinding.executePendingBindings();
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, final MotionEvent event) {
            return findViewById(R.id.swipe_refresh).dispatchTouchEvent(event);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
