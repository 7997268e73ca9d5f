/*
 * Handles the watch's novel commands arriving over BLE by looking up a cached NovelWorks under the
 * serial number the device sends. It answers sync checks by comparing name CRCs, opens a novel on
 * request, and pushes a novel's name, summary and cover image. analyzeOrder routes each frame, and
 * a send request stores serialNum, which the summary and the later asynchronous cover upload both
 * reuse. Glide loads the cover, which is turned into groups of bytes kept in sourceList with their
 * total in packSize, and each group goes out as a header plus MTU-sized chunks. Device replies to
 * cover frames come back through analyzeOrder and can resume sending from a given group.
 */
package com.tormeria.module.device.work.analyzer

import android.app.Service
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderAnalyzer
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.qiwu.NovelWorks

class NovelAnalyzer : BleOrderAnalyzer {

    companion object {
        const val TAG = "NovelAnalyzer"
        const val NOVEL = "NOVEL"
    }

    private val mService: DeviceManagerService = ServiceManager.getDeviceService()

    /**
     * Serial number of the novel being sent; syncDeviceNovel sets it, and the summary and cover
     * replies that arrive after that call returns read it.
     */
    private var serialNum: Int = 0
    /**
     * Cover pixel bytes as hex strings, with one inner list per group of up to 4096; it is null
     * until the first cover finishes loading, and getBytes asserts it non-null.
     */
    private var sourceList: MutableList<MutableList<String>>? = null
    /**
     * Total byte count over all groups of the current cover, sent in every group header.
     */
    private var packSize = 0
    /**
     * Values of datas[5] that select the action inside a 0x8d command.
     */
    private val jumpNovelId = 4  // 0x04
    private val sendNovel = 5  // 0x05
    private val syncCheck = 1  // 0x01
    /**
     * Set to 1 once the last group has been queued and 0 otherwise; a normal device reply only
     * resumes sending while this is 0.
     */
    private var status = 0

    override fun onMount(service: Service) {

    }

    /**
     * Cover replies are recognised by the first value alone and handled before the length check.
     * Every other command needs datas[4] to be 0x8d, then reads the sub-command from datas[5] and
     * the serial number from datas[6].
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas[0] == 0x8E){
            // 小说封面图片同步返回结果保存
            getSyncCoverResult(bytes)
            return
        }

        if (datas.size < 5) return
        when (datas[4]) {
            0x8d -> {
                // 设备联系手机返回
                val oderStatus = datas[5]
                when (oderStatus) {
                    syncCheck -> {
                        // 小说同步检查结果
                        syncCheckResult(bytes)
                    }
                    jumpNovelId -> {
                        // 跳转指定的小说
                        openSerialNumNovel(datas[6])
                    }
                    sendNovel -> {
                        // 发送小说
                        syncDeviceNovel(datas[6])
                    }
                }
            }

        }
    }

    /**
     * Opens the cached novel by its name in the top activity; nothing happens when no NovelWorks
     * is cached under the key, e.g. "NOVEL3" for serial number 3.
     */
    private fun openSerialNumNovel(serialNum: Int) {
        LogUtils.i(TAG, "跳转小说ID $serialNum")
        val findNovel = CacheManager.getData(NOVEL + serialNum, NovelWorks::class.java)
        findNovel?.let {
            LogUtils.i(TAG, "有数据 跳转的小说名 ${findNovel.workName}")
            ServiceManager.getQiwuService().openNovel(ActivityUtils.getTopActivity(), findNovel.workName)
        }

    }

