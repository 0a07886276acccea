/*
 * A Runnable that binds the push alias for a captured User when it runs. PushHelper.updateAlias
 * schedules it, with a delay, through create().
 */
package com.braralor.cn.push;

import com.braralor.cn.models.user.User;

final class BindAliasRunnable implements Runnable {

    private final User user;

    private BindAliasRunnable(User user) {
        this.user = user;
    }

    public static Runnable create(User user) {
        return new BindAliasRunnable(user);
    }

    private static Runnable wrap(User user) {
        return new BindAliasRunnable(user);
    }

    @Override
    public void run() {
        PushHelper.bindAlias(user);
    }
}
