package com.tormeria.howear.model.entity.other;

/**
 * One card of the health report: its kind (1 steps, 3 blood pressure, 4 oxygen, 5 heart rate, 7 sleep ...), the period's title and that kind's figures.
 */
public class ReportItemModel {
    private int type;
    private String timeStr;
    private Object data;

    public ReportItemModel(int type, String timeStr, Object data) {
        this.type = type;
        this.timeStr = timeStr;
        this.data = data;
    }

    public int getType() { return type; }

    public String getTimeStr() {
        return timeStr;
    }

    public Object getData() {
        return data;
    }
}
