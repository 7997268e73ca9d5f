package com.tormeria.howear.model.entity.sql;

import com.tormeria.howear.remote.Constants;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored text of the app's language pack: one key and its value.
 */
@Entity
public class StringModel {
    @Id
    private long id;
    private String TAG;
    private String key;
    private String value;

    public StringModel() {
    }

    /** One text of the pack, stamped with the app's data key (as every stored row is). */
    public StringModel(String key, String value) {
        this.TAG = Constants.getDataBaseKey();
        this.key = key;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
