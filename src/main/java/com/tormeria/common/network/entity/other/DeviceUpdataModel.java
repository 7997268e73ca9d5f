/*
 * Holds the data of a device update as plain values: URLs and sizes for a main file, a patch file,
 * a config file and user data, plus version, message and release-time fields. Each getter returns
 * its field as stored and each setter overwrites it with no check or conversion, so unset strings
 * stay null and unset numbers stay zero.
 */
package com.tormeria.common.network.entity.other;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so changing any field changes the default stream
 * version.
 */
public class DeviceUpdataModel implements Serializable {

    /**
     * All sizes are ints, so nothing above 2,147,483,647 (about 2 GiB) fits in them.
     */
    private int confgFileSize;
    /**
     * Pairs with confgFileSize, but nothing here ties the two together, so either can be set
     * without the other.
     */
    private String confgFileUrl;
    private int fileSize;
    private String fileUrl;
    /**
     * Kept as a string, so no version ordering or comparison happens in this class.
     */
    private String nextVersion;
    private String noteMsg;
    /**
     * The patch URL and size sit apart from fileUrl and fileSize, and this class never chooses
     * between them.
     */
    private int patchFileSize;
    private String patchFileUrl;
    /**
     * A long whose unit this class does not fix.
     */
    private long releaseTime;
    /**
     * Free text, separate from noteMsg; setting one leaves the other unchanged.
     */
    private String updateMsg;
    /**
     * Held as a string, not a number. No parsing is done here.
     */
    private String userDataAddress;
    /**
     * An int like the other sizes, so it has the same upper limit.
     */
    private int userDataSize;
    private String userDataUrl;
    /**
     * Kept as a raw int. This class attaches no meaning to its values.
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

    /**
     * Returns null until setNextVersion is called, since the field has no initializer.
     */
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

    /**
     * Returns 0 if setReleaseTime was never called.
     */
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

    /**
     * Accepts any int, negative values included, with no range check.
     */
    public void setForced(int forced) {
        this.forced = forced;
    }
}
