package com.braralor.cn.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import com.braralor.cn.R;
import com.braralor.cn.config.AppPreferences;
import com.braralor.cn.databinding.SettingBinding;
import com.braralor.cn.models.update.UpdateInfo;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.ui.update.UpdateActivity;
import com.braralor.cn.ui.web.BrowserActivity;
import com.braralor.cn.util.ApiConstants;
import com.braralor.cn.util.LogoutHelper;
import com.braralor.cn.util.ServerConfig;
import com.braralor.cn.util.ThreadUtils;
import com.braralor.cn.util.UpdateChecker;
import com.bumptech.glide.Glide;
import com.cymevio.base.BaseActivity;
import com.dalletec.frame.widget.toast.Toaster;

import java.io.File;

import core.app.base.config.DebugFlags;

/**
 * Settings: sound and push switches kept in the app preferences, cache clearing, update check,
 * About, phone binding, logout, and in debug builds a reload of the server settings.
 */
public class SettingActivity extends BaseActivity<SettingBinding> {
    // the keys AppPreferences reads with isMusicEnabled / isOperateMusicOpen
    private static final String musicKey = "music_enabled";
    private static final String operateMusicKey = "operate_music_open";
    private static final String gamePushKey = "game_push_enabled";
    private static final String autoOpenVideoKey = "auto_open_video";

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        AppPreferences prefs = AppPreferences.getInstance();
        bindToggle(mBinding.toggleBgMusicView, mBinding.toggleBgMusic, prefs.isMusicEnabled(),
                (b, checked) -> prefs.putBoolean(musicKey, checked));
        bindToggle(mBinding.toggleOperateMusicView, mBinding.toggleOperateMusic, prefs.isOperateMusicOpen(),
                (b, checked) -> prefs.putBoolean(operateMusicKey, checked));
        bindToggle(mBinding.toggleGamePushView, mBinding.toggleGamePush, prefs.getBoolean(gamePushKey, true),
                (b, checked) -> prefs.putBoolean(gamePushKey, checked));
        bindToggle(mBinding.toggleVoicePushView, mBinding.toggleVoicePush, prefs.isVoiceLiveEnabled(),
                (b, checked) -> prefs.setVoiceLiveEnabled(checked));
        bindToggle(mBinding.toggleAutoOpenVideoView, mBinding.toggleAutoOpenVideo, prefs.getBoolean(autoOpenVideoKey, false),
                (b, checked) -> prefs.putBoolean(autoOpenVideoKey, checked));

        mBinding.clearCacheView.setOnClickListener(v -> clearCache());
        mBinding.checkUpdateView.setOnClickListener(v -> checkUpdate());
        mBinding.aboutUsView.setOnClickListener(v -> BrowserActivity.start(this, ApiConstants.WebUrls.aboutUrl));
        mBinding.bindPhoneLayout.setOnClickListener(v -> BindPhoneActivity.start(this));
        mBinding.settingsLogout.setOnClickListener(v -> LogoutHelper.showExitConfirm(this));

        mBinding.switchEnvironment.setVisibility(DebugFlags.DEBUG ? View.VISIBLE : View.GONE);
        mBinding.switchEnvironment.setOnClickListener(v -> {
            ServerConfig.refresh();
            mBinding.switchEnvironment.setInfo(ServerConfig.apiUrl);
        });
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        mBinding.versionName.setText(versionName());
        mBinding.switchEnvironment.setInfo(ServerConfig.apiUrl);
        // a bound phone needs no binding any more
        boolean bound = UserSession.getUser() != null && !TextUtils.isEmpty(UserSession.getUser().mobile);
        mBinding.bindPhoneLayout.setVisibility(bound ? View.GONE : View.VISIBLE);
        showCacheSize();
    }

    private void bindToggle(View row, CompoundButton toggle, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(listener);
        row.setOnClickListener(v -> toggle.toggle());
    }

    private String versionName() {
        try {
            return "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void showCacheSize() {
        mBinding.clearCacheView.setInfo(Formatter.formatFileSize(this, sizeOf(getCacheDir())));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteChildren(child);
                }
                child.delete();
            }
        }
    }

    private void clearCache() {
        Glide.get(this).clearMemory();
        ThreadUtils.runOnIoThread(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            deleteChildren(getCacheDir());
            ThreadUtils.runOnMainThread(() -> {
                showCacheSize();
                Toaster.showShort(this, "缓存已清除");
            });
        });
    }

    private void checkUpdate() {
        UpdateChecker.checkUpdate(new UpdateChecker.UpdateCallback() {
            @Override
            public void onNoUpdate() {
                Toaster.showShort(SettingActivity.this, "已是最新版本");
            }

            @Override
            public void onUpdateAvailable(UpdateInfo updateInfo, File file) {
                startActivity(UpdateActivity.createIntent(SettingActivity.this, updateInfo));
            }
        });
    }
}
