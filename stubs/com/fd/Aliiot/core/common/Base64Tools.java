// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.common;

import java.util.Base64;

/** Plain Base64, as the bus-code frames carry their bytes. */
public class Base64Tools {
    public static String encodeToString(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** The bytes of the text, or null when it is no Base64. */
    public static byte[] decode(String text) {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
