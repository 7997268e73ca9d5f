package com.dravavio.voice.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wake-up engine's event (BaiduWakeupImpl): the wake word heard, or the engine's error code and
 * its description, read from the event's JSON parameters.
 */
public class BWakeUpResult {

    private int errorCode;
    private String desc;
    private String word;

    /**
     * @param name the event's name
     * @param params its JSON parameters; none, or no JSON, read as no error and no word
     */
    public static BWakeUpResult parseJson(String name, String params) {
        BWakeUpResult result = new BWakeUpResult();
        JSONObject json;
        try {
            json = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        result.errorCode = json.optInt("errorCode");
        result.desc = json.optString("errorDesc");
        result.word = json.optString("word");
        return result;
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

    public String getWord() {
        return word;
    }
}
