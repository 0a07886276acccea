/*
 * Extends WebChromeClient to answer web page file-upload requests and to log page events in debug
 * builds. A file request, through onShowFileChooser or openChooserWithCallback, stores its
 * callback and posts a ChromeChooserTask with ThreadUtils.post; that task calls startFileChooser,
 * which starts a chooser offering a content picker and a camera capture written into tempFile. The
 * hosting activity has to forward its results to handleActivityResult, which delivers the chosen
 * file to whichever callbacks are pending and clears them. JavaScript dialogs and console messages
 * are logged and answered here only when DebugFlags.DEBUG is set; otherwise false leaves them to
 * the WebView.
 */
package com.braralor.cn.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalletec.frame.util.RequestCodeGenerator;
import com.braralor.cn.R;
import com.braralor.cn.util.ThreadUtils;

import java.io.File;

import la.shanggou.live.widget.TitleCallback;
import common.log.util.LogUtil2;
import core.app.base.config.DebugFlags;
import core.app.base.config.StorageConfig;

public class FileChooserWebChromeClient extends WebChromeClient {
    private static final String TAG = "SyliveWebChromeClient";
    /**
     * Both codes are drawn from RequestCodeGenerator.next() once, when the class loads;
     * handleActivityResult matches against both, but only REQUEST_CODE_CHOOSER is used to start an
     * activity in this class.
     */
    private static final int REQUEST_CODE_CHOOSER = RequestCodeGenerator.next();
    private static final int REQUEST_CODE_CAPTURE = RequestCodeGenerator.next();
    private final Activity activity;
    /**
     * Fixed for the client's lifetime: the camera capture writes here, and handleActivityResult
     * prefers this file over the result intent whenever it exists.
     */
    private final File tempFile;
    private TitleCallback<String> titleCallback = null;
    /**
     * filePathCallback serves onShowFileChooser and uploadMessage serves openChooserWithCallback;
     * each is set before the chooser starts and reset to null once it has received a value.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    private ValueCallback<Uri> uploadMessage = null;

    public FileChooserWebChromeClient(Activity activity) {
        this.activity = activity;
        long currentTime = SystemClock.elapsedRealtime();
        // The name embeds elapsedRealtime taken at construction; for a time of 12345 ms the file
        // is tmp_12345-12345 in StorageConfig.CACHE_DIR.
        this.tempFile = new File(StorageConfig.CACHE_DIR, "tmp_" + currentTime + "-" + currentTime);
    }

    /**
     * Receives each title from onReceivedTitle; left null, titles only reach the debug log.
     */
    public void setTitleCallback(TitleCallback<String> titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Hands the captured or picked file to the pending upload callbacks.
     * Returns true when the request code belongs to this client.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE_CHOOSER == requestCode) {
            // A chooser result with no pending callback is still reported as this client's (true)
            // but delivers nothing.
            if (this.filePathCallback == null && this.uploadMessage == null) {
                return true;
            }
            Uri file = null;
            // A camera capture leaves tempFile on disk, so its existence wins; otherwise a picked
            // item is read from data only when resultCode is -1 (Activity.RESULT_OK). A cancel
            // with no file leaves file null.
            if (this.tempFile.exists()) {
                file = Uri.fromFile(this.tempFile);
            } else if (-1 == resultCode && data != null) {
                file = data.getData();
            }
            LogUtil2.debug("SyliveWebChromeClient", ", [onActivityResult], file: " + (file == null ? "null" : file.toString()));
            if (this.filePathCallback != null) {
                // The array callback gets null instead of an empty array when nothing was chosen,
                // which the WebView reads as a cancelled request; clearing it keeps a later result
                // from reaching an already answered request.
                this.filePathCallback.onReceiveValue(file != null ? new Uri[]{file} : null);
                this.filePathCallback = null;
            }
            if (this.uploadMessage != null) {
                this.uploadMessage.onReceiveValue(file);
                this.uploadMessage = null;
                return true;
            }
            return true;
        }
        // Capture results are claimed (true) without being delivered; any other code returns
        // false.
        return REQUEST_CODE_CAPTURE == requestCode;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onProgressChanged], newProgress: " + newProgress);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        // The callback runs in every build; only the log line depends on DebugFlags.DEBUG.
        if (this.titleCallback != null) {
            this.titleCallback.onCallback(title);
        }
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onReceivedTitle], title: " + title);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onReceivedIcon], icon: " + icon);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onReceivedTouchIconUrl], url: " + url + ", precomposed: " + precomposed);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onRequestFocus(WebView view) {
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onRequestFocus] ...");
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView window) {
        if (DebugFlags.DEBUG) {
            LogUtil2.debug("SyliveWebChromeClient", ", [onCloseWindow] ...");
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // In release builds, false leaves the dialog to the WebView's default handling; debug
        // builds only log it and dismiss it.
        if (!DebugFlags.DEBUG) {
            return false;
        }
        LogUtil2.debug("SyliveWebChromeClient", ", [onJsAlert], url: " + url + ", message: " + message);
        result.confirm();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (!DebugFlags.DEBUG) {
            return false;
        }
        LogUtil2.debug("SyliveWebChromeClient", ", [onJsConfirm], url: " + url + ", message: " + message);
        // Debug builds answer every confirm as cancelled, so the page's confirm() sees false and
        // no dialog appears.
        result.cancel();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!DebugFlags.DEBUG) {
            return false;
        }
        LogUtil2.debug("SyliveWebChromeClient", ", [onJsPrompt], url: " + url + ", message: " + message + ", defaultValue: " + defaultValue);
        // A cancelled prompt makes the page's prompt() return null; defaultValue is only logged.
        result.cancel();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        if (!DebugFlags.DEBUG) {
            return false;
        }
        LogUtil2.debug("SyliveWebChromeClient", ", [onJsBeforeUnload], url: " + url + ", message: " + message);
        // Confirming lets the page unload go ahead without asking the user.
        result.confirm();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (!DebugFlags.DEBUG) {
            return false;
        }
        LogUtil2.debug("SyliveWebChromeClient", ", [onConsoleMessage], messageLevel: " + consoleMessage.messageLevel() + ", message: " + consoleMessage.message() + ", sourceId: " + consoleMessage.sourceId() + ", lineNumber: " + consoleMessage.lineNumber());
        // true marks the message as handled here, so the WebView does not apply its own handling
        // as well.
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // fileChooserParams is not read: every request gets the same chooser built in
        // startFileChooser.
        this.filePathCallback = filePathCallback;
        launchChooserOnMainThread();
        // true tells the WebView the request is taken; the stored callback is answered later in
        // handleActivityResult.
        return true;
    }

    public void openChooser(ValueCallback<Uri> valueCallback) {
        openChooserWithAccept(valueCallback, "");
    }

    /**
     * Any Throwable from opening the chooser is logged by its message and not rethrown, so callers
     * never see the failure.
     */
    public void openChooserWithAccept(ValueCallback uploadMsg, String acceptType) {
        try {
            openChooserWithCallback(uploadMsg, "", "");
        } catch (Throwable throwable) {
            LogUtil2.error(throwable.getMessage());
        }
    }

    /**
     * Stores the single-Uri callback that handleActivityResult answers, then posts the same launch
     * as onShowFileChooser.
     */
    public void openChooserWithCallback(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.uploadMessage = valueCallback;
        launchChooserOnMainThread();
    }

    private static Intent createVideoCaptureIntent() {
        return new Intent("android.media.action.VIDEO_CAPTURE");
    }

    /**
     * Deletes any old tempFile first, because handleActivityResult treats an existing file as a
     * fresh capture; the camera is told through the output extra to write into it.
     */
    private static Intent createImageCaptureIntent(File tempFile) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        tempFile.delete();
        intent.putExtra("output", Uri.fromFile(tempFile));
        return intent;
    }

    private Intent createRecordSoundIntent() {
        return new Intent("android.provider.MediaStore.RECORD_SOUND");
    }

    /**
     * The given intents go into the chooser's initial-intents list, shown next to the intent set
     * later as EXTRA_INTENT.
     */
    private static Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents);
        return chooser;
    }

    private void launchChooserOnMainThread() {
        ThreadUtils.post(ChromeChooserTask.create(this));
    }

    final void startFileChooser() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("*/*");
        // Offers the camera capture next to the generic content picker.
        Intent chooserIntent = createChooserIntent(createImageCaptureIntent(this.tempFile));
        chooserIntent.putExtra("android.intent.extra.INTENT", i);
        chooserIntent.putExtra("android.intent.extra.TITLE", this.activity.getString(R.string.chooser_title));
        this.activity.startActivityForResult(chooserIntent, REQUEST_CODE_CHOOSER);
    }
}
