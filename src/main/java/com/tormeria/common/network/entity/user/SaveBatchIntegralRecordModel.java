package com.tormeria.common.network.entity.user;

/**
 * One points record to send: when (s) the task was done, which task and the score it gave.
 */
public class SaveBatchIntegralRecordModel {
    private long createTime;
    private int taskId;
    private int taskScore;

    public SaveBatchIntegralRecordModel(long createTime, int taskId, int score) {
        this.createTime = createTime;
        this.taskId = taskId;
        this.taskScore = score;
    }

    public long getCreateTime() { return createTime; }
    public int getTaskId() { return taskId; }
    public int getTaskScore() { return taskScore; }
}
