package com.tormeria.howear.model.entity.sql;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored phone contact (name and number) kept for sending to the watch.
 */
@Entity
public class ContactInfoModel {
    @Id
    private long id;
    private String name;
    private String phone;

    public ContactInfoModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
