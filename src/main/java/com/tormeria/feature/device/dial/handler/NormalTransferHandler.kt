/*
 * Pushes a custom dial's images to the connected device package by package, then sends the dial
 * style and the puzzle flag. startPush registers mListener, sends the image count and starts image
 * 0. Each image is scaled to bean.resolution and turned into byte packages. For each package,
 * pushBytesInfo sends an info order (length, index, CRC, end flag, file size). A successful "发送图片"
 * write then sends the data frames, and the index in the device's answer picks the next package. A
 * 10-second timer resends the info if no answer arrives, and clear() resets the shared state,
 * cancels pending posts and unregisters the listener.
 */
package com.tormeria.feature.device.dial.handler

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.event.ScreensaverPushEvent
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dial.bean.CustomDialBean
import com.tormeria.feature.device.dial.order.CustomDialOrder

import org.greenrobot.eventbus.EventBus

/**
 * 表盘传输流程
 */
class NormalTransferHandler(val mgr: ImageDialTransferMgr) {

    private val TAG = "NormalTransferHandler"

    /**
     * Packages of the current image as hex strings; getShouldSend turns one package into bytes.
     */
    private var byteList: List<List<String>> = arrayListOf()
    private var currentBytes: ByteArray = byteArrayOf()
    /**
     * Package index to send next; it is replaced by the index in each device answer.
     */
    private var pkgIndex = 0
    /**
     * 1 while the package being sent is the last one of the current image, otherwise 0.
     */
    private var mEnd = 0
    private var bean: CustomDialBean? = null
    private var isPuzzle = false
    private var fileSize = 0L
    /**
     * Number of images in bean.pathsList; mStartNum counts images finished so far.
     */
    private var mBitmapNum = 0
    private var mStartNum = 0
    /**
     * Progress already earned by finished images, used as the base for the next image's
     * percentage.
     */
    private var rates = 0

    /**
     * Retries and next-image starts are posted here, so clear() can cancel all of them with
     * removeCallbacksAndMessages(null).
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mListener = OnEventListener { type, errorCode, data ->
        when (type) {
            EventType.TYPE_DEVICE_WRITE -> {
                handlerWrite(data as String, errorCode == 0)
            }

            EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER -> {
                handlerAnswer(data as Int)
            }
            else -> {}
        }
    }

    private fun handlerWrite(order: String, isSuccess: Boolean) {
        // Events that arrive after clear() has set mgr.isInstalling to false are ignored.
        if (!mgr.isInstalling) return
        when (order) {
            "发送图片信息" -> {
                if (!isSuccess) {
                    LogUtils.w(TAG, "写入图片失败    index = $pkgIndex    size = ${byteList.size}")
                    return
                }
                handlerSendProgress()
            }
            "发送图片" -> {
                if (!isSuccess) {
                    LogUtils.w(TAG, "0xAD指令发送失败")
                    // No data went out, so no resend is armed yet: the package info is sent again
                    // a second later.
                    mHandler.postDelayed(trySendRunnable, 1000)
                    return
                }
                pushBytesData()
            }
            "发送样式" -> {
                clear()
                if (isSuccess) {
                    LogUtils.i(TAG, "写入样式成功")
                    EventBus.getDefault().post(ScreensaverPushEvent(4))
                } else {
                    LogUtils.w(TAG, "写入样式失败")
                    EventBus.getDefault().post(ScreensaverPushEvent(3))
                }
            }
        }
    }

    private fun handlerSendProgress() {
        if (mBitmapNum > 1) {
            // Integer math, so each step truncates. With 3 images, 10 packages, pkgIndex 5 and
            // rates 0, the result is 500/10/3 = 16.
            val pro = rates + pkgIndex.times(100).div(byteList.size).div(mBitmapNum)
            EventBus.getDefault().post(ScreensaverPushEvent(2, pro))
            if (mEnd == 1) {
                rates = pro
                mStartNum++
                LogUtils.d(TAG, "mStartNum = $mStartNum -- 图片数量 = $mBitmapNum")
                // The next image starts a second later. Once mStartNum equals mBitmapNum, nothing
                // is scheduled, and completion waits for the next device answer to reach
                // pushBytesInfo.
                if (mStartNum < mBitmapNum) {
                    mHandler.postDelayed({
                        startTransfer(mStartNum)
                    }, 1000)
                }
            }
        } else {
            val pro = (pkgIndex) * 100 / byteList.size
            EventBus.getDefault().post(ScreensaverPushEvent(2, pro))
            if (mEnd == 1) {
                // For a single image, this makes mStartNum equal mBitmapNum (1), which the
                // completion check in pushBytesInfo needs.
                mStartNum++
            }
        }
    }

    private fun handlerAnswer(index: Int) {
        // An answer cancels the pending 10-second resend before the next package goes out.
        mHandler.removeCallbacks(trySendRunnable)
        LogUtils.i(TAG, "收到写入图片的回调：$index")
        pkgIndex = index
        pushBytesInfo()
    }

    /**
     * 开始发送表盘数据
     */
    fun startPush(bean: CustomDialBean, isPuzzle: Boolean) {
        ServiceManager.getDeviceService().registerListener(
            mListener,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER
        )
        this.bean = bean
        this.isPuzzle = isPuzzle
        // An empty pathsList makes startTransfer fail on pathsList[0]; the catch clears state and
        // posts event 3.
        this.mBitmapNum = bean.pathsList.size
        sendImageNum()
        startTransfer(0)
    }

