/*
 * Loads the country/area list from the account service, or from the bundled country.json asset if
 * that request fails. The list is published through countryListData, sorted by areaId.
 * findCountryModel maps a located country and a selected country to their positions in that list
 * by matching areaId. It dereferences countryListData.value with !!, so a list must already be set
 * before it is called.
 */
package com.tormeria.howear.view.user.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicResponse

class SelectCountryViewModel : BaseViewModel() {

    val countryListData = MutableLiveData<List<BasicResponse.CountryModel>>()
    val locationModelIndex = MutableLiveData<Int>()
    val selectModelIndex = MutableLiveData<Int>()

    fun reqCountry() {
        launchOnlyResult(
            { RetrofitManager.getInstance().apiAccount.getCountry() },
            { sortData(it.toMutableList()) },
            {
                LogUtils.e(TAG, "加载国家地区失败:code: ${it.code} errMsg:${it.errMsg}")
                // 加载本地国家地区数据
                loadLocal()
            }
        )
    }

    private fun loadLocal() {
        launchIO {
            val json = ResourceUtils.readAssets2String("country.json")
            val fromJson: MutableList<BasicResponse.CountryModel> =
                Gson().fromJson(json.toString(), object : TypeToken<MutableList<BasicResponse.CountryModel>>() {}.type)
            sortData(fromJson)
        }
    }

    private fun sortData(list: MutableList<BasicResponse.CountryModel>) {
        // Sorts the given list itself in place, in ascending areaId order.
        if (list.size > 1) list.sortBy { it.areaId }
        // postValue is needed because loadLocal calls this from an IO coroutine.
        countryListData.postValue(list)
    }

    fun findCountryModel(
        locationCountry: BasicResponse.CountryModel?,
        selectCountry: BasicResponse.CountryModel?
    ) {
        if (locationCountry != null) {
            // Yields -1 when no entry has the same areaId, and that -1 is posted unchanged.
            val index = countryListData.value!!.indexOfFirst {
                it.areaId == locationCountry.areaId
            }
            locationModelIndex.postValue(index)
        }
        if (selectCountry != null) {
            val index = countryListData.value!!.indexOfFirst {
                it.areaId == selectCountry.areaId
            }
            selectModelIndex.postValue(index)
        }
    }

}
