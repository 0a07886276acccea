/*
 * Downloads one URL into a file on the calling thread, using the OkHttp client from ClientHolder,
 * and reports start, per-chunk progress, completion or error to a DownloadListener.
 * downloadObservable wraps that blocking call in an RxJava Observable that runs on the io
 * scheduler and emits (bytes so far, total bytes) pairs. A static list of URLs in flight makes a
 * second download of the same URL fail while the first is still running. On a failed response or
 * an IOException, the output file is deleted.
 */
package com.braralor.cn.ui.update;

import android.util.Pair;

import common.log.util.LogUtil2;

import com.braralor.cn.upload.ClientHolder;
import com.braralor.cn.util.ImageUrlUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 下载工具类
 */
public class Downloader {

    private static final String TAG = "Downloader";

    /**
     * 4096-byte read buffer: each read of up to this many bytes is written out and produces one
     * onProgress call.
     */
    private static final int BUFFER_SIZE = 1024 * 4;

    /**
     * In a normal run onStart fires once after a successful response, then onProgress once per
     * chunk, then onComplete. In the other cases onError fires instead. All callbacks run on the
     * thread that called download.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(long currentBytes, long totalBytes);

        void onError(Throwable error);

        void onComplete();
    }

    /**
     * No-op listener for callers that ignore some or all of the callbacks.
     */
    public static class EmptyDownloadListener implements DownloadListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(long currentBytes, long totalBytes) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    }

    /**
     * Created lazily on the first download. Each URL is added before its request and removed in
     * download's finally block, so the entry clears on success and on failure alike.
     */
    private static volatile List<String> downloadingUrls;

    public static boolean isDownloading(String url) {
        return downloadingUrls != null && downloadingUrls.contains(url);
    }

    /**
     * Blocks the caller until the whole body is written or the download fails. Nothing is
     * returned; the outcome arrives only through the listener.
     */
    public static void download(String url, String filename, DownloadListener downloadListener) {
        LogUtil2.d(TAG, "start download, url=" + url + " ,output=" + filename);
        if (ImageUrlUtils.isBlank(url)) {
            downloadListener.onError(new IllegalArgumentException("url empty"));
            return;
        }
        // A URL already in flight is rejected with IllegalStateException, and the running download
        // is left untouched.
        if (downloadingUrls != null && downloadingUrls.contains(url)) {
            LogUtil2.d(TAG, "pass, already downloading");
            if (downloadListener != null) {
                downloadListener.onError(new IllegalStateException("already downloading"));
            }
            return;
        }

        if (downloadingUrls == null) {
            downloadingUrls = Collections.synchronizedList(new ArrayList<String>());
        }
        downloadingUrls.add(url);

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        int bytesRead;
        try {
            File outputFile = new File(filename);
            File parentFile = outputFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            // Deleting and then recreating the file makes sure the output starts empty, with no
            // bytes left from an earlier run.
            outputFile.delete();
            outputFile.createNewFile();

            // The file is opened before the request is sent. A failed request therefore leaves an
            // empty file, which the error paths below delete.
            outputStream = new FileOutputStream(filename);

            Response rsp = ClientHolder.getInstance().getClient().newCall(new Request.Builder().url(url).get().build())
                    .execute();
            if (rsp.isSuccessful()) {
                ResponseBody body = rsp.body();
                inputStream = body.byteStream();
                // OkHttp gives -1 when the length is unknown, and this value is passed to
                // onProgress unchanged. Example: a 10000-byte body read in full 4096-byte chunks
                // reports 4096, 8192 and then 10000 against a total of 10000.
                long totalBytes = body.contentLength();
                byte[] buffer = new byte[BUFFER_SIZE];
                long currentBytes = 0;
                if (downloadListener != null) {
                    downloadListener.onStart();
                }
                while (-1 != (bytesRead = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, bytesRead);
                    currentBytes += bytesRead;
                    if (downloadListener != null) {
                        downloadListener.onProgress(currentBytes, totalBytes);
                    }
                }

                LogUtil2.d(TAG, "finish download, url=" + url + " ,output=" + filename);

                // The streams are closed before onComplete, so the file is fully written when the
                // listener sees completion. The finally block closes them again, and a second
                // close does nothing.
                inputStream.close();
                outputStream.close();
                body.close();

                if (downloadListener != null) {
                    downloadListener.onComplete();
                }
            } else {
                // Closing the body releases the connection. The error carries the HTTP status
                // message.
                rsp.body().close();
                outputFile.delete();

                if (downloadListener != null) {
                    downloadListener.onError(new RuntimeException(rsp.message()));
                }
            }
        } catch (IOException e) {
            // Reached on an IOException from creating the file, sending the request, reading or
            // writing. The partial file is removed before onError.
            new File(filename).delete();

            if (downloadListener != null) {
                downloadListener.onError(e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removing the URL lets a later call download it again.
            if (downloadingUrls != null) {
                downloadingUrls.remove(url);
            }
        }
    }

    /**
     * Each subscription starts a new download. subscribeOn(io) moves the blocking work off the
     * subscribing thread, and onBackpressureDrop discards progress pairs that a slow subscriber
     * has not requested.
     */
    public static Observable<Pair<Long, Long>> downloadObservable(final String url, final String output) {
        return Observable.create(new Observable.OnSubscribe<Pair<Long, Long>>() {
            @Override
            public void call(Subscriber<? super Pair<Long, Long>> subscriber) {

                doSubscribe(subscriber);
            }

            public void doSubscribe(final Subscriber<? super Pair<Long, Long>> subscriber) {
                download(url, output, new DownloadListener() {

                    @Override
                    public void onStart() {
                        // The listener's onStart is forwarded to the Subscriber's onStart hook,
                        // not emitted as an item.
                        subscriber.onStart();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // first is the number of bytes written so far, second is the total from
                        // contentLength.
                        subscriber.onNext(new Pair<Long, Long>(currentBytes, totalBytes));
                    }

                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).onBackpressureDrop();
    }


}
