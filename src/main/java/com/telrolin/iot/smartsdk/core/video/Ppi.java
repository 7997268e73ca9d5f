package com.telrolin.iot.smartsdk.core.video;

/**
 * A resolution the device reports, as text "WIDTHxHEIGHT" (x, X or * between the numbers).
 * Text of any other form throws IllegalArgumentException (NumberFormatException for bad numbers).
 */
public class Ppi {
    private final int width;
    private final int height;

    public Ppi(String ppi) {
        String[] parts = ppi.trim().split("[xX*]");
        if (parts.length != 2) {
            throw new IllegalArgumentException("bad ppi: " + ppi);
        }
        width = Integer.parseInt(parts[0].trim());
        height = Integer.parseInt(parts[1].trim());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
