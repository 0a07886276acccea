package com.braralor.cn.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.api.GameApi;
import com.braralor.cn.databinding.ActivityGameDetailBinding;
import com.braralor.cn.models.game.GameComplainBean;
import com.braralor.cn.models.game.GameHistoryBean;
import com.braralor.cn.share.ShareContentBuilder;
import com.braralor.cn.ui.web.BrowserActivity;
import com.bumptech.glide.Glide;
import com.cydezo.http.HttpCallback;
import com.cymevio.base.BaseActivity;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwComplainReason;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * One past game: doll, order id, time, result and coins; its replay; a complaint about it (a
 * reason from the server's list); and sharing it to WeChat.
 */
public class GameDetailActivity extends BaseActivity<ActivityGameDetailBinding> {
    private static final String KEY_GAME = "game";
    private static final int SHARE_TYPE_GAME = 1;

    private GameHistoryBean game;

    public static void start(Context context, GameHistoryBean game) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(KEY_GAME, JsonUtil.toJson(game));
        context.startActivity(intent);
    }

    @Override
    protected boolean checkData(Bundle bundle) {
        game = JsonUtil.fromJson(getIntent().getStringExtra(KEY_GAME), GameHistoryBean.class);
        return game != null;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBinding.gameVideoPlayBtn.setOnClickListener(v -> playReplay());
        mBinding.complainBtn.setOnClickListener(v -> complain());
        mBinding.shareBtn.setOnClickListener(v -> share());
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.gameIdTv.setText(game.getOrderId());
        mBinding.timeTv.setText(game.getDateline());
        mBinding.stateTv.setText(GameHistoryActivity.stateText(game));
        mBinding.coinCountTv.setText(String.valueOf(game.getCoin()));
        if (game.getWawa() != null) {
            mBinding.dollNameTv.setText(game.getWawa().getName());
            Glide.with(mBinding.dollIv).load(game.getWawa().getPicUrl()).into(mBinding.dollIv);
            Glide.with(mBinding.gameVideoFaceIv).load(game.getWawa().getPicUrl()).into(mBinding.gameVideoFaceIv);
        }
        boolean hasVideo = game.getVideo() != null && !TextUtils.isEmpty(game.getVideo().getUrl());
        mBinding.gameVideoPlayBtn.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        showComplainState();
    }

    private void playReplay() {
        BrowserActivity.start(this, game.getVideo().getUrl());
    }

    /**
     * A game complained about already shows the complaint's state instead of the button.
     */
    private void showComplainState() {
        GameApi.getComplain(game.getOrderId(), new HttpCallback<GameComplainBean>() {
            @Override
            public void onSuccess(GameComplainBean complain) {
                if (complain != null && !TextUtils.isEmpty(complain.reason)) {
                    mBinding.complainBtn.setEnabled(false);
                    mBinding.complainBtn.setText(TextUtils.isEmpty(complain.suggestion) ? "申诉处理中" : complain.suggestion);
                }
            }
        });
    }

    private void complain() {
        WawaClient.getManager(WwUserManager.class).requestComplainReasonList(new DataCallback<List<WwComplainReason>>() {
            @Override
            public void onSuccess(List<WwComplainReason> reasons) {
                if (reasons == null || reasons.isEmpty() || isFinishing()) {
                    return;
                }
                String[] labels = new String[reasons.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = reasons.get(i).getReason();
                }
                new AlertDialog.Builder(GameDetailActivity.this)
                        .setTitle("申诉原因")
                        .setItems(labels, (dialog, which) -> submitComplain(reasons.get(which)))
                        .show();
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                Toaster.showShort(GameDetailActivity.this, "获取申诉原因失败");
            }
        });
    }

    private void submitComplain(WwComplainReason reason) {
        WawaClient.getManager(WwUserManager.class).requestComplainGame(game.getOrderId(), reason.getId(), reason.getReason(),
                new DataCallback<WwEmptyResponse>() {
                    @Override
                    public void onSuccess(WwEmptyResponse result) {
                        Toaster.showShort(GameDetailActivity.this, "申诉已提交");
                        showComplainState();
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        super.onError(code, e);
                        Toaster.showShort(GameDetailActivity.this, e != null && e.getMessage() != null ? e.getMessage() : "申诉失败");
                    }
                });
    }

    private void share() {
        ShareManager.INSTANCE.share(this,
                ShareContentBuilder.buildGameShare(ShareContentBuilder.ShareChannelNames.WEIXIN, SHARE_TYPE_GAME, game),
                SHARE_MEDIA.WEIXIN, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        Toaster.showShort(GameDetailActivity.this, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        Toaster.showShort(GameDetailActivity.this, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                });
    }
}
