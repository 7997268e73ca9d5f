/*
 * Builds a bilingual transcript on the IO dispatcher by reading the source and translated text
 * files line by line, and delivers it to the callback on the main thread.
 */
package com.tormeria.module.ai.utils

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.bean.TxtStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecordUtils {

    fun getRecordSourceToTransContent(record: HSRecord, callback: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val str = StringBuilder()
            // Either list may be empty or null when a file cannot be read. The CollectionUtils
            // checks below guard both cases.
            val jpList = FileIOUtils.readFile2List(record.beforeTextPath)
            val chList = FileIOUtils.readFile2List(record.afterTextPath)
            if (CollectionUtils.isNotEmpty(jpList)) {
                for (i in jpList.indices) {
                    str.append(TxtStorage.analysis(jpList[i]))
                    str.append(System.lineSeparator())
                    // Source line i is paired with translation line i. Source lines without a
                    // matching translation are written alone, and translation lines beyond the
                    // source count are dropped.
                    if (CollectionUtils.isNotEmpty(chList) && i <= chList.size - 1) {
                        str.append(TxtStorage.analysis(chList[i]))
                        str.append(System.lineSeparator())
                        str.append(System.lineSeparator())
                    }
                }
            }

            // 返回到UI线程
            withContext(Dispatchers.Main) {
                callback(str.toString())
            }
        }
    }
}
