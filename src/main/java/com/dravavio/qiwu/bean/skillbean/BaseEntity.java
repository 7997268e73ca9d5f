/*
 * Shared response base: holds a status code, message and timestamp, and isSuccess treats only
 * retcode 0 as success.
 */
package com.dravavio.qiwu.bean.skillbean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    private static final long serialVersionUID = 6174001313274251754L;
    private int    retcode;//0 成功
    /**
     * Gson reads this from either a "msg" or a "message" key and writes it as "msg".
     */
    @SerializedName(alternate = "message", value = "msg")
    private String msg;//返回的提示语句
    /**
     * Set to the creation time; it keeps that value unless a setter or parsed input replaces it.
     */
    private long timestamp = System.currentTimeMillis();
    private String latestNoticePublishing;
    
    public String getLatestNoticePublishing() {
        return latestNoticePublishing;
    }
    
    public void setLatestNoticePublishing(String latestNoticePublishing) {
        this.latestNoticePublishing = latestNoticePublishing;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public int getRetcode() {
        return retcode;
    }
    
    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }
    
    public String getMsg() {
        // TextUtils.isEmpty covers both null and "", so callers always get a non-null String.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "";
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    
    public boolean isSuccess() {
        return retcode == 0;
    }
}
