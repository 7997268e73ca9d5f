package com.dravavio.qiwu.api;

import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.dravavio.qiwu.params.FoodBookingRequest;

import org.json.JSONObject;

/**
 * The assistant's bot at the NLU service: music it finds, and the fields of its memory (a value
 * under a domain and key, kept for the dialogue, or cleared).
 */
public class Bot {

    public void getMusicUrlById(String id, ResponseCallBack callBack) {
        ApiFactory.getInstance().getOtherApi().getMusicUrlById(id).enqueue(callBack);
    }

    public void getMusicBySongInfo(String song, String singer, String category, ResponseCallBack callBack) {
        ApiFactory.getInstance().getOtherApi().getMusicBySongInfo(song, singer, category).enqueue(callBack);
    }

    public void setFiled(String domain, String key, JSONObject value, ResponseCallBack callBack) {
        ApiFactory.getInstance().getOtherApi().setFiled(new FoodBookingRequest()
                .addParam("domain", domain).addParam("key", key).addParam("value", value.toString()))
                .enqueue(callBack);
    }

    public void clearFiled(String domain, String key, ResponseCallBack callBack) {
        ApiFactory.getInstance().getOtherApi().clearFiled(new FoodBookingRequest()
                .addParam("domain", domain).addParam("key", key)).enqueue(callBack);
    }
}
