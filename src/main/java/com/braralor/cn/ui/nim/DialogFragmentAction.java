/*
 * Wraps an rx Action0 so that calling it does not run the action directly but passes it, with its
 * ValueHolder, to the dialog fragment's runPending.
 */
package com.braralor.cn.ui.nim;

import com.braralor.cn.util.ValueHolder;


final class DialogFragmentAction implements rx.functions.Action0 {
    private final BaseDialogFragment dialogFragment;
    private final rx.functions.Action0 action;
    private final ValueHolder valueHolder;

    private DialogFragmentAction(BaseDialogFragment dialogFragment, rx.functions.Action0 action, ValueHolder valueHolder) {
        this.dialogFragment = dialogFragment;
        this.action = action;
        this.valueHolder = valueHolder;
    }

    /**
     * Each call builds a new wrapper holding the three arguments as given, so nothing is shared
     * between wrappers.
     */
    public static rx.functions.Action0 of(BaseDialogFragment dialogFragment, rx.functions.Action0 action, ValueHolder valueHolder) {
        return new DialogFragmentAction(dialogFragment, action, valueHolder);
    }

    private static rx.functions.Action0 newInstance(BaseDialogFragment dialogFragment, rx.functions.Action0 action, ValueHolder valueHolder) {
        return new DialogFragmentAction(dialogFragment, action, valueHolder);
    }

    @Override
    public void call() {
        this.dialogFragment.runPending(this.action, this.valueHolder);
    }
}
