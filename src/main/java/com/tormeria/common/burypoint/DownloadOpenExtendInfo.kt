package com.tormeria.common.burypoint

/*
*
* 更新表盘下载打开扩展信息
* */
class DownloadOpenExtendInfo(
    val sourceId: String,
    val macId: String,
    val userId: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

}
