/*
 * Fetches e-book data from RetrofitManager's apiEBook and publishes each result with postValue
 * into one LiveData per request, which the list and detail screens observe. Each request runs
 * through launchOnlyResult with its own success and error callbacks.
 */
package com.tormeria.feature.device.book

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.book.EBookEntity

class EBookViewModel : BaseViewModel() {
    // first: whether there is no more data to load, second: the loaded page
    val eBookListLiveData = MutableLiveData<Pair<Boolean, List<EBookEntity>>>()
    val eBookDetailLiveData = MutableLiveData<EBookEntity>()
    val localEBookWebLiveData = MutableLiveData<String>()

    /**
     * Requests pages of 20. The end flag is true for an empty page, or for page 1 with fewer than
     * 10 items. For example, page 1 with 7 items gives true, while page 2 with 7 items gives
     * false. An error posts true with an empty list.
     */
    fun requestEBookList(pageNum: Int) {
        launchOnlyResult(block = {
            RetrofitManager.instance.apiEBook.getEBookList(pageNum, 20)
        }, success = {
            eBookListLiveData.postValue(Pair(it.isEmpty() || (pageNum == 1 && it.size < 10), it))
        }, error = {
            eBookListLiveData.postValue(Pair(true, ArrayList()))
            LogUtils.e(TAG, "requestEBookList error = ${it.errMsg}")
        }, isShowDialog = true)
    }

    /**
     * On error nothing is posted, so observers keep whatever value they had before.
     */
    fun requestEBookDetail(id: Long) {
        launchOnlyResult(block = {
            RetrofitManager.instance.apiEBook.getEBookDetail(id)
        }, success = {
            eBookDetailLiveData.postValue(it)
        }, error = {
            LogUtils.e(TAG, "requestEBookDetail error = ${it.errMsg}")
        }, isShowDialog = true)
    }

    /**
     * On error an empty string is posted, so observers still receive a value.
     */
    fun requestLocalEBookWeb() {
        launchOnlyResult(block = {
            RetrofitManager.instance.apiEBook.getLocalEBookWeb()
        }, success = {
            localEBookWebLiveData.postValue(it)
        }, error = {
            localEBookWebLiveData.postValue("")
            LogUtils.e(TAG, "requestLocalEBookWeb error = ${it.errMsg}")
        }, isShowDialog = true)
    }
}
