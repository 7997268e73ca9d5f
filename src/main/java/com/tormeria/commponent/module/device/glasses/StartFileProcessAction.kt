package com.tormeria.commponent.module.device.glasses

import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import java.io.File

/* 启动文件处理 */
fun startFileProcessAction() {
    // The whole scan runs under the shared lock, so other holders of this lock cannot change the
    // cache lists mid-scan.
    synchronized(GlassesFileProcessMgr.fileProcessLock) { // 使用锁确保线程安全 -> 启动文件处理
        val allList: MutableList<File> = mutableListOf() // 创建空列表 -> 全部文件
        // 添加新文件列表 -> 图片目录列表 + 按照创建时间倒序排序 + 结果转换为可变列表
        allList.addAll(FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_IMG_DIR).sortedByDescending {
            GlassesFileProcessMgr.getFileCrateTime(it.name)
        }.toMutableList())
        // 添加新文件列表 -> 视频目录列表 + 按照创建时间倒序排序 + 结果转换为可变列表
        allList.addAll(FileUtils.listFilesInDir(DevFtpFileMgr.LOCAL_VIDEO_DIR).sortedByDescending {
            GlassesFileProcessMgr.getFileCrateTime(it.name)
        }.toMutableList())
        // 全部文件排序 -> 全部文件列表 + 按照创建时间倒序排序 + 结果转换为可变列表
        val finalAllList = allList.sortedByDescending {
            GlassesFileProcessMgr.getFileCrateTime(it.name)
        }.toMutableList()
        val oldCacheTempList =
            GlassesFileProcessMgr.oldFileTempList // 获取旧的文件缓冲列表 -> 旧文件缓存容器
        val newCacheTempList =
            GlassesFileProcessMgr.newFileTempList // 获取新的文件缓冲列表 -> 新文件列表
        LogUtils.d(
            "GlassesFileProcessMgr",
            "startFileProcess allList: ${finalAllList.size} ; oldCacheTempList: ${oldCacheTempList.size} ; newCacheTempList: ${newCacheTempList.size}"
        ) // 打印全部文件列表大小
        if (finalAllList.isEmpty()) return // 是否为空 -> 全部文件列表 -> 退出
        for (file in finalAllList) { // 遍历所有文件
            val path = file.path // 获取文件路径
            // Empty strings are passed on when the mac or code is unknown.
            var devMac = "" // 保存设备MAC地址
            var devCode = "" // 保存设备code参数
            var isFind = true // 是否找到
            // 找到旧文件缓冲区的文件
            if (oldCacheTempList.contains(path)) {
                devMac = DeviceDao.getLastDeviceMac() // 获取上次的设备蓝牙地址
                val connectDev = DeviceDao.getDevice(devMac) // 获取设备信息
                devCode = connectDev?.code ?: "" // 获取设备code参数
            } else { // 找到新文件缓冲区的文件
                val cacheFileTemp =
                    newCacheTempList.firstOrNull { it.path == path } // 获取可以适配的缓冲区的文件
                if (null != cacheFileTemp) { // 非空判断
                    devMac = cacheFileTemp.mac ?: "" // 获取设备蓝牙地址
                    devCode = cacheFileTemp.code ?: "" // 获取设备code参数
                } else
                    isFind = false // 设备没有找到匹配的缓冲区文件
            }
            // Files recorded in neither cache are skipped.
            if (isFind) { // 是否找到缓存记录
                // The directory in the path picks the handler. The video directory is checked
                // first, and a path matching neither directory is skipped.
                when { // 文件类型
                    path.contains(DevFtpFileMgr.LOCAL_VIDEO_DIR) -> {
                        GlassesFileProcessMgr.setAiSteadyVideo(
                            devMac,
                            devCode,
                            path,
                            false
                        ) // 视频就特殊处理一下
                    }

                    path.contains(DevFtpFileMgr.LOCAL_IMG_DIR) -> {
                        GlassesFileProcessMgr.setImagePostProcess(
                            devMac,
                            devCode,
                            path,
                            false
                        ) // 图片进行后处理
                    }
                }
            }
        }
    }
}
