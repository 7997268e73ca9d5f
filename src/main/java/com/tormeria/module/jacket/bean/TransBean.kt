package com.tormeria.module.jacket.bean

import java.io.Serializable

/**
 * One saved photo translation (TransRecordMgr's cache list): its id, the recognised source text, the
 * translated text and when it was saved (epoch milliseconds).
 */
data class TransBean(
    val id: String,
    val sourceLan: String,
    val transLan: String,
    val createTime: Long
) : Serializable
