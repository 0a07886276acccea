package com.braralor.cn.ui.collection;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The device's side of a share: a platform's client (e.g. com.tencent.mm for WeChat) installed,
 * as ShareManager checks before it shares. A drive step: static:...ShareClients#install:PACKAGE.
 */
public final class ShareClients {
    private ShareClients() {
    }

    public static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
