/*
 * Parses one camera transport packet: a four-byte header of unsigned bytes (frame id, end-of-frame
 * flag, count, size) followed by a payload copied out of the input. Static helpers order packets
 * by count and sum their payload lengths. In decodeList they check that a frame's list holds the
 * expected number of packets, sort it by count and join the payloads into one byte array. The
 * joined bytes can become a Bitmap, optionally rotated, and dumpHex formats bytes for logging.
 */
package com.telrolin.iot.smartsdk.core.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.telrolin.iot.smartsdk.core.data.BasicHead;
import com.telrolin.iot.smartsdk.core.log.BKSmartLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CameraFramePacket {
    /**
     * Header bytes sit at indices 0 to 3, as given by the INDEX_ constants; each is read as an
     * unsigned value from 0 to 255.
     */
    public final static int HEAD_SIZE = 4;
    private static final String TAG = "CameraFramePacket";
    private final static int VALUE_EOF = 1;
    private final static int INDEX_ID = 0;
    private final static int INDEX_EOF = 1;
    private final static int INDEX_CNT = 2;
    private final static int INDEX_SIZE = 3;
    private final int id;
    private final boolean eof;
    private final int count;
    private final int size;
    private final int length;
    private final byte[] payload;
    private int timeStamp = 0;

    /**
     * The input must hold at least HEAD_SIZE bytes or the header reads throw
     * ArrayIndexOutOfBoundsException. length comes from the array length, not from the size byte,
     * so a 104-byte input gives a length of 100.
     */
    public CameraFramePacket(byte[] data) {
        this.id = parseId(data);
        this.eof = parseEof(data);
        this.count = parseCount(data);
        this.size = parseSize(data);
        this.payload = Arrays.copyOfRange(data, HEAD_SIZE, data.length);
        this.length = data.length - HEAD_SIZE;

        printD("ID: " + id + " EOF: " + eof + "  Index: " + count + " Length: " + length);
    }

    public CameraFramePacket(byte[] data, BasicHead header) {
        this.id = parseId(data);
        this.eof = parseEof(data);
        this.count = parseCount(data);
        this.size = parseSize(data);
        this.payload = Arrays.copyOfRange(data, HEAD_SIZE, data.length);
        this.length = data.length - HEAD_SIZE;
        // Only this constructor sets timeStamp; a packet built from bytes alone keeps 0.
        this.timeStamp = header.timestamp;

        printDetail(header.sequence + " ID: " + id + " EOF: " + eof + "  Index: " + count + " Length: " + length + " " + header.length);
    }

    /**
     * Sorts ascending by count, so counts 2 and 5 give -1; reverseOrder gives the opposite sign.
     */
    public static int naturalOrder(CameraFramePacket item1, CameraFramePacket item2) {
        if (item1.getCount() < item2.getCount()) {
            return -1;
        } else if (item1.getCount() == item2.getCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    public static int reverseOrder(CameraFramePacket h1, CameraFramePacket h2) {
        if (h2.getCount() < h1.getCount()) {
            return -1;
        } else if (h2.getCount() == h1.getCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    public static int getListDataSize(ArrayList<CameraFramePacket> list) {
        int total = 0;
        for (CameraFramePacket item : list) {
            total += item.getLength();
        }
        return total;
    }

    /**
     * Scans the whole list and returns the last packet whose id equals ind, or null if none
     * matches.
     */
    public static CameraFramePacket getCameraFrame(ArrayList<CameraFramePacket> list, int ind) {
        CameraFramePacket cameraFrame = null;

        for (CameraFramePacket frame : list) {
            printD("ind: " + ind + " seq: " + frame.getId());
            if (ind == frame.getId()) {
                cameraFrame = frame;
            }
        }

        return cameraFrame;
    }

    /**
     * Throws on an empty list, or when the list size differs from expect, with a message such as
     * "No.7 got: 3/5". The list from frameInfo is sorted in place, so the ImageFrame sees the new
     * order.
     */
    public static byte[] decodeList(ImageFrame frameInfo, int seqNumber, int expect) throws Exception {
        ArrayList<CameraFramePacket> list = frameInfo.getPacketList();
        if (list.size() == 0) {
            throw new Exception("warning: list was null");
        }

        int got = list.size();
        if (got != expect) {
            printD("list size: " + list.size());

            for (CameraFramePacket packet : list) {
                printD("ID: " + packet.getId() + " Count: " + packet.getCount());
            }

            String result = "No." + seqNumber + " got: " + got + "/" + expect;

            throw new Exception(result);
        }

        byte[] out = new byte[CameraFramePacket.getListDataSize(list)];

        int pos = 0;
        list.sort(new Comparator<CameraFramePacket>() {
            @Override
            public int compare(CameraFramePacket o1, CameraFramePacket o2) {
                return CameraFramePacket.naturalOrder(o1, o2);
            }
        });

        // Payloads are joined in count order; lengths of 100, 100 and 40 give a 240-byte output
        // written at offsets 0, 100 and 200.
        for (CameraFramePacket frame : list) {
            printD("sequence: " + frame.getCount());
            System.arraycopy(frame.getPayload(), 0, out, pos, frame.getLength());
            pos += frame.getLength();
        }

        return out;
    }

    public static Bitmap bytes2Bitmap(byte[] buff) throws Exception {
        // BitmapFactory returns null rather than throwing when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray(buff, 0, buff.length);
    }

    /**
     * Returns null if decoding fails; otherwise returns a new filtered bitmap rotated by degree,
     * so 90 swaps width and height.
     */
    public static Bitmap bytes2Bitmap(byte[] buff, int degree) {
        Bitmap bitmap = null;
        try {
            bitmap = bytes2Bitmap(buff);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            printD("Bitmap create failed");
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotateBit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotateBit;
    }

    public static String dumpHex(byte[] bytes, int width) {
        String str = "";

        // Each byte becomes two uppercase hex digits. A newline follows when the byte's index is a
        // multiple of width, and a space follows otherwise; a width of 0 throws
        // ArithmeticException.
        for (int i = 0; i < bytes.length; i++) {
            str += String.format("%02X", bytes[i]);
            if (i % width == 0) {
                str += "\n";
            } else {
                str += " ";
            }
        }

        return str;
    }

    /**
     * These parse helpers read no fields, so the constructors can call them before any field is
     * set.
     */
    public int parseId(byte[] data) {
        return Byte.toUnsignedInt(data[INDEX_ID]);
    }

    public boolean parseEof(byte[] data) {
        return Byte.toUnsignedInt(data[INDEX_EOF]) == VALUE_EOF;
    }

    // 之前包的总数
    public int parseCount(byte[] data) {
        return Byte.toUnsignedInt(data[INDEX_CNT]);
    }

    // 当前包的大小
    public int parseSize(byte[] data) {
        return Byte.toUnsignedInt(data[INDEX_SIZE]);
    }

    public int getId() {
        return id;
    }

    public boolean isEof() {
        return eof;
    }

    public int getCount() {
        return count;
    }

    public int getSize() {
        return size;
    }

    public int getLength() {
        return length;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    private static void printD(String msg) {
        BKSmartLog.INSTANCE.d(TAG, msg);
    }

    private static void printDetail(String msg) {
        BKSmartLog.INSTANCE.detail(TAG, msg);
    }
}
