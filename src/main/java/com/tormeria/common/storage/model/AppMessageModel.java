package com.tormeria.common.storage.model;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

/**
 * One app whose notifications may be passed on to the watch, and whether that is on.
 */
public class AppMessageModel {
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean isOpen;
    private int messageId;
    // Kept out of the saved notice list: the installed app's info and its icon, for the list.
    private transient ApplicationInfo applicationInfo;
    private transient Bitmap appIcon;

    public AppMessageModel() {
    }

    public AppMessageModel(String appName, String packageName, int messageId) {
        this.appName = appName;
        this.packageName = packageName;
        this.messageId = messageId;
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

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }
}
