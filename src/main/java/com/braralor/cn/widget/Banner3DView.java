/*
 * Shows a list of image URLs as an endlessly looping, auto-advancing ViewPager banner.
 * setBannerData pads one or two URLs to a longer list, installs an adapter whose page count is
 * Integer.MAX_VALUE and which maps each page to an image by modulo, then jumps to a page near the
 * middle so the user can swipe both ways. A static handler runs the auto-scroll loop: a
 * self-repeating 5-second message that moves one page forward. Page selections keep the handler's
 * position in step through MSG_SET_POSITION, while touches, window focus, visibility and detaching
 * start or stop the loop.
 */
package com.braralor.cn.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.braralor.cn.R;
import com.braralor.cn.transformer.ScalePageTransformer;
import com.cymevio.base.glide.GlideRoundTransform;
import lib.support.image.ImageLoader;
import lib.support.image.cache.CacheStrategy;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * description  无限循环的Banner
 */

public class Banner3DView extends FrameLayout {

    private ViewPager mViewPager;
    private BannerPagerAdapter mAdapter;
    private OnBannerItemClickListener mItemClickListener;
    /**
     * Count of URLs before padding; below 3 it makes click positions go through mRealPositions.
     */
    private int mItemCount;
    /**
     * Last selected adapter position (a huge index, not a data index); it is saved in instance
     * state and re-sent to the handler when focus is lost.
     */
    private int mCurrentPosition;
    /**
     * Maps a padded list index to the caller's original index; setBannerData fills it only for one
     * or two URLs.
     */
    private SparseIntArray mRealPositions;
    /**
     * The handler holds the view through a SoftReference and is static, so queued messages do not
     * keep a strong reference to this view.
     */
    private BannerHandler mHandler = new BannerHandler(new SoftReference<>(this));

    public Banner3DView(Context context) {
        super(context);
        mRealPositions = new SparseIntArray();
        init(context);
    }

