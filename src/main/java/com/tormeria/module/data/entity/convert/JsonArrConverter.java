/*
 * Converts between JSON array text and JSONArray for stored entity fields; text that cannot be
 * parsed becomes an empty array.
 */
package com.tormeria.module.data.entity.convert;

import com.tormeria.common.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrConverter {
    private final static String TAG = "HealthConverter";

    /**
     * Never returns null: on JSONException the raw text is logged and a new empty array is
     * returned instead.
     */
    public JSONArray getValue(String realData) {
        JSONArray array = null;
        try {
            array = new JSONArray(realData);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getValue JSONException value: ",realData);
            array = new JSONArray();
        }
        return array;
    }

    public String storeValue(JSONArray entityProperty) {
        return entityProperty.toString();
    }
}
