package com.tormeria.module.jacket.bean

/** A live call in the history list: its id, its type (1 audio, else video), its name and its last save time. */
class LiveHistoryListBean(val id: Int, val type: Int, var name: String, var time: Long)
