/*
 * Static helpers for the network layer. callAPI builds a Retrofit API against one of two encrypted
 * base URLs. decryptUrl turns the stored byte arrays back into URL text with key Constants.thing2.
 * randomString supplies AddCall's per-request key suffix, and isNetworkAvailable reports whether a
 * connected network exists.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AndroidUtils {

    /**
     * A new Retrofit client is built on every call. isLive=true selects BASE_URL_1, which AddCall
     * uses only for the ads id. Retrofit throws IllegalArgumentException if the decrypted base URL
     * does not end in "/".
     */
    public static API callAPI(boolean isLive) throws NoSuchAlgorithmException, KeyManagementException {

        String baseUrl;
        if (isLive) {
            baseUrl = decryptUrl(Constants.BASE_URL_1);
        } else {
            baseUrl = decryptUrl(Constants.BASE_URL);
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build().create(API.class);
    }


    /**
     * Builds exactly the same client as callAPI.
     */
    public static API callAPI2(boolean isLive) throws NoSuchAlgorithmException, KeyManagementException {

        String baseUrl;
        if (isLive) {
            baseUrl = decryptUrl(Constants.BASE_URL_1);
        } else {
            baseUrl = decryptUrl(Constants.BASE_URL);
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);

        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build().create(API.class);
    }

    public static API callLive() {
        // LIVE_RATE_URL is used as it stands, without decryptUrl.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(Constants.LIVE_RATE_URL);
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build().create(API.class);
    }

    /**
     * Reads the bytes as Base64 text, decodes it and DES-decrypts it. The result is turned into a
     * String with the platform charset, which is UTF-8 on Android. If any step throws (input that
     * is not Base64, a key shorter than 8 bytes, bad padding), the input text is returned
     * unchanged, and an empty array yields "".
     */
    public static String decryptUrl(byte[] BASE_URL) {
        String plainText = new String(BASE_URL, StandardCharsets.UTF_8);
        try {
            DESKeySpec keySpec = new DESKeySpec(Constants.thing2.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            byte[] encrypted = Base64.decode(plainText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextBytes = cipher.doFinal(encrypted);

            return new String(plainTextBytes);
        } catch (Exception e) {
            return plainText;
        }

    }


    // Generate a random string.
    public static String randomString() {
        // Stays "" only if generation throws.
        String returnString = "";
        try {
            final String letters = "abcdefghijklmnopqrstuvwxyz0123456789";
            StringBuilder sb = new StringBuilder();
            Random rand = new SecureRandom();
            int v;
            // Five picks from 36 symbols give 36^5 = 60,466,176 possible suffixes.
            for (int i = 0; i < 5; i++) {
                v = rand.nextInt(letters.toCharArray().length);
                sb.append(letters.toCharArray()[v]);
            }
            returnString = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }


    public static boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static final String hexCode="456c";
}
