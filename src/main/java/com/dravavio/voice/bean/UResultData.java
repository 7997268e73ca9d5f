/*
 * Static helpers for recognition-result JSON: readResult parses the raw string and takes the first
 * entry under a service key, and the other methods read type, text, score and error fields from
 * that entry using opt* calls that return defaults for missing keys.
 */
package com.dravavio.voice.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UResultData {

    private static final float UZS_MIN_SCORE = -20.0f;
    private static final float UZS_MAX_SCORE = 20.0f;
    public static final float UZS_TH_SCORE = -3.0f;

    /**
     * 读取识别结果
     */
    public static JSONObject readResult(String resultString, String serviceKey) {
        try {
            JSONObject resultObject = new JSONObject(resultString);
            if (resultObject.has(serviceKey)) {
                // Only index 0 of the array is read.
                return resultObject.optJSONArray(serviceKey).optJSONObject(0);
            } else {
                return null;
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }


    /**
     * 读取结果类型
     */
    public static boolean isChange(JSONObject resultObject) {
        // A missing key reads as an empty string, so this and the two checks below give false
        // rather than throwing.
        return (resultObject.optString("result_type")).equals("change");
    }

    public static boolean isPartial(JSONObject resultObject) {
        return (resultObject.optString("result_type")).equals("partial");
    }

    public static boolean isFull(JSONObject resultObject) {
        return (resultObject.optString("result_type")).equals("full");
    }


    /**
     * 读取识别内容
     */
    public static String readText(JSONObject resultObject) {
        // Only ASCII spaces are removed; "ni hao" becomes "nihao".
        return resultObject.optString("recognition_result").replace(" ", "");
    }


    /**
     * 读取引擎给的原始置信度
     */
    public static String readEnginScore(JSONObject resultObject) {
        return String.valueOf(resultObject.optDouble("score", UZS_MIN_SCORE));
    }


    /**
     * 读取置信度
     */
    public static float readScore(JSONObject resultObject) {
        // A missing score gives -20.0, the minimum constant.
        return (float) resultObject.optDouble("score", UZS_MIN_SCORE);
    }


    /**
     * 是否无语音输入
     */
    public static boolean isNoInput(JSONObject resultObject) {
        JSONObject errorObject = resultObject.optJSONObject("error");
        if (errorObject == null)
            return false;

        // Service and code must both match exactly; absent values read as empty strings.
        String service = resultObject.optString("service");
        String errorCode = errorObject.optString("code");

        if ("cn.yunzhisheng.error".equals(service)) {
            if ("2040".equals(errorCode)) {
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave undeclared; the return type only lets
        // callers write "throw rethrow(e)".
        throw (T) thrown;
    }

}
