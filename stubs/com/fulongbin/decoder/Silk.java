// Stand-in for the SILK codec (com.fulongbin.decoder, a native codec not served by any registry): the
// codec engine is not rebuilt, so converting fails (false) and nothing is written.
package com.fulongbin.decoder;

public class Silk {
    public static boolean convertWavToSilk(String wavPath, String silkPath, int sampleRate) {
        return false;
    }
}
