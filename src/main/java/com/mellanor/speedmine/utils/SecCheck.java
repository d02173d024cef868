/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the raw bytes of a
 * pass value as the key. encrypt hand-encodes the cipher text into standard Base64 with '='
 * padding, and decrypt reverses this with java.util.Base64 before decrypting. decodeString only
 * decodes URL-safe Base64 text into UTF-8 and uses no cipher. Exceptions from the cipher steps are
 * caught and printed to standard output.
 */
package com.mellanor.speedmine.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecCheck {
    public static final String d4 = "dfsv";
    private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static String encrypt(String strToEncrypt, String passValue)
    {
        byte[] res = null;
        try
        {
            // The key is passValue's bytes in the platform default charset; AES accepts only 16,
            // 24 or 32 bytes, and any other length makes init throw.
            Key aesKey = new SecretKeySpec(passValue.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            res = cipher.doFinal(strToEncrypt.getBytes());

        } catch(Exception e)
        {
            System.out.println(e);
        }
        // Base64-encode the cipher text: every three input bytes become four output characters
        int bitLength = res.length * 8;
        // PKCS5 output is a multiple of 16 bytes: 16 bytes give 5 full groups plus 8 tail bits (24
        // characters), 32 bytes give 10 groups plus 16 tail bits (44 characters), and 48 bytes
        // divide evenly with no tail.
        int tailBits = bitLength % 24;
        int fullGroups = bitLength / 24;
        byte[] encoded = new byte[tailBits != 0 ? (fullGroups + 1) * 4 : fullGroups * 4];
        int group = 0;
        int outIndex = 0;
        for (; group < fullGroups; group++) {
            int inIndex = group * 3;
            byte first = res[inIndex];
            byte second = res[inIndex + 1];
            byte third = res[inIndex + 2];
            byte secondLow = (byte) (second & 0xf);
            byte firstLow = (byte) (first & 3);
            // first is a signed byte, so >> copies the sign bit for values 128-255; the XOR clears
            // those copies in the low byte and the cast drops the rest, giving 0-63. Example: 0x80
            // is -128, >>2 gives -32, XOR 0xc0 leaves 0x20 in the low byte, cast gives 32. The
            // masks 0xf0 and 0xfc below do the same for second and third.
            int firstHigh = first >> 2;
            if ((first & ~0x7f) != 0) {
                firstHigh ^= 0xc0;
            }
            byte firstSextet = (byte) firstHigh;
            int secondHigh = second >> 4;
            if ((second & ~0x7f) != 0) {
                secondHigh ^= 0xf0;
            }
            byte secondSextet = (byte) secondHigh;
            int thirdHigh = third >> 6;
            if ((third & ~0x7f) != 0) {
                thirdHigh ^= 0xfc;
            }
            byte thirdSextet = (byte) thirdHigh;
            byte[] alphabet = ALPHABET;
            // Example "Man" (77, 97, 110): 77>>2=19 'T'; (77&3)<<4 | 97>>4 = 16|6 = 22 'W';
            // (97&15)<<2 | 110>>6 = 4|1 = 5 'F'; 110&63 = 46 'u', giving "TWFu".
            encoded[outIndex] = alphabet[firstSextet];
            encoded[outIndex + 1] = alphabet[secondSextet | firstLow << 4];
            encoded[outIndex + 2] = alphabet[secondLow << 2 | thirdSextet];
            encoded[outIndex + 3] = alphabet[third & 0x3f];
            outIndex += 4;
        }
        int inIndex = group * 3;
        // Remaining one or two bytes are encoded with '=' padding
        if (tailBits == 8) {
            byte first = res[inIndex];
            byte firstLow = (byte) (first & 3);
            int firstHigh = first >> 2;
            byte firstSextet = (byte) ((first & ~0x7f) != 0 ? firstHigh ^ 0xc0 : firstHigh);
            byte[] alphabet = ALPHABET;
            encoded[outIndex] = alphabet[firstSextet];
            encoded[outIndex + 1] = alphabet[firstLow << 4];
            // 61 is '='; one leftover byte yields two characters and two padding signs, and two
            // leftover bytes in the next branch yield three characters and one.
            encoded[outIndex + 2] = 61;
            outIndex += 3;
            encoded[outIndex] = 61;
        } else if (tailBits == 16) {
            byte first = res[inIndex];
            byte second = res[inIndex + 1];
            byte secondLow = (byte) (second & 0xf);
            byte firstLow = (byte) (first & 3);
            int firstHigh = first >> 2;
            byte firstSextet = (byte) ((first & ~0x7f) != 0 ? firstHigh ^ 0xc0 : firstHigh);
            int secondHigh = second >> 4;
            byte secondSextet = (byte) ((second & ~0x7f) != 0 ? secondHigh ^ 0xf0 : secondHigh);
            byte[] alphabet = ALPHABET;
            encoded[outIndex] = alphabet[firstSextet];
            encoded[outIndex + 1] = alphabet[secondSextet | firstLow << 4];
            encoded[outIndex + 2] = alphabet[secondLow << 2];
            outIndex += 3;
            encoded[outIndex] = 61;
        }
        return new String(encoded);
    }

    /**
     * Uses the URL-safe alphabet, with '-' and '_' in place of '+' and '/'; malformed input is
     * caught and an empty string is returned.
     */
    public static String decodeString(String value) {
        try {
            byte[] bytes = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String strToDecrypt, String passValue)
    {
        byte[] res=null;
        try
        {
            Key aesKey = new SecretKeySpec(passValue.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            // Decodes the standard alphabet that encrypt emits, so decrypt(encrypt(s, k), k)
            // returns s whenever k has a valid AES key length.
            res=cipher.doFinal(java.util.Base64.getDecoder().decode(strToDecrypt.getBytes()));

        } catch(Exception e)
        {
            System.out.println(e);
        }
        return new String(res);
    }
}
