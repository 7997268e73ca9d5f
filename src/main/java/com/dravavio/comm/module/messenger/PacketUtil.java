/*
 * Wire format for the messenger sockets, in two layers. Each message first becomes one frame:
 * start byte 1, header size and data size as little-endian 16-bit values, the header, the data,
 * and end byte 2. The frame is cut into chunks of up to 507 payload bytes, each led by a five-byte
 * tag holding a message id, the chunk index and the chunk count. getServerPacket stores chunks per
 * sender and id until all of them arrive, then returns the frame for parserServerPacket to check
 * and split.
 */
package com.dravavio.comm.module.messenger;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PacketUtil {

    private static final String TAG = "PacketUtil";
    /**
     * Length of the chunk tag, and also of the frame's size prefix.
     */
    private static final int packetTagSize = 5;
    //每包大小
    private static final int packetSize = 512;

    private static final int packetHeader = 1;
    private static final int packetEnd = 2;

    /**
     * Static, so pending chunks are shared process-wide, grouped by sender address, then by
     * message id, then by chunk index.
     */
    private static HashMap<String, SparseArray<byte[][]>> sData =
            new HashMap<>();

    public static byte[] getClientPacket(byte[] header, int headerSize, byte[] object, int dataSize) {
        // A header of 20 bytes and data of 100 bytes give a 126-byte frame; only the low 16 bits
        // of each size are stored.
        int bufferSize = headerSize + dataSize + packetTagSize + 1;
        byte[] data = new byte[bufferSize];

        data[0] = packetHeader;
        data[1] = (byte) (headerSize & 0xFF);
        data[2] = (byte) ((headerSize >> 8) & 0xFF);
        data[3] = (byte) (dataSize & 0xFF);
        data[4] = (byte) ((dataSize >> 8) & 0xFF);

        System.arraycopy(header, 0, data, packetTagSize, headerSize);
        System.arraycopy(object, 0, data, packetTagSize + headerSize, dataSize);

        data[bufferSize - 1] = packetEnd;
        return data;
    }

    private static final int MAX_DATA_SIZE = 10;
    //超过127后，又从-128开始累加
    private static byte packetId = (byte) 0x80;

    /**
     * After 126 comes 127, then the id wraps to -127, so ids cycle through 255 values and -128 is
     * never sent.
     */
    public static byte[][] disperseClientPacket(byte[] data) {
        if (packetId == 127) {
            packetId = (byte) 0x80;
        }
        packetId++;

        int length = data.length;
        //返回包数
        int packetLen = length / (packetSize - packetTagSize);
        if (packetLen * (packetSize - packetTagSize) != length) {
            packetLen++;
        }
        if (packetLen > 128128) {
            Log.e(TAG, "client udp data is so much");
        }
        byte[][] packets = new byte[packetLen][];

        for (int i = 0; i < packetLen; i++) {
            byte[] packet;
            if (i == packetLen - 1) {
                // The last chunk carries only the remainder plus its tag, so 1,015 bytes leaves a
                // 6-byte final chunk.
                packet = new byte[length - i * (packetSize - packetTagSize) + packetTagSize];
            } else {
                packet = new byte[packetSize];
            }
            System.arraycopy(data, i * (packetSize - packetTagSize), packet, packetTagSize, packet.length - packetTagSize);

            packet[0] = packetId;
            //小端字节序，低字存在低字节
            packet[1] = (byte) (i & 0xFF);
            packet[2] = (byte) ((i >> 8) & 0xFF);
            packet[3] = (byte) (packetLen & 0xFF);
            packet[4] = (byte) ((packetLen >> 8) & 0xFF);
            packets[i] = packet;
        }

        return packets;
    }

    public static byte[] getServerPacket(String targetAddress, byte[] data, int length) {
        SparseArray<byte[][]> sparseArray = sData.get(targetAddress);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }

        if (data == null || length < packetTagSize || data.length < packetTagSize) {
            return null;
        }

        byte header = data[0];
        byte[][] datas = sparseArray.get(header);
        // The first chunk seen for an id sizes the array from its count field, and later chunks
        // with that id reuse it.
        if (datas == null) {
            int dataLength = ((data[4] & 0xff) << 8) + (data[3] & 0xff);
            if (dataLength <= 0) {
                Log.e(TAG, "getServerPacket packet count error");
                return null;
            }
            datas = new byte[dataLength][];
        }

        int index = ((data[2] & 0xff) << 8) + (data[1] & 0xff);
        if (index >= datas.length) {
            Log.e(TAG, "getServerPacket packet index error");
            return null;
        }
        // Cloned because the caller reuses its receive buffer; a repeated index overwrites the
        // earlier copy.
        byte[] newData = data.clone();
        datas[index] = newData;

        // SparseArray keeps its keys sorted, so this evicts the pending id with the smallest
        // value, not the oldest one.
        if (sparseArray.size() > MAX_DATA_SIZE) {
            sparseArray.removeAt(0);
        }
        sparseArray.put(header, datas);
        sData.put(targetAddress, sparseArray);

        //信息完整
        if (isCompleteData(datas)) {
            sparseArray.remove(header);
            if (sparseArray.size() == 0) {
                sData.remove(targetAddress);
            }
            //返回完整数组
            return getServerCompleteData(datas);
        } else {
            return null;
        }
    }


    public static List<byte[]> parserServerPacket(byte[] data) {
        if (data.length < 6) {
            Log.e(TAG, "parserServerPacket data size less than 6");
            return null;
        }

        List<byte[]> buf = new ArrayList<>();

        byte packet = data[0];
        byte v0 = data[1];
        byte v1 = data[2];
        byte v2 = data[3];
        byte v3 = data[4];
        byte packetEnd = data[data.length - 1];
        int headerSize = ((v1 & 0xFF) << 8) + (v0 & 0xFF);
        int dataSize = ((v3 & 0xFF) << 8) + (v2 & 0xFF);

        // The declared sizes must account for every byte; sizes of 20 and 100 require exactly 126
        // bytes.
        if (packet != 1 || packetEnd != 2 || headerSize + packetTagSize + 1 + dataSize != data.length) {
            Log.e(TAG, "parserServerPacket data size error");
            return null;
        }

        byte[] header = new byte[headerSize];
        byte[] resultData = new byte[dataSize];

        System.arraycopy(data, packetTagSize, header, 0, header.length);

        System.arraycopy(data, packetTagSize + header.length, resultData, 0, resultData.length);

        buf.add(header);
        buf.add(resultData);

        return buf;
    }

    /**
     * True only if chunk 0's count equals the array length, every slot is filled, and chunk 0's
     * payload begins with start byte 1. A missing chunk 0 throws inside the try and yields false.
     */
    private static boolean isCompleteData(byte[][] datas) {
        try {

            byte[] bytes = datas[0];
            int dataLength = ((bytes[4] & 0xff) << 8) + (bytes[3] & 0xff);
            if (dataLength != datas.length) {
                Log.e(TAG, "isCompleteData-大小不一致");
            } else {
                if (datas[datas.length - 1] != null) {
                    for (byte[] item : datas) {
                        if (item == null) {
                            return false;
                        }
                    }
                    if (bytes[packetTagSize] == 1) {
                        return true;
                    } else {
                        Log.e(TAG, "isCompleteData-大小一致，头数据不一致");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The frame length comes from chunk 0; every chunk adds 507 bytes and the last adds the
     * remainder, so 1,206 bytes is 507 + 507 + 192.
     */
    private static byte[] getServerCompleteData(byte[][] datas) {
        byte[] data = datas[0];
        int dataSize = getDataSize(data);
        byte[] newData = new byte[dataSize];

        int index = 0;
        for (int i = 0; i < datas.length; i++) {
            byte[] newValue = datas[i];
            int copyLength = i != datas.length - 1 ? packetSize - packetTagSize : newData.length - index;
            if (newValue == null || copyLength < 0 || index + copyLength > newData.length
                    || packetTagSize + copyLength > newValue.length) {
                Log.e(TAG, "getServerCompleteData data size error");
                return null;
            }
            if (i != datas.length - 1) {
                System.arraycopy(newValue, packetTagSize, newData, index, packetSize - packetTagSize);
            } else {

                System.arraycopy(newValue, packetTagSize, newData, index, newData.length - index);
            }
            index += packetSize - packetTagSize;
        }
        return newData;
    }

    /**
     * The frame's size fields sit at offsets 6 to 9, behind the 5-byte tag and the start byte;
     * their sum plus 6 is the frame length.
     */
    private static int getDataSize(byte[] data) {

        byte v0 = data[6];
        byte v1 = data[7];

        byte v2 = data[8];
        byte v3 = data[9];
        return packetTagSize + 1 + (((v1 & 0xff) << 8) + (v0 & 0xff)) + (((v3 & 0xff) << 8) + (v2 & 0xff));
    }
}
