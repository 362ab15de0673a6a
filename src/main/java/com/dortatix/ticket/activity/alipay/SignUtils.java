/*
 * Signs text with an RSA private key given as Base64-encoded PKCS8. The key text is decoded,
 * turned into a PrivateKey and used with SHA256WithRSA or SHA1WithRSA, depending on the flag. The
 * signature is returned as Base64.
 */
package com.dortatix.ticket.activity.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 用商户私钥(PKCS8，Base64)签名：RSA2是SHA256WithRSA，RSA是SHA1WithRSA
 */
public class SignUtils {

    /**
     * 签名失败(如私钥不对)时返回空串
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            // The content is signed as UTF-8 bytes, so the verifier must hash the same encoding.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, without the newlines that DEFAULT would
            // insert.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64, a key that is not PKCS8 or an unknown algorithm, is
            // printed and turned into an empty string.
            return "";
        }
    }
}
