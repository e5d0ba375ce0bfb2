/*
 * Encrypts text to Base64 and decrypts it back with DES in CBC mode with PKCS5 padding, using the
 * fixed key and IV below. Both directions build a fresh cipher, so calls share no cipher state.
 * Text is UTF-8 on both sides, and the Base64 carries no line breaks.
 */
package com.zenvira.xqshijie.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES encryption of personal data (ID numbers) sent to and stored by the server, as Base64 text.
 */
public class CryptoUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "D26yaFHE".getBytes(UTF8);
    private static final byte[] IV = "vUmKmrqG".getBytes(UTF8);

    public static String encrypt(String plain) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
    }

    /**
     * A new Cipher for each call, because a Cipher object keeps state between init and doFinal.
     */
    private static Cipher cipher(int mode) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(IV));
        return cipher;
    }
}
