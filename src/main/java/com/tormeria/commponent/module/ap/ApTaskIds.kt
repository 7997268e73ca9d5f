package com.tormeria.commponent.module.ap

/*
 * Ids of the energy-point tasks (ApTaskModule.id): first-time tasks from 1, daily tasks from 101.
 */

const val AP_TASK_FIRST_CONNECT = 1
const val AP_TASK_FIRST_COURSE = 2
const val AP_TASK_FIRST_COURSE_PLAN = 3
const val AP_TASK_FIRST_RUN = 4
const val AP_TASK_FIRST_HEART = 5
const val AP_TASK_FIRST_WARNING = 6
const val AP_TASK_FIRST_SET_CONTACTS = 7
const val AP_TASK_FIRST_SET_ALARM = 8
const val AP_TASK_FIRST_SHARE_SPORT = 9
const val AP_TASK_FIRST_SLEEP_MUSIC = 10
const val AP_TASK_FIRST_BREATHE = 11
const val AP_TASK_FIRST_BUY_DIAL = 12
const val AP_TASK_FIRST_VIP = 13

const val AP_TASK_DAILY_RUN = 101
const val AP_TASK_DIALY_STEP = 102
const val AP_TASK_DIALY_RIDE = 103
const val AP_TASK_DIALY_COURSE = 104
const val AP_TASK_DIALY_LOOK_REPORT = 105
const val AP_TASK_DIALY_DEVICE_SPORT = 106
const val AP_TASK_DIALY_DEVICE_HEART = 107
const val AP_TASK_DIALY_DEVICE_SLEEP = 108
const val AP_TASK_DIALY_SET_BP = 109
const val AP_TASK_DIALY_SET_BS = 110
const val AP_TASK_DIALY_SLEPP_MUSIC = 111
const val AP_TASK_DIALY_BREATHE = 112
const val AP_TASK_DIALY_BUY_DIAL = 113
const val AP_TASK_DIALY_INSTALL_DIAL = 114
