// Stand-in for the Umeng Share SDK 6.x (com.umeng.socialize), which no registry serves: its debug flag.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
