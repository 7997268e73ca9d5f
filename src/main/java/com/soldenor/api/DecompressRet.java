package com.soldenor.api;

/**
 * A decoded image: its size, its format (8 means the planes hold 5/6/5-bit RGB_565 values, any other
 * value 8-bit ARGB) and its four planes, row-major with stride equal to the width.
 */
public class DecompressRet {
    private final int width;
    private final int height;
    private final int format;
    private final byte[] redChannel;
    private final byte[] greenChannel;
    private final byte[] blueChannel;
    private final byte[] alphaChannel;

    public DecompressRet(int width, int height, int format, byte[] redChannel, byte[] greenChannel,
                         byte[] blueChannel, byte[] alphaChannel) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.redChannel = redChannel;
        this.greenChannel = greenChannel;
        this.blueChannel = blueChannel;
        this.alphaChannel = alphaChannel;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFormat() { return format; }
    public byte[] getRedChannel() { return redChannel; }
    public byte[] getGreenChannel() { return greenChannel; }
    public byte[] getBlueChannel() { return blueChannel; }
    public byte[] getAlphaChannel() { return alphaChannel; }
}
