/*
 * Tracks one training session and records it. initData stores the course, derives kilocalories per
 * second from the course total and the summed playable video spans, then starts a timer. The timer
 * grows the shared duration only while the session is unpaused. calculateKcal adds one second's
 * calories to the same TrainCurrentBean and posts it. saveTrain reads that bean and the stored
 * course, uploads a sport record, posts a record event and sends a movement record to the server.
 * initData must run before saveTrain, or the course fields stay at their empty defaults.
 */
package com.tormeria.feature.course.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.TrainEntityBean
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.network.entity.course.TrainCurrentBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportCourseEntity
import com.tormeria.feature.course.R
import java.math.BigDecimal
import java.util.Random

@Suppress("MemberVisibilityCanBePrivate")
open class TrainViewModel : BaseViewModel() {

    private var courseDetailBean: CourseDetailBean? = null
    private var courseId = 0
    internal var perSecondKcal = 0.0
    private val encourageTip: Array<String> by lazy {
        Utils.getApp().resources.getStringArray(R.array.course_encourage_tip)
    }
    /**
     * Single mutable instance shared by the timer, calculateKcal and trainBean, whose value is
     * this same object. Timer changes to totalDuration are therefore visible through
     * trainBean.value, but observers are only notified when calculateKcal posts.
     */
    private val currentBean = TrainCurrentBean(0, 0.0, System.currentTimeMillis()/1000)
    val trainBean = MutableLiveData<TrainCurrentBean>().apply { value = currentBean }
    private val rxTimerUtil = RxTimerUtil()
    /**
     * Starts at 1, so a fresh session already reports a total of 2 together with
     * restTotalDuration. stopTimer resets it to 0.
     */
    private var videoTotalDuration = 1
    var restTotalDuration = 1
    /**
     * Starts paused, so no time is counted until setPause(false) is called.
     */
    private var isPause = true
    val savePlanResult = MutableLiveData<Boolean>()

    fun getEncourageString() = encourageTip[Random().nextInt(encourageTip.size)]

    fun initData(bean: CourseDetailBean, id: Int) {
        courseDetailBean = bean
        courseId = id
        launchIO({
            var totalDuration = 0L
            bean.courseActionVOList.forEach {
                totalDuration += it.videoDuration - it.videoStartTime
            }
            // Example: kcal 120 over spans summing to 60 seconds gives divide(120, 60, 2) = 2.0
            // per second. A zero total span yields 0.0 instead of a division error.
            perSecondKcal = divide(bean.kcal, totalDuration.toInt(), 2)
            startTimer()
        })
    }

    internal fun startTimer() {
        // Each tick counts one unit only while unpaused and rewrites totalDuration as video time
        // plus restTotalDuration.
        rxTimerUtil.interval(10, 1000) {
            if (!isPause) {
                videoTotalDuration += 1
                currentBean.totalDuration = videoTotalDuration + restTotalDuration
            }
        }
    }

    fun setPause(flag: Boolean) {
        isPause = flag
    }

    private fun stopTimer() {
        rxTimerUtil.cancel()
        videoTotalDuration = 0
    }

    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

    internal fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        // A non-positive scale or a zero divisor returns 0.0 instead of throwing.
        if (scale <= 0 || valueTwo == 0) return 0.0
        // Building from the Double's string, such as "7.0", keeps the exact decimal value rather
        // than the binary expansion that BigDecimal(double) would carry.
        val bigDecimalOne = BigDecimal(valueOne.toDouble().toString())
        val bigDecimalTwo = BigDecimal(valueTwo.toDouble().toString())
        // Rounds half up at the given scale: 10 / 3 at scale 2 gives 3.33, and 2 / 3 gives 0.67.
        val result = bigDecimalOne.divide(bigDecimalTwo, scale, BigDecimal.ROUND_HALF_UP)
        return result.toDouble()
    }

    fun calculateKcal() {
        // Calories grow only when the caller invokes this, so the caller sets how often one
        // second's worth is added.
        currentBean.calorie += perSecondKcal
        trainBean.postValue(currentBean)
    }

    fun saveTrain(pos: Int, sourceType: Int) {
        launchOnlyResult({
            var name = ""
            var courseType = 0
            var actionId = 0
            var actionCount = 0
            var video = ""
            var duration = 0
            var calorie = 0.0
            val endTimer = System.currentTimeMillis() / 1000
            // pos must be a valid index into courseActionVOList. When no course was set, the name,
            // ids, count and video keep their defaults.
            courseDetailBean?.let {
                name = it.name
                courseType = it.courseType
                actionId = it.courseActionVOList[pos].id
                actionCount = it.courseActionVOList.size
                video = it.courseActionVOList[pos].video
            }
            trainBean.value?.let {
                duration = it.totalDuration
                calorie = it.calorie
            }
            val encourage = getEncourageString()
            // An empty uid is recorded as 0; any other uid is parsed as an Int.
            val userID = if (UserDao.getUid().isEmpty()) 0 else UserDao.getUid().toInt()
            val saveSportMovementBean = TrainEntityBean.SaveSportMovementBean(
                uid = userID,
                courseId = courseId.toLong(),
                courseType = courseType,
                actionId = actionId,
                actionName = name,
                avgHeartRate = if (ServiceManager.getDeviceService().isConnected()) ServiceManager.getCourseService().getTrainDeviceHeartData().value ?: 0 else 0,
                encourage = encourage,
                completeNum = 1,
                totalActionNum = actionCount,
                duration = duration,
                intensity = 1,
                endTimer = endTimer,
                calorie = calorie,
                createTime = endTimer
            )
            // Mirrors the movement record's user, duration, heart rate and calories, but its
            // intensity comes from the course grade instead of the fixed 1.
            val data = SportData().createCourse(
                userId = userID,
                courseId = courseId,
                duration = duration,
                heartRate = saveSportMovementBean.avgHeartRate ?: 0,
                timer = endTimer,
                kcal = calorie,
                watchDevice = 1,
                sport = SportCourseEntity(
                    courseId = courseId.toLong(),
                    logo = courseDetailBean?.shareImg ?: "",
                    actionId = actionId.toLong(),
                    video = video,
                    encourage = encourage,
                    actionName = name,
                    completeNum = 1,
                    totalActionNum = actionCount,
                    intensity = courseDetailBean?.grade ?: 0,
                    sourceType = sourceType
                )
            )
            HiDataManager.uploadSportData(data)
            EventMgr.getSportRecordEvent().post(data.type)
            RetrofitManager.getInstance().apiWake.saveMovementData(6, endTimer, saveSportMovementBean)
        }, {
            // Reports a completed save to observers.
            savePlanResult.postValue(true)
        }, {}, {}, true)
    }
}
