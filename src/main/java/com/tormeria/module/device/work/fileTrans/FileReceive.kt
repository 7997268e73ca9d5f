/*
 * Receives one file from the device block by block. Each packet's payload is appended to an
 * in-memory buffer until the buffer reaches the block length announced in that block's first
 * packet. The finished block is then CRC-checked, appended to the target file and acknowledged.
 * After the final byte, a whole-file CRC decides whether a success or failure status goes back to
 * the device and whether a success or failure event is sent. Buffer, running total, block length
 * and block CRC carry over between calls, so packets must arrive in order and one instance serves
 * one transfer.
 */
package com.tormeria.module.device.work.fileTrans

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr
import java.io.File

class FileReceive(
    val fileName: String,
    fileType: String,
    private val fileLength: Long,
    private val fileCrc: Int
) {
    private val TAG = "FileTransferMgr"

    private var filePath = ""

    private var currBlockBytes = ByteArray(0)

    private var currTotalLength = 0L

    private var blockLength = 0
    private var blockCrc = 0

    init {
        // A fileType or fileName that escapes the receive directory, such as one containing "../",
        // makes resolveInside throw, which aborts construction.
        filePath = resolveInside(AppPath.getReceiveFileDir(), fileType + "/" + fileName)
        // Any existing file at this path is replaced, so the per-block appends below start from an
        // empty file.
        FileUtils.createFileByDeleteOldFile(filePath)
        LogUtils.i(TAG, "receiveFile type: $fileType path: $filePath")
    }

    /**
     * 文件接收数据处理
     */
    fun receiveFileDataHandler(bytes: ByteArray, datas: List<Int>) {
        // datas holds byte values as ints. The block number is big-endian from datas[1..2], e.g.
        // 0x01,0x02 gives 258; datas[0] is not read here.
        val blockNo = datas[1] * 256 + datas[2]
        val packageNo = datas[3] * 256 + datas[4]
        var index = 5
        // Only a block's first packet (packageNo 0) carries the 2-byte block length and 2-byte
        // block CRC at positions 5 to 8, so its payload starts at 9 instead of 5.
        if (packageNo == 0) {
            blockLength = datas[5] * 256 + datas[6]
            blockCrc = datas[7] * 256 + datas[8]
            LogUtils.i(TAG, "receiveFile fileLength: $fileLength, blockLength: $blockLength")
        }
        if (packageNo == 0) {
            index = 9
        }
        // Requires bytes.size >= index; for example, a 20-byte first packet yields 11 payload
        // bytes.
        val currDataBytes = ByteArray(bytes.size - index)
        System.arraycopy(bytes, index, currDataBytes, 0 , currDataBytes.size)
        currBlockBytes = BleUtil.addBytes(currBlockBytes, currDataBytes)
        currTotalLength += currDataBytes.size
        LogUtils.i(TAG, "receiveFile blockNo: $blockNo, packageNo: $packageNo, currTotalLength: $currTotalLength, currDataBytes:${currDataBytes.size}")
        // Integer percentage of the whole file, e.g. 512 of 2048 bytes gives 25.
        DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, 1, (currTotalLength*100/fileLength))
        if (currBlockBytes.size < blockLength) {
            // 未收完当前块数据
            return
        }
        // 收完当前块，crc校验
        val crc = BleUtil.crcTable(currBlockBytes)
        // On a mismatch, status 1 is sent for this blockNo and the method returns without writing.
        if (crc != blockCrc) {
            LogUtils.w(TAG, "receiveFile 块数据CRC校验失败 crc: $crc, blockCrc: $blockCrc")
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFileReceiveDataResp(blockNo, 1))
            return
        }
        // 校验成功，写入文件
        FileIOUtils.writeFileFromBytesByChannel(File(filePath), currBlockBytes, true, true)
        // Resetting the buffer lets the next block's packets start from empty.
        currBlockBytes = ByteArray(0)
        // Completion is decided by the cumulative byte count exactly equalling the announced file
        // length.
        if (currTotalLength == fileLength) {
            // 文件传输完成
            val receivedCrc = BleUtil.crcFilePath(filePath)
            if (fileCrc == receivedCrc) {
                LogUtils.i(TAG, "receiveFile success length: $fileLength, path: $filePath")
                // Status 3 with block 0 reports that the file passed the whole-file CRC.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFileReceiveDataResp(0, 3))
                val lastDeviceMac = DeviceDao.getLastDeviceMac()
                val device = DeviceDao.getDevice(lastDeviceMac)
                // Only for the last connected device, and only when it reports isLdGlasses, is the
                // file moved into the glasses image directory.
                if (device.isLdGlasses) {
                    val glassesPath = resolveInside(AppPath.getGlassesDir(), "img/" + fileName)
                    FileUtils.move(filePath, glassesPath)
                }
                DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, 2, filePath)

            } else {
                LogUtils.i(TAG, "receiveFile end crc 校验失败")
                // Status 2 with block 0 reports a whole-file CRC failure.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFileReceiveDataResp(0, 2))
                DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, -1, filePath)
            }
            return
        }
        // 文件未传输完成
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendFileReceiveDataResp(blockNo, 0))
    }

    /**
     * 拼接路径，并确认结果位于基础目录之内
     */
    private fun resolveInside(baseDir: String, child: String): String {
        // No separator is inserted, so the check below can only pass when baseDir ends with one:
        // "/a/b" plus "img/x" becomes "/a/bimg/x" and is rejected.
        val path = baseDir + child
        val base = File(baseDir).canonicalFile
        val target = File(path).canonicalFile
        // Canonical forms resolve ".." and symlinks, and the target must lie strictly below base,
        // not equal it. The non-canonical path is what gets returned.
        require(target.path.startsWith(base.path + File.separator)) { "invalid file path: $child" }
        return path
    }

}
