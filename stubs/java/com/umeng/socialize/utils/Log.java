// Stand-in for the Umeng Share SDK 6.x (com.umeng.socialize.utils.Log), which no registry serves:
// its log switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
