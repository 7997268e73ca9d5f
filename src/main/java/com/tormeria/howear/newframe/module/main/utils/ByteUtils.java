/*
 * Converts between byte arrays, hex text and strings in several formats: plain two-digit hex,
 * unpadded per-character hex, GBK-decoded hex and \x-prefixed UTF-8 hex. Each method stands alone,
 * and no state is shared beyond the constant digit table.
 */
package com.tormeria.howear.newframe.module.main.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.HashMap;

/**
 * Byte converter
 */

public class ByteUtils {

    private static final String[] hexArray = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * hex String to byte array
     *
     * @param hexString
     * @return
     */

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Uppercasing is needed because charToByte looks digits up in "0123456789ABCDEF". With an
        // odd length the last character is dropped, e.g. "A5F" gives one byte, 0xA5 (-91).
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0–255, and the padding keeps two digits
            // per byte, e.g. {0x0F, -1} gives "0fff".
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * String to hex String
     *
     * @param strPart
     * @return
     */
    public static String stringToHexString(String strPart) {
        String hexString = "";
        for (int i = 0; i < strPart.length(); i++) {
            int ch = (int) strPart.charAt(i);
            // Characters are not padded, so "A\n" gives "41" + "a" = "41a". Output length varies
            // and cannot be split back into fixed pairs.
            String strHex = Integer.toHexString(ch);
            hexString = hexString + strHex;
        }
        return hexString;
    }

    /**
     * hex String to String
     *
     * @param src
     * @return
     */
    public static String hexStringToString(String src) {
        if (src == null || src.equals("")) {
            return null;
        }
        String hex = src.replace(" ", "");
        byte[] bts = new byte[hex.length() / 2];
        for (int i = 0; i < bts.length; i++) {
            try {
                // A pair that fails to parse leaves that byte at 0, and the loop continues.
                bts[i] = (byte) (0xff & Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Bytes are decoded as GBK. If decoding throws, the method returns the space-stripped
            // hex input instead.
            hex = new String(bts, "gbk");
            new String();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hex;
    }

    /**
     * convert String to \x-prefixed UTF-8 hex
     *
     * @param str
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String str2Hex(String str) throws UnsupportedEncodingException {
        // UTF8<----->codeNumber
        String s = String.format("%x", new BigInteger(1, str.getBytes("UTF-8")));
        char[] chars = s.toCharArray();
        StringBuilder st = new StringBuilder();
        // Each pass consumes two hex digits, e.g. "A" gives byte 0x41, then "41", then "\x41".
        for (int i = 0; i < chars.length; i++) {
            st.append("\\x");
            st.append(chars[i]);
            i++;
            st.append(chars[i]);
        }

        return st.toString();
    }

    /**
     * convert \x-prefixed UTF-8 hex back to String
     *
     * @param str
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String hex2Str(String str) throws UnsupportedEncodingException {
        // Splitting on the backslash leaves the text before the first one at index 0, which is
        // skipped. Each "x41" becomes "0x41" for Integer.decode, and byteValue wraps values above
        // 127, e.g. 0xC3 = 195 becomes -61, so the UTF-8 bytes stay intact.
        String[] bytes = str.split("\\\\");
        byte[] bs = new byte[bytes.length - 1];
        for (int i = 1; i < bytes.length; i++) {
            byte b = Integer.decode("0" + bytes[i]).byteValue();
            bs[i - 1] = b;
        }
        return new String(bs, "UTF-8");
    }

    /**
     * hex string to number, skipping the first two characters
     *
     * @param hex
     * @return
     */
    public static int convertNum(String hex) {
        String[] arr = {"A", "B", "C", "D", "E", "F"};
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i <= 9; i++) {
            map.put(i + "", i);
        }
        for (int i = 10; i <= 15; i++) {
            map.put(arr[i - 10], i);
        }
        int total = 0;
        String[] result = new String[hex.length()];
        for (int i = 0; i <= hex.length() - 1; i++) {
            result[i] = hex.substring(i, i + 1);
        }
        // Starts at index 2 to skip a two-character prefix such as "0x". Only uppercase digits are
        // in the table, and "0x1F" gives 1*16 + 15 = 31.
        for (int i = 2; i <= result.length - 1; i++) {
            total += (Integer) map.get(result[i])
                    * Math.pow(16, result.length - 1 - i);
        }
        return total;
    }

    /**
     * byte to hex
     *
     * @param i
     * @return
     */
    public static final String byteToHex(int i) {
        // Negative byte values are shifted into 0–255, e.g. -1 becomes 255 and then "ff". The
        // output is always two lowercase digits.
        if (i < 0) {
            i += 256;
        }
        int int1 = i / 16;
        int int2 = i % 16;
        return hexArray[int1] + hexArray[int2];
    }

    /**
     * Returns the digit's position in the uppercase table, so '7' gives 7 and 'C' gives 12.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
