/*
 * Encodes and decodes strings as UTF-8, with the same key and IV handling in both directions, so
 * text from AES_Encode decodes only through AES_Decode with the same key text.
 */
package com.taltara.YKTCProject.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 with the key text zero-padded to 32 bytes and a zero IV; Base64 text.
 */
public class AES256Cipher {
    /**
     * Sixteen bytes, the AES block size, shared by encryption and decryption.
     */
    private static final byte[] IV = new byte[16];

    public static String AES_Encode(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(IV));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String AES_Decode(String encoded, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(IV));
        // A wrong key or damaged input fails in doFinal, usually with a padding exception, which
        // is thrown on to the caller.
        return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keySpec(String key) {
        // Key bytes past 32 are cut off; a 10-byte key gets 22 zero bytes appended.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32), "AES");
    }
}
