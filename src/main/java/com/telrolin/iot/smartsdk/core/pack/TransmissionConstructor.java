/*
 * Holds the shared byte-level helpers for the packet classes. It encodes and decodes integers and
 * shorts, slices and joins byte arrays, and hands out a global sequence number. It also holds the
 * header and payload fields that the packing and unpacking subclasses fill in. BIG_ENDIAN is a
 * false constant, so every conversion uses little-endian byte order.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.data.BasicHead;

public abstract class TransmissionConstructor {
    /**
     * Being a compile-time false constant, the big-endian branches below never run.
     */
    public static final boolean BIG_ENDIAN = false;

    /******************************************************************************
     *
     * constant
     *
     *****************************************************************************/
    public static final int COMM_PACK = 1;
    public static final int COMM_UNPACK = 2;

    /*
     * [0-65535]
     */
    public static int channelSequence = 0;

    /**
     * Package-private so the subclasses in this package can set and read it directly.
     */
    BasicHead basicHead;
    protected byte[] payload;

    /**
     * Always writes little-endian, whatever BIG_ENDIAN says. The caller must supply at least four
     * bytes from offset.
     */
    public static void encodeInt(int value, byte[] array, int offset) {
        array[offset] = (byte) (value & 0xFF);
        array[offset + 1] = (byte) ((value >> 8) & 0xFF);
        array[offset + 2] = (byte) ((value >> 16) & 0xFF);
        array[offset + 3] = (byte) ((value >> 24) & 0xFF);
    }

    public static void encodeShort(int value, byte[] array, int offset) {
        array[offset] = (byte) (value & 0xFF);
        array[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }

    /**
     * Example: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] int2bytes(int num) {
        byte[] byteNum = new byte[4];
        if (BIG_ENDIAN) {
            byteNum[0] = (byte) ((num >> 24) & 0xFF);
            byteNum[1] = (byte) ((num >> 16) & 0xFF);
            byteNum[2] = (byte) ((num >> 8) & 0xFF);
            byteNum[3] = (byte) (num & 0xFF);
        } else {
            byteNum[0] = (byte) (num & 0xFF);
            byteNum[1] = (byte) ((num >> 8) & 0xFF);
            byteNum[2] = (byte) ((num >> 16) & 0xFF);
            byteNum[3] = (byte) ((num >> 24) & 0xFF);
        }
        return byteNum;
    }

    public static byte[] short2bytes(int num) {
        byte[] byteNum = new byte[2];
        if (BIG_ENDIAN) {
            byteNum[0] = (byte) ((num >> 8) & 0xFF);
            byteNum[1] = (byte) (num & 0xFF);
        } else {
            byteNum[0] = (byte) (num & 0xFF);
            byteNum[1] = (byte) ((num >> 8) & 0xFF);
        }
        return byteNum;
    }


    /**
     * Returns -1 for null or short input, which cannot be told apart from a real encoding of
     * 0xFFFFFFFF.
     */
    public static int bytes2int(byte[] byteNum) {
        if (byteNum == null || byteNum.length < 4)
            return -1;
        if (BIG_ENDIAN) {
            return (byteNum[3] & 0xFF)
                    | (byteNum[2] & 0xFF) << 8
                    | (byteNum[1] & 0xFF) << 16
                    | (byteNum[0] & 0xFF) << 24;
        } else {
            return (byteNum[0] & 0xFF)
                    | (byteNum[1] & 0xFF) << 8
                    | (byteNum[2] & 0xFF) << 16
                    | (byteNum[3] & 0xFF) << 24;
        }
    }

    /**
     * Only the bytes remaining from start are checked; a negative start is not rejected here.
     */
    public static int bytes2int(byte[] byteNum, int start) {
        if (byteNum == null || (byteNum.length - start) < 4)
            return -1;

        if (BIG_ENDIAN) {
            return (byteNum[start + 3] & 0xFF)
                    | (byteNum[start + 2] & 0xFF) << 8
                    | (byteNum[start + 1] & 0xFF) << 16
                    | (byteNum[start] & 0xFF) << 24;
        } else {
            return (byteNum[start] & 0xFF)
                    | (byteNum[start + 1] & 0xFF) << 8
                    | (byteNum[start + 2] & 0xFF) << 16
                    | (byteNum[start + 3] & 0xFF) << 24;
        }
    }

    /**
     * The result is unsigned, from 0 to 65535, so -1 always means the input was too short.
     */
    public static int bytes2short(byte[] byteNum) {
        if (byteNum == null || byteNum.length < 2)
            return -1;
        if (BIG_ENDIAN) {
            return (byteNum[1] & 0xFF)
                    | (byteNum[0] & 0xFF) << 8;
        } else {
            return (byteNum[0] & 0xFF)
                    | (byteNum[1] & 0xFF) << 8;
        }
    }

    public static int bytes2short(byte[] byteNum, int start) {
        if (byteNum == null || (byteNum.length - start) < 2)
            return -1;

        if (BIG_ENDIAN) {
            return (byteNum[start + 1] & 0xFF)
                    | (byteNum[start] & 0xFF) << 8;
        } else {
            return (byteNum[start] & 0xFF)
                    | (byteNum[start + 1] & 0xFF) << 8;
        }
    }

    /**
     * Reads a single byte as unsigned, giving 0 to 255.
     */
    public static int bytes2char(byte[] byteNum, int start) {
        if (byteNum == null || (byteNum.length - start) < 1)
            return -1;

        return Byte.toUnsignedInt(byteNum[start]);
    }

    /**
     * Returns a new copy of length bytes from start, or null if the range falls outside data. A
     * zero length gives an empty array.
     */
    public static byte[] reorder(final byte[] data, int start, int length) {
        if (data == null || start < 0 || start > data.length || length < 0 || (start + length) > data.length)
            return null;

        byte[] dest = new byte[length];
        System.arraycopy(data, start, dest, 0, length);
        return dest;
    }

    /**
     * Yields 0, 1, …, 65535 and then 0 again. After 65535 is returned the counter holds 65536, and
     * the next call resets it to 0 before returning.
     */
    public static int getChannelSequence() {
        if (channelSequence > 65535)
            channelSequence = 0;
        return channelSequence++;
    }

    /**
     * A null second array gives null even when the first is not null. A null first array gives a
     * copy of the second, and otherwise the result is a new array holding the first followed by
     * the second.
     */
    public static byte[] byteArrayMerge(byte[] byte_1, byte[] byte_2) {

        if (byte_2 == null)
            return null;

        if (byte_1 == null) {
            byte_1 = new byte[byte_2.length];
            System.arraycopy(byte_2, 0, byte_1, 0, byte_2.length);
            return byte_1;
        } else {
            byte[] byte_3 = new byte[byte_1.length + byte_2.length];
            System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
            System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
            return byte_3;
        }
    }

    /**
     * The dump overload used here logs at most the first 20 bytes.
     */
    public void dump(String tag, byte[] data) {
        TransmissionProfile.dump(tag, data, 20);
    }
}
