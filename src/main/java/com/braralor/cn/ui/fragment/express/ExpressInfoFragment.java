/*
 * Bottom dialog fragment that shows shipping tracking for one prize order. show or newInstance
 * puts the order into the arguments, and setViewData asks the presenter for tracking data, which
 * comes back through showExpress. showExpress fills the header texts and gives the item list to
 * the inner adapter, whose view holder draws each row as a timeline node. A phone number in the
 * carrier field, or in an item text, becomes a tappable span that opens the dialer.
 */
package com.braralor.cn.ui.fragment.express;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.prinonix.lib.sdk.bean.WwExpress;
import com.prinonix.lib.sdk.bean.WwExpressItem;
import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ExpressDetailItemBinding;
import com.braralor.cn.databinding.FragmentExpressInfoBinding;
import com.cymevio.base.mvp.BaseMvpFragment;
import com.cymevio.base.widget.dialog.CommonDialogHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//物流信息
public class ExpressInfoFragment extends BaseMvpFragment<ExpressInfoPresenter, FragmentExpressInfoBinding> implements ExpressContract.ExpressViewContract {

    /**
     * Builds the fragment with newInstance, shows it at the bottom of the screen through the given
     * manager, and returns it to the caller.
     */
    public static ExpressInfoFragment show(FragmentManager manager, WwExpressOrder order) {
        ExpressInfoFragment fragment = newInstance(order);
        CommonDialogHelper.showFragmentStateLoss(manager, fragment, R.style.BottomViewWhiteWithDim, Gravity.BOTTOM);
        return fragment;
    }

    public static ExpressInfoFragment newInstance(WwExpressOrder order) {
        Bundle bundle = new Bundle();

        // The whole order object is stored as a Serializable under the presenter's key, and the
        // presenter reads it back in initData, which reports failure when it finds no order.
        bundle.putSerializable(ExpressInfoPresenter.EXTRA_ORDER_ID, order);

        ExpressInfoFragment fragment = new ExpressInfoFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_express_info;
    }

    private ExpressDetailAdapter detailAdapter;

    @Override
    protected void initView(View v) {
        // Nested scrolling is off and the list's size is declared fixed, so adapter changes do not
        // resize the RecyclerView itself.
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before showExpress runs, since that method hands the tracking
        // items to it.
        detailAdapter = new ExpressDetailAdapter();
        mBinding.recyclerView.setAdapter(detailAdapter);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // Starts the tracking request; the result is delivered to showExpress.
        presenter.requestExpress();
        mBinding.includeExpressTop.titleText.setText(R.string.express_title);
        // The back button closes the dialog through DismissClickListener, and the right button is
        // hidden.
        mBinding.includeExpressTop.backButton.setOnClickListener((DismissClickListener.create(this)));
        mBinding.includeExpressTop.rightButton.setVisibility(View.GONE);
    }

    /**
     * The view argument is ignored; the dialog is closed through the shared dialog helper.
     */
    void dismiss(View v) {
        CommonDialogHelper.dismiss(this);
    }

    @Override
    public void showExpress(WwExpress express) {
        // the presenter reports a failed request with null
        if (express == null) {
            return;
        }
        mBinding.includeFragmentToolbar.companyText.setText(express.getCompany());
        mBinding.includeFragmentToolbar.numberText.setText(express.getNumber());
        // Status codes 1 to 4 map to their own strings, and any other value falls back to the text
        // for status 0.
        mBinding.includeFragmentToolbar.statusText.setText(getStatusText(express.getDeliverystatus()));
        // The phone field becomes a span string, and the movement method on the next line is
        // needed for ClickableSpan taps to fire.
        mBinding.includeFragmentToolbar.telText.setText(linkPhoneNumbers(express.getTel()));
        mBinding.includeFragmentToolbar.telText.setMovementMethod(LinkMovementMethod.getInstance());
        String express_count = getString(R.string.express_count);
        // The count string resource is used as a format pattern, with getWawaNum as its only
        // argument.
        mBinding.includeFragmentToolbar.countText.setText(String.format(express_count, express.getWawaNum()));
        // pic_url stays empty when the order has no doll attached, so getPicUrl is only called on
        // a non-null object.
        String pic_url = "";
        if (express.getWawa() != null)
            pic_url = express.getWawa().getPicUrl();

        g.a.a.c_2.b(getContext()).a(pic_url)
                .b(R.mipmap.ic_wawa_cover_default)
                .d(R.mipmap.ic_wawa_cover_default)
                .a(mBinding.includeFragmentToolbar.coverImage);

        // setNewData replaces the whole list, so a repeated call shows only the latest tracking
        // items.
        detailAdapter.setNewData(express.getList());
    }

