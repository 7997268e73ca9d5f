/*
 * Defines the transport header's field sizes and magic value, and provides hex-dump helpers for
 * logging. The per-field sizes add up to the 16-byte total. The dump helpers format bytes as
 * two-digit hex with a line break after every 20 bytes and log the text at detail level.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

public class TransmissionProfile {
    public static final int HD_DEF_MAGIC_CODE = 61653;

    /******************************************************************************
     *
     * head size
     * Magic code +        2B
     * Data flag +         2B
     * Reserved field +    3B
     * CRC +               1B
     * length +            2B
     * sequence +          2B
     * timestamp +         4B
     * block payload       NLB
     * -------------------------
     * total               16B
     *
     *****************************************************************************/
    public static final int FLAGS_CRC = 0x0001;
    /**
     * 2 + 2 + 3 + 1 + 2 + 2 + 4 = 16, matching HEAD_SIZE_TOTAL.
     */
    public static final int HD_SIZE_MAGIC_CODE = 2;
    public static final int HD_SIZE_FLAGS = 2;
    public static final int HD_SIZE_RESERVED = 3;
    public static final int HD_SIZE_CRC = 1;
    public static final int HD_SIZE_LENGTH = 2;
    public static final int HD_SIZE_SEQUENCE = 2;
    public static final int HD_SIZE_TIMESTAMP = 4;

    public static final int HEAD_SIZE_TOTAL = 16;

    public TransmissionProfile() { }

    /**
     * Logs every byte, so large arrays produce long log lines split every 20 bytes.
     */
    public static void dump(String tag, byte[] data) {
        String text = "";

        for(int index = 0; index < data.length; ++index) {
            text = text + String.format("%02X ", new Object[]{Byte.valueOf(data[index])});
            if ((index + 1) % 20 == 0) {
                text = text + "\n";
            }
        }

        printDetail(tag, "dump: " + text);
    }

    /**
     * The size argument is ignored; at most the first 20 bytes are logged.
     */
    public static void dump(String tag, byte[] data, int size) {
        String text = "";

        for(int index = 0; index < Math.min(data.length, 20); ++index) {
            text = text + String.format("%02X ", new Object[]{Byte.valueOf(data[index])});
            if ((index + 1) % 20 == 0) {
                text = text + "\n";
            }
        }

        printDetail(tag, "dump: " + text);
    }

    /**
     * Logs the title as a separate entry first, then at most 20 bytes as the other overloads do.
     */
    public static void dump(String tag, String title, byte[] data) {
        printDetail(tag, title + ": ");
        String text = "";

        for(int index = 0; index < Math.min(data.length, 20); ++index) {
            text = text + String.format("%02X ", new Object[]{Byte.valueOf(data[index])});
            if ((index + 1) % 20 == 0) {
                text = text + "\n";
            }
        }

        printDetail(tag, "dump: " + text);
    }

    private static void printD(String tag, String message) {
        BKSmartLog.INSTANCE.d(tag, message);
    }

    private static void printDetail(String tag, String message) {
        BKSmartLog.INSTANCE.detail(tag, message);
    }
}
