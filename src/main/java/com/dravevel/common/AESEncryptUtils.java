package com.dravevel.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 output. The key is not part of the app: it must be handed in with setKey
 * (16/24/32 bytes) before Encrypt(String); without one Encrypt throws.
 */
public class AESEncryptUtils {

    private static String key;

    public static void setKey(String aesKey) {
        key = aesKey;
    }

    public static String Encrypt(String sSrc) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no AES key set");
        }
        return Encrypt(sSrc, key);
    }

    public static String Encrypt(String sSrc, String sKey) throws Exception {
        SecretKeySpec spec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec);
        byte[] out = cipher.doFinal(sSrc.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
