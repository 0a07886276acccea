/*
 * Click handler that passes each click on its view to T1Fragment.onPrimaryClick.
 * T1SecondaryClickListener is the matching handler for onSecondaryClick.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class T1PrimaryClickListener implements View.OnClickListener {
    private final T1Fragment fragment;

    private T1PrimaryClickListener(T1Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(T1Fragment fragment) {
        return new T1PrimaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onPrimaryClick(v);
    }
}
