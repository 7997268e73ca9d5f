/*
 * Turns an intent JSON object into an AsrConfig, or returns null when its asr field is missing or
 * empty.
 */
package com.dravavio.qiwuentity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentResolver {

    public static AsrConfig resolveAsrConfig(JSONObject intentData) throws JSONException {
        // optString yields an empty string for a missing key, and TextUtils.isEmpty treats that
        // the same as null.
        String asr = intentData.optString("asr");
        if(TextUtils.isEmpty(asr)){
            return null;
        }

        AsrConfig asrConfig=new AsrConfig();
        asrConfig.setAsr(asr);
        // supplierDetail is optional. Inside it, a missing url or model becomes an empty string
        // and a missing waitTime becomes 0, through optString and optInt.
        JSONObject supplierOBJ=intentData.optJSONObject("supplierDetail");
        if(supplierOBJ!=null){
            AsrConfig.SupplierDetail supplierDetail=new AsrConfig.SupplierDetail();
            supplierDetail.setUrl(supplierOBJ.optString("url"));
            supplierDetail.setModel(supplierOBJ.optString("model"));
            supplierDetail.setWaitTime(supplierOBJ.optInt("waitTime"));
            asrConfig.setSupplierDetail(supplierDetail);
        }
        return asrConfig;
    }
}
