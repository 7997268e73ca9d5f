/*
 * Splits a byte stream into blocks, each a 16-byte little-endian header followed by a payload
 * whose size the header gives. The static unpack reads as many whole blocks as the received bytes
 * hold and builds one instance per block through the parameterised constructor. It returns any
 * partial block, so the caller can pass it back as cached with the next chunk. Each instance keeps
 * the parsed header in a BasicHead and the payload in the inherited payload array, both reachable
 * through the getters.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.data.BasicHead;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName: TransmissionUnpacked
 * Block head
 * <p>
 * | 0 Magic  1 |  2 Flags  3 |  4 Timestamp  7 | 8 Sequence  9 | 10 Length  11 | 12 CRC | 13-15 Reserve |
 **/
public class TransmissionUnpacked extends TransmissionConstructor {
    /**
     * Stays null for instances made by the no-argument constructor, which is why getSequence
     * checks it.
     */
    protected BasicHead basicHead = null;

    /**
     * Byte 0 of every valid header must equal this value and byte 1 must equal the next one.
     */
    public static final byte HD_VAL_MAGIC_LB = (byte) 0xD5;
    public static final byte HD_VAL_MAGIC_HB = (byte) 0xF0;

    public static final int HD_IND_MAGIC_LB = 0;
    public static final int HD_IND_MAGIC_HB = 1;

    public static final int HD_IND_FLAGS_LB = 2;
    public static final int HD_IND_FLAGS_HB = 3;

    public static final int HD_IND_TIMESTAMP_LLB = 4;
    public static final int HD_IND_TIMESTAMP_LHB = 5;
    public static final int HD_IND_TIMESTAMP_HLB = 6;
    public static final int HD_IND_TIMESTAMP_HHB = 7;

    public static final int HD_IND_SEQUENCE_LB = 8;
    public static final int HD_IND_SEQUENCE_HB = 9;

    public static final int HD_IND_LENGTH_LB = 10;
    public static final int HD_IND_LENGTH_HB = 11;

    public static final int HD_IND_CRC = 12;
    public static final int HD_IND_REV0 = 13;
    public static final int HD_IND_REV1 = 14;
    public static final int HD_IND_REV2 = 15;

    /**
     * Evaluates to 16, the fixed header size; the payload starts at this offset.
     */
    public static final int HEAD_SIZE_TOTAL = HD_IND_REV2 + 1;

    private static final String TAG = "TransmissionUnpacked";


    public TransmissionUnpacked() {
    }

    /**
     * Copies exactly length bytes of data into payload. A CRC mismatch is not rejected: both
     * branches only call printD, whose body is empty, so the block is kept either way.
     */
    public TransmissionUnpacked(int flags, int timestamp, int sequence, byte crc, int length, byte[] data, byte[] reserved) {
        this.basicHead = new BasicHead(flags, timestamp, sequence);
        basicHead.createTime = System.currentTimeMillis();
        basicHead.length = length;
        basicHead.crc = crc;
        basicHead.reserved = reserved;
        payload = new byte[length];
        System.arraycopy(data, 0, payload, 0, length);
        printD(String.format("flags: %X, timestamp: %d, sequence: %d, length: %d", flags, timestamp, sequence, length));
        // The CRC-8 covers the whole data array starting from 0xFF; unpack passes an array of
        // exactly length bytes, so this is the payload CRC.
        byte calCrc = BasicHead.hndCrc8(data, data.length, (byte) 0XFF);
        if (calCrc != crc) {
            printD(String.format("Head CRC: %X, Payload CRC: %X", crc, calCrc));
        } else {
            printD(String.format("Head CRC: %X, Payload CRC: %X", crc, calCrc) + Arrays.toString(Arrays.copyOf(data, Math.min(4, data.length))));
        }

    }

