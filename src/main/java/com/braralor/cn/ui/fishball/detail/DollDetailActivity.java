/*
 * Shows one mall item passed in the launching Intent and lets the user exchange fishball for it.
 * The item arrives serialized under "user_info", and checkData refuses the launch without it. A
 * DollDetailsFragment shows the details for the item's id. A bottom-bar tap checks the balance and
 * opens a confirm dialog. Confirming sends the exchange through WwUserManager, and on success the
 * local balance drops by the price and the screen closes.
 */
package com.braralor.cn.ui.fishball.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.WwMallWawaItem;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityDollDetailBinding;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.fragment.detail.DollDetailsFragment;
import com.cymevio.base.BaseActivity;

public class DollDetailActivity extends BaseActivity<ActivityDollDetailBinding> {
    private WwMallWawaItem item;
    private DollDetailsFragment fragment;

    public static void start(Context from, WwMallWawaItem item) {
        Intent intent = createIntent(from, item);
        from.startActivity(intent);
    }

    public static Intent createIntent(Context from, WwMallWawaItem item) {
        Intent intent = new Intent(from, DollDetailActivity.class);
        // checkData reads the item back with getSerializableExtra under this same key.
        intent.putExtra("user_info", item);
        return intent;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        item = (WwMallWawaItem) getIntent().getSerializableExtra("user_info");
        // Returning false tells the base class that the required item is missing.
        return item != null;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_doll_detail;
    }

    @Override
    protected void initView(View view) {
        mBinding.llBottom.setOnClickListener(ExchangeClickListener.create(this));
        mBinding.btnExchange.setText(item.getExchangeFishball() + "");

        setTitle(getString(R.string.activity_doll_detail));
    }

    void checkBalanceAndExchange(View v) {
        // Only a price strictly above the balance is refused. A price of 300 with a balance of 300
        // still opens the confirm dialog.
        if (item.getExchangeFishball() > UserSession.getFishball()) {
            Toaster.showShort(getActivityContext(), "");
        } else {
            showConfirmDialog(item);
        }
    }

    private void showConfirmDialog(WwMallWawaItem item) {
        CenterDialog deleteDialog = new CenterDialog(this);
        deleteDialog.setContentLayout(R.layout.dialog_center_confirm);
        View dialogView = deleteDialog.getRootView();
        // With no dialog root view or no item, the method returns without wiring the buttons or
        // showing the dialog.
        if (dialogView == null || item == null) return;

        ((TextView)dialogView.findViewById(R.id.content_tv)).setText(String.format(getString(R.string.doll_exchange_code), item.getExchangeFishball()) + "\n" + item.getName());
        dialogView.findViewById(R.id.cancel_tv).setOnClickListener(CancelClickListener.create(deleteDialog));
        dialogView.findViewById(R.id.confirm_tv).setOnClickListener(ConfirmClickListener.create(this, deleteDialog));
        deleteDialog.show();
    }

    static void dismissDialog(CenterDialog deleteDialog, View v) {
        deleteDialog.dismiss();
    }

    void onConfirmExchange(CenterDialog deleteDialog, View v) {
        // The dialog closes before the request, so it is gone whatever the outcome.
        deleteDialog.dismiss();
        requestExchange();
    }

    private void requestExchange() {
        WawaClient.getManager(WwUserManager.class).requestMallExchange(item.getId(), new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleExchangeSuccess((WwEmptyResponse) o);
            }

            void handleExchangeSuccess(WwEmptyResponse response) {
                Toaster.showShort(DollDetailActivity.this, "");
                if (DollDetailActivity.this.item != null) {
                    // The balance is reduced locally without being fetched again, for example 500
                    // - 300 = 200. finish then returns to the previous screen.
                    UserSession.setFishball(UserSession.getFishball() - item.getExchangeFishball());
                }

                finish();
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // After the callback's base handling, a short toast is shown.
                super.onError(errorCode, e);
                Toaster.showShort(getActivityContext(), "");
            }
        });
    }

    private void showFragment(int id) {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already registered under the tag, such as one restored after recreation, is
        // reused and only reloads the id. Otherwise a new one is created with the fade-edge flag
        // false and placed in frame_layout.
        fragment = (DollDetailsFragment) fm.findFragmentByTag("dollDetailsFragment");
        if (fragment == null) {
            fragment = DollDetailsFragment.newInstanceWithFadeEdge(id, false);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame_layout, fragment, "dollDetailsFragment");
            ft.commit();
        } else {
            fragment.loadDetail(id);
        }
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // item is set by checkData before this runs.
        showFragment(item.getId());
    }
}
