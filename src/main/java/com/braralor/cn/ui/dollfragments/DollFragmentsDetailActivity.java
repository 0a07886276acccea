/*
 * Shows one doll fragment passed in the launching intent, along with a horizontal strip of related
 * fragments, an expiry countdown and sharing buttons. setViewData gives the bean to the presenter,
 * requests details and draws the bean at once from intent data. The other view methods fill in
 * results: showDolls fills the strip, showDetail sets tips and starts the countdown through
 * showSelected, and showShareContent reveals the share buttons. Tapping a related item only
 * redraws the header with that bean. Sharing goes through ShareManager, whose listener asks the
 * presenter to redeem when a share starts and shows a toast for each outcome.
 */
package com.braralor.cn.ui.dollfragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalletec.frame.widget.toast.Toaster;
import com.share.ShareContent;
import com.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDollFragmentsDetailBinding;
import com.braralor.cn.models.doll.DollFragmentsBean;
import com.braralor.cn.util.ImageUrlUtils;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.List;

public class DollFragmentsDetailActivity extends BaseMvpActivity<DollDetailPresenterImpl, ActivityDollFragmentsDetailBinding>
        implements DollDetailContract.DollDetailView {
    /**
     * This key is written by start and read back with getSerializableExtra, so the bean travels as
     * a Serializable.
     */
    public static final String EXTRA_ITEM = "item";
    private DollDetailAdapter adapter;
    private DollFragmentsBean bean;
    private CountDownTimer countdownTimer;

    public static void start(Context context, DollFragmentsBean fragmentsBean) {
        Intent intent = new Intent(context, DollFragmentsDetailActivity.class);
        intent.putExtra(EXTRA_ITEM, fragmentsBean);
        context.startActivity(intent);
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_doll_fragments_detail;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        bean = (DollFragmentsBean) getIntent().getSerializableExtra(EXTRA_ITEM);
        // Without a bean the screen closes before the presenter or adapter is touched.
        if (bean == null) {
            finish();
            return;
        }
        // The bean is handed to the presenter before the detail request is made.
        presenter.selectDoll(bean);
        presenter.loadDetail();
        // The header is drawn from intent data right away, before any detail result arrives.
        showDoll(bean);
        adapter = new DollDetailAdapter(null);
        adapter.setOnItemClickListener(this::onRelatedItemClick);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);
    }

    final void onRelatedItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter field is used here, because the parameter of the same name shadows it;
        // position indexes that adapter's data list.
        DollFragmentsBean bean = (DollFragmentsBean) this.adapter.getData().get(position);
        showDoll(bean);
    }

    public void showDoll(DollFragmentsBean bean) {
        mBinding.setFragmentsBean(bean);
        String shard = bean.getShard();
        if (shard != null && shard.trim().length() > 0) {
            g.a.a.c_2.b(this)
                    .a(ImageUrlUtils.resolveResourceUrl(shard))
                    .a(g.a.a.a.h_2.FIT_CENTER)
                    .d(R.mipmap.img_doll_empty)
                    .a(mBinding.dollIv);
        } else {
            mBinding.dollIv.setImageResource(R.mipmap.img_doll_empty);
        }

        // Same scale as the grid: 25 percent per score point, with the label out of 4.
        mBinding.progressBar.getBuilder()
                .a(bean.getHasScore() * 25)
                .a(bean.getHasScore() + "/4")
                .a();
    }

    /**
     * This only builds the timer; the caller must call start. The overdue value in seconds is
     * converted to milliseconds, and each tick shows the remaining time truncated to seconds, so
     * 89999 ms shows as 89.
     */
    private void startCountdown(int overdue) {
        countdownTimer = new CountDownTimer(overdue * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                // Runs on the main thread, so the label can be set directly from the tick.
                mBinding.countdownTv.setText(DollFragmentsBean.getExpireStr((int) (l / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the label switches to the overdue text.
                mBinding.countdownTv.setText(R.string.doll_fragments_overdue);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the tick callbacks from touching the binding after the activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void showDolls(List<DollFragmentsBean> beans) {
        adapter.setNewData(beans);
    }

    @Override
    public void showSelected(int sec) {
        // The collect check uses the bean from the intent, not the one passed to showDetail. Items
        // that are not collected get an empty label and no timer.
        if (bean.isCollect()) {
            startCountdown(sec);
            countdownTimer.start();
        } else {
            mBinding.countdownTv.setText("");
        }
    }

    @Override
    public void showDetail(DollFragmentsBean bean) {
        String tips = bean.getTips();
        if (tips != null) {
            mBinding.tipsTv.setText(tips);
            mBinding.shareTipsTv.setText(tips);
        }
        // The detail's expire value, in seconds, seeds the countdown before the binding switches
        // to the detail bean.
        showSelected(bean.getExpire());
        mBinding.setFragmentsBean(bean);
    }

    @Override
    public void showShareContent(ShareContent shareContent) {
        // The tips text moves into the share area, since shareTipsTv was given the same tips in
        // showDetail.
        mBinding.shareLayout.setVisibility(View.VISIBLE);
        mBinding.tipsTv.setVisibility(View.GONE);
        mBinding.finalWechatIv.setOnClickListener(v -> shareToWeixin(shareContent, v));
        mBinding.finalWechatMomentIv.setOnClickListener(v -> shareToCircle(shareContent, v));
    }

    final void shareToWeixin(ShareContent shareContent, View view) {
        share(shareContent, SHARE_MEDIA.WEIXIN);
    }

    private void shareToCircle(ShareContent shareContent, View view) {
        share(shareContent, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void share(final ShareContent content, SHARE_MEDIA platform) {
        ShareManager.INSTANCE.share(this, content, platform, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA sharePlatform) {
                // Redemption is requested as soon as sharing starts, independently of the result,
                // error and cancel callbacks that follow.
                presenter.redeem(content.targetUrl);
                Log.i("xyz share", "onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA sharePlatform) {
                Log.i("xyz share", "shareSuccess");
                Toaster.showShortRes(getApplicationContext(), R.string.share_succeed);
            }

            @Override
            public void onError(SHARE_MEDIA sharePlatform, Throwable throwable) {
                Log.i("xyz share", "onError");
                Toaster.showShortRes(getApplicationContext(), R.string.share_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA sharePlatform) {
                Log.i("xyz share", "onCancel");
                Toaster.showShortRes(getApplicationContext(), R.string.share_canceled);
            }
        });
    }
}
