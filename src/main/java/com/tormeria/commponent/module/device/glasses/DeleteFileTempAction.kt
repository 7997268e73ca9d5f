package com.tormeria.commponent.module.device.glasses

import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager

/**
 * Removes only the first match from each temp list, and persists a list only when something was
 * removed from it.
 */
fun deleteFileTempAction(path: String) {
    val oldFileTempList = GlassesFileProcessMgr.oldFileTempList
    val iterator1 = oldFileTempList.iterator()
    while (iterator1.hasNext()) {
        val item = iterator1.next()
        if (item == path) {
            iterator1.remove()
            val jsonFilePathList = Gson().toJson(oldFileTempList)
            CacheManager.saveString("file_cache_temp_list", jsonFilePathList)
            break
        }
    }
    val newFileTempList = GlassesFileProcessMgr.newFileTempList
    val iterator = newFileTempList.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // New entries match on their path field, old entries on the string itself.
        if (item.path == path) {
            iterator.remove()
            val jsonCached = Gson().toJson(newFileTempList)
            CacheManager.saveString("new_file_cache_temp_list", jsonCached)
            break
        }
    }
}