    private fun startTransfer(startNum: Int) {
        mStartNum = startNum
        if (startNum == 0) {
            rates = 0
        }
        try {
            // Two bytes per pixel, computed in Int before widening. For example, a 240x240 dial
            // gives 115200.
            fileSize = (bean!!.resolution[0] * bean!!.resolution[1] * 2).toLong()
            splitImage(bean!!.pathsList[mStartNum])
            pkgIndex = 0
            pushBytesInfo()
        } catch (e: Exception) {
            LogUtils.e(TAG, "startTransfer error")
            clear()
            EventBus.getDefault().post(ScreensaverPushEvent(3))
        }
    }

    /**
     * 发送图片数量
     */
    fun sendImageNum() {
        LogUtils.i(TAG, "发送图片数量 = $mBitmapNum")
        ServiceManager.getDeviceService()
            .sendData(CustomDialOrder.sendMultipleWatchBitmapNum(mBitmapNum))
    }

    /**
     * 图片分割
     */
    private fun splitImage(path: String) {
        val bitmap = BitmapUtils.getBitmap(path)
        val newBitmap = BitmapUtils.scale(bitmap, bean!!.resolution[0], bean!!.resolution[1])
        byteList = getSourceList(newBitmap, newBitmap.width, newBitmap.height).toMutableList()
    }

    /**
     * 发送图片信息
     */
    private fun pushBytesInfo() {
        // The transfer ends only when the current image's packages are exhausted and every image
        // has been counted as finished. The style is sent before the puzzle flag.
        if (pkgIndex >= byteList.size && mStartNum == mBitmapNum) {
            LogUtils.i(TAG, "图片传输结束")
            setStyle()
            sendIsPuzzle()
            return
        }
        // An answer past the last package of a non-final image stops here; the delayed
        // startTransfer begins the next image.
        if (pkgIndex >= byteList.size) return
        mEnd = if (pkgIndex + 1 == byteList.size) 1 else 0
        currentBytes = getShouldSend(byteList, pkgIndex)
        val length = currentBytes.size
        val crc = CommonUtil.crcTable(currentBytes)
        //发送0xAD指令
        LogUtils.i(
            TAG,
            "0xAD   index = $pkgIndex    size = ${byteList.size}    length = $length    crc = $crc    end = $mEnd"
        )
        ServiceManager.getDeviceService().sendData(
            CustomDialOrder.startSendPic(length, pkgIndex, crc, mEnd, fileSize)
        )
    }

