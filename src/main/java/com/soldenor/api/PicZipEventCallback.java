package com.soldenor.api;

/**
 * Results of PicZipApi: state 0 is success.
 */
public interface PicZipEventCallback {
    void compressRets(int type, int state, int tileWidth, byte[] data);

    void deCompressRets(int type, int state, DecompressRet decompressRet);
}
