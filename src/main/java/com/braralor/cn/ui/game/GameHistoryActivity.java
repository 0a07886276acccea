package com.braralor.cn.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.api.GameApi;
import com.braralor.cn.databinding.ActivityGameHistoryBinding;
import com.braralor.cn.databinding.GameRecordItemBinding;
import com.braralor.cn.models.game.GameHistoryBean;
import com.braralor.cn.widget.EmptyCustomView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.BaseActivity;
import com.cymevio.base.bean.ListData;

import java.util.ArrayList;

/**
 * My game record: a paged list of past games (doll, time, result, coins); a row opens the game.
 */
public class GameHistoryActivity extends BaseActivity<ActivityGameHistoryBinding> {
    private HistoryAdapter adapter;
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameHistoryActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_game_history;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter = new HistoryAdapter();
        mBinding.layoutRecyclerview.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.layoutRecyclerview.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(page + 1), mBinding.layoutRecyclerview.recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> GameDetailActivity.start(this, adapter.getItem(position)));
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        load(1);
    }

    private void load(final int requested) {
        GameApi.getGameHistory(requested, new HttpCallback<ListData<GameHistoryBean>>() {
            @Override
            public void onSuccess(ListData<GameHistoryBean> data) {
                page = requested;
                if (requested == 1) {
                    adapter.setNewData(data.list == null ? new ArrayList<>() : data.list);
                } else if (data.list != null) {
                    adapter.addData(data.list);
                }
                if (data.list == null || data.list.isEmpty() || adapter.getData().size() >= data.getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                mBinding.layoutRecyclerview.emptyView.setErrorType(adapter.getData().isEmpty()
                        ? EmptyCustomView.TYPE_EMPTY : EmptyCustomView.TYPE_HIDE);
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    adapter.loadMoreComplete();
                    if (adapter.getData().isEmpty()) {
                        mBinding.layoutRecyclerview.emptyView.setErrorType(EmptyCustomView.TYPE_LOAD_FAILED);
                    }
                }
            }
        });
    }

    static String stateText(GameHistoryBean bean) {
        return bean.getStatus() == 1 ? "抓取成功" : "抓取失败";
    }

    private static class HistoryAdapter extends BaseQuickAdapter<GameHistoryBean, BaseViewHolder> {
        HistoryAdapter() {
            super(R.layout.item_game_record, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, GameHistoryBean item) {
            GameRecordItemBinding binding = GameRecordItemBinding.bind(helper.itemView);
            binding.setGameHistory(item);
            binding.executePendingBindings();
            binding.stateTv.setText(stateText(item));
            binding.coinCountTv.setText(String.valueOf(item.getCoin()));
            if (item.getWawa() != null) {
                Glide.with(binding.dollIv).load(item.getWawa().getPicUrl()).into(binding.dollIv);
            }
        }
    }
}
