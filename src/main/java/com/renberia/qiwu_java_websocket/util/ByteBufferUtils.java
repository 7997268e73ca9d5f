/*
 * Static helpers for copying between NIO byte buffers and for making zero-capacity buffers; the
 * private constructor stops instantiation.
 */
package com.renberia.qiwu_java_websocket.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 字节缓冲区相关的工具方法。
 */

public class ByteBufferUtils {

    private ByteBufferUtils() {

    }

    /**
     * 传输
     *
     * @param from 要从中进行读取的缓冲区
     * @param to   要写入的缓冲区
     * @return 写入的数据量
     */
    public static int transferByteBuffer(ByteBuffer from, ByteBuffer to) {
        if (from == null || to == null)
            throw new IllegalArgumentException();
        int fremain = from.remaining();
        int toremain = to.remaining();
        // When the source holds more than the target can take, the source limit is shrunk so put()
        // cannot overflow; e.g. 10 bytes left into 4 free copies 4 and returns 4, and the other 6
        // bytes stay beyond the new source limit.
        if (fremain > toremain) {
            int limit = Math.min(fremain, toremain);
            // 只传输目标缓冲区能容纳的部分
            ((Buffer) from).limit(from.position() + limit);
            to.put(from);//此修改了from缓冲区的position
            return limit;
        }
        to.put(from);//此修改了from缓冲区的position
        return fremain;
    }

    /**
     * 获取空白的字节缓冲区。
     *
     * @return 空的字节缓冲区。
     */
    public static ByteBuffer getEmptyByteBuffer() {
        return ByteBuffer.allocate(0);
    }

}
