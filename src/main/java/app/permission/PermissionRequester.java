/*
 * Requests Android runtime permissions through RxPermissions bound to one Activity and reports to
 * a PermissionListener. Single-permission requests call onGranted on grant, and call onDenied on
 * refusal or on an error from the stream. Map- and set-based requests walk an iterator one
 * permission at a time. Already granted permissions are skipped, each asynchronous grant triggers
 * the next step, the first refusal ends the walk with onDenied, and onGranted fires only once the
 * iterator is exhausted. Every listener call is null-checked, so a null listener is accepted and
 * receives nothing.
 */
package app.permission;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public final class PermissionRequester {

    private RxPermissions rxPermissions = null;

    public PermissionRequester(@NonNull Activity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Refusal and stream errors both report the generic permissions_denied_tips text via
     * PermissionMessages.formatMessage, so PermissionMessages.init must have run first.
     */
    public void request(@NonNull final String permission, final PermissionListener listener) {
        // 请求权限
        rxPermissions.request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            if (listener != null) {
                                listener.onDenied(permission, PermissionMessages.formatMessage(R.string.permissions_denied_tips));
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onDenied(permission, PermissionMessages.formatMessage(R.string.permissions_denied_tips));
                        }
                    }
                });
    }

    /**
     * Same flow as the two-argument overload, but the caller's message reaches onDenied unchanged
     * on both the refusal and the error path.
     */
    public void request(@NonNull final String permission, @NonNull final String message /* 自定义的消息 */, final PermissionListener listener) {
        // 请求权限
        rxPermissions.request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            if (listener != null) {
                                listener.onDenied(permission, message);
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.onGranted();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onDenied(permission, message);
                        }
                    }
                });
    }

    /**
     * Walks the map in its own iteration order; each key is a permission and its value is the
     * message passed to onDenied if that permission is refused.
     */
    public void requestPermissions(@NonNull Map<String, String> requested, PermissionListener listener) {
        requestMapEntries(requested.entrySet().iterator(), listener);
    }

    public void request(@NonNull Map<String, String> requested, PermissionListener listener) {
        requestPermissions(requested, listener);
    }

    /**
     * The iterator is shared by every step and callback, so the caller must not advance it
     * meanwhile. Example: with {CAMERA→a, RECORD_AUDIO→b} and CAMERA already granted, CAMERA is
     * skipped and RECORD_AUDIO is requested; a refusal calls onDenied(RECORD_AUDIO, b), and
     * onGranted is never called.
     */
    public void requestMapEntries(@NonNull final Iterator<Map.Entry<String, String>> entries, final PermissionListener listener) {
        // An empty iterator, or one fully consumed by grants and skips, ends the chain with
        // success.
        if (!entries.hasNext()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }

        // Held in a final local so the anonymous callbacks can report this entry's key and value.
        final Map.Entry<String, String> entry = entries.next();

        // Entries already granted are skipped without a request. Each skip adds one level
        // of recursion.
        if (rxPermissions.isGranted(entry.getKey())) {
            requestMapEntries(entries, listener);
            return;
        }

        // 请求权限
        rxPermissions.request(entry.getKey())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // A refusal stops the chain here, and later entries are never requested.
                        if (!granted) {
                            if (listener != null) {
                                listener.onDenied(entry.getKey(), entry.getValue());
                            }
                            return;
                        }

                        // Moves on only after this entry is granted, so the requests never
                        // overlap.
                        requestMapEntries(entries, listener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onDenied(entry.getKey(), entry.getValue());
                        }
                    }
                });
    }

    public void requestSet(@NonNull Set<String> requested, PermissionListener listener) {
        requestNames(requested.iterator(), listener);
    }

    /**
     * Same chain as requestMapEntries, but every denial carries the generic
     * permissions_denied_tips message instead of a per-permission one.
     */
    public void requestNames(@NonNull final Iterator<String> permissions, final PermissionListener listener) {
        if (!permissions.hasNext()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }

        final String name = permissions.next();

        if (rxPermissions.isGranted(name)) {
            requestNames(permissions, listener);
            return;
        }

        // 请求权限
        rxPermissions.request(name)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            if (listener != null) {
                                listener.onDenied(name, PermissionMessages.formatMessage(R.string.permissions_denied_tips));
                            }
                            return;
                        }

                        requestNames(permissions, listener);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            listener.onDenied(name, PermissionMessages.formatMessage(R.string.permissions_denied_tips));
                        }
                    }
                });
    }
}
