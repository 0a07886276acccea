/*
 * Shows the prizes passed in by createIntent, loads the user's default shipping address, and
 * submits a shipping order for them. Two or more items are ordered directly. A single item first
 * goes through a shipping-fee confirmation, then an order whose credential is handed to PayHelper.
 * The address field, set by showAddress and cleared by clearAddress, must be non-null before any
 * order is sent. After payment, onResume polls the express status through pollTask while
 * awaitingPayment is true. On success it posts refresh events and closes the screen.
 */
package com.braralor.cn.ui.prizes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberex.socket.control.HandlerUtils;
import com.dalletec.frame.util.DensityUtil;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.dalletec.frame.widget.dialog.ProgressBarDialog;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.bean.WwAddress;
import com.prinonix.lib.sdk.bean.prize.WwDepositItem;
import com.prinonix.lib.sdk.user.WwUserManager;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.R;
import com.braralor.cn.api.ExpressApi;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.databinding.ActivityOrderConfirmBinding;
import com.braralor.cn.models.PaymentInfo;
import com.braralor.cn.models.prizes.ExpressStatus;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.ui.address.AddressChooseActivity;
import com.braralor.cn.ui.address.edit.AddressEditActivity;
import com.braralor.cn.ui.dialog.CenterDialog;
import com.braralor.cn.ui.dialog.ConfirmDialogs;
import com.braralor.cn.ui.dialog.DialogClickListener;
import com.braralor.cn.ui.payment.PaymentDialog;
import com.braralor.cn.ui.payment.PaymentDialogListener;
import com.braralor.cn.ui.recharge.PayChannel;
import com.braralor.cn.util.DialogHelper;
import com.braralor.cn.util.PayHelper;
import com.braralor.cn.l.model.EventFlag;
import com.braralor.cn.l.model.PrizeUpdateEvent;
import com.cymevio.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单确认界面
 */
public class OrderConfirmActivity extends BaseActivity<ActivityOrderConfirmBinding> {
    /**
     * Extra key under which createIntent stores the prize list as JSON and initView reads it back.
     */
    private static String prizesKey = "OrderConfirmActivity:KEY_PRIZES";
    /**
     * Shared request code for both the address edit and address choose screens; onActivityResult
     * tells them apart by whether an address was already set.
     */
    private static int addressRequestCode = 1121;
    private ProgressBarDialog loadingDialog;
    /**
     * True once the shipping-fee payment path has started and false after it is cancelled.
     * createOrder only starts payment while it is true, and onResume only restarts polling while
     * it is true.
     */
    private boolean awaitingPayment;
    /**
     * Latest order returned by createOrder for the paid path; null while a request is in flight,
     * which makes queryDeliveryStatus skip the server call.
     */
    private Order order;
    private PayHelper paymentHelper;
    private PaymentDialog payDialog;
    /**
     * Number of status queries made in the current polling round; both pollTask and
     * queryDeliveryStatus read it to decide when to stop.
     */
    private int pollCount = 0;
    /**
     * Runs while pollCount is 0 to 3, so one round makes four queries, 3 seconds apart. Started
     * with a 1 second delay, they happen at 1, 4, 7 and 10 seconds; the fifth run finds pollCount
     * 4 and does not reschedule. Removing pending callbacks before reposting keeps only one
     * pending run.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (pollCount <= 3) {
                pollCount++;
                queryDeliveryStatus();
                HandlerUtils.removeCallbacks(pollTask);
                HandlerUtils.postDelayed(pollTask, 3000L);
            }
        }
    };

    /**
     * Forces every item's quantity to 1 on the caller's own objects before serializing, so each
     * row later shows "x1".
     */
    public static Intent createIntent(Context context, List<WwDepositItem> items) {
        for (WwDepositItem prize : items) {
            prize.setNum(1);
        }
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra(prizesKey, JsonUtil.toJson(items));
        return intent;
    }

