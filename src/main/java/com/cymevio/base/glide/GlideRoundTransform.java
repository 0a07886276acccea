package com.cymevio.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换，半径以dp给出。
 */
public class GlideRoundTransform extends BitmapTransformation {

  private static final String ID = "com.cymevio.base.glide.GlideRoundTransform";

  public enum Gravity {
    ALL
  }

  private final float radius;
  private final Gravity gravity;

  public GlideRoundTransform(Context context, int radiusDp, Gravity gravity) {
    super(context);
    this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
    this.gravity = gravity;
  }

  @Override protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);
    return result;
  }

  @Override public boolean equals(Object o) {
    return o instanceof GlideRoundTransform
        && ((GlideRoundTransform) o).radius == radius
        && ((GlideRoundTransform) o).gravity == gravity;
  }

  @Override public int hashCode() {
    return ID.hashCode() + (int) (radius * 1000) + gravity.ordinal();
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update((ID + radius + gravity).getBytes(Charset.forName("UTF-8")));
  }
}