    public Banner3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRealPositions = new SparseIntArray();
        init(context);
    }

    public Banner3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRealPositions = new SparseIntArray();
        init(context);
    }

    @TargetApi(21)
    public Banner3DView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mRealPositions = new SparseIntArray();
        init(context);
    }

    /**
     * Every constructor creates mRealPositions before calling this; item_banner is inflated
     * straight into this FrameLayout, and it must contain the ViewPager with id_viewpager.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_banner, this);
        initViews(view);
    }

    private void initViews(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.id_viewpager);

        mViewPager.setPageMargin(16);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // Must run after mViewPager is assigned, because the replacement scroller is installed on
        // that pager.
        setSliderTransformDuration(800);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Besides recording the page, forwards it to the handler so the next auto-scroll
                // continues from a page the user swiped to; earlier pending set-position messages
                // are dropped first so only the latest is applied.
                mCurrentPosition = position;

                if (mHandler != null) {
                    mHandler.removeMessages(BannerHandler.MSG_SET_POSITION);
                    Message setPosition = Message.obtain(mHandler,
                            BannerHandler.MSG_SET_POSITION, position, 0);
                    mHandler.sendMessage(setPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    // When a swipe or programmatic move has fully settled, the 5-second countdown
                    // is restarted from zero.
                    case ViewPager.SCROLL_STATE_IDLE:
                        startAutoScroll();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller with a BannerScroller that forces
     * every page animation to the given duration. If the field is missing or inaccessible, the
     * exception is printed and the pager keeps its own scroller.
     */
    public void setSliderTransformDuration(int duration) {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator interpolator = null;
            BannerScroller scroller = new BannerScroller(mViewPager.getContext(),
                    interpolator, duration);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requires a non-empty list; an empty list throws IllegalStateException. One URL becomes three
     * copies and two URLs become four (A, B, A, B), so the looping pager has more than one
     * distinct page slot. Three or more URLs are used as given. The resulting list belongs to the
     * new adapter and is what getUrlsList returns.
     */
    public void setBannerData(List<String> urls) {
        mItemCount = urls.size();
        List<String> newUrls = new ArrayList<>();
        if (mItemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        } else if (mItemCount < 2) { //1
            newUrls.add(urls.get(0));
            mRealPositions.put(0, 0);
            newUrls.add(urls.get(0));
            mRealPositions.put(1, 0);
            newUrls.add(urls.get(0));
            mRealPositions.put(2, 0);
        } else if (mItemCount < 3) { //2 填充为4个
            newUrls.add(urls.get(0));
            mRealPositions.put(0, 0);
            newUrls.add(urls.get(1));
            mRealPositions.put(1, 1);
            newUrls.add(urls.get(0));
            mRealPositions.put(2, 0);
            newUrls.add(urls.get(1));
            mRealPositions.put(3, 1);
        } else {
            // No mRealPositions entries are needed here, because notifyItemClick passes the index
            // through unchanged when there are three or more items.
            for (int i = 0; i < mItemCount; i++) {
                newUrls.add(urls.get(i));
            }
        }

        mAdapter = new BannerPagerAdapter(newUrls);
        mViewPager.setAdapter(mAdapter);

        // Starts at a multiple of the list size near the middle so the first page shows item 0.
        // With 4 padded URLs: 1073741823 % 4 = 3, so the start is 1073741820, and 1073741820 % 4 =
        // 0.
        int centerPos = Integer.MAX_VALUE / 2;
        mCurrentPosition = centerPos - (centerPos % newUrls.size());
        mViewPager.setCurrentItem(mCurrentPosition);
        startAutoScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before the ViewPager consumes it. A finger down
        // pauses auto-scroll, and lifting or cancelling restarts the full 5-second delay.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adapter over the padded URL list; it reports an effectively infinite count and reuses page
     * views that destroyItem has released.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private List<String> urls = new ArrayList<>();
        /**
         * Views removed by destroyItem wait here and are taken again by instantiateItem before any
         * new view is inflated.
         */
        LinkedList<View> cachedViews = new LinkedList<>();

        public BannerPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        public boolean isEmpty() {
            return urls.isEmpty();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            ViewHolder holder;
            // A recycled view already carries its ViewHolder as a tag, so only a new inflation has
            // to look up the ImageView.
            if (cachedViews.size() == 0) {
                itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_banner_img, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) itemView.findViewById(R.id.img_banner);
                itemView.setTag(holder);
            } else {
                itemView = cachedViews.removeFirst();
                holder = (ViewHolder) itemView.getTag();
            }
            try {
                if (urls.size() > 0) {
                    // Reduces the huge pager position to a list index, e.g. with 4 entries
                    // position 1073741821 gives 1.
                    int realPosition = getRealPosition(position);
                    ImageLoader.with(getContext())
                            .load(urls.get(realPosition))
                            .transform(new GlideRoundTransform(getContext(),
                                    10, GlideRoundTransform.Gravity.ALL))
                            .placeholder(R.mipmap.iuc_home_banner_default)
                            .error(R.mipmap.iuc_home_banner_default)
                            .thumbnail(0.1f)
                            .diskCacheStrategy(CacheStrategy.ALL)
                            .into(holder.imageView);
                    // Captures the padded list index; notifyItemClick turns it into the caller's
                    // index.
                    holder.imageView.setOnClickListener(v -> notifyItemClick(realPosition, v));

                    // A reused view can still be attached to the container, and addView throws
                    // if the view already has a parent.
                    if (container == itemView.getParent()) {
                        container.removeView(itemView);
                    }
                    container.addView(itemView);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                holder.imageView.setImageResource(R.mipmap.iuc_home_banner_default);
                holder.imageView.setOnClickListener(null);
                if (itemView.getParent() == null) {
                    container.addView(itemView);
                }
            }
            return itemView;
        }


        /**
         * For one or two original URLs the padded index is looked up in mRealPositions (padded
         * index 3 of A, B, A, B gives 1); otherwise the index is already the original one. Nothing
         * happens without a listener.
         */
        void notifyItemClick(int position, View view) {
            if (mItemClickListener != null) {
                if (mItemCount < 3) {
                    int realPosition = mRealPositions.get(position);
                    mItemClickListener.onItemClick(realPosition);
                } else {
                    mItemClickListener.onItemClick(position);
                }

            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager discard and rebuild every page whenever the data set is reported
            // changed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page and queues it for reuse instead of discarding it.
            container.removeView((View) object);
            cachedViews.add((View) object);
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the banner look endless in both directions from the
            // middle start.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        private int getDataSize() {
            return urls.size();
        }

        private int getRealPosition(int position) {
            return position % getDataSize();
        }

        private int getStartPosition() {
            return Integer.MAX_VALUE / getDataSize() / 2 * getDataSize();
        }

        private int getEndPosition() {
            return Integer.MAX_VALUE / getDataSize() / 2 * getDataSize() - 1;
        }
        private class ViewHolder {
            ImageView imageView;
        }
    }


    /**
     * Cancels any pending step before posting a new one, so repeated calls leave only one
     * auto-scroll message queued, 5 seconds out.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(BannerHandler.MSG_AUTO_SCROLL,
                    BannerHandler.AUTO_SCROLL_DELAY);
        }
    }

    /**
     * Removes only the auto-scroll step; a pending position update is left in the queue.
     */
    private void stopAutoScroll() {
        if (mHandler != null && mHandler.hasMessages(BannerHandler.MSG_AUTO_SCROLL)) {
            mHandler.removeMessages(BannerHandler.MSG_AUTO_SCROLL);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only becoming visible restarts scrolling; going invisible is left to the focus and
        // detach handlers.
        if (visibility == View.VISIBLE) {
            startAutoScroll();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On focus loss the loop stops and the handler is re-synced to mCurrentPosition, so
        // auto-scroll resumes from the page actually shown when focus returns.
        if (!hasWindowFocus) {
            stopAutoScroll();
            if (mHandler != null) {
                mHandler.removeMessages(BannerHandler.MSG_SET_POSITION);
                Message setPosition = Message.obtain(mHandler,
                        BannerHandler.MSG_SET_POSITION, mCurrentPosition, 0);
                mHandler.sendMessage(setPosition);
            }
        } else {
            startAutoScroll();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores mCurrentPosition only; the state passed in must be the SavedState produced by
        // onSaveInstanceState, because the cast would otherwise fail.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.position = mCurrentPosition;
        return savedState;
    }

    /**
     * Adds the current position to the standard view state. writeToParcel and the Parcel
     * constructor must keep the same order: superclass state first, then the int.
     */
    static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);

        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }


        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Drops every queued message, including the self-repeating auto-scroll step, so
            // nothing runs against this view after it leaves the window.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }


    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Owns the auto-scroll loop. Each MSG_AUTO_SCROLL advances its own position by one and posts
     * itself again, so the loop runs until the view removes the message.
     */
    private static class BannerHandler extends Handler {
        static final int MSG_AUTO_SCROLL = 1;
        static final int MSG_UNUSED = 2;
        static final int MSG_RESUME_SCROLL = 3;
        static final int MSG_SET_POSITION = 4;
        static final int MSG_RESET_POSITION = 5;
        static final long AUTO_SCROLL_DELAY = 5000;

        /**
         * The handler's copy of the page index, updated by MSG_SET_POSITION and advanced by
         * auto-scroll; it is separate from mCurrentPosition.
         */
        private int currentPosition = 0;

        private SoftReference<Banner3DView> bannerRef;

        BannerHandler(SoftReference<Banner3DView> bannerRef) {
            this.bannerRef = bannerRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the soft reference has been cleared, the message is ignored and the loop is not
            // re-posted, so it ends.
            Banner3DView banner = bannerRef.get();
            if (banner != null) {
                switch (msg.what) {
                    case MSG_RESET_POSITION:
                        banner.mViewPager.setCurrentItem(currentPosition);
                        break;
                    case MSG_AUTO_SCROLL:
                        // Advancing also triggers onPageSelected, which sends the same position
                        // back through MSG_SET_POSITION.
                        ++currentPosition;
                        banner.mViewPager.setCurrentItem(currentPosition);
                        banner.mHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL,
                                AUTO_SCROLL_DELAY);
                        break;
                    case MSG_SET_POSITION:
                        currentPosition = msg.arg1;
                        break;
                    case MSG_RESUME_SCROLL:
                        banner.mHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
                        break;
                    case MSG_UNUSED:
                        break;
                }
            }
        }
    }


    /**
     * Forces every ViewPager scroll to last scrollDuration milliseconds, 1000 by default or the
     * value given to the three-argument constructor.
     */
    public class BannerScroller extends Scroller {
        private int scrollDuration = 1000;
        public BannerScroller(Context context) {
            super(context);
        }
        BannerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }
        BannerScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            scrollDuration = duration;
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads ignore the requested duration, so swipe snaps and programmatic jumps
            // take the same time.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    /**
     * False before setBannerData has installed an adapter.
     */
    public boolean isEmpty() {
        return mAdapter != null && mAdapter.isEmpty();
    }

    public List<String> getUrlsList() {
        // Returns the adapter's padded list, so a single URL appears three times.
        return mAdapter.urls;
    }
}
