/*
 * Turns the phone's cumulative step-counter readings into step records and refreshes the step
 * notification. startRecordStep registers one listener, and each reading goes to recordStep.
 * recordStep subtracts a baseline, saves the difference as health data and moves the baseline to
 * the current reading. The baseline is held in memory and cached under a date-stamped key. After
 * each save, notifyStep queries today's records off the main thread, and updateNotifyStep sums
 * them into step, calorie and goal-progress text.
 */
package com.tormeria.module.device.work

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.UserDataCalculate
import com.tormeria.commonui.NotifyManager
import com.tormeria.commponent.module.data.HealthConfig
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.health.StepHelp

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @function: 手机计步管理类
 */
object PhoneStepManager {

    private const val TAG = "PhoneStepManager"
    /**
     * The current date as yyMMdd is appended to this prefix to form the cache key of the baseline.
     */
    private const val CACHE_KEY = "phone_day_first_step_"
    /**
     * Milliseconds between saved records. Readings inside this gap are skipped, but the baseline
     * does not move, so their steps are counted in the next saved record.
     */
    private const val RECORD_INTERVAL = 1000

    /**
     * Wall-clock time of the last saved record.
     */
    private var recordTime = 0L
    private var isOpenSuccess = false
    /**
     * Sensor total at the last saved record. A value of 0 means no baseline is in memory, so
     * getDayFirstStep reads the cache.
     */
    private var dayFirstStep = 0
    private val mStepCounter: MyStepCounter = MyStepCounter()

