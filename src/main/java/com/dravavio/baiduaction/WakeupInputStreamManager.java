/*
 * Holds one process-wide 2048-byte ByteTransition and an InputStream that reads from it, both
 * created when the class loads. The wakeup action writes into the buffer through
 * getByteTransition, and the static getInstanceInputStream hands the reading end to whoever asks
 * for it by name.
 */
package com.dravavio.baiduaction;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class WakeupInputStreamManager {
    private static WakeupInputStreamManager instance = new WakeupInputStreamManager();
    private final ByteTransition byteTransition = new ByteTransition(2048);
    private final InputStream inputStream = new InnerInputStream();

    public static WakeupInputStreamManager getInstance() {
        return instance;
    }

    public ByteTransition getByteTransition() {
        return byteTransition;
    }

    private InputStream getInputStream() {
        return inputStream;
    }

    public static InputStream getInstanceInputStream() {
        return WakeupInputStreamManager.getInstance().getInputStream();
    }

    public class InnerInputStream extends InputStream {
        @Override
        public int read() throws IOException {
            byte[] single = new byte[1];
            int count = read(single);
            // Return the byte value, not the number of bytes read
            return count > 0 ? single[0] & 0xff : -1;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {

            try {
                // Waits until data exists and then returns at least one byte; it never returns -1,
                // so the stream never reports an end.
                return byteTransition.read(buffer, offset, length);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Sets the interrupt flag again and reports the interruption as an
                // InterruptedIOException.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }

    }
}
