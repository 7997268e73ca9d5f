package com.tormeria.commponent.module.device.glasses

import com.google.gson.Gson
import com.tormeria.common.storage.CacheManager

/* 保存新数据缓存 */
fun saveFileTempAction(task: GlassesFileProcessMgr.FileProcessTask) {
    val path = task.path // 任务文件参数
    val newFileTempList = GlassesFileProcessMgr.newFileTempList // 新增文件缓冲容器
    // Entries are keyed by path, so a repeated path is ignored and the first mac and code are
    // kept.
    val isExists =
        newFileTempList.any { it.path == path } // 是否存在相同数据
    if (!isExists) { // 不存在则保存进新的缓存容器
        newFileTempList.add(
            GlassesFileProcessMgr.FileTempCache(task.mac, task.code, path)
        ) // 存入新的缓冲容器
        // The whole list is rewritten to storage after each add.
        CacheManager.saveString(
            "new_file_cache_temp_list",
            Gson().toJson(newFileTempList)
        ) // 刷新最新的新增文件缓冲容器
    }
}
