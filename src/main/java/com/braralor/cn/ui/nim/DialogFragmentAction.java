package com.braralor.cn.ui.nim;

import com.braralor.cn.util.ValueHolder;


/**
 * Holds a dialog fragment, an inner action and a value holder, and hands all three back to
 * BaseDialogFragment when run.
 */
final class DialogFragmentAction implements rx.d.b_2 {
    private final BaseDialogFragment dialogFragment;
    private final rx.d.b_2 action;
    private final ValueHolder valueHolder;

    private DialogFragmentAction(BaseDialogFragment dialogFragment, rx.d.b_2 action, ValueHolder valueHolder) {
        this.dialogFragment = dialogFragment;
        this.action = action;
        this.valueHolder = valueHolder;
    }

    public static rx.d.b_2 of(BaseDialogFragment dialogFragment, rx.d.b_2 action, ValueHolder valueHolder) {
        return new DialogFragmentAction(dialogFragment, action, valueHolder);
    }

    private static rx.d.b_2 newInstance(BaseDialogFragment dialogFragment, rx.d.b_2 action, ValueHolder valueHolder) {
        return new DialogFragmentAction(dialogFragment, action, valueHolder);
    }

    @Override
    public void a() {
        // The inner action is never invoked here; the fragment's accessor receives it along with
        // the holder.
        BaseDialogFragment.access$2400(this.dialogFragment, this.action, this.valueHolder);
    }
}
