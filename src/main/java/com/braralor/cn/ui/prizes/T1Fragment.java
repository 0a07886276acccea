package com.braralor.cn.ui.prizes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.databinding.FragmentMpT1Binding;
import com.braralor.cn.l.model.EventFlag;
import com.braralor.cn.l.model.PrizeUpdateEvent;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.fragment.detail.DollDetailsFragment;
import com.bumptech.glide.Glide;
import com.cymevio.base.BaseFragment;
import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwEmptyResponse;
import com.prinonix.lib.sdk.bean.prize.WwDepositItem;
import com.prinonix.lib.sdk.bean.prize.WwUserWawaModel;
import com.prinonix.lib.sdk.user.WwUserManager;

import com.cymevio.base.event.EventBusTop;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * First prize tab: deposited dolls (list type 1, deposit), each with a check box. The bottom
 * bar selects all, exchanges the selected dolls for coins (after a confirm dialog) or sends them
 * to the order screen to ship. Its layout has only a root frame, so the list and the bar are built here.
 */
public class T1Fragment extends BaseFragment<FragmentMpT1Binding> {
    static final int LIST_TYPE = 1;

    private final List<RowAction> actions = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private CheckBox selectAll;
    private TextView summary;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_mp_t1;
    }

    @Override
    protected void initView(View view) {
        FrameLayout root = (FrameLayout) view;
        int barHeight = DensityUtil.dp2px(56.0F);

        RecyclerView list = new RecyclerView(view.getContext());
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.bottomMargin = barHeight;
        root.addView(list, listParams);

        LinearLayout bar = new LinearLayout(view.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        selectAll = new CheckBox(view.getContext());
        selectAll.setText("全选");
        selectAll.setOnCheckedChangeListener(T1CheckedChangeListener.create(this));
        bar.addView(selectAll);
        summary = new TextView(view.getContext());
        bar.addView(summary, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button exchange = new Button(view.getContext());
        exchange.setText("兑换金币");
        exchange.setOnClickListener(T1SecondaryClickListener.create(this));
        bar.addView(exchange);
        Button ship = new Button(view.getContext());
        ship.setText("申请发货");
        ship.setOnClickListener(T1PrimaryClickListener.create(this));
        bar.addView(ship);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        if (!EventBusTop.getDefault().isRegistered(this)) {
            EventBusTop.getDefault().register(this);
        }
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        load();
    }

    @Override
    public void onDestroy() {
        EventBusTop.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A shipment was requested: the shipped dolls left the deposit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFlag flag) {
        load();
    }

    void load() {
        WawaClient.getManager(WwUserManager.class).requestMyWawaList(LIST_TYPE, new DataCallback<WwUserWawaModel>() {
            @Override
            public void onSuccess(WwUserWawaModel result) {
                if (isDestroyed()) {
                    return;
                }
                actions.clear();
                if (result.getDepositList() != null) {
                    for (WwDepositItem item : result.getDepositList()) {
                        actions.add(new RowAction(item));
                    }
                }
                adapter.notifyDataSetChanged();
                setSelectAll(false);
                updateSummary();
                EventBusTop.getDefault().post(new PrizeUpdateEvent(0, result.getDepositCount()));
            }
        });
    }

    private List<WwDepositItem> selectedItems() {
        List<WwDepositItem> selected = new ArrayList<>();
        for (RowAction action : actions) {
            if (action.checked) {
                selected.add(action.item);
            }
        }
        return selected;
    }

    private void updateSummary() {
        List<WwDepositItem> selected = selectedItems();
        int coin = 0;
        for (WwDepositItem item : selected) {
            coin += item.getCoin();
        }
        summary.setText("已选" + selected.size() + "个，可兑换" + coin + "金币");
    }

    /**
     * The select-all box: checking selects every doll, unchecking clears the selection.
     */
    void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        for (RowAction action : actions) {
            action.checked = isChecked;
        }
        adapter.notifyDataSetChanged();
        updateSummary();
    }

    /**
     * Shows whether every doll is selected; only a tap on the box itself changes the rows.
     */
    private void setSelectAll(boolean all) {
        selectAll.setOnCheckedChangeListener(null);
        selectAll.setChecked(all);
        selectAll.setOnCheckedChangeListener(T1CheckedChangeListener.create(this));
    }

    /**
     * Ship the selected dolls through the order screen.
     */
    void onPrimaryClick(View v) {
        List<WwDepositItem> selected = selectedItems();
        if (selected.isEmpty()) {
            Toaster.showShort(v.getContext(), "请选择要发货的娃娃");
            return;
        }
        startActivity(OrderConfirmActivity.createIntent(v.getContext(), selected));
    }

    /**
     * Exchange the selected dolls for coins, after a confirm dialog.
     */
    void onSecondaryClick(View v) {
        List<WwDepositItem> selected = selectedItems();
        if (selected.isEmpty()) {
            Toaster.showShort(v.getContext(), "请选择要兑换的娃娃");
            return;
        }
        int coin = 0;
        for (WwDepositItem item : selected) {
            coin += item.getCoin();
        }
        CenterDialog dialog = new CenterDialog(getActivity());
        dialog.setContentLayout(R.layout.dialog_center_confirm);
        View root = dialog.getRootView();
        ((TextView) root.findViewById(R.id.content_tv)).setText("确定将" + selected.size() + "个娃娃兑换成" + coin + "金币？");
        root.findViewById(R.id.cancel_tv).setOnClickListener(T1DismissListener.create(dialog));
        root.findViewById(R.id.confirm_tv).setOnClickListener(T1ConfirmDialogListener.create(this, dialog));
        dialog.show();
    }

    static void dismissDialog(CenterDialog dialog, View v) {
        dialog.dismiss();
    }

    void onConfirmDialog(CenterDialog dialog, final View v) {
        dialog.dismiss();
        List<String> ids = new ArrayList<>();
        for (WwDepositItem item : selectedItems()) {
            ids.add(String.valueOf(item.getId()));
        }
        WawaClient.getManager(WwUserManager.class).requestExchangeWawa(ids, new ArrayList<String>(), new DataCallback<WwEmptyResponse>() {
            @Override
            public void onSuccess(WwEmptyResponse result) {
                Toaster.showShort(v.getContext(), "兑换成功");
                load();
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                Toaster.showShort(v.getContext(), e != null && e.getMessage() != null ? e.getMessage() : "兑换失败");
            }
        });
    }

    /**
     * One deposited doll and whether it is selected.
     */
    class RowAction {
        final WwDepositItem item;
        boolean checked;

        RowAction(WwDepositItem item) {
            this.item = item;
        }

        /**
         * The picture: the doll's details.
         */
        void onRowClick(View v) {
            DollDetailsFragment.showAsDialog(getFragmentManager(), item.getWid(), true);
        }

        /**
         * The ship button of one row: ships this doll alone.
         */
        void onAction(View v) {
            List<WwDepositItem> one = new ArrayList<>();
            one.add(item);
            startActivity(OrderConfirmActivity.createIntent(v.getContext(), one));
        }
    }

    /**
     * A row: check box, the item_prize views, and a ship button.
     */
    class ToggleRow extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView picView;
        final TextView nameView;
        final TextView coinView;
        final TextView numView;
        final Button shipButton;

        ToggleRow(LinearLayout row, View itemView) {
            super(row);
            check = new CheckBox(row.getContext());
            row.addView(check);
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            shipButton = new Button(row.getContext());
            shipButton.setText("发货");
            row.addView(shipButton);
            picView = itemView.findViewById(R.id.img);
            nameView = itemView.findViewById(R.id.title);
            coinView = itemView.findViewById(R.id.coin);
            numView = itemView.findViewById(R.id.x);
        }

        void bind(RowAction action) {
            check.setOnCheckedChangeListener(null);
            check.setChecked(action.checked);
            check.setOnCheckedChangeListener(ToggleCheckedListener.create(this, action));
            itemView.setOnClickListener(ToggleClickListener.create(this, action));
            picView.setOnClickListener(RowActionTapListener.create(action));
            shipButton.setOnClickListener(RowActionClickListener.create(action));
            nameView.setText(action.item.getName());
            coinView.setText("" + action.item.getCoin());
            // num 0 is one doll, as the room's exchange counts it
            numView.setText("x" + Math.max(1, action.item.getNum()));
            Glide.with(picView).load(action.item.getPic()).into(picView);
        }

        void onItemToggled(RowAction action, CompoundButton buttonView, boolean isChecked) {
            action.checked = isChecked;
            boolean all = true;
            for (RowAction one : actions) {
                all &= one.checked;
            }
            setSelectAll(all);
            updateSummary();
        }

        void onItemClicked(RowAction action, View v) {
            check.toggle();
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<ToggleRow> {
        @Override
        public ToggleRow onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prize, row, false);
            return new ToggleRow(row, itemView);
        }

        @Override
        public void onBindViewHolder(ToggleRow holder, int position) {
            holder.bind(actions.get(position));
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }
    }
}
