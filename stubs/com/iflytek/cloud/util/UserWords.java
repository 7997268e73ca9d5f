// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served by any registry): the speech
// engine is not rebuilt; a recognizer that takes the audio it is given and recognizes nothing: when
// listening stops it reports that no speech was recognized.
package com.iflytek.cloud.util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The user's own words for the recognizer, by group, as JSON. */
public class UserWords {
    private final Map<String, ArrayList<String>> words = new LinkedHashMap<>();

    public void putWords(String group, ArrayList<String> list) {
        words.put(group, list);
    }

    @Override
    public String toString() {
        return new JSONObject(words).toString();
    }
}
