package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

/**
 * A playable media item of an answer: its file, length, size, kind of file and where it comes from.
 * MusicEntity adds a song's ids, pictures and album.
 */
public class MediaEntity implements Serializable {

    /** The kind of file. */
    public enum Type {
        MP3
    }

    /** Where the item comes from. */
    public enum Source {
        HIMALAYA
    }

    private String path;
    private long duration;
    private long fileSize;
    private Type type;
    private Source source;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }
}
