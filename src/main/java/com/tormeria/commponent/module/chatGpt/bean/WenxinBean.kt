/*
 * Parsed service response whose fields are read-only and have no defaults.
 */
package com.tormeria.commponent.module.chatGpt.bean

class WenxinBean (
    val status:Int,
    val msg: String,//返回的token
    val data: String,//返回的回复
    val logId: String,
    val type: Int//0 是正常返回
)
