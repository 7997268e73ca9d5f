/*
 * Turns a payload into a framed packet by building a header and prepending it to the payload. Each
 * instance frames once: the first call to either pack method takes a timestamp and the next global
 * sequence number, and both methods return the cached result after that. packExpand also zero-pads
 * the payload so short packets reach a fixed 200-byte total.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.data.BasicHead;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.Arrays;

public class TransmissionPacked extends TransmissionConstructor {
    /******************************************************************************
     *
     * construct method
     *
     *****************************************************************************/

    private byte[] packData = null;
    /**
     * Holds 0 until a pack method runs; after that it is the sequence placed in the header.
     */
    private int sequence = 0;

    public TransmissionPacked(byte[] payload) { this.payload = payload; }

    public int getSequence() { return this.sequence; }

    /**
     * The timestamp is the low 32 bits of the millisecond clock. Changes made to payload after the
     * first call are not reflected, because the cached array is returned as is.
     */
    public byte[] pack() {
        if (this.packData != null) {
            return this.packData;
        } else {
            int timestamp = (int)System.currentTimeMillis();
            this.sequence = getChannelSequence();
            this.basicHead = new BasicHead(1, timestamp, this.sequence);
            byte[] head = this.basicHead.pack(this.payload);
            this.packData = byteArrayMerge(head, this.payload);
            return this.packData;
        }
    }

    /**
     * Shares the cache with pack, so whichever method is called first decides the bytes returned
     * by both.
     */
    public byte[] packExpand() {
        if (this.packData != null) {
            return this.packData;
        } else {
            int timestamp = (int)System.currentTimeMillis();
            this.sequence = getChannelSequence();
            this.basicHead = new BasicHead(1, timestamp, this.sequence);
            byte[] data = this.payload;
            // pad the payload with zeros so the whole packet is 200 bytes
            int expandLength = 200 - this.basicHead.headLength();
            // With a 16-byte header, expandLength is 184, so a 10-byte payload gets 174 zero bytes
            // appended. A payload at or above that size is left unchanged and the packet exceeds
            // 200 bytes.
            if (data.length < expandLength) {
                byte[] expanded = new byte[expandLength];
                System.arraycopy(data, 0, expanded, 0, data.length);
                Arrays.fill(expanded, data.length, expandLength, (byte)0);
                data = expanded;
            }

            // The padded array replaces the stored payload so the field matches what was framed.
            this.payload = data;
            byte[] head = this.basicHead.pack(data);
            this.packData = byteArrayMerge(head, data);
            this.printD("pack: length " + this.packData.length);
            this.printD("pack: data " + Arrays.toString(this.packData));
            return this.packData;
        }
    }

    private void printD(String message) { BKSmartLog.INSTANCE.d("TransmissionPacked", message); }
}
