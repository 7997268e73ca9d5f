/*
 * Sets up a repeating background sync request. TimerUtils gets 1,800,000 ms (30 minutes) for both
 * of its time arguments. On a run that passes the stored-time check, the task records the current
 * time under GET_HEALTH_DATA_KEY and then calls BleOrderBiz.setSyncDataHr.
 */
package com.tormeria.howear.biz.async

import com.apkfuns.logutils.LogUtils
import com.evnovio.kutil.MyTimerTask
import com.evnovio.kutil.TimerUtils
import com.evnovio.kutil.TimeUtils
import com.example.ble.Biz.BleOrderBiz
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.PreferencesUtils

//定时器
const val GET_HEALTH_DATA_KEY = "GET_HEALTH_DATA_KEY"
object TimerBiz {
    fun getHealthDataTimer(){
        TimerUtils.timerStart(1000*60*30, 1000*60*30,
            MyTimerTask(object :
                MyTimerTask.LeoTimerTaskListener() {
                override fun doIt() {
                    LogUtils.e("自动下拉数据")
                    val currentTimeMillis = System.currentTimeMillis()
                    if(PreferencesUtils.getLong(MyApp.getContext(), GET_HEALTH_DATA_KEY)+1000*60*30>currentTimeMillis){
                        PreferencesUtils.putLong(MyApp.getContext(), GET_HEALTH_DATA_KEY,currentTimeMillis)
                        // The sync start is one day before the current time, taken from
                        // TimeUtils.addDay with -1.
                        BleOrderBiz.setSyncDataHr(TimeUtils.addDay(currentTimeMillis,-1))
                    }

                }

            }))
    }

}
