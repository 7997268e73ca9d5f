/*
 * Loads data for the screen's observers through LiveData. requestLangList asks the AI service for
 * the project's language list, and a dialog stays up until its callback arrives.
 * getSoundFileToData reads the before-text and after-text files on the IO dispatcher. It publishes
 * them as two lists matched by index.
 */
package com.tormeria.module.ai.simInter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.bean.TxtStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimInterViewModel : BaseViewModel() {
    /**
     * Filled from the service callback with postValue, so it can be set off the main thread.
     */
    val languageListLiveData: MutableLiveData<List<AiLanguage>> = MutableLiveData()

    fun requestLangList(projectId: Int) {
        // The dialog is dismissed only inside the callback, after the list is posted.
        defUI.showDialog.call()
        ServiceManager.getAiService().requestLanguageChannelLan(
            DeviceChannel.LanguageChannel.NSI,
            projectId,
            object : BaseCallback<List<AiLanguage>>() {
                override fun callback(code: Int, t: List<AiLanguage>) {
                    languageListLiveData.postValue(t)
                    defUI.dismissDialog.call()
                }

            })
    }

    /**
     * The first list sets data and the second sets translate; null means that one of the files was
     * empty.
     */
    val dataMap = MutableLiveData<Pair<MutableList<SimInterTextBean>, MutableList<SimInterTextBean>>>()
    fun getSoundFileToData() {
        viewModelScope.launch(Dispatchers.IO) {
            val beforeText = FileUtils.getSoundFileToData(SimInterSessionMgr.beforeTextPath)
            val afterText = FileUtils.getSoundFileToData(SimInterSessionMgr.afterTextPath)
            // If either file yields nothing, observers get null instead of a half-filled pair.
            if (CollectionUtils.isEmpty(beforeText) || CollectionUtils.isEmpty(afterText)) {
                dataMap.postValue(null)
            } else {
                val orignList = mutableListOf<SimInterTextBean>()
                // Position is the line index, so the third line gets position 2. Original and
                // translation lines match by index, and the two lists may differ in length.
                beforeText.forEachIndexed { index, s ->
                    orignList.add(SimInterTextBean(index, TxtStorage.analysis(s)))
                }
                val translateList = mutableListOf<SimInterTextBean>()
                afterText.forEachIndexed { index, s ->
                    translateList.add(SimInterTextBean(index, translate = TxtStorage.analysis(s)))
                }
                dataMap.postValue(Pair(orignList, translateList))
            }
        }
    }
}
