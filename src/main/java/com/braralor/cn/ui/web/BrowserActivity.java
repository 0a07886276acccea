/*
 * Hosts a SyWebView page whose URL, optional arguments, source mode and display flags are packed
 * into the launching Intent by the static start and build helpers, then read back in setViewData.
 * setViewData fills the sharable, taskDot, toolbarVisible and from fields, which
 * onCreateOptionsMenu later uses to pick menus. The WebView's listener feeds page titles into the
 * activity title and closes the activity on close requests or when a URL with the custom scheme is
 * handed to the system. Lifecycle callbacks pause, resume, reload and release the WebView, and
 * every exit through finish or back sets RESULT_OK.
 */
package com.braralor.cn.ui.web;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.dalletec.frame.util.RequestCodeGenerator;
import com.braralor.cn.R;
import com.cymevio.base.BaseActivity;

import java.util.ArrayList;

import common.log.util.LogUtil2;

public class BrowserActivity extends BaseActivity<ViewDataBinding> {

    private static final String TAG="BrowserActivity";
    private static final String EXTRA_URL = "BrowserActivity:Url";
    private static final String EXTRA_SHARABLE = "BrowserActivity:sharable";
    private static final String EXTRA_FROM = "BrowserActivity:from";
    private static final String EXTRA_URL_ARGUMENTS = "BrowserActivity_Url_Arguments";
    private static final String EXTRA_TASK_DOT = ":KEY_TASK_DOT";
    private static final String EXTRA_TOOLBAR = "BrowserActivity:KEY_TOOLBAR";

    /**
     * Readable aliases for the boolean flag values used as extra defaults and field starting
     * values.
     */
    private static final boolean ENABLED = true;
    private static final String SYLIVE_SOURCE = "sylive";
    private static final boolean DISABLED = false;
    private static final String QUANMIN_SOURCE = "quanmin";

    private static final int DEFAULT_MODE = RequestCodeGenerator.next();

    private SyWebView webView;
    private MenuItem signItem;

    private MenuItem signRetroactiveItem;
    private boolean firstResume = true;

    private boolean sharable = DISABLED;

    private boolean taskDot = DISABLED;

    private boolean toolbarVisible = ENABLED;

    /**
     * Stays 0 unless the Intent carries EXTRA_FROM; setViewData treats 0 as no source mode.
     */
    private int from = 0;

    public static void start(Context context, String url) {
        startSharable(context, url, DISABLED);
    }

    /**
     * Always shows the toolbar and passes no arguments and no source mode.
     */
    public static void startSharable(Context context, String url, boolean sharable) {
        startWithArguments(context, url, sharable, true,null);
    }

    public static void startWithoutToolbar(Context context, String url) {
        startWithArguments(context, url, DISABLED, DISABLED,null);
    }


    public static void startWithArguments(Context context, String url, boolean sharable, boolean isToolbarVisible, ArrayList<SyWebView.UrlArgument> arguments) {
        Intent intent = buildIntentFrom(context, url, sharable, isToolbarVisible, arguments,null);
        context.startActivity(intent);
    }

    /**
     * The int mode is boxed into the Integer parameter, so it is always written as EXTRA_FROM; a
     * mode of 0 still loads without a source mode.
     */
    public static void startWithArgumentsFrom(Context context, String url, boolean sharable, boolean isToolbarVisible, ArrayList<SyWebView.UrlArgument> arguments,int mode) {
        Intent intent = buildIntentFrom(context, url, sharable, isToolbarVisible, arguments,mode);
        context.startActivity(intent);
    }


    public static void startWithToolbar(Context context, String url, boolean sharable, boolean taskDot) {
        Intent intent = buildIntent(context, url, sharable, taskDot,null);
        context.startActivity(intent);
    }

