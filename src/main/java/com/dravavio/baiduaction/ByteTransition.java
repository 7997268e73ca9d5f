/*
 * A fixed-size ring buffer that hands bytes from a writing thread to a reading thread under this
 * object's monitor. in is the next slot to write and out the next slot to read. in == -1 means
 * empty, and in == out with in >= 0 means full. write waits while the buffer is full and read
 * waits while it is empty; each calls notifyAll after moving an index so the other side wakes.
 * reset empties the buffer and wakes any waiter.
 */
package com.dravavio.baiduaction;

class ByteTransition {

    protected byte[] buffer; // The hold data...

    /**
     * -1 marks the buffer empty; the first write after that restarts both indexes at 0.
     */
    protected int in = -1;  // Next position for write...

    protected int out = 0;  // Next position for read...

    /**
     * Creates a new <code>ByteTransition</code> instance with the specified size.
     *
     * @param size the size of its internal buffer.
     */
    public ByteTransition(int size) {
        buffer = new byte[size];
    }

    /**
     * Clears the buffer.
     */
    public synchronized void reset() {
        in = -1;
        out = 0;
        // A writer waiting in awaitRead wakes, sees in != out and writes into the emptied buffer;
        // a reader in awaitWrite goes on waiting because in is -1.
        notifyAll();
    }


    /* To write length bytes from the specified byte array into this buffer, starting at offset. */

    public synchronized void write(byte[] data, int offset, int length)
            throws InterruptedException {
        if (data == null) {
            throw new NullPointerException();
        }

        if (offset < 0 || offset > data.length || length < 0 || (offset + length) > data.length
                || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }

        if (length == 0) {
            return;
        }

        int copied = 0;
        while (length > 0) {
            // out is never negative, so in == out here can only mean full: wait until a read frees
            // space.
            if (in == out) {
                awaitRead();
            }

            int copy = 0;
            // The writable run goes from in to the array end when in is ahead of out, or up to out
            // when in trails it. With size 2048, in 2000 and out 100, this pass copies 48 bytes,
            // in wraps to 0, and the next pass copies 100.
            if (out < in) {
                copy = buffer.length - in;
            } else if (in < out) {
                // Empty: both indexes restart at 0, so the whole array is one free run.
                if (in == -1) {
                    in = out = 0;
                    copy = buffer.length - in;
                } else {
                    copy = out - in;
                }
            }
            if (copy > length) {
                copy = length;
            }
            System.arraycopy(data, offset + copied, buffer, in, copy);
            length -= copy;
            copied += copy;
            in += copy;
            if (in >= buffer.length) {
                in = 0;
            }
        }
        // Wakes a reader blocked in awaitWrite.
        notifyAll();
    }

    /* To read some bytes from this buffer and fill to byte array. */

    public synchronized int read(byte[] data, int offset, int length)
            throws InterruptedException {
        if (data == null) {
            throw new NullPointerException();
        }

        if (offset < 0 || length < 0 || length > data.length - offset) {
            throw new IndexOutOfBoundsException();
        }

        if (length == 0) {
            return 0;
        }

        // Waits only until some data exists. The read then returns what is available, up to
        // length, across the wrap; for example, 300 stored bytes and a length of 1024 return 300.
        if (in < 0) {
            awaitWrite();
        }

        int copied = 0;

        while (in >= 0 && length > 0) {
            int available = 0;
            // The readable run goes up to in, or to the array end when the data wraps. A full
            // buffer (in == out) takes the else branch and is read from out to the end first.
            if (in > out) {
                available = in - out;
            } else {
                available = buffer.length - out;
            }
            if (available > length) {
                available = length;
            }
            System.arraycopy(buffer, out, data, offset + copied, available);
            out += available;
            copied += available;
            length -= available;
            if (out >= buffer.length) {
                out = 0;
            }
            // Reaching the writer's position means the buffer is empty, so in goes back to -1,
            // which also ends the loop.
            if (in == out) {
                in = -1;
            }
        }

        notifyAll();

        return copied;
    }

    private void awaitWrite() throws InterruptedException {
        while (in < 0) {
            // notifyAll before each wait wakes the other side in case it is blocked, and the loop
            // checks again after every wakeup.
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
