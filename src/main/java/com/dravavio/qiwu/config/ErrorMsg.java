package com.dravavio.qiwu.config;

import com.dravavio.comm.util.GsonUtil;

/**
 * An engine's error as the SDK reports it in a state change or an init error: the SDK's code,
 * the text, and the engine's own code (msgCode), as JSON.
 */
public class ErrorMsg {

    private final int code;
    private final String msg;
    private int msgCode;

    public ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorMsg setMsgCode(int msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
