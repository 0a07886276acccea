package com.braralor.cn.widget;

import com.braralor.cn.models.prize.DailyTaskItem;

/**
 * Captures the view and item at creation, so updateProgress runs later with that same item.
 */
final class DailyLoginTask implements Runnable {
    private final DailyLoginView view;
    private final DailyTaskItem item;

    private DailyLoginTask( DailyLoginView view,  DailyTaskItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        view.updateProgress(item);
    }

    public static Runnable create( DailyLoginView view,  DailyTaskItem item) {
        return new DailyLoginTask(view, item);
    }
}
