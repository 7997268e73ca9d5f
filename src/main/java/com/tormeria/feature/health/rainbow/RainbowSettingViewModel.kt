/*
 * View model for the rainbow settings page that changes the step, active-time and intensity goals.
 * Each public modify method loads the stored user, sets one goal and submits the user to the
 * server. Only when that call succeeds does it save the user locally, update RainbowTargetManager
 * and the global LiveData, and post true to modifyResult.
 */
package com.tormeria.feature.health.rainbow

import androidx.lifecycle.MutableLiveData

import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.RainbowTargetManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 彩虹设置页VM
 */
class RainbowSettingViewModel : BaseViewModel() {

    /**
     * Posted true after a successful update; nothing here ever posts false.
     */
    val modifyResult = MutableLiveData<Boolean>()

    /**
     * 修改步数目标
     */
    private fun modifyStepTarget(userModel: UserModel) {
        // The step goal is sent with toChangeString(8) and also triggers a health data change
        // notice, which the active and intensity goals do not.
        launchOnlyResult(block = {
            // 提交服务器
            val stringJson = userModel.toChangeString(8)
            val requestBody = stringJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.instance.apiUser.userAllInfoUpdate(requestBody)
        }, success = {
            // 修改本地
            UserDao.editUser(userModel)
            // 更新彩虹的步数目标
            RainbowTargetManager.modifyStep(userModel.goalNum)
            // 通知页面更新
            GlobalLiveDataManager.getInstance().goalNumLivedata.postValue(userModel.goalNum)
            // 通知健康数据变化
            HealthChangeManager.getInstance().sendDataChange(30001)
            modifyResult.postValue(true)
        })
    }

    /**
     * 修改运动强度目标、运动时长目标
     */
    private fun modifyTarget(userModel: UserModel, changeKey: Int) {
        // changeKey selects the JSON built by changeRainbowTargetString and also which goal is
        // copied locally: 15 updates intensity time and 16 updates active time. Any other key
        // still saves the user and posts true.
        launchOnlyResult(block = {
            // 提交服务器
            val stringJson = userModel.changeRainbowTargetString(changeKey)
            val requestBody = stringJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.instance.apiUser.userAllInfoUpdate(requestBody)
        }, success = {
            // 修改本地
            UserDao.editUser(userModel)
            if (changeKey == 15) {
                // 更新彩虹的运动强度目标
                RainbowTargetManager.modifyStrength(userModel.goalIntensityTime)
                // 通知页面更新
                GlobalLiveDataManager.getInstance().goalStrengthLivedata.postValue(userModel.goalIntensityTime)
            }
            if (changeKey == 16) {
                // 更新彩虹的运动时长目标
                RainbowTargetManager.modifyActive(userModel.goalActiveTime)
                // 通知页面更新
                GlobalLiveDataManager.getInstance().goalActiveLivedata.postValue(userModel.goalActiveTime)
            }
            modifyResult.postValue(true)
        })
    }

    /**
     * The user is saved through UserDao.editUser only after the server accepts the change.
     */
    fun modifyActive(data: Int) {
        val user = UserDao.getUser()
        user.goalActiveTime = data
        modifyTarget(user, 16)
    }

    fun modifyStep(data: Int) {
        val user = UserDao.getUser()
        user.goalNum = data
        modifyStepTarget(user)
    }

    fun modifyStrength(data: Int) {
        val user = UserDao.getUser()
        user.goalIntensityTime = data
        modifyTarget(user, 15)
    }
}
