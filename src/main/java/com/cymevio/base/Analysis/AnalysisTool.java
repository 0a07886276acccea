package com.cymevio.base.Analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.prinonix.lib.sdk.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevio.base.bean.ActivityVisitBean;
import com.cymevio.base.bean.AnalysisUserInfo;
import com.cymevio.base.bean.CommonCollectBean;
import com.cymevio.base.bean.DeviceInfoBean;
import com.cymevio.base.bean.UpActivityVisitBean;
import com.cymevio.base.bean.UpDeviceInfoBean;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计工具类
 */
public class AnalysisTool implements IActivityVisitCollector {

  private static AnalysisTool sAnalysisTool;

  private Context mContext;

  private boolean isDebug;
  private DeviceInfoBean mDeviceInfoBean;
  private boolean hasUserInfo;
  private CommonCollectBean mCommonCollectBean;

  private static ExecutorService sCachedThreadPool;
  private AnalysisUserInfo mAnalysisUserInfo;
  private UpDeviceInfoBean mUpDeviceInfoBean;


  private AnalysisTool(Context context, boolean isDebug) {
    mContext = context;

    mCommonCollectBean = new CommonCollectBean();
    mCommonCollectBean.net = AnalysisUtils.GetNetworkType(mContext);
    mCommonCollectBean.device = AnalysisUtils.getDeviceId(mContext);
    this.isDebug = isDebug;
  }

  public static void init(Context context, boolean isDebug) {
    sAnalysisTool = new AnalysisTool(context.getApplicationContext(), isDebug);
    sCachedThreadPool = Executors.newCachedThreadPool();
  }

  public static AnalysisTool get() {
    return sAnalysisTool;
  }


  /**
   * 设置用户信息
   */
  public void setUserInfo(AnalysisUserInfo analysisUserInfo) {
    mAnalysisUserInfo = analysisUserInfo;
    mCommonCollectBean.uid = mAnalysisUserInfo.uid;
    mCommonCollectBean.cid = mAnalysisUserInfo.cid;
    mCommonCollectBean.no = mAnalysisUserInfo.no;
    mCommonCollectBean.refer = mAnalysisUserInfo.refer;
    isDebug = mAnalysisUserInfo.isDebug;
    hasUserInfo = true;

    String sp_name = mContext.getPackageName() + analysisUserInfo.uid;
    SharedPreferences sharedPreferences = mContext.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    long security_last_upload_time = sharedPreferences.getLong("device_last_upload_time", 0);
    long now = new Date().getTime();
    //一小时内不重复上传设备信息
    if (now - security_last_upload_time > 1000 * 60 * 60) {
      uploadDeviceInfo();
      sharedPreferences.edit().putLong("device_last_upload_time", now).apply();
    }
  }

  /**
   * 上传用户行为
   *
   * @param bean 采集到的数据
   */
  private void uploadData(ActivityVisitBean bean) {
    if (bean == null) {
      return;
    }

    if (!hasUserInfo) {
      return;
    }

    String requestUrl = getCommonInfoUrl(2);

    UpActivityVisitBean upActivityVisitBean = new UpActivityVisitBean();
    upActivityVisitBean.v3 = bean.duration;
    upActivityVisitBean.v8 = bean.title;
    requestUrl += getGetParamsFromClass(upActivityVisitBean);

    postData(requestUrl);
  }

  private void postData(String requestUrl) {
    if (AnalysisUtils.isNetworkAvailable(mContext)) {
      new PostTask().executeOnExecutor(sCachedThreadPool, requestUrl);
      if (isDebug) {
        AnalysisUtils.logD("上传内容 msg:" + requestUrl);
      }
    }
  }

  /**
   * 上传设备信息
   */
  private void uploadDeviceInfo() {
    mDeviceInfoBean = new DeviceInfoBean();
    mDeviceInfoBean.isDebug = mAnalysisUserInfo.isDebug;
    mDeviceInfoBean.appVersion = mAnalysisUserInfo.appVersion;
    mDeviceInfoBean.androidId = AnalysisUtils.getAndroidId(mContext);
    mDeviceInfoBean.simSerial = AnalysisUtils.getSimSerial(mContext);
    mDeviceInfoBean.wifiAddress = AnalysisUtils.getWifiAddress(mContext);

    mUpDeviceInfoBean = new UpDeviceInfoBean();
    mUpDeviceInfoBean.setV1(Build.MODEL)//设备型号
        .setV2(JsonUtil.toJson(mDeviceInfoBean))
        .setV6(AnalysisUtils.getCpuName() + "; "
            + AnalysisUtils.getTotalMemorySize() + "B; ")
        .setV7(AnalysisUtils.getSensors(mContext))
        .setV8(AnalysisUtils.getInstalledApp(mContext));

    String requestUrl = getCommonInfoUrl(3);
    requestUrl += getGetParamsFromClass(mUpDeviceInfoBean);
    postData(requestUrl);
  }

  private String getCommonInfoUrl(int type) {
    mCommonCollectBean.from = type;
    mCommonCollectBean.timestamp = new Date().getTime() + "";

    String commonInfoStr = getGetParamsFromClass(mCommonCollectBean);
    String url;
    if (commonInfoStr.length() > 0) {
      url = System.getProperty("app.stats", "http://127.0.0.1/") + "q.gif?"
          + commonInfoStr.substring(1);
    } else {
      url = System.getProperty("app.stats", "http://127.0.0.1/") + "q.gif?"
          + "uid=-1";
    }
    return url;
  }

  private String getGetParamsFromClass(Object object) {
    String json = JsonUtil.toJson(object);
    Type type = new TypeToken<HashMap<String, String>>() {}.getType();

    HashMap<String, String> hashMap = new Gson().fromJson(json, type);

    StringBuilder stringBuilder = new StringBuilder();
    Set<String> keys = hashMap.keySet();
    for (String key : keys) {
      String value = hashMap.get(key);

      stringBuilder.append("&")
          .append(key).append("=")
          .append(Uri.encode(value));
    }

    return stringBuilder.toString();
  }

  public static IActivityVisitCollector getActivityVisitCollector() {
    return sAnalysisTool;
  }

  @Override public ActivityVisitBean startCollect() {
    ActivityVisitBean bean = new ActivityVisitBean();
    bean.enterTime = new Date().getTime();
    return bean;
  }

  @Override public void stopCollect(ActivityVisitBean bean) {
    bean.exitTime = new Date().getTime();
    bean.duration = (int) (bean.exitTime - bean.enterTime);
    uploadData(bean);
  }
}
