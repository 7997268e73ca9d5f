package com.dravavio.qiwu.bean.skillbean;

/**
 * Whether a story is among the user's favourites: the answer's JSON text as it came (no field of
 * it is read).
 */
public class StoryIsFavEntity {

    private String jsonString;

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public String toString() {
        return jsonString;
    }
}
