package com.dalletec.frame;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydezo.ui.ActivityHost;
import com.dalletec.frame.activity.ActivityStack;
import com.dalletec.frame.feedback.DialogHelper;
import com.dalletec.frame.feedback.DialogProvider;
import com.dalletec.frame.feedback.SnackbarHelper;
import com.dalletec.frame.feedback.ToastHelper;

/**
 * Root activity of the framework. onCreate runs the template: checkData (false finishes the
 * screen after showCheckDataToast), createContainerView for requestLayoutId, the toolbar (when
 * isToolBarEnable), setupTransparentStatus, initView and setViewData. The screen hands out itself as
 * its ActivityHost and a DialogHelper as its DialogProvider.
 */
public abstract class FinalActivity extends AppCompatActivity implements ActivityHost,
        Toolbar.OnMenuItemClickListener {

    private Toolbar toolbar;
    private TextView centerTitleView;
    private View rootView;
    private DialogHelper dialogHelper;
    private SnackbarHelper snackbarHelper;
    private ToastHelper toastHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        if (!checkData(savedInstanceState)) {
            showCheckDataToast();
            finish();
            return;
        }
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        if (isToolBarEnable()) {
            Toolbar bar = new Toolbar(this);
            container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setToolbar(bar);
        }
        FrameLayout content = new FrameLayout(this);
        container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView = createContainerView(getLayoutInflater(), requestLayoutId());
        if (rootView != null) {
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(container);
        setupTransparentStatus();
        initView(rootView);
        setViewData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (dialogHelper != null) {
            dialogHelper.dismissDialog();
            dialogHelper.dismissLoading();
            dialogHelper.dismissProgress();
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Reads and checks what the screen needs (usually its intent extras). False finishes it.
     */
    protected boolean checkData(Bundle savedInstanceState) {
        return true;
    }

    /** Shown when checkData refused the screen. */
    protected void showCheckDataToast() {
        getToastHandler().showToast("数据错误");
    }

    @LayoutRes
    protected abstract int requestLayoutId();

    /** Inflates the screen's layout; the view returned is the root view. */
    protected View createContainerView(LayoutInflater inflater, @LayoutRes int resLayoutId) {
        if (resLayoutId == 0) {
            return null;
        }
        return inflater.inflate(resLayoutId, new FrameLayout(this), false);
    }

    protected void initView(View view) {
    }

    protected abstract void setViewData(Bundle savedInstanceState);

    protected boolean isToolBarEnable() {
        return true;
    }

    protected boolean isTitleCenter() {
        return false;
    }

    /** A menu resource inflated into the toolbar, 0 for none. */
    public int requestMenuId() {
        return 0;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /** Colour resource of the status bar, 0 to leave it. */
    protected int requestStatusbarColorId() {
        return 0;
    }

    /** Colour resource of the toolbar when requestToolBarBackground gives none. */
    protected int requestThemeColorId() {
        return 0;
    }

    /** Drawable resource of the toolbar's navigation (back) icon, 0 for none. */
    protected int requestNavigationIcon() {
        return 0;
    }

    protected Drawable requestToolBarBackground() {
        return null;
    }

    /** Colours the status bar and the toolbar. */
    protected void setupTransparentStatus() {
        if (requestStatusbarColorId() != 0) {
            setStatusBarColor(ContextCompat.getColor(this, requestStatusbarColorId()));
        }
        if (toolbar != null) {
            Drawable background = requestToolBarBackground();
            if (background == null && requestThemeColorId() != 0) {
                background = new ColorDrawable(ContextCompat.getColor(this, requestThemeColorId()));
            }
            if (background != null) {
                toolbar.setBackgroundDrawable(background);
            }
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Makes bar the screen's toolbar (title, navigation icon, menu); the toolbar it replaces is
     * hidden. null hides and drops the current one.
     */
    public void setToolbar(Toolbar bar) {
        if (toolbar != null && toolbar != bar) {
            toolbar.setVisibility(View.GONE);
        }
        if (bar == null) {
            toolbar = null;
            centerTitleView = null;
            return;
        }
        toolbar = bar;
        centerTitleView = null;
        if (isTitleCenter()) {
            centerTitleView = new TextView(this);
            centerTitleView.setSingleLine(true);
            toolbar.addView(centerTitleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (requestNavigationIcon() != 0) {
            toolbar.setNavigationIcon(requestNavigationIcon());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (requestMenuId() != 0) {
            toolbar.getMenu().clear();
            toolbar.inflateMenu(requestMenuId());
        }
        toolbar.setOnMenuItemClickListener(this);
        onTitleChanged(getTitle(), 0);
    }

    /** The toolbar's menu stands for the options menu: a refresh prepares it again. */
    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        if (toolbar != null && requestMenuId() != 0) {
            onPrepareOptionsMenu(toolbar.getMenu());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar == null) {
            return;
        }
        if (centerTitleView != null) {
            toolbar.setTitle("");
            centerTitleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    /** The view inflated from requestLayoutId. */
    public View getRootView() {
        return rootView;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    public ActivityHost getActivityHandler() {
        return this;
    }

    public DialogProvider getDialogHandler() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(this);
        }
        return dialogHelper;
    }

    public ToastHelper getToastHandler() {
        if (toastHelper == null) {
            toastHelper = new ToastHelper(this);
        }
        return toastHelper;
    }

    public Snackbar showSnacke(String message) {
        if (snackbarHelper == null) {
            snackbarHelper = new SnackbarHelper(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        return snackbarHelper.showSnacke(message);
    }

    public void hideSoftInputView() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public FragmentManager getFM() {
        return getFragmentManager();
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }
}
