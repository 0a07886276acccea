/*
 * Click handler that passes each click on its view to T1Fragment.onSecondaryClick. It holds only
 * the fragment reference given to create.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

final class T1SecondaryClickListener implements View.OnClickListener {
    private final T1Fragment fragment;

    private T1SecondaryClickListener(T1Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(T1Fragment fragment) {
        return new T1SecondaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSecondaryClick(v);
    }
}
