// Stand-in for GsonFactory's JsonCallback (com.github.getActivity:GsonFactory, not served here):
// told of each value whose JSON type does not match the field it is read into.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public interface JsonCallback {
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
