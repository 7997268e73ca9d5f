/*
 * Generic contract turning one object into another, failing with DecoderException.
 */
package com.tormeria.license.binary;

public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
