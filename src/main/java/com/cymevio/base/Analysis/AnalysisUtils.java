package com.cymevio.base.Analysis;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AnalysisUtils {
    private static final String TAG = "AnalysisTools";
    private static boolean Debug = true;

    static void logD(String msg) {
        if (Debug) {
            Log.d(TAG, msg);
        }
    }
    static void setDebug(boolean isDebug) {
        Debug = isDebug;
    }

    /**
     * 获取唯一标识的ID号
     */
    public static String getDeviceId(Context mContext) {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context mContext) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isHorScreen(Context mContext) {
        boolean isHorizontal = false;
        switch (mContext.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isHorizontal = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isHorizontal = false;
                break;
            case Configuration.ORIENTATION_SQUARE:
                isHorizontal = false;
                break;
            case Configuration.ORIENTATION_UNDEFINED:
                isHorizontal = false;
                break;
        }
        return isHorizontal;
    }

    /**
     * 获取网络是否可用
     */
    public static boolean isNetworkAvailable(Context mContext) {
        boolean result = false;
        NetworkInfo networkInfo = getNetworkInfo(mContext);
        if (networkInfo != null) {
            result = networkInfo.isAvailable();
        }
        return result;
    }

    /**
     * 获取网络类型，wifi时返回类型名，其他网络返回附加信息（如 cmnet）
     */
    public static String getNetworkType(Context mContext) {
        String netType = "";

        try {

            ConnectivityManager connMgr = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = networkInfo.getTypeName();
            } else {
                netType = networkInfo.getExtraInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    public static NetworkInfo getNetworkInfo(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    public static long getTotalMemorySize() {
        long fileSize = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);
            String totalMemoryLineText = bufferedReader.readLine();
            String totalMemoryText = totalMemoryLineText.substring(totalMemoryLineText.indexOf("MemTotal:"));
            bufferedReader.close();
            fileSize = Integer.parseInt(totalMemoryText.replaceAll("\\D+", "")) * 1024l;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileSize;
    }

    /**
     * 获取进程占用的内存大小，使用系统接口
     */
    public static int getPidMemorySize(int pid, Context mContext) {
        // 得到ActivityManager
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 创建一个数组
        int[] myMempid = new int[]{pid};
        // 获取进程占用的内存
        Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(myMempid);
        // 获取进程占内存用信息 kb单位
        memoryInfo[0].getTotalSharedDirty();
        return memoryInfo[0].getTotalPss();
    }

    /**
     * 获取当前进程的cpu的使用率
     */
    public static float getProcessCpuRate() {
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getAppCpuTime();
        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }
        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getAppCpuTime();
        return 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);
    }

    /**
     * 获取系统总CPU使用时间
     *
     * @return 系统CPU总的使用时间
     */
    public static long getTotalCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        long totalCpu = Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) +
                Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6])
                + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
        return totalCpu;
    }

    /**
     * 获取当前进程的CPU使用时间
     *
     * @return 当前进程的CPU使用时间
     */
    public static long getAppCpuTime() {
        // 获取应用占用的CPU时间
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        long appCpuTime = Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
                + Long.parseLong(cpuInfos[16]);
        return appCpuTime;
    }

    /**
     * 获取包配置中的meta-data值
     */
    public static String getAppMetaData(final Context context,
                                        final String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
                return (info != null && info.metaData != null) ? info.metaData
                        .getString(name) : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get string by resid
     */
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * get network type
     */
    public static int GetNetworkType(Context context) {
        int mNetType = 0;

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null)
            return mNetType;

        NetworkInfo info = conn.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return mNetType;

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subtype = info.getSubtype();
            String subtypeName = info.getSubtypeName();
            switch (subtype) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    mNetType = 2;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:/* 3 */
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD: /* 14 */
                case TelephonyManager.NETWORK_TYPE_HSPAP: /* 15 */
                    mNetType = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    mNetType = 4;
                    break;
                default: {
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {

                        mNetType = 3;
                    }
                }
                break;
            }
        }
        return mNetType;
    }

    /**
     * @return 返回当前CPU名称
     */
    public static String getCpuName() {
        FileReader fr;
        String cpuName = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String temp = null;
            while ((temp = br.readLine()) != null) {
                if (temp.contains("Hardware")) {
                    String[] arr = temp.split(":");
                    cpuName = arr[1];
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
        }
        return cpuName;
    }

    public static String getSensors(Context context) {
        StringBuilder sensorsBuilder = new StringBuilder();

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return sensorsBuilder.toString();
        }

        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        if (sensors == null) {
            return sensorsBuilder.toString();
        }

        for (Sensor sensor : sensors) {
            if (sensor != null) {
                sensorsBuilder.append(sensor.getName()).append("; ");
            }
        }

        return sensorsBuilder.toString();
    }


    public static String getInstalledApp(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        StringBuilder stringBuilder = new StringBuilder();
        for (PackageInfo packageInfo : packages) {
            stringBuilder.append(packageInfo.packageName).append("; ");
        }

        return stringBuilder.toString();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSimSerial(Context context) {
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyMgr == null) {
            return null;
        }
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephonyMgr.getSimSerialNumber();
    }

    public static String getWifiAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return null;
        }
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return wifiMgr.getConnectionInfo().getBSSID(); // BSSID对应的是路由器的硬件地址
    }
}
