/*
 * Singleton that decides whether a heart-rate reading should trigger a family warning, and sends
 * it. initWarningListener stores the rules and takes the high and low limits from the heart-type
 * rules. checkWarningListener gates on the stored warning subscription and on the reading's
 * isSendWarning flag, then checkHeart compares the reading with the limits. sendWarning applies a
 * 30-minute throttle kept in preferences before calling FamilyWarningNet. A successful send uses
 * up free uses first, then bought ones, and a failed send rolls back the throttle time and the
 * flag. checkLastWarningDataWarning rescans the last seven days for readings beyond either limit.
 */
package com.tormeria.howear.service

import com.evnovio.kutil.TimeUtils.addDay
import com.evnovio.kutil.TimeUtils.toTimeString
import com.tormeria.howear.dao.DeviceOtherDataDao
import com.tormeria.howear.dao.HealthWarningDao
import com.tormeria.common.storage.UserDao
import com.tormeria.howear.model.entity.helthwarning.WarningRuleBean
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel
import com.tormeria.howear.net.FamilyWarningNet
import com.tormeria.howear.remote.MyApp
import com.tormeria.common.PreferencesUtils

import leo.work.support.support.common.LogUtil

object HealthWarningListener {

    /**
     * Default limits of 150 and 50 apply until initWarningListener supplies rule values.
     */
    private var maxWarningValue = 150f
    private var minWarningValue = 50f
    private var HeartType = 1
    private var ruleBeans = arrayListOf<WarningRuleBean>()


    /**
     * 初始化预警监听器
     */
    fun initWarningListener(ruleBeans:ArrayList<WarningRuleBean>){
        // When several heart-type rules are given, the last one's limits win.
        for(ruleBean in ruleBeans){
            if(ruleBean.ruleType!= HeartType) continue
            maxWarningValue = ruleBean.maxWarnVal.toFloat()
            minWarningValue = ruleBean.minWarnVal.toFloat()
        }
        // The whole list, non-heart rules included, is kept for checkLastWarningDataWarning.
        this.ruleBeans = ruleBeans
    }

    /**
     * 检查预警监听器
     */
    fun checkWarningListener(warningData: Float, warningTime: Long, warningType: Int,warningDataModel: DeviceOtherDataModel? = null) {

        // Returns when no model is stored, or when state isn't 1 and both counters are at zero or
        // below; a state of 1 passes whatever the counters hold.
        if(HealthWarningDao.getHealthWarningModel()==null || (HealthWarningDao.getHealthWarningModel().state!=1 && HealthWarningDao.getHealthWarningModel().leftBuyTimes<=0 && HealthWarningDao.getHealthWarningModel().leftFreeTimes<=0)) return
        if (warningType == HEART_WARNING_TYPE){
            // Without a caller-supplied record, the stored heart-rate record at warningTime is
            // looked up.
            val warningDataModel = warningDataModel?: DeviceOtherDataDao.getOneData("心率", warningTime)
            if(warningDataModel!=null && warningDataModel.isSendWarning!=true){
                // Converts milliseconds to seconds for sendWarning and the network call, for
                // example 90000 becomes 90.
                checkHeart(warningData,warningTime/1000,warningDataModel)
            }
        }
    }




    private fun checkHeart(heatValue: Float, warningTime: Long, warningDataModel: DeviceOtherDataModel) {
        LogUtil.e("检查心率数据:心率为$heatValue")
        // Both comparisons are strict, so a value equal to a limit, such as 150 with a max of 150,
        // counts as normal.
        if (heatValue > maxWarningValue) {
            sendWarning(heatValue,HEART_WARNING_TYPE,HIGH_TYPE,warningTime,warningDataModel)
        }else if (heatValue < minWarningValue) {
            sendWarning(heatValue,HEART_WARNING_TYPE,LOW_TYPE,warningTime,warningDataModel)
        } else {
            LogUtil.e("此数据正常，值：${heatValue},时间：${warningTime.toTimeString()}")
        }
    }

