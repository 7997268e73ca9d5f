/*
 * Pushes custom watch-face images to the device one at a time through the device service.
 * startPush announces the image count and converts the first image into 1024-byte blocks. Each
 * block goes out as a header (size, index, CRC, last flag, file size) followed by its payload
 * frames, and the device's reply through handlerAnswer picks the next block to send. The next
 * image is started on a one-second timer after its predecessor's last block is sent. Once the
 * final image's blocks are done, style and puzzle settings are sent and state is reset. Callback
 * codes: 1 progress, 2 done, -1 error, and 3 after both 2 and -1.
 */
package com.tormeria.module.device.trans

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bluetrum.abpartool.ParTool
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.work.CustomDialBean
import okhttp3.internal.toHexString

/**
 * 自定义表盘图片的传输过程
 */
class NormalMTransfer {

    private val TAG = "NormalMTransfer"

    /**
     * Callbacks are posted to the main looper, so the listener runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var mCallback: BaseCallback<Int>? = null

    private var fileIndex = 0 //图片第几张
    private var fileCount = 0 //有几张
    private var pkgIndex = 0 //当前发的第几张图里面的包
    private var isCurrEnd = false //当前图片是否发完
    /**
     * Starts as 2 bytes per pixel of the target resolution and is overwritten with the encoded
     * length for device types 9 and 12.
     */
    private var fileSize = 0L
    /**
     * The current image as blocks of up to 1024 hex byte strings each.
     */
    private var totalBytes: List<List<String>> = ArrayList()
    private var currBytes = ByteArray(0)
    private var bean: CustomDialBean? = null
    /**
     * Progress percentage already earned by finished images, used as the base for the next one.
     */
    private var rates = 0

    var installing = false


    //开始推送表盘图片
    fun startPush(bean: CustomDialBean, callback: BaseCallback<Int>) {
        mCallback = callback
        this.bean = bean
        // Example: 240 x 240 gives 240 * 240 * 2 = 115200.
        fileSize = (bean.resolution[0] * bean.resolution[1] * 2).toLong()
        fileCount = bean.pathsList.size
        installing = true
        LogUtils.i(TAG, "发送图片数量 = $fileCount")
        ServiceManager.getDeviceService().sendData(TransferOrder.sendMultipleWatchBitmapNum(fileCount))
        startTransfer(0)
    }

    //index 当前发送的是那个包
    fun handlerAnswer(index: Int) {
        LogUtils.i(TAG, "收到写入图片的回调 pkgIndex: $index")
        // pkgIndex is taken from the device's reply; on the last image an index equal to the block
        // count ends the transfer.
        pkgIndex = index
        sendInfo()
    }

    private fun startTransfer(index: Int) {
        fileIndex = index
        LogUtils.i(TAG, "开始发送图片 fileCount: $fileCount, fileIndex: $index")
        try {
            // A missing path, a null bitmap or a failed scale lands in the catch below.
            val path = bean!!.pathsList[fileIndex]
            val bitmap = BitmapUtils.getBitmap(path)
            val resolution = BitmapUtils.scale(bitmap, bean!!.resolution[0], bean!!.resolution[1])
            totalBytes = getSourceList(resolution!!, resolution.width, resolution.height).toMutableList()
            pkgIndex = 0
            sendInfo()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startTransfer error")
            clear()
            // Error (-1) and finish (3) are posted in this order.
            handler.post { mCallback?.callback(-1, 0) }
            handler.post { mCallback?.callback(3, 0) }
        }
    }

    /**
     * 当前包发送完成，进行下一个
     */
    private fun sendInfo() {
        // Completion is checked only on the last image; earlier images move on through the timer
        // in handlerSendProgress.
        if (fileIndex == fileCount - 1 && pkgIndex >= totalBytes.size) {
            LogUtils.i(TAG, "图片传输结束")
            setStyle()
            sendIsPuzzle()
            clear()
            handler.post { mCallback?.callback(2, 100) }
            handler.post { mCallback?.callback(3, 100) }
            return
        }
        // Past the end of a non-final image nothing is sent, because the next image is already
        // scheduled.
        if (pkgIndex >= totalBytes.size) {
            return
        }
        //当前图片进度
        isCurrEnd = pkgIndex + 1 == totalBytes.size
        //获取当前包的数据
        currBytes = getShouldSend(totalBytes, pkgIndex)
        val fileSizeD = currBytes.size
        // The CRC covers the whole block and is carried in the header, not per frame.
        val crcTable = BleUtil.crcTable(currBytes)
        //发送包信息
        val model = TransferOrder.startSendPic(fileSizeD, pkgIndex, crcTable, if (isCurrEnd) 1 else 0, fileSize)
        ServiceManager.getDeviceService().sendData(model)
        //发送数据
        sendData()
        handlerSendProgress()
    }


