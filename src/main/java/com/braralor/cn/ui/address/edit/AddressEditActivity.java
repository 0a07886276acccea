/*
 * Edits one shipping address, new or existing, while the presenter holds both the original and a
 * working copy. A caller passes the address as JSON in the intent, and the form is filled from the
 * original. The area picker writes province, city and district straight into the working copy, and
 * validateInput copies the typed fields in only when the save menu item is pressed. Saving goes
 * through the presenter, whose callback hands an address back to onAddressSaved, which returns it
 * as the activity result. Back navigation asks for confirmation whenever the working copy differs
 * from the original.
 */
package com.braralor.cn.ui.address.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.dalletec.frame.feedback.DialogHelper;
import com.dalletec.frame.util.StreamUtil;
import com.dalletec.frame.util.CheckUtils;
import com.dalletec.frame.util.ClickUtils;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.google.gson.reflect.TypeToken;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityAddressEditBinding;
import com.braralor.cn.widget.picker.AddressPicker;
import com.cymevio.base.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddressEditActivity extends BaseMvpActivity<AddressEditPresenter, ActivityAddressEditBinding> implements AddressEditContract.View2 {

    public static final int REQUEST_CODE = 1;
    /**
     * Extra key under which onAddressSaved places the saved address in the result intent; a caller
     * that launched for a result reads it back from there.
     */
    public static final String ADDRESS_ITEM_KEY = "addressItem";

    DialogHelper dialogHelper = null;

    /**
     * The address travels as a JSON string under "address", the same key
     * AddressEditPresenter.initData parses.
     */
    public static Intent createIntent(Context context, WwAddress address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("address", JsonUtil.toJson(address));
        return intent;
    }

    /**
     * Starts without a request code, so the result set in onAddressSaved is not delivered to the
     * caller; createIntent with startActivityForResult is the way to receive the saved address.
     */
    public static void start(Context context, WwAddress address) {
        context.startActivity(createIntent(context, address));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView(View view) {
        String title;
        // The title depends on whether the presenter parsed an address from the intent, so the
        // presenter must already hold that data when the view is built.
        if (presenter.isNewAddress()) {
            title = "添加新地址";
        } else {
            title = "修改收货地址";
        }
        setTitle(title);

        // Tapping the area field opens the province/city/district picker; setAddressClickable can
        // turn this off.
        ClickUtils.setOnClick(mBinding.areaTv, new Action1() {
            @Override
            public void call(Object o) {
                showCityPicker();
            }
        });
    }

    @Override
    protected void setViewData(Bundle arg0) {
        dialogHelper = new DialogHelper(this);

        // For an existing address the form starts from the original values; for a new one it stays
        // empty.
        if (presenter.getOriginalAddress() != null) {
            fillForm(presenter.getOriginalAddress());
            // Places the cursor after the prefilled name so typing appends instead of inserting at
            // the start.
            if (!TextUtils.isEmpty(mBinding.nameEt.getEditableText())) {
                mBinding.nameEt.setSelection(mBinding.nameEt.getEditableText().length());
            }
        }
    }

    /**
     * The area line shows getSelectableAddress while the detail line shows getAddress.
     */
    private void fillForm(WwAddress address) {
        mBinding.nameEt.setText(address.getName());
        mBinding.phoneEt.setText(address.getPhone());
        mBinding.areaTv.setText(address.getSelectableAddress());
        mBinding.detailAddressEt.setText(address.getAddress());
        mBinding.defaultCheck.setChecked(address.isDefault());
    }

    /**
     * Reads and parses the raw city JSON resource every time the picker opens, then lets the user
     * pick province, city and district.
     */
    private void showCityPicker() {
        ArrayList<AddressPicker.Province> list = new ArrayList<AddressPicker.Province>();
        list.addAll(JsonUtil.fromJson(StreamUtil.readString(getResources().openRawResource(R.raw.city)), new TypeToken<List<AddressPicker.Province>>() {
        }));

        AddressPicker picker = new AddressPicker(this, list);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String district) {
                // A pick without province or city leaves both the working copy and the area text
                // unchanged; otherwise the three parts are stored and shown joined without
                // separators, e.g. parts A, B and C display as ABC.
                if (province != null && city != null) {
                    presenter.getEditingAddress().setProvince(province);
                    presenter.getEditingAddress().setCity(city);
                    presenter.getEditingAddress().setDistrict(district);
                    mBinding.areaTv.setText(province + city + district);
                }
            }
        });
        picker.show();
    }

    @Override
    public void setAddressClickable(boolean enable) {
        mBinding.areaTv.setClickable(enable);
    }

    /**
     * Returns the address to the caller under ADDRESS_ITEM_KEY with RESULT_OK and closes; this is
     * the only place a result is set.
     */
    @Override
    public void onAddressSaved(WwAddress address) {
        Intent intent = new Intent();
        intent.putExtra(ADDRESS_ITEM_KEY, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_address_edit;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Validation runs first because it writes the form into the working copy; hasChanges then
        // compares that copy with the original, so an unchanged existing address closes without a
        // request. A failed validation still consumes the click and keeps the screen open.
        if (item.getItemId() == R.id.action_address_save) {
            if (validateInput()) {
                if (presenter.hasChanges()) {
                    presenter.save();
                } else {
                    finish();
                    return true;
                }
            }
            return true;
        }

        return super.onMenuItemClick(item);
    }

    /**
     * Checks the fields in form order (name present, phone present, phone format, area chosen,
     * detail present) and stops at the first failure with a single dialog, returning false. Only
     * when every check passes are name, phone, detail and the default flag copied into the working
     * copy; province, city and district are already there from the picker.
     */
    private boolean validateInput() {
        String name = mBinding.nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            dialogHelper.showDialogWithPositive(null, "请输入收货人", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogHelper.dismissDialog();
                }
            });
            return false;
        }
        String phone = mBinding.phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            dialogHelper.showDialogWithPositive(null, "请输入手机号码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogHelper.dismissDialog();
                }
            });
            return false;
        }
        if (!CheckUtils.isPhoneNumber(phone)) {
            dialogHelper.showDialogWithPositive(null, "请输入正确手机号码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogHelper.dismissDialog();
                }
            });
            return false;
        }
        if (TextUtils.isEmpty(mBinding.areaTv.getText().toString())) {
            dialogHelper.showDialogWithPositive(null, "请选择所在地区", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogHelper.dismissDialog();
                }
            });
            return false;
        }
        String detail = mBinding.detailAddressEt.getText().toString();
        if (TextUtils.isEmpty(detail)) {
            dialogHelper.showDialogWithPositive(null, "请输入详细地址", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogHelper.dismissDialog();
                }
            });
            return false;
        }

        presenter.getEditingAddress().setName(name);
        presenter.getEditingAddress().setPhone(phone);
        presenter.getEditingAddress().setAddress(detail);
        // The checkbox is stored as 1 for default and 0 otherwise.
        presenter.getEditingAddress().setIsDefault(mBinding.defaultCheck.isChecked() ? 1 : 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Typed text reaches the working copy only through validateInput, so edits count here only
        // after an area pick or a save attempt. With changes, the user must confirm before
        // leaving, and cancelling keeps the screen open.
        if (presenter.hasChanges()) {
            new AlertDialog.Builder(this).setTitle("修改了信息还未保存，确认现在返回吗？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
