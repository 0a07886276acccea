// Stand-in for Umeng Analytics (com.umeng.analytics), which no registry serves: no statistics are
// collected here.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onProfileSignOff() {
    }
}
