/*
 * Builds the byte frames the app sends to a watch over Bluetooth and wraps each in a
 * BleOrderModel, whose first argument is a readable label and whose second is the payload. Most
 * methods only return a model for the caller to send; sendMenstrualInfo instead sends its own
 * frame on a background coroutine, and the screensaver picture methods always throw. Most frames
 * start with 0xAB or 0xEA, and bytes 1 and 2 hold a big-endian count of the bytes after the first
 * three. That count is either written as a constant that matches the array size or recomputed once
 * the variable part is appended. Multi-byte numbers go high byte first, split with /256 and %256
 * or with shifts, and every Int passes through toByte, so only its low eight bits reach the frame.
 * Longer frames are passed through handleMessageBytes of BleUtil or OrderUtil, cut by hand into
 * 20-byte pieces with sequence bytes, or split by the value stored under device_mtu.
 */
package com.tormeria.module.ble

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SPUtils
import com.example.ble.Model.DateModel
import com.tormeria.common.location.LocationBean
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.weather.WeatherAllInfo
import com.tormeria.common.network.entity.weather.WeatherDayModel
import com.tormeria.common.network.entity.weather.WeatherHourModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.UserDataCalculate
import com.tormeria.common.utils.buildByteArray
import com.tormeria.common.utils.split
import com.tormeria.common.utils.splitMtu
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.ble.BleWatchService
import com.tormeria.commponent.module.ble.DeviceSportStatus
import com.tormeria.commponent.module.health.MenstrualBean
import com.tormeria.commponent.module.sport.SportCacheData
import com.tormeria.module.device.lib.bluetooth.SplitWriter
import com.tormeria.module.gpt.order.GptOrder

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

import kotlin.math.abs
import kotlin.math.absoluteValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no properties, so every call builds a fresh array and the result depends only on the
 * arguments, the clock, the default time zone and the stored values read through SPUtils and
 * UserDao.
 */
class BleWatchServiceImpl : BleWatchService {

    override fun init(context: Context) {

    }

