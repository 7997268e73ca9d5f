/*
 * Carries sleep points as extra data beside the launchId and sessionId held by BaseExtendInfo.
 */
package com.tormeria.module.data.sync

import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.module.data.entity.HealthOssUploadBean

/**
 * 睡眠数据的扩展字段
 */
class HealthSleepExtendInfo(
    var dataList: List<HealthOssUploadBean.SleepPoint>,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId){
    override fun toString(): String {
        // The list prints through each point's own toString.
        return "HealthSleepExtendInfo(dataList=$dataList, launchId=$launchId, sessionId=$sessionId)"
    }
}
