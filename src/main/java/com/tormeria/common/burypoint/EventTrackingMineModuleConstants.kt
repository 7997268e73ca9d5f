package com.tormeria.common.burypoint

//我的模块
object EventTrackingMineModuleConstants {
    //表盘市场
    const val DIAL_MARKET = "dialMarket"
    //健康报告
    const val HEALTH_REPORT = "healthReport"
    //运动锻炼课程
    const val FITNESS_COURSE = "fitnessCourse"
    //健康预警
    const val HEALTH_WARNING = "healthWarning"
    //计划
    const val PLAN = "plan"
    //用户签到
    const val CHECK_IN = "checkIn"
    //用户等级
    const val USER_GRADE = "userGrade"
    //积分商城
    const val POINTS_MALL = "pointsMall"
    //健康档案
    const val HEALTH_MANAGEMENT = "healthManagement"

}
