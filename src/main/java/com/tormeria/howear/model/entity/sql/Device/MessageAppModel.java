package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored app whose notifications one watch can show: name, icon url, package and the watch's message id for it.
 */
@Entity
public class MessageAppModel {
    @Id
    private long id;
    private String mac;
    private String appName;
    private String iconUrl;
    private int messageId;
    private String packageName;

    public MessageAppModel() {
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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