    /**
     * 真正发送图片数据
     */
    private fun pushBytesData() {
        val length = currentBytes.size
        // The package is cut into 124-byte frames. For a 4096-byte package this is 33 full frames
        // (4092 bytes) plus a 4-byte tail.
        val packNum = length / 124
        // Frame ids continue from pkgIndex * packNum. For example, with pkgIndex 2 and packNum 33,
        // the full frames get ids 66..98 and the tail gets 99.
        var firstId = pkgIndex * packNum

        LogUtils.i(
            TAG,
            "发送图片：index = $pkgIndex    size = ${byteList.size}    packNum = $length    firstId = $firstId"
        )
        var sendBytes = byteArrayOf()
        for (i in 0 until packNum) {
            val lastBytes = ByteArray(124)
            System.arraycopy(currentBytes, i * 124, lastBytes, 0, 124)
            sendBytes =
                CommonUtil.addBytes(sendBytes, CustomDialOrder.assemblyImageContent(firstId++, lastBytes))
        }
        val i = length % 124
        if (i > 0) {
            //发送最后的剩余字节
            val lastBytes = ByteArray(i)
            System.arraycopy(currentBytes, packNum * 124, lastBytes, 0, i)
            sendBytes = CommonUtil.addBytes(sendBytes, CustomDialOrder.assemblyImageContent(firstId, lastBytes))
        }
        // All frames of the package are concatenated and sent in a single sendData call.
        ServiceManager.getDeviceService().sendData(CustomDialOrder.sendImageContent(sendBytes))

        // If handlerAnswer does not cancel this within 10 seconds, the info for the same pkgIndex
        // is sent again.
        mHandler.postDelayed(trySendRunnable, 10000)
    }

    /**
     * 发送表盘样式
     */
    private fun setStyle() {
        LogUtils.i(TAG, "发送样式 bean: $bean")
        val styleOrder = if (bean!!.isNewStyle) {
            CustomDialOrder.sendStyleNew(bean!!)
        } else {
            CustomDialOrder.sendStyle(bean!!)
        }
        ServiceManager.getDeviceService().sendData(styleOrder)
    }

    /**
     * 设置是否为拼图表盘，在 setStyle 之后调用
     */
    private fun sendIsPuzzle() {
        LogUtils.i(TAG, "发送 是否为拼图表盘: $isPuzzle")
        ServiceManager.getDeviceService().sendData(CustomDialOrder.sendCustomPuzzle(isPuzzle))
    }

    /**
     * 图片转换
     */
    private fun getSourceList(newBitmap: Bitmap, width: Int, height: Int): List<List<String>> {
        val size = width * height
        val pixels = IntArray(size)
        newBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Pixels are read row by row as ARGB ints. BitmapUtils converts them to hex strings, which
        // are split with a package length of 1024 * 4.
        val hexPixel8 = BitmapUtils.hexString_16_to_8(BitmapUtils.getHexPixels(pixels, size))
        return BitmapUtils.split(hexPixel8, 1024 * 4)
    }

    /**
     * 图片数据获取
     */
    private fun getShouldSend(split: List<List<String>>, req: Int): ByteArray {
        val items = split[req]
        val toSend = ByteArray(items.size)
        for (i in items.indices) {
            // Each entry is parsed as base 16 and narrowed to a byte, so "ff" becomes 255 and then
            // -1.
            toSend[i] = items[i].toInt(16).toByte()
        }
        return toSend
    }

    /**
     * 重新传输
     * 超过10秒后没有再收到回调 需要重传
     */
    private val trySendRunnable = Runnable {
        // While disconnected the resend is dropped and not rescheduled, so the transfer stalls
        // until something else restarts it.
        if (!ServiceManager.getDeviceService().isConnected) {
            LogUtils.d(TAG, "未连接设备")
            return@Runnable
        } else {
            LogUtils.i(TAG, "10秒后没收到回调重传")
        }
        pushBytesInfo()
    }

    /**
     * 清理传输状态
     */
    fun clear() {
        byteList = arrayListOf()
        currentBytes = byteArrayOf()
        // Resetting isInstalling makes handlerWrite ignore any write results that arrive late.
        mgr.isInstalling = false
        rates = 0
        mStartNum = 0
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }
}
