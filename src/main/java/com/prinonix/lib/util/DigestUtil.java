/*
 * Private-constructor helper that renders byte arrays as lowercase hex and hashes strings with MD5
 * into that hex form.
 */
package com.prinonix.lib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要Utill类
 */

public class DigestUtil {
	private DigestUtil() {

	}


    /**
     * byte[] To Hexadecimal
     *
     * @param bytes input bytes
     * @return output
     */
    public static String bytes2HexString(byte[] bytes) {
        String result = "";
        String hex;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes in 0 to 255, so byte -1 gives "ff" rather
            // than "ffffffff".
            hex = Integer.toHexString(bytes[i] & 0xFF);
            //不足两位进行补0
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }
	
	/**
	 * 获取字符串的MD5
	 *
	 * @param origin 字符串
	 * @return 十六进制摘要字符串，算法不可用时返回原字符串
	 */
	public static String getMD5(String origin) {
		MessageDigest md5;
		
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return origin;
		}

        // getBytes uses the platform default charset, so the digest of non-ASCII text depends on
        // that setting.
        md5.update(origin.getBytes());
		
		return bytes2HexString(md5.digest());
	}
}
