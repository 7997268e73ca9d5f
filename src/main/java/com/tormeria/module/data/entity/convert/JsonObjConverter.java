/*
 * Converts between JSON object text and JSONObject in the same way as the array converter; text
 * that cannot be parsed is logged and read back as an empty object.
 */
package com.tormeria.module.data.entity.convert;

import com.tormeria.common.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjConverter {
    private final static String TAG = "JsonObjConverter";

    public JSONObject getValue(String realData) {
        JSONObject array = null;
        try {
            array = new JSONObject(realData);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getValue JSONException value: ",realData);
            array = new JSONObject();
        }
        return array;
    }

    /**
     * Serialises with toString(), so a null argument throws NullPointerException rather than
     * storing null.
     */
    public String storeValue(JSONObject entityProperty) {
        return entityProperty.toString();
    }
}
