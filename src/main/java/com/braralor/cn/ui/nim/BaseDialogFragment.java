package com.braralor.cn.ui.nim;

import android.support.v4.app.DialogFragment;

import com.braralor.cn.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Dialog fragment that can run actions later on the main thread; actions still pending when its
 * view goes away are dropped.
 */
public class BaseDialogFragment extends DialogFragment {
    private final List<Scheduler.Worker> pendingWorkers = new ArrayList<>();

    /**
     * Runs action on the main thread after delayMillis, if this fragment is still added then.
     */
    protected void runDelayed(Action0 action, long delayMillis) {
        ValueHolder<Scheduler.Worker> holder = new ValueHolder<>();
        Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
        holder.setValue(worker);
        pendingWorkers.add(worker);
        worker.schedule(DialogFragmentAction.of(this, action, holder), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Called by the scheduled DialogFragmentAction: forgets the worker, then runs the action.
     */
    final void runPending(Action0 action, ValueHolder holder) {
        Scheduler.Worker worker = (Scheduler.Worker) holder.getValue();
        pendingWorkers.remove(worker);
        worker.unsubscribe();
        if (isAdded()) {
            action.call();
        }
    }

    @Override
    public void onDestroyView() {
        for (Scheduler.Worker worker : pendingWorkers) {
            worker.unsubscribe();
        }
        pendingWorkers.clear();
        super.onDestroyView();
    }
}
