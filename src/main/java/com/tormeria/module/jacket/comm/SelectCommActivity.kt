/*
 * Lets the user choose between two real-time communication modes and a source/target language
 * pair, then opens a video or audio route with the current intent extras. The language pair is
 * read from the AI service under the "comm" key and saved back in full after every swap or dialog
 * pick. The language list is requested once through SelectCommViewModel and kept in its LiveData,
 * so later taps reuse the cached list. Analytics events are posted on entry, on each start click
 * and on destroy. The page also fetches an energy rule for display.
 */
package com.tormeria.module.jacket.comm

import android.content.Context
import com.blankj.utilcode.util.DebouncingUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.aipay.getRealTimeRuleContentType
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.module.jacket.databinding.ActivitySelectCommBinding

class SelectCommActivity : BaseActivity<SelectCommViewModel, ActivitySelectCommBinding>() {
    /**
     * Mode index: 0 is the live/video option and 1 is the voice/audio option; the start click
     * reports it plus one as commsType, so 0 is sent as 1.
     */
    private var mSelectType = 0
    /**
     * Which side the language dialog edits: 0 for source, 1 for target. It is set before
     * requestLanList so the dialog callback, which may run later through the LiveData observer,
     * writes to the right field.
     */
    private var mSelectLan = 0
    private var mSourceLan: AiLanguage = AiLanguage()
    private var mTransLan: AiLanguage = AiLanguage()
    /**
     * Captured when the activity object is built; onDestroy subtracts it, so opening at 10,000 ms
     * and destroying at 75,000 ms reports a duration of 65,000.
     */
    private val openTimeMill = System.currentTimeMillis()

    override fun initData() {
        super.initData()
        initLang()
        BuryPointManager.postEvent(
            "enter",
            "aiFunction_realTimeComms_enter",
            "realTimeComms", BuryPointManager.sourcePageId,
            System.currentTimeMillis(), ""
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.toolbar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                Navigator.start(this@SelectCommActivity, LiveListActivity::class.java)
            }
        })
        refreshComm()
        refreshLangUI()
        mBinding.layoutLiveComm.setOnClickListener {
            mSelectType = 0
            refreshComm()
        }
        mBinding.layoutVoiceComm.setOnClickListener {
            mSelectType = 1
            refreshComm()
        }
        // Swaps the two languages, then saves both and redraws the labels, so the stored pair and
        // the UI stay the same.
        mBinding.ivSwap.setOnClickListener {
            val temp = mSourceLan
            mSourceLan = mTransLan
            mTransLan = temp
            ServiceManager.aiService.saveAiLanguage("comm", mSourceLan, mTransLan)
            refreshLangUI()
        }
        mBinding.clSourceLan.setOnClickListener {
            mSelectLan = 0
            requestLanList()
        }
        mBinding.clTransLan.setOnClickListener {
            mSelectLan = 1
            requestLanList()
        }
        mBinding.btnStart.setOnClickListener {
            // With the same key, a tap within 1000 ms of the last accepted one is ignored, which
            // keeps a quick double tap from opening two screens or posting events twice.
            if (!DebouncingUtils.isValid(TAG, 1000)) return@setOnClickListener
            BuryPointManager.postEvent(
                "click",
                "aiFunction_realTimeComms_click",
                "realTimeComms", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(
                    mapOf(
                        "commsType" to mSelectType + 1
                    )
                )
            )
            // Only 0 and 1 lead to a route; any other value opens nothing, but the analytics
            // events still fire.
            when (mSelectType) {
                0 -> {
                    Navigator.start(this@SelectCommActivity, "/live/video", intent.extras)
                }

                1 -> {
                    Navigator.start(this@SelectCommActivity, "/live/audio", intent.extras)
                }
            }
            DeviceBuryPointMgr.sendRealTimeCommStartClick(
                mSelectType,
                mSourceLan.languageId,
                mTransLan.languageId,
            )
            DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.REALTIME_COMMUNICATION)
        }
        DeviceBuryPointMgr.sendRealTimeCommPageExposure()
        // The rule is fetched with the same content type as the language list, and the callback
        // fills aeeTs1 when it returns.
        ServiceManager.aiPayService.getRule(getRealTimeRuleContentType(),
            object : SimpleCallback<SelectCommActivity, AiEnergyRule>(this@SelectCommActivity) {
                override fun onCallback(code: Int, t: AiEnergyRule) {
                    mBinding.aeeTs1.setData(t)
                }
            })
    }

    override fun addObserve() {
        super.addObserve()
        // Every non-empty emission opens the dialog, including the first fetch that requestLanList
        // starts; an empty list shows nothing.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val stayDuration = System.currentTimeMillis() - openTimeMill
        BuryPointManager.postEvent(
            "exit",
            "aiFunction_realTimeComms_exit",
            "realTimeComms", BuryPointManager.sourcePageId,
            System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(
                mapOf(
                    "duration" to stayDuration
                )
            )
        )
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun initLang() {
        mSourceLan = ServiceManager.aiService.getSourceAiLanguage("comm")
        mTransLan = ServiceManager.aiService.getTransAiLanguage("comm")
    }

    private fun refreshComm() {
        // Draws the two choices as a radio pair: exactly one icon shows as selected, based on
        // whether mSelectType is 0.
        mBinding.ivLiveCommChoose.setImageResource(if (mSelectType == 0) com.tormeria.commonui.R.drawable.ic_circleoptions_s else com.tormeria.commonui.R.drawable.radiobutton_off)
        mBinding.ivVoiceCommChoose.setImageResource(if (mSelectType == 0) com.tormeria.commonui.R.drawable.radiobutton_off else com.tormeria.commonui.R.drawable.ic_circleoptions_s)
    }

    private fun refreshLangUI() {
        mBinding.tvSourceLan.text = ServiceManager.aiService.getLanguageStr(this, mSourceLan)
        mBinding.tvTransLan.text = ServiceManager.aiService.getLanguageStr(this, mTransLan)
    }

    private fun requestLanList() {
        // Uses the cached list when there is one; otherwise it starts a fetch, and the observer
        // opens the dialog when the result arrives.
        val langList: MutableList<AiLanguage> = mViewModel.languageListLiveData.value ?: mutableListOf()
        if (langList.isNotEmpty()) {
            showLangDialog(langList)
        } else mViewModel.requestLangList(getRealTimeRuleContentType())
    }

    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        // Mark the currently chosen language and disable the one used on the other side
        langList.forEach {
            // Checks the language being edited and disables the one on the other side. For
            // example, when editing the source with English as source and French as target,
            // English is checked and French cannot be picked, so both sides cannot hold the same
            // language.
            it.check = it.languageId == (if (mSelectLan == 0) mSourceLan else mTransLan).languageId
            it.enable = it.languageId != (if (mSelectLan == 0) mTransLan else mSourceLan).languageId
        }
        // The picked language replaces only the side given by mSelectLan; then the whole pair is
        // saved and both labels are redrawn.
        HSSelectLTTDialog(
            this,
            langList,
            callback = {
                if (mSelectLan == 0) {
                    mSourceLan = it
                } else {
                    mTransLan = it
                }
                ServiceManager.aiService.saveAiLanguage("comm", mSourceLan, mTransLan)
                refreshLangUI()
            }).show()
    }
}
