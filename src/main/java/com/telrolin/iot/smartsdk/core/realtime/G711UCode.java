package com.telrolin.iot.smartsdk.core.realtime;

public class G711UCode {

    private static final int SIGN_BIT = (0x80);      /* Sign bit for a u-law byte. */
    private static final int QUANT_MASK = (0xf);     /* Quantization field mask. */
    private static final int SEG_SHIFT = (4);        /* Left shift for segment number. */
    private static final int SEG_MASK = (0x70);      /* Segment field mask. */

    private static final int BIAS = (0x84);          /* Bias for linear code. */
    private static final int CLIP = 8159;
    private static final int MSEGS = 8;

    private static final short seg_aend[] = {0x1F, 0x3F, 0x7F, (short) 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};
    private static final short seg_uend[] = {0x3F, 0x7F, (short) 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF};

    private static int search(int val, short table[], int size) {
        for (int i = 0; i < table.length; i++) {
            if (val <= table[i])
                return (i);
        }
        return (size);
    }


    /**
     * Each 16-bit little-endian PCM sample becomes one u-law byte. An odd trailing byte is
     * ignored.
     */
    public static byte[] encode(byte[] data) {
        int srcLen = data.length;
        int dstLen = srcLen / 2;
        byte[] out = new byte[dstLen];
        int srcIndex = 0;
        for (int i = 0; i < dstLen; i++) {
            int low = (data[srcIndex++]) & 0xff;
            int high = (data[srcIndex++]) & 0xff;
            short value = (short) (low | (high << 8));
            out[i] = linear2ulaw(value);
        }
        return out;
    }

    /**
     * Each u-law byte becomes one little-endian 16-bit sample, so the output is twice the input
     * length.
     */
    public static byte[] decode(byte[] data) {
        int srcLen = data.length;
        int dstLen = srcLen * 2;
        byte[] out = new byte[dstLen];
        int dstIndex = 0;
        for (int i = 0; i < srcLen; i++) {
            int pcmVal = ulaw2linear(data[i]);
            out[dstIndex++] = (byte) pcmVal;
            out[dstIndex++] = (byte) (pcmVal >> 8);
        }
        return out;
    }


    private static byte  linear2ulaw(int pcm_val) {
        int mask;
        int seg;
        int uval;

  /* Get the sign and the magnitude of the value. */
        pcm_val = pcm_val >> 2;
        if (pcm_val < 0) {
            pcm_val = -pcm_val;
            mask = 0x7F;
        } else {
            mask = 0xFF;
        }
        // For example, 32767 >> 2 = 8191 is clipped to 8159, and 8159 + 33 = 8192 passes every
        // segment end, so it encodes as 0x80.
        if (pcm_val > CLIP) pcm_val = CLIP;       /* clip the magnitude */
        pcm_val += (BIAS >> 2);

  /* Convert the scaled magnitude to segment number. */
        seg = search(pcm_val, seg_uend, MSEGS);

  /*
   * Combine the sign, segment, quantization bits;
   * and complement the code word.
   */
        if (seg >= 8)         /* out of range, return maximum value. */
            return (byte) (0x7F ^ mask);
        else {
            // PCM 0 becomes 33 after the bias, which is segment 0 with quantization 0, so the code
            // is 0x00 ^ 0xFF = 0xFF.
            uval = (seg << 4) | ((pcm_val >> (seg + 1)) & 0xF);
            return (byte) (uval ^ mask);
        }

    }

    /*
     *  ulaw2linear() - Convert a u-law value to 16-bit linear PCM
     */
    private static int ulaw2linear(byte u_val) {
        int t;

  /* Complement to obtain normal u-law value. */
        u_val = (byte) ~u_val;

  /*
   * Extract and bias the quantization bits. Then
   * shift up by the segment number and subtract out the bias.
   */
        t = ((u_val & QUANT_MASK) << 3) + BIAS;
        // The masks read only the low bits, so sign extension of the byte does not change t. 0x80
        // decodes to 252 << 7 - 132 = 32124.
        t <<= (u_val & SEG_MASK) >> SEG_SHIFT;

        // A set sign bit here, after the complement, marks a negative sample. Encoding 0x00 comes
        // back as -32124.
        return ((u_val & SIGN_BIT) != 0 ? (BIAS - t) : (t - BIAS));
    }
}
