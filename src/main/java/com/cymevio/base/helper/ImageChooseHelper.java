package com.cymevio.base.helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、从相册选图、裁剪图片，结果都通过onActivityResult返回。
 */
public final class ImageChooseHelper {

  private static final String ACTION_CROP = "com.android.camera.action.CROP";
  private static final int CROP_SIZE = 640;

  private ImageChooseHelper() {
  }

  /**
   * 打开相机，照片写入output。
   */
  public static void fromCamera(Activity activity, int requestCode, File output) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * 打开相册选一张图片。
   */
  public static void fromLocal(Activity activity, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * 打开系统裁剪把source裁成正方形写入output。没有能裁剪的应用时返回false，调用方直接用原图。
   */
  public static boolean crop(Activity activity, File source, File output, int requestCode) {
    Intent intent = new Intent(ACTION_CROP);
    intent.setDataAndType(Uri.fromFile(source), "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", CROP_SIZE);
    intent.putExtra("outputY", CROP_SIZE);
    intent.putExtra("scale", true);
    intent.putExtra("return-data", false);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
    intent.putExtra("outputFormat", "JPEG");
    if (intent.resolveActivity(activity.getPackageManager()) == null) {
      return false;
    }
    activity.startActivityForResult(intent, requestCode);
    return true;
  }

  /**
   * 相册返回的图片的文件路径，取不到时返回null。
   */
  public static String getFileFromResult(Activity activity, Intent data) {
    if (data == null || data.getData() == null) {
      return null;
    }
    Uri uri = data.getData();
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    String[] projection = {MediaStore.Images.Media.DATA};
    Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
    if (cursor == null) {
      return null;
    }
    try {
      return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
    } finally {
      cursor.close();
    }
  }
}
