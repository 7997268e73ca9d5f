/*
 * Holds one NLU result: a Scene paired with its data string and a session task id.
 */
package com.dravavio.qiwu.flow.bean;

import com.dravavio.qiwu.bean.scene.Scene;

public class NluDataBean {
    private Scene mScene;
    private String data;
    /**
     * 会话Id
     */
    private int taskId;

    /**
     * taskId is not taken here; it stays at the int default 0 until setTaskId is called.
     */
    public NluDataBean(Scene mScene, String data) {
        this.mScene = mScene;
        this.data = data;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene mScene) {
        this.mScene = mScene;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "NluDataBean{" +
                "mScene=" + mScene +
                ", data='" + data + '\'' +
                ", taskId=" + taskId +
                '}';
    }
}