    /**
     * For example, status 3 returns express_status_3, while 0, 5 or a negative value all return
     * express_status_0.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return getString(R.string.express_status_1);
            case 2:
                return getString(R.string.express_status_2);
            case 3:
                return getString(R.string.express_status_3);
            case 4:
                return getString(R.string.express_status_4);
            default:
                return getString(R.string.express_status_0);
        }
    }

    /**
     * Adapter for the tracking timeline rows; rows are inflated from item_express_detail, and
     * convert and bindItem pass each item to the holder's bind method.
     */
    class ExpressDetailAdapter extends BaseQuickAdapter<WwExpressItem, ExpressDetailAdapter.ExpressDetailViewHolder> {
        public ExpressDetailAdapter() {
            super(R.layout.item_express_detail, new ArrayList<>());
        }

        @Override
        protected void convert(ExpressDetailViewHolder helper, WwExpressItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(ExpressDetailViewHolder holder, WwExpressItem item) {
            holder.bind(item);
        }

        class ExpressDetailViewHolder extends BaseViewHolder {

            /**
             * Created once per row view in the constructor and reused each time the holder is
             * rebound.
             */
            ExpressDetailItemBinding binding;

            public ExpressDetailViewHolder(View itemView) {
                super(itemView);
                binding = ExpressDetailItemBinding.bind(itemView);
            }

            public void bind(WwExpressItem item) {
                // The row index comes from indexOf on the adapter data, so two equal items both
                // get the index of the first one.
                int pos = getData().indexOf(item);
                binding.dateTv.setText(item.getTime());
                int margin_top = 0;
                // The first row is highlighted: its texts and node are selected and its timeline
                // segment gets the node margin at the top. Every other row uses the nothing
                // dimension and clears selection, which also resets a recycled holder.
                if (pos == 0) {
                    margin_top = getResources().getDimensionPixelSize(R.dimen.express_time_line_node_margin);
                    binding.infoTv.setSelected(true);
                    binding.dateTv.setSelected(true);
                    binding.timeLineNodeIv.setSelected(true);
                } else {
                    margin_top = getResources().getDimensionPixelSize(R.dimen.nothing);
                    binding.infoTv.setSelected(false);
                    binding.dateTv.setSelected(false);
                    binding.timeLineNodeIv.setSelected(false);
                }
                // The last row hides its divider line.
                if (pos == getData().size() - 1) {
                    binding.dividerLine.setVisibility(View.GONE);
                }

                // Assumes the timeline view sits in a FrameLayout, otherwise this cast throws
                // ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.timeLineView.getLayoutParams();
                lp.topMargin = margin_top;
                // Flushes pending data-binding updates at once, so the row's views are current
                // before the info text is set.
                binding.executePendingBindings();
                // The status text goes through linkPhoneNumbers, so numbers inside it can be
                // tapped.
                binding.infoTv.setText(linkPhoneNumbers(item.getStatus().toString()));
                binding.infoTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Builds a span string from info and makes the first phone-like number clickable. The pattern
     * accepts a 3-digit code, a dash and 8 digits; a 4-digit code, a dash and 7 digits; or 11
     * plain digits. The pattern has one group, so groupCount is 1 and the loop runs once, linking
     * group 0, the whole first match. Null or empty info yields an empty span string.
     */
    private SpannableString linkPhoneNumbers(String info) {
        SpannableString ss;
        if (TextUtils.isEmpty(info)) {
            ss = new SpannableString("");
        } else {
            ss = new SpannableString(info);
            Pattern pattern = Pattern.compile("(\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11})");
            Matcher matcher = pattern.matcher(info);
            if (matcher.find()) {
                for (int i = 0; i < matcher.groupCount(); i++) {
                    String string = matcher.group(i);
                    // The span is placed at the first occurrence of the matched text in info. For
                    // example, in Call 010-12345678 the span covers characters 5 to 17.
                    int startIndex = info.indexOf(string);
                    int endIndex = startIndex + string.length();
                    ss.setSpan(new PhoneClickableSpan(string), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

    /**
     * Span that holds one matched number. It is drawn in express_tel_color with no underline, and
     * a tap opens the dialer with tel: plus that number.
     */
    class PhoneClickableSpan extends ClickableSpan {

        String phone;

        PhoneClickableSpan(String phone) {
            this.phone = phone;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.express_tel_color));
        }

        @Override
        public void onClick(View widget) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }
}
