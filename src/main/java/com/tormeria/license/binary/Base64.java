package com.tormeria.license.binary;

/**
 * Base64 (RFC 4648, standard alphabet, padded, no line breaks) of the license codec, handed on to
 * the JDK's coder.
 */
public class Base64 implements BinaryEncoder, BinaryDecoder {

    public static byte[] encodeBase64(byte[] binaryData) {
        return binaryData == null ? null : java.util.Base64.getEncoder().encode(binaryData);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        return base64Data == null ? null : java.util.Base64.getDecoder().decode(base64Data);
    }

    @Override
    public byte[] encode(byte[] source) {
        return encodeBase64(source);
    }

    @Override
    public byte[] decode(byte[] source) {
        return decodeBase64(source);
    }

    @Override
    public Object encode(Object source) throws EncoderException {
        if (!(source instanceof byte[])) throw new EncoderException("Base64 encodes byte[] only");
        return encodeBase64((byte[]) source);
    }

    @Override
    public Object decode(Object source) throws DecoderException {
        if (source instanceof String) return decodeBase64(((String) source).getBytes());
        if (!(source instanceof byte[])) throw new DecoderException("Base64 decodes byte[] or String only");
        return decodeBase64((byte[]) source);
    }
}
