package com.dravavio.baiduaction;

import org.json.JSONObject;

/**
 * An event of the Baidu wake-up engine read from its JSON: an error number (0 for none) and its
 * description.
 */
public class WakeUpResult {
    private final int errorCode;
    private final String desc;

    private WakeUpResult(int errorCode, String desc) {
        this.errorCode = errorCode;
        this.desc = desc;
    }

    /**
     * Unreadable JSON counts as an error of its own (-1) with the text as description.
     */
    public static WakeUpResult parseJson(String name, String params) {
        try {
            JSONObject json = new JSONObject(params);
            return new WakeUpResult(json.optInt("error"), json.optString("desc"));
        } catch (Exception e) {
            return new WakeUpResult(-1, params);
        }
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDesc() {
        return desc;
    }
}
