/*
 * Lists the navigation targets the main screen can be sent to: device connection, starting sport,
 * running or aerobic training, device-launched outdoor run, indoor run, walking and riding
 * screens, the course plan and the health report.
 */
package com.tormeria.common.event;

/**
 * The constants carry no fields, so only their names and declared order tell them apart.
 */
public enum MainNavigationClassify {
    /**
     * 设备连接
     */
    CLASSIFY_DEVICE_CONNECTED,
    /**
     * 开始运动
     */
    CLASSIFY_GO_SPORT,
    /**
     * 开始跑步
     */
    CLASSIFY_GO_RUN,
    /**
     * 开始有氧训练
     */
    CLASSIFY_GO_KEEP,
    /**
     * 跳转至通用户外跑界面
     */
    CLASSIFY_GO_OUTDOOR_RUN_FROM_DEVICE,
    /**
     * 跳转至通用室内跑界面
     */
    CLASSIFY_GO_INDOOR_RUN_FROM_DEVICE,
    /**
     * 跳转至通用走路界面
     */
    CLASSIFY_GO_WALKING_FROM_DEVICE,
    /**
     * 跳转至通用骑行界面
     */
    CLASSIFY_GO_RIDE_FROM_DEVICE,


    /**
     * 去课程计划界面
     */
    CLASSIFY_GO_COURSE_PLAN,
    /**
     * 去我的健康报告界面
     */
    CLASSIFY_GO_LOOK_HEALTH_REPORT;
}
