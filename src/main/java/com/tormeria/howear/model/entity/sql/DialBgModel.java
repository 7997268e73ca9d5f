package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * Stored custom dial background of one watch: the picture's path and whether it is the selected one.
 */
@Entity
public class DialBgModel {
    @Id
    private long id;
    private String mac;
    private String path;
    private boolean isSelect;
    /** The list's "add a picture" tile, not a stored background. */
    @Transient
    private boolean isAdd;

    public DialBgModel() {
    }

    public DialBgModel(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public DialBgModel(String mac, String path, boolean isSelect) {
        this.mac = mac;
        this.path = path;
        this.isSelect = isSelect;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
