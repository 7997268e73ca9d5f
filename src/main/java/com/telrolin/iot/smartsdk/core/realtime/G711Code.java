package com.telrolin.iot.smartsdk.core.realtime;

/**
 * G.711 A-law codec (device codec value 1), the partner of G711UCode: 16-bit little-endian PCM to
 * one byte a sample and back.
 */
public class G711Code {

    private static final int SIGN_BIT = (0x80);      /* Sign bit for an A-law byte. */
    private static final int QUANT_MASK = (0xf);     /* Quantization field mask. */
    private static final int SEG_SHIFT = (4);        /* Left shift for segment number. */
    private static final int SEG_MASK = (0x70);      /* Segment field mask. */
    private static final int MSEGS = 8;

    private static final short seg_aend[] = {0x1F, 0x3F, 0x7F, (short) 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

    private static int search(int val, short table[], int size) {
        for (int i = 0; i < table.length; i++) {
            if (val <= table[i])
                return (i);
        }
        return (size);
    }

    /**
     * Each 16-bit little-endian PCM sample becomes one A-law byte. An odd trailing byte is ignored.
     */
    public static byte[] encode(byte[] data) {
        int dstLen = data.length / 2;
        byte[] out = new byte[dstLen];
        int srcIndex = 0;
        for (int i = 0; i < dstLen; i++) {
            int low = (data[srcIndex++]) & 0xff;
            int high = (data[srcIndex++]) & 0xff;
            short value = (short) (low | (high << 8));
            out[i] = linear2alaw(value);
        }
        return out;
    }

    /**
     * Each A-law byte becomes one little-endian 16-bit sample, so the output is twice the input
     * length.
     */
    public static byte[] decode(byte[] data) {
        byte[] out = new byte[data.length * 2];
        int dstIndex = 0;
        for (byte b : data) {
            int pcmVal = alaw2linear(b);
            out[dstIndex++] = (byte) pcmVal;
            out[dstIndex++] = (byte) (pcmVal >> 8);
        }
        return out;
    }

    private static byte linear2alaw(int pcm_val) {
        int mask;
        int seg;
        int aval;

        pcm_val = pcm_val >> 3;
        if (pcm_val >= 0) {
            mask = 0xD5;            /* sign (7th) bit = 1 */
        } else {
            mask = 0x55;            /* sign bit = 0 */
            pcm_val = -pcm_val - 1;
        }

        /* Convert the scaled magnitude to segment number. */
        seg = search(pcm_val, seg_aend, MSEGS);

        /* Combine the sign, segment, and quantization bits. */
        if (seg >= 8)               /* out of range, return maximum value. */
            return (byte) (0x7F ^ mask);
        aval = seg << SEG_SHIFT;
        if (seg < 2)
            aval |= (pcm_val >> 1) & QUANT_MASK;
        else
            aval |= (pcm_val >> seg) & QUANT_MASK;
        return (byte) (aval ^ mask);
    }

    private static int alaw2linear(byte a_val) {
        int a = (a_val & 0xff) ^ 0x55;
        int t = (a & QUANT_MASK) << 4;
        int seg = (a & SEG_MASK) >> SEG_SHIFT;
        switch (seg) {
            case 0:
                t += 8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= seg - 1;
        }
        return ((a & SIGN_BIT) != 0 ? t : -t);
    }
}
