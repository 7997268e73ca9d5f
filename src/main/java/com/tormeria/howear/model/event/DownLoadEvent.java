/*
 * Reports one step of a dial download: a type label, the DialModel concerned, and an int progress
 * for progress updates.
 */
package com.tormeria.howear.model.event;

import com.tormeria.common.network.entity.device.DialModel;

public class DownLoadEvent {

    /**
     * Labels meant for the type field, though any string is accepted and stored unchanged.
     */
    public final static String TYPE_PROGRESS = "下载进度";
    public final static String TYPE_SUCCESS = "下载成功";
    public final static String TYPE_FAIL = "下载失败";
    private String type;
    private DialModel dialModel;
    private int progress;

    /**
     * Leaves progress at its default of 0, so a success or failure event built here reports zero
     * progress.
     */
    public DownLoadEvent(String type, DialModel dialModel) {
        this.type = type;
        this.dialModel = dialModel;
    }

    public DownLoadEvent(String type, DialModel dialModel, int progress) {
        this.type = type;
        this.dialModel = dialModel;
        this.progress = progress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DialModel getDialModel() {
        return dialModel;
    }

    public void setDialModel(DialModel dialModel) {
        this.dialModel = dialModel;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
