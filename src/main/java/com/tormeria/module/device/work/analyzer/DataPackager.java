package com.tormeria.module.device.work.analyzer;

import java.io.ByteArrayOutputStream;

/**
 * Joins a watch frame that arrives over several notifications. A frame (0xAB or 0xEA first) holds
 * in bytes 1-2 a big-endian length that counts every byte after byte 2 (the frame layout
 * BleWatchServiceImpl states), so a frame is whole once length + 3 bytes have arrived.
 */
public class DataPackager {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private int expected;
    private boolean packageIng;

    public boolean isPackageIng() {
        return packageIng;
    }

    /**
     * Adds one notification; true once the frame is whole (read it with getBuffer, then clear).
     */
    public boolean packageData(byte[] data) {
        if (!packageIng) {
            buffer.reset();
            expected = data.length < 3 ? data.length : ((data[1] & 0xff) << 8 | (data[2] & 0xff)) + 3;
        }
        buffer.write(data, 0, data.length);
        packageIng = buffer.size() < expected;
        return !packageIng;
    }

    public byte[] getBuffer() {
        return buffer.toByteArray();
    }

    public void clear() {
        buffer.reset();
        expected = 0;
        packageIng = false;
    }
}
