package com.tormeria.howear.newframe.module.main.model;

import java.io.Serializable;

/**
 * The server's answer to a headset firmware check (headset/manage/firmware/update): the version
 * the headset runs, the next one, its notes, size (KB), release time (seconds) and file. Whether
 * an update is offered is set by the caller once it has compared the versions.
 */
public class HeadSetUpdateInfo implements Serializable {
    private String currentVersion;
    private String nextVersion;
    private String noteMsg;
    private String updateMsg;
    private long fileSize;
    private long releaseTime;
    private String fileUrl;

    public boolean hasNewVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /** The name the firmware is stored under in the OTA cache: the last part of its link. */
    public String getDownLoadFileName() {
        return fileUrl == null ? null : fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
    }
}
