/*
 * RecyclerView adapter that draws a prize list as a flat run of rows, each of one of four kinds:
 * title, product, count or button. Callers supply the rows through setItems and a display mode
 * through setMode. getItemViewType reads each row's type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the layout and attaches click listeners. Those listeners call
 * back into handleItemClick, handleExpressClick and handleReceiveClick, which turn taps into calls
 * on the one OnPrizeActionListener. In mode 1, title and button rows follow the express order's
 * status; in any other mode, title rows use the exchanged style.
 */
package com.braralor.cn.ui.prizes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.prinonix.lib.sdk.bean.prize.WwOrderItem;
import com.braralor.cn.R;

import java.util.ArrayList;
import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Display mode read at bind time by title and button rows. A value of 1 selects status-based
     * styling; 0, the default, and any other value do not.
     */
    private int mode;

    private OnPrizeActionListener listener;

    public void setListener(OnPrizeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits by the caller appear at
     * the next bind. notifyDataSetChanged then rebinds every visible row. Passing null makes the
     * next getItemCount call throw a NullPointerException.
     */
    public void setItems(List<Item> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so a new mode appears only on rows bound after the change.
     * Call setItems or a notify method afterwards to redraw the rows already on screen.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches none of the four cases below.
        RecyclerView.ViewHolder holder = null;
        // viewType is the row's Item.type returned by getItemViewType. Each layout is inflated
        // with attachToRoot false because RecyclerView adds the view to the parent itself.
        switch (viewType) {
            case Item.TYPE_TITLE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_prize_title, parent, false));
                break;
            case Item.TYPE_ITEM:
                holder = new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_prize, parent, false));
                break;
            case Item.TYPE_COUNT:
                holder = new CountViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_prize_count, parent, false));
                break;
            case Item.TYPE_BUTTON:
                holder = new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_prize_button, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null row returns early and is left unbound, so a recycled holder keeps its earlier
        // content.
        Item item = items.get(position);

        if (item == null) {
            return;
        }

        // Dispatches on the holder's class rather than item.type. This works because
        // onCreateViewHolder built the holder from this same position's type.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(item.orderItem);
            // Listeners are reset on every bind because holders are recycled across positions.
            // Each new listener captures the item for the current position.
            itemViewHolder.rootView.setOnClickListener(ItemClickListener.create(this, item));
        } else if (holder instanceof CountViewHolder) {
            CountViewHolder countViewHolder = (CountViewHolder) holder;
            countViewHolder.setCount(item.count);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.bind(item, mode);
        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
            buttonViewHolder.bindButtons(item, mode);
            // The coin button is wired to handleExpressClick and the express button to
            // handleReceiveClick.
            buttonViewHolder.coinButton.setOnClickListener(ExpressClickListener.create(this, item));
            buttonViewHolder.expressButton.setOnClickListener(ReceiveClickListener.create(this, item));
        }
    }

    /**
     * Reports only the row's order item and ignores the view argument. It does nothing while no
     * listener is set.
     */
    final void handleItemClick(Item item, View view) {
        if (listener != null) {
            listener.onItemSelected(item.orderItem);
        }
    }

    /**
     * The status selects the callback: a preparing order goes to onExpressOrder, a shipped order
     * sends its order id to onOrderIdSelected, and any other status does nothing. The row must
     * carry an expressOrder.
     */
    final void handleExpressClick(Item item, View view) {
        if (listener != null) {
            if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_PREPARING) {
                listener.onExpressOrder(item.expressOrder);
            } else if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_SHIPED) {
                listener.onOrderIdSelected(item.expressOrder.getOrderId());
            }
        }
    }

    /**
     * Passes the express order to onReceiveConfirm whatever its status. Whether the button is
     * shown at all is decided in bindButtons.
     */
    final void handleReceiveClick(Item item, View view) {
        if (listener != null) {
            listener.onReceiveConfirm(item.expressOrder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's fixed type, one of the TYPE_ constants 0 to 3. This choice decides
        // which holder class onCreateViewHolder builds.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the four user actions the adapter can raise. It is set through setListener and may
     * be absent, in which case taps are ignored.
     */
    public interface OnPrizeActionListener {
        void onItemSelected(WwOrderItem item);

        void onOrderIdSelected(String orderId);

        void onExpressOrder(WwExpressOrder item);

        void onReceiveConfirm(WwExpressOrder item);
    }

    private static class CountViewHolder extends RecyclerView.ViewHolder {

        public TextView countView;

        CountViewHolder(View view) {
            super(view);
            countView = view.findViewById(R.id.string);
        }

        private void setCount(int count) {
            // Joining with an empty string turns the count into text. Passing a bare int to
            // setText would instead be read as a string resource id.
            countView.setText("" + count);
        }
    }

    /**
     * One row of the list. type is fixed at construction and decides which other fields are read:
     * orderItem by product rows, count by count rows, and expressOrder by title and button rows.
     * Title rows also read timeText. extra is not read anywhere in this adapter.
     */
    public static class Item {
        static final int ROW_TITLE = 0;
        static final int ROW_ITEM = 1;
        static final int ROW_COUNT = 2;
        static final int ROW_BUTTON = 3;

        /**
         * The TYPE_ constants equal the ROW_ values, so TYPE_TITLE is 0 and TYPE_BUTTON is 3.
         * Either name can therefore be used to build a row.
         */
        public static final int TYPE_TITLE = ROW_TITLE;
        public static final int TYPE_ITEM = ROW_ITEM;
        public static final int TYPE_COUNT = ROW_COUNT;
        public static final int TYPE_BUTTON = ROW_BUTTON;

        public final int type;

        public int count;

        public WwOrderItem orderItem;

        public WwExpressOrder expressOrder;

        public String timeText;

        public int extra;

        public Item(int type) {
            this.type = type;
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView picView;
        TextView nameView;
        TextView coinView;
        TextView numView;

        /**
         * Order item from the most recent bind; null if the holder was bound with null.
         */
        WwOrderItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            picView = (ImageView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.title);
            coinView = (TextView) itemView.findViewById(R.id.coin);
            numView = (TextView) itemView.findViewById(R.id.x);
        }

        public void bind(WwOrderItem item) {
            this.item = item;

            // With a null item nothing is updated, so a recycled holder keeps the previous row's
            // texts and image.
            if (null != item) {
                nameView.setText(item.getName());
                // The string prefixes keep setText on its text overload. For example, getNum of 3
                // is shown as x3.
                coinView.setText("" + item.getCoin());
                numView.setText("x" + item.getNum());
                // Passes the picture source and the default cover resource through a chained call
                // that ends by targeting picView.
                g.a.a.c_2.b(rootView.getContext()).a(item.getPic())
                        .b(R.mipmap.ic_wawa_cover_default)
                        .d(R.mipmap.ic_wawa_cover_default)
                        .a(picView);
            }
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView timeView;
        public ImageView stateIcon;
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.time);
            stateIcon = (ImageView) itemView.findViewById(R.id.img_send_state);
            titleView = (TextView) itemView.findViewById(R.id.title_send_tv);
        }

        /**
         * In mode 1, the background, icon, text colours and title follow the express order's
         * status. There are three branches: preparing, shipped, and any other status, which is
         * shown as done. Every other mode shows the exchanged style. timeText is applied after the
         * styling in all branches.
         */
        void bind(Item item, int mode) {
            if (item == null) {
                return;
            }
            if (mode == 1) {
                // Mode 1 reads item.expressOrder, so a title row bound in that mode needs it set.
                if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_PREPARING) {
                    rootView.setBackgroundResource(R.drawable.bg_send_good_ready);
                    stateIcon.setImageResource(R.mipmap.ic_good_ready_send);
                    titleView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_59c6f7));
                    timeView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_59c6f7));
                    titleView.setText(R.string.good_send_ready);
                } else if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_SHIPED) {
                    rootView.setBackgroundResource(R.drawable.bg_send_good_ing);
                    stateIcon.setImageResource(R.mipmap.ic_good_ready_send_ing);
                    titleView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_4bc));
                    timeView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_4bc));
                    titleView.setText(R.string.good_sending);
                } else {
                    rootView.setBackgroundResource(R.drawable.bg_send_good_done);
                    stateIcon.setImageResource(R.mipmap.ic_good_ready_send_done);
                    titleView.setTextColor(rootView.getContext().getResources().getColor(R.color.colorText_878787));
                    timeView.setTextColor(rootView.getContext().getResources().getColor(R.color.colorText_878787));
                    titleView.setText(R.string.good_send_done);
                }
            } else {
                rootView.setBackgroundResource(R.drawable.bg_exchange_good_done);
                stateIcon.setImageResource(R.mipmap.ic_exchange_done);
                titleView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_f5ba1a));
                timeView.setTextColor(rootView.getContext().getResources().getColor(R.color.color_f5ba1a));
                titleView.setText(R.string.exchange_done);
            }

            timeView.setText(item.timeText);
        }
    }

    private static class ButtonViewHolder extends RecyclerView.ViewHolder {
        Button coinButton;
        Button expressButton;

        ButtonViewHolder(View view) {
            super(view);

            coinButton = view.findViewById(R.id.button_coin);
            expressButton = view.findViewById(R.id.button_express);
        }

        /**
         * Acts only when the row has an express order. Without one, both buttons keep whatever
         * visibility the recycled holder last had.
         */
        private void bindButtons(Item item, int mode) {
            if (item.expressOrder != null) {
                // Outside mode 1 the express button's visibility is never changed here. It stays
                // as the layout or an earlier bind left it.
                if (mode == 1) {
                    if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_PREPARING) {
                        expressButton.setVisibility(View.GONE);
                    } else {
                        expressButton.setVisibility(View.VISIBLE);
                    }
                }
                // In every mode, the coin button is shown with the exchange label for a preparing
                // order and with the receive label for a shipped order. It is hidden for any other
                // status.
                if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_PREPARING) {
                    coinButton.setVisibility(View.VISIBLE);
                    coinButton.setText(coinButton.getContext().getResources().getString(R.string.exchange_coin));
                } else if (item.expressOrder.getStatus() == WwExpressOrder.STATUS_SHIPED) {
                    coinButton.setVisibility(View.VISIBLE);
                    coinButton.setText(coinButton.getContext().getResources().getString(R.string.confirm_receive_good));
                } else {
                    coinButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