    /**
     * Accepts any extras; a missing or empty prize list is handled in initView instead.
     */
    @Override
    protected boolean checkData(Bundle bundle) {
        return true;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void setViewData(Bundle bundle) {
        // Converts the configured express amount by dividing by 100, e.g. 1000 becomes 10.00 in
        // the tip text. The two decimals shown come from the %.2f format.
        BigDecimal bg = new BigDecimal(AppConfigCache.getInstance().getExpressAmount() / 100f);
        bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        mBinding.orderTips.setText(String.format("单个娃娃发货需支付%.2f元运费，两个娃娃起全国包邮。", bg.floatValue()));
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        paymentHelper = new PayHelper(this);

        final List<WwDepositItem> prizes;
        // A missing extra or an empty list leaves no rows and a count of 0. The same null list is
        // still passed to checkAndPay, which then refuses to ship.
        String json = getIntent().getStringExtra(prizesKey);
        if (json != null) {
            prizes = (List<WwDepositItem>) JsonUtil.fromJson(json, new TypeToken<List<WwDepositItem>>() {
            });
        } else {
            prizes = null;
        }
        if (prizes == null || prizes.isEmpty()) {
            mBinding.shipCount.setText(String.format(getString(R.string.ship_count), 0));
        } else {
            for (WwDepositItem prize : prizes) {
                View item = createItemView(mBinding.layoutContent, prize);
                mBinding.layoutContent.addView(item);
            }
            mBinding.shipCount.setText(String.format(getString(R.string.ship_count), prizes.size()));
        }
        mBinding.shipButton.setOnClickListener(view -> checkAndPay(prizes, view));
        // The default address is fetched asynchronously, so the ship button can be pressed before
        // it arrives; checkAndPay then sees a null address.
        WawaClient.getManager(WwUserManager.class).requestDefaultAddress(new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                WwAddress address = (WwAddress) result;
                handleAddress(address);
            }

            // A result whose address, city and name are all empty is treated as having no address
            // at all.
            public void handleAddress(WwAddress result) {
                if (TextUtils.isEmpty(result.getAddress()) && TextUtils.isEmpty(result.getCity()) && TextUtils.isEmpty(result.getName())) {
                    clearAddress();
                } else {
                    showAddress(result);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // Code 0 is ignored, code 100 shows the empty "add address" state, and any other
                // code shows a toast.
                super.onError(code, e);
                if (code != 0) {
                    if (code == 100) {
                        clearAddress();
                    } else {
                        Toaster.showShort(OrderConfirmActivity.this, "默认地址获取失败");
                    }
                }
            }
        });
        mBinding.address.setOnClickListener(view -> chooseAddress(view));
    }

    /**
     * Fewer than 2 items need the shipping-fee confirmation; 2 or more create the order with no
     * channel and amount 0, which handleOrderResult treats as immediate success.
     */
    private void checkAndPay(List<WwDepositItem> prizes, View v) {
        if (address == null) {
            Toaster.showShort(this, "请选择收货地址");
        } else if (prizes == null) {
            Toaster.showShort(this, "请选择收货地址");
        } else {
            if (prizes.size() < 2) {
                showShippingFeeDialog(prizes);
            } else {
                createOrder(prizes, null, 0);
            }
        }
    }

    private WwAddress address;

    /**
     * With no address yet, the user goes to the edit screen to create one; otherwise to the
     * chooser.
     */
    private void chooseAddress(View v) {
        if (address == null) {
            startActivityForResult(AddressEditActivity.createIntent(getActivityContext(), null), addressRequestCode);
        } else {
            startActivityForResult(AddressChooseActivity.createIntent(getActivityContext()), addressRequestCode);
        }
    }

