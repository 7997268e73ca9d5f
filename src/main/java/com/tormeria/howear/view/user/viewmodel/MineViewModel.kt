/*
 * Backs a personal ("mine") screen by loading each section's data on request and posting it to one
 * LiveData per section for the UI to observe. Most network methods use launchOnlyResult with three
 * lambdas: a request, a success handler that posts or checks the result, and an error handler that
 * logs or posts a fallback. getCourseData and getAiEnergy run their own coroutine through
 * launchIO. The methods share no mutable state, and any order of calls works. Each method writes
 * only its own LiveData.
 */
package com.tormeria.howear.view.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.goal.GoalCountBean
import com.tormeria.common.network.entity.user.GradeModel
import com.tormeria.common.network.entity.user.MedalItemModel
import com.tormeria.common.network.entity.user.MineMemberEntity
import com.tormeria.common.network.entity.user.MyActivityModel
import com.tormeria.common.network.entity.user.UserIntegralInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.data.SportConfig
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.SportTypeHelp

class MineViewModel : BaseViewModel() {

    val gradeInfoData = MutableLiveData<GradeModel>()
    val scoreValue = MutableLiveData<Int>()
    var vipLiveData = MutableLiveData<List<MineMemberEntity>>()
    var vipAILiveData = MutableLiveData<List<MineMemberEntity>>()
    val mineMedal = MutableLiveData<List<MedalItemModel>>()  //勋章
    var msgLiveData = MutableLiveData<Boolean>()   //个人数据已读提醒
    val courseHistoryData = MutableLiveData<List<SportData>>()  //课程的运动数据，只展示前两条
    val integralInfoLiveData = MutableLiveData<UserIntegralInfo>()
    val annualGoalCountLiveData = MutableLiveData<List<GoalCountBean>>()

    val upAppModelLiveData = MutableLiveData<BasicResponse.UpAppModel>()
    /**
     * Filled only by getAiEnergy: first is the user's energy balance, second is the received gift
     * energy count.
     */
    val aiEnergyLiveData = MutableLiveData<Pair<Int, Int>>() //  Pair有余额 ，领取的礼物数量
    val myActivityData = MutableLiveData<List<MyActivityModel>>()

