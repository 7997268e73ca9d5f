/*
 * Collects a device log that arrives as BLE notification frames and appends it to siche.log in the
 * app log directory. Enabling notify triggers the log request. Frames starting with 0x03 carry a
 * command at byte 4: 0x02 gives the total length, 0x03 an indexed chunk, and 0x04 the end. Chunks
 * gather in a LogBean that drives progress events, and are then sorted, joined and written on an
 * IO coroutine. Errors send -1 and drop the bean.
 */
package com.tormeria.module.device.work.channel.siche

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.work.DeviceEventMgr
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SicheLogNotify(val mHandler: SicheLogHandler) : BleNotifyCallback() {
    private val TAG = "SicheLog"

    /**
     * Last reported percentage. It is reset to -1 at each transfer start so the first chunk always
     * reports.
     */
    var preProgress = -1
    private var bean: LogBean? = null

    override fun onNotifySuccess(mac: String) {
        LogUtils.i(TAG, "onNotifySuccess")
        mHandler.sendGetLogOrder()
    }

    override fun onNotifyFailure(mac: String, exception: BleException) {
        LogUtils.i(TAG, "onNotifyFailure")
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        try {
            // Any exception from parsing, such as a frame too short for the byte positions read,
            // reports -1 and discards the partial transfer.
            handleData(data)
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleData error: " + e.message)
            DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , -1)
            clear()
        }
    }

    private fun handleData(data: ByteArray) {
        val list = BleUtil.bytesToArrayList(data)
        if (list.size < 4) {
            LogUtils.e(TAG, "reply length error: " + list.size)
            return
        }
        if (list[0] == 0x03) {
            if (list[4] == 0x02) {
                // The bytes after byte 5 are decoded as the total log length. A zero length
                // reports (0, 100) at once and creates no bean.
                val sum: Int = BleUtil.byteArrayToIntX(BleUtil.subBytes(data, 5, data.size - 5))
                LogUtils.i(TAG, "transfer start length: " + sum)
                if (sum == 0) {
                    DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , 0, 100)
                    return
                }
                preProgress = -1
                // A new bean replaces any earlier one, so a restarted transfer discards chunks
                // already received.
                bean = LogBean(sum)
            } else if (list[4] == 0x03) {
                if (bean == null) {
                    LogUtils.e(TAG, "transfer bean is null")
                    return
                }
                // Chunk layout: a 4-byte index at bytes 5 to 8, then the payload from byte 9 to
                // the end.
                val index: Int = BleUtil.byteArrayToIntX(BleUtil.subBytes(data, 5, 4))
                val content: ByteArray = BleUtil.subBytes(data, 9, data.size - 9)
                bean!!.list.add(LogListBean(index, content, content.size))
                val currProgress: Int = bean!!.currProgress
                // An event is sent only when the whole percentage changes. It is capped at 95, and
                // 200 is sent only after the file is written.
                if (currProgress != preProgress) {
                    LogUtils.i(TAG, "transfer currProgress: " + currProgress)
                    DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , 0, if (currProgress < 95) currProgress else 95)
                }
                preProgress = currProgress
            } else if (list[4] == 0x04) {
                LogUtils.i(TAG, "transfer end")
                try {
                    writeFile()
                } catch (e: Exception) {
                    LogUtils.i(TAG, "writeFile error: " + e.message)
                    DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , -1)
                    clear()
                }
            }
        }
    }

    private fun writeFile() {
        LogUtils.i(TAG, "start write file")
        if (bean == null) {
            LogUtils.i(TAG, "write file bean == null")
            DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , -1)
            clear()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val file = File(AppPath.getAppLogDir(), "siche.log")
            FileUtils.createOrExistsFile(file)
            var mByte = ByteArray(0)
            val list = mutableListOf<LogListBean>()
            // Chunks are copied to a local list and sorted by index, so chunks that arrive out of
            // order are still written in index order.
            list.addAll(bean!!.list)
            if (list.size > 1) list.sortBy { it.index }
            for (item in list) mByte = BleUtil.addBytes(mByte, item.datas)
            // The true flag appends, so each transfer adds to the existing siche.log.
            val result = FileIOUtils.writeFileFromBytesByChannel(file, mByte, true)
            LogUtils.i(TAG, "write file result: " + result)
            withContext(Dispatchers.Main) {
                DeviceEventMgr.send(EventType.TYPE_SICHE_LOG , 200)
                clear()
            }
        }
    }

    fun clear() {
        bean = null
    }

    /**
     * totalLen is never zero here, because a zero length returns before a bean is built.
     */
    private data class LogBean(var totalLen: Int = 0) {
        val list = mutableListOf<LogListBean>()
        /**
         * Example: totalLen 2000 with chunks of 500 and 300 bytes gives 800*100/2000 = 40.
         */
        val currProgress: Int get() {
            if (CollectionUtils.isEmpty(list)) return 0
            var currLen = 0
            for (i in list) {
                currLen += i.size
            }
            // computed in Long so that currLen * 100 does not overflow
            return (currLen*100L/totalLen).toInt()
        }
    }

    private data class LogListBean (
        var index : Int = 0,
        var datas : ByteArray = ByteArray(0),
        var size : Int = 0,
    )
}
