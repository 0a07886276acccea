/*
 * Lets the user edit one line of profile text and hands it back to the caller as an activity
 * result. A caller opens it with launch, which puts the title, starting text and length limit into
 * the intent extras and starts it for a result. checkData copies those extras into fields,
 * initView installs the length limit, the live counter and a delayed keyboard pop-up, and
 * setViewData fills in the text and title. The finish menu item returns the edited text under
 * RESULT_KEY with RESULT_OK.
 */
package com.braralor.cn.ui.profileedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityInfoEditBinding;
import com.braralor.cn.util.SimpleTextWatcher;
import com.cymevio.base.BaseActivity;

public class InfoEditActivity extends BaseActivity<ActivityInfoEditBinding> {
    /**
     * Extra key under which the edited text is returned; callers read it with getStringExtra on
     * the result intent.
     */
    public static final String RESULT_KEY = "InfoEditActivity:RESULT_KEY";
    private static final String TITLE_KEY = "InfoEditActivity:title";
    private static final String TEXT_KEY = "InfoEditActivity:text";
    private static final String LENGTH_KEY = "InfoEditActivity:length";

    private String title;
    private int maxLength;
    private String text;

    /**
     * The requestCode comes back unchanged in the caller's onActivityResult, which is how the
     * caller tells which field was edited.
     */
    public static void launch(Activity activity, String title, String text, int maxLength, int requestCode) {
        Intent intent = new Intent(activity, InfoEditActivity.class);
        intent.putExtra(InfoEditActivity.TITLE_KEY, title);
        intent.putExtra(InfoEditActivity.TEXT_KEY, text);
        intent.putExtra(InfoEditActivity.LENGTH_KEY, maxLength);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // When no length extra is present the limit falls back to 80 characters.
        maxLength = getIntent().getIntExtra(LENGTH_KEY, 80);
        text = getIntent().getStringExtra(TEXT_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        return true;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_info_edit;
    }

    @Override
    protected void initView(View root) {
        mBinding.bottomClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText(v);
            }
        });
        // Uses maxLength, so checkData must already have run; if it had not, the field would still
        // be 0 and every keystroke would be rejected.
        mBinding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mBinding.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit, e.g. "3/8" after typing three
                // characters with a limit of 8.
                mBinding.textView.setText(s.length() + "/" + maxLength);
            }
        });
        //延迟100毫秒显示键盘
        mBinding.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after initView.
                showKeyboardDelayed();
            }
        }, 100);
    }

    final void clearText(View view) {
        mBinding.editText.setText("");
    }

    final void showKeyboardDelayed() {
        showKeyboard();
    }

    private void showKeyboard() {
        mBinding.editText.requestFocus();
        // 显示软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard only as a soft request, not a forced one.
        imm.showSoftInput(mBinding.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // The text set here also fires the watcher above, so the counter starts at the length of
        // the starting text.
        mBinding.editText.setText(text);
        //设置光标到末尾
        mBinding.editText.setSelection(mBinding.editText.getText().length());
        setTitle(title);
    }

    @Override
    public int requestMenuId() {
        return R.menu.menu_edit;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean ret;
        // Only the finish item returns a result; every other item falls through to the base class.
        if (item.getItemId() == R.id.action_finish) {
            Intent intent = new Intent();
            // Returns the text as currently shown, which may be an empty string after the clear
            // button.
            intent.putExtra(RESULT_KEY, mBinding.editText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            ret = true;
        } else {
            ret = super.onMenuItemClick(item);
        }
        return ret;
    }
}
