/*
 * Binds Room items into item_room grid cells, showing the coin price or, during a sale, the sale
 * price before a struck-through normal price, together with a countdown to the sale time. The
 * countdown's current time is the later of the device clock and the serverTime the fragment sets
 * after each data update. Each holder keeps its running CountDownTimer in countdownText's tag, so
 * a new bind or a recycle can cancel it before the cell shows another room.
 */
package com.braralor.cn.ui.main.home;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.dalletec.frame.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ItemRoomBinding;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.RoomStatusHelper;

import java.util.List;

import g.a.a.a.h_2;
import g.a.a.c_2;

class RoomAdapter extends BaseQuickAdapter {
    /**
     * Server clock, compared against device time in seconds; it acts as a lower bound for "now" in
     * sale countdowns.
     */
    private long serverTime;

    RoomAdapter(@Nullable List<Room> data) {
        super(R.layout.item_room, data);
    }

    protected void bindItem(RoomViewHolder holder, Room room) {
        holder.bind(room);
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Stops the holder's countdown before the base recycling, so the timer cannot keep writing
     * into a view that is rebound to another room.
     */
    public void recycleHolder(RoomViewHolder holder) {
        holder.cancelCountdown();
        super.onViewRecycled(holder);
    }

    public class RoomViewHolder extends BaseViewHolder {
        private ItemRoomBinding binding;

        /**
         * If binding fails, the exception is swallowed and binding stays null; cancelCountdown
         * checks for that.
         */
        public RoomViewHolder(View view) {
            super(view);
            try {
                binding = ItemRoomBinding.bind(view);
            } catch (Throwable throwable) {
            }
        }

        /**
         * Only rooms that pass Room.availableRoom are bound; for other rooms the cell keeps its
         * previous content.
         */
        void bind(Room room) {
            if (Room.availableRoom(room)) {
                binding.setRoom(room);
                binding.executePendingBindings();
                int colorRes = RoomStatusHelper.getRoomStatusColorRes(room.getState());
                binding.stateText.setTextColor(mContext.getResources().getColor(colorRes));

                c_2.b(mContext)
                        .a(ImageUrlUtils.resolveResourceUrl(room.getWawa().getPicUrl()))
                        .a(h_2.FIT_CENTER)
                        .d(R.mipmap.ic_wawa_cover_default)
                        .b(R.mipmap.ic_wawa_cover_default)
                        .a(binding.coverImage);
                // Cancels any timer left from the previous room in this cell before a new one may
                // start.
                cancelCountdown();
                String normalPrice = room.getWawa().getCoin() + "/次";
                if (room.getWawa().getSale() > 0) {
                    binding.cornerImage.setVisibility(View.GONE);
                    // Example: device time 1000, serverTime 1005 and saleTime 1065 give now = 1005
                    // and a 60-second countdown; a device clock behind the server does not
                    // lengthen it.
                    long nowTime = System.currentTimeMillis() / 1000;
                    if(serverTime > nowTime) {
                        nowTime = serverTime;
                    }
                    long seconds = room.getWawa().getSaleTime() - nowTime;
                    if (seconds > 0) {
                        CountDownTimer countDownTimer = createCountdown(seconds);
                        countDownTimer.start();
                        binding.countdownText.setTag(countDownTimer);
                        binding.countdownText.setVisibility(View.VISIBLE);
                    } else {
                        binding.countdownText.setVisibility(View.GONE);
                    }
                    String salePrice = room.getWawa().getSale() + "/次";
                    // Example: sale 8 and coin 10 give "8/次10/次"; salePrice has length 3, so the
                    // first 3 characters get color_ff5763 and the rest get color_855d5d5d plus a
                    // strikethrough.
                    SpannableString spannableString = new SpannableString(salePrice + normalPrice);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff5763)), 0, salePrice.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_855d5d5d)), salePrice.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), salePrice.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    binding.priceText.setText(spannableString);
                } else {
                    binding.priceText.setText(room.getWawa().getCoin() + "/次");
                    binding.countdownText.setVisibility(View.GONE);
                    // The corner image is shown only when there is no sale and the corner string
                    // is non-empty.
                    binding.cornerImage.setVisibility(TextUtils.isEmpty(room.getWawa().getCorner()) ? View.GONE : View.VISIBLE);
                }
                c_2.b(mContext)
                        .a(h_2.FIT_CENTER)
                        .a(ImageUrlUtils.resolveResourceUrl(room.getWawa().getCorner()))
                        .a(binding.cornerImage);
            }
        }

        /**
         * Ticks once a second for the given seconds, showing the whole seconds left through
         * TimeUtils.formatSeconds; for example, 90 seconds starts a 90000 ms timer and ends on
         * "00:00:00".
         */
        private CountDownTimer createCountdown(long seconds) {
            return new CountDownTimer(seconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    binding.countdownText.setText(TimeUtils.formatSeconds(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    binding.countdownText.setText("00:00:00");
                }
            };
        }

        /**
         * Cancels the timer stored in countdownText's tag, if the tag holds a CountDownTimer; the
         * tag itself is left in place.
         */
        public void cancelCountdown() {
            if (binding != null && binding.countdownText != null) {
                Object o = binding.countdownText.getTag();
                if (o != null) {
                    if (o instanceof CountDownTimer) {
                        ((CountDownTimer) o).cancel();
                    }
                }
            }
        }
    }

    /**
     * Every holder this method creates is a RoomViewHolder, which the casts in convert and
     * onViewRecycled rely on.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new RoomViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoomViewHolder holder = (RoomViewHolder) helper;
        bindItem(holder, (Room) item);
    }

    /**
     * Sends recycling through recycleHolder, so the countdown is cancelled before the base
     * recycling runs.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RoomViewHolder roomViewHolder = (RoomViewHolder) holder;
        recycleHolder(roomViewHolder);
    }
}
