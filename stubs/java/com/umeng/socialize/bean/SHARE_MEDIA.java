// Stand-in for the Umeng Share SDK 6.x (com.umeng.socialize), which no registry serves: the share
// and sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
