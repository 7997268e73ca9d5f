package com.dravavio.comm.module.queue;

/**
 * A first-in first-out queue of bytes between an audio producer and its reader (recorder to
 * recogniser). write keeps at most the cache size, dropping the oldest bytes; read takes up to the
 * asked length of what is there and answers how many bytes it took (0 when empty).
 */
public class ByteArrayQueue {
    private byte[] buffer = new byte[4096];
    private int head;
    private int size;
    private int maxCacheSize = Integer.MAX_VALUE;

    public synchronized void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
        drop(size - maxCacheSize);
    }

    public synchronized void write(byte[] data, int length) {
        if (length > maxCacheSize) {
            // only the newest bytes fit
            write(java.util.Arrays.copyOfRange(data, length - maxCacheSize, length), maxCacheSize);
            return;
        }
        drop(size + length - maxCacheSize);
        if (size + length > buffer.length) {
            byte[] bigger = new byte[Math.max(buffer.length * 2, size + length)];
            copyOut(bigger, size);
            buffer = bigger;
            head = 0;
        }
        int tail = (head + size) % buffer.length;
        int first = Math.min(length, buffer.length - tail);
        System.arraycopy(data, 0, buffer, tail, first);
        System.arraycopy(data, first, buffer, 0, length - first);
        size += length;
    }

    public synchronized int read(byte[] to, int length) {
        int count = Math.min(Math.min(length, to.length), size);
        copyOut(to, count);
        head = (head + count) % buffer.length;
        size -= count;
        return count;
    }

    private void drop(int count) {
        if (count > 0) {
            count = Math.min(count, size);
            head = (head + count) % buffer.length;
            size -= count;
        }
    }

    private void copyOut(byte[] to, int count) {
        int first = Math.min(count, buffer.length - head);
        System.arraycopy(buffer, head, to, 0, first);
        System.arraycopy(buffer, 0, to, first, count - first);
    }
}
