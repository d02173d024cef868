/*
 * Prints the plain text and its DES encryption under the given key. The ciphertext is shown as the
 * comma-separated byte values of its Base64 text, the byte-array form that decryptUrl reads back
 * with the matching key.
 */
package com.mellanor.speedmine.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ForEncryption {
    public ForEncryption(String thing,String plainText) {
        System.out.println(plainText+" **** "+Encryptit(thing,plainText));
    }

    private String Encryptit(String thing,String plainText)
    {
        try {
            DESKeySpec keySpec = new DESKeySpec(thing.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey key = factory.generateSecret(keySpec);

            byte[] cleartext = plainText.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Base64.DEFAULT ends the text with a line break (byte 10), which Base64.decode in
            // decryptUrl skips. Text starting "AB" begins the list with "65, 66".
            byte[] values = new String(Base64.encode(cipher.doFinal(cleartext), Base64.DEFAULT)).getBytes(StandardCharsets.UTF_8);
            StringBuilder builder=new StringBuilder();
            for(byte b:values){
                builder.append(builder.length()==0?""+(int)b:", "+(int)b);
            }
            return builder.toString();
        } catch (InvalidKeyException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException exception) {
            exception.printStackTrace();
        }
        // On a crypto failure the plain text is returned, so the printed line shows it twice.
        return plainText;
    }
}
