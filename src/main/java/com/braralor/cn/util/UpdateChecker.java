/*
 * Asks SystemApi for version info and reports through UpdateCallback: any force type other than
 * none counts as an update and is passed on with a null file, anything else means no update.
 */
package com.braralor.cn.util;

import com.cydezo.http.HttpCallback;
import com.braralor.cn.api.SystemApi;
import com.braralor.cn.models.update.UpdateInfo;

import java.io.File;

/**
 * 检测更新
 */

public class UpdateChecker {

    public interface UpdateCallback {
        void onNoUpdate();

        void onUpdateAvailable(UpdateInfo updateInfo, File file);
    }


    public static void checkUpdate(UpdateCallback updateCallback) {
                SystemApi.getVersionInfo(new HttpCallback<UpdateInfo>() {
            @Override
            public void onResult(UpdateInfo updateInfo) {
                // The result is read without a null check, so onResult must deliver a non-null
                // UpdateInfo.
                if (updateInfo.force != UpdateInfo.FORCE_TYPE_NONE) {
                    updateCallback.onUpdateAvailable(updateInfo, null);
                } else {
                    updateCallback.onNoUpdate();
                }
            }
        });
    }



}