    /**
     * Confirm charges the fee in coins through onCoinExchangeConfirm; cancel only closes the
     * dialog.
     */
    private void showCoinExchangeDialog(final Activity activity, final List<WwDepositItem> items) {
        final CenterDialog dialog = new CenterDialog(activity);
        dialog.setContentLayout(R.layout.dialog_coin_exchange);
        View contentView = dialog.getRootView();
        contentView.findViewById(R.id.ll_confirm).setOnClickListener(v -> onCoinExchangeConfirm(activity, dialog, items, v));
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    static void dismissDialog(CenterDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Requires at least 60 coins in the session; otherwise the dialog stays open and a toast is
     * shown.
     */
    final void onCoinExchangeConfirm(Activity activity, CenterDialog dialog, List<WwDepositItem> items, View v) {
        if (UserSession.getRich().coin >= 60) {
            dialog.dismiss();
            createOrder(items, null, 0);
        } else {
            Toaster.showShort(activity, "没有足够的金币支付邮费");
        }
    }

    /**
     * Confirming goes to payWithCoin with the rounded fee; cancelling clears awaitingPayment. The
     * subscription result is ignored through consumeVoid.
     */
    private void showShippingFeeDialog(final List<WwDepositItem> items) {
        BigDecimal bg = new BigDecimal(AppConfigCache.getInstance().getExpressAmount() / 100f)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        DialogHelper.showConfirm(this, "支付邮费", String.format("单个娃娃发货支付%.2f元运费", bg.doubleValue()), "立即支付", "取消",
                () -> payWithCoin(items, bg), () -> resetPaying()).subscribe(v -> consumeVoid(v));
    }

    /**
     * awaitingPayment must be set before createOrder, because the order callback only starts
     * payment when it is true.
     */
    void payWithCoin(List<WwDepositItem> items, BigDecimal bg) {
        awaitingPayment = true;
        createOrder(items, PayChannel.JiuQiu, bg.doubleValue());
    }

    final void resetPaying() {
        awaitingPayment = false;
    }

    static void consumeVoid(Void v) {

    }

    /**
     * The dialog cannot be dismissed by touch or back. Action 0 asks whether to abandon, 1 creates
     * an order with the selected channel, and 2 shows a blocking loader and starts polling after 1
     * second.
     */
    private void showPayDialog(final List<WwDepositItem> items) {
        PaymentInfo info = new PaymentInfo();
        BigDecimal bg = new BigDecimal(AppConfigCache.getInstance().getExpressAmount() / 100f);
        bg.setScale(2, BigDecimal.ROUND_HALF_UP);
        info.setValue(bg.floatValue());
        info.setTitle("支付邮费");
        info.setDesc(String.format("单个娃娃发货支付%.2f元运费", bg.doubleValue()));
        payDialog = new PaymentDialog(this, info);
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.setCancelable(false);
        payDialog.setListener2(new PaymentDialogListener() {
            @Override
            public void onPaymentAction(int action, Dialog self) {
                switch (action) {
                    case 0:
                        confirmAbandonPayment();
                        break;
                    case 1:
                        createOrder(items, payDialog.getSelectedChannel(), 0);
                        break;
                    case 2:
                        //显示加载中
                        loadingDialog = new ProgressBarDialog(OrderConfirmActivity.this);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        //轮询订单状态
                        pollCount = 0;
                        HandlerUtils.postDelayed(pollTask, 1000L);
                        break;
                }
            }
        });
        payDialog.show();
    }

    /**
     * Button index 0 also closes the payment dialog if it is still showing; any other button only
     * closes the confirmation.
     */
    private void confirmAbandonPayment() {
        ConfirmDialogs.showConfirmDialog(this, "确认放弃付款？", "支付邮费后，我们会立刻为你处理发货", "确认离开", "继续支付", new DialogClickListener() {
            @Override
            public void onClick(int i, Dialog dialog) {
                dialog.dismiss();
                if (i == 0 && payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * No query is made until an order id exists, but pollTask still counts the attempt.
     */
    private void queryDeliveryStatus() {
        if (order == null || TextUtils.isEmpty(order.orderId)) {
            return;
        }
        ExpressApi.getExpressStatus(order.orderId, new HttpCallback<ExpressStatus>() {
            @Override
            public void onSuccess(ExpressStatus result) {
                // Status 1 ends polling and completes the shipment. Any other status only reports
                // failure on the last query of the round (pollCount above 3), so earlier non-final
                // results wait for the next poll.
                if (result.status == 1) {
                    dismissLoading();
                    HandlerUtils.removeCallbacks(pollTask);
                    onDeliverySuccess();
                } else if (pollCount > 3) {
                    dismissLoading();
                    Toaster.showShort(getActivityContext(), "申请发货失败");
                }
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                // Request errors are likewise reported only on the last query of the round;
                // earlier failures are left to the next poll.
                if (!error.isSuccess() && pollCount > 3) {
                    dismissLoading();
                    Toaster.showIfEnabled(getActivityContext(), error);
                }
            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Notifies listeners through two EventBus events, then closes the screen.
     */
    private void onDeliverySuccess() {
        EventBus.getDefault().post(new EventFlag());
        EventBus.getDefault().post(new PrizeUpdateEvent(3));
        Toaster.showShort(getActivityContext(), "申请发货成功");
        finish();
    }

    /**
     * Clearing order first stops polling from querying the previous order while this request is
     * pending.
     */
    private void createOrder(final List<WwDepositItem> items, final PayChannel channel, final double amount) {
        order = null;

        //创建订单
        List<Integer> ids = new ArrayList<>();
        for (WwDepositItem one : items) {
            ids.add(one.getId());
        }
        WawaClient.getManager(WwUserManager.class).requestCreateOrder(ids, address, new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                Map map = (Map) result;
                handleOrderResult(map);
            }

            public void handleOrderResult(Map<String, String> result) {
                // A free multi-item order finishes at once. In every other case the result is used
                // only when awaitingPayment is set; orderId and credential are copied only if
                // present, and missing keys leave the Order fields at their defaults.
                if (channel == null && items.size() > 1) {
                    onDeliverySuccess();
                } else {
                    if (awaitingPayment) {
                        order = new Order();
                        if (result.containsKey("orderId"))
                            order.orderId = result.get("orderId");
                        if (result.containsKey("credential"))
                            order.credential = result.get("credential");
                        startPayment(order, amount);
                    }
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                // Any order error only shows a toast; awaitingPayment stays as it was.
                Toaster.showShort(OrderConfirmActivity.this, "发货失败");
            }
        });

    }

    /**
     * Skipped when PayHelper has not been created yet, which happens in initView.
     */
    private void startPayment(Order order, double amount) {
        if (paymentHelper != null)
            paymentHelper.pay(order, amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a non-OK result leave the current address unchanged.
        if (requestCode == addressRequestCode) {
            if (resultCode == RESULT_OK) {
                WwAddress addressItem;
                // The extra key depends on which screen was launched: the edit screen (address was
                // null) returns "addressItem", the chooser returns "address_item".
                if (address == null) {
                    addressItem = (WwAddress) data.getSerializableExtra("addressItem");
                } else {
                    addressItem = (WwAddress) data.getSerializableExtra("address_item");
                }
                if (addressItem != null) {
                    showAddress(addressItem);
                }
            }
        }
    }

    /**
     * Each return to the screen asks PayHelper for the pending payment result. While a fee payment
     * is awaited, it also restarts a fresh round of four status polls after 1 second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paymentHelper != null) {
            paymentHelper.queryPayResult();
        }
        if (awaitingPayment) {
            pollCount = 0;
            HandlerUtils.removeCallbacks(pollTask);
            HandlerUtils.postDelayed(pollTask, 1000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Removes any pending poll so no status query or dialog update runs after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        HandlerUtils.removeCallbacks(pollTask);
        super.onDestroy();
    }

    /**
     * Resets the field that checkAndPay and chooseAddress depend on. It hides the contact rows and
     * centers the placeholder title, and widens the address text to act as an "add address"
     * prompt.
     */
    private void clearAddress() {
        address = null;
        mBinding.nameTitle.setVisibility(View.GONE);
        mBinding.name.setVisibility(View.GONE);
        mBinding.number.setVisibility(View.GONE);
        mBinding.addressTitle.setText(" ");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.addressTitle.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.topMargin = 0;
        mBinding.address.setText("添加收货地址");
        lp = (RelativeLayout.LayoutParams) mBinding.address.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Stores the address that createOrder sends. The title is moved below the name row with an
     * 18dp top margin, and the address text is shrunk to wrap its content.
     */
    private void showAddress(WwAddress addressItem) {
        address = addressItem;
        mBinding.nameTitle.setVisibility(View.VISIBLE);
        mBinding.name.setVisibility(View.VISIBLE);
        mBinding.number.setVisibility(View.VISIBLE);
        mBinding.addressTitle.setText("收货地址：");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.addressTitle.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.name);
        lp.topMargin = DensityUtil.dp2px(18.0F);
        mBinding.name.setText(addressItem.getName());
        mBinding.number.setText(addressItem.getPhone());
        mBinding.address.setText(addressItem.getWholeAddress());
        lp = (RelativeLayout.LayoutParams) mBinding.address.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Inflated without attaching to the parent, so initView adds each row itself in list order.
     */
    private View createItemView(ViewGroup parent, WwDepositItem item) {
        View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_prize, parent, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView coin = (TextView) view.findViewById(R.id.coin);
        TextView x = (TextView) view.findViewById(R.id.x);
        title.setText(item.getName());
        coin.setText(item.getCoin() + "");
        x.setText("x" + item.getNum());

        Glide.with(img).load(item.getPic()).into(img);
        return view;
    }


}
