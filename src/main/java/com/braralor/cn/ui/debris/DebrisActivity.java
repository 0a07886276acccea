/*
 * Runs a screen with four flippable slots, a chances counter, a close button and a doll button,
 * driven by DebrisPresenterImpl. start puts a DebrisDialogEntity into the intent, and the
 * presenter reads it. initView then shows the chance count, inflates the slots and binds their
 * clicks. Each slot click goes through flipSlot, which takes the presenter's head item, shows it
 * on the slot and moves the round on. The presenter calls back to update the counter, rebuild the
 * slots between rounds and fade in the close button when chances run out.
 */
package com.braralor.cn.ui.debris;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDebrisBinding;
import com.braralor.cn.databinding.DebrisItemsBinding;
import com.braralor.cn.ui.debris.DebrisContract.DebrisContractView;
import com.braralor.cn.l.model.SignalEvent;
import com.braralor.cn.models.debris.DebrisDialogEntity;
import com.braralor.cn.models.debris.DebrisItem;
import com.braralor.cn.ui.dollfragments.DollFragmentsActivity;
import com.braralor.cn.widget.DebrisView;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.mvp.BaseMvpActivity;

public class DebrisActivity extends BaseMvpActivity<DebrisPresenterImpl, ActivityDebrisBinding> implements DebrisContractView {
    /**
     * Despite its name, this key carries the whole DebrisDialogEntity, which
     * DebrisPresenterImpl.initData reads back.
     */
    public static final String EXTRA_CHANCE_NUM = ":chance_num";

    public static void start(@NonNull Context context, DebrisDialogEntity entity) {
        context.startActivity(createIntent(context, entity));
    }

    private static Intent createIntent(@NonNull Context context, DebrisDialogEntity entity) {
        Intent intent = new Intent(context, DebrisActivity.class);
        intent.putExtra(EXTRA_CHANCE_NUM, entity);
        return intent;
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

    @Override
    protected boolean enableWindowBackground() {
        return false;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_debris;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBinding.debrisCountView.setDebrisText(presenter.getChanceNum());
        addItemsView();
        // Clicks are bound after addItemsView because bindSlotClicks does nothing while
        // itemsBinding is null.
        bindSlotClicks();
        mBinding.closeButton.setOnClickListener(v -> onCloseClick(v));
        mBinding.dollButton.setOnClickListener(v -> onDollClick(v));
    }

    void onCloseClick(View view) {
        finish();
        // Both this path and onBackPressed post a SignalEvent, so listeners hear of the screen
        // closing either way.
        EventBusTop.getDefault().post(new SignalEvent());
    }

    void onDollClick(View view) {
        DollFragmentsActivity.start(getActivityContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusTop.getDefault().post(new SignalEvent());
    }

    private DebrisItemsBinding itemsBinding;

    private void addItemsView() {
        // The slots are inflated with no parent and added by hand, so reloadItems can clear the
        // container and add a new set.
        itemsBinding = DebrisItemsBinding.inflate(LayoutInflater.from(this), null, false);
        mBinding.itemsContainer.addView(itemsBinding.getRoot());
    }

    private void bindSlotClicks() {
        if (itemsBinding != null) {
            itemsBinding.firstSlot.setOnClickFlip(view -> onFirstSlotClick(view));
            itemsBinding.secondSlot.setOnClickFlip(view -> onSecondSlotClick(view));
            itemsBinding.thirdSlot.setOnClickFlip(view -> onThirdSlotClick(view));
            itemsBinding.fourthSlot.setOnClickFlip(view -> onFourthSlotClick(view));
        }
    }

    void onFirstSlotClick(View view) {
        flipSlot(itemsBinding.firstSlot);
    }

    void onSecondSlotClick(View view) {
        flipSlot(itemsBinding.secondSlot);
    }

    void onThirdSlotClick(View view) {
        flipSlot(itemsBinding.thirdSlot);
    }

    private void onFourthSlotClick(View view) {
        flipSlot(itemsBinding.fourthSlot);
    }

    // Set while a flip is being handled so that a second click is ignored
    boolean flipping = false;

    private void flipSlot(DebrisView slot) {
        if (flipping) return;
        flipping = true;
        if (presenter.isReady()) {
            DebrisItem item = presenter.peekFirstItem();
            // With no items left, the flag is cleared so that later clicks are not blocked.
            if (item == null) {
                flipping = false;
                return;
            }

            // The item is shown on the slot before it flips, then requested from the server.
            // advanceCounter runs before removeItem, and the removal makes the next peek return
            // the following item.
            slot.setDebrisItem(item);
            presenter.exchangeDebris(item.getId());
            presenter.advanceCounter();
            presenter.removeItem(item);
            slot.flip();
            flipping = false;
        }
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
    }

    private void fadeInButton() {
        mBinding.closeButton.setVisibility(View.VISIBLE);
        mBinding.closeButton.animate().alpha(1.0f)
                .setDuration(200)
                .start();
    }

    @Override
    public void showRewardButton() {
        fadeInButton();
        // Once the close button is faded in, the doll button is hidden.
        mBinding.dollButton.setVisibility(View.GONE);
    }

    @Override
    public void reloadItems() {
        // The slot views are replaced with a newly inflated set and their clicks are bound again,
        // so the next round starts on new slots.
        mBinding.itemsContainer.removeAllViews();
        addItemsView();
        bindSlotClicks();
    }

    @Override
    public void setChanceText(int num) {
        mBinding.debrisCountView.setDebrisText(num);
    }
}
