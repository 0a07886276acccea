/*
 * Callback interface that passes a clicked View along with an EditText.
 */
package com.braralor.cn.listener;

import android.view.View;
import android.widget.EditText;

public interface EditTextClickListener {
    void onClick(View v, EditText editText);
}
