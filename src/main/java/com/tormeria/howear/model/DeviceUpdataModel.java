/*
 * Serializable holder for one update description with no logic. It has four file entries (config,
 * main file, patch and user data), each a url with an int size, plus a next version, two message
 * strings, a release time and a forced value. Every getter returns the field exactly as set, and
 * unset numeric fields read as 0.
 */
package com.tormeria.howear.model;

import java.io.Serializable;

public class DeviceUpdataModel implements Serializable {

    /**
     * Sizes are int, which caps each at 2147483647, whereas releaseTime is a long.
     */
    private int confgFileSize;
    private String confgFileUrl;
    private int fileSize;
    private String fileUrl;
    private String nextVersion;
    private String noteMsg;
    private int patchFileSize;
    private String patchFileUrl;
    /**
     * Stored as a plain long; its unit and epoch depend on whoever fills it, not on this class.
     */
    private long releaseTime;
    private String updateMsg;
    /**
     * userData is the only file entry that has an address string alongside its url and size.
     */
    private String userDataAddress;
    private int userDataSize;
    private String userDataUrl;
    /**
     * An int rather than a boolean, so the reader decides what each value means; 0 is what an
     * absent value leaves.
     */
    private int forced;

    public int getConfgFileSize() {
        return confgFileSize;
    }

    public void setConfgFileSize(int confgFileSize) {
        this.confgFileSize = confgFileSize;
    }

    public String getConfgFileUrl() {
        return confgFileUrl;
    }

    public void setConfgFileUrl(String confgFileUrl) {
        this.confgFileUrl = confgFileUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getNextVersion() {
        return nextVersion;
    }

    public void setNextVersion(String nextVersion) {
        this.nextVersion = nextVersion;
    }

    public String getNoteMsg() {
        return noteMsg;
    }

    public void setNoteMsg(String noteMsg) {
        this.noteMsg = noteMsg;
    }

    public int getPatchFileSize() {
        return patchFileSize;
    }

    public void setPatchFileSize(int patchFileSize) {
        this.patchFileSize = patchFileSize;
    }

    public String getPatchFileUrl() {
        return patchFileUrl;
    }

    public void setPatchFileUrl(String patchFileUrl) {
        this.patchFileUrl = patchFileUrl;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getUserDataAddress() {
        return userDataAddress;
    }

    public void setUserDataAddress(String userDataAddress) {
        this.userDataAddress = userDataAddress;
    }

    public int getUserDataSize() {
        return userDataSize;
    }

    public void setUserDataSize(int userDataSize) {
        this.userDataSize = userDataSize;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public void setUserDataUrl(String userDataUrl) {
        this.userDataUrl = userDataUrl;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }
}
