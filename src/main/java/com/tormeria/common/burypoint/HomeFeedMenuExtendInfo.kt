package com.tormeria.common.burypoint

// 信息流菜单曝光
class HomeFeedMenuExtendInfo(
    val experiment_Id: String,// 实验ID
    val experiment_name: String,// 实验名称
    launchId: String,
    sessionId: String,
) :
    BaseExtendInfo(launchId, sessionId)
