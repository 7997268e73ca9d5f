package com.soldenor.view;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A position in a dial record: x then y, two little-endian shorts (4 bytes).
 */
public class Point {
    public short x;
    public short y;

    public Point() {
    }

    public Point(short x, short y) {
        this.x = x;
        this.y = y;
    }

    public short getX() {
        return x;
    }

    public short getY() {
        return y;
    }

    public byte[] getBytes() {
        return ByteBuffer.allocate(getSize()).order(ByteOrder.LITTLE_ENDIAN).putShort(x).putShort(y).array();
    }

    public static int getSize() {
        return 4;
    }
}
