package com.braralor.cn.ui.recharge;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.cn.api.RechargeApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.databinding.FragmentRechargeContentBinding;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.models.rich.RechargeBannerBean;
import com.braralor.cn.models.rich.RechargeProductItem;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.event.EventBusTop;
import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge content shared by RechargeActivity and RechargeDialog: balance, banner, the coin
 * packages and the WeChat / Alipay choice. Tapping a package creates an order with the chosen
 * channel and hands it to PayDialogHelper; a paid result reloads the balance and the packages.
 */
public class RechargeContent {
    private final FragmentActivity activity;
    private final FragmentRechargeContentBinding binding;
    private final ProductAdapter adapter = new ProductAdapter();
    private PayChannel channel = PayChannel.WeiXin;

    public RechargeContent(FragmentActivity activity, FragmentRechargeContentBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.productList.setLayoutManager(new LinearLayoutManager(activity));
        binding.productList.setAdapter(adapter);
        binding.wechatPayment.setOnClickListener(v -> selectChannel(PayChannel.WeiXin));
        binding.alipayPayment.setOnClickListener(v -> selectChannel(PayChannel.AliPay));
        selectChannel(PayChannel.WeiXin);
    }

    public void load() {
        showBalance();
        List<RechargeProductItem> cached = RechargeManager.getInstance().getProducts();
        if (cached != null) {
            adapter.setItems(cached);
        }
        RechargeManager.getInstance().load(new HttpCallback<ListData<RechargeProductItem>>() {
            @Override
            public void onSuccess(ListData<RechargeProductItem> data) {
                adapter.setItems(data.list);
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    Toaster.showShort(activity, error.getMessage());
                }
            }
        });
        RechargeApi.getRechargeBanner(new HttpCallback<RechargeBannerBean>() {
            @Override
            public void onSuccess(RechargeBannerBean banner) {
                showBanner(banner);
            }
        });
    }

    private void showBanner(RechargeBannerBean banner) {
        if (banner == null || TextUtils.isEmpty(banner.image)) {
            binding.banner.setVisibility(View.GONE);
            return;
        }
        binding.banner.setVisibility(View.VISIBLE);
        Glide.with(binding.banner).load(banner.image).into(binding.banner);
        binding.banner.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(banner.url)) {
                BrowserActivity.start(activity, banner.url);
            }
        });
    }

    private void showBalance() {
        binding.balance.setText(String.valueOf(UserSession.getCoin()));
        binding.coupons.setText(String.valueOf(UserSession.getCoupon()));
    }

    private void selectChannel(PayChannel selected) {
        channel = selected;
        binding.wechatPayment.setSelected(selected == PayChannel.WeiXin);
        binding.alipayPayment.setSelected(selected == PayChannel.AliPay);
    }

    private void buy(RechargeProductItem product) {
        final PayChannel payChannel = channel;
        RechargeApi.createOrder(payChannel, product.getPid(), product.getCoin(), new HttpCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                PayDialogHelper.start(activity, payChannel, order, result -> ThreadUtils.runOnMainThread(() -> onPayResult(result)));
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    Toaster.showShort(activity, error.getMessage());
                }
            }
        });
    }

    private void onPayResult(int result) {
        if (result == PayDialogHelper.RESULT_SUCCESS) {
            Toaster.showShort(activity, "充值成功");
            UserApi.getRichInfo(new HttpCallback<Rich>() {
                @Override
                public void onSuccess(Rich rich) {
                    UserSession.saveRich(rich);
                    EventBusTop.getDefault().post(new Marker());
                    showBalance();
                }
            });
            // A paid package may change the list (a novice offer is sold once), so it is fetched
            // again past the cache.
            RechargeManager.getInstance().clear(new HttpCallback<ListData<RechargeProductItem>>() {
                @Override
                public void onSuccess(ListData<RechargeProductItem> data) {
                    adapter.setItems(data.list);
                }
            });
        } else if (result == PayDialogHelper.RESULT_CANCELLED) {
            Toaster.showShort(activity, "支付已取消");
        } else {
            Toaster.showShort(activity, "支付失败");
        }
    }

    private class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<RechargeProductItem> items = new ArrayList<>();

        void setItems(List<RechargeProductItem> data) {
            items = data == null ? new ArrayList<>() : data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(48.0F)));
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(DensityUtil.dp2px(16.0F), 0, DensityUtil.dp2px(16.0F), 0);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RechargeProductItem item = items.get(position);
            String label = item.getCoin() + "金币    ￥" + String.format("%.2f", item.getPrice());
            if (!TextUtils.isEmpty(item.getDesc())) {
                label += "    " + item.getDesc();
            }
            ((TextView) holder.itemView).setText(label);
            holder.itemView.setOnClickListener(v -> buy(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
