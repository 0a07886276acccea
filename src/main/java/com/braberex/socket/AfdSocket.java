package com.braberex.socket;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Packet crypto of the gateway sockets and of encrypted HTTP replies. A packet is the marker byte
 * 0x82, a 16-byte IV and the AES/CTR ciphertext; the key is the MD5 of the setting
 * "app.packet.key" (system property).
 */
public final class AfdSocket {

    public static final byte MARKER = (byte) 0x82;
    private static final int IV_LEN = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AfdSocket() {
    }

    /**
     * Encrypts an outgoing packet with a random IV.
     */
    public static byte[] a(Context context, byte[] data) {
        byte[] iv = new byte[IV_LEN];
        RANDOM.nextBytes(iv);
        return seal(iv, data);
    }

    /**
     * Decrypts a packet made by a or c; bytes without the marker are returned as they are.
     */
    public static byte[] b(Context context, byte[] data) {
        if (data == null || data.length < 1 + IV_LEN || data[0] != MARKER) {
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOfRange(data, 1, 1 + IV_LEN)));
            return cipher.doFinal(data, 1 + IV_LEN, data.length - 1 - IV_LEN);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts with an IV derived from the content (HMAC), so the same content always gives the
     * same packet: used as a mark of the content and for texts put in URLs.
     */
    public static byte[] c(Context context, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key());
            return seal(Arrays.copyOf(mac.doFinal(data), IV_LEN), data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] seal(byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[1 + IV_LEN + body.length];
            out[0] = MARKER;
            System.arraycopy(iv, 0, out, 1, IV_LEN);
            System.arraycopy(body, 0, out, 1 + IV_LEN, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        String setting = System.getProperty("app.packet.key", "");
        byte[] digest = MessageDigest.getInstance("MD5").digest(setting.getBytes(Charset.forName("utf-8")));
        return new SecretKeySpec(digest, "AES");
    }
}
