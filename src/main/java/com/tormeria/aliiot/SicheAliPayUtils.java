/*
 * Splits byte payloads into frames of at most MAX_PACKET_LEN bytes for a serial link and rebuilds
 * payloads from frames received over it. sendToSerial emits either one complete frame, or a first
 * frame with a four-byte header followed by middle and last frames with two-byte headers, each
 * passed to the device service. serialReceive keeps reassembly state in static fields across
 * calls, so frames must arrive in first, middle, last order. Lengths are stored as little-endian
 * 16-bit values.
 */
package com.tormeria.aliiot;

import com.tormeria.common.log.LogUtils;
import com.tormeria.commponent.ServiceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SicheAliPayUtils {

    private static final String TAG = "SicheUtils";
    /**
     * With this bound, a first frame carries 240 payload bytes and each middle frame carries 242.
     */
    private static int MAX_PACKET_LEN = 244;
    private static final ByteOrder order = ByteOrder.LITTLE_ENDIAN;

    // 付款码串口帧类型
    private static final int SERIAL_FLAG_COMPLETE = 0x00;//完整报文
    private static final int SERIAL_FLAG_FIRST = 0x01;//首段报文
    private static final int SERIAL_FLAG_CONTINUE = 0x02;//中间段报文
    private static final int SERIAL_FLAG_LAST = 0x03;//最后段报文
    private static final int SERIAL_HEADER_LEN = 4; // 每一串口报文除了内容还有头部，这是头部长度

    /**
     * These fields are static, so one reassembly is shared by all callers, and a new first or
     * complete frame replaces any reassembly in progress.
     */
    private static byte[] receiveData; // 用于保存接收到的分段串口信息的完整信息
    private static int receiveDataLen; // 接收到的数据应该总长度
    private static int receiveDataCurrentLen; // 接收到的数据当前长度

    public static void sendToSerial(byte[] data, int type) {
        // 首先判断数据的长度或者说是待发送报文的长度是否需要拆包判断依据就是报文内容的长度加上
        // SERIAL_HEADER_LEN 是不是大于 MAX_PACKET_LEN
        int len = data.length;
        if (len + SERIAL_HEADER_LEN <= MAX_PACKET_LEN) {
            //不需要拆包
            byte[] completeData = new byte[len + SERIAL_HEADER_LEN];
            // 完整报文，标记完整
            completeData[0] = (byte) type;
            completeData[1] = SERIAL_FLAG_COMPLETE;
            // 说明数据长度的部分占用两个字节
            completeData = addShortToByteArray(len, completeData, 2);
            // 下面就是把要发送的信息带到这个长度的位置，然后发送
            System.arraycopy(data, 0, completeData, SERIAL_HEADER_LEN, len);
            sendToBleHandler(completeData);
        } else {
            //需要拆包
            // 在发送时先发送一条标记首条的报文
            byte[] firstData = new byte[MAX_PACKET_LEN];
            firstData[0] = (byte) type;
            // 标记为首段报文
            firstData[1] = SERIAL_FLAG_FIRST;
            // This field holds the total payload length, not this frame's share, so the receiver
            // can size its buffer from the first frame alone.
            firstData = addShortToByteArray(len, firstData, 2);
            // 这样添加完长度就只剩下 MAX_PACKET_LEN - SERIAL_HEADER_LEN 的数据
            int start = MAX_PACKET_LEN - SERIAL_HEADER_LEN; // 首条可以发送的报文内容长度
            System.arraycopy(data, 0, firstData, SERIAL_HEADER_LEN, start);
            sendToBleHandler(firstData);
            // 然后去发送中间段报文和结尾段报文
            // 中间段和尾部报文头部只有2字节，每一段的内容长度最多是 evernNum
            // 剩余长度大于 evernNum 就发送中间报文，否则发送尾部报文
            int evernNum = MAX_PACKET_LEN - 2; // 每一条中间段可以发送的报文内容长度
            // Trace for a 600-byte payload: the first frame took 240 bytes (start=240). That
            // leaves 360, which is above 242, so one middle frame takes 242 (start=482). The last
            // 118 bytes go into a 120-byte last frame. A remainder of exactly 242 also goes into
            // the last frame.
            while (len - start > evernNum) {
                // 构建分段的起始位置
                byte[] subData = data;
                byte[] simpleData = new byte[MAX_PACKET_LEN];
                simpleData[0] = (byte) type;
                // 标记为中间段的报文
                simpleData[1] = SERIAL_FLAG_CONTINUE;
                System.arraycopy(subData, start, simpleData, 2, evernNum);
                start += evernNum;
                sendToBleHandler(simpleData);
            }

            // 这个时候是不大于每段 evernNum 的长度
            // 还剩下 len-start  发送尾部报文
            int finalLang = len - start;
            byte[] finalData = data;
            byte[] fData = new byte[finalLang + 2];
            fData[0] = (byte) type;
            // 标记为尾部报文
            fData[1] = SERIAL_FLAG_LAST;
            System.arraycopy(finalData, start, fData, 2, finalLang);
            sendToBleHandler(fData);
        }
    }

    public static byte[] serialReceive(byte[] ret) {
        // 按照解析规则，首先判断下第一个字节，是数据类型，假如这块的数据不是 0x02 类型的串口数据，我们就不要了
        if (ret[0] != 0x02) {
            LogUtils.e("SicheUtils", "not ride data");
            return null;
        }
        byte type = ret[1];
        try {
            if (type == SERIAL_FLAG_COMPLETE) {
                // 完整报文，去掉数据类型：1字节，报文标记：1字节，数据长度：2字节，就是具体内容了
                receiveDataLen = getUnsignedShortFromByteArray(ret, 2);
                receiveData = new byte[receiveDataLen];
                System.arraycopy(ret, SERIAL_HEADER_LEN, receiveData, 0, receiveDataLen);
                return receiveData;
            } else if (type == SERIAL_FLAG_FIRST) {
                // 首部报文记录数据总长度和当前长度
                receiveDataCurrentLen = 0;
                receiveDataLen = getUnsignedShortFromByteArray(ret, 2);
                receiveData = new byte[receiveDataLen];
                int start = SERIAL_HEADER_LEN;
                // Everything after the header counts as payload, so the frame's own size decides
                // how much is copied.
                int currentDataLen = ret.length - SERIAL_HEADER_LEN;
                System.arraycopy(ret, start, receiveData, 0, currentDataLen);
                receiveDataCurrentLen += currentDataLen;
            } else if (type == SERIAL_FLAG_CONTINUE) {
                // 将数据拷贝到完整数据保存的地方并更新当前数据长度
                int start = 2;
                int currentDataLen = ret.length - 2;
                // Appends at the running offset, and a copy past the end of the buffer throws into
                // the catch below.
                System.arraycopy(ret, start, receiveData, receiveDataCurrentLen, currentDataLen);
                receiveDataCurrentLen += currentDataLen;
            } else if (type == SERIAL_FLAG_LAST) {
                // 最后一段报文，将数据拷贝完整数据保存的地方，并返回
                int start = 2;
                int currentDataLen = ret.length - 2;
                System.arraycopy(ret, start, receiveData, receiveDataCurrentLen, currentDataLen);
                receiveDataCurrentLen += currentDataLen;
                // 假如拼包成功了
                if (receiveDataCurrentLen == receiveDataLen) {
                    return receiveData;
                } else {
                    LogUtils.e(TAG, "length error, final: " + receiveDataCurrentLen + ", expect: " + receiveDataLen);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "serialReceive error: " + e.getMessage());
            receiveData = null;
            receiveDataLen = receiveDataCurrentLen = 0;
        }
        return null;
    }

    public static int getUnsignedShortFromByteArray(byte[] bytes, int start) {
        byte[] src = new byte[2];
        System.arraycopy(bytes, start, src, 0, 2);
        ByteBuffer bb = ByteBuffer.wrap(src, 0, 2).order(order);
        // Masking keeps the result in the range 0..65535, so the bytes 0x58,0x02 give 600 rather
        // than a sign-extended value.
        return bb.getShort() & 0xffff;
    }

    public static byte[] addShortToByteArray(int value, byte[] byteArray, int start) {
        // The cast keeps only the low 16 bits, so 65536 is written as 0; the given array is filled
        // in place and returned.
        short shortValue = (short) value;
        byte[] length = ByteBuffer.allocate(2).order(order).putShort(shortValue).array();
        System.arraycopy(length, 0, byteArray, start, 2);
        return byteArray;
    }

    /**
     * 发送信息到蓝牙发送服务
     */
    private static void sendToBleHandler(byte[] data) {
        ServiceManager.getDeviceService().sendAliPayCodeData(data);
    }
}
