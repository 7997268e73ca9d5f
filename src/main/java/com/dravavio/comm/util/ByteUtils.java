/*
 * Converts between byte arrays and strings, ints and doubles. Ints use big-endian order and
 * doubles little-endian, so each toByte overload pairs only with its matching reader.
 */
package com.dravavio.comm.util;

import java.nio.charset.StandardCharsets;

public class ByteUtils {
    public static String toString(byte[] byteArray) {
        return new String(byteArray, StandardCharsets.UTF_8);
    }

    public static int toInt(byte[] b) {
        // Reads the first four bytes big-endian, so {0, 0, 1, 2} gives 258. Masking with 0xFF
        // stops negative bytes from sign-extending, and an array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public static double toDouble(byte[] buf) {
        long result = 0L;

        for (int i = 0; i < 8; ++i) {
            // Byte i fills bits 8*i and up, so buf[0] is the least significant byte; the array
            // needs at least eight bytes.
            result |= (long) (buf[i] & 255) << 8 * i;
        }

        return Double.longBitsToDouble(result);
    }

    public static byte[] toByte(String text) {
        // Encodes with the platform default charset, whereas toString decodes as UTF-8.
        return text.getBytes();
    }

    public static byte[] toByte(int number) {
        byte[] b = new byte[4];

        for (int i = 0; i < b.length; ++i) {
            // The shift is 24 - i*8, so the most significant byte is written first: 0x01020304
            // becomes {1, 2, 3, 4}.
            b[i] = (byte) (number >> 24 - i * 8);
        }

        return b;
    }

    public static byte[] toByte(double number) {
        Long value = Double.doubleToRawLongBits(number);
        byte[] buf = new byte[8];

        for (int i = 0; i < buf.length; ++i) {
            buf[i] = (byte) (int) ((value >> 8 * i) & 255L);
        }

        return buf;
    }
}
