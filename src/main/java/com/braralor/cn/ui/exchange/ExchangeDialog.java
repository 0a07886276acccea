/*
 * Bottom-sheet fragment that lists deposited prizes and pending express orders, with a select-all
 * checkbox and an exchange button. It holds no selection state itself. It wires the presenter's
 * two adapters and the click listeners in initView, then starts the first load in setViewData.
 * After that, the presenter calls back into showSelection, showEmptyState and onExchangeSuccess to
 * update the UI. The adapters must exist before the load, because the presenter's load callback
 * writes into them.
 */
package com.braralor.cn.ui.exchange;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.dalletec.frame.util.ClickUtils;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ExchangeFragmentBinding;
import com.cymevio.base.mvp.BaseMvpFragment;
import com.cymevio.base.widget.dialog.CommonDialogHelper;

import java.util.Locale;

public class ExchangeDialog extends BaseMvpFragment<ExchangePresenter,ExchangeFragmentBinding> implements ExchangeContract.ExchangeView {

    /**
     * Becomes true after the first tap on the select-all box and stays true from then on.
     */
    private boolean toggled=false;

    public static void show(FragmentManager fragmentManager){
        CommonDialogHelper.showDialog(fragmentManager,ExchangeDialog.newInstance(), R.style.BottomViewWhiteWithDim, Gravity.BOTTOM);
    }

    public static ExchangeDialog newInstance(){
        return new ExchangeDialog();
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initView(View view) {
        mBinding.rv1.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mBinding.rv1.setAdapter(presenter.getPrizeAdapter());
        mBinding.rv1.setNestedScrollingEnabled(false);
        mBinding.rv1.setHasFixedSize(true);
        mBinding.rv2.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mBinding.rv2.setAdapter(presenter.getExpressAdapter());
        mBinding.rv2.setNestedScrollingEnabled(false);
        mBinding.rv2.setHasFixedSize(true);
        // The close button goes through ClickUtils with an Action1 rather than a plain
        // OnClickListener.
        ClickUtils.setOnClick(mBinding.colseBtn,DismissAction.of(this));
        mBinding.totalCb.setOnClickListener(ToggleSelectAllClickListener.of(this));
        mBinding.llExchangeCoin.setOnClickListener(ExchangeClickListener.of(this));
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // Passing true preselects every deposited prize on the first load, so the summary starts
        // with all of them counted.
        presenter.loadWawaList(true);
    }

    /**
     * Listener for the Dismiss clicked event.
     */
    final void dismiss(Object unused) {
        CommonDialogHelper.dismiss(this);
    }


    /**
     * The first load preselects every deposited prize; checking the box always selects everything.
     */
    final void toggleSelectAll(View view) {
        // checking selects everything, unchecking clears the selection
        if (mBinding.totalCb.isChecked()) {
            if (!toggled) {
                presenter.selectAll();
            } else {
                presenter.selectAll();
            }
        } else {
            presenter.deselectAll();
        }

        toggled = true;
    }


    final void exchange(View view) {
        presenter.exchange();
    }

    @Override
    public void showSelection(int coin, int count, boolean allSelected) {
        // The leading space is stripped again by trim when onExchangeSuccess parses this text back
        // into a number.
        mBinding.exchangeCoinTv.setText(" "+coin);
        // The "全选" label appears only when something is selected and all of it is selected; an
        // empty list shows "已选(0)" with the box unchecked.
        if (count > 0 && allSelected) {
            mBinding.totalCb.setText(String.format(Locale.CHINESE, " 全选"));
        } else {
            mBinding.totalCb.setText(String.format(Locale.CHINESE, " 已选(%d)", count));
        }
        mBinding.totalCb.setChecked(allSelected);
    }

    @Override
    public void showEmptyState(boolean empty) {
        mBinding.viewCustomEmpty.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
        if(empty){
            mBinding.viewCustomEmpty.emptyIv.setBackgroundResource(R.mipmap.pic_empty);
            mBinding.viewCustomEmpty.emptyIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onExchangeSuccess() {
        // Reads the coin total back from the label that showSelection last wrote. For example, "
        // 120" trims to "120", and the popup then shows "x120".
        int coin=Integer.parseInt(mBinding.exchangeCoinTv.getText().toString().trim());
        if(null!=presenter){
            presenter.showExchangeSuccess(coin);
        }
    }
}
