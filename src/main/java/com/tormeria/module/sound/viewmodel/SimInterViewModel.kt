/*
 * Supplies the simultaneous interpretation screen. requestLangList fetches the supported languages
 * from the AI service while a loading dialog is shown. getSoundFileToData reads the saved source
 * text and translated text files on the IO dispatcher and turns each file into a list bean. Both
 * functions publish with postValue, which can be called from background threads.
 */
package com.tormeria.module.sound.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.sound.bean.SimInterTransMultipleBean
import com.tormeria.module.sound.bean.SimInterVoiceMultipleBean
import com.tormeria.module.sound.bean.TxtStorage
import com.tormeria.module.sound.trans.SoundPlayHelp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimInterViewModel : BaseViewModel() {

    //语言支持列表
    val languageListLiveData = MutableLiveData<Pair<Boolean, MutableList<AiLanguage>>>()

    /**
     * Holds the pair (source items, translated items). It is set to null when either directory
     * yields nothing.
     */
    var dataMap = MutableLiveData<Pair<MutableList<SimInterVoiceMultipleBean>, MutableList<SimInterTransMultipleBean>>>()

    fun requestLangList(isShowDialog: Boolean) {

        // The dialog is shown whether or not isShowDialog is true. The flag is only handed back
        // alongside the list so the observer can decide what to do with it.
        defUI.showDialog.call()
        ServiceManager.getAiService().requestSupportLan(12, object : BaseCallback<List<AiLanguage>>() {
            override fun callback(code: Int, t: List<AiLanguage>) {
                languageListLiveData.postValue(Pair(isShowDialog, t.toMutableList()))
                defUI.dismissDialog.call()
            }
        })

    }

    fun getSoundFileToData() {

        viewModelScope.launch(Dispatchers.IO) {
            val beforeTextDataNames = FileUtils.getSoundFileToData(SoundPlayHelp.beforeTextPath)
            val afterTextDataNames = FileUtils.getSoundFileToData(SoundPlayHelp.afterTextPath)

            // If either side is empty the whole pair is cleared, so the screen never receives
            // source text without translations, or translations without source text.
            if (CollectionUtils.isEmpty(beforeTextDataNames) || CollectionUtils.isEmpty(afterTextDataNames)) {

                dataMap.postValue(null)
                return@launch
            }

            // Each file name is parsed by TxtStorage.analysis and then wrapped in a bean. The two
            // lists are built independently, so their lengths can differ.
            val beforelist = beforeTextDataNames.map {
                SimInterVoiceMultipleBean.createSimInterVoiceMultipleBean(TxtStorage.analysis(it))
            }

            val afterlist = afterTextDataNames.map {
                SimInterTransMultipleBean.createSimInterTransMultipleBean(TxtStorage.analysis(it))
            }
            dataMap.postValue(Pair(beforelist.toMutableList(), afterlist.toMutableList()))

        }

    }
}