    private fun sendData() {
        // Blocks are split into 124-byte frames plus a shorter tail.
        val wholePackageCount = currBytes.size / 124
        // Frame numbers start at pkgIndex times this block's whole-frame count; e.g. block 2 of
        // 1024 bytes has 8 whole frames and starts at 16.
        var dev = pkgIndex * wholePackageCount
        var temp = ByteArray(0)
        // 按整的包数量发送数据
        for (i in 0 until wholePackageCount) {
            val tem = ByteArray(124)
            System.arraycopy(currBytes, i * 124, tem, 0, 124)
            temp = BleUtil.addBytes(temp, TransferOrder.assemblyImageContent(dev, tem))
            dev++
        }
        val value = currBytes.size % 124
        // 发送最后一包数据
        if (value > 0) {
            val tmey = ByteArray(value)
            System.arraycopy(currBytes, wholePackageCount * 124, tmey, 0, value)
            temp = BleUtil.addBytes(temp, TransferOrder.assemblyImageContent(dev, tmey))
        }
        LogUtils.i(TAG, "发送图片：totalPkgSize: ${totalBytes.size}, pkgIndex: $pkgIndex")
        // All frames of the block are concatenated and handed over in a single sendData call.
        ServiceManager.getDeviceService().sendData(TransferOrder.sendImageContent(temp))
    }

    private fun handlerSendProgress() {
        if (fileCount == 1) {
            // Computed before the reply advances pkgIndex; e.g. block 3 of 10 reports 30.
            val value = pkgIndex * 100 / totalBytes.size
            handler.post { mCallback?.callback(1, value) }
        } else {
            // Integer division runs left to right; e.g. 2 images of 10 blocks, pkgIndex 9:
            // 9*100/10/2 = 45, and that becomes rates for the second image.
            val value = rates + pkgIndex * 100 / totalBytes.size / fileCount
            handler.post { mCallback?.callback(1, value) }
            if (isCurrEnd) {
                rates = value
                //该进行下一页了
                if (fileIndex < fileCount - 1) {
                    // The next image starts one second after the last block is sent, without
                    // waiting for the device's reply to it.
                    handler.postDelayed({
                        startTransfer(fileIndex + 1)
                    }, 1000)
                }
            }
        }
    }

    private fun setStyle() {
        LogUtils.i(TAG, "发送样式 bean: $bean")
        // The AI-classify style takes precedence over the new style, which takes precedence over
        // the default.
        val model = if (bean!!.isAiClassify) {
            TransferOrder.sendStyleAi(bean!!)
        } else if (bean!!.isNewStyle) {
            TransferOrder.sendStyleNew(bean!!)
        } else {
            TransferOrder.sendStyle(bean!!)
        }
        model.let { ServiceManager.getDeviceService().sendData(it) }
    }

    private fun sendIsPuzzle() {
        LogUtils.i(TAG, "发送 是否为拼图表盘: ${bean!!.isPuzzle}")
        ServiceManager.getDeviceService().sendData(TransferOrder.sendCustomPuzzle(bean!!.isPuzzle))
    }

    private fun getSourceList(bitmap: Bitmap, width: Int, height: Int): List<List<String>> {
        val type = DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac())
        LogUtils.i(TAG, "getSourceList type: $type")

        val tmp: List<String>
        // Types 9 and 12 use ParTool encoding (the v3 format for 12) and replace fileSize with the
        // encoded length; every other type sends the pixels converted through getHexPixels and
        // hexString_16_to_8.
        if (type != 9 && type != 12) {
            val pix = IntArray(width * height)
            bitmap.getPixels(pix, 0, width, 0, 0, width, height)
            val resultInt = BitmapUtils.getHexPixels(pix, width, height)
            tmp = BitmapUtils.hexString_16_to_8(resultInt)
        } else {
            val bytes = if (type == 12) {
                ParTool.bitmapToParv3(bitmap, true, false)
            } else {
                ParTool.bitmapToPar(bitmap, true, false, false)
            }
            fileSize = bytes?.size?.toLong() ?: 0L
            // A null encoding throws here and is handled by the catch in startTransfer.
            bytes!!
            val tempList: MutableList<String> = ArrayList(bytes.size)
            for (i in bytes.indices) {
                // Each byte is stored as its unsigned hex string (0 to ff) so getShouldSend can
                // parse it back with radix 16.
                tempList.add((bytes[i].toInt() and 0xFF).toHexString())
            }
            tmp = tempList
        }
        // Blocks of 1024 entries, one byte each; the last block may be shorter.
        return BitmapUtils.split(tmp, 1024)
    }

    private fun getShouldSend(split: List<List<String>>, req: Int): ByteArray {
        val temp: List<String> = split[req]
        val bytes = ByteArray(temp.size)
        for (i in temp.indices) {
            // Values 80 to ff parse to 128..255 and wrap to negative bytes, keeping the original
            // bit pattern.
            bytes[i] = temp[i].toInt(16).toByte()
        }
        return bytes
    }

    /**
     * fileCount, bean, pkgIndex and mCallback are left as they are.
     */
    fun clear() {
        totalBytes = ArrayList()
        currBytes = ByteArray(0)
        installing = false
        rates = 0
        fileIndex = 0
    }

}
