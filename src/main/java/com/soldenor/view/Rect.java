package com.soldenor.view;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An area in a dial record: x, y, w, h as little-endian shorts (8 bytes).
 */
public class Rect {
    public short x;
    public short y;
    public short w;
    public short h;

    public byte[] getBytes() {
        return ByteBuffer.allocate(getSize()).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(x).putShort(y).putShort(w).putShort(h).array();
    }

    public int getSize() {
        return 8;
    }
}
