package com.tormeria.common.burypoint

// 首页底部tab的曝光点击
class HomeBottomTabExtendInfo(
    val positionId: String,// 位置ID
    val contentId: String,// 内容ID
    val unreadCount: String,// 红点数量
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId)
