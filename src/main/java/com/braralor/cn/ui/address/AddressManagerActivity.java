/*
 * Lets the user add, edit, delete and mark a default address, keeping the adapter in step with
 * server replies and editor results. setViewData wires the list and loads it. Row child clicks go
 * either to the presenter (default, delete) or to the editor activity, and the presenter reports
 * back through updateDefault and removeAddress. Both the add button and row edits start the editor
 * with REQ_ADD, so onActivityResult merges whatever address comes back into the list locally
 * instead of reloading.
 */
package com.braralor.cn.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalletec.frame.util.ClickUtils;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.braralor.cn.R;
import com.braralor.cn.databinding.AddressManagerBinding;
import com.braralor.cn.ui.address.edit.AddressEditActivity;
import com.braralor.cn.widget.EmptyCustomView;
import com.braralor.cn.widget.LinearSpaceDecoration;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseMvpActivity<AddressManagerPresenter, AddressManagerBinding> implements AddressContract.ManagerViewContract {

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        context.startActivity(intent);
    }

    AddressManagerAdapter adapter;
    EmptyCustomView emptyView;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initView(View v) {
        setTitle("管理收货地址");
        // The click goes through StartEditCallback to startAddressEdit, which opens the editor
        // with no address.
        ClickUtils.setOnClick(mBinding.addAddressButton, StartEditCallback.create(this));

    }

    void startAddressEdit(Object o) {
        /* 点击添加地址按钮 */
        startActivityForResult(AddressEditActivity.createIntent(this.getActivityContext(), null), REQ_ADD);
    }

    /**
     * Shared request code for adding and editing; onActivityResult does not tell the two apart.
     */
    protected static final int REQ_ADD = 1;

    @Override
    protected void setViewData(Bundle savedInstanceState) {

        adapter = new AddressManagerAdapter();

        emptyView = new EmptyCustomView(this);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setErrorType(EmptyCustomView.TYPE_EMPTY);
        adapter.setEmptyView(emptyView);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBinding.recyclerView.addItemDecoration(new LinearSpaceDecoration(this, 7));
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The row position is passed along so the later presenter reply updates or removes
                // the same row.
                WwAddress item = AddressManagerActivity.this.adapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.default_check_cb:
                            presenter.setDefaultAddress(item.getId(), position);
                            break;
                        case R.id.edit_tv:
                            Intent edit = AddressEditActivity.createIntent(AddressManagerActivity.this.getActivityContext(), item);
                            startActivityForResult(edit, REQ_ADD);
                            break;
                        case R.id.delete_tv:
                            presenter.deleteAddress(item.getId(), position);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        presenter.loadAddresses();
    }


    @Override
    public void showAddresses(List<WwAddress> addresses) {
        adapter.setNewData(addresses);
    }

    @Override
    public void updateDefault(boolean success, int position) {

        if (success) {
            // Only one default may remain: every flag is cleared, the chosen row's flag is set,
            // and all rows are redrawn.
            for (WwAddress address : adapter.getData()) {
                address.setIsDefault(0);
            }
            adapter.getItem(position).setIsDefault(1);
            adapter.notifyDataSetChanged();
        } else {
            /* 恢复 checkbox 状态 */
            if (adapter.getItem(position).isDefault()) {
                // On failure the flag is written back unchanged and the row is redrawn, so the
                // checkbox the user toggled shows the stored state again.
                adapter.getItem(position).setIsDefault(1);
            } else {
                adapter.getItem(position).setIsDefault(0);
            }
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * Rebuilds the list with the returned address in place of the one with the same id, or at the
     * end if none matches. Example: rows A(1, default), B(2), C(3) and an edited default B(2) give
     * index 1 and clear A's flag, so newData is [A, C] and then [A, B, C]; a new id 4 gives [A, B,
     * C, D].
     */
    private void updateAddressList(WwAddress item) {
        if (item != null) {
            List<WwAddress> data = adapter.getData();
            List<WwAddress> newData = new ArrayList<>();

            int index = -1;
            for (WwAddress addr : data) {
                /* 将查找到的地址项合并 */
                if (item.getId() == addr.getId()) {
                    index = data.indexOf(addr);
                } else {
                    // When the returned address is the default, every other row's flag is cleared
                    // in place so only it stays marked.
                    if (item.isDefault()) {
                        addr.setIsDefault(0);
                        newData.add(addr);
                    } else {
                        newData.add(addr);
                    }
                }
            }
            /* 如果是老地址添加后作出调整 */
            if (index != -1) {
                // newData lacks the matched row, so inserting at its old index restores the
                // original order.
                newData.add(index, item);
            } else {
                /* 添加新的地址到列表 */
                newData.add(item);
            }
            adapter.setNewData(newData);
        }
    }

    @Override
    public void removeAddress(int position) {
        adapter.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REQ_ADD == requestCode && null != data) {
            // The editor's result is read under the key addressItem.
            WwAddress newAddress = (WwAddress) data.getSerializableExtra("addressItem");

            updateAddressList(newAddress);
        }
    }

}
