package com.zenvira.xqshijie.util;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Turns a password into what is sent and stored instead of it: the member's password code, ":",
 * and the hex SHA-256 of code + ":" + password. The code is 8 random hex characters made when a
 * password is set; /member/checkMobile gives it back before a login.
 */
public class PasswordEncrypter {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String password, String code) {
        return code + ":" + sha256Hex(code + ":" + password);
    }

    /**
     * Encrypts with a new code, which is kept as preference "newPwdCode" until the server accepts
     * the password.
     */
    public static String encrypt(String password, Context context) {
        String code = String.format("%08x", RANDOM.nextInt());
        PreferenceUtils.getInstance(context).putString("newPwdCode", code);
        return encrypt(password, code);
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
