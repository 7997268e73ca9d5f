/*
 * Value object passed to SessionCallBack.onNext that tells the session flow what to do next: an
 * action code taken from the constants here, plus an optional message and play URL. The action
 * constants are distinct powers of two from 2 to 256.
 */
package com.dravavio.qiwu.flow.bean;

public class NextSession {

    /**
     * 关闭会话
     */
    public static final int CLOSE = 2;
    /**
     * TTS 播放结束后关闭会话
     */
    public static final int CLOSE_AFTER_TTS = 8;

    /**
     * TTS 关闭
     */
    public static final int CLOSE_TTS_TEXT = 4;

    public static final int CLOSE_SESSION = 128;
    /**
     * 下个Session
     */
    public static final int NEXT = 16;
    /**
     * 下个Session,使用TTS继承
     */
    public static final int NEXT_TTS = 32;
    /**
     * 下个Session,使用TTS继承,有个入口是 playText
     */
    public static final int NEXT_TTS_TEXT = 64;

    public static final int TTS = 256;

    private int action;
    private String msg;
    private String playUrl;

    /**
     * msg and playUrl stay null when the shorter constructors are used.
     */
    public NextSession(int action) {
        this.action = action;
    }

    public NextSession(int action, String msg) {
        this.action = action;
        this.msg = msg;
    }

    /**
     * Arguments come in the order action, msg, playUrl, though toString prints playUrl before msg.
     */
    public NextSession(int action, String msg, String playUrl) {
        this.action = action;
        this.playUrl = playUrl;
        this.msg = msg;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        return "NextSession{" +
                "action=" + action +
                ", playUrl='" + playUrl + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
