/*
 * Shows a bottom-sheet dialog with three options and reports a newly picked gender through a
 * callback. showDialog builds the dialog and attaches one GenderOptionListener to all three option
 * views. The listener forwards each click to the static onOptionClick, which dismisses the dialog
 * before anything else. view1 maps to male, view2 to female, and view3 only closes the dialog. The
 * callback given to showDialog is also kept in a field, which onConfirmClick reads when a
 * GenderConfirmListener fires.
 */
package com.braralor.cn.widget.picker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cydezo.ui.callback.GenericCallback;
import com.braralor.cn.R;
import com.cymevio.base.constant.Gender;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

import java.lang.ref.WeakReference;

public class GenderChooser {

    /**
     * Held weakly so the chooser does not keep the activity alive; each dialog is built from get()
     * at the moment it is shown.
     */
    WeakReference<Activity> activityRef;

    public GenderChooser(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    /**
     * 显示性别选择框
     */
    public void showDialog(final String gender, final GenericCallback<Gender> callback) {
        // Stored for onConfirmClick, which reads the field rather than taking the callback as a
        // parameter.
        this.callback = callback;

        final CommonBottomDialog dialog = new CommonBottomDialog(activityRef.get(), R.style.BottomViewWhiteMask);
        dialog.setView(R.layout.dialog_choose_gender);

        View.OnClickListener listener = GenderOptionListener.create(dialog, gender, callback);
        View root = dialog.getContentView();

        View view = root.findViewById(R.id.view1);
        view.setOnClickListener(listener);
        view = root.findViewById(R.id.view2);
        view.setOnClickListener(listener);
        view = root.findViewById(R.id.view3);
        view.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * The callback is raw here, so the Gender passed to onSuccess is not type-checked. A pick
     * equal to the current gender is swallowed: with gender equal to Gender.male's label, tapping
     * view1 closes the dialog and reports nothing.
     */
    static void onOptionClick(CommonBottomDialog dialog, String gender, GenericCallback callback, View view) {
        dialog.dismiss();
        int id = view.getId();
        if (id != R.id.view3) {
            Gender g = id == R.id.view1 ? Gender.male : Gender.female;
            // A null gender string never equals a label, so any pick is reported in that case.
            if (!g.getLabel().equals(gender))
                callback.onSuccess(g);
        }
    }

    private GenericCallback<Gender> callback;

    private void showConfirmDialog(final Gender gender) {
        final CommonBottomDialog dialog = new CommonBottomDialog(activityRef.get(), R.style.BottomViewWhiteMask);
        dialog.setView(R.layout.dialog_comfirm_gender);
        View root = dialog.getContentView();
        TextView tip = (TextView) root.findViewById(R.id.txt_content);
        View.OnClickListener listener = GenderConfirmListener.create(this, dialog, gender);
        View view = root.findViewById(R.id.confirm);
        view.setOnClickListener(listener);
        view = root.findViewById(R.id.cancel);
        view.setOnClickListener(listener);
        tip.setText("您选择了" + gender.getLabel() + "生，性别只可修改一次，确定后不可再修改，确定吗？");
        dialog.show();
    }

    /**
     * Relies on showDialog having set the callback field; cancel and any other view only dismiss.
     */
    final void onConfirmClick(CommonBottomDialog dialog, Gender gender, View view) {
        dialog.dismiss();
        if (view.getId() == R.id.confirm) {
            callback.onSuccess(gender);
        }
    }
}