    /**
     * 小说同步检查结果，比较设备传来的小说名CRC与本地计算的CRC，并回复设备是否需要传输
     * [data6 ：小说ID]
     * [data7+8 ：小说名CRC校验码]
     */
    private fun syncCheckResult(bytes: ByteArray) {
        LogUtils.i(TAG, "开始同步设备")
        // Read as a Byte; the cache key appends its decimal value, so serial 3 gives "NOVEL3" just
        // as the Int paths do.
        val serialNum = bytes[6]
        // Big-endian 16-bit CRC; masking with 0xff turns negative bytes into 0..255, so 0x12 and
        // 0xAB give 18*256+171 = 4779.
        val hostCrc = (bytes[7].toInt() and 0xff) * 256 + (bytes[8].toInt() and 0xff)
        LogUtils.i(TAG, " 设备传递过来的CRC = $hostCrc serialNum = $serialNum")
        val findNovel = CacheManager.getData(NOVEL + serialNum, NovelWorks::class.java)
        findNovel?.let {
            val novelName = findNovel.workName
            // Computed over the name converted to Unicode hex text and then to bytes, then
            // compared with the value from the device.
            val localCrc = CommonUtil.crcTable(BleUtil.hexTobytes(BleUtil.toUnicode(novelName)))
            LogUtils.i(TAG, "有数据 同步的小说名 ${findNovel.workName} 本地解析Crc $localCrc")
            // Replying 1 tells the device no transfer is needed and 0 requests one; no reply is
            // sent at all when the novel is not cached.
            if (localCrc == hostCrc) {
                //不需要传输文件
                LogUtils.i(TAG, "Crc 相同 不需要传递数据")
                mService.sendData(BleOrderManager.getWatchService().sendNovelStartCheck(serialNum, 1))
            } else {
                //需要传输小说
                mService.sendData(BleOrderManager.getWatchService().sendNovelStartCheck(serialNum, 0))
            }
        }

    }

    private fun syncDeviceNovel(serialNum: Int) {
        // Stored first because sendNovelSummary and the cover callbacks read the field, not this
        // parameter.
        this.serialNum = serialNum
        val findNovel = CacheManager.getData(NOVEL + serialNum, NovelWorks::class.java)
        findNovel?.let {
            sendNovelName(serialNum, findNovel)
        }
    }

    /**
     * 发送小说名，然后发送简介和封面图
     */
    private fun sendNovelName(serialNum: Int, works: NovelWorks) {
        // Name, summary and cover start in this order, but the cover bytes go out only when Glide
        // later delivers the bitmap.
        mService.sendData(BleOrderManager.getWatchService().sendNovelName(serialNum, works.workName))
        sendNovelSummary(works.intro)
        sendNovelCover(works.image)
    }

