/*
 * Parses incoming transport frames into event objects. unpackEvt hands the raw bytes to the base
 * unpacker, then reads a 9-byte event header from each frame payload and keeps the rest as the
 * event body. Each event holds its own copy of the raw data it came from for diagnostic dumps.
 * isComplete tells CommandTransferConst whether more events are expected for the same command.
 */
package com.telrolin.iot.smartsdk.core.pack;

import com.telrolin.iot.smartsdk.core.data.BasicHead;
import com.telrolin.iot.smartsdk.core.data.EventHead;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.ArrayList;
import java.util.List;

public class EventTransferConst extends TransmissionUnpacked {
    private static final String TAG = "EventTransferConst";
    public static final int EVT_NOTIFY_FLAGS = 0xFF000000;
    public static final int EVT_NOTIFY_HEARTBEAT = 0xFF000001;
    /**
     * Header size: opcode 4 bytes, status 1 byte, a 2-byte field at offset 5, and length 2 bytes
     * at offset 7.
     */
    public static final int EVT_PAK_SIZE = 9;
    /**
     * Bit set in the event flags while more events will follow; when it is clear, the event counts
     * as complete.
     */
    public static final int EVT_FLAGS_CONTINUE = 0x00000001;

    protected EventHead eventHead;
    protected byte[] payload = null;

    private byte[] primaryCache = null;
    private byte[] primaryData = null;

    public EventTransferConst(BasicHead bh, EventHead eh, byte[] p) {
        basicHead = bh;
        eventHead = eh;
        payload = p;
    }

    public int getOpcode() {
        return eventHead.opcode;
    }

    public int getLength() {
        return eventHead.length;
    }

    public int getStatus() {
        return eventHead.status;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Events are appended to the caller's list. The return value is whatever remains after base
     * unpacking, passed back unchanged for the caller to prepend to the next read.
     */
    public static byte[] unpackEvt(List<EventTransferConst> etcs, byte[] pack, byte[] primaryData) {

        printDetail("unpack");
        List<TransmissionUnpacked> tups = new ArrayList<>();
        byte[] remain = TransmissionUnpacked.unpack(tups, pack, primaryData);

        BasicHead basicHead = null;
        EventHead eventHead = null;
        EventTransferConst etc = null;
        int i;
        for (i = 0; i < tups.size(); i++) {
            TransmissionUnpacked tup = tups.get(i);
            byte[] data = tup.getPayload();
            // Frames shorter than the 9-byte event header are logged and dropped without stopping
            // the loop.
            if (data.length < EVT_PAK_SIZE) {
                printDetail("Evt size no enough: " + data.length);
                continue;
            }
            basicHead = tup.getBasicHead();
            int opcode = bytes2int(data, 0);
            int status = bytes2char(data, 4);
            int length = bytes2short(data, 7);
            eventHead = new EventHead(opcode,
                    status,
                    bytes2short(data, 5),
                    length);
            printDetail(String.format("opcode: %x, status: %d, length: %d",
                    opcode,
                    status,
                    length));
            byte[] payload = null;
            // When the header length is nonzero, the body is everything after byte 9 up to the end
            // of the frame payload, not the declared length. For example, a 14-byte payload with
            // length 3 still yields a 5-byte body. A zero length leaves the payload null even if
            // bytes follow.
            if (length != 0)
                payload = TransmissionConstructor.reorder(data, EVT_PAK_SIZE, data.length - EVT_PAK_SIZE); //移除头
            etc = new EventTransferConst(basicHead, eventHead, payload);
            etc.setPrimaryData(primaryData);
            etcs.add(etc);
        }
        return remain;
    }

    /**
     * Only bit 0 of eventFlags is checked; other flag bits do not affect completion.
     */
    public boolean isComplete() {
        if ((eventHead.eventFlags & EVT_FLAGS_CONTINUE) == 0)
            return true;
        else
            return false;
    }

    /**
     * Keeps a private copy so later changes to the caller's buffer do not alter this event. A null
     * or empty input becomes an empty array, never null.
     */
    public void setPrimaryData(byte[] tmp1) {
        if (tmp1 == null || tmp1.length == 0) {
            primaryData = new byte[0];
            return;
        }

        primaryData = new byte[tmp1.length];
        System.arraycopy(tmp1, 0, primaryData, 0, tmp1.length);
    }

    /**
     * Same copying rule as setPrimaryData: null or empty input is stored as an empty array.
     */
    public void setPrimaryCache(byte[] tmp2) {
        if (tmp2 == null || tmp2.length == 0) {
            primaryCache = new byte[0];
            return;
        }

        primaryCache = new byte[tmp2.length];
        System.arraycopy(tmp2, 0, primaryCache, 0, tmp2.length);
    }

    /**
     * Each buffer is logged at most 20 bytes long, because the size-taking dump overload caps
     * output at 20 bytes.
     */
    public void dump() {
        if (primaryData != null && primaryData.length != 0) {
            printDetail("primaryData:");
            TransmissionProfile.dump(TAG, primaryData, 20);
        } else {
            printDetail("primaryData zero");
        }

        if (primaryCache != null && primaryCache.length != 0) {
            printDetail("primaryCache:");
            TransmissionProfile.dump(TAG, primaryCache, 20);
        } else {
            printDetail("primaryCache zero");

        }
    }

    private static void printDetail(String message) {
        BKSmartLog.INSTANCE.detail(TAG, message);
    }
}
