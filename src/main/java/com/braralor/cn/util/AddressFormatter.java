package com.braralor.cn.util;

import com.prinonix.lib.sdk.bean.WwAddress;

/**
 * The address line of an address row: the whole address, marked when it is the default one.
 */
public class AddressFormatter {

    public static String formatAddress(WwAddress address) {
        if (address == null) {
            return "";
        }
        return address.isDefault() ? "[默认] " + address.getWholeAddress() : address.getWholeAddress();
    }
}
