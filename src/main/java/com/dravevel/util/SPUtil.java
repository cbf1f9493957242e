/*
 * Reads and writes string entries of one private preferences file, and seals secret values with
 * AES-GCM before storing them as ordinary entries. Both secret methods get the key from secretKey,
 * which creates it on first use and loads it afterwards. Failures are caught: a failed write
 * removes the entry, and a failed read gives "".
 */
package com.dravevel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The app's SharedPreferences file. getString gives "" for a missing key. A secret (the saved password) is kept sealed
 * with an AES key of the device's key store, so the file holds no plain text; below Android 6 it is not kept at all.
 */
public class SPUtil {

    private static final String FILE = "smart_scenic_sp";

    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void putSecret(String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher picks a fresh one for this encryption; getIV reads it
            // back so it can be stored next to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey());
            // The stored form is base64(IV) + ":" + base64(ciphertext with tag). NO_WRAP keeps
            // newlines out, and base64 has no ':', so getSecret's split yields exactly these two
            // parts.
            putString(key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP));
        } catch (Exception e) {
            // Removing the entry means an older sealed value does not outlive a failed update;
            // getSecret then returns "".
            remove(key);
        }
    }

    /** The secret, or "" when none is kept or it can't be opened. */
    public static String getSecret(String key) {
        // A missing entry reads as "" and splits to a single element, so this path ends in an
        // exception inside the try and returns "".
        String[] sealed = getString(key).split(":");
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // doFinal checks the GCM tag, so a value that was altered after sealing throws and
            // also yields "".
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, Base64.decode(sealed[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(sealed[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKey secretKey() throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new GeneralSecurityException("no AES keys in this device's key store");
        }
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        // The key lives under an alias equal to the file name. It is generated only when that
        // alias is absent and loaded on every later call.
        if (!store.containsAlias(FILE)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key is limited to GCM with no padding. This must match the "AES/GCM/NoPadding"
            // cipher used above, or init fails.
            generator.init(new KeyGenParameterSpec.Builder(FILE, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        }
        return (SecretKey) store.getKey(FILE, null);
    }
}
