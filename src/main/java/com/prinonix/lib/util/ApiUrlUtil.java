/*
 * Turns short resource references such as "a:name" into full picture URLs under CDN_URL and offers
 * small, medium and big variants plus Uri forms. Every variant first leaves empty and http or
 * https input unchanged, then runs parse and appends a size suffix.
 */
package com.prinonix.lib.util;

import android.net.Uri;
import android.text.TextUtils;

public class ApiUrlUtil {

	/** Base of the picture hosts, from the setting claw.cdn.url. */
	private static final String CDN_URL = System.getProperty("claw.cdn.url", "http://127.0.0.1/");
	
	public static String parse(String origin) {
		if (TextUtils.isEmpty(origin)) {
			return "";
		}
		
		if (notParse(origin)) {
			return origin;
		}
		
		int index = origin.indexOf(':');
		if (index >= 0) {
			String protocolName = origin.substring(0, index);
			
			switch (protocolName) {
				case "a":
					return CDN_URL + "avatar/" + origin.substring(index + 1);
				case "i":
					return CDN_URL + "img/" + origin.substring(index + 1);
				case "f":
					return CDN_URL + "attach/" + origin.substring(index + 1);
			}
		}
		
		return origin;
	}
	
	private static boolean notParse(String origin) {
		return TextUtils.isEmpty(origin)
				|| origin.startsWith("http://")
				|| origin.startsWith("https://");
	}
	
	/**
	 * Unlike parse, null or empty input comes back unchanged rather than as "". An unknown prefix
	 * still gets the suffix, for example "x:y-small".
	 */
	public static String parseSmallImage(String origin) {
		if (notParse(origin)) {
			return origin;
		}
		
		return parse(origin) + "-small";
	}
	
	public static String parseMediumImage(String origin) {
		if (notParse(origin)) {
			return origin;
		}
		
		return parse(origin) + "-medium";
	}
	
	public static String parseBigImage(String origin) {
		if (notParse(origin)) {
			return origin;
		}
		
		return parse(origin) + "-big";
	}
	
	public static Uri parseToUri(String origin) {
		Uri uri;
		
		// If Uri.parse throws, Uri.EMPTY is returned in place of an exception.
		try {
			uri = Uri.parse(parse(origin));
		} catch (Exception e) {
			uri = Uri.EMPTY;
		}
		
		return uri;
	}
	
	public static Uri parseSmallImageUri(String origin) {
		return parseToUri(parseSmallImage(origin));
	}
	
	public static Uri parseMediumImageUri(String origin) {
		return parseToUri(parseMediumImage(origin));
	}
	
	public static Uri parseBigImageUri(String origin) {
		return parseToUri(parseBigImage(origin));
	}
}
