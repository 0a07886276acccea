/*
 * Custom view that shows a horizontal strip of viewer avatars and a label, closeView, which shows
 * either the online count or a network status text. It creates and owns a TopViewerPresenter,
 * whose adapter backs the recycler, and it toggles the presenter's listening on window attach and
 * detach. pollRunnable reloads the first page every 10 seconds through HandlerUtils. A touch
 * pauses both polling and auto-scroll until 8 seconds after the finger lifts. A network status
 * text replaces the count for 2 seconds, and isNetworkException and restoreOnlineRunnable
 * coordinate that.
 */
package com.braralor.cn.ui.live.viewer;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.braberex.socket.control.HandlerUtils;
import com.dalletec.frame.feedback.DialogProvider;
import com.dalletec.frame.util.ClickUtils;
import com.prinonix.lib.sdk.bean.WwRoom;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.R;
import com.braralor.cn.databinding.ViewTopViewerBinding;
import com.braralor.cn.network.quality.ClickStatManager;
import com.braralor.cn.l.model.UserHolder;
import com.braralor.cn.models.user.User;
import com.braralor.cn.widget.LinearLayoutManagerWraper;
import com.cymevio.base.event.EventBusTop;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopViewerView extends FrameLayout implements ViewerContract.View2 {
    private ViewTopViewerBinding mBinding;
    private TopViewerPresenter presenter;
    /**
     * Set on touch down and cleared only by scrollBackRunnable. While it is true,
     * scrollToTopWhenIdle and pollRunnable do nothing.
     */
    private boolean touching = false;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow. pollRunnable skips its
     * reload while it is set.
     */
    private boolean unmountted = false;
    /**
     * While true, setOnlineCount leaves the status text in place. restoreOnlineRunnable clears it
     * and redraws the stored count.
     */
    private boolean isNetworkException = false;

    public TopViewerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public TopViewerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopViewerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The presenter must exist before setupRecycler, which takes its adapter. Listening starts
     * here, at construction, and again on a window attach that follows a detach.
     */
    private void initViews(Context context) {
        mBinding = ViewTopViewerBinding.inflate(LayoutInflater.from(context), this, true);
        // Gives the layout's binding expressions a reference to this view.
        mBinding.setViewer(this);
        presenter = new TopViewerPresenter();
        presenter.attach(this);
        presenter.startListening();
        setupRecycler(context);
    }

    public void setRoomInfo(WwRoom room) {
        presenter.setRoom(room);
    }

    private void setupRecycler(Context context) {
        // Horizontal and not reversed, so position 0, where the current user is placed, is at the
        // start.
        LinearLayoutManagerWraper layoutManager = new LinearLayoutManagerWraper(context, LinearLayoutManager.HORIZONTAL, false);
        mBinding.usersRecycler.setLayoutManager(layoutManager);
        mBinding.usersRecycler.setHasFixedSize(true);
        mBinding.usersRecycler.setAdapter(presenter.getAdapter());
        // The adapter calls loadMoreViewers when scrolling nears the end of the list.
        presenter.getAdapter().setOnLoadMoreListener(this::loadMoreViewers, mBinding.usersRecycler);
        mBinding.usersRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                User item = presenter.getUserAt(position);
                if (item == null) return;
                // When ClickUtils.isClickable returns false, the tap is ignored and no event is
                // posted.
                if (!ClickUtils.isClickable()) {
                    return;
                }
                // Another component handles the user tap through an event bus post rather than a
                // direct call.
                EventBusTop.getDefault().post(new UserHolder(item));
            }
        });
        // The touch listener only records gesture state. It never consumes the event.
        mBinding.usersRecycler.setOnTouchListener(this::handleTouch);
    }

    final void loadMoreViewers() {
        if (presenter.isEnded()) {
            return;
        }
        presenter.loadNextPage();
    }

    /**
     * Returns false so the recycler still scrolls. touching is cleared only by scrollBackRunnable,
     * 8 seconds after the finger lifts or the gesture is cancelled.
     */
    final boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scheduleScrollBack();
        }
        return false;
    }

    @Override
    public void setOnlineCount(int count) {
        if (!isNetworkException) {
            // Formats the count into the label. Example: a count of 15 gives "15人围观".
            mBinding.closeView.setText(String.format("%d人围观", count));
        }
    }

    @Override
    public void updateNetQuality(NetQuality quality) {
        int res = R.mipmap.ic_net_good;
        NetQuality networkQuality = ClickStatManager.getInstance().getNetQuality();
        switch (networkQuality) {
            case High:
                res = R.mipmap.ic_net_good;
                break;
            case Middle:
                res = R.mipmap.ic_net_bad;
                break;
            case Low:
                res = R.mipmap.ic_net_badest;
                isNetworkException = true;
                mBinding.closeView.setText("网络较差，请谨慎上机");

                mBinding.closeView.setVisibility(VISIBLE);
                // Cancelling before posting restarts the 2 second window instead of stacking
                // restores. Example: Low reports at 0 s and 1.5 s lead to one restore at 3.5 s.
                mBinding.closeView.removeCallbacks(this.restoreOnlineRunnable);
                mBinding.closeView.postDelayed(this.restoreOnlineRunnable, 2000);
                break;
        }
        // Draws the icon on the right side of the label.
        mBinding.closeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    /**
     * Shows a status text for whichever quality ClickStatManager reports, including High. It
     * always sets isNetworkException, so the count is hidden for 2 seconds.
     */
    public void showNetworkStatus() {
        int res = R.mipmap.ic_net_good;
        String text = "网络极好，可畅玩游戏";
        NetQuality networkQuality = ClickStatManager.getInstance().getNetQuality();
        switch (networkQuality) {
            case High:
                res = R.mipmap.ic_net_good;
                text = "网络极好，可畅玩游戏";
                break;
            case Middle:
                res = R.mipmap.ic_net_bad;
                text = "网络波动，略影响体验";
                break;
            case Low:
                res = R.mipmap.ic_net_badest;
                text = "网络较差，请谨慎上机";
                break;
        }

        mBinding.closeView.setVisibility(VISIBLE);
        mBinding.closeView.setText(text);
        isNetworkException = true;
        mBinding.closeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        mBinding.closeView.removeCallbacks(this.restoreOnlineRunnable);
        mBinding.closeView.postDelayed(this.restoreOnlineRunnable, 2000);
    }

    /**
     * A tap on the online count shows the network status.
     */
    public void onCloseClick() {
        showNetworkStatus();
    }

    /**
     * Ends a status text by clearing the flag first. setOnlineCount would otherwise skip the
     * redraw.
     */
    Runnable restoreOnlineRunnable = new Runnable() {
        @Override
        public void run() {
            isNetworkException = false;
            setOnlineCount(presenter.getOnlineCount());
        }
    };

    /**
     * Each finger lift restarts the 8 second timer, so the strip only scrolls back after 8 seconds
     * with no further lift.
     */
    private void scheduleScrollBack() {
        mBinding.usersRecycler.removeCallbacks(scrollBackRunnable);
        mBinding.usersRecycler.postDelayed(scrollBackRunnable, 8000);
    }

    Runnable scrollBackRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.usersRecycler.scrollToPosition(0);
            mBinding.usersRecycler.removeCallbacks(scrollBackRunnable);
            touching = false;
            // Runs the poll at once after the pause, so a reload happens now and the 10 second
            // cycle restarts from this moment.
            pollRunnable.run();
        }
    };

    @Override
    public ActivityHost getActivityHandler() {
        // The context has to implement ActivityHost. Any other context throws
        // IllegalArgumentException.
        if (!(getContext() instanceof ActivityHost)) {
            throw new IllegalArgumentException("you must implement IActivityHandler");
        }
        return (ActivityHost) getContext();
    }

    @Override
    public DialogProvider getDialogHandler() {
        return null;
    }

    @Override
    public void scrollToTopWhenIdle() {
        if (!touching) {
            // Posted so the scroll runs after the work now on the UI thread, such as the list
            // update that triggered it.
            mBinding.usersRecycler.post(this::scrollToTop);
        }
    }

    final void scrollToTop() {
        mBinding.usersRecycler.scrollToPosition(0);
    }

    @Override
    public void refreshViewers() {
        // Calling the poll directly reloads at once and reschedules the next poll 10 seconds
        // later.
        pollRunnable.run();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reconnects the view after onDetachedFromWindow detached the presenter and its listeners.
        if (unmountted) {
            presenter.startListening();
        }
        unmountted = false;
        // Attaching again on each window attach restores the view reference that detach cleared.
        presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the detach steps, so a poll that is already running does not reload while the
        // view is detached.
        unmountted = true;
        presenter.detach();
        if (mBinding != null) {
            mBinding.usersRecycler.removeCallbacks(scrollBackRunnable);
            mBinding.closeView.removeCallbacks(restoreOnlineRunnable);
        }
        // pollRunnable is posted through HandlerUtils, not on a child view, so it has to be
        // removed there.
        HandlerUtils.removeCallbacks(pollRunnable);
        super.onDetachedFromWindow();
    }

    // Reschedules itself every 10 seconds and reloads the viewer list unless touched or detached
    private Runnable pollRunnable = new Runnable() {

        @Override
        public void run() {
            // Removing before posting keeps at most one poll pending, even when run is also called
            // from refreshViewers or scrollBackRunnable.
            HandlerUtils.removeCallbacks(pollRunnable);
            // Rescheduling comes before the touching and unmountted check, so polling keeps
            // ticking while it skips reloads.
            HandlerUtils.postDelayed(pollRunnable, 10 * 1000);
            if (touching || unmountted) {
                return;
            }
            presenter.reloadViewers();
        }
    };
}
