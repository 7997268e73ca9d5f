package com.tormeria.common.network.entity.push

import com.tormeria.common.network.entity.opts.MessageEntity

/**
 * 推送-消息模块
 * */
data class PushMessageData(
    var records: MutableList<MessageEntity>
)
