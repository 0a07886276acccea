package com.dalletec.frame.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import common.log.util.LogUtil2;
import com.dalletec.frame.R;

public class ShortcutBadgeUtil {
	private static final String TAG = "AppShortCutUtil";

	private static final int BADGE_COLOR = 0xCCFF0000;
	private static final int WHITE_COLOR = 0xFFFFFFFF;

	private static final int CORNER_RADIUS_DP = 8;
	private static final int STROKE_WIDTH_DP = 2;

	private static Bitmap drawNumberBadge(Context context, Bitmap bitmap, boolean showBadge, String num) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float factor = dm.density / 1.5f; // 1.5 is default for HDPI

		Log.i(TAG, "density:" + dm.density);
		Log.i(TAG, "dpi:" + dm.densityDpi);
		Log.i(TAG, "factor:" + factor);

		int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);

		Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, iconSize, iconSize);
		canvas.drawBitmap(bitmap, src, dst, paint);

		if (showBadge) {
			if (TextUtils.isEmpty(num)) {
				num = "0";
			}
			// 不是数字时为0
			if (!TextUtils.isDigitsOnly(num)) {
				Log.e(TAG, "the num is not digit :" + num);
				num = "0";
			}
			int intNum = Integer.valueOf(num);
			if (intNum > 99) {
				
				Paint textPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
				textPaint1.setColor(WHITE_COLOR);
				textPaint1.setTextSize(20 * factor);
				textPaint1.setTypeface(Typeface.DEFAULT_BOLD);
				String text = "99+";
				int textWidth = (int) textPaint1.measureText(text, 0, text.length());
				Log.i(TAG, "text width:" + textWidth);
				
				int margin = (int) (15 * factor);
				int circleRadius = (int) (13 * factor);
				
				// 左边半圆
				Paint paintCircle1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintCircle1.setColor(0xFFFF0000);
				canvas.drawCircle(iconSize - circleRadius - textWidth + 10*factor, margin, circleRadius, paintCircle1);
				
				// 右边半圆
				Paint paintCircle2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintCircle2.setColor(0xFFFF0000);
				canvas.drawCircle(iconSize - circleRadius, margin, circleRadius, paintCircle2);
				
				// 中间四方形
				Paint paintCircle3 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintCircle3.setColor(0xFFFF0000);
				RectF rectF = new RectF(iconSize - circleRadius - textWidth + 10*factor, 2*factor, 
						iconSize - circleRadius, 2*factor+2*circleRadius);
				canvas.drawRect(rectF, paintCircle3);
				
				canvas.drawText("99+", iconSize - textWidth/2 - 24*factor, 23 * factor, textPaint1);
				
			} else {
				Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
				textPaint.setColor(WHITE_COLOR);
				textPaint.setTextSize(20 * factor);
				textPaint.setTypeface(Typeface.DEFAULT_BOLD);
				int textWidth = (int) textPaint.measureText(num, 0, num.length());
				Log.i(TAG, "text width:" + textWidth);
				// 画圆
				Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintCircle.setColor(0xFFFF0000);
				canvas.drawCircle(iconSize - 15 * factor, 15 * factor, 15 * factor, paintCircle);

				canvas.drawText(num, iconSize - textWidth / 2 - 15 * factor, 22 * factor, textPaint);
			}
		}

		return bmp;
	}

	private static Bitmap drawPillBadge(Context context, Bitmap bitmap, boolean showBadge, String num) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float factor = dm.density / 1.5f; // 1.5 is default for HDPI

		Log.i(TAG, "density:" + dm.density);
		Log.i(TAG, "dpi:" + dm.densityDpi);
		Log.i(TAG, "factor:" + factor);

		int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);

		Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, iconSize, iconSize);
		canvas.drawBitmap(bitmap, src, dst, paint);

		if (showBadge) {
			if (TextUtils.isEmpty(num)) {
				num = "0";
			}
			// 不是数字时为0
			if (!TextUtils.isDigitsOnly(num)) {
				Log.e(TAG, "the num is not digit :" + num);
				num = "0";
			}
			if (Integer.valueOf(num) > 99) {
				num = "99+";
			}

			// 画数字
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			textPaint.setColor(WHITE_COLOR);
			textPaint.setTextSize(20 * factor);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			int textWidth = (int) textPaint.measureText(num, 0, num.length());
			Log.i(TAG, "text width:" + textWidth);

			int backgroundHeight = (int) (30 * factor);
			int backgroundWidth = backgroundHeight;
			if (textWidth > backgroundHeight) {
				backgroundWidth = (int) (textWidth + 10 * factor);
			}
			canvas.save();

			ShapeDrawable drawable = createBadgeBackground(context);
			drawable.setIntrinsicHeight(backgroundHeight);
			drawable.setIntrinsicWidth(backgroundWidth);
			drawable.setBounds(0, 0, backgroundWidth, backgroundHeight);
			canvas.translate(iconSize - backgroundWidth, 0);

			drawable.draw(canvas);
			canvas.restore();
			int width = backgroundWidth;
			canvas.drawText(num, (int) (iconSize - (width + textWidth) / 2), 22 * factor, textPaint);

		}
		return bmp;
	}

	private static Bitmap drawDoubleBadge(Context context, Bitmap bitmap, boolean showBadge, String num) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float factor = dm.density / 1.5f; // 1.5 is default for HDPI

		Log.i(TAG, "density:" + dm.density);
		Log.i(TAG, "dpi:" + dm.densityDpi);
		Log.i(TAG, "factor:" + factor);

		int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);

		Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, iconSize, iconSize);
		canvas.drawBitmap(bitmap, src, dst, paint);

		if (showBadge) {
			if (TextUtils.isEmpty(num)) {
				num = "0";
			}
			// 不是数字时为0
			if (!TextUtils.isDigitsOnly(num)) {
				Log.e(TAG, "the num is not digit :" + num);
				num = "0";
			}
			if (Integer.valueOf(num) > 99) {
				num = "99+";
			}

			// 画数字
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			textPaint.setColor(WHITE_COLOR);
			textPaint.setTextSize(20 * factor);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			int textWidth = (int) textPaint.measureText(num, 0, num.length());
			Log.i(TAG, "text width:" + textWidth);

			int backgroundHeight = (int) (30 * factor);
			int backgroundWidth = backgroundHeight;
			if (textWidth > backgroundHeight) {
				backgroundWidth = (int) (textWidth + 10 * factor);
			}

			int strokeWidth = (int) (STROKE_WIDTH_DP * factor);
			// First draw the outline
			canvas.save();
			int outlineHeight = backgroundHeight + strokeWidth * 2;
			int outlineWidth = textWidth > outlineHeight ? (int) (textWidth + (10 * factor) + strokeWidth * 2) : outlineHeight;
			ShapeDrawable outline = createOutlineBackground(context);
			outline.setIntrinsicHeight(outlineHeight);
			outline.setIntrinsicWidth(outlineWidth);
			outline.setBounds(0, 0, outlineWidth, outlineHeight);
			canvas.translate(iconSize - outlineWidth - strokeWidth, strokeWidth);
			outline.draw(canvas);
			canvas.restore();

			// Now draw the filled bit
			canvas.save();
			ShapeDrawable badge = createBadgeBackground(context);
			badge.setIntrinsicHeight((int) (backgroundHeight + 2 * factor));
			badge.setIntrinsicWidth((int) (backgroundWidth + 2 * factor));
			badge.setBounds(0, 0, backgroundWidth, backgroundHeight);
			canvas.translate(iconSize - backgroundWidth - strokeWidth * 2, strokeWidth * 2);
			badge.draw(canvas);

			canvas.restore();
			int width = backgroundWidth;
			canvas.drawText(num, (int) (iconSize - (width + textWidth + strokeWidth * 2 + strokeWidth * 2) / 2), 22 * factor + strokeWidth * 2, textPaint);

		}
		return bmp;
	}

	private static Bitmap drawSmallBadge(Context context, Bitmap bitmap, boolean showBadge, String num) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float factor = dm.density / 1.5f; // 1.5 is default for HDPI

		Log.i(TAG, "density:" + dm.density);
		Log.i(TAG, "dpi:" + dm.densityDpi);
		Log.i(TAG, "factor:" + factor);

		int iconSize = (int) context.getResources().getDimension(android.R.dimen.app_icon_size);

		Bitmap bmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, iconSize, iconSize);
		canvas.drawBitmap(bitmap, src, dst, paint);

		if (showBadge) {
			if (TextUtils.isEmpty(num)) {
				num = "0";
			}
			// 不是数字时为0
			if (!TextUtils.isDigitsOnly(num)) {
				Log.e(TAG, "the num is not digit :" + num);
				num = "0";
			}
			if (Integer.valueOf(num) > 99) {
				num = "99+";
			}

			// 画数字
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			textPaint.setColor(WHITE_COLOR);
			textPaint.setTextSize(25 * factor);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			int textWidth = (int) textPaint.measureText(num, 0, num.length());
			Log.i(TAG, "text width:" + textWidth);

			int strokeWidth = (int) (STROKE_WIDTH_DP * factor);
			int backgroundHeight = (int) ((15 * factor + strokeWidth) * 2);
			int backgroundWidth = backgroundHeight;
			if (textWidth > backgroundHeight) {
				backgroundWidth = (int) (textWidth + (10 * factor) + strokeWidth * 2);
			}
			// First draw the outline
			canvas.save();
			ShapeDrawable outline = createOutlineBackground(context);
			outline.setIntrinsicHeight(backgroundHeight);
			outline.setIntrinsicWidth(backgroundWidth);
			outline.setBounds(0, 0, backgroundWidth, backgroundHeight);
			canvas.translate(iconSize - backgroundWidth - strokeWidth, strokeWidth * 2);
			outline.draw(canvas);
			canvas.restore();

			int width = backgroundWidth;
			canvas.drawText(num, (int) (iconSize - (width + textWidth + strokeWidth * 2) / 2), (float) (25 * factor + strokeWidth * 2.5), textPaint);

		}
		return bmp;
	}

	private static String getAppName(Context context) {
		return DensityUtil.getAppName(context);
	}

	/**
	 * 判断快捷方式是否存在
	 */
	private static boolean hasShortcut(Activity activity) {
		boolean isInstallShortcut = false;

		final ContentResolver cr = activity.getContentResolver();
		final String AUTHORITY = "com.android.launcher.settings";
		final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
		Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?", new String[] { getAppName(activity) }, null);

		if (c != null && c.getCount() > 0) {
			isInstallShortcut = true;
		}
		return isInstallShortcut;
	}

	/**
	 * 创建快捷方式
	 * 
	 * @param shortcutIcon
	 *            快捷方式的图标
	 */
	public static void addShortcut(Activity activity, int shortcutIcon) {

		if (hasShortcut(activity)) {
			return;
		}

		// 添加快捷方式
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getAppName(activity));
		shortcut.putExtra("duplicate", false);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClass(activity, activity.getClass());
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, shortcutIcon));
		activity.sendBroadcast(shortcut);
	}

	/**
	 * 删除程序快捷方式
	 */
	public static void removeActivityShortcut(Activity activity) {
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getAppName(activity));
		String activityName = activity.getPackageName() + "." + activity.getLocalClassName();
		ComponentName component = new ComponentName(activity.getPackageName(), activityName);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(component));
		activity.sendBroadcast(shortcut);
	}

	/**
	 * 删除程序快捷方式
	 */
	private static void removeShortcutByClass(Context context, Class<?> cls, String appLabelName) {
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appLabelName);
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(context, cls);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		context.sendBroadcast(shortcut);
	}

	/**
	 * 查找读或写权限为给定权限的ContentProvider的authority
	 */
	private static String getAuthorityFromPermission(Context context, String permission) {
		if (TextUtils.isEmpty(permission)) {
			return null;
		}
		List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
		if (packs == null) {
			return null;
		}
		for (PackageInfo pack : packs) {
			ProviderInfo[] providers = pack.providers;
			if (providers != null) {
				for (ProviderInfo provider : providers) {
					if (provider != null && (permission.equals(provider.readPermission) || permission.equals(provider.writePermission))) {
						return provider.authority;
					}
				}
			}
		}
		return null;
	}

	private static void installShortcut(Context context, Class<?> cls, boolean showBadge, String num, boolean small, String appLabelName, int shortCutSourceId) {
		Log.i(TAG, "installShortCut....");
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appLabelName);
		shortcut.putExtra("duplicate", false);

		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClass(context, cls);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(shortCutSourceId)).getBitmap();
		if (small) {
			bitmap = drawSmallBadge(context, bitmap, showBadge, num);
		} else {
			bitmap = drawPillBadge(context, bitmap, showBadge, num);
		}
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

		context.sendBroadcast(shortcut);
	}

	private static void sendSamsungBadge(Context context, String num) {
		int count = Integer.valueOf(num);
		if (count > 99) {
			count = 99;
		}
		Intent intent1 = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent1.putExtra("badge_count", count);
		intent1.putExtra("badge_count_package_name", context.getPackageName());
		intent1.putExtra("badge_count_class_name", getLauncherActivityName(context));
		context.sendBroadcast(intent1);
	}

	private static boolean isHuaweiLauncherSupported(Context context) {
		boolean isSupported = false;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.huawei.android.launcher", 0);

			if (pInfo.versionCode >= 63029)
				isSupported = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (isSupported);
	}

	private static void sendHuaweiBadge(Context context, String num) {
		if (isHuaweiLauncherSupported(context)) {
			try {
				Bundle localBundle = new Bundle();

				localBundle.putString("package", context.getPackageName());
				localBundle.putString("class", getLauncherActivityName(context));
				localBundle.putInt("badgenumber", Integer.parseInt(num));

				ContentResolver localContentResolver = context.getContentResolver();
				localContentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_launcher_badge", null, localBundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 显示数字提示，包括小米，索尼，三星的处理
	 * 
	 * @param showBadge
	 *            是否显示数字提示
	 */
	public static void showBadgeForManufacturer(Context context, Class<?> cls, boolean showBadge, String num, boolean small, String appLabelName, int shortCutSourceId) {
		Log.i(TAG, "manufacturer=" + Build.MANUFACTURER);

		// 小米 miui
		if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			sendXiaomiBadge(context, num);
		}
		// 三星
		else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
			if (showBadge) {
				sendSamsungBadge(context, num);
			} else {
				sendSamsungBadge(context, "0");
			}
		}
		// 索尼
		else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("SONY ERICSSON")) {
			if (showBadge) {
				sendSonyBadge(context, num);
			} else {
				sendSonyBadge(context, "0");
			}
		}
		else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
	
		}
		//华为
		else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {

		}
		else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Genymotion")) {
		
		} 
	}

	/**
	 * 小米的处理
	 */
	private static void sendXiaomiBadge(Context context, String num) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean supported = true;
		LogUtil2.log("消息数目:"+num);
		Notification notification = null;
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentTitle((CharSequence) ("您有"+num+"条未读消息"));
			builder.setTicker("您有"+num+"条未读消息");
			builder.setAutoCancel(true);
			builder.setSmallIcon(R.drawable.bg_message_num_shape);
			builder.setDefaults(4);
			notification = builder.build();

			Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
			Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
			method.invoke(miuiNotification, Integer.parseInt(num));

			if (notification == null) {
				return;
			}
		} catch (Exception e) {
			supported = false;
			e.printStackTrace();
			 Intent localIntent = new Intent(
             "android.intent.action.APPLICATION_MESSAGE_UPDATE");
                // 要显示的内容
                localIntent.putExtra("android.intent.extra.update_application_message_text",
                		num);
                // 要接受消息的包名
                localIntent.putExtra("android.intent.extra.update_application_component_name",
                		context.getPackageName() + "/" + getLauncherActivityName(context));
                context.sendBroadcast(localIntent);
			return;
		} finally {
			if (notification != null && supported) {
				manager.notify(101010, notification);
			}
		}
	}

	/**
	 * 索尼的处理
	 */
	private static void sendSonyBadge(Context context, String num) {
		String activityName = getLauncherActivityName(context);
		if (activityName != null) {
			Intent intent = new Intent();
			int notifCount = Integer.valueOf(num);
			boolean isShowMsg = true;
			if (notifCount < 1) {
				isShowMsg = false;
				num = "";
			} else {
				if (notifCount > 99) {
					num = "99";
				}
			}
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShowMsg);
			intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", activityName);
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", num);
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());

			context.sendBroadcast(intent);
		}
	}

	public static String getLauncherActivityName(Context context) {
		PackageManager manager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		String className = null;

		try {
			List<ResolveInfo> candidates = manager.queryIntentActivities(intent, 0);
			for (ResolveInfo candidate : candidates) {
				String packageName = candidate.activityInfo.applicationInfo.packageName;

				if (packageName.equalsIgnoreCase(context.getPackageName())) {
					className = candidate.activityInfo.name;
					break;
				}
			}
		} catch (Exception e) {
		}
		return className;
	}

	private static ShapeDrawable createBadgeBackground(Context context) {
		int cornerRadiusPixels = dpToPx(context, CORNER_RADIUS_DP);
		float[] radiusArray = new float[8];
		Arrays.fill(radiusArray, cornerRadiusPixels);

		RoundRectShape r = new RoundRectShape(radiusArray, null, null);
		ShapeDrawable d = new ShapeDrawable(r);
		d.getPaint().setColor(BADGE_COLOR);
		return d;
	}

	private static ShapeDrawable createOutlineBackground(Context context) {
		int cornerRadiusPixels = dpToPx(context, CORNER_RADIUS_DP);
		int strokeWidthPixels = dpToPx(context, STROKE_WIDTH_DP);

		float[] radiusArray = new float[8];
		Arrays.fill(radiusArray, cornerRadiusPixels);

		RoundRectShape r = new RoundRectShape(radiusArray, null, null);
		ShapeDrawable d = new ShapeDrawable(r);
		d.getPaint().setStrokeWidth(strokeWidthPixels);
		d.getPaint().setStyle(Paint.Style.FILL);
		d.getPaint().setColor(WHITE_COLOR);
		return d;
	}

	private static int dpToPx(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
