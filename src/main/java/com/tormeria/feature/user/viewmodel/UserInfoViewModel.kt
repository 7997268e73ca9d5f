/*
 * Holds the user-profile, goal and label operations behind LiveData the screen observes. Profile
 * and goal changes serialize a UserModel to JSON and send it to the user API inside
 * launchOnlyResult. Only the success handler saves the model to UserDao and pushes the new goal to
 * RainbowTargetManager, the watch over BLE and EventMgr listeners. Avatar upload goes through a
 * HiDataManager callback instead. Results come back as success flags, some paired with the type
 * code so observers know which change finished.
 */
package com.tormeria.feature.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.user.UserLabel
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UserInfoViewModel : BaseViewModel() {
    /**
     * First is the success flag, second the type code passed in, so (false, 7) means a weight
     * change failed.
     */
    val userAllInfoUpdateResult = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * Success flag, the string returned by the upload callback, and the local path that was
     * uploaded.
     */
    val uploadAvatarResult = MutableLiveData<Triple<Boolean, String, String>>()
    val modifyResult = MutableLiveData<Boolean>()
    val labelLiveData = MutableLiveData<List<UserLabel>>()  // 标签列表

    /**
     * The type code selects what toChangeString serializes and which follow-up steps run on
     * success: 7 stores a weight sample, 1 and 8 update the step goal in RainbowTargetManager, and
     * 8 also posts an event and a health change.
     */
    fun userAllInfoUpdate(userModel: UserModel, type: Int) {
        launchOnlyResult(
            {
                val json = userModel.toChangeString(type)
                val request = json!!.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
                RetrofitManager.instance.apiUser.userAllInfoUpdate(request)
            },
            {
                // The weight sample is stamped in seconds (milliseconds / 1000) and tagged with
                // the current device MAC.
                if (type == 7) {
                    // 当修改体重时，保存体重数据
                    HiDataManager.saveData(
                        HealthData.create(
                            10011,
                            System.currentTimeMillis() / 1000,
                            ServiceManager.deviceService.currentDeviceMac,
                            userModel.weight
                        )
                    )
                }
                // 修改成功
                userModel.setInfo(3)
                // The local copy is written in the success handler, so a failed request does not
                // save the changed model.
                UserDao.editUser(userModel)
                // 修改步数目标，需要通知到彩虹圈
                if (type == 1 || type == 8) {
                    RainbowTargetManager.modifyStep(userModel.goalNum)
                }
                if (type == 8) {
                    EventMgr.commonEvent.post(1)
                    HealthChangeManager.getInstance().sendDataChange(30001)
                }
                // The type is echoed back on both success and failure, so one observer can handle
                // every kind of profile change.
                userAllInfoUpdateResult.value = Pair(true, type)
            },
            {
                userAllInfoUpdateResult.value = Pair(false, type)
            }
        )
    }

    fun uploadAvatar(name: String, absolutePath: String) {
        HiDataManager.uploadAvatar(name, absolutePath, object : BaseCallback<Pair<Boolean, String>>() {
            override fun callback(code: Int, t: Pair<Boolean, String>) {
                LogUtils.d(TAG, "uploadAvatar result = ${t.first} ; ${t.second}")
                // postValue can be called from any thread, which matters because the upload
                // callback's thread is not set here.
                uploadAvatarResult.postValue(Triple(t.first, t.second, absolutePath))
            }
        })
    }

    /**
     * The fetched user is changed in memory first; modifyTarget saves it to UserDao only after the
     * server call succeeds. Type 16 means active time.
     */
    fun modifyActive(data: Int) {
        val user = UserDao.getUser()
        user.goalActiveTime = data
        modifyTarget(user!!, 16)
    }

    fun modifyExerciseDuration(data: Int) {
        // 更新本地数据
        val user = UserDao.getUser()
        user.goalExerciseTime = data
        // Type 13 means exercise time; on success it is also sent to the watch.
        modifyTarget(user!!, 13)
    }

    fun modifyKcal(data: Int) {
        // 更新本地数据
        val user = UserDao.getUser()
        user.goalActiveKcal = data
        // Type 17 means active calories; on success it is also sent to the watch.
        modifyTarget(user!!, 17)
    }

    /**
     * No error handler is given, so modifyResult is only ever posted true, and observers get
     * nothing when a goal change fails.
     */
    private fun modifyTarget(userModel: UserModel, type: Int) {
        launchOnlyResult(
            {
                val json = userModel.changeRainbowTargetString(type)
                val request = json!!.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
                RetrofitManager.instance.apiUser.userAllInfoUpdate(request)
            },
            {
                UserDao.editUser(userModel)
                if (type == 13) {
                    // Of the three goal types, only 13 and 17 send a BLE command to the watch; 16
                    // only updates the local targets and posts the event.
                    RainbowTargetManager.modifyStrength(userModel.goalExerciseTime)
                    // 修改成功后，同步到手表上
                    ServiceManager.deviceService.sendData(BleOrderManager.watchService.exerciseDuration(userModel.goalExerciseTime))
                    EventMgr.commonEvent.post(1)
                }
                if (type == 16) {
                    RainbowTargetManager.modifyActive(userModel.goalActiveTime)
                    EventMgr.commonEvent.post(1)
                }
                if (type == 17) {
                    RainbowTargetManager.modifyKcal(userModel.goalActiveKcal)
                    ServiceManager.deviceService.sendData(BleOrderManager.watchService.activityHeat(userModel.goalActiveKcal))
                    EventMgr.commonEvent.post(1)
                }
                modifyResult.postValue(true)
            }
        )
    }

    /**
     * 获取标签列表
     */
    fun getLabelList() {
        // On error the list is only logged, so labelLiveData keeps its last value.
        launchOnlyResult({
            RetrofitManager.instance.apiUser.getLabelList()
        }, success = {
            // 更新 LiveData
            labelLiveData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "getLabelList err: ", it)
        })
    }

    /***
     * 上传标签
     */
    fun postUserLabels(labels: List<UserLabel>) {
        // 将label转成id列表
        val idList = labels.map { it.id }
        // The body has a single key holding the label ids in list order, for example labelIdList
        // -> [3, 5] for labels with ids 3 and 5.
        val map = LinkedHashMap<String, Any>()
        map["labelIdList"] = idList
        launchOnlyResult({
            RetrofitManager.instance.apiUser.setUserLabel(map)
        }, success = {
            LogUtils.d(TAG, "setUserLabel success")
        }, error = {
            LogUtils.e(TAG, "setUserLabel err: ", it)
        })
    }
}
