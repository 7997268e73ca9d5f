package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored server answer: the JSON text last answered for a request url.
 */
@Entity
public class ServiceCacheModel {
    @Id
    private long id;
    private String url;
    private String jsonStr;

    public ServiceCacheModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
