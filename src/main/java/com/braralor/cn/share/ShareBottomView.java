/*
 * A vertical LinearLayout that shows a grid of four share targets and an optional bottom row with
 * block and report actions. A show overload stores a ShareContentProvider, an optional
 * UMShareListener and an optional ShareStateListener, rebuilds the grid's layout manager and
 * refreshes the bottom row. Tapping a grid cell asks the provider for content for that
 * SHARE_MEDIA, passes it to ShareManager, forwards each callback to the stored listener and
 * removes this view from its parent. show must run before a cell is tapped, because share calls
 * dataProvider directly.
 */
package com.braralor.cn.share;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalletec.frame.util.ClickUtils;
import com.share.ShareContent;
import com.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ShareBottomBinding;
import com.cymevio.base.adapter.SimpleBindingListAdapter;
import com.cymevio.base.widget.helper.ViewAttachHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomView extends LinearLayout implements View.OnClickListener {

    ShareBottomBinding binding;
    /**
     * Replaced on every show call and may be null, in which case share callbacks are received but
     * not passed on.
     */
    private UMShareListener shareListener;

    /**
     * Non-null makes refreshState show bottomView; null hides it.
     */
    private ShareStateListener stateListener;

    /**
     * Only isChecked is read in this class; getSelected and setSelected are not called here.
     */
    public interface ShareStateListener {
        boolean isChecked();
        int getSelected();
        void setSelected(int checkId);
    }

    public ShareBottomView(Context context) {
        super(context);
        initViews(context);
    }

    public ShareBottomView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareBottomView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ViewAttachHelper attachHelper;
    private SimpleBindingListAdapter adapter;

    /**
     * Shared by all three constructors. The item list is fixed in the order WEIXIN_CIRCLE, WEIXIN,
     * SINA, QQ, and the click position indexes that same list, so the adapter must keep the items
     * in this order.
     */
    private void initViews(Context context) {
        binding = ShareBottomBinding.inflate(LayoutInflater.from(context), this, true);
        setOrientation(LinearLayout.VERTICAL);
        attachHelper = new ViewAttachHelper(this);
        binding.blockText.setOnClickListener(this);
        binding.reportText.setOnClickListener(this);

        List<ShareItem> items = new ArrayList<>();
        items.add(ShareItem.forPlatform(SHARE_MEDIA.WEIXIN_CIRCLE));
        items.add(ShareItem.forPlatform(SHARE_MEDIA.WEIXIN));
        items.add(ShareItem.forPlatform(SHARE_MEDIA.SINA));
        items.add(ShareItem.forPlatform(SHARE_MEDIA.QQ));

        // The adapter is attached to the RecyclerView only inside setHorizontal, so the grid stays
        // empty until a show overload runs.
        adapter = new SimpleBindingListAdapter<>(R.layout.item_share_view, items);

        binding.shareRecyclerView.setItemAnimator(null);
        binding.shareRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored whenever ClickUtils.isClickable() returns false.
                if (ClickUtils.isClickable()) {
                    share(items.get(position).platform);
                }
            }
        });
    }

    public void setDescribe(CharSequence describe) {
        if (binding != null) {
            binding.describeText.setText(describe);
        }
    }

    public View getView() {
        return this;
    }

    /**
     * Same as show(false, dataProvider): four columns, no listeners, bottom row hidden.
     */
    public void setViewData(ShareContentProvider dataProvider) {
        show(false, dataProvider, null, null);
    }

    public void show(boolean horizon, ShareContentProvider dataProvider) {
        show(horizon, dataProvider, null, null);
    }

    public void show(ShareContentProvider dataProvider, UMShareListener shareListener) {
        show(false, dataProvider, null, shareListener);
    }

    public void show(boolean horizon, ShareContentProvider dataProvider, UMShareListener shareListener) {
        show(horizon, dataProvider, null, shareListener);
    }

    public void show(ShareContentProvider dataProvider, ShareStateListener listener, UMShareListener shareListener) {
        show(false, dataProvider, listener, shareListener);
    }

    /**
     * Every other overload delegates here, passing false or null for what it omits. Each call
     * replaces all three stored references, so a later call without a listener clears one set
     * earlier.
     */
    public void show(boolean horizon, ShareContentProvider dataProvider, ShareStateListener optionListener, UMShareListener shareListener) {
        this.dataProvider = dataProvider;
        this.shareListener = shareListener;
        this.stateListener = optionListener;
        setHorizontal(horizon);
        refreshState();
    }

    private void setHorizontal(boolean horizon) {
        // With horizon true the four items sit in a five-column row with one empty cell; with
        // false they fill a four-column row exactly.
        int spanCount = horizon ? 5 : 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        binding.shareRecyclerView.setLayoutManager(gridLayoutManager);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void refreshState() {
        // stateListener is read when the posted runnable runs, not when refreshState is called, so
        // the latest show call decides the bottom row.
        attachHelper.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    binding.bottomView.setVisibility(VISIBLE);
                    binding.blockText.setText(isOptionChecked() ? "" : "");
                } else {
                    binding.bottomView.setVisibility(GONE);
                }
            }
        });
    }



    /**
     * Returns false when no stateListener is set.
     */
    private boolean isOptionChecked() {
        return stateListener != null ? stateListener.isChecked() : false;
    }

    @Override
    protected void onAttachedToWindow() {
        attachHelper.onAttachedToWindow();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        attachHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Neither button does anything until show has stored a provider; onBlock and onReport are
        // empty here, so a subclass must override them for the buttons to have an effect.
        if (dataProvider != null && ClickUtils.isClickable()) {
            switch (v.getId()) {
                case R.id.block_tv:
                    onBlock();
                    break;
                case R.id.report_tv:
                    onReport();
                    break;
            }
        }
    }

    public void onBlock() {
    }

    public void onReport() {

    }

    /**
     * Not called from this class; like onDismiss, it does nothing unless overridden.
     */
    public void onSelect(int checkedId) {
    }

    public void onDismiss() {

    }

    /**
     * The view must have a parent when this runs, since getParent() is cast and used directly;
     * onDismiss is not called.
     */
    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * getContext() must be an Activity, because it is cast for ShareManager.
     */
    private void share(SHARE_MEDIA shareType) {
        ShareContent shareContent = dataProvider.getContent(shareType);
        // Each callback checks shareListener at the time it fires, so a null listener or one
        // replaced by a later show is handled.
        ShareManager.INSTANCE.share((Activity) this.getContext(), shareContent, shareType, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onStart(share_media);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareListener != null) {
                    shareListener.onError(share_media, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onCancel(share_media);
                }
            }
        });
        // Runs right after the share request, without waiting for any callback.
        dismiss();
    }

    /**
     * Called once per tap with the tapped item's SHARE_MEDIA; its result goes straight to
     * ShareManager.
     */
    public interface ShareContentProvider {
        ShareContent getContent(SHARE_MEDIA shareType);
    }

    private ShareContentProvider dataProvider;
}