    /**
     *
     * warningType高低值
     */
    private fun sendWarning(warningValue: Float, healthType: Int,warningType:Int,warningTime:Long,warningDataModel: DeviceOtherDataModel){
        val currentTime = System.currentTimeMillis()
        val uid = UserDao.getUid()
        //防轰炸功能，半个小时以内不能发送同一类型的消息
        val lastMsgTime = PreferencesUtils.getLong(MyApp.getContext(), uid + warningType + lastWarningTime)
        // The new time is saved before the check, so a throttled attempt also restarts the
        // 30-minute window.
        PreferencesUtils.putLong(MyApp.getContext(),uid+warningType+lastWarningTime,currentTime)
        // 1800000 ms is 30 minutes: with a last send at 10:00, a send at 10:20 is blocked and one
        // at 10:31 goes out.
        if(lastMsgTime+1800000>=currentTime){
            // A throttled reading is still flagged so later checks skip it.
            warningDataModel.isSendWarning = true
            DeviceOtherDataDao.edit(warningDataModel)
            LogUtil.e("发送警告失败：当前时间${currentTime.toTimeString()}上次警告时间${PreferencesUtils.getLong(MyApp.getContext(),
                UserDao.getUid() +warningType+ lastWarningTime).toTimeString()}半个小时以内已经发送过消息")
            return
        }
        // The flag is set before the asynchronous send so repeated checks don't fire while the
        // request is pending.
        warningDataModel.isSendWarning = true
        DeviceOtherDataDao.edit(warningDataModel)
        FamilyWarningNet.sendWarningData(healthType,warningType,warningTime,warningValue,sendDataInvoker = {success, _, uid ->
            if(success){
                warningDataModel.isSendWarning = true
                DeviceOtherDataDao.edit(warningDataModel)
                HealthWarningDao.getHealthWarningModel()?.let { healthWarningModel ->
                   if(healthWarningModel.leftFreeTimes>0){
                       healthWarningModel.leftFreeTimes -=1
                   }else{
                       if(healthWarningModel.leftBuyTimes>0){
                           healthWarningModel.leftBuyTimes -=1
                       }
                   }
                    LogUtil.e("发送警告成功，异常时间为${(warningTime*1000).toTimeString()} ,发送时间为${currentTime.toTimeString()}")
                    HealthWarningDao.editHealthWarning(healthWarningModel)
                }

            }else{
                // Putting back the earlier timestamp and clearing the flag lets the same reading
                // be retried without waiting out the throttle.
                PreferencesUtils.putLong(MyApp.getContext(),uid+warningType+ lastWarningTime,lastMsgTime)
                warningDataModel.isSendWarning = false
                DeviceOtherDataDao.edit(warningDataModel)
                LogUtil.e("发送警告失败")
            }

        },uid)
    }


    fun checkLastWarningDataWarning(){
        val currentTime = System.currentTimeMillis()
        var type = ""
        for(ruleBean in ruleBeans){
            if (ruleBean.ruleType == HeartType){
                type = "心率"
            }
            // Finds the latest reading above the max within seven days; routing it through
            // checkWarningListener applies the same subscription, flag and throttle checks.
            val lastWarningData = DeviceOtherDataDao.getLastOneGreaterData(type,currentTime,addDay(currentTime,-7),maxWarningValue)
            lastWarningData?.let {
                checkWarningListener(it.value1,it.timestamp, ruleBean.ruleType,it)
            }
            // Same as above, for the latest reading below the min.
            val lastWarningData2 = DeviceOtherDataDao.getLastOneLessData(type,currentTime,addDay(currentTime,-7),minWarningValue)
            lastWarningData2?.let {
                checkWarningListener(it.value1,it.timestamp, ruleBean.ruleType,it)
            }
        }
    }
}
