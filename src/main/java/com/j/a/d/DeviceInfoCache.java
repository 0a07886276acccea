/*
 * Builds one device record per process and caches it. getDeviceInfo returns the cached record, or,
 * given a context, builds one under LOCK from a GUID read through d_2 and values from g_2. It
 * stamps the current time, then stores an Adler32 checksum taken over five of the record's
 * getters. A failed build caches null, so later calls try again.
 */
package com.j.a.d;

import android.content.Context;

import com.j.a.b.a.g_2;
import com.j.a.b.a.i_2;

import java.util.zip.Adler32;

public class DeviceInfoCache {
	/**
	 * Read and written only inside the synchronized getDeviceInfo.
	 */
	private static a_2 cachedInfo = null;
	
	static final Object LOCK = new Object();

	static final byte VERSION = 1;

	// 各字段拼接后计算 Adler32 校验值，拼接结果为空时返回 0
	static long computeChecksum(a_2 info) {
		long v = 0;
		if (info != null) {
			String payload = String.format("%s%s%s%s%s", info.f(), info.e(), info.b(), info.d(), info.c());
			if (!i_2.a(payload)) {
				Adler32 adler = new Adler32();
				adler.reset();
				adler.update(payload.getBytes());
				v = adler.getValue();
			}
		}
		return v;
	}

	static String seed = "d6fc3a4a06adbde89223bvefedc24fecde188aaa9161";

	private static a_2 buildDeviceInfo(Context context) {
		if(context == null) {
			return null;
		}
		a_2 info = new a_2();
		synchronized (LOCK) {
			String guid = d_2.a(context).a();
			if(i_2.a(guid)) {
				// GUID 为空时，直接返回null
				info = null;
			} else {
				// Drops a single trailing newline; an inner or doubled newline stays.
				if(guid.endsWith("\n")) {
					guid = guid.substring(0, guid.length()-1);
				}
				a_2 sn = new a_2();
				long timeStamp = System.currentTimeMillis();
				String macOid = g_2.a(context);
				String androidId = g_2.b(context);

				sn.c(macOid);
				sn.a(macOid);
				sn.b(timeStamp);

				sn.b(androidId);
				sn.d(guid);

				// Runs after every other field is set, so the checksum covers the final values.
				long checksum =computeChecksum(sn);
				sn.a(checksum);

				info = sn;
			}
		}
		return info;
	}

	public static synchronized a_2 getDeviceInfo(Context context) {
		a_2 info;
		if (cachedInfo != null) {
			info = cachedInfo;
		} else if(context != null){
			info = buildDeviceInfo(context);
			cachedInfo = info;
		} else {
			info = null;
		}
		return info;
	}
}
