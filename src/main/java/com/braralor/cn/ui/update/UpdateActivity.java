/*
 * Shows an update screen built from an UpdateInfo passed as JSON in the intent. checkData rejects
 * the screen when that info is missing, when its force type is FORCE_TYPE_NONE, or when a supplied
 * apk fails its md5 check. The button either installs the supplied apk or downloads one through
 * Downloader.downloadObservable into the cache, checks its md5, and then hands it to the system
 * package installer. For a forced update the close button is hidden, and back must be pressed
 * twice within 2000 ms to send the task to the background. finish can also post a NoticeEvent.
 */
package com.braralor.cn.ui.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import common.log.util.LogUtil2;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogUpdateBinding;
import com.braralor.cn.l.model.NoticeEvent;
import com.braralor.cn.models.update.UpdateInfo;
import com.braralor.cn.util.DeviceUtils;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.BaseActivity;
import com.cymevio.base.event.EventBusTop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateActivity extends BaseActivity<DialogUpdateBinding> {

    private static final String TAG = UpdateActivity.class.getSimpleName();

    private static final String EXTRA_INFO_KEY = "UpdateActivity:key";
    private static final String EXTRA_APK = "UpdateActivity:apk";
    private static final String EXTRA_STATE = "UpdateActivity:state";


    private UpdateInfo updateInfo;
    /**
     * Read from EXTRA_STATE; when true, finish posts a NoticeEvent.
     */
    private boolean notifyOnFinish = false;

    /**
     * Pre-downloaded apk taken from the intent. It is null when the two-argument createIntent was
     * used.
     */
    private File apkFile;

    /**
     * Set on the first button click and never cleared in this class. After that, every later click
     * starts a fresh download, even when an apkFile exists.
     */
    private boolean downloading;

    /**
     * Puts only the update info in the intent, so apkFile is null and notifyOnFinish stays false.
     */
    public static Intent createIntent(Context context, UpdateInfo appUpdate) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(EXTRA_INFO_KEY, JsonUtil.toJson(appUpdate));
        return intent;
    }

    public static Intent createIntent(Context context, UpdateInfo appUpdate, File file, boolean needNotify) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra(EXTRA_INFO_KEY, JsonUtil.toJson(appUpdate));
        intent.putExtra(EXTRA_APK, file);
        intent.putExtra(EXTRA_STATE, needNotify);
        return intent;
    }

    @Override
    protected boolean enableWindowBackground() {
        return false;
    }

    @Override
    protected boolean checkData(Bundle savedInstanceState) {
        updateInfo = JsonUtil.fromJson(getIntent().getStringExtra(EXTRA_INFO_KEY), UpdateInfo.class);
        notifyOnFinish = getIntent().getBooleanExtra(EXTRA_STATE, false);
        apkFile = (File) getIntent().getSerializableExtra(EXTRA_APK);
        // force 0 means no update is needed
        return updateInfo != null
                && updateInfo.force != UpdateInfo.FORCE_TYPE_NONE
                && (apkFile == null || ImageUrlUtils.verifyFileMd5(apkFile, updateInfo.md5));

    }

    @Override
    protected int requestLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

    /**
     * Set in initView and read by onBackPressed to choose between double-press exit and normal
     * back.
     */
    private boolean isForceUpdate;

    @Override
    protected void initView(View view) {

        isForceUpdate = updateInfo.force == UpdateInfo.FORCE_TYPE_FORCE;
        if (isForceUpdate) {
            mBinding.closeImage.setVisibility(View.GONE);
        } else {
            mBinding.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }


        // One non-cancelable dialog is reused for every download started from this screen, so the
        // user cannot dismiss it while a download runs.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        mBinding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloading) {
                    startDownload(progressDialog);
                } else {
                    downloading = true;
                    if (apkFile != null && apkFile.exists()) {
                        installApk(apkFile);
                    } else {
                        startDownload(progressDialog);
                    }
                }
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        if (notifyOnFinish) {
            // Posted after super.finish on every finish call, including the one from the close
            // button.
            EventBusTop.getDefault().post(new NoticeEvent());
        }
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.versionText.setText("最新版本: " + updateInfo.version);
        // publishTime is in seconds and the formatter takes milliseconds. Example: 1000 s becomes
        // 1000000 ms.
        mBinding.dateText.setText("发布日期: " + formatDate(updateInfo.publishTime * 1000L));
        mBinding.contentText.setText(updateInfo.content);
    }

    private void installApk(File file) {


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil2.e(TAG, e.getMessage());
            Toaster.showLongText(getActivityContext(), "安装失败");
        }
    }

    private void startDownload(final ProgressDialog progressDialog) {
        String openUrl = updateInfo.openUrl;
        // Fixed path, so each download overwrites the previous update.apk.
        final String apkPath = DeviceUtils.getCachePath() + "/update.apk";
        progressDialog.show();
        // The subscribeOn(io) inside downloadObservable is closest to the source and takes effect,
        // so the download runs on the io scheduler and no observeOn is applied here.
        Downloader.downloadObservable(openUrl, apkPath).subscribeOn(Schedulers.immediate()).subscribe(new Subscriber<Pair<Long, Long>>() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
                File file = new File(apkPath);
                // The downloaded file is installed only if its md5 matches updateInfo.md5;
                // otherwise a verification-failed toast is shown.
                if (ImageUrlUtils.verifyFileMd5(file, updateInfo.md5)) {
                    installApk(file);
                } else {
                    Toaster.showLongText(getActivityContext(), "文件校验失败!");

                }

            }

            @Override
            public void onError(Throwable error) {
                Toaster.showLongText(getActivityContext(), "下载失败");
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Pair<Long, Long> pair) {
                updateProgress(pair);

            }

            public void updateProgress(Pair<Long, Long> progress) {
                // Byte counts are turned into KiB so they fit the int progress range. Example:
                // 5242880 bytes gives 5120. An unknown length of -1 becomes 0 after integer
                // division.
                final int max = (int) (progress.second / 1024);
                final int pro = (int) (progress.first / 1024);
                progressDialog.setMax(max);
                progressDialog.setProgress(pro);
            }

        });
    }
    /**
     * Set by the first back press on a forced update. resetBackPressedTask clears it 2000 ms
     * later, so only a second press within that window exits.
     */
    boolean backPressed = false;
    private Runnable resetBackPressedTask = ExitResetTask.create(this);

    @Override
    public void onBackPressed() {
        if (isForceUpdate) {
            if (backPressed) {
                // The second press moves the whole task to the background without finishing this
                // activity, so the forced update screen stays in place.
                moveTaskToBack(true);
            } else {
                backPressed = true;
                Toaster.showShortRes(getActivityContext(), R.string.press_back_again_to_exit);
                ThreadUtils.postDelayed(resetBackPressedTask, 2000);
                return;
            }
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    final void resetBackPressed() {
        backPressed = false;
    }

    /**
     * A single static formatter with a year/month/day pattern in the default locale.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * DateFormat.format(Object) receives the long boxed as a Long and treats it as milliseconds
     * since the epoch.
     */
    public static String formatDate(long mills) {
        return DATE_FORMAT.format(mills);
    }
}
