// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.utils), which no registry serves: dp to pixels.
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class ResourceManager {
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
