/*
 * Sends a file to the device in fixed-size blocks, splitting each block into MTU-sized packets
 * that are sent back to back. startSend computes the block count and sends block 0. Each later
 * block goes out only when handlerNextBlock is called with the acknowledged index, which cancels
 * the 12-second timeout armed after the previous block. callSuccess, callFail and the timeout end
 * the transfer and clear isStart, so late acknowledgements are ignored. The callback receives
 * codes on the main thread: 1 with progress, 2 with 100, -1 on failure, then 3 to close. It is
 * held weakly, so a collected receiver simply gets nothing.
 */
package com.tormeria.module.device.work.fileTrans

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.commponent.ServiceManager
import java.io.File
import java.io.RandomAccessFile
import java.lang.ref.WeakReference

class FileTransfer(val file: File, val callback: WeakReference<BaseCallback<Int>>) {

    private val TAG = "FileTransferMgr"
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fixed at construction from the last connected device's type. getSize uses mac!!, so
     * construction throws when no last device MAC exists.
     */
    private val blockSize = getSize()
    private var blockCount = 0
    private var isStart = false


    fun startSend() {
        // Ceiling division: a 10000-byte file with 4096-byte blocks gives 2 full blocks plus 1, so
        // 3 blocks.
        blockCount = (file.length() / blockSize).toInt()
        if (file.length() % blockSize > 0) {
            blockCount += 1
        }
        LogUtils.i(TAG, "startSend blockCount: $blockCount")
        isStart = true
        sendFileByBlock(0)
        callProgress(0)
    }

    /**
     * 处理下一个块数据
     */
    fun handlerNextBlock(blockIndex: Int) {
        if (!isStart) {
            return
        }
        // Cancels the previous block's timeout before sendFileByBlock arms a new one.
        handler.removeCallbacks(timeout)
        val next = blockIndex + 1
        sendFileByBlock(next)
        callProgress(next)
    }

    /**
     * 按块发送文件数据
     */
    private fun sendFileByBlock(blockIndex: Int) {
        // An index equal to blockCount means every block has gone out; nothing is sent and no
        // timeout is armed, so the transfer ends only through callSuccess or callFail.
        if (blockIndex == blockCount) {
            // 上一数据块为最后一包数据，发送结束
            return
        }
        var bytesSize: Int = blockSize
        // For the 10000-byte example, the last block is 10000 % 4096 = 1808 bytes.
        if (blockIndex == (blockCount - 1) && file.length()%blockSize > 0) {
            // 当前待发送为最后一包数据，且不到包大小，实际大小是取余大小
            bytesSize = (file.length()%blockSize).toInt()
        }
        val bytes = ByteArray(bytesSize)
        // The file is reopened for each block and read from offset blockSize * blockIndex, e.g.
        // block 2 starts at 8192.
        RandomAccessFile(file, "r").use {
            it.seek((blockSize * blockIndex).toLong())  // 定位到指定数据块
            it.read(bytes, 0, bytes.size)
        }
        // mtu 设置
        val mtuSizeDef: Int = SPUtils.getInstance().getInt("device_mtu", 256)
        val defMac = DeviceDao.getLastDeviceMac()
        val mtuMac: Int = SPUtils.getInstance().getInt("device_mtu" + "_" + defMac, 0)
        // 确保最终 mtu 不能大于手机设置的
        val min = if (mtuMac > 0) { mtuSizeDef.coerceAtMost(mtuMac) } else { mtuSizeDef }

        // 数据拆分成小包
        val bytesList = splitBytes(bytes, min)
        // Packets are sent in order without waiting between them.
        for ((pkgIndex, bytePkg) in bytesList.withIndex()) {
            LogUtils.i(TAG, "sendFileByBlock blockIndex: $blockIndex, pkgIndex: $pkgIndex, bytesSize:${bytePkg.size}")
            val order = FileTransferOrder.genFileBlock(blockIndex, pkgIndex, bytes, bytePkg)
            ServiceManager.getDeviceService().sendData(order)
        }
        // 启动超时
        handler.postDelayed(timeout, 12 * 1000L)
    }

    /**
     * 按 (mtu - 9) 字节大小拆分字节数组
     */
    private fun splitBytes(bytes: ByteArray, mTuSize: Int): List<ByteArray> {
        val length = bytes.size
        // With MTU 185 each packet carries 176 bytes, so a 4096-byte block becomes 23 full packets
        // of 176 bytes (4048 bytes) plus a 48-byte remainder, 24 packets in total.
        val packetSize = mTuSize - 9  //package_no+ crc校验 字节数占用
        // A block that fits in one packet is returned as the same array, not a copy.
        if (length <= packetSize) {
            return listOf(bytes)
        }
        val byteArrays = mutableListOf<ByteArray>()
        val numFullPackets = length / packetSize
        for (index in 0..< numFullPackets) {
            val packet = ByteArray(packetSize)
            System.arraycopy(bytes, index * packetSize, packet, 0, packetSize)
            byteArrays.add(packet)
        }

        val remainingBytes = length % packetSize
        if (remainingBytes > 0) {
            val lastPacket = ByteArray(remainingBytes)
            System.arraycopy(bytes, numFullPackets * packetSize, lastPacket, 0, remainingBytes)
            byteArrays.add(lastPacket)
        }
        return byteArrays.toList()
    }
    
    private fun callProgress(blockIndex: Int) {
        // Integer percentage over blocks, e.g. block 1 of 3 gives 33.
        val progress: Int = (blockIndex*100/blockCount)
        handler.post {
            callback.get()?.callback(1, progress)
        }
    }

    fun callSuccess() {
        // Clearing isStart makes later handlerNextBlock calls return early; codes 2 and 3 are
        // delivered together in one posted task.
        isStart = false
        handler.removeCallbacks(timeout)
        handler.post {
            callback.get()?.callback(2, 100)
            callback.get()?.callback(3, 0)
        }
    }

    fun callFail() {
        isStart = false
        handler.removeCallbacks(timeout)
        handler.post {
            callback.get()?.callback(-1, 0)
            callback.get()?.callback(3, 0)
        }
    }

    private fun getSize(): Int {
        val mac = DeviceDao.getLastDeviceMac()
        val deviceType = DeviceLocalSupports.getType(mac!!)
        LogUtils.i(TAG, "mac $mac ,deviceType $deviceType")
        // Device type 11 reads its size in KB from the cache (default 24, i.e. 24576 bytes); every
        // other type uses 4096 bytes.
        return when (deviceType) {
            // 设备类型 11 的块大小取缓存配置（单位 KB）
            11 -> CacheManager.getInt("test_hs", 24)*1024
            else -> {
                4 * 1024
            }
        }
    }

    /**
     * Runs on the main looper, so the callback is invoked directly rather than posted, and
     * FileTransferMgr is told afterwards.
     */
    private val timeout = Runnable {
        LogUtils.i(TAG, "transfer timeout")
        isStart = false
        callback.get()?.callback(-1, 0)
        callback.get()?.callback(3, 0)
        FileTransferMgr.transferFail()
    }

}
