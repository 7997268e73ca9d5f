package com.tormeria.howear.model.entity.sql;

import android.graphics.drawable.Drawable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * Stored notification setting of one phone app: which app, its version, and whether its messages are forwarded to the watch (isOpen) under the watch's message id.
 */
@Entity
public class AppMessageModel {
    @Id
    private long id;
    private String TAG;
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean isOpen;
    private int messageId;
    /** The installed app's icon, shown in the notification list; neither stored nor sent. */
    @Transient
    private transient Drawable appIcon;

    public AppMessageModel() {
    }

    /** A row of the notification list that is no installed app (Call, Messages). */
    public AppMessageModel(String appName, String packageName, int messageId) {
        this.appName = appName;
        this.packageName = packageName;
        this.messageId = messageId;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        this.isOpen = open;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
