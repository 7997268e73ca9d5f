package com.tormeria.module.gpt.entity

/**
 * The saved conversations of one chat classify, kept as one cached JSON value (ChatGptCacheMgr).
 */
data class HistoryChatGptEntity(val list: List<ChatGptEntity>)
