package com.tormeria.license.binary;

/**
 * Thrown when a value cannot be decoderd.
 */
public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }
}
