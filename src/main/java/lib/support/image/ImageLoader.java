package lib.support.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import image.loader.core.option.ScaleMode;
import lib.support.image.cache.CacheStrategy;

/**
 * The app's image-loading facade over Glide 4. with(..) starts a request; the options may be set
 * before or after load(..); into(..) or fetchBitmap(..) starts it.
 */
public final class ImageLoader {

    /** Every request manager handed out, so loading can be paused and resumed all at once. */
    private static final Map<RequestManager, Boolean> managers =
            Collections.synchronizedMap(new WeakHashMap<RequestManager, Boolean>());

    private ImageLoader() {
    }

    public static Request with(Context context) {
        return new Request(Glide.with(context));
    }

    public static Request with(View view) {
        return new Request(Glide.with(view));
    }

    public static Request with(Fragment fragment) {
        return new Request(Glide.with(fragment));
    }

    /** Pauses the requests of every request manager in use (e.g. while a list flings). */
    public static void pauseRequests() {
        synchronized (managers) {
            for (RequestManager manager : managers.keySet()) {
                manager.pauseRequests();
            }
        }
    }

    /** Resumes what {@link #pauseRequests()} paused. */
    public static void resumeRequests() {
        synchronized (managers) {
            for (RequestManager manager : managers.keySet()) {
                manager.resumeRequests();
            }
        }
    }

    public static final class Request {
        private final RequestManager manager;
        private final RequestOptions options = new RequestOptions();
        private Object model;
        private float thumbnail;

        Request(RequestManager manager) {
            this.manager = manager;
            managers.put(manager, Boolean.TRUE);
        }

        /** A url, file, uri or resource id. */
        public Request load(Object model) {
            this.model = model;
            return this;
        }

        public Request placeholder(int resId) {
            options.placeholder(resId);
            return this;
        }

        public Request error(int resId) {
            options.error(resId);
            return this;
        }

        /** Shown when the model is null. */
        public Request fallback(int resId) {
            options.fallback(resId);
            return this;
        }

        /** Loads a thumbnail at this fraction of the size first. */
        public Request thumbnail(float sizeMultiplier) {
            this.thumbnail = sizeMultiplier;
            return this;
        }

        public Request transform(Transformation<Bitmap> transformation) {
            options.transform(transformation);
            return this;
        }

        /** A width or height that is not positive loads the image at its original size. */
        public Request override(int width, int height) {
            if (width > 0 && height > 0) {
                options.override(width, height);
            } else {
                options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            return this;
        }

        public Request diskCacheStrategy(CacheStrategy strategy) {
            options.diskCacheStrategy(strategy.glideStrategy);
            return this;
        }

        public Request scaleType(ScaleMode mode) {
            switch (mode) {
                case CENTER_CROP:
                    options.centerCrop();
                    break;
                case CENTER_INSIDE:
                    options.centerInside();
                    break;
                default:
                    options.fitCenter();
                    break;
            }
            return this;
        }

        public Request setScale(ScaleMode mode) {
            return scaleType(mode);
        }

        public Request setCrop(ScaleMode mode) {
            return scaleType(mode);
        }

        public void into(ImageView view) {
            RequestBuilder<Drawable> builder = manager.load(model).apply(options);
            if (thumbnail > 0f) {
                builder = builder.thumbnail(thumbnail);
            }
            builder.into(view);
        }

        /** Loads the image as a bitmap and hands it to the callback. */
        public void into(final BitmapCallback callback) {
            manager.asBitmap().load(model).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    callback.onBitmapLoaded(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    callback.onLoadFailed(new IllegalStateException("image load failed: " + model));
                }
            });
        }

        public void fetchBitmap(BitmapCallback callback) {
            into(callback);
        }
    }
}
