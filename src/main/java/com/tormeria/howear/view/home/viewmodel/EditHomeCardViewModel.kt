package com.tormeria.howear.view.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.model.HomeCardModel

/**
 * The home cards of the last connected watch for EditHomeCardActivity: the shown ones and the
 * hidden ones, read from and saved back to HomeCardManager.
 */
class EditHomeCardViewModel : BaseViewModel() {

    val showData = MutableLiveData<MutableList<HomeCardModel>>()
    val noShowData = MutableLiveData<MutableList<HomeCardModel>>()

    fun getCard() {
        val mac = DeviceDao.getLastDeviceMac()
        showData.value = HomeCardManager.getInstance().getShowCards(mac)
        noShowData.value = HomeCardManager.getInstance().getHideCards(mac)
    }

    /** Saves both lists in their order, as EditCardDialog does (HomeCardManager.forceSave). */
    fun saveData(show: List<HomeCardModel>, hide: List<HomeCardModel>) {
        HomeCardManager.getInstance().forceSave(DeviceDao.getLastDeviceMac(), show, hide)
    }
}
