/*
 * A symmetric round-trip pair: encryptWithPadding turns UTF-8 text into Base64 ciphertext and
 * decryptWithPadding reverses it. Both sides must be given the same key string.
 */
package com.dortatix.ticket.activity.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 分享口令的加密：DES(ECB，PKCS5填充)，结果转Base64
 */
public class CryptoUtil {

    public static String encryptWithPadding(String data, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws if fewer than 8 are
        // available; any further bytes are ignored.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * 扫码内容的解密：encryptWithPadding 的逆运算
     */
    public static String decryptWithPadding(String data, String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // NO_WRAP keeps the Base64 on one line on both sides, so the two methods match. A wrong
        // key or altered input makes doFinal throw, and the exception reaches the caller.
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }
}
