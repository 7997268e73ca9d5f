/*
 * Fixed-size circular buffer in which each side blocks on the object monitor until the other side
 * makes room or data. in is the next write index, or -1 when empty. out is the next read index,
 * and in equal to out with in not -1 means full. write copies contiguous runs up to the array end,
 * wrapping and waiting while full, and read waits only while empty, then returns whatever is
 * buffered up to len.
 */
package com.dravavio.systemaudiorecordaction;

// Blocking ring buffer handing recorded bytes from the recording thread to the audio stream reader.
class ByteTransition {
    protected byte[] buffer;
    protected int in = -1;
    protected int out = 0;

    public ByteTransition(int size) {
        this.buffer = new byte[size];
    }

    /**
     * Discards unread bytes; waiting writers wake because in no longer equals out, while waiting
     * readers keep waiting.
     */
    public synchronized void reset() {
        this.in = -1;
        this.out = 0;
        this.notifyAll();
    }

    public synchronized void write(byte[] b, int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
            if (len == 0) {
                return;
            } else {
                while (len > 0) {
                    if (this.in == this.out) {
                        this.awaitRead();
                    }

                    int possible;
                    // Free space runs from in to the array end; the space before out is filled
                    // after in wraps. With size 8, out 2 and in 5, 3 bytes go here, then 2 more at
                    // indexes 0 and 1.
                    if (this.out < this.in) {
                        possible = this.buffer.length - this.in;
                    } else if (this.in < this.out) {
                        if (this.in == -1) {
                            // When empty, both indexes restart at 0 so one copy can use the whole
                            // array.
                            this.in = this.out = 0;
                            possible = this.buffer.length - this.in;
                        } else {
                            possible = this.out - this.in;
                        }
                    } else {
                        possible = 0;
                    }

                    if (possible > len) {
                        possible = len;
                    }

                    System.arraycopy(b, off, this.buffer, this.in, possible);
                    len -= possible;
                    off += possible;
                    this.in += possible;
                    if (this.in >= this.buffer.length) {
                        this.in = 0;
                    }
                }

                this.notifyAll();
            }
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    public synchronized int read(byte[] b, int off, int len) throws InterruptedException {
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        } else {
            if (this.in < 0) {
                this.awaitWrite();
            }

            int totalRead = 0;

            while (this.in >= 0 && len > 0) {
                int possible;
                // Otherwise the data wraps or fills the array, so reading first runs to the array
                // end. With size 8, out 6 and in 2, it reads 2 bytes, wraps out to 0, then reads 2
                // more.
                if (this.in > this.out) {
                    possible = Math.min(this.buffer.length - this.out, this.in - this.out);
                } else {
                    possible = this.buffer.length - this.out;
                }

                if (possible > len) {
                    possible = len;
                }

                System.arraycopy(this.buffer, this.out, b, off + totalRead, possible);
                this.out += possible;
                totalRead += possible;
                len -= possible;
                if (this.out >= this.buffer.length) {
                    this.out = 0;
                }

                // Catching up with in means empty: in becomes -1, which ends the loop and makes
                // the next write restart at index 0.
                if (this.in == this.out) {
                    this.in = -1;
                }
            }

            this.notifyAll();
            return totalRead;
        }
    }

    /**
     * Each waiter notifies before sleeping so the other side, which may also be waiting, wakes up;
     * the loop rechecks the condition after any wakeup.
     */
    private void awaitWrite() throws InterruptedException {
        while (this.in < 0) {
            this.notifyAll();
            this.wait();
        }

    }

    private void awaitRead() throws InterruptedException {
        while (this.in == this.out) {
            this.notifyAll();
            this.wait();
        }

    }
}
