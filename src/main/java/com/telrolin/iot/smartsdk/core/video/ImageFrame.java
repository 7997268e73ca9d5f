/*
 * Reassembles one image frame from CameraFramePacket objects fed in through decode. The first
 * packet fixes the frame id, and later packets with a different id are refused. On the
 * end-of-frame packet, the collected packets are counted against that packet's count, sorted by
 * count and joined into frameData. The send timestamp and the local receive time are also recorded
 * for delay figures. Only the sequence, frame bytes, delays, format and packet count go through
 * Parcel; the packet list and completion times do not.
 */
package com.telrolin.iot.smartsdk.core.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.ArrayList;
import java.util.Comparator;

public class ImageFrame implements Parcelable {
    private static final String TAG = "ImageFrame";
    public static final int STATE_COMPLETE = 0;
    public static final int STATE_BROKEN = 1;
    public static final int STATE_CONTINUE = 2;
    public static final int STATE_NULL = 3;

    /**
     * Holds packets in arrival order until decode sorts them; decode never clears this list.
     */
    private final ArrayList<CameraFramePacket> packetList = new ArrayList<>(800);

    private byte[] frameData = null;
    /**
     * -1 means no packet has been accepted yet.
     */
    private int sequence = -1;
    private String result;

    private int txCompleteTime = 0;
    private long rxCompleteTime = 0;
    private int txDelay = 0;
    private long rxDelay = 0;

    private int format = 0;
    private int packetSize = 0;

    public ImageFrame() {

    }

    private ImageFrame(Parcel in) {
        this.sequence = in.readInt();
        this.frameData = in.createByteArray();
        this.txDelay = in.readInt();
        this.rxDelay = in.readLong();
        this.format = in.readInt();
        this.packetSize = in.readInt();
    }

    public ArrayList<CameraFramePacket> getPacketList() {
        return packetList;
    }

    public byte[] getFrameData() {
        return frameData;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public int getSequence() {
        return sequence;
    }

    public int getTxCompleteTime() {
        return txCompleteTime;
    }

    public long getRxCompleteTime() {
        return rxCompleteTime;
    }

    public long getRxDelay() {
        return rxDelay;
    }

    public int getTxDelay() {
        return txDelay;
    }

    public void setRxDelay(long rxDelay) {
        this.rxDelay = rxDelay;
    }

    public void setTxDelay(int txDelay) {
        this.txDelay = txDelay;
    }

    /**
     * Absolute difference from the local receive time; for example, 1000 and 940 give 60.
     */
    public void calcRxDelay(long device) {
        rxDelay = Math.abs(rxCompleteTime - device);
    }

    public void calcTxDelay(int device) {
        txDelay = Math.abs(txCompleteTime - device);
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getPacketSize() {
        return packetSize;
    }

    private void sort() {
        packetList.sort(new Comparator<CameraFramePacket>() {
            @Override
            public int compare(CameraFramePacket o1, CameraFramePacket o2) {
                return CameraFramePacket.naturalOrder(o1, o2);
            }
        });
    }

    /**
     * Adds 20 bytes per packet to the payload lengths, so three 100-byte payloads give 360.
     */
    public int getAllPacketSize() {
        int size = 0;
        for (int i = 0; i < packetList.size(); i++) {
            CameraFramePacket packet = packetList.get(i);
            // 每个包额外计入20字节
            size += (packet.getLength() + 20);
        }

        return size;
    }

    // 状态信息
    @Override
    public String toString() {
        // Null until decode reports a count mismatch, after which it holds a text such as "No.7
        // got: 3/5".
        return result;
    }

    /**
     * Returns STATE_BROKEN on an id mismatch or a count mismatch, and STATE_CONTINUE for any
     * packet before the end-of-frame one. Returns STATE_COMPLETE once frameData holds the joined
     * payloads.
     */
    public int decode(CameraFramePacket packet) {
        boolean ret;

        ret = append(packet);
        if (!ret) {
            return STATE_BROKEN;
        }

        if (!packet.isEof()) {
            return STATE_CONTINUE;
        }

        // last packet
        txCompleteTime = packet.getTimeStamp();
        // txCompleteTime comes from the packet header timestamp, while rxCompleteTime is local
        // wall-clock milliseconds.
        rxCompleteTime = System.currentTimeMillis();

        if (packetList.size() == 0) {
            return STATE_NULL;
        }

        int got = packetList.size();
        // The end-of-frame packet's count must equal the number of packets held, itself included;
        // for example, a count of 5 needs five packets.
        int expect = packet.getCount();
        if (got != expect) {
            printDetail("list size: " + got);

            for (CameraFramePacket value : packetList) {
                printDetail("ID: " + value.getId() + " Count: " + value.getCount());
            }

            String raw = "No." + packet.getId() + " got: " + got + "/" + expect;
            result = raw;
            return STATE_BROKEN;
        }

        byte[] tmp = new byte[CameraFramePacket.getListDataSize(packetList)];

        int pos = 0;
        sort();
        for (CameraFramePacket item : packetList) {
            printDetail("sequence: " + item.getCount());
            System.arraycopy(item.getPayload(), 0, tmp, pos, item.getLength());
            pos += item.getLength();
        }

        frameData = tmp;

        return STATE_COMPLETE;
    }

    /**
     * A refused packet is not added, so packetList and packetSize keep their old values.
     */
    private boolean append(CameraFramePacket packet) {
        if (sequence == -1) {
            sequence = packet.getId();
        } else if (sequence != packet.getId()) {
            printDetail("sequence not match " + sequence + " " + packet.getId());
            return false;
        }

        packetList.add(packet);
        packetSize = packetList.size();
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the fields in this exact order, so the two methods must change
        // together.
        dest.writeInt(sequence);
        dest.writeByteArray(frameData);
        dest.writeInt(txDelay);
        dest.writeLong(rxDelay);
        dest.writeInt(format);
        dest.writeInt(packetSize);
    }

    public static final Creator<ImageFrame> CREATOR = new Creator<ImageFrame>() {
        @Override
        public ImageFrame createFromParcel(Parcel in) {
            return new ImageFrame(in);
        }

        @Override
        public ImageFrame[] newArray(int size) {
            return new ImageFrame[size];
        }
    };

    private static void printDetail(String msg) {
        BKSmartLog.INSTANCE.detail(TAG, msg);
    }
}
