/*
 * Copies the app's health database and its -shm and -wal companion files from the internal
 * databases directory into a db folder under the external app files path. Each file is copied on
 * its own new thread, so pullDB returns before any copy ends and the three copies finish in no
 * fixed order.
 */
package com.tormeria.common.dfx

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File
import kotlin.concurrent.thread

object DfxTool {
    private const val dbName1: String = "wearfit_health.db"
    private const val dbName2: String = "wearfit_health.db-shm"
    private const val dbName3: String = "wearfit_health.db-wal"
    private val FILE_SEP = System.getProperty("file.separator")
    private val dirPath = PathUtils.getExternalAppFilesPath() + FILE_SEP + "db" + FILE_SEP
    fun pullDB() {
        pullFile(dbName1)
        pullFile(dbName2)
        pullFile(dbName3)
    }

    private fun pullFile(fileName: String) {
        val dbFile = File(PathUtils.getInternalAppDbsPath(), fileName)
        val lrbFile = File(dirPath, fileName)
        thread {
            FileUtils.copy(dbFile, lrbFile)
        }
    }
}
