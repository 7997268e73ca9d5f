/*
 * Wraps Android Base64 with the DEFAULT flag, which breaks lines in the encoded output. It also
 * builds a SHA-1 digest of a string as lowercase hex and then as Base64, and URL-encodes values
 * that hold characters outside printable ASCII.
 */
package com.tormeria.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class SHAUtil {

    //sha1的使用　

    public static byte[] decryptBASE64(String key) {
        return android.util.Base64.decode(key, android.util.Base64.DEFAULT);
    }

    public static String encryptBASE64(byte[] key) {
        return android.util.Base64.encodeToString(key, android.util.Base64.DEFAULT);
    }

    public static String encryptBASE644648(byte[] key) {
        return android.util.Base64.encodeToString(key, android.util.Base64.DEFAULT);
    }

    /**
     * Hashes the UTF-8 bytes with SHA-1, giving 20 bytes, and writes each byte as two hex digits,
     * 40 characters in all. It then Base64-encodes those hex characters rather than the raw
     * digest. It returns an empty string if the algorithm is unavailable.
     */
    public static String encodeSha1ToBase64(String inStr) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        byte[] byteArray = new byte[0];
        try {
            byteArray = inStr.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] shaBytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < shaBytes.length; i++) {
            // The mask maps the signed byte into 0-255, so -1 becomes 255 and is written "ff".
            // Values below 16 get a leading zero, so 10 becomes "0a".
            int val = ((int) shaBytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return encryptBASE64(hexValue.toString().getBytes());
    }

    /**
     * Strips newlines first. If every character lies in 32-126 the stripped value is returned
     * unchanged; otherwise the whole string is URL-encoded in UTF-8. A null value yields the text
     * "null".
     */
    public static String getValueEncoded(String value) {
        if (value == null) {
            return "null";
        }
        String tempValue = value.replace("\n", "");
        int length = tempValue.length();
        for (int i = 0; i < length; i++) {
            char c = tempValue.charAt(i);
            if (c <= 31 || c >= 127) {
                try {
                    return URLEncoder.encode(tempValue, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempValue;
    }
}
