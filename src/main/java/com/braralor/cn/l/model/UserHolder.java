package com.braralor.cn.l.model;

import com.braralor.cn.models.user.User;

/**
 * Carries the user whose card is to be shown (a tapped viewer avatar or danmaku line).
 */
public class UserHolder {
    public User user;

    public UserHolder(User user) {
        this.user = user;
    }
}
