/*
 * Narrows the generic Decoder contract to decoding raw byte arrays.
 */
package com.tormeria.license.binary;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] source) throws DecoderException;
}
