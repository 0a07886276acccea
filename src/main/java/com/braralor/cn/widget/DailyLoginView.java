package com.braralor.cn.widget;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalletec.frame.util.DensityUtil;
import com.braralor.cn.R;
import com.braralor.cn.databinding.TaskDailyBinding;
import com.braralor.cn.models.prize.DailyTaskItem;
import com.braralor.cn.models.prize.PrizeTask;

import java.util.Map;

/**
 * @Description (每日登录控件)
 */

public class DailyLoginView extends FrameLayout {
    /**
     * Seven DailyItemView entries in dayContainer, one per login day. The current day is
     * highlighted and earlier days are marked received.
     */
    TaskDailyBinding binding;

    private DailyTaskItem taskItem;

    /**
     * Redraws in the normal style (hasChange false). It is only posted by startAutoRefresh, which
     * requires taskItem to be set.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress(taskItem.getProcessCurrent(), false);
        }
    };

    public DailyLoginView(Context context) {
        super(context);
        initBinding(context);
    }

    public DailyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public DailyLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding(context);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating. For
     * example, a Button class's constructor would call this version of the
     * super class constructor and supply <code>R.attr.buttonStyle</code> for
     * <var>defStyleAttr</var>; this allows the theme's button style to modify
     * all of the base view attributes (in particular its background) as well as
     * the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes  A resource identifier of a style resource that
     *                     supplies default values for the view, used only if
     *                     defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                     to not look for defaults.
     * @see #DailyLoginView(Context, AttributeSet, int)
     */
    @RequiresApi(api = 21)
    public DailyLoginView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = TaskDailyBinding.inflate(LayoutInflater.from(context), this, true);
        updateLayoutHeight();
    }

    private void updateLayoutHeight() {
        if (binding == null) {
            return;
        }
        int screenH = DensityUtil.getScreenHeight(getContext());
        int statusH = DensityUtil.getStatusBarHeight(getContext());
        int contentH = screenH - statusH;
        // The content area is 59% of the screen minus the status bar. For example, (1920 - 72) *
        // 0.59 = 1090.32, which gives 1090 px. It is set during construction, before the first
        // layout.
        binding.contentLayout.getLayoutParams().height = (int) (contentH * 0.59);
    }


    public void setDailyOnClickListener(OnClickListener onClickListener) {
        binding.dailyButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置界面数据
     *
     * @param item
     */
    public void setViewData(final DailyTaskItem item) {
        taskItem = item;
        bindAwards(item.awards);

        // Progress is drawn 50 ms after the awards are bound, in the grey style. It uses the item
        // passed here, not the field.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateProgress(item);
            }
        }, 50L);
    }


    void updateProgress(DailyTaskItem taskItem) {
        showProgress(taskItem.getProcessCurrent(), true);
    }

    public String getIdentity() {
        // An empty string when no data has been set.
        return taskItem == null ? "" : taskItem.identity;
    }


    /**
     * 开启刷新任务
     */
    public void startAutoRefresh() {
        if (taskItem != null) {
            // Removing first keeps at most one refresh pending, however often this is called.
            removeCallbacks(refreshRunnable);
            postDelayed(refreshRunnable, 2500L);
        }
    }



    /**
     * 显示进度
     *
     * @param current
     */
    private void showProgress(int current, boolean hasChange) {
        // hasChange true selects the grey variants of every image and colour.
        binding.loginBackground.setBackgroundResource(hasChange ? R.mipmap.ic_daily_login_bg_gray : R.mipmap.ic_daily_login_bg);
        // current is 1-based and the child index is 0-based, so day 3 highlights index 2. This
        // must run before the switch, which restyles the current day and marks earlier days over
        // the reset it makes.
        highlightCurrent(current - 1, hasChange);
        // A value outside 1 to 7 only resets the items, and no day is highlighted.
        switch (current) {
            case 1:
                binding.dayOne.setTaskHead(R.mipmap.ic_task_have_head);
                binding.dayOne.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.dayOne.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                break;
            case 2:
                binding.dayTwo.setTaskHead(R.mipmap.ic_task_have_head);
                binding.dayTwo.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.dayTwo.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                // Marks the first current-1 children, which are the days before today.
                markReceivedBefore(1, hasChange);
                break;
            case 3:
                binding.dayThree.setTaskHead(R.mipmap.ic_task_have_head);
                binding.dayThree.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.dayThree.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                markReceivedBefore(2, hasChange);
                break;
            case 4:
                binding.dayFour.setTaskHead(R.mipmap.ic_task_have_head);
                binding.dayFour.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.dayFour.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                markReceivedBefore(3, hasChange);
                break;
            case 5:
                binding.dayFive.setTaskHead(R.mipmap.ic_task_have_head);
                binding.dayFive.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.dayFive.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                markReceivedBefore(4, hasChange);
                break;
            case 6:
                binding.daySix.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.daySix.setTaskHead(R.mipmap.ic_task_have_head);
                binding.daySix.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                markReceivedBefore(5, hasChange);
                break;
            case 7:
                binding.daySeven.setRightImgBg(R.mipmap.ic_left_head_today);
                binding.daySeven.setTaskHead(R.mipmap.ic_task_have_head);
                binding.daySeven.setTaskItemBackground(R.mipmap.ic_task_login_today_new);
                markReceivedBefore(6, hasChange);
                break;
            default:
                break;
        }

        if (current == 7) {
            binding.contentLayout.scrollTo(binding.contentLayout.getScrollX(), 130);
        }
    }

    /**
     * i counts every child of dayContainer, including skipped ones. The first len children must
     * therefore be the day items in order.
     */
    private void markReceivedBefore(int len, boolean grey) {
        if (binding == null) {
            return;
        }

        int count = binding.dayContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = binding.dayContainer.getChildAt(i);
            if (!(child instanceof DailyItemView)) {
                continue;
            }
            if (i < len) {
                ((DailyItemView) child).applyState(grey, true);
                // Received days are dimmed to 60% opacity. Nothing in this class sets them back to
                // full opacity.
                child.setAlpha(0.6F);
                ((DailyItemView) child).setRightImgBg(grey ? R.mipmap.ic_task_received_gray : R.mipmap.ic_task_received);
            }
        }
    }

    /**
     * Every other item is reset to the normal or grey style. pos only gets its text colours
     * un-greyed, and its images come from the caller's switch.
     */
    private void highlightCurrent(int pos, boolean hasChange) {
        if (binding == null) {
            return;
        }

        int count = binding.dayContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = binding.dayContainer.getChildAt(i);
            if (!(child instanceof DailyItemView)) {
                continue;
            }
            if (i != pos) {
                ((DailyItemView) child).setTaskItemBackground(hasChange ? R.mipmap.ic_task_gray : R.mipmap.ic_task_normal);
                ((DailyItemView) child).setTaskHead(hasChange ? R.mipmap.ic_task_left_head_gray : R.mipmap.ic_task_left_head);
                ((DailyItemView) child).applyState(hasChange, false);
            } else {
                ((DailyItemView) child).applyState(false, false);
            }
        }
    }

    /**
     * 设置每天奖励的鱼丸和金币
     *
     * @param awards
     */
    private void bindAwards(Map<String, PrizeTask> awards) {
        // Keys are day numbers as strings, "1" to "7". A missing key leaves that day's reward text
        // unchanged.
        if (awards.containsKey("7")) {
            binding.daySeven.setTaskFishAndCoins(awards.get("7"));
        }
        if (awards.containsKey("6")) {
            binding.daySix.setTaskFishAndCoins(awards.get("6"));
        }
        if (awards.containsKey("5")) {
            binding.dayFive.setTaskFishAndCoins(awards.get("5"));
        }
        if (awards.containsKey("4")) {
            binding.dayFour.setTaskFishAndCoins(awards.get("4"));
        }
        if (awards.containsKey("3")) {
            binding.dayThree.setTaskFishAndCoins(awards.get("3"));
        }
        if (awards.containsKey("2")) {
            binding.dayTwo.setTaskFishAndCoins(awards.get("2"));
        }
        if (awards.containsKey("1")) {
            binding.dayOne.setTaskFishAndCoins(awards.get("1"));
        }
        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending auto refresh from running after the view leaves the window.
        if (refreshRunnable != null) {
            removeCallbacks(refreshRunnable);
        }
    }

}
