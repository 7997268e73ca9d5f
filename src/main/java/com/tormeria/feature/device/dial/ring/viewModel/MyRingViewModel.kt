/*
 * Builds the "mine" ring list from a title row followed by the purchased rings fetched through the
 * personal ring API, and posts the list to myRingLiveData. getMyRingList starts the work on the IO
 * dispatcher with a fresh list. The extension fills that list and posts it whether or not the
 * request succeeds.
 */
package com.tormeria.feature.device.dial.ring.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.commonui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exceptions are printed and swallowed. If the request fails, the posted list holds only the title
 * row, or nothing if building the title threw.
 */
private suspend fun MyRingViewModel.loadPurchasedRingList(myRingList: MutableList<PersonalRingEntity>, context: Context) {
    try {
        // The title row uses id -1 and layoutType 1 in place of ring data.
        val purchasedTitle = PersonalRingEntity(-1, context.getString(R.string.purchased), 0, 0)
        purchasedTitle.layoutType = 1
        myRingList.add(purchasedTitle)
        val result = RetrofitManager.getInstance().apiPersonalRing.getPurchasedList()
        // Rings are appended only when the call reports success with a non-empty list.
        if (result.isSuccess && result.data.isNotEmpty()) {
            myRingList.addAll(result.data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    myRingLiveData.postValue(myRingList)
}

/** The "mine" page's rings: the ones the user bought, under their title. */
class MyRingViewModel : BaseRingViewModel() {
    val myRingLiveData = MutableLiveData<MutableList<PersonalRingEntity>>()

    fun getMyRingList(context: Context) {
        // Each call passes a new list, so repeated calls never add to an earlier result.
        viewModelScope.launch(Dispatchers.IO) { loadPurchasedRingList(mutableListOf(), context) }
    }
}
