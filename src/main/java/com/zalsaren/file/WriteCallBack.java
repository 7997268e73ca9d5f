package com.zalsaren.file;

/**
 * The outcome of writing a file.
 */
public interface WriteCallBack {
    void writeSuccess();

    void writeFailed(String message);
}
