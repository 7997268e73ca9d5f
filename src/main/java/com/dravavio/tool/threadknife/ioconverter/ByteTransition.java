/*
 * Blocking ring buffer of bytes passed from a producer thread to a consumer thread. write copies
 * bytes in, waiting while the buffer is full, and read copies out what is available, waiting only
 * while it is empty; both run under the object's monitor and wake the other side with notifyAll.
 * in equal to -1 marks empty and in equal to out marks full, so no separate byte count is kept.
 */
package com.dravavio.tool.threadknife.ioconverter;

/**
 * 定义在使用之间与生产者线程协调消费者线程的类。
 * 生产者和使用者线程通过写入和读取方法来操作，
 * 例如将字节数从生产者线程的缓冲区复制
 * 到内部缓冲区中，消费者线程将其从该缓冲区中读取
 *
 */
public class ByteTransition {
    /**
     * entry buffer
     */
    protected  byte[] buffer;

    /**
     * index of where the next byte will be put into {@link #buffer}, -1 when empty.
     */
    protected int in = -1;

    /**
     * index of where the next byte will be read from {@link #buffer}.
     */
    protected int out = 0;

    public ByteTransition(int size) {
        buffer = new byte[size];
    }

    public synchronized void reset(){
        in = -1;
        // Marks the buffer empty and wakes waiters; a writer blocked on a full buffer then sees in
        // differ from out and continues.
        out = 0;
        notifyAll();
    }

    public synchronized void write(byte[] buffer, int offset, int count)
            throws InterruptedException {
        if (buffer == null) {
            throw new NullPointerException();
        } else if (offset < 0 || offset > buffer.length || count < 0
                || count > (buffer.length - offset)) {
            throw new IndexOutOfBoundsException();
        }

        int localOffset = offset;
        int localCount = count;

        if (localCount == 0) {
            return;
        }

        while (localCount > 0) {
            // in equals out only when the buffer is full, because reading the last byte sets in to
            // -1.
            if (in == out) {
                // Wake any readers and wait for free space.
                awaitRead();
            }

            int bytesCopied = 0;
            // Each pass fills one contiguous free run: from in to the array end when data has not
            // wrapped, otherwise up to out. Example size 8, in 5, out 3: 3 bytes go to 5..7, in
            // wraps to 0, then 3 go to 0..2 and in equals out, so the buffer is full.
            if (out < in) {
                bytesCopied = this.buffer.length - in;
            } else if (in < out) {
                if (in == -1) {
                    in = out = 0;
                    bytesCopied = this.buffer.length - in;
                } else {
                    bytesCopied = out - in;
                }
            }
            if (bytesCopied > localCount) {
                bytesCopied = localCount;
            }
            System.arraycopy(buffer, localOffset, this.buffer, in, bytesCopied);
            localCount -= bytesCopied;
            localOffset += bytesCopied;
            in += bytesCopied;
            if (in >= this.buffer.length) {
                in = 0;
            }
        }
        notifyAll();
    }

    public synchronized int read(byte[] buffer, int offset, int count)
            throws InterruptedException {
        if (buffer == null) {
            throw new NullPointerException();
        } else if (offset < 0 || count < 0 || count > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }

        int copiedBytes = 0, copyOffset = offset, copyLength = count;
        if (copyLength == 0) {
            return 0;
        }

        // read blocks only when nothing is buffered; once data exists it returns what is there,
        // possibly fewer than count bytes.
        if (in < 0) {
            awaitWrite();
        }

        while (in >= 0 && copyLength > 0) {
            int bytesToCopy;
            // The readable run is in minus out when unwrapped, else out to the array end; the
            // wrapped part is taken on the next pass.
            if (in > out) {
                bytesToCopy = Math.min(this.buffer.length - out, in - out);
            } else {
                bytesToCopy = this.buffer.length - out;
            }

            if (bytesToCopy > copyLength) {
                bytesToCopy = copyLength;
            }

            System.arraycopy(this.buffer, out, buffer, copyOffset, bytesToCopy);
            out += bytesToCopy;
            copiedBytes += bytesToCopy;
            copyOffset += bytesToCopy;
            copyLength -= bytesToCopy;
            if (out >= this.buffer.length) {
                out = 0;
            }
            // Catching up with in means everything was consumed, so the buffer is marked empty,
            // which also ends the loop.
            if (in == out) {
                in = -1;
            }
        }
        notifyAll();
        return copiedBytes;
    }

    private void awaitWrite() throws InterruptedException {
        while (in < 0) {
            // Wakes a writer before waiting, and the loop rechecks the state after every wakeup.
            notifyAll();
            wait();
        }
    }

    private void awaitRead() throws InterruptedException {
        while (in == out) {
            notifyAll();
            wait();
        }
    }
}
