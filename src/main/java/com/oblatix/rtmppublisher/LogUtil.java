/*
 * Thin wrapper over android.util.Log that emits debug, info, error, verbose and warning messages
 * only while the static IS_LOG flag is true.
 */
package com.oblatix.rtmppublisher;

import android.util.Log;

public class LogUtil {
	
	/**
	 * Off by default, which silences every method here.
	 */
	public static boolean IS_LOG = false;
	
	public static void d(String tag,String msg){
		if(IS_LOG)
			Log.d(tag, msg);
	}
	
	public static void i(String tag,String msg){
		if(IS_LOG)
			Log.i(tag, msg);
	}
	public static void e(String tag,String msg){
		if(IS_LOG)
			Log.e(tag, msg);
	}
	public static void v(String tag,String msg){
		if(IS_LOG)
			Log.v(tag, msg);
	}
	public static void w(String tag,String msg){
		if(IS_LOG)
			Log.w(tag, msg);
	}
}
