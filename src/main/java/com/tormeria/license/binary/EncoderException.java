package com.tormeria.license.binary;

/**
 * Thrown when a value cannot be encoderd.
 */
public class EncoderException extends Exception {
    public EncoderException(String message) {
        super(message);
    }
}