    /**
     * 获取等级信息
     */
    fun getGradeInfo(type: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiUser.getGrade2(type)
        }, {
            gradeInfoData.postValue(it)
        }, {
            LogUtils.e(TAG, "getGradeInfo error")
        })
    }

    /**
     * 获取总分
     */
    fun getScore() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiMyApService.getTotalScore()
        }, {
            // Uses setValue rather than postValue, so LiveData requires these callbacks to run on
            // the main thread.
            scoreValue.value = it
        }, {
            // On failure the score falls back to 0, so observers still receive a value.
            scoreValue.value = 0
            LogUtils.e(TAG, "getGradeInfo error")
        })
    }

    /**是否免费APP数据*/
    fun getVipData() {
        // Built only from local drawables and strings, with no request; postValue makes it
        // callable from any thread.
        val data = mutableListOf(
            MineMemberEntity(R.drawable.iv_adv, StringUtils.getString(R.string.tip_21_0522_10), false, 1),
            MineMemberEntity(R.drawable.iv_free_dial, StringUtils.getString(R.string.tip_21_0522_11), false, 2),
            MineMemberEntity(R.drawable.iv_mine_warging, StringUtils.getString(R.string.tip_21_1130_01), false, 3),
            MineMemberEntity(R.drawable.iv_fast, StringUtils.getString(R.string.tip_21_0522_12), false, 1),
            MineMemberEntity(R.drawable.iv_mine_integral, StringUtils.getString(R.string.mine_everyday_integral), false, 4)
        )

        vipLiveData.postValue(data)
    }

    fun getAIVipData() {
        // Unlike the first five entries, the last two pass true and 0 for the last two constructor
        // arguments.
        val data = mutableListOf(
            MineMemberEntity(R.drawable.shape_bg_ai_vip_1, StringUtils.getString(R.string.ai_vip_privilege_1), false, 1),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_4, StringUtils.getString(R.string.ai_vip_privilege_4), false, 2),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_2, StringUtils.getString(R.string.ai_vip_privilege_2), false, 3),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_3, StringUtils.getString(R.string.ai_vip_privilege_3), false, 1),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_5, StringUtils.getString(R.string.ai_vip_privilege_5), false, 4),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_6, StringUtils.getString(R.string.ai_vip_privilege_6), true, 0),
            MineMemberEntity(R.drawable.shape_bg_ai_vip_7, StringUtils.getString(R.string.ai_vip_privilege_7), true, 0)
        )
        vipAILiveData.postValue(data)
    }

    /**
     * 我的勋章
     */
    fun getMineMedalList() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiMedal.getMeMedal()
        }, {
            mineMedal.postValue(it)
        }, {
            // The error object exposes code, message and errMsg, and all three are logged;
            // mineMedal is left unchanged.
            LogUtils.e(TAG, "getMineMedalList error ${it.code} ${it.message} ${it.errMsg}")
        })
    }

    /**
     * Posts true only when the newest message is strictly later than the cached "last_msg_time".
     * An empty list or a failed request posts false.
     */
    fun requestMessageData(registerTime: Long) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiOperate.getMessageCenterData(registerTime)
        }, { list ->
            if (CollectionUtils.isEmpty(list)) {
                msgLiveData.postValue(false)
            } else {
                // Only the first entry is compared. Example: a createTime of "1700" against a
                // cached 1600 gives true, and against 1700 gives false.
                val data = list[0]
                val entityTime = NumberUtils.parseLong(data.createTime)
                val lastTime = CacheManager.getLong("last_msg_time")
                msgLiveData.postValue(entityTime > lastTime)
            }
        }, {
            LogUtils.e(TAG, "requestMessageData error")
            msgLiveData.postValue(false)
        })
    }

    fun getCourseData() {
        launchIO {
            val list = ArrayList<String>()
            try {
                // Local records are checked first. With two or more, the first two are posted and
                // no network request is made.
                val requestLocalCourseDataList = requestLocalCourseData(null)
                if (requestLocalCourseDataList.size >= 2) {
                    courseHistoryData.postValue(requestLocalCourseDataList.take(2).toMutableList())
                    return@launchIO
                }
                val service = RetrofitManager.getInstance().apiSport
                // Encodes the current month as a six-digit yyyyMM integer for the type-list
                // request.
                val time = DateUtil.toString(System.currentTimeMillis(), "yyyyMM").toInt()
                val groupResult = service.getSportTypeList(1, 20, 1006, time)
                if (groupResult.isSuccess) {
                    // Requests history for each dayNo. Once more than two paths are collected,
                    // return@forEach only skips the current item, so the remaining days make no
                    // requests but the loop still runs to the end.
                    groupResult.data.data.map { it.dayNo }.forEach {
                        if (list.size > 2) {//完成检测
                            return@forEach
                        }
                        service.getHistoryList(1006, it.toInt()).apply {
                            if (isSuccess && data.isNotEmpty()) {
                                // Each history record's filePath is kept as an OSS path for the
                                // second local query.
                                list.addAll(data.map { it.filePath }.toList())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is swallowed. Execution falls through to the final query with
                // whatever paths were collected.
                e.printStackTrace()
            }
            // If no paths were gathered, the empty list skips the OSS query, and this repeats the
            // plain local lookup.
            val requestLocalCourseData2 = requestLocalCourseData(list)
            courseHistoryData.postValue(requestLocalCourseData2.take(2).toMutableList())
        }
    }

    /**
     * 查询本地课程运动数据，传入OSS路径时一并查询OSS
     */
    private suspend fun requestLocalCourseData(ossPathList: ArrayList<String>? = null): List<SportData> {
        // Queries the sport mapped from category 1006, from time 0 to the end of today. Descending
        // order means take(2) picks the newest two records.
        val sportConfigBuilder = SportConfig.Builder(
            SportTypeHelp.getSportIdFromCategoryID(1006),
            0,
            DateUtil.getDayEndTime()
        ).setIsDesc(true)
        // A null or empty list means a local-only query.
        if (ossPathList != null && ossPathList.size > 0) {
            sportConfigBuilder.setQueryOss(true).setOssPathList(ossPathList)
        }
        return HiDataManager.querySportData(sportConfigBuilder.build())
    }

    fun getIntegralInfo() {
        launchOnlyResult({
            // appTime is sent in whole seconds (milliseconds / 1000), along with the system
            // language code.
            val signMap = mapOf<String, String?>(
                "appTime" to "${System.currentTimeMillis() / 1000}",
                "locale" to SystemUtils.getLanguage().language
            )
            RetrofitManager.getInstance().apiUser.getUserIntegralInfoSync(signMap)
        }, {
            integralInfoLiveData.postValue(it)
        }, {
            LogUtils.e(TAG, "getIntegralInfo error")
        })

    }

    fun getAnnualGoalCount() {
        launchOnlyResult({
            RetrofitManager.getInstance().apiSport.countGoal()
        }, {
            annualGoalCountLiveData.postValue(it)
        }, {
            // On failure an empty list is posted, so observers can clear the goal counts rather
            // than keep stale ones.
            annualGoalCountLiveData.postValue(ArrayList<GoalCountBean>())
        })

    }


    fun checkApk() {
        launchOnlyResult({
            // Stays -1 if AppUtils throws, and the request is still sent with -1.
            var versionCode = -1
            try {
                versionCode = AppUtils.getAppVersionCode()
            } catch (e: Exception) {
            }
            RetrofitManager.getInstance().apiSystem.checkApkSuspend(versionCode, 6, 1)
        }, {
            upAppModelLiveData.postValue(it)
        }, {
            // null signals a failed check to observers. isLoading = true is passed only for this
            // request.
            upAppModelLiveData.postValue(null)
        }, isLoading = true)
    }

    fun getAiEnergy() {
        launchIO {
            // The two service calls run one after the other in the same coroutine, and both values
            // are posted together as a single Pair.
            val energy = ServiceManager.getAiPayService().getUserEnergy()
            val giftNum = ServiceManager.getAiPayService().getReceivedEnergy()
            aiEnergyLiveData.postValue(Pair(energy, giftNum))
        }
    }

    fun getMyActivity(){
        launchOnlyResult({
            RetrofitManager.getInstance().apiActivity.getMyActivity()
        }, {
            myActivityData.postValue(it)
        }, {
            // Only logs on failure; myActivityData keeps its previous value.
            LogUtils.e(TAG, "getMyActivity error ${it.code} ${it.message} ${it.errMsg}")
        })
    }
}
