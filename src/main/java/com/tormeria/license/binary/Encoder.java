/*
 * Generic contract turning one object into another, failing with EncoderException.
 */
package com.tormeria.license.binary;

public interface Encoder {
    Object encode(Object source) throws EncoderException;
}
