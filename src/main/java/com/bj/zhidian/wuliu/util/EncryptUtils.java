/*
 * Builds the MD5 digests the app sends to the server. toMD5 hashes text to lower-case hex through
 * toHex, and getSign hashes a trimmed phone number with SIGN_KEY appended.
 */
package com.bj.zhidian.wuliu.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes sent to the server: password digests and the signature of SMS-code requests.
 */
public class EncryptUtils {

    /**
     * Key the server shares with the app for SMS-code signatures; a placeholder like the other
     * keys in this source.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e". Null is hashed as "".
     */
    public static String toMD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing UTF-8 bytes keeps the digest the same on every device, whatever its default
            // charset.
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            return toHex(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this branch does not run in
            // practice; wrapping it spares callers a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signature sent with a phone number when asking for an SMS code: MD5 of the number followed
     * by the shared key, so the server can tell requests from the app apart.
     */
    public static String getSign(String phone) {
        // Trimming means a number typed with stray spaces signs the same as the clean number.
        return toMD5((phone == null ? "" : phone.trim()) + SIGN_KEY);
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xF masks away sign extension: byte -1 (0xFF) shifted right gives -1, masking
            // gives 15, and the pair becomes "ff". Two digits per byte keep leading zeros, e.g.
            // 0x0A gives "0a".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
