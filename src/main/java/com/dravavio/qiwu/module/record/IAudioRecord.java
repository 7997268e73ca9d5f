package com.dravavio.qiwu.module.record;

/**
 * @desc 录音接口
 */
public interface IAudioRecord {

    /**
     * 初始化
     */
    void init();

    /**
     * 设置录音状态监听
     */
    void setOnRecordListener(OnRecordListener onRecordListener);

    /**
     * 开始录音
     */
    void start();

    /**
     * 停止录音
     */
    void stop();

    /**
     * 结束录音
     */
    void release();

    /**
     * 是否在录音中
     */
    boolean isRecording();
}
