/*
 * Receives BLE notifications carrying a log transfer in chunks, puts the chunks back in order and
 * appends them to siche.log in the app log directory. Once notification is enabled, it asks the
 * handler to send the log request. Replies whose first byte is 3 are then routed on byte 4: 2
 * starts a transfer with its total length, 3 adds an indexed chunk and reports progress, and 4
 * writes the file. Progress and failure go to callback as (0, percent) or (-1, 0), and clear drops
 * both the buffered transfer and the callback.
 */
package com.tormeria.module.device.work.siche

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.exception.BleException

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SicheLogNotify(
    val mHandler: SicheLogHandler
) : BleNotifyCallback() {

    private val TAG = "SicheLog"

    private var bean: LogBean? = null
    var callback: BaseCallback<Int>? = null
    var preProgress = -1

    override fun onNotifySuccess(mac: String?) {
        LogUtils.i(TAG, "onNotifySuccess")
        mHandler.sendGetLogOrder()
    }

    override fun onNotifyFailure(mac: String?, exception: BleException?) {
        LogUtils.i(TAG, "onNotifyFailure")
    }

    /**
     * Any exception while parsing reports failure and discards the partial transfer, so the next
     * start message begins from an empty buffer.
     */
    override fun onCharacteristicChanged(data: ByteArray) {
        try {
            handleData(data)
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleData error: " + e.message)
            callback?.callback(-1, 0)
            clear()
        }
    }

    private fun handleData(data: ByteArray) {
        val list = BleUtil.bytesToArrayList(data)
        // byte 4 (the sub command) is read below
        if (list.size < 5) {
            LogUtils.e(TAG, "reply length error: ${list.size}")
            return
        }

        val b0 = list[0]
        if (b0 != 3) {
            return  //日志指令
        }

        val b4 = list[4]
        if (b4 == 2) {
            // The total length spans byte 5 to the end of the packet; a zero length reports
            // completion at once and creates no buffer.
            val length = BleUtil.byteArrayToIntX(BleUtil.subBytes(data, 5, data.size - 5))
            LogUtils.i(TAG, "transfer start length: $length")
            if (length == 0) {
                callback?.callback(0, 100)
                return
            }

            // Resetting to -1 makes sure the first chunk's progress, which is never negative, is
            // always reported.
            preProgress = -1
            bean = LogBean(length)
        } else if (b4 == 3) {
            if (bean == null) {
                LogUtils.e(TAG, "transfer bean is null")
                return
            }

            // Bytes 5 to 8 hold the chunk index and the rest is payload; chunks are stored in
            // arrival order and sorted only when written.
            val index = BleUtil.byteArrayToIntX(BleUtil.subBytes(data, 5, 4))
            val datas = BleUtil.subBytes(data, 9, data.size - 9)
            bean!!.list.add(LogListBean(index, datas, datas.size))

            val currProgress = bean!!.getCurrProgress()
            if (currProgress != preProgress) {
                LogUtils.i(TAG, "transfer currProgress: $currProgress")
                // Progress is reported only when the percentage changes and is capped at 95, so
                // 100 comes only after the file write. For example, 990 of 1000 bytes is 99 but is
                // sent as 95.
                callback?.callback(0, if (currProgress < 95) currProgress else 95)
            }
            preProgress = currProgress
        } else if (b4 == 4) {
            LogUtils.i(TAG, "transfer end")
            try {
                writeFile()
            } catch (e: Exception) {
                LogUtils.i(TAG, "writeFile error: " + e.message)
                callback?.callback(-1, 0)
                clear()
            }
        }
    }

    private fun writeFile() {
        LogUtils.i(TAG, "start write file")

        if (bean == null) {
            LogUtils.i(TAG, "write file bean == null")
            callback?.callback(-1, 0)
            clear()
            return
        }

        // The joining and the append (last argument true, so earlier log content is kept) run on
        // the IO dispatcher, while the final callback and clear are posted back to the main
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            val filePath = File(AppPath.getAppLogDir(), "siche.log")
            FileUtils.createOrExistsFile(filePath)

            var writeData = ByteArray(0)
            // Sorting by index restores sender order if chunks arrived out of sequence; a repeated
            // index would be written twice.
            bean!!.list.sortBy { it.index }

            for (b in bean!!.list) {
                writeData = BleUtil.addBytes(writeData, b.datas)
            }

            val result = FileIOUtils.writeFileFromBytesByChannel(filePath, writeData, true)
            LogUtils.i(TAG, "write file result: $result")

            withContext(Dispatchers.Main) {
                callback?.callback(0, 100)
                clear()
            }
        }
    }

    /**
     * Because this also drops the callback, a caller must set callback again before the next
     * transfer.
     */
    fun clear() {
        bean = null
        callback = null
    }

    private data class LogBean(
        var totalLen: Int = 0
    ) {
        val list: MutableList<LogListBean> = mutableListOf()

        fun getCurrProgress(): Int {
            if (CollectionUtils.isEmpty(list)) {
                return 0
            }

            var currSize = 0
            list.forEach {
                currSize += it.size
            }

            // Multiplying as Long avoids Int overflow for large logs; for example, 300 of 1200
            // bytes gives 25.
            return (currSize.toLong() * 100 / totalLen).toInt()
        }
    }

    private data class LogListBean(
        var index: Int = 0,
        var datas: ByteArray = ByteArray(0),
        var size: Int = 0
    )

}
