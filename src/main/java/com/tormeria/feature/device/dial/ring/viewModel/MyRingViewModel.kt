package com.tormeria.feature.device.dial.ring.viewModel

import android.content.Context
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.ring.PersonalRingEntity
import com.tormeria.commonui.R

private suspend fun MyRingViewModel.loadPurchasedRingList(myRingList: MutableList<PersonalRingEntity>, context: Context) {
    try {
        // Header row with id -1 and layout type 1.
        val purchasedTitle = PersonalRingEntity(-1, context.getString(R.string.purchased), 0, 0)
        purchasedTitle.layoutType = 1
        myRingList.add(purchasedTitle)
        val result = RetrofitManager.getInstance().apiPersonalRing.getPurchasedList()
        if (result.isSuccess && result.data.isNotEmpty()) {
            myRingList.addAll(result.data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Posted even if the request fails, so the list always holds at least the header row.
    myRingLiveData.postValue(myRingList)
}
