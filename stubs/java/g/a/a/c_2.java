// Stands in for g.a.a.c (the shrunk image-loader facade, unidentified).
// Its callers use it as the app's own Glide facade, so it keeps the shrunk names and hands every
// call to lib.support.image.ImageLoader: b(Context)/a(Fragment) start a request, a(String|int|File)
// load, a(h_2) scale type, b(int) placeholder, d(int) error, c(int) fallback, a(float) thumbnail,
// a(ImageView) starts it; static b() pauses and c() resumes loading.
package g.a.a;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import java.io.File;

import g.a.a.a.h_2;
import image.loader.core.option.ScaleMode;
import lib.support.image.ImageLoader;

public final class c_2 {
    private final ImageLoader.Request request;

    private c_2(ImageLoader.Request request) {
        this.request = request;
    }

    public static c_2 b(Context context) {
        return new c_2(ImageLoader.with(context));
    }

    public static c_2 a(Fragment fragment) {
        return new c_2(ImageLoader.with(fragment));
    }

    public static void b() {
        ImageLoader.pauseRequests();
    }

    public static void c() {
        ImageLoader.resumeRequests();
    }

    public c_2 a(String url) {
        request.load(url);
        return this;
    }

    public c_2 a(int resId) {
        request.load(resId);
        return this;
    }

    public c_2 a(File file) {
        request.load(file);
        return this;
    }

    public c_2 a(h_2 scaleType) {
        request.scaleType(ScaleMode.valueOf(scaleType.name()));
        return this;
    }

    public c_2 a(float thumbnailMultiplier) {
        request.thumbnail(thumbnailMultiplier);
        return this;
    }

    public c_2 b(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    public c_2 c(int fallback) {
        request.fallback(fallback);
        return this;
    }

    public c_2 d(int error) {
        request.error(error);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
