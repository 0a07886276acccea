/*
 * Builds the request data for the regist, login, sa, query and pay calls. buildSortedParams and
 * buildPayParams join parameters into a "key=value&" string read from a TreeMap kept in descending
 * key order. buildNeedParams and buildQueryOrderParams fill JSONObjects that carry the caller's
 * sign under md5_sign, and buildDeviceInfo gathers device details into a JSONObject.
 * buildPayParams also writes the static fields, so they keep the values of the latest pay call.
 */
package jq.pay.sdk.params;

import android.app.Activity;
import android.util.Log;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import jq.pay.sdk.config.SdkConfig;
import jq.pay.sdk.util.DebugLog;
import jq.pay.sdk.util.NetworkUtil;
import jq.pay.sdk.util.SdkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数
 */
public class RequestParams {
	/**
	 * Written only by buildPayParams, which nulls them all first; being static, they are shared by
	 * every caller and keep the last pay request's values after it returns.
	 */
	private static String appVersion, productId, productName, extend, body, price,shOrderNumber,urlScheme;

	/**
	 * 构建按键名降序排列的签名串（regist / login / sa / query）
	 */
	public static StringBuffer buildSortedParams(Activity activity, String timeStamp, String strData, String ss) {
		Log.e("JQ Appid getSort", SdkConfig.appId + ">");
		// Keys sort in descending String order, so for the common keys the text reads
		// "version=..&timestamp=..&appid=..&". Changing the comparator changes the signed text.
		Map<String, String> sortedParams = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				return compareDesc(obj1, obj2);
			}

