/*
 * Dispatches every call on an SDK manager proxy to a singleton implementation chosen by the
 * interface that declares the called method. Checks run in the order user, game, operate, room,
 * danmaku; the first match receives the call with the original arguments, and an exception thrown
 * inside the target is unwrapped and rethrown as it is.
 */
package com.prinonix.lib;

import com.prinonix.lib.impl.DanmakuManagerImpl;
import com.prinonix.lib.impl.GameManagerImpl;
import com.prinonix.lib.impl.OperateManagerImpl;
import com.prinonix.lib.impl.RoomManagerImpl;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.prinonix.lib.sdk.game.WwGameManager;
import com.prinonix.lib.sdk.operate.WwOperateManager;
import com.prinonix.lib.sdk.room.WwRoomManager;
import com.prinonix.lib.sdk.user.WwUserManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class InvocationHandlerImpl implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> clazz = method.getDeclaringClass();
        try {
            // isAssignableFrom is true when the declaring type is WwUserManager or any supertype
            // of it; Object is one, so toString, equals and hashCode on any proxy reach
            // WwUserManagerImpl.
            if (clazz.isAssignableFrom(WwUserManager.class)) {
                return method.invoke(WwUserManagerImpl.getInstance(), args);
            } else if (clazz.isAssignableFrom(WwGameManager.class)) {
                return method.invoke(GameManagerImpl.getInstance(), args);
            } else if (clazz.isAssignableFrom(WwOperateManager.class)) {
                return method.invoke(OperateManagerImpl.getInstance(), args);
            } else if (clazz.isAssignableFrom(WwRoomManager.class)) {
                return method.invoke(RoomManagerImpl.getInstance(), args);
            } else if (method.getDeclaringClass().isAssignableFrom(WwDanmakuManager.class)) {
                return method.invoke(DanmakuManagerImpl.getInstance(), args);
            }
            return method.invoke(proxy, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers catch the implementation's own exception rather than the
            // reflection wrapper.
            throw e.getCause();
        }
    }
}
