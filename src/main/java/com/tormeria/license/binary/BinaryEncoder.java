/*
 * Narrows the generic Encoder contract to encoding raw byte arrays.
 */
package com.tormeria.license.binary;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] source) throws EncoderException;
}
