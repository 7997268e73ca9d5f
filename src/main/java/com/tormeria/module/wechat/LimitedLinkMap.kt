package com.tormeria.module.wechat

/**
 * 有上限的 LinkedHashMap：放入第 maxSize + 1 项时丢掉最早放入的一项，
 * 让按发送者记下的时间不会无限增长。
 */
class LimitedLinkMap<K, V>(private val maxSize: Int = 100) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
