/*
 * Builds a transcript by interleaving a record's two text files on a background coroutine, then
 * hands the text to the caller on the main thread.
 */
package com.tormeria.module.sound.utils

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.sound.bean.TxtStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecordUtils {
    fun getRecordSourceToTransContent(record: HSRecord, callback: (String) -> Unit) {
        // The coroutine is not tied to the caller's lifecycle, so the callback runs whenever the
        // read finishes.
        GlobalScope.launch(Dispatchers.IO) {
            val contentSb = StringBuilder()
            val beforeLines = FileIOUtils.readFile2List(record.beforeTextPath)
            val afterLines = FileIOUtils.readFile2List(record.afterTextPath)
            // The before lines drive the loop: with none, the result is an empty string, and after
            // lines beyond the number of before lines are never used.
            if (CollectionUtils.isNotEmpty(beforeLines)) {
                for (index in beforeLines.indices) {
                    contentSb.append(TxtStorage.analysis(beforeLines[index])).append(System.lineSeparator())
                    // For example, 3 before lines and 2 after lines give b0, a0, blank, b1, a1,
                    // blank, b2, each parsed through TxtStorage.analysis.
                    if (CollectionUtils.isNotEmpty(afterLines) && index <= afterLines.size - 1) {
                        contentSb.append(TxtStorage.analysis(afterLines[index])).append(System.lineSeparator())
                            .append(System.lineSeparator())
                    }
                }
            }
            // The callback is switched to the main thread so it can update views directly.
            withContext(Dispatchers.Main) {
                callback.invoke(contentSb.toString())
            }
        }
    }
}
