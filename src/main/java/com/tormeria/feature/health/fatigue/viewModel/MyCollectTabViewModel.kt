/*
 * Loads the user's collected-music tab types for a page and the collected music items, and
 * publishes each result to LiveData for views to observe. Both requests run through
 * launchOnlyResult and only update the LiveData when they succeed.
 */
package com.tormeria.feature.health.fatigue.viewModel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class MyCollectTabViewModel: BaseViewModel() {
	
	val collectTabLiveData = MutableLiveData<MutableList<BasicResponse.MusicCollectTabType>>()
	val collectLiveData = MutableLiveData<List<BasicResponse.MusicItemBean>>()

	
	fun collectTab(pageId: Int) {
		launchOnlyResult({
			RetrofitManager.getInstance().apiBreath.myCollectMusicType(pageId)
		}, {
			collectTabLiveData.value = it
		})
	}
	
	
	fun getCollectData(pageNum: Int, pageId: Int?, musicCategoryId: Int?) {
		launchOnlyResult({
			// Page size is fixed at 100, and the nullable filters are passed to the API unchanged.
			RetrofitManager.getInstance().apiBreath.userFavorites(pageNum, 100, pageId, musicCategoryId)
		}, {
			// Each call replaces the list with this page's data and does not append to earlier
			// pages.
			collectLiveData.value = it.data
		})
	}
	
}
