/*
 * Wraps a native real-time network client. The constructor loads the native library, then creates
 * the client and binds it. Login builds a native net_config from the caller's RtsConfig and the
 * device's network state. Callbacks then arrive through the NetCallback methods, which mostly
 * forward to the RtsListener. A login result with code 101 makes onLogin retry with the next host
 * index, reusing the config stored by loginWithHost. Login is allowed once per engine, and relogin
 * only after login and before release. Release works with the static NetClient flags, which every
 * engine in the process shares.
 */
package com.netease.nimlib.rts.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nimlib.log.LogUtil;
import com.netease.nimlib.rts.internal.net.NetClient;
import com.netease.nimlib.rts.internal.net.auth_result;
import com.netease.nimlib.rts.internal.net.net_config;
import com.netease.nimlib.rts.internal.net.user_info;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class RtsEngineImpl extends RtsEngine implements NetClient.NetCallback {
    private NetClient netClient;
    private Context context;
    private RtsListener callback;

    private String logPath;
    private RtsConfig config;
    /**
     * Host index of the current login attempt. onLogin advances it on code 101, and it is reset to
     * 0 when the proxy hosts are dropped.
     */
    private int retryIndex = 0;
    /**
     * Set by the first login call and never cleared, so a second login returns false even if the
     * first one failed.
     */
    private boolean started = false;
    /**
     * Set by release. Afterwards relogin refuses and further release calls do nothing.
     */
    private boolean closed = false;

    public RtsEngineImpl(Context context, RtsListener callback, String logPath) {
        // Loading is tried in order: the plain library name, then each ABI-suffixed variant in the
        // device's preference order, then the armeabi variant. Construction throws only when all
        // of them fail.
        try {
            System.loadLibrary("rts_network");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            String[] abis = null;
            // SUPPORTED_ABIS exists from Lollipop on; older devices fall back to the single
            // CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                abis = Build.SUPPORTED_ABIS;
            }

            if (abis == null) {
                abis = new String[]{Build.CPU_ABI};
            }

            boolean isOK = false;

            for (String abi : abis) {
                try {
                    System.loadLibrary("rts_network" + "_" + abi);
                    isOK = true;
                } catch (UnsatisfiedLinkError un) {
                    un.printStackTrace();
                }

                // Stops at the first ABI whose library loads. For example, with arm64-v8a listed
                // before armeabi-v7a, a successful load of rts_network_arm64-v8a ends the loop.
                if (isOK) {
                    break;
                }
            }

            if (!isOK) {
                try {
                    System.loadLibrary("rts_network" + "_armeabi");
                } catch (UnsatisfiedLinkError unsatisfiedLinkError1) {
                    StringBuilder sb = new StringBuilder(" Supported ABI[ ");

                    for (String abi : abis) {
                        sb.append(abi).append(" ");
                    }

                    sb.append("]");

                    StringBuilder sb2 = new StringBuilder(" Available library[ ");

                    // Context is assigned here because findLibraries reads this.context, and the
                    // normal assignment further down is not reached on this path.
                    this.context = context.getApplicationContext();
                    Set<String> libs = findLibraries("rts_network");

                    for (String abi : libs) {
                        sb2.append(abi).append(" ");
                    }

                    sb2.append("]");

                    // The message lists the device ABIs and the matching file names that were
                    // found, showing which variant is absent.
                    throw new UnsatisfiedLinkError("Can not load "
                            + "rts_network" + " library. \n" +
                            sb
                            + sb2
                            + "\nPlease use lib" + "rts_network" + "_{@link #Build.SUPPORTED_ABIS}.so");
                }
            }
        }

        this.context = context.getApplicationContext();
        this.callback = callback;

        this.logPath = logPath;

        netClient = new NetClient(this);

        boolean initialized;
        // create must succeed before set_object binds the Java NetClient and the user_info and
        // auth_result holders. A return of 0 from set_object counts as success.
        if (netClient.nativeClient.create()) {
            initialized = netClient.nativeClient.set_object(netClient, new user_info(), new auth_result()) == 0;
            // These NetClient flags are static, so they are reset here to keep state left by an
            // earlier engine from steering this engine's release.
            NetClient.releaseRequested = false;
            NetClient.loggedOut = false;
            NetClient.loggedIn = false;
            if (!initialized) {
                // A created but unbound native client is passed to uninit before the exception
                // below is thrown.
                netClient.uninit();
            }
        } else {
            initialized = false;
        }

        if (!initialized) {
            throw new RuntimeException("rts net init error");
        }
    }

    /**
     * Collects the names of files starting with name from the app-private "lib" directory returned
     * by getDir. Any exception is printed and swallowed, giving an empty or partial set; the
     * result only feeds the load error message.
     */
    private Set<String> findLibraries(String name) {
        Set<String> librarySet = new HashSet<>();

        try {
            File dir = context.getDir("lib", Context.MODE_PRIVATE);
            String path = dir.getAbsolutePath();

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);

                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    if (files != null) {
                        for (File f : files) {
                            String fileName = f.getName();

                            if (fileName.startsWith(name)) {
                                librarySet.add(fileName);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return librarySet;
    }

    /**
     * Validates config, stores it for retries, and fills a native net_config for the host at
     * index. In proxy mode, index picks the proxy host and the first turnHosts entry is used;
     * otherwise index picks the turn host. An index past the end falls back to element 0, e.g.
     * with two hosts index 3 uses host 0. Throws IllegalArgumentException on a missing id, turn
     * list, channel or token. Otherwise it returns whether the native login returned 0.
     */
    private boolean loginWithHost(RtsConfig config, int index) {
        if (TextUtils.isEmpty(config.id)) {
            throw new IllegalArgumentException("RTSConfig invalid [id]");
        } else if (config.turnHosts == null || config.turnHosts.size() == 0) {
            throw new IllegalArgumentException("RTSConfig invalid [turn]");
        } else if (config.channel == 0) {
            throw new IllegalArgumentException("RtcConfig invalid [channel]");
        } else if (config.encryptToken == null) {
            throw new IllegalArgumentException("RtcConfig invalid [encrypt_token]");
        } else {
            // Stored before the native call so that onLogin can retry with the same config and the
            // next host index.
            this.config = config;

            net_config net_config = new net_config();
            net_config.checkproxy = 0;
            net_config.client_type = 2;

            if (RtsConfig.isProxyMode(config)) {
                if (index < config.proxyHosts.size()) {
                    net_config.proxyip = config.proxyHosts.get(index);
                } else {
                    net_config.proxyip = config.proxyHosts.get(0);
                }

                net_config.checkproxy = 1;
                net_config.turnip = config.turnHosts.get(0);
            } else {
                net_config.proxyip = null;

                if (index < config.turnHosts.size()) {
                    net_config.turnip = config.turnHosts.get(index);
                } else {
                    net_config.turnip = config.turnHosts.get(0);
                }
            }

            // The channel is sent as its decimal string, e.g. 42 becomes "42".
            net_config.channel = "" + config.channel;
            net_config.id = config.id;

            // When proxyip is null or empty, as in non-proxy mode, it takes the turnip value.
            if (TextUtils.isEmpty(net_config.proxyip)) {
                net_config.proxyip = net_config.turnip;
            }

            //log path
            if (TextUtils.isEmpty(logPath)) {
                // An empty string, not null, is passed when no log path was given.
                net_config.log_path = "";
            } else {
                net_config.log_path = logPath;
            }

            net_config.client_name = "rts_net";
            net_config.log_level = 6;

            net_config.encrypt_token = config.encryptToken;
            net_config.encrypt_type = config.encryptType;

            // The connection is classified in two steps. Mobile subtype or Wi-Fi first maps to a
            // local code of 1, 2, 3 or 10, and the switch below turns that into the native value.
            // For example, LTE gives 3 and then 12, and Wi-Fi gives 10 and then 2. No active
            // network, or an unlisted subtype, gives 0.
            int net_type = 0;

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                net_type = 1;
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                net_type = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                                net_type = 2;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                net_type = 3;
                                break;
                            default:
                                net_type = 0;
                                break;
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        net_type = 10;
                    }
                }
            }

            switch (net_type) {
                case 10:
                    net_config.net_type = 2;
                    break;
                case 1:
                    net_config.net_type = 11;
                    break;
                case 2:
                    net_config.net_type = 1;
                    break;
                case 3:
                    net_config.net_type = 12;
                    break;
                default:
                    net_config.net_type = 0;
                    break;
            }

            // isp_type defaults to 255. It is replaced only when the SIM operator code starts with
            // "460", by parsing the remaining digits, e.g. "46001" gives 1. A non-digit remainder
            // or any other prefix keeps 255.
            net_config.isp_type = 255;

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = null;
            if (telephonyManager != null) {
                operator = telephonyManager.getSimOperator();
            }

            //check isp type
            if (!TextUtils.isEmpty(operator)) {
                if (operator.startsWith("460")) {
                    String t = operator.substring(3);

                    if (TextUtils.isDigitsOnly(t)) {
                        net_config.isp_type = Integer.parseInt(t);
                    }
                }
            }

            net_config.os_type = 1;
            net_config.support_record = config.supportRecord ? 1 : 0;

            return loginInternal(net_config);
        }
    }

    /**
     * Hands the prepared config to the native client. A result of 0 means success and sets the
     * static loggedIn flag that release checks.
     */
    private boolean loginInternal(net_config config) {
        LogUtil.info("Rts", "login");
        LogUtil.info("Rts", "config->" + config.toString());
        int result = netClient.nativeClient.login(config);
        LogUtil.info("Rts", "login ->" + result);
        if (result == 0) {
            NetClient.loggedIn = true;
        }
        return result == 0;
    }

    /**
     * Sets releaseRequested and calls uninit at once, unless a login succeeded and no logout has
     * been seen yet; in that case only the flag is set here. closed is set on every call, so
     * repeated calls do nothing further.
     */
    @Override
    public final void release() {
        if (!closed) {
            NetClient.releaseRequested = true;

            // after a successful login, release only once logged out
            if (NetClient.loggedIn) {
                if (NetClient.loggedOut) {
                    netClient.uninit();
                }
            } else {
                netClient.uninit();
            }
        }

        closed = true;
    }

    /**
     * Refused before login and after release. Otherwise it returns true when the native relogin
     * returns 0.
     */
    @Override
    public final boolean relogin() {
        if (!started || closed) {
            return false;
        }

        boolean success = netClient.nativeClient.relogin() == 0;
        LogUtil.info("Rts", "relogin ->" + success);
        return success;
    }

    /**
     * One-shot: started is set before validation, so even a call that throws or fails blocks later
     * logins on this engine. The first attempt always uses host index 0.
     */
    @Override
    public final boolean login(RtsConfig config) {
        if (started) {
            return false;
        } else {
            started = true;
        }

        return loginWithHost(config, 0);
    }

    /**
     * Returns true when the native send returns 0; the arguments are passed through as given.
     */
    @Override
    public final boolean sendData(byte[] data, int offset, long ssrc) {
        return netClient.nativeClient.send_data_to(data, offset, ssrc) == 0;
    }

    /**
     * Skipped only if login was never called; after a failed login the native logout still runs.
     */
    @Override
    public final void logout() {
        if (started) {
            LogUtil.info("Rts", "logout");
            netClient.nativeClient.logout();
        }
    }

    @Override
    public final void onRecvData(byte[] data, int len, long ssrc) {
        if (callback != null) {
            callback.onRecvData(data, len, ssrc);
        }
    }

    @Override
    public final void onConnected() {
        LogUtil.debug("RTSEngineImpl", "onConnected");

        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public final void onDisconnected() {
        LogUtil.debug("RTSEngineImpl", "onDisconnected");

        if (callback != null) {
            callback.onDisconnected();
        }
    }

    /**
     * Error code 1002 is logged but not forwarded to the listener.
     */
    @Override
    public final void onError(int err) {
        LogUtil.debug("RTSEngineImpl", "onError ->" + err);

        if (callback != null && err != 1002) {
            callback.onError(err);
        }
    }

    /**
     * Code 101 advances retryIndex and tries that host while the index stays below
     * RtsConfig.getRetryCount. In proxy mode, once the count is used up, proxyHosts is cleared and
     * login restarts at index 0. For example, with a count of 3, the third 101 brings retryIndex
     * to 3 and reaches that branch. The listener hears this result only when no retry was started,
     * or when the retry's native login returned non-zero.
     */
    @Override
    public final void onLogin(auth_result auth_result) {
        LogUtil.debug("RTSEngineImpl", "onLogin->" + auth_result.code + ", path->" + auth_result.filePath + ", name->" + auth_result.fileName);

        boolean retry = false;

        if (auth_result.code == 101) {
            retryIndex++;

            //retry all host
            if (retryIndex < RtsConfig.getRetryCount(config)) {
                retry = loginWithHost(config, retryIndex);
            }

            if (RtsConfig.isProxyMode(config) && retryIndex >= RtsConfig.getRetryCount(config)) {
                //first retry proxy all, second retry turn all
                config.proxyHosts = null;
                retryIndex = 0;

                retry = loginWithHost(config, retryIndex);
            }
        }

        if (!retry && callback != null) {
            callback.onLogin(auth_result.code, auth_result.filePath, auth_result.fileName);
        }
    }

    @Override
    public final void onUserJoin(user_info info) {
        LogUtil.debug("RTSEngineImpl", "onUserJoin ->" + info.clientid);

        if (callback != null) {
            callback.onUserJoin(info.clientid);
        }
    }

    @Override
    public final void onUserLeave(long uid, int type) {
        LogUtil.debug("RTSEngineImpl", "onUserLeave ->" + uid + " type->" + type);

        if (callback != null) {
            callback.onUserLeave(uid, type);
        }
    }
}
