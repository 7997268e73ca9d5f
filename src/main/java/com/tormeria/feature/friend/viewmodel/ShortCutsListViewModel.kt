/*
 * Fetches the shortcut phrase list and updates a single phrase through the friend API, exposing
 * each result as its own LiveData.
 */
package com.tormeria.feature.friend.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.BasicResponse

class ShortCutsListViewModel : BaseViewModel() {
    val phraseListData = MutableLiveData<List<BasicResponse.ShortcutsBean>>()
    fun phraseList() {
        // launchOnlyResult receives the request lambda first and a lambda that handles the result
        // second.
        launchOnlyResult({
            RetrofitManager.instance.apiFriend.phraseList()
        }, {
            // Assigning value rather than using postValue is only allowed on the main thread.
            phraseListData.value = it
        })
    }

    /**
     * Holds the string result returned by the server after a phrase update.
     */
    val updatePhraseData = MutableLiveData<String>()

    fun updatePhrase(id: Int, phrase: String) {
        launchOnlyResult({
            // The phrase id and the new text are wrapped together into one request body.
            RetrofitManager.instance.apiFriend.updatePhrase(BasicRequest.UpdatePhrase(id, phrase))
        }, {
            updatePhraseData.value = it
        })
    }

}
