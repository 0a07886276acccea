/*
 * Shows the user's saved addresses as a list and returns the tapped one to the caller as an
 * activity result. setViewData builds the adapter, empty view and click handling. onResume asks
 * the presenter to load, and the presenter's callback arrives in showAddresses, which replaces the
 * adapter data. A menu action opens the address manager, and because loading runs on every resume,
 * the list is fetched again when the user comes back from it.
 */
package com.braralor.cn.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.prinonix.lib.sdk.bean.WwAddress;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityAddressChooseBinding;
import com.braralor.cn.databinding.AddressItemBinding;
import com.braralor.cn.widget.EmptyCustomView;
import com.cymevio.base.adapter.SimpleBindingListAdapter;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: choose address
 */
public class AddressChooseActivity extends BaseMvpActivity<AddressChoosePresenter, ActivityAddressChooseBinding> implements AddressContract.ChooseViewContract {

    /**
     * Callers read the outcome in onActivityResult with this requestCode; a chosen address arrives
     * with RESULT_OK under ADDRESS_ITEM.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(createIntent(context), requestCode);
    }

    public static Intent createIntent(Activity context) {
        return new Intent(context, AddressChooseActivity.class);
    }

    private SimpleBindingListAdapter<WwAddress, AddressItemBinding> adapter;
    private EmptyCustomView emptyView;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_address_choose;
    }

    @Override
    protected void initView(View v) {
        setTitle("选择收货地址");
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

        adapter = new SimpleBindingListAdapter<>(R.layout.item_address, new ArrayList<>());

        // Set as the adapter's empty view with the empty type, so a list with no entries shows
        // this view instead of rows.
        emptyView = new EmptyCustomView(this);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setErrorType(EmptyCustomView.TYPE_EMPTY);
        adapter.setEmptyView(emptyView);

        mBinding.layoutRecyclerview.recyclerView.setBackgroundResource(R.color.white);

        mBinding.layoutRecyclerview.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBinding.layoutRecyclerview.recyclerView.setAdapter(adapter);


        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_list_decoration));
        mBinding.layoutRecyclerview.recyclerView.addItemDecoration(decoration);

        mBinding.layoutRecyclerview.recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // The outer adapter field is named explicitly because the callback parameter
                // shadows it; the cast requires WwAddress to be Serializable.
                data.putExtra(ADDRESS_ITEM, (Serializable) AddressChooseActivity.this.adapter.getItem(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so changes made elsewhere show up when this
        // screen returns to the front.
        presenter.loadAddresses();

    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_address_manager;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_address_manager) {
            AddressManagerActivity.start(this);
            return true;
        }
        // Menu items other than the manager action fall through to the base class.
        return super.onMenuItemClick(item);
    }

    /**
     * Intent extra key under which the chosen address is returned to the caller.
     */
    public static final String ADDRESS_ITEM = "address_item";

    @Override
    public void showAddresses(List<WwAddress> addresses) {
        adapter.replaceData(addresses);
    }
}