    /**
     * 开始记录步数
     */
    fun startRecordStep(){
        // Set from registerListener's result; once registration succeeds, later calls return here
        // and never register twice.
        if(isOpenSuccess){
            return
        }
        // From Android 10 on, the step counter needs the activity-recognition permission. Without
        // it, isOpenSuccess stays false, so a later call can retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)
        ){
            LogUtils.w(TAG, "startRecordStep not permissions")
            return
        }
        val sensorManager = BaseApplication.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        //计步传感器
        val countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // Devices without a step-counter sensor never record phone steps.
        if (countSensor == null) {
            LogUtils.w(TAG, "startRecordStep countSensor is null")
            return
        }
        //注册
        isOpenSuccess = sensorManager.registerListener(mStepCounter,countSensor, SensorManager.SENSOR_DELAY_FASTEST)
        LogUtils.i(TAG, "startRecordStep isOpenSuccess:$isOpenSuccess")
    }

    /**
     * 记录步数
     */
    private fun recordStep(step : Int){

        // Without a logged-in user nothing is stored and the baseline is left as it is.
        if (!UserDao.hasLogin()){
            LogUtils.i(TAG, "user is need to login")
            return
        }
        //首次记录
        val firstStep = getDayFirstStep()
        // With no baseline, the current reading becomes the baseline and the notification shows
        // zeros; no record is saved.
        if(firstStep == 0){
            LogUtils.i(TAG, "recordStep first step: $step")
            saveDayFirstStep(step)
            NotifyManager.updateText("0","0",0)
            return
        }

        // Example: a baseline of 5000 and a reading of 5120 give 120 steps.
        val realStep = step - firstStep
        // A reading below the baseline produces no record.
        if(realStep < 0){
            LogUtils.i(TAG, "count < 0 reset day step $step")
            saveDayFirstStep(step)
            return
        }

        if( realStep == 0 ){
            return
        }

        if( System.currentTimeMillis() - recordTime <= RECORD_INTERVAL ){
            return
        }
        LogUtils.d(TAG, "recordStep: $realStep ; dayFirstStep = $firstStep")
        recordTime = System.currentTimeMillis()
        // The baseline is cleared first because saveDayFirstStep writes only when it is 0. This
        // moves the baseline to the current reading in memory and in today's cache entry, so the
        // next record counts only newer steps.
        dayFirstStep = 0
        saveDayFirstStep(step)


        val time = System.currentTimeMillis() / 1000
        val section = DateUtil.timeHourSection(time)
        // The first argument, 10000, matches the one given to HealthConfig.Builder in notifyStep,
        // so notifyStep queries with the same value these records are saved with.
        val healthData = HealthData.createStep(
            10000,
            section,
            "Phone",
            "Phone",
            realStep,
            UserDataCalculate.getKcal(realStep).toInt()
        )
        // The notification is refreshed on every callback, whatever its code.
        HiDataManager.saveData(arrayOf(healthData), object : BaseCallback<List<HealthData>>() {
            override fun callback(code: Int, t: List<HealthData>) {
                notifyStep()
            }
        })
    }

    /**
     * 计算后，通知Notify
     */
    @OptIn(DelicateCoroutinesApi::class)
    internal fun notifyStep(){
        // GlobalScope ties the query to no lifecycle. The query reads today's records from day
        // start to day end in descending order.
        GlobalScope.launch(Dispatchers.IO) {
            val config = HealthConfig.Builder(10000)
                .setStartTime(DateUtil.getDayStartTime())
                .setEndTime(DateUtil.getDayEndTime())
                .setIsDesc(true)
                .build()
            val list = HiDataManager.queryData(config)
            updateNotifyStep(list)
        }
    }

    /**
     * A null or empty list leaves steps, calories and progress at 0.
     */
    internal fun updateNotifyStep( list:List<HealthData?>?){
        var calo = 0
        var step = 0
        var progress = 0
        if (CollectionUtils.isNotEmpty(list)){
            val allData = StepHelp.getStepAllData(list!!.filterNotNull())
            step = allData.first
            calo = allData.second
            val user = UserDao.getUser()
            // 未取到用户时按默认目标 8000 步计算
            val goalNum = user?.goalNum ?: 8000
            // A goal of 0 or less leaves progress at 0 and avoids dividing by zero.
            if (goalNum > 0){
                // Integer percentage, capped at 100 and raised to 1 when there are steps but it
                // rounds to 0. Example: 3000 of 8000 gives 37, 50 gives 0 then 1, and 9000 gives
                // 112 then 100.
                progress = step * 100 / goalNum
                if (progress > 100) {
                    progress = 100
                }
                if (step > 0 && progress == 0) {
                    progress = 1
                }
            }
        }
        NotifyManager.updateText(step.toString(),calo.toString(),progress)
    }

    /**
     * 保存当天开机后的第一次记录的步数
     */
    private fun saveDayFirstStep(step:Int){
        // A non-zero baseline is kept unchanged, which is why recordStep clears it before calling
        // this.
        if(dayFirstStep == 0){
            dayFirstStep = step
            val cacheKey = CACHE_KEY + DateUtil.toString(System.currentTimeMillis(), "yyMMdd")
            CacheManager.saveInt(cacheKey, dayFirstStep)
        }
    }

    /**
     * 获取当天开机后的第一次记录的步数
     */
    private fun getDayFirstStep(): Int{
        if(dayFirstStep != 0){
            return dayFirstStep
        }
        // Loads today's cached baseline into memory; 0 makes recordStep treat the reading as the
        // first one.
        val cacheKey = CACHE_KEY + DateUtil.toString(System.currentTimeMillis(), "yyMMdd")
        dayFirstStep = CacheManager.getInt(cacheKey)
        return dayFirstStep
    }




    /**
     * Forwards the step counter's cumulative total, read from values[0] as a float and truncated
     * to Int, to recordStep.
     */
    private class MyStepCounter : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent) {
            event.run {
                if (event.sensor.type != Sensor.TYPE_STEP_COUNTER) {
                    return
                }
                if (event.values != null && event.values.isNotEmpty() ) {
                    val step = event.values[0].toInt()
                    LogUtils.d(TAG, "Sensor step: $step")
                    recordStep(step)
                }
            }

        }

        /**
         * Accuracy changes are ignored.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

}
