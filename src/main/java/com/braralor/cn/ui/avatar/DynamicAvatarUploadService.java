package com.braralor.cn.ui.avatar;

import android.app.IntentService;
import android.content.Intent;

import com.braralor.cn.api.AvatarApi;
import com.braralor.cn.api.QiniuTokenApi;
import com.braralor.cn.model.ResultRecord;
import com.braralor.cn.models.UploadTokenData;
import com.braralor.cn.upload.QiniuUploader;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.event.EventBusTop;

import java.io.File;

/**
 * Uploads one dynamic (GIF) avatar: an avatar token, the file to the image server, then the key
 * as the avatar of its slot. The outcome is posted as a ResultRecord: code = slot index, success,
 * message = the uploaded key.
 * Extras: "path" (local file), "index" (0 playing, 1 win, 2 loss).
 */
public class DynamicAvatarUploadService extends IntentService {
    private static final String[] TYPES = {AvatarApi.PLAYING, AvatarApi.SUCCESS, AvatarApi.FAILURE};

    public DynamicAvatarUploadService() {
        super("DynamicAvatarUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String path = intent.getStringExtra("path");
        final int index = intent.getIntExtra("index", -1);
        if (path == null || index < 0 || index >= TYPES.length) {
            report(index, false, null);
            return;
        }
        QiniuTokenApi.getAvatarTokens(1, new HttpCallback<ListData<UploadTokenData>>() {
            @Override
            public void onSuccess(ListData<UploadTokenData> response) {
                if (response.list == null || response.list.isEmpty()) {
                    report(index, false, null);
                    return;
                }
                UploadTokenData data = response.list.get(0);
                QiniuUploader.upload(data.token, data.key, new File(path))
                        .subscribe(key -> register(index, key), e -> report(index, false, null));
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    report(index, false, null);
                }
            }
        });
    }

    private void register(final int index, final String key) {
        AvatarApi.uploadDynamicPortrait(TYPES[index], key, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                report(index, true, key);
            }

            @Override
            public void onResult(RequestError error) {
                if (!error.isSuccess()) {
                    report(index, false, null);
                }
            }
        });
    }

    private static void report(int index, boolean success, String url) {
        ResultRecord record = new ResultRecord();
        record.code = index;
        record.success = success;
        record.message = url;
        EventBusTop.getDefault().post(record);
    }
}
