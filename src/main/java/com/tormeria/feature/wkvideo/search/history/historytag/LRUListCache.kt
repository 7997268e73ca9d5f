/*
 * Keeps an ordered list with the most recently accessed element first: access moves an element to
 * index 0 and drops the tail once the size passes maxSize.
 */
package com.tormeria.feature.wkvideo.search.history.historytag

class LRUListCache<T>(private val maxSize: Int) : Iterable<T> {
    private val cache = mutableListOf<T>()

    fun access(element: T) {
        // 如果已经存在，先移除
        if (cache.contains(element)) {
            cache.remove(element)
        }
        cache.add(0, element)
        // 判断当前大小是否超过最大容量
        if (cache.size > maxSize) {
            cache.removeAt(cache.size - 1)
        }
    }

    val size: Int get() = cache.size

    fun getAll(): List<T> = cache.toList()

    fun setNewData(newData: List<T>?) {
        cache.clear()
        newData?.let {
            // Loads the first 30 as given, without removing duplicates and regardless of maxSize.
            cache.addAll(it.take(30))
        }
    }

    fun removeAll(predicate: (T) -> Boolean) {
        cache.removeAll(predicate)
    }

    fun getAt(index: Int): T? {
        if (index !in cache.indices) return null
        return cache[index]
    }
    override fun iterator(): Iterator<T> = cache.iterator()
}
