package com.mellanor.speedmine.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SecCheckTest {

    /** Cipher texts of 16, 32 and 48 bytes end the Base64 with one, two and no padding groups. */
    @Test
    public void encryptThenDecryptRoundTripsEveryTailLength() {
        String key = "0123456789abcdef";
        for (String text : new String[]{"", "a", "status=1::msg=ok", "a text of more than thirty-two bytes"}) {
            String sealed = SecCheck.encrypt(text, key);
            assertEquals(java.util.Base64.getEncoder().encodeToString(java.util.Base64.getDecoder().decode(sealed)), sealed);
            assertEquals(text, SecCheck.decrypt(sealed, key));
        }
    }
}
