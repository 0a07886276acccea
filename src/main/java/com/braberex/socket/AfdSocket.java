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
 * Packet crypto shared by both gateway sockets and the encrypted HTTP bodies. An encrypted packet
 * is the marker byte 0x82, a 16-byte IV and the AES/CTR cipher text; the key is taken from the
 * package name of the context, so both ends of one app agree on it.
 */
public final class AfdSocket {

    /**
     * First byte of every encrypted packet.
     */
    public static final byte MARKER = (byte) 0x82;

    private static final int IV_SIZE = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AfdSocket() {
    }

    /**
     * Encrypts an outgoing packet.
     */
    public static byte[] sendRequest(Context context, byte[] data) {
        byte[] iv = new byte[IV_SIZE];
        RANDOM.nextBytes(iv);
        byte[] cipherText = crypt(Cipher.ENCRYPT_MODE, context, iv, data);
        byte[] out = new byte[1 + IV_SIZE + cipherText.length];
        out[0] = MARKER;
        System.arraycopy(iv, 0, out, 1, IV_SIZE);
        System.arraycopy(cipherText, 0, out, 1 + IV_SIZE, cipherText.length);
        return out;
    }

    /**
     * Decrypts an incoming packet. Bytes without the marker (an empty heartbeat, a plain body) are
     * returned as they are.
     */
    public static byte[] recvResp(Context context, byte[] data) {
        if (data == null || data.length < 1 + IV_SIZE || data[0] != MARKER) {
            return data;
        }
        byte[] iv = Arrays.copyOfRange(data, 1, 1 + IV_SIZE);
        return crypt(Cipher.DECRYPT_MODE, context, iv, Arrays.copyOfRange(data, 1 + IV_SIZE, data.length));
    }

    /**
     * Signature of the data (HMAC-SHA256 under the packet key).
     */
    public static byte[] marks(Context context, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key(context), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] crypt(int mode, Context context, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, new SecretKeySpec(key(context), "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] key(Context context) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(context.getPackageName().getBytes(Charset.forName("utf-8")));
        return Arrays.copyOf(digest, 16);
    }
}
