/*
 * Uploads picked images one at a time through QiniuUploader and then posts the wish. For each path
 * it requests one upload token and uploads the file under that token's key. On success it appends
 * the key to uploadedKeys and reports the path to the view, which then asks for the next image.
 * submitWish sends the text with the collected keys and clears them on success. A token or upload
 * failure shows a toast and reports null to the view, which ends the chain.
 */
package com.braralor.cn.wish;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.dalletec.frame.widget.toast.Toaster;
import com.videogo.util.Utils;
import com.braralor.cn.api.QiniuTokenApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.models.UploadTokenData;
import com.braralor.cn.upload.QiniuUploader;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.cymevio.base.bean.EmptyResponse;
import com.cymevio.base.bean.ListData;
import com.cymevio.base.mvp.BaseMvpPresenter;
import com.cymevio.base.util.RxUtil;

import java.io.File;

import rx.functions.Action1;

/**
 * 心愿
 */
public class WishPresenter extends BaseMvpPresenter<WishContract.WishViewContract>
        implements WishContract.WishPresenterContract {
    /**
     * Upload keys joined as "k1,k2,". A key is appended once its upload succeeds. The builder is
     * cleared after a wish is submitted.
     */
    private StringBuilder uploadedKeys = new StringBuilder();

    @Override
    public boolean initData(Intent intent) {
        return true;
    }

    public void onImageUploaded( final @NonNull String path) {
        //判断如果是加载图片就不需要处理上传图片的逻辑
        if(path.contains("android.resource")){
            return;
        }
        // 请求token
        QiniuTokenApi.getImageTokens(1, new  HttpCallback<ListData<UploadTokenData>>() {
            @Override
            public void onSuccess(ListData<UploadTokenData> response) {
                // A null first token counts as a token failure.
                final UploadTokenData data = response.list.get(0);
                if (data == null) {
                    showTokenFailure();
                } else {
                    RxUtil .toSubscribeMain(QiniuUploader.upload(data.token, data.key, new File(path)), new Action1() {
                        @Override
                        public void call(Object o) {
                            onUploaded((String) o);
                        }

                        public void onUploaded(String key) {
                            // The key stored is the token's key, not the value the upload emits.
                            // Example: after two uploads the builder holds "k1,k2,".
                            uploadedKeys.append(data.key).append(",");
                            if (view != null) {
                                view.onImageUploaded(path);
                                Toaster.showShort(getActivityHandler().getActivityContext(), "上传图片成功");
                            }
                        }
                    },  new Action1() {
                        @Override
                        public void call(Object o) {
                            onUploadError((Throwable) o);
                        }

                        public void onUploadError(Throwable e) {
                            Utils.showToast(getActivityHandler().getActivityContext(), "上传图片失败");
                            if (view != null) {
                                // Passing null tells the activity to stop the chain without
                                // removing any tile.
                                view.onImageUploaded(null);
                                view.onRequestFinished();
                            }
                        }
                    });
                }
            }

            @Override
            public void failWith(Throwable e) {
                super.failWith(e);
                // A token failure shows a toast and tells the view this upload failed.
                showTokenFailure();
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
                if (error != null && !error.isSuccess()) {
                    showTokenFailure();
                }
            }

            // Because failWith and onResult can both report one failed request, this flag limits
            // it to a single toast and a single null callback.
            private boolean tokenFailureShown;

            private void showTokenFailure() {
                if (tokenFailureShown) {
                    return;
                }
                tokenFailureShown = true;
                Utils.showToast(getActivityHandler().getActivityContext(), "上传图片失败");
                if (view != null) {
                    view.onImageUploaded(null);
                    view.onRequestFinished();
                }
            }
        });
    }

    void submitWish(String wish){
        UserApi.createWish(wish, uploadedKeys.toString(), new HttpCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse response) {
                // Keys are cleared only after a successful submit; a failed submit leaves them in
                // the builder.
                uploadedKeys.setLength(0);
                if(view!=null) {
                    view.onWishSubmitted();
                }
            }

            @Override
            public void onResult(RequestError error) {
                // The view is finished from onResult; onSuccess reports the submitted wish.
                super.onResult(error);
                // Called for every result, whether or not the submit succeeded.
                if(view!=null) {
                    view.onRequestFinished();
                }
            }
        });
    }
}
