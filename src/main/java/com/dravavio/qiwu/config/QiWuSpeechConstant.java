package com.dravavio.qiwu.config;

/**
 * 语音唤醒相关常量
 */
public interface QiWuSpeechConstant {

    /**
     * Wakeup event codes run from 1000 to 1006, one per state change.
     */
    int WAKEUP_SUCCEED = 1000;//唤醒成功
    int WAKEUP_ERROR = 1001;//唤醒出错
    int WAKEUP_START = 1002;//唤醒启动
    int WAKEUP_STOP = 1003;//唤醒关闭
    int WAKEUP_RELEASE = 1004;//唤醒停止释放资源
    int WAKEUP_SET_WORD_DOWN = 1005;//唤醒词设置完成
    int WAKEUP_INIT_SUCCEED = 1006;//唤醒初始化成功
}
