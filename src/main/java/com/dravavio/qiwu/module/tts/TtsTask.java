package com.dravavio.qiwu.module.tts;

/**
 * Data holder for one speech request: the text or URL to play, its priority, type and result
 * callback.
 */
public class TtsTask implements ITTS.ITTSTask {
    public static final int PRIORITY_NORMAL_QUEUE = 0, PRIORITY_FIRST_QUEUE = 1,
            PRIORITY_BREAK_QUEUE = 2, PRIORITY_BREAK = 3;
    public int priority;
    public ITTS.ITTSCallBack mITTSCallBack;
    public String msg;
    public String playUrl;
    public int play_type;
}