    /**
     * The write split size follows the stored MTU for the whole cover transfer and is set back to
     * 23 only when the device reports the end.
     */
    private fun sendNovelCover(image: String) {
        //修改分包数为MTU
        mService.splitWriteNum = SPUtils.getInstance().getInt("device_mtu")
        //获取小说封面图
        Glide.with(BaseApplication.getContext())
            .asBitmap()
            .load(image)
            .transform()
            .into(object : CustomTarget<Bitmap>(80, 80) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    LogUtils.i(TAG, "图标加载成功")
                    val sourceBitmapTemp = BitmapUtils.scale(resource, 80, 80)

                    //圆角处理
                    val circleBitmap: Bitmap = BitmapUtils.getCircleBitmap(sourceBitmapTemp)
                    // Rebuilds the groups and recomputes packSize from zero for each new cover,
                    // then starts sending with group 0.
                    sourceList = getSourceList(circleBitmap, circleBitmap.width, circleBitmap.height)
                    packSize = 0
                    for (j in sourceList!!.indices) {
                        val temp: ByteArray = getShouldSend(sourceList!!, j)
                        packSize += temp.size
                    }
                    LogUtils.i(TAG, "packSize = $packSize ;")
                    getBytes(0, serialNum)
                }

                // Only logs; a cleared load sends nothing, so the device receives no cover frames.
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.w(TAG, "图标加载异常")
                }
            })
    }

    private fun sendNovelSummary(info : String) {
        // Only strings over 32 characters are cut, and then to their first 31, so a 40-character
        // intro goes out as 31 characters and a 32-character one is sent whole.
        val longInfo = if (info.length > 32) info.substring(0, 31) else info
        mService.sendData(BleOrderManager.getWatchService().sendNovelSummary(serialNum, longInfo))
    }

    /**
     * 接收设备传输过来的包ID，以便对应发送哪个包
     * [bytes4 ：设备返回情况，0是正常，1是结束，2是错误]
     * [bytes2+3 ：分包ID]
     */
    private fun getSyncCoverResult(bytes: ByteArray) {
        // Group id from bytes 2 and 3, big-endian as in syncCheckResult; the reply code is
        // bytes[4].
        val splitID = (bytes[2].toInt() and 0xff) * 256 + (bytes[3].toInt() and 0xff)
        LogUtils.i(TAG, "设备回复信息 = ${bytes[4]}  当前块号 = $splitID  下一块数据 = ${this.status}")
        when(bytes[4].toInt()){
            0->{//正常
                // Once getBytes has run to the last group, status is 1, so later normal replies
                // send nothing. A resume from splitID resends that group and every group after it.
                if(status == 0){
                    getBytes(splitID,serialNum)
                }
            }
            1->{//结束
                LogUtils.i(TAG,"发送结束了。")
                // Restores the split size that sendNovelCover changed.
                mService.splitWriteNum = 23
            }
            2->{//错误
                LogUtils.d(TAG,"发送错误了。")
            }
        }
    }


    /**
     * 从分包ID开始发送数据
     */
    private fun getBytes(splitID: Int, serialNum: Int) {
        //将每组 List<String> 转为字节数组，用于Crc校验码运算并发送

        for (i in splitID until sourceList!!.size) {
            val currentBytes: ByteArray = getShouldSend(sourceList!!, i)
            val hostCrc = CommonUtil.crcTable(currentBytes)
            LogUtils.i(TAG,"hostCrc = $hostCrc")
            // The first and middle groups share flag 0 and only the last gets 1; with 2 groups,
            // group 0 is sent with 0 and group 1 with 1.
            status = if (i + 1 == sourceList!!.size) {
                //最后一个包
                1
            } else if (i == 0) {
                //发送第一个包
                0
            } else {
                //中间包
                0
            }
            // Each group's header carries its length, index, CRC, end flag, the overall packSize
            // and the serial number, and is sent before that group's data chunks.
            mService.sendData(
                BleOrderManager.getWatchService().sendNovelCover(
                    currentBytes.size,
                    i, hostCrc, status, packSize, serialNum
                )
            )
            sendImage(currentBytes)
        }
    }

    /**
     * Splits one group into chunks of the stored device MTU minus 6 bytes, numbered from 0. With
     * an MTU of 247, a 4096-byte group gives 16 full chunks of 241 bytes and a last one of 240
     * bytes numbered 16.
     */
    private fun sendImage(currentBytes: ByteArray) {
        val bytesNum = currentBytes.size
        LogUtils.i(TAG, "图片大小---$bytesNum")
        val mtu = SPUtils.getInstance().getInt("device_mtu")-6
        var subpackageNumber = 0//分包数 默认0
        var startId = 0//开始位置 默认0
        //完整包数
        val topInt = (bytesNum / mtu)

        for (j in 0 until topInt) {
            //首先完整包发送
            val bytes = ByteArray(mtu)
            System.arraycopy(currentBytes, j * mtu, bytes, 0, mtu)
            mService.sendData(BleOrderManager.getWatchService().sendNovelCoverData(j, bytes))
            subpackageNumber += 1
            startId += mtu
        }

        //剩下的字节
        val leavingNumber = bytesNum - startId
        // A group that divides exactly sends no empty trailing chunk.
        if (leavingNumber > 0) {
            val bytes = ByteArray(leavingNumber)
            System.arraycopy(currentBytes, startId, bytes, 0, leavingNumber)
            mService.sendData(BleOrderManager.getWatchService().sendNovelCoverData(subpackageNumber, bytes))
        }

    }

    /**
     * 将图片像素转为按 4096 分组的十六进制字符串列表
     */
    private fun getSourceList(image: Bitmap, defaultWidth: Int, defaultHeight: Int): MutableList<MutableList<String>> {
        // Reads all pixels row by row with the bitmap width as stride, then converts and splits
        // them through BitmapUtils.
        val pix = IntArray(defaultWidth * defaultHeight)
        image.getPixels(pix, 0, defaultWidth, 0, 0, defaultWidth, defaultHeight)
        //一次解析所有像素信息
        val hexPixels = BitmapUtils.getHexPixels(pix, defaultWidth * defaultHeight)
        val shortsList = BitmapUtils.hexString_16_to_8(hexPixels)
        return BitmapUtils.split(shortsList, 4096)
    }

    /**
     * Parses each hex string of group req into one byte; the 0xff mask keeps only the low eight
     * bits of any larger value.
     */
    private fun getShouldSend(split: MutableList<MutableList<String>>, req: Int): ByteArray {
        val temp = split[req]
        val bytes = ByteArray(temp.size)
        for (i in temp.indices) {
            val temp1 = temp[i].toInt(16) and 0xff
            bytes[i] = temp1.toByte()
        }
        return bytes
    }


}