    /**
     * Seven bytes, so the constant 0x04 in byte 2 equals the size minus three; status and control
     * are the last two bytes.
     */
    override fun setOnceOrRealTimeMeasure(status: Int, control: Int): BleOrderModel {
        return BleOrderModel(
            "单次与实时测量", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x31.toByte(),
                status.toByte(),
                control.toByte()
            )
        )
    }

    /**
     * 体温开关
     */
    override fun bodyTempMeasure(control: Int): BleOrderModel {
        // Same seven-byte shape as setOnceOrRealTimeMeasure, but byte 4 is 0x86, byte 5 is a fixed
        // 0x80 where that method puts status, and only control varies.
        return BleOrderModel(
            "单次与实时测量", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x86.toByte(),
                0x80.toByte(),
                control.toByte()
            )
        )
    }


    /**
     * The like count is sent as two bytes, high then low: 300 gives 1 and 44. Counts of 65536 or
     * more keep only their low 16 bits, because each half is cut by toByte.
     */
    override fun getShortVideoLikeNumOrder(likes: Int): BleOrderModel {
        // = [0xab,0x00,0x05,0xff,0x8C,0x01,likes/256,likes%256];
        return BleOrderModel(
            "设置短视频点赞", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0x8C.toByte(),
                0x01.toByte(),
                (likes / 256).toByte(),
                (likes % 256).toByte()
            )
        )
    }

    /**
     * Reads only the first entry of dailyVoList, so an empty list makes the index throw
     * IndexOutOfBoundsException. The frame has ten bytes: the UV index in one byte, the pressure
     * in two bytes high first, and a trailing zero byte.
     */
    override fun sendAirPressureAndUV(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        val dayModel = weatherAllInfo.dailyVoList[0]
        val uvIndex = NumberUtils.parseInt(dayModel.uvIndex)
        var pressure = NumberUtils.parseInt(dayModel.pressure)
        // 当天气压缺失时取第一个小时的气压
        if (pressure == 0) {
            val hourlyVoList = dayModel.hourlyVoList
            if (!hourlyVoList.isNullOrEmpty()) {
                // If the first hour's pressure also parses as 0, pressure stays 0 and two zero
                // bytes are sent. A pressure of 1013 is sent as 3 and 245.
                pressure = NumberUtils.parseInt(hourlyVoList[0].pressure)
            }
        }
        return BleOrderModel(
            "发送气压紫外线", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0xFF.toByte(),
                0x8A.toByte(),
                0x80.toByte(),
                uvIndex.toByte(),
                (pressure / 256).toByte(),
                (pressure % 256).toByte(),
                0x00.toByte()
            )
        )
    }

    /**
     * Builds a 17-byte frame; 0x0E equals 17 - 3, and byte 6 is never written, so it stays at the
     * array default of zero. Years are sent as year minus 2000 in one byte.
     */
    override fun setSyncDataHr(timeInMillis: Long): BleOrderModel {
        val bytes = ByteArray(17)
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = 0x0E.toByte()
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0x51.toByte()
        bytes[5] = 0x80.toByte()
        // A timeInMillis of zero means "no time given". In that case the current date fills bytes
        // 7-9, and bytes 10-16 are written as zeros.
        if (timeInMillis == 0L) {
            val today = DateModel(System.currentTimeMillis())
            bytes[7] = (today.year - 2000).toByte()
            bytes[8] = today.month.toByte()
            bytes[9] = today.day.toByte()
            bytes[10] = 0.toByte()
            bytes[11] = 0.toByte()
            bytes[12] = 0.toByte()
            bytes[13] = 0.toByte()
            bytes[14] = 0.toByte()
            bytes[15] = 0.toByte()
            bytes[16] = 0.toByte()
            return BleOrderModel("下拉同步时间数据2.0", bytes)
        } else {
            // Start and end are built from the same instant, so both dates are equal. Only the end
            // date carries hour and minute, in bytes 15 and 16, and bytes 10 and 11 stay zero.
            val startTime = DateModel(timeInMillis)
            val endTime = DateModel(timeInMillis)
            bytes[7] = (startTime.year - 2000).toByte()
            bytes[8] = startTime.month.toByte()
            bytes[9] = startTime.day.toByte()
            bytes[10] = 0.toByte()
            bytes[11] = 0.toByte()
            bytes[12] = (endTime.year - 2000).toByte()
            bytes[13] = endTime.month.toByte()
            bytes[14] = endTime.day.toByte()
            bytes[15] = endTime.hour.toByte()
            bytes[16] = endTime.minute.toByte()
            return BleOrderModel("下拉同步时间数据2.0", bytes)
        }


    }

    /**
     * Byte 6 is a fixed zero. The date of timeInMillis follows as year minus 2000, month and day;
     * its time of day is not sent.
     */
    override fun syncSleepData(timeInMillis: Long): BleOrderModel {
        val time = DateModel(timeInMillis)
        return BleOrderModel(
            "下拉同步睡眠数据", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0xFF.toByte(),
                0x52.toByte(),
                0x80.toByte(),
                0x00.toByte(),
                (time.year - 2000).toByte(),
                time.month.toByte(),
                time.day.toByte()
            )
        )
    }

    /**
     * An 0xEA frame whose byte 3 is 0x00 rather than 0xFF. It has nine bytes, which matches the
     * 0x06 length, and carries the date of timeInMillis in the last three bytes.
     */
    override fun syncSleepApnea(timeInMillis: Long): BleOrderModel {
        val time = DateModel(timeInMillis)
        return BleOrderModel(
            "同步睡眠呼吸暂停数据", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x06.toByte(),
                0x00.toByte(),
                0x2A.toByte(),
                0x01.toByte(),
                (time.year - 2000).toByte(),
                time.month.toByte(),
                time.day.toByte()
            )
        )
    }

    /**
     * Six bytes and no arguments; 0x03 equals the size minus three, so every call returns the same
     * contents.
     */
    override fun findBand(): BleOrderModel {
        return BleOrderModel(
            "查找手环", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0x71.toByte(),
                0x80.toByte()
            )
        )
    }

    /**
     * This is the content-free form of setSmartWarnCarryContent and uses the same 0x72 and 0x80
     * command bytes. messageId and type are the two trailing bytes.
     */
    override fun smartWarnNoContent(messageId: Int, type: Int): BleOrderModel {
        return BleOrderModel(
            "设置智能提醒",
            byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0x72.toByte(),
                0x80.toByte(),
                messageId.toByte(),
                type.toByte()
            )
        )
    }

    /**
     * Builds a notification frame in which the first 20 bytes form a full packet and each later
     * piece is one sequence byte followed by a chunk. The length field counts the content bytes
     * plus five and does not include the sequence bytes added later. Example: 30 content bytes
     * give a length of 35; 12 content bytes fill the first 20 bytes, and one piece of 0x00 plus
     * the remaining 18 bytes follows, 39 bytes in all.
     */
    override fun setSmartWarnCarryContent(
        messageId: Int,
        type: Int,
        content: String
    ): BleOrderModel {
        // BleUtil.subString must return a non-null value or the !! throws. toByteArray encodes as
        // UTF-8, so every length below is a byte count, not a character count.
        val contentBytes = BleUtil.subString(content)!!.toByteArray()
        val contentLength = contentBytes.size
        val arrayList = ArrayList<Byte>()
        arrayList.add(0xAB.toByte())
        arrayList.add(((contentLength + 0x05) / 256).toByte())
        arrayList.add(((contentLength + 0x05) % 256).toByte())
        arrayList.add(0xFF.toByte())
        arrayList.add(0x72.toByte())
        arrayList.add(0x80.toByte())
        arrayList.add(messageId.toByte())
        arrayList.add(type.toByte())
        // After the eight head bytes, 12 bytes of room remain. Content of up to 12 bytes is
        // appended as is, and no sequence byte is added.
        if (contentBytes.size <= (20 - arrayList.size)) {
            for (byte in contentBytes) {
                arrayList.add(byte)
            }
        } else {
            // 首包剩余空间填满，其余按 19 字节分包，每包前加序号
            val firstLength = 20 - arrayList.size
            var count = 0
            while (count < firstLength) {
                arrayList.add(contentBytes[count])
                count++
            }
            // secondTarget is the content after the first 12 bytes, copied index by index so the
            // order is kept.
            val secondTarget = ByteArray(contentBytes.size - count)
            var i = 0
            while (i < secondTarget.size) {
                secondTarget[i] = contentBytes[i + count]
                i++
            }
            // SplitWriter.splitByte gets 19 as its size argument. Each polled chunk is preceded by
            // a sequence byte starting at 0, so a 19-byte chunk plus its sequence byte makes 20,
            // the same size as the first packet.
            val queue = SplitWriter.splitByte(secondTarget, 19)
            var seq = 0x00.toByte()
            while (queue.peek() != null) {
                arrayList.add(seq)
                val datum = queue.poll()
                for (d in datum) {
                    arrayList.add(d)
                }

                seq++
            }
        }

        // Copies the boxed ArrayList<Byte> into the primitive ByteArray that BleOrderModel takes.
        val target = ByteArray(arrayList.size)
        var j = 0
        while (j < target.size) {
            target[j] = arrayList[j]
            j++
        }
        val bytesModel = BleOrderModel(
            "设置智能提醒带内容", target
        )
        // splitNum is set to 20, the same size the first packet was filled to above.
        bytesModel.splitNum = 20
        return bytesModel
    }

    /**
     * Appends the QR text to a six-byte head. Bytes 1 and 2 are then rewritten from the real size
     * minus three, so the 0x03 in the head is only a placeholder. A 50-byte text gives a 56-byte
     * array and a length of 53, written as 0 and 53, before handleMessageBytes runs.
     */
    override fun setQr(qr: String, type: Int): BleOrderModel {
        return BleOrderModel(
            "设置二维码", BleUtil.handleMessageBytes(
                BleUtil.addBytes(
                    byteArrayOf(
                        0xAB.toByte(),
                        0x00.toByte(),
                        0x03.toByte(),
                        0xFF.toByte(),
                        0xA8.toByte(),
                        type.toByte()
                    ),
                    qr.toByteArray()
                ).let {
                    it[1] = ((it.size - 3) / 256).toByte()
                    it[2] = ((it.size - 3) % 256).toByte()
                    it
                }
            ), true, 20
        )
    }

    /**
     * Twelve bytes, with 0x09 as their size minus three. The alarm fields follow in parameter
     * order, one byte each, so the watch gets only the low eight bits of repeat and remindFlags.
     */
    override fun setAlertClock(
        id: Int,
        status: Int,
        hour: Int,
        minute: Int,
        repeat: Int,
        remindFlags: Int
    ): BleOrderModel {
        return BleOrderModel(
            "设置闹钟", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0xFF.toByte(),
                0x73.toByte(),
                0x80.toByte(),
                id.toByte(),
                status.toByte(),
                hour.toByte(),
                minute.toByte(),
                repeat.toByte(),
                remindFlags.toByte()
            )
        )
    }

    /**
     * Builds the fixed 15-byte profile (0x0C = 15 - 3). Several inputs are reshaped rather than
     * copied: weight loses its fraction, unit and gender become 1 only when they equal 1 and 0
     * otherwise, and the goal is sent in thousands by integer division, so 8500 steps gives 8.
     * Step length does not come from the arguments: it is UserDataCalculate.getStepDistance()
     * times 100, truncated. Age is computed by BleUtil.getAge from the birthday.
     */
    override fun sendUserInfo(
        unit: Int,
        temperatureUnit: Int,
        birthday: Long,
        height: Int,
        weight: Float,
        goalNum: Int,
        gender: Int,
        energyUnit: Int
    ): BleOrderModel {
        // Byte order matters to the receiver. Each index below is fixed and must stay aligned with
        // the 15-byte size and the 0x0C length.
        val bytes = ByteArray(15)
        //设置用户信息2.0
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = 0x0C.toByte()
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0x74.toByte()
        bytes[5] = 0x80.toByte()
        //步长
        bytes[6] = (UserDataCalculate.getStepDistance() * 100).toInt().toByte()
        //年龄
        bytes[7] = BleUtil.getAge(Date(birthday)).toByte()
        //身高
        bytes[8] = height.toByte()
        //体重
        bytes[9] = (weight.toInt()).toByte()
        //单位公英制
        bytes[10] = (if (unit == 1) 0x01 else 0x00).toByte()
        //目标步数（千步）
        bytes[11] = (goalNum / 1000).toByte()
        //温度单位
        bytes[12] = (temperatureUnit.toByte())
        //能量单位
        bytes[13] = energyUnit.toByte()
        //设置性别
        bytes[14] = if (gender == 1) 1.toByte() else 0.toByte()
        return BleOrderModel("设置用户信息2.0", bytes)
    }

    /**
     * Eleven bytes: the isOpen flag, then start hour, start minute, end hour and end minute, one
     * byte each. Nothing here compares start with end, so a range across midnight is passed
     * through as given.
     */
    override fun setDisturbanceModel(
        isOpen: Int,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): BleOrderModel {
        return BleOrderModel(
            "勿扰设置", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x08.toByte(),
                0xFF.toByte(),
                0x76.toByte(),
                0x80.toByte(),
                isOpen.toByte(),
                startHour.toByte(),
                startMinute.toByte(),
                endHour.toByte(),
                endMinute.toByte()
            )
        )
    }

    /**
     * Same seven-byte single-value shape as setOnTimeMeasure, setSharkTakePhoto and
     * set12HourSystem; only the command byte at index 4 differs.
     */
    override fun setUpHandLightScreen(control: Int): BleOrderModel {
        return BleOrderModel(
            "设置抬手亮屏", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x77.toByte(),
                0x80.toByte(),
                control.toByte()
            )
        )
    }

    /**
     * Returns two orders. Index 0 is the shared reminder switch from reminderSwitch, and index 1
     * is the twelve-byte drink-water schedule with command byte 0x53.
     */
    override fun setDrinkWater(
        otherStr: String,
        controlStr: String,
        control: Int,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        interval: Int
    ): Array<BleOrderModel> {
        val orderBleModels = Array<BleOrderModel?>(2) { null }
        orderBleModels[0] = reminderSwitch(controlStr, otherStr)
        orderBleModels[1] = BleOrderModel(
            "设置喝水提醒", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0xFF.toByte(),
                0x53.toByte(),
                0x80.toByte(),
                control.toByte(),
                startHour.toByte(),
                startMin.toByte(),
                endHour.toByte(),
                endMin.toByte(),
                interval.toByte()
            )
        )

        // Both slots are filled above, so requireNoNulls only narrows the array type to
        // Array<BleOrderModel> and does not throw here.
        return orderBleModels.requireNoNulls()
    }

    /**
     * Each string is turned into one byte by BleUtil.bit2Byte. This same frame is the first
     * element returned by setDrinkWater, setSedentaryWarn, setRemind and heartReminder, so a
     * change here affects all four.
     */
    override fun reminderSwitch(controlStr: String, otherStr: String): BleOrderModel {
        return BleOrderModel(
            "设置提醒开关", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0xA0.toByte(),
                0x80.toByte(),
                BleUtil.bit2Byte(controlStr),
                BleUtil.bit2Byte(otherStr)
            )
        )
    }

    /**
     * One control byte after the fixed 0x80 sub-byte.
     */
    override fun setOnTimeMeasure(control: Int): BleOrderModel {
        return BleOrderModel(
            "设置整点测量", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x78.toByte(),
                0x80.toByte(),
                control.toByte()
            )
        )
    }

    /**
     * Same shape as setOnTimeMeasure with command byte 0x79.
     */
    override fun setSharkTakePhoto(control: Int): BleOrderModel {
        return BleOrderModel(
            "设置摇摇拍照", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x79.toByte(),
                0x80.toByte(),
                control.toByte()
            )
        )
    }

    /**
     * The 0xAB language frame; setBandLanguage2 and setSetLanguageSettings send the same 0x7B
     * command in 0xEA frames.
     */
    override fun setBandLanguage(language: Int): BleOrderModel {
        return BleOrderModel(
            "设置中英文切换", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x7B.toByte(),
                0x80.toByte(),
                language.toByte()
            )
        )
    }

    /**
     * Differs from setBandLanguage only in its first byte, 0xEA, and in byte 5, 0x01 instead of
     * 0x80.
     */
    override fun setBandLanguage2(language: Int): BleOrderModel {
        return BleOrderModel(
            "手环语言切换V2", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x7B.toByte(),
                0x01.toByte(),
                language.toByte()
            )
        )
    }

    /**
     * Same eleven-byte layout as setDisturbanceModel with command byte 0x7F. The control flag is
     * followed by the sleep time and the wake time, hour then minute.
     */
    override fun setSleepTimeRange(
        control: Int,
        sleepHour: Int,
        sleepMinute: Int,
        soberHour: Int,
        soberMinute: Int
    ): BleOrderModel {
        return BleOrderModel(
            "设置睡眠范围", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x08.toByte(),
                0xFF.toByte(),
                0x7F.toByte(),
                0x80.toByte(),
                control.toByte(),
                sleepHour.toByte(),
                sleepMinute.toByte(),
                soberHour.toByte(),
                soberMinute.toByte()
            )
        )
    }

    /**
     * Single control byte with command byte 0x7C.
     */
    override fun set12HourSystem(control: Int): BleOrderModel {
        return BleOrderModel(
            "设置时间制切换", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x7C.toByte(),
                0x80.toByte(),
                control.toByte()
            )
        )
    }

    /**
     * Packs seven days of highs and lows into bytes 6-19, two bytes per day in list order; days
     * beyond the end of dailyVoList count as 0. A value above zero is sent as is. Zero or a
     * negative value becomes its magnitude with the top bit set, so -5 is sent as 0x85 and 0 as
     * 0x80.
     */
    override fun sendWeatherInfo2(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        val weatherList = weatherAllInfo.dailyVoList
        val data = ByteArray(20) { 0 }
        data[0] = 0xAB.toByte()
        data[1] = 0x00.toByte()
        data[2] = 0x11.toByte()
        data[3] = 0xFF.toByte()
        data[4] = 0x88.toByte()
        data[5] = 0x80.toByte()
        var i = 0

        while (i < 7) {
            val max: Int
            val min: Int
            if (weatherList.size > i) {
                max = NumberUtils.parseInt(weatherList[i].tempMax)
                min = NumberUtils.parseInt(weatherList[i].tempMin)
            } else {
                max = 0
                min = 0
            }
            data[i * 2 + 6] = if (max > 0) {
                max.toByte()
            } else {
                (Math.abs(max) or 0x80).toByte()
            }
            data[i * 2 + 7] = if (min > 0) {
                min.toByte()
            } else {
                (Math.abs(min) or 0x80).toByte()
            }
            i++
        }

        return BleOrderModel("设置天气信息", data)
    }

    /**
     * Sends one temperature per day instead of a high and low. Day i gets a code byte at 6 + 2i
     * and a temperature byte at 7 + 2i. The loop stops after seven days, because the next pair
     * would start at index 20. Days not in the list leave their two bytes at zero.
     */
    override fun sendWeatherInfo(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        val weatherList = weatherAllInfo.dailyVoList
        // resolveWeatherSyncInfo looks for an hourly entry whose fxTime starts with this
        // date-and-hour text.
        val curDataHour = DateUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH")
        val data = ByteArray(20) { 0 }
        data[0] = 0xAB.toByte()
        data[1] = 0x00.toByte()
        data[2] = 0x11.toByte()
        data[3] = 0xFF.toByte()
        data[4] = 0x7E.toByte()
        data[5] = 0x80.toByte()
        var i = 0
        while (i < weatherList.size) {
            val index = i * 2 + 6
            if (index + 1 >= 20) break
            val weatherModel = weatherList[i]
            val weatherSyncInfo = resolveWeatherSyncInfo(weatherModel, curDataHour)
            val max = weatherSyncInfo.temperature
            val code = weatherSyncInfo.code
            // The weather code is written as text, followed by a sign digit (0 above zero, 1
            // otherwise), and the result is parsed as hex. Code 3 at 12 gives "30", which becomes
            // 0x30. Code 3 at -4 gives "31", becomes 0x31, and the next byte holds 4.
            data[index] =
                if (max > 0) "${code}0".toInt(16).toByte() else "${code}1".toInt(16).toByte()
            data[index + 1] = if (max > 0) {
                max.toByte()
            } else {
                max.absoluteValue.toByte()
            }
            i++
        }

        return BleOrderModel("同步天气信息", data)
    }

    /**
     * Picks a temperature in three steps. First it tries the hourly entry for the current hour, if
     * its temp parses. Next it tries the day's own temp. Last it takes the integer mean of tempMax
     * and tempMin: 30 and 21 give 25. The code follows the same source: the hour's code, then the
     * day's code, then 0.
     */
    private fun resolveWeatherSyncInfo(
        weatherModel: WeatherDayModel,
        currentDateHour: String
    ): WeatherSyncInfo {
        // Returns from inside forEach at the first hour that matches and has a readable temp. A
        // matching hour whose temp is blank or not an integer is skipped, and the search goes on.
        weatherModel.hourlyVoList?.forEach { hourModel ->
            if (hourModel.fxTime?.startsWith(currentDateHour) == true) {
                val temperature = parseWeatherTemperature(hourModel.temp)
                if (temperature != null) {
                    return WeatherSyncInfo(
                        code = hourModel.code ?: weatherModel.code ?: 0,
                        temperature = temperature
                    )
                }
            }
        }

        parseWeatherTemperature(weatherModel.temp)?.let {
            return WeatherSyncInfo(
                code = weatherModel.code ?: 0,
                temperature = it
            )
        }

        // Integer division truncates toward zero, so a max of -3 and a min of 0 give -1.
        val maxTemp = NumberUtils.parseInt(weatherModel.tempMax)
        val minTemp = NumberUtils.parseInt(weatherModel.tempMin)
        return WeatherSyncInfo(
            code = weatherModel.code ?: 0,
            temperature = (maxTemp + minTemp) / 2
        )
    }

    /**
     * Returns null for null text, for empty or all-blank text, and for anything toIntOrNull
     * rejects, such as "21.5". Surrounding spaces are trimmed first, so " 18 " gives 18.
     */
    private fun parseWeatherTemperature(temp: String?): Int? {
        val value = temp?.trim()
        if (value.isNullOrEmpty()) return null
        return value.toIntOrNull()
    }

    /**
     * Fourteen bytes (0x0B = 14 - 3); byte 6 stays zero. Unlike the other date frames, the full
     * year is sent in two bytes, high then low, followed by month, day, hour, minute and second
     * from DateModel.
     */
    override fun setTimeSync(): BleOrderModel {
        val time = DateModel(System.currentTimeMillis())
        val bytes = ByteArray(14)
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = 0x0B.toByte()
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0x93.toByte()
        bytes[5] = 0x80.toByte()
        bytes[7] = ((0xFF00 and time.year) shr 8).toByte()
        bytes[8] = (0xFF and time.year).toByte()
        bytes[9] = (0xFF and time.month).toByte()
        bytes[10] = (0xFF and time.day).toByte()
        bytes[11] = (0xFF and time.hour).toByte()
        bytes[12] = (0xFF and time.minute).toByte()
        bytes[13] = (0xFF and time.second).toByte()
        return BleOrderModel("设置同步时间", bytes)
    }

    override fun setTimeZoneSync(): BleOrderModel {
        val timeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id
        val timeZoneOffset = timeZone.rawOffset
        // rawOffset is the zone's standard offset in milliseconds and excludes daylight saving.
        // Dividing by 1000 and then by 60 gives whole minutes: +05:30 is 19800000 ms, which gives
        // 330 minutes, sent as 1 and 74.
        val timeZoneOffsetAbs = (abs(timeZoneOffset)) / 1000 / 60
        val highByte = (timeZoneOffsetAbs / 256).toByte()
        val lowByte = (timeZoneOffsetAbs % 256).toByte()
        // The sign byte is 0 for offsets of zero or more and 1 for negative ones. The last head
        // byte counts the ID's characters, which equals its UTF-8 byte count only for ASCII IDs.
        val header = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x07.toByte(),
            0xFF.toByte(),
            0x93.toByte(),
            0x01.toByte(),
            if (timeZoneOffset >= 0) 0x00.toByte() else 0x01.toByte(),
            highByte,
            lowByte,
            timeZoneId.length.toByte()
        )
        return BleOrderModel(
            "同步时区", OrderUtil.handleMessageBytes(
                BleUtil.addBytes(
                    header,
                    timeZoneId.toByteArray()
                ).let {
                    it[1] = ((it.size - 3) / 256).toByte()
                    it[2] = ((it.size - 3) % 256).toByte()
                    it
                }
            ), true, 20
        )
    }

    /**
     * Seven bytes with a fixed zero as the only argument byte, so every call returns the same
     * contents.
     */
    override fun setClearData(): BleOrderModel {
        return BleOrderModel(
            "清除数据", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x23.toByte(),
                0x80.toByte(),
                0x00.toByte()
            )
        )
    }

    /**
     * Six bytes, with 0xFF both at byte 3 and at the command position. Like setClearData, it takes
     * no arguments.
     */
    override fun setResetBand(): BleOrderModel {
        return BleOrderModel(
            "手环恢复出厂设置", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0x80.toByte()
            )
        )
    }

    /**
     * Same two-order shape as setDrinkWater: the reminder switch at index 0, then a twelve-byte
     * schedule with command byte 0x75.
     */
    override fun setSedentaryWarn(
        otherStr: String,
        controlStr: String,
        control: Int,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        interval: Int
    ): Array<BleOrderModel> {
        val orderBleModels = Array<BleOrderModel?>(2) { null }
        orderBleModels[0] = reminderSwitch(controlStr, otherStr)
        orderBleModels[1] = BleOrderModel(
            "设置久坐提醒", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0xFF.toByte(),
                0x75.toByte(),
                0x80.toByte(),
                control.toByte(),
                startHour.toByte(),
                startMinute.toByte(),
                endHour.toByte(),
                endMinute.toByte(),
                interval.toByte()
            )
        )

        return orderBleModels.requireNoNulls()
    }

    /**
     * isOpen sets both the label and the last byte: true gives 1 and the 高速 label, false gives 0
     * and 低速.
     */
    override fun switchSpeed(isOpen: Boolean): BleOrderModel {
        return BleOrderModel(
            "BLE" + (if (isOpen) "高速" else "低速") + "传输", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x87.toByte(),
                0x80.toByte(),
                (if (isOpen) 0x01 else 0x00).toByte()
            )
        )
    }

    /**
     * Like switchSpeed, with type appended as an eighth byte after the on/off byte.
     */
    override fun switchSpeed2(isOpen: Boolean, type: Int): BleOrderModel {
        return BleOrderModel(
            "BLE" + (if (isOpen) "高速" else "低速") + "传输2", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x87.toByte(),
                0x80.toByte(),
                (if (isOpen) 0x01 else 0x00).toByte(),
                type.toByte()
            )
        )
    }

    /**
     * id and num are the two trailing bytes.
     */
    override fun setContactNum(id: Int, num: Int): BleOrderModel {
        return BleOrderModel(
            "设置联系人个数和谁是SOS", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0xA5.toByte(),
                0x80.toByte(),
                id.toByte(),
                num.toByte()
            )
        )
    }

    /**
     * Builds the name frame for one contact slot. Byte 5 depends on type: 0 sends id itself; 1, 2
     * and 3 send 0xFE, 0xFF and 0xFD; any other type leaves 0. The length bytes start at zero and
     * are rewritten after the UTF-8 name is appended, so an empty name gives a six-byte array with
     * length 3.
     */
    override fun sendContactName(id: Int, name: String, type: Int): BleOrderModel {
        val newName: String = if (TextUtils.isEmpty(name)) "" else name + ""
        val prefix = ByteArray(6)
        prefix[0] = 0xAB.toByte()
        prefix[1] = 0x00.toByte()
        prefix[2] = 0x00.toByte()
        prefix[3] = 0xFF.toByte()
        prefix[4] = 0xA2.toByte()
        when (type) {
            0 //sos
            -> prefix[5] = id.toByte()
            1 //紧急联系人
            -> prefix[5] = 0xfe.toByte()
            2
            -> prefix[5] = 0xff.toByte()
            3
            -> prefix[5] = 0xfd.toByte()
        }
        val bytes = OrderUtil.addBytes(
            prefix,
            newName.toByteArray()
        ).let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
            it
        }
        return BleOrderModel(
            "设置联系人姓名", OrderUtil.handleMessageBytes(
                bytes
            ), true, 20
        )
    }

    /**
     * Packs the phone number two characters per byte. Spaces are removed, a leading +86 is
     * dropped, the rest passes through OrderUtil.keepDigital, and each pair of characters is
     * converted by OrderUtil.string2Int.
     */
    override fun sendContactPhone(id: Int, phone: String, type: Int): BleOrderModel {
        var newPhone = phone.replace(" ", "")
        if (newPhone.startsWith("+86")) {
            newPhone = newPhone.substring(3)
        }
        newPhone = OrderUtil.keepDigital(newPhone)
        if (newPhone.contains("+")) {
            newPhone.replace("+", "A")
        }
        val phoneBytes: ByteArray
        // Even length: characters 0-1, 2-3 and so on each become one byte, so ten characters make
        // five bytes.
        if (newPhone.length % 2 == 0) {
            phoneBytes = ByteArray(newPhone.length / 2)
            for (i in phoneBytes.indices) {
                val str = newPhone.substring(2 * i, 2 * (i + 1))
                phoneBytes[i] = OrderUtil.string2Int(str).toByte()
            }
        } else {
            // Odd length: one extra byte. Pairs are taken while i is below length / 2, and the
            // last character goes alone into the final byte, so "1234567" becomes "12", "34",
            // "56", "7".
            phoneBytes = ByteArray(newPhone.length / 2 + 1)
            for (i in phoneBytes.indices) {
                var str = ""
                str = if (i < newPhone.length / 2) {
                    newPhone.substring(2 * i, 2 * (i + 1))
                } else {
                    newPhone.substring(2 * i, 2 * i + 1)
                }
                phoneBytes[i] = OrderUtil.string2Int(str).toByte()
            }
        }
        val prefix = ByteArray(7)
        prefix[0] = 0xAB.toByte()
        // The prefix is seven bytes, so phoneBytes.size + 4 equals the total size minus three.
        prefix[1] = ((phoneBytes.size + 4) / 256).toByte()
        prefix[2] = ((phoneBytes.size + 4) % 256).toByte()
        prefix[3] = 0xFF.toByte()
        prefix[4] = 0xA3.toByte()
        when (type) {
            0 //sos
            -> prefix[5] = id.toByte()
            1 //紧急联系人
            -> prefix[5] = 0xfe.toByte()
            2
            -> prefix[5] = 0xff.toByte()
            3
            -> prefix[5] = 0xfd.toByte()
        }
        // Byte 6 is the character count, not the byte count, so the odd case can be told apart: 7
        // characters give 7 here with 4 number bytes.
        prefix[6] = newPhone.length.toByte()
        val bytes = OrderUtil.addBytes(
            prefix,
            phoneBytes
        )
        return BleOrderModel(
            "设置联系人电话号码", OrderUtil.handleMessageBytes(
                bytes
            ), true, 20
        )
    }

    /**
     * One type byte after the 0x80 sub-byte.
     */
    override fun getMtu(type: Int): BleOrderModel {
        return BleOrderModel(
            "获取MTU值", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0xA7.toByte(),
                0x80.toByte(),
                type.toByte()
            )
        )
    }

    /**
     * Has no 0xAB head: opcode 0xB0 is followed by dataLength, req and crc as two bytes each, high
     * first, then status, then fileSize as four bytes, high first. A fileSize of 70000 gives 0x00
     * 0x01 0x11 0x70.
     */
    override fun sendDialReq(
        dataLength: Int,
        req: Int,
        crc: Int,
        status: Int,
        fileSize: Int
    ): BleOrderModel {
        return BleOrderModel(
            "发送表盘市场序号", byteArrayOf(
                0xB0.toByte(),
                (dataLength / 256).toByte(),
                (dataLength % 256).toByte(),
                (req / 256).toByte(),
                (req % 256).toByte(),
                (crc / 256).toByte(),
                (crc % 256).toByte(),
                status.toByte(),
                ((fileSize shr 24) and 0xFF).toByte(),
                ((fileSize shr 16) and 0xFF).toByte(),
                ((fileSize shr 8) and 0xFF).toByte(),
                (fileSize and 0xFF).toByte()
            )
        )
    }

    /**
     * Returns the reminder switch at index 0 and the reminder entry at index 1. Byte 5 of the
     * entry is the caller's type rather than the fixed 0x80 most settings use; index, control,
     * hour, min and other follow in that order.
     */
    override fun setRemind(
        otherStr: String,
        controlStr: String,
        type: Int,
        index: Int,
        control: Int,
        hour: Int,
        min: Int,
        other: Int
    ): Array<BleOrderModel> {
        val orderBleModels = Array<BleOrderModel?>(2) { null }
        orderBleModels[0] = reminderSwitch(controlStr, otherStr)
        orderBleModels[1] = BleOrderModel(
            "运动吃药看书出行提醒", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x08.toByte(),
                0xFF.toByte(),
                0x9E.toByte(),
                type.toByte(),
                index.toByte(),
                control.toByte(),
                hour.toByte(),
                min.toByte(),
                other.toByte()
            )
        )
        return orderBleModels.requireNoNulls()
    }

    /**
     * Two orders like setRemind. The second is a seven-byte 0x9F frame with type at byte 5 and num
     * at byte 6.
     */
    override fun heartReminder(
        otherStr: String,
        controlStr: String,
        type: Int,
        num: Int
    ): Array<BleOrderModel> {
        val orderBleModels = Array<BleOrderModel?>(2) { null }
        orderBleModels[0] = reminderSwitch(controlStr, otherStr)
        orderBleModels[1] = BleOrderModel(
            "心率、远眺提醒", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x9F.toByte(),
                type.toByte(),
                num.toByte()
            )
        )
        return orderBleModels.requireNoNulls()
    }

    /**
     * typeId takes byte 5, and data and weChatPaySwitch follow.
     */
    override fun marketInstall(typeId: Int, data: Int, weChatPaySwitch: Int): BleOrderModel {
        return BleOrderModel(
            "安装应用", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0xC9.toByte(),
                typeId.toByte(),
                data.toByte(),
                weChatPaySwitch.toByte()
            )
        )
    }

    /**
     * Both trailing bytes are constants, so every call returns the same eight bytes.
     */
    override fun setSendPhoneSystem(): BleOrderModel {
        return BleOrderModel(
            "发送手机系统", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0x20.toByte(),
                0x80.toByte(),
                0x01.toByte(),
                0x02.toByte()
            )
        )
    }

    /**
     * Only five bytes, with no byte-5 sub-type; 0x02 equals the size minus three.
     */
    override fun setSendLicenseNum(): BleOrderModel {
        return BleOrderModel(
            "获取license号", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0xFF.toByte(),
                0xCB.toByte()
            )
        )
    }

    /**
     * Wraps the caller's bytes unchanged with false as the third argument, so the caller must pass
     * a complete frame.
     */
    override fun sendGlucose(data: ByteArray): BleOrderModel {
        return BleOrderModel("发送血糖", data, false)
    }

    /**
     * Same pass-through as sendGlucose.
     */
    override fun sendBreathe(data: ByteArray): BleOrderModel {
        return BleOrderModel("发送呼吸", data, false)
    }

    /**
     * Byte 5 is a fixed 0x02; friendIndex and checkResult follow.
     */
    override fun verifyFriendInfo(friendIndex: Int, checkResult: Int): BleOrderModel {
        return BleOrderModel(
            "校验好友信息", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0xC1.toByte(),
                0x02.toByte(),
                friendIndex.toByte(),
                checkResult.toByte()
            )
        )
    }

    /**
     * Cuts the name to seven characters and converts it through BleUtil.toUnicode and
     * BleUtil.hexTobytes. hexTobytes must return non-null, or the !! in the prefix throws. The
     * date fields follow the friend index, with the year as year minus 2000.
     */
    override fun sendFriendNameAndDate(
        friendIndex: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        min: Int,
        name: String
    ): BleOrderModel {
        var newName: String = name
        // Cuts by UTF-16 characters, not by bytes, so the byte count after conversion depends on
        // the characters.
        if (newName.length > 7) {
            newName = newName.substring(0, 7)
        }
        val utf8Name = BleUtil.toUnicode(newName)
        val bytes = BleUtil.hexTobytes(utf8Name)
        val prefix = byteArrayOf(
            0xAB.toByte(),
            0x00.toByte(),
            (bytes!!.size + 9).toByte(),
            0xFF.toByte(),
            0xC2.toByte(),
            0x80.toByte(),
            friendIndex.toByte(),
            (year - 2000).toByte(),
            month.toByte(),
            day.toByte(),
            hour.toByte(),
            min.toByte()
        )
        return BleOrderModel(
            "发送好友名称和时间",
            BleUtil.addBytes(prefix, bytes),
            false
        )
    }

    /**
     * 发送好友头像
     */
    override fun sendFriendImage(imageCrc: Int, packageSize: Long, friendIndex: Int): BleOrderModel {
        // A frame with no head. Opcode 0xC3 is followed by packageSize as two bytes, a zero block
        // number, the CRC high then low, a fixed 1, packageSize again as four bytes, and the
        // friend index last. A packageSize of 70000 gives 0x11, 0x70 in bytes 1-2 (its low 16
        // bits) but the full 0x00 0x01 0x11 0x70 in bytes 8-11.
        val bytes = byteArrayOf(
            0xC3.toByte(),
            (packageSize / 0x100).toByte(),
            (packageSize % 0x100).toByte(),  //blockSize
            0x00.toByte(),
            0x00.toByte(),  //blockNo
            (imageCrc / 256).toByte(),
            (imageCrc % 256).toByte(),  //crc
            0x01.toByte(),
            ((packageSize shr 24) and 0xFF).toByte(),
            ((packageSize shr 16) and 0xFF).toByte(),
            ((packageSize shr 8) and 0xFF).toByte(),
            (packageSize and 0xFF).toByte(), friendIndex.toByte() //index
        )
        return BleOrderModel("发送好友头像", bytes)

    }

    /**
     * Opcode 0xC4, a size byte equal to the data length plus two, and the packet number high then
     * low, followed by the data. Data longer than 253 bytes wraps the size byte past 255.
     */
    override fun sendFriendImageData(imageData: ByteArray, packageNo: Int): BleOrderModel {
        val bytes = BleUtil.addBytes(
            byteArrayOf(
                0xC4.toByte(),
                (imageData.size + 2).toByte(),
                (packageNo / 256).toByte(),
                (packageNo % 256).toByte()
            ),
            imageData
        )
        return BleOrderModel("发送好友头像数据", bytes, false)
    }

    /**
     * The prefix is seven bytes, so data.size + 4 is the total size minus three. friendIndex and
     * type sit at bytes 5 and 6.
     */
    override fun sendFriendAddressAndLocation(
        data: ByteArray,
        friendIndex: Int,
        type: Int
    ): BleOrderModel {
        val bytes = BleUtil.addBytes(
            byteArrayOf(
                0xAB.toByte(),
                ((data.size + 4) / 256).toByte(),
                ((data.size + 4) % 256).toByte(),
                0xFF.toByte(),
                0xC5.toByte(),
                friendIndex.toByte(),
                type.toByte()
            ),
            data
        )
        return BleOrderModel("发送好友位置数据", bytes, false)
    }

    /**
     * Passes the caller's frame through with only the label added.
     */
    override fun sendFriendHealthData(data: ByteArray): BleOrderModel {
        return BleOrderModel("发送好友健康数据", data)
    }

    /**
     * Same pass-through as sendFriendHealthData.
     */
    override fun sendDialData(bytes: ByteArray): BleOrderModel {
        return BleOrderModel("发送表盘序号", bytes)
    }

    /**
     * Three one-byte flags after the 0x72 0x01 command bytes, nine bytes in all.
     */
    override fun mesNotifyPush(
        iconPrompt: Int,
        notifyDisplay: Int,
        hideNotifyDetail: Int
    ): BleOrderModel {
        return BleOrderModel(
            "消息推送", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x06.toByte(),
                0xFF.toByte(),
                0x72.toByte(),
                0x01.toByte(),
                iconPrompt.toByte(),
                notifyDisplay.toByte(),
                hideNotifyDetail.toByte()
            )
        )
    }

    /**
     * Two one-byte flags after the 0x76 0x01 command bytes.
     */
    override fun notDisturbMode(allDay: Int, sportDisturb: Int): BleOrderModel {
        return BleOrderModel(
            "设置勿扰模式", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0x76.toByte(),
                0x01.toByte(),
                allDay.toByte(),
                sportDisturb.toByte()
            )
        )
    }

    /**
     * Four one-byte settings in parameter order after the 0x7F 0x01 command bytes.
     */
    override fun setSleepMode(
        autoOpen: Int,
        sleepMode: Int,
        sleepTracking: Int,
        chargeRemind: Int
    ): BleOrderModel {
        return BleOrderModel(
            "睡眠设置", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0xFF.toByte(),
                0x7F.toByte(),
                0x01.toByte(),
                autoOpen.toByte(),
                sleepMode.toByte(),
                sleepTracking.toByte(),
                chargeRemind.toByte()
            )
        )
    }

    /**
     * Byte 3 is 0x00 and both command bytes are 0x01; the four switches follow in parameter order.
     */
    override fun setPhysicalTraining(
        autoPauseResume: Int,
        startPrompt: Int,
        stopPrompt: Int,
        keyPauseResume: Int
    ): BleOrderModel {
        return BleOrderModel(
            "体能训练", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                0x01.toByte(),
                autoPauseResume.toByte(),
                startPrompt.toByte(),
                stopPrompt.toByte(),
                keyPauseResume.toByte()
            )
        )
    }

    /**
     * Fourteen bytes (0x0B = 14 - 3). The eight heart-rate values follow in parameter order, one
     * byte each, so values above 255 wrap.
     */
    override fun setHrEarlyWarning(
        aerobicFitness: Int,
        maxhrthresholdOne: Int,
        restingheartrate: Int,
        minhrthreshold: Int,
        maxhrthresholdTwo: Int,
        sleepheartrate: Int,
        minhrthresholdTwo: Int,
        maxhrthresholdThree: Int
    ): BleOrderModel {
        return BleOrderModel(
            "心脏预警通知", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x0B.toByte(),
                0xFF.toByte(),
                0xA0.toByte(),
                0x01.toByte(),
                aerobicFitness.toByte(),
                maxhrthresholdOne.toByte(),
                restingheartrate.toByte(),
                minhrthreshold.toByte(),
                maxhrthresholdTwo.toByte(),
                sleepheartrate.toByte(),
                minhrthresholdTwo.toByte(),
                maxhrthresholdThree.toByte()
            )
        )
    }

    /**
     * Two one-byte settings after the 0x77 0x01 command bytes.
     */
    override fun setWakeUpScreenSettings(
        knobTwiddleUp: Int,
        backToHome: Int
    ): BleOrderModel {
        return BleOrderModel(
            "抬腕唤醒", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0x77.toByte(),
                0x01.toByte(),
                knobTwiddleUp.toByte(),
                backToHome.toByte()
            )
        )
    }

    /**
     * An 0xEA frame that keeps the 0x80 sub-byte of the 0xAB form, unlike setBandLanguage2, which
     * uses 0x01.
     */
    override fun setSetLanguageSettings(language: Int): BleOrderModel {
        return BleOrderModel(
            "语言更换", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x7B.toByte(),
                0x80.toByte(),
                language.toByte()
            )
        )
    }

    /**
     * The nickname is converted through BleUtil.toUnicode and hexTobytes, as in
     * sendFriendNameAndDate, and the !! throws if that returns null. After a zero byte come the
     * avatar CRC high then low, the name byte count and the name. The length byte is the name size
     * plus seven, the total minus three.
     */
    override fun setSendUserinfoRequest(imageCrc: Int, name: String): BleOrderModel {
        val bytes = BleUtil.hexTobytes(BleUtil.toUnicode(name))!!
        return BleOrderModel(
            "发送用户头像和昵称", OrderUtil.handleMessageBytes(
                BleUtil.addBytes(
                    byteArrayOf(
                        0xEA.toByte(),
                        0x00.toByte(),
                        (bytes.size + 7).toByte(),
                        0xFF.toByte(),
                        0x74.toByte(),
                        0x01.toByte(),
                        0x00.toByte(),
                        (imageCrc / 256).toByte(),
                        (imageCrc % 256).toByte(),
                        bytes.size.toByte()
                    ),
                    bytes
                )
            )
        )
    }

    /**
     * Passes the caller's complete frame through OrderUtil.handleMessageBytes without adding
     * anything; sendWeight does the same.
     */
    override fun setSendWeight(bytes: ByteArray): BleOrderModel {
        return BleOrderModel(
            "发送体重", OrderUtil.handleMessageBytes(
                bytes
            )
        )
    }

    /**
     * Copies the five-byte head into a ten-byte array, then writes sub-type 4, rate, flag and
     * state at bytes 5-8; byte 9 stays zero.
     */
    override fun setSendBodyFatRate(rate: Int, flag: Int, state: Int, i: Int): BleOrderModel {
        val bytes =
            byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x1E.toByte(), 0xFF.toByte(), 0xC8.toByte())
        val base = ByteArray(bytes.size + 5)
        bytes.forEachIndexed { index, b ->
            base[index] = b
        }
        base[5] = 0x04.toByte()
        base[6] = rate.toByte()
        base[7] = flag.toByte()
        base[8] = state.toByte()
        return BleOrderModel("发送体脂率", base)
    }

    /**
     * Same layout as setSendBodyFatRate, with sub-type 5 at byte 5.
     */
    override fun setSendMuscleMass(rate: Int, flag: Int, state: Int, i: Int): BleOrderModel {
        val bytes =
            byteArrayOf(0xAB.toByte(), 0x00.toByte(), 0x1E.toByte(), 0xFF.toByte(), 0xC8.toByte())
        val base = ByteArray(bytes.size + 5)
        bytes.forEachIndexed { index, b ->
            base[index] = b
        }
        base[5] = 0x05.toByte()
        base[6] = rate.toByte()
        base[7] = flag.toByte()
        base[8] = state.toByte()

        return BleOrderModel("发送肌肉含量", base)
    }

    /**
     * Passes the caller's frame through unchanged.
     */
    override fun setSendBmi(bytes: ByteArray): BleOrderModel {
        return BleOrderModel("发送BMI", bytes)
    }

    /**
     * Converts the city name with BleUtil.toHex and back with hexTobytes, then sends a one-byte
     * length and the bytes. Byte 2 is the name size plus four, the total minus three, so a name
     * over 251 bytes wraps it.
     */
    override fun sendCityName(cityName: String): BleOrderModel {
        val bytes = BleUtil.hexTobytes(BleUtil.toHex(cityName))!!
        return BleOrderModel(
            "发送城市", OrderUtil.handleMessageBytes(
                BleUtil.addBytes(
                    byteArrayOf(
                        0xEA.toByte(),
                        0x00.toByte(),
                        (bytes.size + 4).toByte(),
                        0xFF.toByte(),
                        0x7e.toByte(),
                        0x01.toByte(),
                        bytes.size.toByte()
                    ),
                    bytes
                )
            )
        )
    }

    /**
     * Sends today's hours from the current hour onward, six bytes per hour, after an eight-byte
     * head holding the number of hours sent and the current hour. With 24 hourly entries at 15:00,
     * futureHour is 9, byte 2 is 59, and the frame has 62 bytes before handleMessageBytes. If the
     * current hour is at or past the end of the list, no hour is sent.
     */
    override fun sendCityWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        // An empty dailyVoList makes the index throw; a null hourly list is treated as empty.
        val allDayBean = weatherAllInfo.dailyVoList[0]
        val nowDayBeanList = allDayBean?.hourlyVoList ?: listOf()
        // The day's UV index is repeated as the last byte of every hour.
        val uvStr = NumberUtils.parseInt(allDayBean.uvIndex)
        val nowHour = GregorianCalendar().get(Calendar.HOUR_OF_DAY)
        val futureHour = (nowDayBeanList.size - nowHour).coerceAtLeast(0)
        var orders = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            (futureHour * 6 + 5).toByte(),
            0xFF.toByte(),
            0x7e.toByte(),
            0x02.toByte(),
            futureHour.toByte(),
            nowHour.toByte()
        )
        // 从当前小时开始，每小时 6 字节：天气编码+温度符号、温度、风向高低位、湿度、紫外线
        for (i in nowHour until nowDayBeanList.size) {
            val hourlyDayBean = nowDayBeanList[i]
            val now24hours = hourlyDayBean
            val i24 = NumberUtils.parseInt(now24hours.temp)
            // Same code-and-sign packing as sendWeatherInfo. A temperature above zero appends the
            // digit 0, otherwise 1, and b3 holds the magnitude.
            val b2 =
                if (i24 > 0) "${now24hours.code}0".toInt(16).toByte() else "${now24hours.code}1".toInt(
                    16
                ).toByte()
            val b3 = Math.abs(i24).toByte()
            // The wind bearing is split high then low, so values above 255 fit: 300 gives 1 and
            // 44.
            val windDirectionInt = NumberUtils.parseInt(now24hours.wind360)
            val windDirection = ((windDirectionInt / 0x100).toByte())
            val windDirection2 = ((windDirectionInt % 0x100).toByte())
            val humidityStr = NumberUtils.parseInt(now24hours.humidity).toByte()
            orders = BleUtil.addBytes(
                orders,
                byteArrayOf(
                    b2,
                    b3,
                    windDirection,
                    windDirection2,
                    humidityStr,
                    uvStr.toByte()
                )
            )
        }
        orders = OrderUtil.handleMessageBytes(orders)
        return BleOrderModel("发送天气", orders)
    }

    override fun sendWeatherSwitch(isOpen: Boolean): BleOrderModel {
        return BleOrderModel(
            "发送天气开关", byteArrayOf(
                0xFF.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x7e.toByte(),
                0x01.toByte(),
                (if (isOpen) 0x01 else 0x00).toByte()
            )
        )
    }

    /**
     * Sends every hourly entry of the first day, not only those from the current hour, at offsets
     * 8 + 6i through 13 + 6i. Byte 6 holds the entry count and byte 7 the current hour. A null
     * hourly list makes the !! throw.
     */
    override fun sendCityAllWeather(weatherAllInfo: WeatherAllInfo): BleOrderModel {
        val nowDayBean = weatherAllInfo.dailyVoList[0].hourlyVoList!!
        val hourList = nowDayBean

        val nowHour = GregorianCalendar().get(Calendar.HOUR_OF_DAY)
        // Sized for all hours up front: 8 head bytes plus 6 per hour, so 24 hours make 152 bytes
        // and byte 2 holds 149.
        val pastHour = ByteArray(hourList.size * 6 + 8)

        pastHour[0] = 0xEA.toByte()
        pastHour[1] = 0x00.toByte()
        pastHour[2] = (hourList.size * 6 + 5).toByte()
        pastHour[3] = 0xFF.toByte()
        pastHour[4] = 0x7e.toByte()
        pastHour[5] = 0x02.toByte()

        pastHour[6] = hourList.size.toByte()
        pastHour[7] = nowHour.toByte()

        for (i in hourList.indices) {
            val hourlyDayBean = hourList[i]
            val hourlyDayBean1: WeatherHourModel = hourlyDayBean
            // The temperature text is read with String.toInt, which throws NumberFormatException
            // on text that is not an integer, such as a decimal.
            pastHour[8 + i * 6] =
                if (hourlyDayBean1.temp.toInt() > 0) "${hourlyDayBean1.code}0".toInt(16).toByte() else "${hourlyDayBean1.code}1".toInt(
                    16
                ).toByte()
            pastHour[9 + i * 6] = Math.abs(hourlyDayBean1.temp.toInt()).toByte()
            pastHour[10 + i * 6] = (hourlyDayBean1.wind360.toInt() / 256).toByte()
            pastHour[11 + i * 6] = (hourlyDayBean1.wind360.toInt() % 256).toByte()
            pastHour[12 + i * 6] = (hourlyDayBean1.humidity.toInt()).toByte()
            pastHour[13 + i * 6] = (weatherAllInfo.dailyVoList[0].uvIndex.toInt()).toByte()
        }
        return BleOrderModel("发送天气", OrderUtil.handleMessageBytes(pastHour))
    }

    /**
     * friendIndex is followed by the CRC high then low; the trailing comma adds no byte.
     */
    override fun sendRTTAvatarImgWithIndex(friendIndex: Int, imageCrc: Int): BleOrderModel {
        return BleOrderModel(
            "思澈专属好友头像CRC", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x06.toByte(),
                0xFF.toByte(),
                0xC3.toByte(),
                0x80.toByte(),
                friendIndex.toByte(),
                (imageCrc / 256).toByte(),
                (imageCrc % 256).toByte(),
            )
        );
    }

    /**
     * Same pass-through through handleMessageBytes as setSendWeight.
     */
    override fun sendWeight(data: ByteArray): BleOrderModel {
        return BleOrderModel(
            "发送体重", OrderUtil.handleMessageBytes(
                data
            )
        )
    }

    /**
     * Ten bytes with byte 3 set to 0x00. syncType and checkCrc take one byte each, and newCrc
     * takes two, high first.
     */
    override fun synchronousRequest(syncType: Int, checkCrc: Int, newCrc: Int): BleOrderModel {
        return BleOrderModel(
            "思澈手表同步请求", byteArrayOf(
                0xea.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x01.toByte(),
                syncType.toByte(),
                checkCrc.toByte(),
                (newCrc / 256).toByte(),
                (newCrc % 256).toByte()
            )
        )
    }

    /**
     * Uses the 0x9F command that heartReminder's second frame also uses, with sub-type 3 in byte 5
     * and the duration in one byte.
     */
    override fun exerciseDuration(data: Int): BleOrderModel {
        return BleOrderModel(
            "锻炼时长提醒时长设置", byteArrayOf(
                0xab.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xff.toByte(),
                0x9F.toByte(),
                0x03.toByte(),
                data.toByte()
            )
        )
    }

    /**
     * Sub-type 4 of the same 0x9F command, with the count in one byte.
     */
    override fun numberOfActivities(times: Int): BleOrderModel {
        return BleOrderModel(
            "发送活动次数提醒设置", byteArrayOf(
                0xab.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xff.toByte(),
                0x9F.toByte(),
                0x04.toByte(),
                times.toByte()
            )
        )
    }

    /**
     * Sub-type 7 with the target in two bytes, high first: 500 gives 1 and 244.
     */
    override fun activityHeat(kcal: Int): BleOrderModel {
        return BleOrderModel(
            "发送活动热量目标设置", byteArrayOf(
                0xab.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xff.toByte(),
                0x9F.toByte(),
                0x07.toByte(),
                ((kcal / 256).toByte()),
                ((kcal % 256).toByte())
            )
        )
    }

    /**
     * Seven bytes with a fixed 0x01 argument; the trailing comma adds no byte.
     */
    override fun getDeviceInfoData(): BleOrderModel {
        return BleOrderModel(
            "获取设备信息", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0x92.toByte(),
                0x80.toByte(),
                0x01.toByte(),
            )
        )
    }

    /**
     * Passes caller-built data with false and, as the last argument, whatever SPUtils holds under
     * device_mtu when the call is made.
     */
    override fun sendFileTransHead(data: ByteArray): BleOrderModel {
        return BleOrderModel("文件传输文件头", data, false, SPUtils.getInstance().getInt("device_mtu"))
    }

    /**
     * Same wrapping as sendFileTransHead, for the data blocks.
     */
    override fun sendFileTransData(data: ByteArray): BleOrderModel {
        return BleOrderModel("文件传输文件数据", data, false, SPUtils.getInstance().getInt("device_mtu"))
    }

    /**
     * Bytes 1 and 2 are fixed zeros, so only the response code varies.
     */
    override fun sendFileReceiveHeadResp(responseCode: Int): BleOrderModel {
        //  文件传输文件头响应 OP 0xB0
        //  byte0     opcode 操作码
        //  byte3     应答码
        return BleOrderModel(
            "文件传输文件头响应", byteArrayOf(0xB0.toByte(), 0x00.toByte(), 0x00.toByte(), responseCode.toByte()), false, SPUtils.getInstance().getInt("device_mtu")
        )
    }

    override fun sendFileReceiveDataResp(blockNo: Int, responseCode: Int): BleOrderModel {
        //  文件传输文件数据响应 OP 0xB1
        //  byte0     opcode 操作码
        //  byte1 2   block_no，错误码为 0x03 时填 0xFFFF
        //  byte3     错误码
        val byte = ByteArray(4)
        byte[0] = 0xB1.toByte()
        // Any code other than 3 echoes blockNo high then low; block 258 gives 1 and 2.
        if (responseCode == 3) {
            byte[1] = 0xFF.toByte()
            byte[2] = 0xFF.toByte()
        } else {
            byte[1] = (blockNo / 256).toByte()
            byte[2] = (blockNo % 256).toByte()
        }
        byte[3] = responseCode.toByte()
        return BleOrderModel("文件传输文件数据响应", byte, false, SPUtils.getInstance().getInt("device_mtu"))
    }

    /**
     * The same twelve-byte layout as sendDialReq under opcode 0xE5. dataSize is written as four
     * bytes, high first.
     */
    override fun sendNucleicAcidCodeHead(
        block_size: Int,
        block_no: Int,
        crc: Int,
        status: Int,
        dataSize: Int
    ): BleOrderModel {
        //  核酸码请求 OP 0xe5
        //  byte0           op 操作码
        //  byte1 2         block_size
        //  byte3  4        block_no
        //  byte5 6         crc                crc 校验 高位在前低位在后
        // byte7            file_status        文件状态
        // byte8 9 10 11    数据大小
        var byte: ByteArray = byteArrayOf(
            0xe5.toByte(),
            (block_size / 256).toByte(),
            (block_size % 256).toByte(),
            (block_no / 256).toByte(),
            (block_no % 256).toByte(),
            (crc / 256).toByte(),
            (crc % 256).toByte(),
            status.toByte(),
            ((dataSize shr 24) and 0xFF).toByte(),
            ((dataSize shr 16) and 0xFF).toByte(),
            ((dataSize shr 8) and 0xFF).toByte(),
            ((dataSize and 0xFF)).toByte()
        )
        return BleOrderModel("核酸码头", byte, false, SPUtils.getInstance().getInt("device_mtu"))
    }

    /**
     * Here the length field counts the whole frame, the data plus the five head bytes, not the
     * size-minus-three count used by the 0xAB and 0xEA frames.
     */
    override fun sendNucleicAcidCodeData(package_no: Int, data: ByteArray): BleOrderModel {
        //  核酸码数据 OP 0xe6
        //  byte0     opcode 操作码
        //  byte1 2   长度
        //  byte3 4   package_no
        return BleOrderModel(
            "核酸码包",
            BleUtil.addBytes(
                byteArrayOf(
                    0xE6.toByte(),
                    ((data.size + 5) / 256).toByte(),
                    ((data.size + 5) % 256).toByte(),
                    (package_no / 256).toByte(),
                    (package_no % 256).toByte()
                ), data
            ), false, SPUtils.getInstance().getInt("device_mtu")
        )
    }

    /**
     * A fixed 59-byte frame. It carries the current hour and minute, an altitude sign byte that is
     * 1 only above zero, the altitude magnitude in two bytes, and 24 pressures of two bytes each
     * at indexes 11 to 58.
     */
    override fun sendAltitudeAndPressure(altitude: Int, weatherInfo: WeatherAllInfo?): BleOrderModel {
        val bytes = ByteArray(59)
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = 0x38.toByte()
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0xE4.toByte()
        bytes[5] = 0x80.toByte()
        //当前时间时分
        val calendar = Calendar.getInstance()
        bytes[6] = calendar.get(Calendar.HOUR_OF_DAY).toByte()
        bytes[7] = calendar.get(Calendar.MINUTE).toByte()
        //海拔
        if (altitude > 0) {
            bytes[8] = 1.toByte()
        } else {
            bytes[8] = 0.toByte()
        }
        var altitude1 = altitude
        // Only the magnitude is sent, so an altitude of -120 gives sign 0 and bytes 0 and 120, and
        // 0 also gives sign 0.
        altitude1 = if (altitude1 < 0) -altitude1 else altitude1
        bytes[9] = (altitude1 / 256).toByte()
        bytes[10] = (altitude1 % 256).toByte()
        //24 小时气压
        val dailyVoList = weatherInfo?.dailyVoList
        // Pressures are filled only when the first day has exactly 24 hourly entries. Otherwise,
        // or when weatherInfo is null, the 48 pressure bytes stay zero.
        if (CollectionUtils.isNotEmpty(dailyVoList)) {
            val hourlyVoList = dailyVoList!![0].hourlyVoList
            if (hourlyVoList != null && hourlyVoList.size == 24) {
                for ((i1, hourlyDayBean) in hourlyVoList.withIndex()) {
                    val airP: Int
                    airP = NumberUtils.parseInt(hourlyDayBean.pressure)
                    bytes[11 + 2 * i1] = (airP / 256).toByte()
                    bytes[12 + 2 * i1] = (airP % 256).toByte()

                }
            }
        }
        return BleOrderModel("海拔和气压", bytes, false)
    }

    /**
     * index and status follow a fixed zero sub-byte; sendMenstrualInfoSuspend uses sub-byte 0x01
     * of the same 0xE7 command.
     */
    override fun sendMenstrualCheckData(index: Int, status: Int): BleOrderModel {
        return BleOrderModel(
            "检查经期结果",
            byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xFF.toByte(),
                0xE7.toByte(),
                0x00.toByte(),
                index.toByte(),
                status.toByte()
            )
        )

    }

    /** AI备忘录: the memo order as the GPT module builds it (GptOrder.sendGptTodo). */
    override fun sendGptTodo(memoTime: Long, memoTitle: String, memoContent: String, id: Int): BleOrderModel =
        GptOrder.sendGptTodo(memoTime, memoTitle, memoContent, id)

    /** 清除AI备忘录: GptOrder's clearing order. */
    override fun clearGptTodo(): BleOrderModel = GptOrder.clearGptTodo()

    /**
     * Returns at once and builds and sends the frame on Dispatchers.IO in GlobalScope, so the work
     * is not cancelled with any screen, and the caller gets no model back.
     */
    override fun sendMenstrualInfo(list: List<MenstrualBean>, crc: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            sendMenstrualInfoSuspend(list, crc)
        }
    }

    /**
     * The frame is 8 bytes plus 4 per entry, with the CRC high then low after the head. Each entry
     * holds a control byte, a packed date in two bytes and its len; an empty list sends the
     * eight-byte head alone with length 5. The finished model goes straight to the device service.
     */
    private suspend fun sendMenstrualInfoSuspend(list: List<MenstrualBean>, crc: Int) {

        val dataLen = 8 + list.size * 4
        val commandData = ByteArray(dataLen)
        commandData[0] = 0xAB.toByte()
        commandData[1] = ((dataLen - 3) / 256).toByte()
        commandData[2] = ((dataLen - 3) % 256).toByte()
        commandData[3] = 0xFF.toByte()
        commandData[4] = 0xE7.toByte()
        commandData[5] = 0x01.toByte()
        commandData[6] = (crc / 256).toByte()
        commandData[7] = (crc % 256).toByte()
        list.forEachIndexed { index, item ->
            // 1. 控制命令
            val control = when (item.type) {
                1 -> 0x01
                2 -> 0x03
                3 -> 0x04
                else -> 0x02
            }

            // 2.1 时间戳, 年月日 计算 时间戳
            val day = DateUtil.getDay(item.time)
            // One is added to the value DateUtil.getMonth returns before packing.
            val month = DateUtil.getMonth(item.time) + 1
            val year = DateUtil.getYear(item.time)
            val yearValue = year - 2000
            LogUtils.i(
                "MenstrualAnalyzer",
                "时间戳 " + ((yearValue shl 9) + (month shl 5) + day) + " ; "
                        + year + " 年 ; " + month + " 月;  " + day + " 日"
            )
            // Packs the date into 16 bits: the year offset in the top bits, the month shifted left
            // by five, and the day in the low five bits. Offset 24, month 3 and day 15 give 12399,
            // sent as 0x30 and 0x6F.
            val time = (yearValue shl 9) + (month shl 5) + day


            commandData[8 + 4 * index] = control.toByte()
            commandData[9 + 4 * index] = (time / 256).toByte()
            commandData[10 + 4 * index] = (time % 256).toByte()
            commandData[11 + 4 * index] = item.len.toByte()

        }
        val model = BleOrderModel("发送经期周期信息", commandData, false)
        ServiceManager.getDeviceService().sendData(model)
    }

    /**
     * status.status takes one byte and the sport type two, high first.
     */
    override fun sendSportStatus(
        status: DeviceSportStatus,
        sportType: Int
    ): BleOrderModel {
        return BleOrderModel(
            "发送运动状态后返回实时心率", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x06.toByte(),
                0xFF.toByte(),
                0xE1.toByte(),
                0x80.toByte(),
                status.status.toByte(),
                ((sportType / 256).toByte()),
                ((sportType % 256).toByte())
            )
        )
    }

    /**
     * Six bytes; only the status byte varies.
     */
    override fun sendSwitchResponse(status: Int): BleOrderModel {
        return BleOrderModel(
            "响应接收设备返回的运动状态", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0xE9.toByte(),
                status.toByte()
            )
        )
    }

    /**
     * Reads duration as seconds, as the hour, minute and second split at the end shows, and
     * derives speed as steps per minute. For example, 3000 steps over 1500 seconds is 120, and a
     * duration of 3725 is sent as 1, 2 and 5. kcal is truncated to an Int and split into two bytes
     * like step, speed and pace.
     */
    override fun sendSportData(sportData: SportCacheData): BleOrderModel {
        val kcalH = (sportData.kcal.toInt() / 256).toByte()
        val kcalL = (sportData.kcal.toInt() % 256).toByte()
        val stepH = (sportData.step / 256).toByte()
        val stepL = (sportData.step % 256).toByte()
        // A duration of 0 makes the float divisor 0. The quotient is then Infinity, which toInt
        // turns into Int.MAX_VALUE, or NaN when step is also 0, which toInt turns into 0.
        val speed = (sportData.step / (1f * sportData.duration / 60)).toInt()
        val speedH = (speed / 256).toByte()
        val speedL = (speed % 256).toByte()
        // Distance divided by 1000 is rounded by NumberUtils.formatNumber to two places, then sent
        // as its whole part and its hundredths in two bytes.
        val km = NumberUtils.formatNumber(sportData.distance / 1000f, 2)
        return BleOrderModel(
            "发送运动数据", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x10.toByte(),
                0xFF.toByte(),
                0xEA.toByte(),
                0x80.toByte(),
                kcalH,
                kcalL,
                stepH,
                stepL,
                speedH,
                speedL,
                km.toInt().toByte(),
                ((km - km.toInt()) * 100).toInt().toByte(),
                (sportData.pace / 256).toByte(),
                (sportData.pace % 256).toByte(),
                (sportData.duration / 3600).toByte(),
                (sportData.duration % 3600 / 60).toByte(),
                (sportData.duration % 3600 % 60).toByte()
            )
        )
    }

    /**
     * A fixed 0x01 argument; every call returns the same seven bytes.
     */
    override fun checkSportDisConnectStatus(): BleOrderModel {
        return BleOrderModel(
            "运动互联断连状态", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0xEB.toByte(),
                0x80.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * Six bytes with no arguments.
     */
    override fun getAudioBleMac(): BleOrderModel {
        return BleOrderModel(
            "手机查询手环音频蓝牙Mac地址", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0xA6.toByte(),
                0x80.toByte()
            )
        )
    }

    /**
     * open gives 1, otherwise 0.
     */
    override fun sendAudioBle(open: Boolean): BleOrderModel {
        return BleOrderModel(
            "App发送音频蓝牙命令", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0xE3.toByte(),
                0x80.toByte(),
                (if (open) 0x01 else 0x00).toByte()
            )
        )
    }

    /**
     * Appends a length byte and the device model, then a length byte and a user ID as decimal
     * text, and sets the length bytes at the end. The frame passes through handleMessageBytes, and
     * splitNum is set to 20.
     */
    override fun sendConnectRequestType(connectType: Int, deviceModel: String): BleOrderModel {
        // 头 + 型号长度 + 型号（最多 12 字节）+ uid 长度 + uid
        var orderBleModel = byteArrayOf(
            0xAB.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0xFF.toByte(),
            0xE0.toByte(),
            0x80.toByte(),
            connectType.toByte()
        )
        // A connectType of 2 replaces the model with "o" and the ID with 0, and the label switches
        // to the disconnect text.
        val model = if (connectType == 2) "o" else deviceModel
        // Below 12 bytes the model is kept whole; otherwise indexes 0 to 11 are taken, so the
        // model never exceeds 12 bytes.
        val modelBytes = if (model.toByteArray().size < 12) {
            model.toByteArray()
        } else {
            model.toByteArray().slice(0..11).toByteArray()
        }
        orderBleModel = BleUtil.addBytes(
            BleUtil.addBytes(orderBleModel, byteArrayOf(modelBytes.size.toByte())),
            modelBytes
        )
        // Without a user from UserDao.getUser, the ID is 0, sent as the single character "0".
        val uid = UserDao.getUser()?.uid ?: 0
        val idBytes = (if (connectType == 2) 0 else uid).toString().toByteArray()
        orderBleModel = BleUtil.addBytes(
            BleUtil.addBytes(orderBleModel, byteArrayOf(idBytes.size.toByte())),
            idBytes
        )

        // Written after both fields are appended, so the length counts them.
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()

        val bleOrderModel = BleOrderModel(
            if (connectType == 2) "断开连接" else "蓝牙连接请求类型", OrderUtil.handleMessageBytes(
                orderBleModel
            )
        )
        // Same 20 as setSmartWarnCarryContent.
        bleOrderModel.splitNum = 20
        return bleOrderModel
    }

    /**
     * Eight fixed bytes that do not follow the 0xAB or 0xEA head layout.
     */
    override fun getSicheLog(): BleOrderModel {
        return BleOrderModel(
            "获取思澈Log", byteArrayOf(
                0x03.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte()
            )
        )
    }

    /**
     * Six fixed bytes with 0x00 at byte 3.
     */
    override fun getDeviceLog(): BleOrderModel {
        return BleOrderModel(
            "获取设备Log", byteArrayOf(
                0xea.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x22.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * Uses the same 20-byte first packet and sequence-numbered pieces as setSmartWarnCarryContent,
     * with title followed by content as the payload. Byte 6 is a fixed 0x02, and byte 7 holds the
     * title's byte count, which marks where the title ends inside the payload.
     */
    override fun sendProjectMessageNotification(content: String, title: String): BleOrderModel {
        // UTF-8 byte counts throughout, so a title with non-ASCII characters counts more bytes
        // than characters.
        var appByte = (title + content).toByteArray()
        //标题长度
        val appLen = title.toByteArray()
        val appLenByte = appLen.size
        // The payload plus five, not counting the sequence bytes added below; a 40-byte payload
        // gives 45.
        val byteLen = appByte.size + 5
        val arrayList = ArrayList<Byte>()
        arrayList.add(0xAB.toByte())
        arrayList.add((byteLen / 256).toByte())
        arrayList.add((byteLen % 256).toByte())
        arrayList.add(0xFF.toByte())
        arrayList.add(0xe2.toByte())
        arrayList.add(0x80.toByte())
        arrayList.add(0x02.toByte())
        arrayList.add(appLenByte.toByte())
        if (appByte.size <= (20 - arrayList.size)) {
            for (byte in appByte) {
                arrayList.add(byte)
            }
        } else {
            val firstLength = 20 - arrayList.size
            var count = 0
            while (count < firstLength) {
                arrayList.add(appByte[count])
                count++
            }
            val secondTarget = ByteArray(appByte.size - count)
            var i = 0
            while (i < secondTarget.size) {
                secondTarget[i] = appByte[i + count]
                i++
            }
            val queue = SplitWriter.splitByte(secondTarget, 19)
            var seq = 0x00.toByte()
            while (queue.peek() != null) {
                arrayList.add(seq)
                val datum = queue.poll()
                for (d in datum) {
                    arrayList.add(d)
                }

                seq++
            }
        }


        val target = ByteArray(arrayList.size)
        var j = 0
        while (j < target.size) {
            target[j] = arrayList[j]
            j++
        }
        val model = BleOrderModel("站内消息通知", target)
        model.splitNum = 20
        return model
    }

    /**
     * One state byte after the 0xE3 0x01 command bytes.
     */
    override fun sendBtStatus(state: Int): BleOrderModel {
        return BleOrderModel("一键双连Bt链接状态", byteArrayOf(
                0xea.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0xe3.toByte(),
                0x01.toByte(),
                state.toByte()
            ))
    }

    /**
     * One state byte after command byte 0xEF.
     */
    override fun sendTemperatureUnit(state: Int): BleOrderModel {
        return BleOrderModel(
            "设置温度单位", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFF.toByte(),
                0xEF.toByte(),
                0x80.toByte(),
                state.toByte()
            )
        )
    }

    /**
     * Byte 3 is 0x00; state and errorCode follow.
     */
    override fun sendNfcState(state: Int, errorCode: Int): BleOrderModel {
        return BleOrderModel(
            "发送nfc传输状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0x00.toByte(),
                0x0e.toByte(),
                0x01.toByte(),
                state.toByte(),
                errorCode.toByte()
            )
        )
    }

    /**
     * Two type bytes after the 0x02 0x03 command bytes.
     */
    override fun getAvailableMemory(type: Int, type2: Int): BleOrderModel {
        return BleOrderModel(
            "查询可用内存", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x03.toByte(),
                type.toByte(),
                type2.toByte()
            )
        )
    }

    /**
     * Six fixed bytes with no arguments.
     */
    override fun checkDeviceNaviStatus(): BleOrderModel {
        return BleOrderModel(
            "查询设备是否可以导航状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * 发送开始或结束导航指令
     */
    //[0xea,0x00,len,0x00,0x09,0x02,naviType,status,destinationLenType,destinationStr] 目的地最多 8 个字符
    override fun sendMapNaviStatus(naviType: Int, status: Int, destination: String): BleOrderModel {
        // An empty destination sends a nine-byte frame with no text and byte 8 set to 0.
        var newDestination = destination
        var dataBuf = ByteArray(0)
        var dataLen = 0
        if (!TextUtils.isEmpty(destination)) {
            if (newDestination.length > 8) {
                newDestination = newDestination.substring(0, 8)
            }
            dataBuf = newDestination.toByteArray()
            dataLen = dataBuf.size
        }
        val bytes = ByteArray(9 + dataLen)
        bytes[0] = 0xEA.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = (6 + dataLen).toByte()
        bytes[3] = 0x00.toByte()
        bytes[4] = 0x09.toByte()
        bytes[5] = 0x02.toByte()
        bytes[6] = naviType.toByte()
        bytes[7] = status.toByte()
        // Set to 1 when the cut text has 8 characters, that is, when the original had 8 or more.
        // The UTF-8 bytes follow, and byte 2 is 6 plus their count, so 8 Chinese characters, 24
        // bytes, give 30.
        bytes[8] = if (newDestination.length < 8) 0x00.toByte() else 0x01.toByte()
        if (dataLen > 0) {
            for (i in 9 until bytes.size) {
                bytes[i] = dataBuf[i - 9]
            }
        }
        val bytes1 = OrderUtil.handleMessageBytes(bytes)
        return BleOrderModel("发送开始或结束导航指令", bytes1, true, 20)
    }

    /**
     * 发送导航数据
     */
    //[0xea,0x00,0x05,0x00,0x09,0x03,directionType,destinationLenType(目的地长度是否超出类型),destinationStr] 目的地最多 30 个字符
    override fun sendMapNaviData(direction: Int, destination: String): BleOrderModel {
        // Same pattern as sendMapNaviStatus with a 30-character cut and an eight-byte head. Byte 2
        // is 5 plus the text's byte count, and byte 7 is 1 once the cut text has 30 characters.
        var newDestination = destination
        var dataBuf = ByteArray(0)
        var dataLen = 0
        if (!TextUtils.isEmpty(destination)) {
            if (newDestination.length > 30) {
                newDestination = newDestination.substring(0, 30)
            }
            dataBuf = newDestination.toByteArray()
            dataLen = dataBuf.size
        }
        val bytes = ByteArray(8 + dataLen)
        bytes[0] = 0xEA.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = (5 + dataLen).toByte()
        bytes[3] = 0x00.toByte()
        bytes[4] = 0x09.toByte()
        bytes[5] = 0x03.toByte()
        bytes[6] = direction.toByte()
        bytes[7] = if (newDestination.length < 30) 0x00.toByte() else 0x01.toByte()
        if (dataLen > 0) {
            for (i in 8 until bytes.size) {
                bytes[i] = dataBuf[i - 8]
            }
        }
        return BleOrderModel("发送导航数据",OrderUtil.handleMessageBytes(bytes), true, 20)
    }

    /**
     * 发送导航方向
     */
    //[0xea,0x00,0x04,0x00,0x09,0x04,direction]
    override fun sendMapNaviDirection(direction: Int): BleOrderModel {
        // One direction byte after sub-type 0x04 of the same 0x09 navigation command.
        return BleOrderModel("发送导航方向", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0x04.toByte(),
                direction.toByte()
            ))
    }

    /**
     * 地图模式切换
     */
    //[0xea,0x00,0x04,0x00,0x09,0x05,mapMode]
    override fun sendMapMode(mode: Int): BleOrderModel {
        // One mode byte after sub-type 0x05 of the 0x09 command.
        return BleOrderModel(
            "发送地图模式", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0x05.toByte(),
                mode.toByte()
            )
        )
    }

    /**
     * Six fixed bytes.
     */
    override fun getDeviceSN(): BleOrderModel {
        return BleOrderModel(
            "获取设备的SN号", byteArrayOf(
                0xAB.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0xAA.toByte(),
                0x80.toByte()
            )
        )
    }

    /**
     * The 0xEA form of getDeviceSN: the same command byte 0xAA, with 0x01 in place of 0x80.
     */
    override fun getDeviceFN(): BleOrderModel {
        return BleOrderModel(
            "获取设备的FN", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFF.toByte(),
                0xAA.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * Six fixed bytes, so every reply is identical.
     */
    override fun replyDeviceHeartBeat(): BleOrderModel {
        //回复设备心跳包
        return BleOrderModel("回复设备心跳包", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x0B.toByte(),
                0x02.toByte()
            ))
    }

    /**
     * The state byte is read from AppUtils.isAppForeground when the frame is built, so a model
     * that is kept and sent later reports the state at creation.
     */
    override fun sendIsForeground(): BleOrderModel {
        return BleOrderModel(
            "同步app是否在前台", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x11.toByte(),
                0x03.toByte(),
                (if (AppUtils.isAppForeground()) 0x01 else 0x00).toByte()
            )
        )
    }

    /**
     * Six fixed bytes with no arguments.
     */
    override fun getScreen(): BleOrderModel {
        return BleOrderModel(
            "获取屏幕尺寸", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x14.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * Two bytes per value, high first, after a six-byte head. Byte 2 is twice the count plus
     * three, so 10 values make 26 bytes and a length of 23, and values above 65535 keep only their
     * low 16 bits.
     */
    override fun sendMetData(dataList: List<Int>): BleOrderModel {
        val bytes = ByteArray(dataList.size * 2 + 6)
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = (dataList.size * 2 + 3).toByte()
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0x51.toByte()
        bytes[5] = 0x09.toByte()
        dataList.forEachIndexed { index, value ->
            bytes[6 + index * 2] = (value / 256).toByte()
            bytes[7 + index * 2] = (value % 256).toByte()
        }
        return BleOrderModel("发送梅脱数据", bytes, true, 20)
    }

    /**
     * met is split high then low: 1200 gives 4 and 176.
     */
    override fun syncMetGoal(met: Int): BleOrderModel {
        // [0xab,0x00,0x05,0xff,0x9f,06,met的高八位,met的低八位]
        return BleOrderModel(
            "同步梅脱目标值", byteArrayOf(
                0xab.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0xff.toByte(),
                0x9f.toByte(),
                0x06.toByte(),
                ((met / 256).toByte()),
                ((met % 256).toByte())
            )
        )
    }

    /**
     * Six fixed bytes with no head layout; every call returns the same contents.
     */
    override fun sendZkOtaFix1(): BleOrderModel {
        return BleOrderModel(
            "中科OTA修复指令1", byteArrayOf(
                0x01.toByte(),
                0x01.toByte(),
                0x02.toByte(),
                0x02.toByte(),
                0x03.toByte(),
                0x03.toByte()
            )
        )
    }

    /**
     * Thirteen fixed bytes; only the first two are nonzero.
     */
    override fun sendZkOtaFix2(): BleOrderModel {
        return BleOrderModel(
            "中科OTA修复指令2", byteArrayOf(
                0x55.toByte(),
                0xDF.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                0x00.toByte()
            )
        )
    }

    /**
     * isOffline chooses sub-type 3 rather than 1; state and errorCode follow.
     */
    override fun sendEphemerisState(
        state: Int,
        errorCode: Int,
        isOffline: Boolean
    ): BleOrderModel {
        return BleOrderModel(
            "发送星历传输状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0x00.toByte(),
                0x1B.toByte(),
                (if (isOffline) 0x03 else 0x01).toByte(),
                state.toByte(),
                errorCode.toByte()
            )
        )
    }

    /**
     * Sends the first four bytes that BleUtil.intToBytes gives for time, in whatever order that
     * helper produces.
     */
    override fun syncGpsData(time: Int): BleOrderModel {
        val byte = BleUtil.intToBytes(time)
        return BleOrderModel(
            "同步gps运动数据", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0x00.toByte(),
                0x1C.toByte(),
                0x01.toByte(),
                byte[0],
                byte[1],
                byte[2],
                byte[3]
            )
        )
    }

    /**
     * Starts with a seven-byte head whose length bytes are filled at the end. For longitude and
     * then latitude it appends a sign byte, the whole degrees and the fraction times 10^8 through
     * BleUtil.intToBytes, then accuracy and altitude as truncated integers. A longitude of -122.5
     * gives sign 1, 122 and 50000000.
     */
    override fun sendLocation(bean: LocationBean): BleOrderModel {
        // 头 + 是否有海拔 + 经度(符号、整数、小数*1e8) + 纬度(符号、整数、小数*1e8) + 精度 + 海拔
        var array = ByteArray(7)
        array[0] = 0xEA.toByte()
        array[3] = 0x00.toByte()
        array[4] = 0x1B.toByte()
        array[5] = 0x02.toByte()
        // 0 when altitude is null or exactly 0.0, yet the altitude field is still appended below,
        // as 0 when null.
        array[6] = (if (bean.altitude == null || bean.altitude == 0.0) 0x00 else 0x01).toByte()

        val longitude = bean.lon.absoluteValue
        val latitude = bean.lat.absoluteValue
        val singlLongitude = longitude.toInt()
        // The remainder after multiplying by 10^8 keeps eight decimal places of the fraction; the
        // integer part is sent separately.
        val longitudeTen = ((longitude * 100000000) % 100000000).toInt()
        val singlLongitudeByte = (if (bean.lon >= 0) 0x00 else 0x01).toByte()
        array = BleUtil.addBytes( array,byteArrayOf(
            singlLongitudeByte,
            singlLongitude.toByte(),            ))
        array = BleUtil.addBytes( array,BleUtil.intToBytes(longitudeTen))

        val singlLatitude = latitude.toInt().toByte()
        val latitudeTen = ((latitude * 100000000) % 100000000).toInt()
        val singlLatitudeByte = (if (bean.lat >= 0) 0x00 else 0x01).toByte()
        array = BleUtil.addBytes( array,byteArrayOf(
            singlLatitudeByte,
            singlLatitude,           ))
        array = BleUtil.addBytes( array,BleUtil.intToBytes(latitudeTen))

        val accuracyInt = bean.accuracy?.toInt() ?: 0
        array = BleUtil.addBytes( array,  BleUtil.intToBytes(accuracyInt))
        val altitudeInt = bean.altitude?.toInt() ?: 0
        array = BleUtil.addBytes( array,  BleUtil.intToBytes(altitudeInt))

        // Set after the last append, so the length counts every field.
        array.let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
        }
        val destArray = OrderUtil.handleMessageBytes(array)
        return BleOrderModel("发送手机定位", destArray, true, 20)
    }

    /**
     * Appends the token text from UserDao.getToken to a six-byte head, sets the length bytes, then
     * splits the array by the device_mtu value before wrapping it.
     */
    override fun sendUserToken(): BleOrderModel {
        var array = ByteArray(6)
        array[0] = 0xEA.toByte()
        array[3] = 0x00.toByte()
        array[4] = 0x1D.toByte()
        array[5] = 0x01.toByte()
        array = BleUtil.addBytes( array,UserDao.getToken().toByteArray())
        array.let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
        }
        // The same stored value is used both for split and as the model's last argument.
        val mtu = SPUtils.getInstance().getInt("device_mtu")
        val splitBytesArray = array.split(mtu)
        return BleOrderModel("发送用户Token", splitBytesArray, true, mtu)
    }

    /**
     * Sub-type 0x04 of the 0x1B command also used by sendEphemerisState and sendLocation.
     */
    override fun syncGpsLog(): BleOrderModel {
        return BleOrderModel(
            "同步gps log", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x1B.toByte(),
                0x04.toByte()
            )
        )
    }

    /**
     * enable and intervalTime take one byte each; the trailing comma adds no byte.
     */
    override fun sendHeartSetting(enable: Int, intervalTime: Int): BleOrderModel {
        return BleOrderModel("戒指心率设置数据", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x18.toByte(),
            0x01.toByte(),
            enable.toByte(),
            intervalTime.toByte(),
        ))
    }

    /**
     * One status byte after the 0x20 0x01 command bytes.
     */
    override fun sendCallStatus(status: Int): BleOrderModel {
        return BleOrderModel("发送电话接听状态", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x20.toByte(),
            0x01.toByte(),
            status.toByte(),
        ))
    }

    /**
     * The upgrade mode is fixed at zero, so there is no argument.
     */
    override fun startZkOta(): BleOrderModel {
        //[0xea,0x00,0x04,0x00,0x02,0x02,upgradeMode] 升级模式为00
        return BleOrderModel(
            "开始中科定制OTA", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x02.toByte(),
                0x00.toByte(),
            )
        )
    }

    /**
     * state and errorCode follow sub-type 0x02 of the 0x21 command.
     */
    override fun sendBulletState(state: Int, errorCode: Int): BleOrderModel {
        //ea 00 05 00 21 02 status error
        return BleOrderModel("发送弹幕传输状态", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x21.toByte(),
            0x02.toByte(),
            state.toByte(),
            errorCode.toByte()
        ))
    }

    /**
     * Byte 6 is a fixed zero, so only state varies.
     */
    override fun sendNaviTransferOverState(state: Int): BleOrderModel {
        // ea 00 05 00 17 04 type status
        return BleOrderModel(
            "发送导航传输总状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x05.toByte(),
                0x00.toByte(),
                0x17.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                state.toByte())
        )
    }

    /**
     * Byte 8 is a fixed zero between error and frame, and frame takes one byte, so values above
     * 255 wrap.
     */
    override fun sendNaviState(state: Int, error: Int, frame: Int): BleOrderModel {
        //ea 00 07 00 17 05 status error 00 frame
        return BleOrderModel(
            "发送导航传输状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x07.toByte(),
                0x00.toByte(),
                0x17.toByte(),
                0x05.toByte(),
                state.toByte(),
                error.toByte(),
                0x00.toByte(),
                frame.toByte()
            ))
    }

    /**
     * isResume gives 1, otherwise 0.
     */
    override fun sendCameraPreviewState(isResume: Boolean): BleOrderModel {
        //ea 00 04 00 15 04 status
        return BleOrderModel(
            "拍照实时预览模式状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x15.toByte(),
                0x04.toByte(),
                (if (isResume) 0x01 else 0x00).toByte()
            )
        )
    }

    /**
     * Three one-byte fields in parameter order.
     */
    override fun sendCameraPhotoState(state: Int, error: Int, num: Int): BleOrderModel {
        //EA 00 06 00 15 03 status error num
        return BleOrderModel(
            "实时预览图片传输", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x06.toByte(),
                0x00.toByte(),
                0x15.toByte(),
                0x03.toByte(),
                state.toByte(),
                error.toByte(),
                num.toByte()
            )
        )
    }

    /**
     * Six fixed bytes.
     */
    override fun getDevVideoInfo(): BleOrderModel {
        //ea 00 03 00 0D 03
        return BleOrderModel(
            "获取设备视频表盘的像素信息", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x0D.toByte(),
                0x03.toByte(),
            )
        )
    }

    /**
     * Six fixed bytes; getDeviceThumbResolution asks about one type from the same 0x17 command
     * group.
     */
    override fun getDeviceThumbInfo(): BleOrderModel {
        //ea 00 03 00 17 06
        return BleOrderModel("获取支持预览图的业务信息", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x03.toByte(),
            0x00.toByte(),
            0x17.toByte(),
            0x06.toByte(),
        ))
    }

    /**
     * type fills the seventh byte.
     */
    override fun getDeviceThumbResolution(type: Int): BleOrderModel {
        //ea 00 04 00 17 07 biznessType
        return BleOrderModel(
            "获取支持预览图的分辨率", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x17.toByte(),
                0x07.toByte(),
                type.toByte()
            )
        )
    }

    /**
     * Appends a two-byte content length, high first, and the UTF-8 text to the ten-byte head, then
     * recomputes the overall length. A 300-byte text gives a content length of 1 and 44 and an
     * overall length of 309.
     */
    override fun sendQuestionSteamResult(
        type: Int,
        code: Int,
        completeCode: Int,
        overLength: Int,
        content: String
    ): BleOrderModel {
        //ea 00 len 00 17 08 type code completeCode overLength len len content
        var orderBleModel = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x17.toByte(),
            0x08.toByte(),
            type.toByte(),
            code.toByte(),
            completeCode.toByte(),
            overLength.toByte()
        )
        val byte = content.toByteArray()
        val length = byte.size
        orderBleModel = BleUtil.addBytes(
           orderBleModel,
            byteArrayOf(
                (length / 256).toByte(),
                (length % 256).toByte()
            ),
        )
        orderBleModel = BleUtil.addBytes(
            orderBleModel,byte
        )

        // Counts the content length bytes and the text, so it must come after both appends.
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()

        return BleOrderModel(
            "App流式传输文字", BleUtil.handleMessageBytes(orderBleModel)
        )
    }

    /**
     * type and state after the 0x27 0x01 command bytes.
     */
    override fun sendRecordPermission(type: Int, state: Int): BleOrderModel {
        //ea 00 05 00 27 01 type status
        return BleOrderModel("发送权限状态指令", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x27.toByte(),
            0x01.toByte(),
            type.toByte(),
            state.toByte()
        ))
    }

    /**
     * Sub-type 1 of the 0x23 command; sendRecordTimeOut uses sub-type 2.
     */
    override fun sendRecordState(state: Int): BleOrderModel {
        //ea 00 04 00 23 01 status
        return BleOrderModel("发送录音状态", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x23.toByte(),
            0x01.toByte(),
            state.toByte()
        ))
    }

    /**
     * Fixed bytes, with 1 as the only value.
     */
    override fun sendRecordTimeOut(): BleOrderModel {
        return BleOrderModel(
            "发送录音超时", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0x00.toByte(),
                0x23.toByte(),
                0x02.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * Fixed bytes, with 1 in the status position.
     */
    override fun sendContentPaste(): BleOrderModel {
        // EA 00 04 00 29 02 status
        return BleOrderModel("蓝牙助手粘贴", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x29.toByte(),
            0x02.toByte(),
            0x01.toByte()
        ))
    }

    /**
     * state is sent as given in the last byte.
     */
    override fun getNetworkShareState(state: Int): BleOrderModel {
        //查询蓝牙共享开关
        //EA 00 04 00 2D 02 state
        return BleOrderModel("查询蓝牙共享开关", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x2D.toByte(),
            0x02.toByte(),
            state.toByte()
        ))
    }

    /**
     * isSuccess gives 1, otherwise 0.
     */
    override fun sendXmlyResult(isSuccess: Boolean): BleOrderModel {
        return BleOrderModel("发送喜马拉雅同步结果", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x2c.toByte(),
            0x02.toByte(),
            (if (isSuccess) 0x01 else 0x00).toByte()
        ))
    }

    /**
     * Sub-type 0x13 of the 0x05 command with an on/off byte.
     */
    override fun sendAudioSearchSwitch(isOpen: Boolean): BleOrderModel {
        return BleOrderModel("Ai曲库 搜索开关", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x13.toByte(),
            (if (isOpen) 0x01 else 0x00).toByte()
        ))
    }

    /**
     * Appends a one-byte key length and the key's UTF-8 bytes to the six-byte head, then sets the
     * overall length. A 32-byte key gives 39 bytes and a length of 36.
     */
    override fun sendSleepKey(key: String): BleOrderModel {
        // EA len 00 2F 01 keyLen key
        var sleepKeyByte = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x2F.toByte(),
            0x01.toByte()
        )
        var sleepKeyData: ByteArray = key.toByteArray()
        var sleepKeyLen = sleepKeyData.size
        sleepKeyByte += sleepKeyLen.toByte()
        sleepKeyByte += sleepKeyData

        var orderBleModel = sleepKeyByte
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()
        return BleOrderModel("发送睡眠算法密钥", OrderUtil.handleMessageBytes(
            orderBleModel
        ), true, 20)
    }

    /**
     * Same layout as sendSleepKey, with sub-type 2 and the algorithm type placed before the key
     * length.
     */
    override fun sendYouJieKey(type: Int, key: String): BleOrderModel {
        // EA len 00 2F 02 algType keyLen key
        var sleepKeyByte = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x2F.toByte(),
            0x02.toByte(),
            type.toByte()
        )
        var sleepKeyData: ByteArray = key.toByteArray()
        var sleepKeyLen = sleepKeyData.size
        sleepKeyByte += sleepKeyLen.toByte()
        sleepKeyByte += sleepKeyData

        var orderBleModel = sleepKeyByte
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()
        return BleOrderModel("发送友杰算法密钥", OrderUtil.handleMessageBytes(
            orderBleModel
        ), true, 20)
    }

    /**
     * The four IDs take one byte each, in parameter order.
     */
    override fun sendTransLangId(
        deviceType: Int,
        project: Int,
        sourceLangId: Int,
        transLangId: Int
    ): BleOrderModel {
        //发送翻译原文和目标语种
        //ea 00 07 00 32 01 类型 服务器ID 原文语种ID 翻译后语种ID
        return BleOrderModel("发送翻译的语种ID", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x07.toByte(),
            0x00.toByte(),
            0x32.toByte(),
            0x01.toByte(),
            deviceType.toByte(),
            project.toByte(),
            sourceLangId.toByte(),
            transLangId.toByte()
        ))
    }

    /**
     * Three one-byte fields after the 0x32 0x02 command bytes.
     */
    override fun sendTransIdState(deviceType: Int, project: Int, state: Int): BleOrderModel {
        //发送翻译语种异常状态
        //ea 00 06 00 32 02 类型 服务器ID 状态
        return BleOrderModel("发送翻译语种异常状态", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x06.toByte(),
            0x00.toByte(),
            0x32.toByte(),
            0x02.toByte(),
            deviceType.toByte(),
            project.toByte(),
            state.toByte()
        ))
    }

    /**
     * Six fixed bytes.
     */
    override fun syncSchedule(): BleOrderModel {
        //ea 00 03 00 36 02
        return BleOrderModel(
            "发送同步日程", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x36.toByte(),
                0x02.toByte()
            )
        )
    }

    /**
     * The size goes out as four bytes, high first: 1048576 gives 0x00 0x10 0x00 0x00. The two
     * version values take one byte each.
     */
    override fun ftpOTAStart(version1: Int, version2: Int, size: Int): BleOrderModel {
        //[ea,00,09,ff,25,01,version1,version2,file_size>>24,file_size>>16,file_size>>8,file_size]
        return BleOrderModel(
            "网络FTP OTA请求开始", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x09.toByte(),
                0xFF.toByte(),
                0x25.toByte(),
                0x01.toByte(),
                version1.toByte(),
                version2.toByte(),
                ((size shr 24) and 0xFF).toByte(),
                ((size shr 16) and 0xFF).toByte(),
                ((size shr 8) and 0xFF).toByte(),
                (size and 0xFF).toByte()
            )
        )
    }

    /**
     * After the file count and the CRC, each name is appended as a one-byte byte count followed by
     * its UTF-8 bytes. Names over 255 bytes wrap their count.
     */
    override fun ftpOTAFileList(fileNames: List<String>, crc: Int): BleOrderModel {
        var bytes = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x0A.toByte(),
            0xFF.toByte(),
            0x25.toByte(),
            0x04.toByte(),
            (fileNames.size / 256).toByte(), (fileNames.size % 256).toByte(),
            (crc / 256).toByte(), (crc % 256).toByte()
        )
        fileNames.forEach {
            val size =it.toByteArray().size
            bytes += size.toByte()
            bytes += it.toByteArray()
        }

        // Overwrites the 0x0A placeholder with the real size minus three; a head with no names
        // already gives 7.
        bytes.let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
        }

        return BleOrderModel("网络FTP OTA 发送文件名列表", BleUtil.handleMessageBytes(
            bytes
        ), true, 20)
    }

    /**
     * A fixed 27-byte frame (0x18 = 27 - 3). percent takes one byte, the four sizes take four
     * bytes each, high first, and fileCount and fileIndex take two each; shr followed by toByte
     * keeps the eight bits of each position.
     */
    override fun ftpOTAProgress(
        percent: Int, totalSize: Int,
        sentSize: Int, fileCount: Int, fileIndex: Int, fileSize: Int,
        fileSendSize: Int
    ): BleOrderModel {
        return BleOrderModel("网络FTP OTA进度", BleUtil.handleMessageBytes(
            byteArrayOf(
                0xEA.toByte(), 0x00.toByte(), 0x18.toByte(), 0xFF.toByte(),
                0x25.toByte(), 0x02.toByte(),
                percent.toByte(), (totalSize shr 24).toByte(), (totalSize shr 16).toByte(), (totalSize shr 8).toByte(), totalSize.toByte(),
                (sentSize shr 24).toByte(), (sentSize shr 16).toByte(), (sentSize shr 8).toByte(), sentSize.toByte(),
                (fileCount / 256).toByte(), (fileCount % 256).toByte(), (fileIndex / 256).toByte(), (fileIndex % 256).toByte(),
                (fileSize shr 24).toByte(), (fileSize shr 16).toByte(), (fileSize shr 8).toByte(), fileSize.toByte(),
                (fileSendSize shr 24).toByte(), (fileSendSize shr 16).toByte(), (fileSendSize shr 8).toByte(), fileSendSize.toByte(),
            )
        ), true, 20)
    }

    /**
     * One status byte after sub-type 0x03 of the 0x25 command.
     */
    override fun ftpOTAEnd(status: Int): BleOrderModel {
        return BleOrderModel("网络FTP OTA结束", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0xFF.toByte(),
            0x25.toByte(),
            0x03.toByte(),
            status.toByte()
        ))
    }

    /**
     * Appends the SSID and then the password, each behind a one-byte byte count; a null or empty
     * password sends only a zero count. The length is recomputed afterward: a 10-byte SSID and a
     * 12-byte password make 30 bytes and a length of 27.
     */
    override fun setWiFi(
        ssid: String,
        pwd: String?
    ): BleOrderModel {
        var wifiByte = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x33.toByte(),
            0x01.toByte()
        )
        wifiByte += ssid.toByteArray().size.toByte()
        wifiByte += ssid.toByteArray()

        if (TextUtils.isEmpty(pwd)) {
            wifiByte += 0x00.toByte()
        } else {
            // pwd!! holds because TextUtils.isEmpty returns true for null, so this branch only
            // runs for non-empty text.
            wifiByte += pwd!!.toByteArray().size.toByte()
            wifiByte += pwd.toByteArray()
        }

        wifiByte.let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
        }

        return BleOrderModel(
            "设置wifi", BleUtil.handleMessageBytes(
                wifiByte
            ), true, 20
        )
    }


    /**
     * Same layout as setWiFi with sub-type 2 instead of 1.
     */
    override fun deleteWiFi(
        ssid: String,
        pwd: String?
    ): BleOrderModel {
        var wifiByte = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x33.toByte(),
            0x02.toByte()
        )
        wifiByte += ssid.toByteArray().size.toByte()
        wifiByte += ssid.toByteArray()

        if (TextUtils.isEmpty(pwd)) {
            wifiByte += 0x00.toByte()
        } else {
            wifiByte += pwd!!.toByteArray().size.toByte()
            wifiByte += pwd.toByteArray()
        }

        wifiByte.let {
            it[1] = ((it.size - 3) / 256).toByte()
            it[2] = ((it.size - 3) % 256).toByte()
        }

        return BleOrderModel(
            "删除wifi", BleUtil.handleMessageBytes(
                wifiByte
            ), true, 20
        )
    }

    /**
     * Six fixed bytes.
     */
    override fun getWifiState(): BleOrderModel {
        return BleOrderModel(
            "获取wifi连接状态", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x33.toByte(),
                0x03.toByte()
            )
        )
    }

    /**
     * The label and the last byte both follow isOpen.
     */
    override fun switchWifiUdp(isOpen: Boolean): BleOrderModel {
        return BleOrderModel((if (isOpen) "开启" else "关闭")
                + " 设备UDP", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x33.toByte(),
            0x08.toByte(),
            (if (isOpen) 0x01 else 0x00).toByte()
        ))
    }

    /**
     * Seven fixed bytes.
     */
    override fun getBtStatus(): BleOrderModel {
//        ea 00 04 00 3a 01 01 手机请求
        return BleOrderModel("获取设备BT连接状态", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x3A.toByte(),
            0x01.toByte(),
            0x01.toByte()
        ))
    }

    /**
     * Seven fixed bytes, with sub-type 2 of the same 0x3A command as getBtStatus.
     */
    override fun sendBtReconnect(): BleOrderModel {
//        ea 00 04 00 3a 02 01 手机请求回连BT
        return BleOrderModel("发送设备BT回连", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x04.toByte(),
            0x00.toByte(),
            0x3A.toByte(),
            0x02.toByte(),
            0x01.toByte()
        ))
    }

    /**
     * The license text follows as a two-byte length, high first. The frame is then cut by splitMtu
     * using the device_mtu value, or 512 when none is stored.
     */
    override fun sendLicense(data: String): BleOrderModel {
        //EA 00 *** 00 38 01 (licenseSize, *****)
        var licenseData = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x38.toByte(),
            0x01.toByte()
        )
        var licenseByteData = data.toByteArray()
        licenseData += (licenseByteData.size / 256).toByte()
        licenseData += (licenseByteData.size % 256).toByte()
        licenseData += licenseByteData

        var orderBleModel = licenseData
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()
        // The same value is passed both to splitMtu and as the model's last argument.
        var mtu = SPUtils.getInstance().getInt("device_mtu", 512)
        return BleOrderModel("发送 Licence", orderBleModel.splitMtu(mtu), true, mtu)

    }

    /**
     * Same as sendLicense, except the string length takes one byte, so text over 255 bytes wraps
     * it; the MTU default is also 512.
     */
    override fun sendLocationStr(str: String): BleOrderModel {
        //EA 00 *** 00 3E 01 (size, *****)
        var locationStr = byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x3E.toByte(),
            0x01.toByte()
        )
        var locationStrData = str.toByteArray()
        locationStr += locationStrData.size.toByte()
        locationStr += locationStrData

        var orderBleModel = locationStr
        orderBleModel[1] = ((orderBleModel.size - 3) / 256).toByte()
        orderBleModel[2] = ((orderBleModel.size - 3) % 256).toByte()
        var mtu = SPUtils.getInstance().getInt("device_mtu", 512)
        return BleOrderModel("发送手机定位字符串", orderBleModel.splitMtu(mtu), true, mtu)

    }

    /**
     * Built with buildByteArray: opcode 0xA3, then the stream ID from BleUtil.intToBytes, then
     * ctrl. It is passed with false, as the other head-less frames are.
     */
    override fun sendStreamCtrl(streamId: Int, ctrl: Int): BleOrderModel {
        return BleOrderModel("流传输控制", buildByteArray {
            write(0xA3)
            write(BleUtil.intToBytes(streamId))
            write(ctrl)
        }, false)
    }

    /**
     * 0x010 is the same value as 0x10.
     */
    override fun switchWifiP2P(isOpen: Boolean): BleOrderModel {
        //配网下发打开/关闭WIFI P2P :(0x0f开启/0x10关闭))
        return BleOrderModel(
            (if (isOpen) "开启" else "关闭") + " 设备WIFI P2P", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x33.toByte(),
                (if (isOpen) 0x0F else 0x010).toByte(),
            )
        )
    }

    /**
     * This diagnostic request and the four after it share 0xFE at byte 3 and 0x00 at byte 4, and
     * differ only in byte 5.
     */
    override fun requestDeviceCollapseData(): BleOrderModel {
        //EA 00 *** FE 00 01
        return BleOrderModel(
            "获取设备崩溃数据", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x01.toByte(),
            )
        )
    }

    /**
     * Byte 5 is 0x02 in this group.
     */
    override fun requestDevicePowerConsumption(): BleOrderModel {
        //EA 00 *** FE 00 02
        return BleOrderModel(
            "获取设备功耗使用情况", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x02.toByte(),
            )
        )
    }

    /**
     * Byte 5 is 0x03 in this group.
     */
    override fun requestDeviceCpuUsed(): BleOrderModel {
        //EA 00 *** FE 00 03
        return BleOrderModel(
            "获取设备CPU/内存使用统计", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x03.toByte(),
            )
        )
    }

    /**
     * Byte 5 is 0x04 in this group.
     */
    override fun requestDeviceOtaResult(): BleOrderModel {
        //EA 00 *** FE 00 04
        return BleOrderModel(
            "获取设备OTA结果统计", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x04.toByte(),
            )
        )
    }

    /**
     * Byte 5 is 0x30 in this group.
     */
    override fun requestDeviceLicense(): BleOrderModel {
        //EA 00 *** FE 00 30
        return BleOrderModel(
            "获取设备License使用情况", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x30.toByte(),
            )
        )
    }

    /**
     * Uses byte 5 value 0x00 of the same group and adds type as a seventh byte, so byte 2 is 0x04.
     */
    override fun sendDelPoint(type: Int): BleOrderModel {
//        删除相关埋点数据
//        EA 00 *** FE 00 00 type
        return BleOrderModel(
            "删除相关埋点数据", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x04.toByte(),
                0xFE.toByte(),
                0x00.toByte(),
                0x00.toByte(),
                type.toByte()
            )
        )
    }

    /**
     * isOpen chooses sub-type 4 and closing chooses 5; there is no separate value byte.
     */
    override fun switchWifiAP(isOpen: Boolean): BleOrderModel {
//		EA 00 03 00 33 （04 开启/05 关闭) （设备WIFI AP）
        return BleOrderModel((if (isOpen) "开启" else "关闭") + " 设备WIFI AP", byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x03.toByte(),
            0x00.toByte(),
            0x33.toByte(),
            (if (isOpen) 0x04 else 0x05).toByte()
        ))
    }

    /**
     * Six fixed bytes.
     */
    override fun requestLicenseEncryption(): BleOrderModel {
//        获取定制License加密
//        EA 00 03 00 43 08
        return BleOrderModel(
            "获取定制License加密", byteArrayOf(
                0xEA.toByte(),
                0x00.toByte(),
                0x03.toByte(),
                0x00.toByte(),
                0x43.toByte(),
                0x08.toByte()
            )
        )
    }

    // The watch's screensaver picture orders (chunk header, packets, picture count, style) are
    // described in no file, so each fails at its start, as BleOrderBiz's do.
    private fun noScreensaverFrames() =
        UnsupportedOperationException("The watch's screensaver picture orders are described in no file")

    /**
     * Always throws the exception from noScreensaverFrames before any frame is built.
     */
    override fun startSendPic(length: Int, index: Int, crc: Int, end: Int, packSize: Long): BleOrderModel =
        throw noScreensaverFrames()

    /**
     * Throws, so no image content is ever assembled.
     */
    override fun assemblyImageContent(id: Int, content: ByteArray): ByteArray = throw noScreensaverFrames()

    /**
     * Throws like the other screensaver picture methods.
     */
    override fun sendImageContent(bytes: ByteArray): BleOrderModel = throw noScreensaverFrames()

    /**
     * Throws like the other screensaver picture methods.
     */
    override fun sendMultipleWatchBitmapNum(num: Int): BleOrderModel = throw noScreensaverFrames()

    /**
     * Throws like the other screensaver picture methods.
     */
    override fun sendStyle(red: Int, green: Int, blue: Int, style: Int, location: Int): BleOrderModel =
        throw noScreensaverFrames()

    /**
     * 天气同步项
     * 由天气编码和温度组成，用于更新手表的天气信息
     */
    private data class WeatherSyncInfo(
        val code: Int,
        val temperature: Int
    )

}