    /**
     * unpack block(s) from rxData
     * @param unpackedList [o], unpacked data will be stored in here
     * @param cached [i]
     * @param rxData [i]
     * @return remained data
     */
    public static byte[] unpack(List<TransmissionUnpacked> unpackedList, byte[] cached, byte[] rxData) {
        // These locals are reused for every block, which is why reserved is cloned before each
        // instance is built.
        int index = 0;
        int flags = 0;
        int timestamp = 0;
        int sequence = 0;
        int length = 0;
        byte crc = 0;
        byte[] reserved = new byte[3];
        printD("unpack rxData: " + rxData.length);

        while (index < rxData.length) {
            printD("index: " + index);
            // An empty cache means index sits at the start of a header inside rxData itself.
            if (cached.length == 0) {
                // The literal 16 equals HEAD_SIZE_TOTAL; with fewer bytes than a header left, the
                // tail becomes the new cache.
                if (rxData.length < index + 16) {
                    byte[] remained = new byte[rxData.length - index];
                    System.arraycopy(rxData, index, remained, 0, rxData.length - index);
                    return remained;
                }
                if (rxData[index + 1] == HD_VAL_MAGIC_HB && rxData[index + HD_IND_MAGIC_LB] == HD_VAL_MAGIC_LB) {
                    flags = Byte.toUnsignedInt(rxData[HD_IND_FLAGS_HB + index]) << 8 | Byte.toUnsignedInt(rxData[HD_IND_FLAGS_LB + index]);

                    // A high byte of 0x80 or more makes the int timestamp negative.
                    timestamp = Byte.toUnsignedInt(rxData[HD_IND_TIMESTAMP_HHB + index]) << 24 | Byte.toUnsignedInt(rxData[HD_IND_TIMESTAMP_HLB + index]) << 16 | Byte.toUnsignedInt(rxData[HD_IND_TIMESTAMP_LHB + index]) << 8 | Byte.toUnsignedInt(rxData[HD_IND_TIMESTAMP_LLB + index]);

                    sequence = Byte.toUnsignedInt(rxData[HD_IND_SEQUENCE_HB + index]) << 8 | Byte.toUnsignedInt(rxData[HD_IND_SEQUENCE_LB + index]);

                    length = Byte.toUnsignedInt(rxData[HD_IND_LENGTH_HB + index]) << 8 | Byte.toUnsignedInt(rxData[HD_IND_LENGTH_LB + index]);
                    crc = rxData[HD_IND_CRC + index];
                    reserved[0] = rxData[HD_IND_REV0 + index];
                    reserved[1] = rxData[HD_IND_REV1 + index];
                    reserved[2] = rxData[HD_IND_REV2 + index];
                    // When the payload is incomplete, the returned tail starts at the header, so
                    // the next call re-parses it from the cache.
                    if (rxData.length < index + HEAD_SIZE_TOTAL + length) {
                        byte[] remained = new byte[rxData.length - index];
                        System.arraycopy(rxData, index, remained, 0, rxData.length - index);
                        return remained;
                    }

                    byte[] data = new byte[length];
                    System.arraycopy(rxData, index + HEAD_SIZE_TOTAL, data, 0, length);
                    // The clone keeps each block's reserved bytes apart from later writes into the
                    // shared array.
                    unpackedList.add(new TransmissionUnpacked(flags, timestamp, sequence, crc, length, data, reserved.clone()));
                    index = index + HEAD_SIZE_TOTAL + length;
                } else {
                    printE("invalid src data: " + (Byte.toUnsignedInt(rxData[index + HD_IND_MAGIC_LB])) + " "
                            + (Byte.toUnsignedInt(rxData[index + 1])));
                    TransmissionProfile.dump(TAG, rxData, 20);
                    // On this branch cached is empty, so the unread rxData bytes are not carried
                    // over.
                    return cached;
                }
            } else {
                printD("index: " + index + " rxData: " + rxData.length + " cached len: " + cached.length);
                // First fills the cache up to a full header. For example, with 10 cached bytes and
                // 30 received, 6 bytes are copied and index becomes 6.
                if (cached.length < HEAD_SIZE_TOTAL) {
                    if (rxData.length < index + HEAD_SIZE_TOTAL) {
                        byte[] remained = Arrays.copyOf(cached, rxData.length - index + cached.length);
                        System.arraycopy(rxData, index, remained, cached.length, rxData.length - index);
                        return remained;
                    }
                    int curLen = cached.length;
                    cached = Arrays.copyOf(cached, HEAD_SIZE_TOTAL - curLen + cached.length);
                    System.arraycopy(rxData, index, cached, curLen, HEAD_SIZE_TOTAL - curLen);
                    index = index + HEAD_SIZE_TOTAL - curLen;
                }

                // The magic and fields are read from the cache, which holds at least 16 bytes at
                // this point.
                if (cached[1] == HD_VAL_MAGIC_HB && cached[HD_IND_MAGIC_LB] == HD_VAL_MAGIC_LB) {
                    flags = Byte.toUnsignedInt(cached[HD_IND_FLAGS_HB]) << 8 | Byte.toUnsignedInt(cached[HD_IND_FLAGS_LB]);

                    timestamp = Byte.toUnsignedInt(cached[HD_IND_TIMESTAMP_HHB]) << 24 | Byte.toUnsignedInt(cached[HD_IND_TIMESTAMP_HLB]) << 16 | Byte.toUnsignedInt(cached[HD_IND_TIMESTAMP_LHB]) << 8 | Byte.toUnsignedInt(cached[HD_IND_TIMESTAMP_LLB]);

                    sequence = Byte.toUnsignedInt(cached[HD_IND_SEQUENCE_HB]) << 8 | Byte.toUnsignedInt(cached[HD_IND_SEQUENCE_LB]);

                    length = Byte.toUnsignedInt(cached[HD_IND_LENGTH_HB]) << 8 | Byte.toUnsignedInt(cached[HD_IND_LENGTH_LB]);
                    crc = cached[HD_IND_CRC];
                    reserved[0] = cached[HD_IND_REV0];
                    reserved[1] = cached[HD_IND_REV1];
                    reserved[2] = cached[HD_IND_REV2];

                    if (cached.length < HEAD_SIZE_TOTAL + length) {
                        // Checks whether rxData from index supplies the rest of the block.
                        // Continuing the example with length 8, it needs 6+16+8-16 = 14 bytes, and
                        // 30 suffices, so the cache grows to 24 and index becomes 14.
                        if (rxData.length < index + HEAD_SIZE_TOTAL + length - cached.length) {
                            byte[] remained = Arrays.copyOf(cached, rxData.length - index + cached.length);
                            System.arraycopy(rxData, index, remained, cached.length, rxData.length - index);
                            return remained;
                        }
                        int curLen = cached.length;
                        cached = Arrays.copyOf(cached, HEAD_SIZE_TOTAL + length - cached.length + cached.length);
                        System.arraycopy(rxData, index, cached, curLen, HEAD_SIZE_TOTAL + length - curLen);
                        index = index + HEAD_SIZE_TOTAL + length - curLen;
                        byte[] data = new byte[length];
                        System.arraycopy(cached, HEAD_SIZE_TOTAL, data, 0, length);
                        unpackedList.add(new TransmissionUnpacked(flags, timestamp, sequence, crc, length, data, reserved.clone()));
                        // With the cache reset, the loop continues on the empty-cache path from
                        // the new index.
                        cached = new byte[0];
                    } else {
                        // Reached when the cache is already at least HEAD_SIZE_TOTAL + length
                        // long. One case is a length of 0 after the cache was filled to exactly 16
                        // bytes. The cache is then returned unchanged.
                        printE("invalid flow data: " + length);
                        return cached;
                    }
                } else {
                    printE("invalid cached data index: " + index);
                    TransmissionProfile.dump(TAG, cached, 20);
                    return cached;
                }
            }
        }
        // Empty when the last block ended exactly at the end of rxData. If rxData is empty, the
        // loop never runs and the incoming cache comes back unchanged.
        return cached;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Returns -1 when no header was parsed, which cannot be told apart from a real sequence only
     * because sequences read by unpack lie in 0..65535.
     */
    public int getSequence() {
        if (basicHead != null) {
            return basicHead.sequence;
        } else {
            printE("getSequence null");
            return -1;
        }
    }

    public BasicHead getBasicHead() {
        return basicHead;
    }

    private static void printE(String d) {
        BKSmartLog.INSTANCE.e(TAG, d);
    }
    /**
     * The body is empty, so every debug message passed here is discarded.
     */
    private static void printD(String d) {
    }
}
