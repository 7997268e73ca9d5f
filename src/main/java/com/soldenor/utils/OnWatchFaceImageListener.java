package com.soldenor.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 表盘图片监听接口
 */
public interface OnWatchFaceImageListener {
    /**
     * 压缩转码监听
     *
     * @param srcType 源图类型
     * @param errorCode 错误码
     * @param numOfEncodedBytes 转码后总大小
     * @param bytes 转码数据
     * @param file 压缩后文件
     */
    void compressRets(int srcType, int errorCode, int numOfEncodedBytes, byte[] bytes, File file);

    /**
     * 解压转码监听
     *
     * @param srcType 源图类型
     * @param errorCode 错误码
     * @param imageInfo 压缩图信息
     * @param bitmap 图片位图
     */
    void deCompressRets(int srcType, int errorCode,  DecompressRet2 imageInfo,Bitmap bitmap);


}
