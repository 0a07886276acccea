package lib.support.image;

import android.graphics.Bitmap;

/**
 * Receives the bitmap an {@link ImageLoader} request fetched, or the reason it failed.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
