/*
 * Expands each 4-byte input frame into a 16-byte output frame by inserting fixed marker bytes
 * around the input pairs; setVolume stores a shared static level.
 */
package com.dravavio.voice.component.classic;

public class MirrorDeal {

    static byte sVolume = 0x01;

    public MirrorDeal() {
    }

    public static byte[] handlerAudio(byte[] src, int offset, int len) {
        int length = src.length;
        // The output size is taken from src.length, not the offset or len arguments; e.g. 8 input
        // bytes give a 32-byte buffer filled as 2 frames, and if the length is not a multiple of 4
        // the trailing input is skipped and its output stays zero.
        byte[] buf = new byte[length * 4];
        for (int i = 0; i < src.length / 4; i++) {
            byte b0 = src[i * 4 + 0];
            byte b1 = src[i * 4 + 1];

            byte b2 = src[i * 4 + 2];
            byte b3 = src[i * 4 + 3];

            byte b0Res = 0x00;
            byte b1Res = 0x01 * 1;

            byte b2Res = b0;
            byte b3Res = b1;

            byte b4Res = 0x00;
            byte b5Res = 0x02 * 1;

            byte b6Res = b2;
            byte b7Res = b3;

            byte b8Res = 0x00;
            byte b9Res = 0x03 * 1;

            byte b10Res = 0x00;
            byte b11Res = 0x00;

            byte b12Res = 0x00;
            byte b13Res = 0x04;

            byte b14Res = 0x00;
            byte b15Res = 0x00;

            // Each output frame reads 0x00 0x01 b0 b1 0x00 0x02 b2 b3 0x00 0x03 0 0 0x00 0x04 0 0.
            buf[i * 4 * 4 + 0] = b0Res;
            buf[i * 4 * 4 + 1] = b1Res;
            buf[i * 4 * 4 + 2] = b2Res;

            buf[i * 4 * 4 + 3] = b3Res;
            buf[i * 4 * 4 + 4] = b4Res;
            buf[i * 4 * 4 + 5] = b5Res;

            buf[i * 4 * 4 + 6] = b6Res;
            buf[i * 4 * 4 + 7] = b7Res;
            buf[i * 4 * 4 + 8] = b8Res;

            buf[i * 4 * 4 + 9] = b9Res;
            buf[i * 4 * 4 + 10] = b10Res;
            buf[i * 4 * 4 + 11] = b11Res;
            buf[i * 4 * 4 + 12] = b12Res;
            buf[i * 4 * 4 + 13] = b13Res;
            buf[i * 4 * 4 + 14] = b14Res;
            buf[i * 4 * 4 + 15] = b15Res;
        }
        return buf;
    }

    /**
     * @param vl 音量的等级控制
     */
    public static void setVolume(byte vl) {
        sVolume = vl;
    }
}
