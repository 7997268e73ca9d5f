/*
 * Loads the music tab list for a category into LiveData and sends analytics events for a tab
 * position. tabData hands the request to launchOnlyResult and writes the result to tabLiveData in
 * the success callback, so observers get the list only after that callback runs. onPageEvent does
 * not touch that state; it maps a position and a source flag to one event constant.
 */
package com.tormeria.feature.health.sleep.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

/**
 * @Description 轻呼吸-音乐 tab
 */
class SleepMusicTabViewModel : BaseViewModel() {

    /**
     * Holds the latest tab list; each call to tabData replaces the whole list.
     */
    val tabLiveData = MutableLiveData<MutableList<BasicResponse.MusicCollectTabType>>()

    fun tabData(categoryId: Int) {
        launchOnlyResult({
            RetrofitManager.getInstance().apiBreath.listMusicType(categoryId)
        }, {
            // Assigning value means calling setValue, which LiveData only allows on the main
            // thread.
            tabLiveData.value = it
        })
    }

    /**
     * A from of 0 selects the soothing music events and any other value selects white noise. For
     * example, position 3 with from 1 sends EVENT_HOME_WHITE_NOISE_2. Position 0, or any position
     * above 7, sends nothing.
     */
    fun onPageEvent(position: Int, from: Int) {
        when (position) {
            1 -> {
                PageEventManager.get()
                    .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_VIP else PageEventConstants.EVENT_HOME_WHITE_NOISE_VIP)
            }

            2 -> {
                PageEventManager.get()
                    .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_1 else PageEventConstants.EVENT_HOME_WHITE_NOISE_1)
            }

            3 -> {
                PageEventManager.get()
                    .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_2 else PageEventConstants.EVENT_HOME_WHITE_NOISE_2)
            }

            4 -> {
                PageEventManager.get()
                    .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_3 else PageEventConstants.EVENT_HOME_WHITE_NOISE_3)
            }

            5 -> {
                PageEventManager.get()
                    .onEventMessage(if (from == 0) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_4 else PageEventConstants.EVENT_HOME_WHITE_NOISE_4)
            }

            // Positions 6 and 7 have no soothing music event, so they send the white noise event
            // whatever from is.
            6 -> {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE_5)
            }

            7 -> {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE_6)
            }
        }
    }
}
