/*
 * Checked-change handler that relays the button and its new state to T1Fragment.onCheckedChange.
 * It fires on every change of state, including changes made in code through setChecked.
 */
package com.braralor.cn.ui.prizes;

import android.widget.CompoundButton;

final class T1CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final T1Fragment fragment;

    private T1CheckedChangeListener(T1Fragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(T1Fragment fragment) {
        return new T1CheckedChangeListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onCheckedChange(buttonView, isChecked);
    }
}
