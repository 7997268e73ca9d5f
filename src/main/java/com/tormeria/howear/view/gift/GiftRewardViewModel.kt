/*
 * Fetches leaderboard, personal rank, city progress, rewards and check-in results from the city
 * check-in service and exposes each as its own LiveData for the UI to observe. Each public method
 * starts one request through launchOnlyResult, passing a request block, a success callback that
 * posts the payload into the matching LiveData, and a failure callback that logs the error. The
 * methods share no state beyond these holders and can be called in any order; a later success
 * simply replaces the earlier value.
 */
package com.tormeria.howear.view.gift

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.gift.CheckinRequest
import com.tormeria.common.network.entity.gift.CityInfo
import com.tormeria.common.network.entity.gift.LeaderboardEntry
import com.tormeria.common.network.entity.gift.MyRankInfo
import com.tormeria.common.network.entity.gift.UserCheckinInfo
import com.tormeria.common.network.entity.gift.UserRewardInfo

class GiftRewardViewModel : BaseViewModel() {
    val leaderboard = MutableLiveData<List<LeaderboardEntry>>()
    val myRank = MutableLiveData<MyRankInfo>()
    val cityList = MutableLiveData<List<CityInfo>>()
    val cityDetail = MutableLiveData<CityInfo>()
    val rewards = MutableLiveData<List<UserRewardInfo>>()
    val checkinResult = MutableLiveData<UserCheckinInfo>()
    /**
     * Only checkin writes here, so other load failures reach the UI only through logs, never
     * through this holder.
     */
    val checkinError = MutableLiveData<String>()

    fun loadLeaderboard() {
        LogUtils.e("GiftReward", "loadLeaderboard called")
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.getLeaderboard(50) },
            {
                LogUtils.e("GiftReward", "loadLeaderboard success, size: ${it.size}")
                // postValue is used rather than setValue because LiveData allows it from any
                // thread, so the callback need not run on the main thread.
                leaderboard.postValue(it)
            },
            {
                LogUtils.e("GiftReward", "loadLeaderboard fail: code=${it.code} msg=${it.errMsg}")
            }
        )
    }

    fun loadMyRank() {
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.getMyRank() },
            { myRank.postValue(it) },
            {
                LogUtils.e("GiftReward", "loadMyRank fail: ${it.errMsg}")
            }
        )
    }

    fun loadCityList() {
        LogUtils.e("GiftReward", "loadCityList called")
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.getCityProgressList() },
            {
                LogUtils.e("GiftReward", "loadCityList success, size: ${it.size}")
                cityList.postValue(it)
            },
            {
                LogUtils.e("GiftReward", "loadCityList fail: code=${it.code} msg=${it.errMsg}")
            }
        )
    }

    /**
     * A later call overwrites cityDetail, so if two calls overlap, observers keep whichever
     * response arrives last.
     */
    fun loadCityDetail(cityId: Long) {
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.getCityProgress(cityId) },
            { cityDetail.postValue(it) },
            {
                LogUtils.e("GiftReward", "loadCityDetail fail: ${it.errMsg}")
            }
        )
    }

    fun loadRewards() {
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.getRewards() },
            {
                // A null list becomes an empty one, so observers see an empty list, not null, when
                // the response carries no list.
                val rewardsData = it.list ?: emptyList()
                rewards.postValue(rewardsData)
            },
            {
                LogUtils.e("GiftReward", "loadRewards fail: ${it.errMsg}")
            }
        )
    }

    fun checkin(pointId: Long, latitude: Double, longitude: Double) {
        LogUtils.e("GiftReward", "checkin: pointId=$pointId, lat=$latitude, lng=$longitude")
        launchOnlyResult(
            { RetrofitManager.instance.cityCheckin.checkin(CheckinRequest(pointId, latitude, longitude)) },
            { checkinResult.postValue(it) },
            {
                LogUtils.e("GiftReward", "checkin fail: code=${it.code} msg=${it.errMsg}")
                // When errMsg is null, a fixed fallback text is posted instead, so observers
                // always receive a non-null message.
                checkinError.postValue(it.errMsg ?: "打卡失败")
            }
        )
    }
}