			private int compareDesc(String obj1, String obj2) {
				// Reversed String.compareTo puts keys from highest to lowest UTF-16 code unit; for
				// regist the order is version, timestamp, reg_type, referer_info, platform,
				// device_info, channel_number, appid, since "reg" ranks above "ref" because 'g' is
				// greater than 'f'.
				return obj2.compareTo(obj1);
			}
		});
		sortedParams.put("timestamp", timeStamp);
		sortedParams.put("version", SdkConfig.version);
		sortedParams.put("appid", SdkConfig.appId);
		// A null ss throws NullPointerException; any value other than the four handled here signs
		// only timestamp, version and appid.
		if (ss.equals("regist")) {
			sortedParams.put("device_info", strData);
			sortedParams.put("reg_type", "5");
			sortedParams.put("channel_number", ChannelUtil.getChannel(activity));
			sortedParams.put("platform", "2");
			sortedParams.put("referer_info", "");

		} else if (ss.equals("login")) {
			sortedParams.put("channel_number", ChannelUtil.getChannel(activity));
			sortedParams.put("device_info", strData);
			sortedParams.put("login_type", "5");
			// The account is the device ID, the same value buildNeedParams sends for login and
			// buildDeviceInfo sends as device_identify.
			sortedParams.put("account", SdkUtil.getDeviceId(activity));

		} else if (ss.equals("sa")) {
			sortedParams.put("device_info", strData);
		} else if (ss.equals("query")) {
			// strData 形如 "app_version,sh_order_number"
			String[] ssData = strData.split(",");
			// split drops trailing empty parts, so input with no comma, or with nothing after it
			// such as "1.0,", leaves one element and ssData[1] throws
			// ArrayIndexOutOfBoundsException.
			sortedParams.put("app_version", ssData[0]);
			sortedParams.put("sh_order_number", ssData[1]);
		}

		Iterator<String> iterator = sortedParams.keySet().iterator();
		StringBuffer sign = new StringBuffer();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// Every entry, the last included, ends with "&"; for query the text is
			// version=…&timestamp=…&sh_order_number=…&appid=…&app_version=…&, since "appid" ranks
			// above "app_version" because 'i' is greater than '_'.
			sign.append(key).append("=").append(sortedParams.get(key)).append("&");
		}
		return sign;
	}

	/**
	 * 构建支付参数
	 */
	public static StringBuffer buildPayParams(Activity activity, String timeStamp, JSONObject objda, String userid) {

		// Resetting first keeps a previous call's values out of this request when parsing stops
		// early.
		appVersion = productId = productName = extend = body = price = shOrderNumber = urlScheme = null;
		try {
			// Reparsing objda's text reads from a new object rather than the caller's; a null
			// objda throws NullPointerException, which the catch does not handle.
			JSONObject jsonObject = new JSONObject(objda.toString());

			// getString throws when a key is missing. The catch lets the method go on, and the
			// fields not yet read stay null.
			appVersion = jsonObject.getString("app_version");
			productId = jsonObject.getString("product_id");
			productName = jsonObject.getString("product_name");
			extend = jsonObject.getString("extend");
			body = jsonObject.getString("body");
			price = jsonObject.getString("price");
			shOrderNumber=jsonObject.getString("sh_order_number");
			urlScheme=jsonObject.getString("urlScheme");
			DebugLog.logWithTag(Log.ERROR, "getPaySort>",
					appVersion + ">>"+productId + ">>" + productName + ">>" + extend + ">>" +
							body + ">>" + price+">>"+shOrderNumber+">>"+urlScheme);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		// Same descending order; the pay text starts version, user_id, urlScheme, timestamp,
		// sh_order_number and ends extend, body, appid, app_version.
		Map<String, String> sortedParams = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				return compareDesc(obj1, obj2);
			}

			private int compareDesc(String obj1, String obj2) {
				return obj2.compareTo(obj1);
			}
		});
		sortedParams.put("timestamp", timeStamp);
		sortedParams.put("version", SdkConfig.version);
		sortedParams.put("appid", SdkConfig.appId);
		// Fields left null by a failed parse are stored as null values, which the append below
		// writes as the text "null", giving for example "body=null&".
		sortedParams.put("app_version", appVersion);
		sortedParams.put("product_id", productId);
		sortedParams.put("product_name", productName);
		sortedParams.put("extend", extend);
		sortedParams.put("body", body);
		sortedParams.put("price", price);
		sortedParams.put("sh_order_number",shOrderNumber);
		sortedParams.put("urlScheme",urlScheme);
		sortedParams.put("user_id", userid);

		Iterator<String> iterator = sortedParams.keySet().iterator();
		StringBuffer sign = new StringBuffer();
		while (iterator.hasNext()) {
			String key = iterator.next();
			sign.append(key).append("=").append(sortedParams.get(key)).append("&");
		}
		return sign;
	}

	/**
	 * 获取设备信息
	 */
	public static JSONObject buildDeviceInfo(Activity activity, String imei) {
		JSONObject deviceInfo = new JSONObject();
		try {
			deviceInfo.put("device_identify", SdkUtil.getDeviceId(activity) );
			/* 手机型号 */
			deviceInfo.put("device_model", SdkUtil.getDeviceModel() );
			/* 系统版本号 */
			deviceInfo.put("os_version", SdkUtil.getOsVersion() );
			/* 手机分辨率 */
			deviceInfo.put("screen", SdkUtil.getScreenSize(activity) );
			/* 手机是否越狱 */
			deviceInfo.put("broken", String.valueOf(SdkUtil.isRooted()  ));
			/* 手机联网方式 */
			deviceInfo.put("networktype", NetworkUtil.getNetworkType(activity).toString() );
			/* 手机联网运营商 */
			deviceInfo.put("carrier", SdkUtil.getCarrier(activity) );
			/* 手机品牌 */
			deviceInfo.put("brand", SdkUtil.getBrand() );
			DebugLog.logWithLevel(Log.ERROR, "SheBei" + deviceInfo.toString());
		} catch (JSONException e) {
			// A failing put stops the filling, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return deviceInfo;
	}

	/**
	 * 构建查询订单的所需参数
	 */
	public static JSONObject buildQueryOrderParams(Activity activity, String timeStamp, String sign, String
			app_version, String shOrderNumber) {
		// Holds the same fields the query branch of buildSortedParams puts in its text, plus the
		// caller's sign under md5_sign.
		JSONObject queryOrderDa = new JSONObject();

		try {
			queryOrderDa.put("md5_sign", sign);
			queryOrderDa.put("timestamp", timeStamp);
			queryOrderDa.put("version", SdkConfig.version);
			queryOrderDa.put("app_version", app_version);
			queryOrderDa.put("appid",  SdkConfig.appId);
			queryOrderDa.put("sh_order_number", shOrderNumber);
			DebugLog.logWithLevel(Log.ERROR, "查询订单所需参数》" + queryOrderDa.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return queryOrderDa;

	}

	/**
	 * 构建登录和注册共用的参数
	 */
	public static JSONObject buildNeedParams(Activity activity, String timeStamp, String sign, String type, String
			sort) {
		JSONObject needParaDa = new JSONObject();

		try {
			Log.e("JQ App Id NeedParams ",  SdkConfig.appId +
					"");
			needParaDa.put("md5_sign", sign);
			needParaDa.put("timestamp", timeStamp);
			needParaDa.put("version", SdkConfig.version);
			needParaDa.put("device_info", type);
			needParaDa.put("appid",SdkConfig.appId);

			// A null sort throws NullPointerException out of the method, as only JSONException is
			// caught; values other than login and regist leave just the five fields above.
			if (sort.equals("login")) {
				needParaDa.put("channel_number", ChannelUtil.getChannel(activity));
				needParaDa.put("login_type", SdkConfig.accountType);
				needParaDa.put("account", SdkUtil.getDeviceId(activity));

			} else if (sort.equals("regist")) {

				needParaDa.put("reg_type", SdkConfig.accountType);
				needParaDa.put("referer_info", "");
				needParaDa.put("platform",  "2");
				needParaDa.put("channel_number", ChannelUtil.getChannel(activity));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return needParaDa;

	}

}
