/*
 * Sends an edited user profile to the server and, on success, applies the change locally and on
 * the connected watch. The type argument selects what toChangeString serialises and which extra
 * side effects run. Those effects are a weight record for type 7, a step-target update for types 1
 * and 8, and change events for type 8. userAllInfoUpdateResult receives (true, type) on success or
 * (false, type) on failure, so observers can tell which edit finished.
 */
package com.tormeria.feature.health.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SetStepGoalViewModel : BaseViewModel() {
    val userAllInfoUpdateResult = MutableLiveData<Pair<Boolean, Int>>()
    fun userAllInfoUpdate(userModel: UserModel, type: Int) {
        launchOnlyResult({
            // toChangeString must return non-null for this type, or the !! throws before any
            // request is made.
            val requeBody = userModel.toChangeString(type)!!.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            return@launchOnlyResult RetrofitManager.getInstance().apiUser.userAllInfoUpdate(requeBody)
        }, {
            if (type == 7){//体重
                // The new weight is also stored as a health record of data type 10011, stamped
                // with the current time in seconds and the current device MAC.
                HiDataManager.saveData(
                    HealthData.create(
                        10011,
                        System.currentTimeMillis() / 1000,
                        ServiceManager.getDeviceService().getCurrentDeviceMac(),
                        userModel.weight
                    )
                )
            }
            // info is set to 3 before the user is saved locally.
            userModel.info = 3
            UserDao.editUser(userModel)//更新
            if (type == 1 || type == 8) {//更新目标 彩虹球
                RainbowTargetManager.modifyStep(userModel.goalNum)
            }
            if (type == 8){
                EventMgr.commonEvent.post(1)
                HealthChangeManager.getInstance().sendDataChange(30001)
            }
            // The full profile is sent to the watch whatever the type. The birthday is converted
            // from seconds to milliseconds, and the energy unit is read from preferences with a
            // default of 1.
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService()
                    .sendUserInfo(
                        userModel.unit,//公英制
                        userModel.temperatureUnit,//温度单位
                        userModel.birthday * 1000,//生日
                        userModel.height,//身高
                        userModel.weight,//体重
                        userModel.goalNum,//目标
                        userModel.gender,//性别
                        SPUtils.getInstance().getInt("select_energy_unit", 1)//卡路里
                    )
            )
            GetDeviceDataBiz.sendTemperatureUnit()
            // Assigning value requires the main thread, so this callback must run there.
            userAllInfoUpdateResult.value = Pair(true,type)
        }, {
            userAllInfoUpdateResult.value = Pair(false,type)
        })
    }
}