    /**
     * Writes EXTRA_TASK_DOT but not EXTRA_TOOLBAR, so the toolbar defaults to visible when this
     * Intent is read.
     */
    public static Intent buildIntent(Context context, String url, boolean sharable, boolean taskDot, ArrayList<SyWebView.UrlArgument> arguments) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARABLE, sharable);
        intent.putExtra(EXTRA_TASK_DOT, taskDot);
       // An empty list is not stored, so the receiver sees no argument extra and passes null
       // arguments.
       if (arguments != null && !arguments.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_URL_ARGUMENTS, arguments);
        }
        return intent;
    }

    /**
     * Writes EXTRA_TOOLBAR but not EXTRA_TASK_DOT, so taskDot reads back as false; a null from
     * leaves the extra absent.
     */
    public static Intent buildIntentFrom(Context context, String url, boolean sharable, boolean toolbarVisible, ArrayList<SyWebView.UrlArgument> arguments, Integer from) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARABLE, sharable);
        intent.putExtra(EXTRA_TOOLBAR, toolbarVisible);
        if (from != null) {
            intent.putExtra(EXTRA_FROM,from);
        }
        if (arguments != null && !arguments.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_URL_ARGUMENTS, arguments);
        }
        return intent;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

        // A single-space placeholder title is shown until a page title arrives.
        setTitle(" ");
        webView = (SyWebView) findViewById(R.id.webview);
        webView.setWebViewLoadingListener(new SyWebView.WebViewLoadingListener() {
            @Override
            public void onPageStarted(WebView webView, final String url, Bitmap bitmap) {
                // On success the URL is handed to the system as an ACTION_VIEW Intent and this
                // activity closes; if startActivity throws, finish is skipped and the browser
                // stays open.
                if (url.startsWith("cymevio://")) {
                    try {
                        Uri uri=Uri.parse(url);
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onPageFinished(WebView webView, final String url, boolean success) {
                final String title = webView.getTitle();
                if (title == null || !title.contains(".com/") || !title.contains("www.")) {
                    setTitle(title);
                }
                onUrlChanged(url);
            }

            @Override
            public void onCloseRequested() {
                finish();
            }

            @Override
            public void onTitleReceived(String title) {
                // Same skip rule as onPageFinished, but empty or null titles are also ignored
                // here.
                if (!TextUtils.isEmpty(title) && (!title.contains(".com/") || !title.contains("www."))) {
                    setTitle(title);
                }
            }
        });

        Intent intent = getIntent();

//        宿主能否分享页面链接
        sharable = intent.getBooleanExtra(EXTRA_SHARABLE, DISABLED);
//        是否要显示小红点
        taskDot = intent.getBooleanExtra(EXTRA_TASK_DOT, DISABLED);

        // Example: startWithArgumentsFrom with mode 5 stores 5, so the three-argument load runs;
        // start passes a null from, no extra is written, 0 stays, and the two-argument load runs.
        from = intent.getIntExtra(EXTRA_FROM,from);
        //是否要显示标题栏
        toolbarVisible = intent.getBooleanExtra(EXTRA_TOOLBAR, true);
        if (!toolbarVisible && getToolbar() != null) {
            getToolbar().setVisibility(View.GONE);
        }
        // Without a URL extra nothing is loaded and the WebView stays empty.
        if (intent.hasExtra(EXTRA_URL)) {

            String url = intent.getStringExtra(EXTRA_URL);
            ArrayList<SyWebView.UrlArgument> arguments = null;
            if (intent.hasExtra(EXTRA_URL_ARGUMENTS)) {
                arguments = intent.getParcelableArrayListExtra(EXTRA_URL_ARGUMENTS);
            }
            if(from!=0){
                webView.loadUrlWithArguments(url, arguments, from);
            }else {
                webView.loadUrlWithArguments(url, arguments);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();

        // The two inflations are independent, so both menus can appear together; the sign items
        // are only looked up when the task menu is inflated.
        if (sharable) {
            inflater.inflate(R.menu.menu_browser_sharable, menu);
        }
        if (taskDot) {
            inflater.inflate(R.menu.menu_brower_task, menu);
            signItem = menu.findItem(R.id.action_sign);
            signRetroactiveItem = menu.findItem(R.id.action_sign_retroactive);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and both sign items report the event as handled; anything else goes to the base
        // class.
        boolean hasSelected = true;
        if (item.getItemId() == R.id.action_share) {
            if (webView != null) {
                webView.share();
            }
        } else if (item.getItemId() == R.id.action_sign || item.getItemId() == R.id.action_sign_retroactive) {
            //sign items are consumed without further action
        } else {
            hasSelected = super.onOptionsItemSelected(item);
        }
        return hasSelected;
    }


    /**
     * The null checks cover menus built without the task menu, where both items stay null;
     * visibility and enabled state are kept in step.
     */
    private void updateSignItems(boolean visibleSign, boolean visibleRetroactive) {
        if (signItem != null) {
            signItem.setVisible(visibleSign);
            signItem.setEnabled(visibleSign);
        }
        if (signRetroactiveItem != null) {
            signRetroactiveItem.setVisible(visibleRetroactive);
            signRetroactiveItem.setEnabled(visibleRetroactive);
        }
    }

    private void onUrlChanged(String url) {
        if (taskDot) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history the back key navigates within the WebView and is consumed instead of
        // leaving the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // WebView resumeTimers undoes pauseTimers from onPause, which pauses timers for all
            // WebViews in the process.
            webView.onResume();
            webView.resumeTimers();
            // The first resume follows the load in setViewData, so only later resumes reload the
            // page.
            if(!firstResume) {
                LogUtil2.log(TAG,"webview reload");
                webView.reloadPage();
            }
            firstResume=false;
        }
    }

    @Override
    public void onPause() {
        // Exceptions from pausing the WebView are swallowed so super.onPause always runs.
        try {
            if (webView != null) {
                webView.onPause();
                webView.pauseTimers();
            }
        } catch (Exception e) {
            //can be ignored
        }
        super.onPause();
    }


    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        // Accepts any launch state, including a missing URL.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            // Results are forwarded to the WebView, e.g. for requests it started itself.
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one after the custom-scheme handoff, reports RESULT_OK to
        // the caller.
        setResultOk();
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.release();
        }
        // Clearing the field makes the null-checked callbacks skip the released WebView.
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaves only when there is no page history, setting RESULT_OK before the base back
        // handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            setResultOk();
            super.onBackPressed();
        }
    }

    private void setResultOk() {
        setResult(RESULT_OK);
    }
}
