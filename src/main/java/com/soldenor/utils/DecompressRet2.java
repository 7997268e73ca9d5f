package com.soldenor.utils;

/**
 * A decompressed watch-face image as the listeners get it: size, pixel format and the four planes.
 */
public class DecompressRet2 {
    private int width;
    private int height;
    private int format;
    private byte[] redChannel;
    private byte[] greenChannel;
    private byte[] blueChannel;
    private byte[] alphaChannel;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public byte[] getRedChannel() {
        return redChannel;
    }

    public void setRedChannel(byte[] redChannel) {
        this.redChannel = redChannel;
    }

    public byte[] getGreenChannel() {
        return greenChannel;
    }

    public void setGreenChannel(byte[] greenChannel) {
        this.greenChannel = greenChannel;
    }

    public byte[] getBlueChannel() {
        return blueChannel;
    }

    public void setBlueChannel(byte[] blueChannel) {
        this.blueChannel = blueChannel;
    }

    public byte[] getAlphaChannel() {
        return alphaChannel;
    }

    public void setAlphaChannel(byte[] alphaChannel) {
        this.alphaChannel = alphaChannel;
    }
}
