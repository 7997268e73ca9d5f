package com.example.ble.Util;

import java.util.List;

/**
 * The old BLE library's byte helpers, as static methods that CommonUtil inherits. Each hands on to
 * the newer com.tormeria.common.temp.BleUtil, which holds the same work.
 */
public class BleUtil {

    /** Hex of each byte, upper case, separated by single spaces ("AB 00 04"): its readers split it on blanks. */
    public static String bytesToHexStr(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0) hex.append(' ');
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }

    public static byte[] hexTobytes(String hex) {
        return com.tormeria.common.temp.BleUtil.hexTobytes(hex);
    }

    public static String toUnicode(String text) {
        return com.tormeria.common.temp.BleUtil.toUnicode(text);
    }

    public static byte[] addBytes(byte[] first, byte[] second) {
        return com.tormeria.common.temp.BleUtil.addBytes(first, second);
    }

    public static byte[] subBytes(byte[] bytes, int start, int length) {
        return com.tormeria.common.temp.BleUtil.subBytes(bytes, start, length);
    }

    public static List<Integer> bytesToArrayList(byte[] bytes) {
        return com.tormeria.common.temp.BleUtil.bytesToArrayList(bytes);
    }

    public static int crcTable(byte[] bytes) {
        return com.tormeria.common.temp.BleUtil.crcTable(bytes);
    }

    public static byte bit2Byte(String bits) {
        return com.tormeria.common.temp.BleUtil.bit2Byte(bits);
    }

    public static short byte2Short(byte[] bytes) {
        return com.tormeria.common.temp.BleUtil.byte2Short(bytes);
    }
}
