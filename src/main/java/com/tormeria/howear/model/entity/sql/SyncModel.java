package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored sync mark: the last time (timestamp) up to which data of a type was synced.
 */
@Entity
public class SyncModel {
    @Id
    private long id;
    private String type;
    private long timestamp;

    public SyncModel() {
    }

    public SyncModel(String type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
