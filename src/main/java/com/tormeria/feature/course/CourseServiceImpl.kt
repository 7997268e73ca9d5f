/*
 * Implements the course service that links the app with a connected training device over BLE. init
 * registers a CourseAnalyzer with the device service so incoming device packets reach course
 * parsing. Each public send method launches a coroutine on the IO dispatcher; that coroutine asks
 * CourseBle to build the order(s) and passes them to the device service's sendData.
 * handCourseStart handles a device request synchronously: it either replies with an eight-byte
 * order or opens the course train list screen. The two SingleLiveEvent fields are exposed through
 * getters for observers elsewhere.
 */
package com.tormeria.feature.course

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.SingleLiveEvent
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.CourseService
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.feature.course.ble.CourseAnalyzer
import com.tormeria.feature.course.ble.CourseBle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CourseServiceImpl : CourseService {

    /**
     * This class only hands these holders out through their getters and posts no values to them
     * itself.
     */
    private val trainDeviceStatus = SingleLiveEvent<Int>()
    private val trainDeviceHeartData = SingleLiveEvent<Int>()

    /**
     * Each call adds another CourseAnalyzer instance to the device service, and the context
     * argument is not used.
     */
    override fun init(context: Context?) {
        LogUtils.i("CourseServiceImpl", "init")
        ServiceManager.getDeviceService().addAnalyzer(CourseAnalyzer())
    }

    override fun getTrainDeviceStatusLiveData(): SingleLiveEvent<Int> {
        return trainDeviceStatus
    }

    override fun getTrainDeviceHeartData(): SingleLiveEvent<Int> {
        return trainDeviceHeartData
    }

    override fun sendTrainPlanInfo(
        detailBean: MutableList<PlanDetailBean>,
        list: List<PlanDetailTitleBean>,
        remindTime: String,
    ) {
        // GlobalScope is not tied to any lifecycle, so the send outlives the caller and the method
        // returns before the order is built. Separate calls launch separate coroutines, so their
        // relative order on the IO pool is not guaranteed.
        GlobalScope.launch(Dispatchers.IO) {
            sendTrainPlanInfoRequest(detailBean, list, remindTime)
        }
    }

    override fun sendTrainDetail(detailBean: CourseDetailBean, index: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            sendTrainDetailRequest(detailBean,index)
        }
    }

    override fun sendTrainPlanStatus(status: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            sendTrainPlanStatusRequest(status)
        }
    }

    override fun sendTrainResponseStatus() {
        GlobalScope.launch(Dispatchers.IO) {
            sendTrainResponseStatusRequest()
        }
    }

    override fun handCourseStart(data: List<Int>) {
        // data must hold at least eight values, because index 7 is read, or an
        // IndexOutOfBoundsException is thrown. Bytes 0 to 5 are a fixed header. Byte 6 carries the
        // course id cut to its low eight bits by toByte, so 300 becomes 44. Byte 7 is filled in by
        // each branch below.
        val bytes = ByteArray(8)
        bytes[0] = 0xAB.toByte()
        bytes[1] = 0
        bytes[2] = 5
        bytes[3] = 0xFF.toByte()
        bytes[4] = 0x8B.toByte()
        bytes[5] = 0x05
        bytes[6] = data[6].toByte()
        val courseId: Int = data[6]
        val type: Int = data[7]
        // Any type other than 0 or 1 matches no branch, so nothing is sent and no screen opens.
        when (type) {
            0 -> {//link
                bytes[7] = 0
                ServiceManager.getDeviceService().sendData(BleOrderModel("课程连接握手请求", bytes))
            }
            1 -> {//start
                // While the app is in the background the device gets a reply with byte 7 set to 1
                // instead of a screen being opened.
                if (!AppUtils.isAppForeground()) {
                    bytes[7] = 1
                    ServiceManager.getDeviceService().sendData(BleOrderModel("课程APP处于后台", bytes))
                } else {
                    // In the foreground no reply is sent; the list activity is started by class
                    // name from the top activity, with the course id and from = 1.
                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    val intent = Intent()
                    intent.setClassName(topActivity, "com.tormeria.feature.course.activity.CourseTrainListActivity")
                    topActivity.startActivity(intent.putExtra("id", courseId).putExtra("from", 1))
                }
            }
        }
    }

    override fun sendCourseAppStatus(courseId: Int, isFinishDownload: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            sendCourseAppStatusRequest(courseId, isFinishDownload)
        }
    }

    override fun getCourseDeviceData() {
        GlobalScope.launch(Dispatchers.IO) {
            getCourseDeviceDataRequest()
        }
    }

    override fun requestCourseDeviceVersion() {
        GlobalScope.launch(Dispatchers.IO) {
            requestCourseDeviceVersionRequest()
        }
    }

    // The watch orders are built by CourseBle and sent through the device service.
    private fun sendTrainPlanInfoRequest(detailBean: List<PlanDetailBean>, list: List<PlanDetailTitleBean>, remindTime: String) =
        ServiceManager.getDeviceService().sendData(*CourseBle.sendTrainPlanInfo(detailBean, list, remindTime).toTypedArray())

    /**
     * Unlike the plan info helper, which spreads a list of orders into a single sendData call,
     * each of these helpers sends exactly one order built by CourseBle.
     */
    private fun sendTrainDetailRequest(detailBean: CourseDetailBean, index: Int) =
        ServiceManager.getDeviceService().sendData(CourseBle.sendTrainDetail(detailBean, index))

    private fun sendTrainPlanStatusRequest(status: Int) =
        ServiceManager.getDeviceService().sendData(CourseBle.sendTrainPlanStatus(status))

    private fun sendTrainResponseStatusRequest() =
        ServiceManager.getDeviceService().sendData(CourseBle.sendTrainResponseStatus())

    private fun sendCourseAppStatusRequest(courseId: Int, isFinishDownload: Boolean) =
        ServiceManager.getDeviceService().sendData(CourseBle.sendCourseAppStatus(courseId, isFinishDownload))

    private fun getCourseDeviceDataRequest() =
        ServiceManager.getDeviceService().sendData(CourseBle.getCourseDeviceData())

    private fun requestCourseDeviceVersionRequest() =
        ServiceManager.getDeviceService().sendData(CourseBle.requestCourseDeviceVersion())
}
