/*
 * Keeps one byte array, holding the same reference the constructor receives.
 */
package com.tormeria.howear.model;

public class ScreensaverBytesModel {
    private byte[] bytes;

    public ScreensaverBytesModel(byte[] bytes) {
        this.bytes = bytes;
    }
}
