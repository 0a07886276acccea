/*
 * Callback for a permission result: subclasses must implement onGranted, and onDenied does nothing
 * unless overridden.
 */
package app.permission;

public abstract class PermissionListener {

    public abstract void onGranted();

    public void onDenied(String permission /* 无权限的 */, String message /* 消息 */) {}
}
