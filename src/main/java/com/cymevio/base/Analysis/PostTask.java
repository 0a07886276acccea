package com.cymevio.base.Analysis;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在线程池里请求统计地址，参数都在地址里。
 */
class PostTask extends AsyncTask<String, Void, Integer> {

  @Override protected Integer doInBackground(String... urls) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(urls[0]).openConnection();
      connection.setConnectTimeout(10 * 1000);
      connection.setReadTimeout(10 * 1000);
      connection.setRequestMethod("GET");
      int code = connection.getResponseCode();
      AnalysisUtils.logD("上传结果 code:" + code);
      return code;
    } catch (IOException e) {
      AnalysisUtils.logD("上传失败 msg:" + e.getMessage());
      return -1;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
