/*
 * Click listener created once per gender dialog and shared by all three option views. It holds the
 * dialog, the current gender string and the callback, and forwards each click, together with the
 * clicked view, to the static GenderChooser.onOptionClick, which decides by view id.
 */
package com.braralor.cn.widget.picker;

import android.view.View;

import com.cydezo.ui.callback.GenericCallback;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

final class GenderOptionListener implements View.OnClickListener {
    private final CommonBottomDialog dialog;
    private final String gender;
    /**
     * Raw type, matching onOptionClick's parameter, so the Gender type from showDialog is not
     * carried here.
     */
    private final GenericCallback callback;

    private GenderOptionListener(CommonBottomDialog dialog, String gender, GenericCallback callback) {
        this.dialog = dialog;
        this.gender = gender;
        this.callback = callback;
    }

    public static View.OnClickListener create(CommonBottomDialog dialog, String gender, GenericCallback callback) {
        return new GenderOptionListener(dialog, gender, callback);
    }

    private static View.OnClickListener createInternal(CommonBottomDialog dialog, String gender, GenericCallback callback) {
        return new GenderOptionListener(dialog, gender, callback);
    }

    @Override
    public void onClick(View view) {
        GenderChooser.onOptionClick(dialog, gender, callback, view);
    }
}
