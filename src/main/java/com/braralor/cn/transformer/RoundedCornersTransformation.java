/*
 * Glide bitmap transformation that redraws the source image onto a same-sized ARGB_8888 bitmap
 * with rounded corners. The corner radius is set once from a dp value in the constructor.
 * transform passes each bitmap to applyRoundedCorners, which draws it through a shader shaped as a
 * rounded rectangle.
 */
package com.braralor.cn.transformer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Per instance, so each transformation draws with the radius it was constructed with.
     */
    private float radius = 0f;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Converts dp to pixels using the system display density; for example, 4 dp at density 2.0
        // gives a radius of 8 pixels.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;

    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform,
                               int outWidth,
                               int outHeight) {
        // outWidth and outHeight are not used, so the result always has the source's own size.
        return applyRoundedCorners(pool, toTransform);
    }

    private Bitmap applyRoundedCorners(BitmapPool pool,
                                              Bitmap source) {
        if (null == source) {
            return null;
        } else {
            // Reuses a bitmap from Glide's pool when one of matching size exists, and allocates a
            // new one when the pool returns null.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            // Drawing any shape with this paint fills it with the source's pixels at the same
            // coordinates, so the rounded rectangle becomes a cropped copy of the image.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

            canvas.drawRoundRect(rectF, radius, radius, paint);

            return result;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
