/*
 * Binds each address row for the manager screen and decides which row controls report child clicks
 * back to the activity.
 */
package com.braralor.cn.ui.address;

import android.view.View;

import com.prinonix.lib.sdk.bean.WwAddress;
import com.braralor.cn.R;
import com.braralor.cn.databinding.AddressEditItemBinding;
import com.cymevio.base.adapter.BindingListAdapter;
import com.cymevio.base.adapter.BindingViewHolder;

import java.util.ArrayList;

public class AddressManagerAdapter extends BindingListAdapter<WwAddress, AddressManagerAdapter.AddressManagerViewHolder> {


    public AddressManagerAdapter() {
        super(R.layout.item_address_edit, new ArrayList<>());
    }

    public static class AddressManagerViewHolder extends BindingViewHolder {

        public AddressManagerViewHolder(View view) {
            super(view);
        }


        @Override
        public void bindViewData(Object data) {
            // Rows are always bound as WwAddress, so any other data type fails the cast.
            bindAddress((WwAddress) data);
        }

        /**
         * For the default row the checkbox is made unclickable and its id is never registered, so
         * setDefaultAddress can only be reached from non-default rows. Edit and delete are
         * registered for every row.
         */
        public void bindAddress(WwAddress item) {
            super.bindViewData(item);
            if (item.isDefault()) {
                /* 显示按钮为不可用 */
                ((AddressEditItemBinding) mBinding).defaultCheckCb.setClickable(false);
            } else {
                /* 设置可用按钮 */
                ((AddressEditItemBinding) mBinding).defaultCheckCb.setClickable(true);
                addOnClickListener(R.id.default_check_cb);
            }
            addOnClickListener(R.id.edit_tv);
            addOnClickListener(R.id.delete_tv);
        }
    }

}
