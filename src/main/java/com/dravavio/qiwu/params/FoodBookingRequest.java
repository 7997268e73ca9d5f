package com.dravavio.qiwu.params;

import java.util.LinkedHashMap;

/**
 * The JSON body of a skill API request: its parameters by name, in the order they were added.
 * RequestParams builds one for each call; a caller may add more.
 */
public class FoodBookingRequest extends LinkedHashMap<String, Object> {

    public FoodBookingRequest addParam(String key, Object value) {
        put(key, value);
        return this;
    }
}
