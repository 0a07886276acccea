/*
 * Returns the cached device record's f() value, or a fixed fallback string when the record is null
 * or i_2.a rejects that value.
 */
package com.j.a.d;

import android.content.Context;

import com.j.a.b.a.i_2;

public class DeviceIdHelper {
	public static String getDeviceId(Context context) {
		a_2 sn = DeviceInfoCache.getDeviceInfo(context);
		if(sn != null && !i_2.a(sn.f())) {
			return sn.f();
		} else {
			return "ffffffffffffffffffffffff";
		}
	}
}
