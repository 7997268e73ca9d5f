/*
 * Builds the byte commands that the course feature sends over BLE, each wrapped in a BleOrderModel
 * with a label. Every command shares the bytes at indices 0, 1, 3 and 4, has a per-command value
 * at index 2 and a sub-command at index 5. sendTrainPlanInfo is the only method that returns
 * several packets. It packs a week of dated course slots, a start date, an edit flag, a reminder
 * time and a user-id CRC into 55 bytes, then splits them. It reads device_course_version from
 * CacheManager and the isEdit flag from SPUtils, and clears isEdit once the packets are built.
 */
package com.tormeria.feature.course.ble

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object CourseBle {


    /**
     * Each helper parses a yyyy-MM-dd string and returns one field as an Int. For "2024-03-05"
     * these are 2024, 3 and 5.
     */
    private fun formatYear(day: String): Int {
        val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        return TimeUtils.getSafeDateFormat("yyyy").format(date).toInt()
    }

    private fun formatMonth(day: String): Int {
        val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        return TimeUtils.getSafeDateFormat("MM").format(date).toInt()
    }

    private fun formatDay(day: String): Int {
        val date = TimeUtils.string2Date(day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        return TimeUtils.getSafeDateFormat("dd").format(date).toInt()
    }

    /**
     * detailBean needs one entry, or two when the first has isExistPlan other than 1. remindTime
     * must be hours and minutes separated by a colon.
     */
    fun sendTrainPlanInfo(
        detailBean: List<PlanDetailBean>,
        list: List<PlanDetailTitleBean>,
        remindTime: String,
    ): List<BleOrderModel> {
        val orderModelList = mutableListOf<BleOrderModel>()
        // Layout: 0–5 header, 6–47 seven days of 6 bytes, 48–49 start date, 50 edit flag, 51–52
        // reminder, 53–54 user-id CRC.
        val body = ByteArray(55)
        body[0] = -85
        body[1] = 0
        body[2] = 52
        body[3] = -1
        body[4] = -117
        body[5] = 0
        var start = 6
        //获取到第几个星期的数据
        val it = if (detailBean[0].isExistPlan == 1) {
            // isExistPlan 1 takes the first seven entries; otherwise entries 7 to 13 are used, so
            // list then needs at least 14 entries.
            list.subList(0, 7)
        } else {
            list.subList(7, 14)
        }
        it.forEach { calendar ->
            //遍历星期的日期，每天占6个字节：日期2字节 + 课程4字节
            //数据格式   yyyyyyy-MMMM-ddddd
            val date: Int =
                ((formatYear(calendar.day) - 2022) shl 9) or (formatMonth(calendar.day) shl 5 or formatDay(
                    calendar.day
                ))
            // Dates pack the years since 2022, the month and the day into 16 bits. 2024-03-15
            // gives (2 shl 9) or (3 shl 5) or 15 = 1135, written low byte first as 111 then 4.
            body[start] = (date and 255).toByte()
            // 对00取高八位
            var offset = start + 1
            body[offset] = (date shr 8 and 255).toByte()

            var exercisePlanDetailsVOList = calendar.exercisePlanDetailsVOList
            // When the cached device course version is 0, courses with an id above 12 are dropped.
            val courseVersion: Int = CacheManager.getInt("device_course_version", 0)
            if (courseVersion == 0 && exercisePlanDetailsVOList != null) {
                //老版本的话，就返回课程id不大于12的
                exercisePlanDetailsVOList = exercisePlanDetailsVOList.filter { it.courseId <= 12 }.toMutableList()
            }
            if (exercisePlanDetailsVOList != null && exercisePlanDetailsVOList.isNotEmpty()) {
                if (exercisePlanDetailsVOList.size == 1) {
                    // Each course is a 16-bit word: courseCode in the low bits, courseId shifted
                    // by 6, bit 14 set and status at bit 15. courseId 3, status 1 and code 5 give
                    // 49349, stored as 197 then 192.
                    val data =
                        (exercisePlanDetailsVOList[0].courseId shl 6) or (1 shl 14) or (exercisePlanDetailsVOList[0].status shl 15) or exercisePlanDetailsVOList[0].courseCode
                    // A lone course with courseCode 12 goes in the day's second slot (day start +
                    // 4), and any other course in the first (+ 2). Either way, start ends 6 past
                    // the day start.
                    if (exercisePlanDetailsVOList[0].courseCode != 12) {
                        start += 2
                    } else {
                        start += 4
                    }
                    body[start] = (data and 0xff).toByte()
                    offset = start + 1
                    body[offset] = (data shr 8 and 0xff).toByte()
                    if (exercisePlanDetailsVOList[0].courseCode != 12) {
                        offset = start + 3
                    }
                } else if (exercisePlanDetailsVOList.size == 2) {
                    // Two courses fill both slots in list order, at day start + 2 and + 4.
                    exercisePlanDetailsVOList.forEach {
                        val data = (it.courseId shl 6) or (1 shl 14) or (it.status shl 15) or it.courseCode
                        body[offset + 1] = (data and 0xff).toByte()
                        offset += 2
                        body[offset] = (data shr 8 and 0xff).toByte()
                    }
                }
                start = offset + 1
            } else {
                //没有课程的
                start += 6
            }
        }
        // The start date uses the same packing. It comes from startTime in seconds when
        // isExistPlan is 1, otherwise from the first day of detailBean[1]'s week list.
        val date: Int = if (detailBean[0].isExistPlan == 1) {
            val year =
                TimeUtils.millis2String(
                    detailBean[0].startTime * 1000L,
                    TimeUtils.getSafeDateFormat("yyyy")
                ).toInt() - 2022
            val month =
                TimeUtils.millis2String(
                    detailBean[0].startTime * 1000L,
                    TimeUtils.getSafeDateFormat("MM")
                ).toInt()
            val day =
                TimeUtils.millis2String(
                    detailBean[0].startTime * 1000L,
                    TimeUtils.getSafeDateFormat("dd")
                ).toInt()
            (year shl 9) + (month shl 5) + day
        } else {
            val data = detailBean[1].exercisePlanWeekDetailsVOList[0]
            (formatYear(data.day) - 2022 shl 9) + (formatMonth(data.day) shl 5) + formatDay(data.day)
        }
        body[49] = (date shr 8 and 255).toByte()
        body[48] = (date and 255).toByte()

        // isEdit is read here and reset to false only after all packets are built.
        body[50] = if (SPUtils.getInstance().getBoolean("isEdit", false)) 1 else 0
        //提醒时间
        val second = remindTime.split(":")
        // The reminder is minutes since midnight, stored low byte first. "07:30" gives 450, stored
        // as 194 then 1.
        val time = second[0].toInt() * 60 + second[1].toInt()
        body[51] = (time and 255).toByte()
        body[52] = (time shr 8 and 255).toByte()

        //加入uid校验
        val uid = UserDao.getUid().encodeToByteArray()
        // The CRC is stored high byte first, unlike the other two-byte fields of this packet.
        val uidCanLong: Int = BleUtil.crcTable(uid)
        body[53] = (uidCanLong shr 8 and 255).toByte()
        body[54] = (uidCanLong and 255).toByte()


        // Bytes 1–54 are copied without the leading byte and handed to BleUtil.splitByte with 19.
        val data = ByteArray(54)
        System.arraycopy(body, 1, data, 0, 54)
        //data 均分
        val arrayLinkedList = BleUtil.splitByte(data, 19)
        var index = 0
        while (arrayLinkedList.peek() != null) {
            val item = arrayLinkedList.poll() as ByteArray
            val byteList = ByteArray(item.size + 1)
            // Each piece gets one prefix byte: -85 for the first piece, then 0, 1 and so on for
            // later pieces.
            if (index == 0) {
                byteList[0] = -85
            } else {
                byteList[0] = (index - 1).toByte()
            }
            System.arraycopy(item, 0, byteList, 1, item.size)
            orderModelList.add(BleOrderModel("同步课程周计划", byteList))
            index++
        }
        SPUtils.getInstance().put("isEdit", false)
        return orderModelList
    }

    /**
     * Builds one action packet with the course code, this action's playing time, the action count
     * and index, its share of the course kcal and its rest. Two-byte values are stored high byte
     * first.
     */
    fun sendTrainDetail(detailBean: CourseDetailBean, index: Int): BleOrderModel {
        val data = detailBean.courseActionVOList[index]
        val body = ByteArray(15)
        body[0] = -85
        body[1] = 0
        body[2] = 12
        body[3] = -1
        body[4] = -117
        body[5] = 1
        body[6] = detailBean.courseCode.toByte()
        body[7] = ((data.videoDuration - data.videoStartTime) / 256).toByte()
        body[8] = ((data.videoDuration - data.videoStartTime) % 256).toByte()
        body[9] = (detailBean.courseActionVOList.size and 255).toByte()
        body[10] = (index and 255).toByte()
        var total = 0L
        detailBean.courseActionVOList.forEachIndexed { _, action ->
            total += action.videoDuration - action.videoStartTime
        }
        // The kcal share is scaled by 100. A kcal of 50, a total of 500 and an action of 100 give
        // 1000, stored as 3 then 232.
        val result: Int =
            (detailBean.kcal.toDouble() / total * (data.videoDuration - data.videoStartTime) * 100).toInt()
        body[11] = (result / 256).toByte()
        body[12] = (result % 256).toByte()
        body[13] = (data.rest / 256).toByte()
        body[14] = (data.rest % 256).toByte()
        return BleOrderModel("同步课程动作信息", body)
    }

    fun sendTrainPlanStatus(status: Int): BleOrderModel {
        val body = ByteArray(7)
        body[0] = -85
        body[1] = 0
        body[2] = 4
        body[3] = -1
        body[4] = -117
        body[5] = 2
        body[6] = status.toByte()
        return BleOrderModel("发送课程操作指令", body)
    }

    /**
     * 接收到设备课程训练指令后进行回应
     */
    fun sendTrainResponseStatus(): BleOrderModel {
        val body = ByteArray(7)
        body[0] = -85
        body[1] = 0
        body[2] = 4
        body[3] = -1
        body[4] = -117
        body[5] = 3
        return BleOrderModel("接收到设备课程训练指令后进行回应", body)
    }

    //课程视频状态
    fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean): BleOrderModel {
        val body = ByteArray(8)
        body[0] = -85
        body[1] = 0
        body[2] = 5
        body[3] = -1
        body[4] = -117
        body[5] = 5
        body[6] = courseId.toByte()
        // The download state is 2 when the download is finished and 3 otherwise. courseId keeps
        // only its low 8 bits.
        val status: Int = if (isFinishDownload) {
            2
        } else {
            3
        }
        body[7] = status.toByte()
        return BleOrderModel("课程视频状态", body)
    }

    fun requestCourseDeviceVersion(): BleOrderModel {
        val body = ByteArray(7)
        body[0] = -85
        body[1] = 0
        body[2] = 4
        body[3] = -1
        body[4] = -117
        body[5] = 6
        body[6] = -1
        return BleOrderModel("获取设备课程版本", body)
    }

    fun getCourseDeviceData(): BleOrderModel {
        val body = ByteArray(7)
        body[0] = -85
        body[1] = 0
        body[2] = 4
        body[3] = -1
        body[4] = -117
        body[5] = 4
        body[6] = 1
        return BleOrderModel("获取课程运动数据", body)
    }


}
