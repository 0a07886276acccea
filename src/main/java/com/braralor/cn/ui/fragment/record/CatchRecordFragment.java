/*
 * Shows a paged list of catch records for one doll id. The id comes from the arguments, and the
 * list uses CatchRecordAdapter with a load-more listener. Every load goes through the presenter,
 * which calls back showRecords, endLoadMore or finishLoadMore, and showErrorState. A DollPageEvent
 * from the event bus reloads the first page, and the list's drag state is posted out as events.
 */
package com.braralor.cn.ui.fragment.record;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prinonix.lib.sdk.bean.WwRoomCatchRecordItem;
import com.braralor.cn.widget.EmptyCustomView;
import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentRecordBinding;
import com.braralor.cn.util.event.DollPageEvent;
import com.braralor.cn.model.BooleanHolder;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
抓取记录界面
 **/

public class CatchRecordFragment extends BaseMvpFragment<CatchRecordPresenter, FragmentRecordBinding> implements CatchRecordContract.CatchRecordViewContract {

    private CatchRecordAdapter adapter;
    private int dollRid;

    public static CatchRecordFragment newInstance(int rid) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DOLL_RID, rid);
        final CatchRecordFragment fragment = new CatchRecordFragment();
        fragment.setArgumentsData(bundle);
        return fragment;
    }

    // 娃娃机id
    private static final String KEY_DOLL_RID = "doll_rid";

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Falls back to -1 when the arguments carry no id, and that value is still sent with each
        // request.
        dollRid = bundle.getInt(KEY_DOLL_RID, -1);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View v) {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_list_decoration));

        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setLayoutManager(manager);

        // Drag start and stop on the list are broadcast as BooleanHolder events.
        mBinding.recyclerView.setDragActionListener(CatchRecordDragListener.getInstance());

        adapter = new CatchRecordAdapter(new ArrayList<>());
        // Load-more starts when five items remain before the end, and stays off while the loaded
        // page does not fill the screen.
        adapter.setPreLoadNumber(5);
        adapter.disableLoadMoreIfNotFullPage(mBinding.recyclerView);
        adapter.setOnLoadMoreListener(CatchRecordLoadMoreListener.create(this), mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);

        // Registration here is paired with unregistration in onDestroy; without that pairing the
        // bus would keep delivering events to a destroyed fragment.
        registEventBus(this);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    /**
     * Static so the shared drag listener can call it without a fragment reference; the holder
     * carries true while the list is being dragged.
     */
    static void postStateEvent(boolean isDragging) {
        EventBusTop.getDefault().post(new BooleanHolder(isDragging));
    }


    final void requestRecords() {
        // Called by the load-more listener; it sends this fragment's id and whatever page number
        // the presenter reports.
        presenter.loadHistory(dollRid, presenter.getPageNumber());
    }

    /**
     * The doll page came to the front. ASYNC runs this off the main thread. It reloads page 1,
     * which replaces the list rather than appending.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(DollPageEvent event) {
        presenter.loadHistory(dollRid, 1);
    }

    @Override
    public void showRecords(List<WwRoomCatchRecordItem> records, boolean toRefresh) {
        // Page 1 replaces the list, and later pages append. For example, a first page of 10 and
        // then a second page of 10 gives 20 rows.
        if (toRefresh) {
            adapter.setNewData(records);
        } else {
            adapter.addData(records);
        }
    }

    @Override
    public void showErrorState() {
        // Runs after both successful and failed loads: an empty adapter shows the empty view, and
        // a non-empty one hides it.
        boolean hasNoItem = adapter.getData().isEmpty();
        mBinding.emptyView.setErrorType(hasNoItem ? EmptyCustomView.TYPE_EMPTY : EmptyCustomView.TYPE_HIDE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    public void finishLoadMore() {
        // After a failed load the footer is reset and loading stays enabled, so the next scroll to
        // the end requests again.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void endLoadMore() {
        // After a successful load the footer shows the end state and further load-more requests
        // stop.
        adapter.loadMoreEnd();
        adapter.setEnableLoadMore(false);
    }

}
