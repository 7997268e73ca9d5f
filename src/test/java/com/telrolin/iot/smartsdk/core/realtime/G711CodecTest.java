package com.telrolin.iot.smartsdk.core.realtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The camera's audio goes up encoded and comes down decoded with G.711: codec value 1 is A-law
 * (G711Code), 3 is u-law (G711UCode). One byte a sample, 16-bit little-endian PCM on the phone side.
 */
public class G711CodecTest {

    private static byte[] pcm(int... samples) {
        byte[] out = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            out[2 * i] = (byte) samples[i];
            out[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return out;
    }

    private static int sample(byte[] pcm, int index) {
        return (short) ((pcm[2 * index] & 0xff) | (pcm[2 * index + 1] << 8));
    }

    @Test
    public void aLawCodesKnownSamples() {
        // silence, the largest positive and negative samples
        byte[] encoded = G711Code.encode(pcm(0, 32767, -32768));
        assertArrayEquals(new byte[]{(byte) 0xD5, (byte) 0xAA, (byte) 0x2A}, encoded);
        byte[] decoded = G711Code.decode(encoded);
        assertEquals(8, sample(decoded, 0));
        assertEquals(32256, sample(decoded, 1));
        assertEquals(-32256, sample(decoded, 2));
    }

    @Test
    public void bothLawsKeepASineWaveWithinTheirStep() {
        int[] wave = new int[160];
        for (int i = 0; i < wave.length; i++) {
            wave[i] = (int) (12000 * Math.sin(2 * Math.PI * i / 20.0));
        }
        byte[] input = pcm(wave);
        byte[] alaw = G711Code.decode(G711Code.encode(input));
        byte[] ulaw = G711UCode.decode(G711UCode.encode(input));
        assertEquals(input.length, alaw.length);
        assertEquals(input.length, ulaw.length);
        for (int i = 0; i < wave.length; i++) {
            // a segment's step is at most 1/16 of its level: allow that plus the smallest step
            int allowed = Math.abs(wave[i]) / 16 + 16;
            assertTrue("A-law sample " + i, Math.abs(sample(alaw, i) - wave[i]) <= allowed);
            assertTrue("u-law sample " + i, Math.abs(sample(ulaw, i) - wave[i]) <= allowed);
        }
    }

    @Test
    public void uLawCodesSilenceAndTheLoudestCode() {
        assertArrayEquals(new byte[]{(byte) 0xFF}, G711UCode.encode(pcm(0)));
        assertEquals(32124, sample(G711UCode.decode(new byte[]{(byte) 0x80}), 0));
        assertEquals(-32124, sample(G711UCode.decode(new byte[]{0x00}), 0));
    }

    @Test
    public void anOddTrailingByteIsDropped() {
        byte[] input = {0, 0, 0x10};
        assertEquals(1, G711Code.encode(input).length);
        assertEquals(1, G711UCode.encode(input).length);
    }
}
