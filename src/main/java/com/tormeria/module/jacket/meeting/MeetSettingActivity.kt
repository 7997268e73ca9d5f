/*
 * Collects a meeting's theme, participants, location, source language and optional translation
 * language, then either records live or uploads a picked audio file, depending on whether the
 * intent's "type" extra is non-empty. Both language rows open one selection dialog, and mSelectLan
 * tells it whether to write langBefore or langAfter. If the language list is not loaded yet, a
 * click requests it and the languageListLiveData observer opens the dialog on arrival. In file
 * mode, onActivityResult starts the upload and the uploadAudioLiveData observer returns a JSON
 * MeetRecordBean as the result; in recording mode jumpRecord caches a bean and opens
 * MeetRecordActivity.
 */
package com.tormeria.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.ActivityMeetSetBinding

/**
 * @Desc: 会议总结设置
 */
class MeetSettingActivity : BaseActivity<MeetViewModel, ActivityMeetSetBinding>() {
    /**
     * Upload progress dialog; kept so a new one can dismiss the old and the upload observer can
     * close it.
     */
    private var mMeetSummaryDialog: BaseCommonDialog? = null

    /**
     * Set by each language row click before showLangDialog or requestLangList runs, so a dialog
     * opened later by the observer still edits the right slot.
     */
    private var mSelectLan = 0      //0原始语言 1：翻译语言
    /**
     * Progress label inside the upload dialog; null until summaryLoadingDialog runs, so earlier
     * progress updates are dropped.
     */
    private var textView: TextView? = null
    private var langBefore = AiLanguage()
    /**
     * Starts as noTranslate (languageId 0) in initViews, so a meeting is untranslated unless the
     * user picks a target.
     */
    private var langAfter = AiLanguage()
    /**
     * Empty means recording mode; any non-empty value switches the screen to audio file upload.
     */
    private var type = ""


    /**
     * The "no translation" entry; languageId 0 is what showLangDialog and jumpRecord test for.
     */
    private val noTranslate by lazy {
        AiLanguage(
            0, getString(com.tormeria.commonui.R.string.string_no_trans),
            getString(com.tormeria.commonui.R.string.string_no_trans)
        )
    }


    /**
     * Name and local path of the picked audio file, set before the upload and cleared when it
     * fails.
     */
    private var tempFileName = ""
    private var copyTempFilePath = ""

    override fun initData() {
        super.initData()
        type = intent.getStringExtra("type") ?: ""
    }

    override fun initViews() {
        super.initViews()
        applyTitleBarStatusPadding()

        if (!TextUtils.isEmpty(type)) {
            // File mode reuses one string for both the title and the start button.
            mBinding.myTitleBar.tvTitle.text = getString(com.tormeria.commonui.R.string.jacket_m_s_u_file)
            mBinding.mSStart.text = getString(com.tormeria.commonui.R.string.jacket_m_s_u_file)
        }

        mBinding.myTitleBar.setCallBack {
            finish()
        }
        val filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(100)
        )
        // The filter caps the theme at 100 characters, matching the counter below, e.g. 37 typed
        // characters show "37/100".
        mBinding.mSThemeEt.filters = filters
        mBinding.mSThemeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val num = s?.length ?: 0
                mBinding.mSThemeNum.text = "$num/100"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        langBefore = ServiceManager.getAiService().getSourceAiLanguage("meeting")
        mBinding.mSLanguageTv.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        langAfter = noTranslate

        ClickUtils.applySingleDebouncing(mBinding.mSLanguageTv) {
            mSelectLan = 0
            // When the list is empty the request's result reaches the observer in addObserve,
            // which opens the dialog then.
            val value = mViewModel.languageListLiveData.value ?: ArrayList()
            if (value.isNotEmpty()) {
                showLangDialog(value as MutableList<AiLanguage>)
            } else {
                mViewModel.requestLangList()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.mSTranslateTv) {
            mSelectLan = 1
            val value = mViewModel.languageListLiveData.value ?: ArrayList()
            if (value.isNotEmpty()) {
                showLangDialog(value as MutableList<AiLanguage>)
            } else {
                mViewModel.requestLangList()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.mSStart) {
            // A theme of only spaces counts as missing, because it is trimmed first.
            if (mBinding.mSThemeEt.text?.trim().isNullOrEmpty()) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.jacket_m_s_p_t))
                return@applySingleDebouncing
            }
            if (!TextUtils.isEmpty(type)) {
                // Request code 999 is the one onActivityResult checks for the picked file.
                mViewModel.selectAudioFile(this, 999)
            } else {
                // Without the record permission, recording starts only from the grant callback; a
                // denial does nothing.
                if (!PermissionsManager.checkPermission("android.permission.RECORD_AUDIO")) {
                    LogUtils.i(TAG, "handlerRecord not Permission")
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            jumpRecord()
                        }

                        override fun onDenied() {}
                    }, "android.permission.RECORD_AUDIO")
                    return@applySingleDebouncing
                }
                jumpRecord()
            }
        }

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it as MutableList<AiLanguage>)
            }
        }

        mViewModel.uploadAudioLiveData.observe(this) {
            mMeetSummaryDialog?.dismiss()
            // On success the bean carries the uploaded file's remote address plus the local copy,
            // and goes back to the caller as JSON under "bean".
            if (it) {
                val url =
                    "https://audio-bucket.example/${mViewModel.aiOssPath}${tempFileName}"
                LogUtils.i(TAG, " 文件上传成功 ${url}")

                // Passes 1 here where jumpRecord passes 0, and sets translateStatus 2.
                val bean = MeetRecordBean(MeetRecordBean.generateId(), 1, itemType = 0)
                bean.translateStatus = 2
                bean.meetTheme = mBinding.mSThemeEt.text?.toString()?.trim() ?: ""
                bean.meetPerson = mBinding.mSParticipantsEt.text?.toString()?.trim() ?: ""
                bean.meetAddress = mBinding.mSLocationEt.text?.toString()?.trim() ?: ""
                bean.audioPath = url
                bean.copyAudioPath = copyTempFilePath
                bean.langBefore = langBefore
                bean.langAfter = langAfter
                val intent = Intent()
                intent.putExtra("bean", Gson().toJson(bean))
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Clearing the names means a failed upload leaves no stale file for the next
                // attempt.
                tempFileName = ""
                copyTempFilePath = ""
                LogUtils.i(TAG, "文件上传失败")
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.jacket_m_u_f_f))
            }

        }
        mViewModel.uploadAudioProgressLiveData.observe(this) {
            textView?.text = getString(com.tormeria.commonui.R.string.jacket_m_u_f_progress, it)
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v: View? = (context as? Activity)?.currentFocus
            // On each touch down, the keyboard is hidden for the focused view when
            // HideKeyboardUtils decides the touch calls for it.
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me, true)) {
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    /**
     * Edits the given list in place, which is the same list object held in languageListLiveData.
     */
    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        var noTranslateIndex = -1
        for ((index, child) in langList.withIndex()) {
            if (child.languageId == 0) {
                noTranslateIndex = index
                break
            }
        }
        // The source slot may not be "no translation", so its entry (languageId 0) is removed; the
        // target slot gets it added first if missing.
        if (mSelectLan == 0 && noTranslateIndex >= 0) {
            langList.removeAt(noTranslateIndex)
        }
        if (mSelectLan == 1 && noTranslateIndex < 0) {
            langList.add(0, noTranslate)
        }
        // Checks the current choice of the edited slot and disables the other slot's language,
        // e.g. with source 5 and target 0, editing the target checks 0 and disables 5.
        for (child in langList) {
            child.check = child.languageId == if (mSelectLan == 0) langBefore.languageId else langAfter.languageId
            child.enable = child.languageId != if (mSelectLan == 0) langAfter.languageId else langBefore.languageId
        }

        HSSelectLTTDialog(context, langList) {
            if (mSelectLan == 0) {
                langBefore = it
            } else {
                langAfter = it
            }
            // The callback runs with mSelectLan as it is then, so only the row just edited is
            // refreshed.
            refreshLange()
        }.show()
    }

    private fun refreshLange() {
        if (mSelectLan == 0) {
            mBinding.mSLanguageTv.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        } else {
            mBinding.mSTranslateTv.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with a returned Uri starts the upload; selectAudioResult may
        // yield null, which stops it silently.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            data.data?.let {
                val file = mViewModel.selectAudioResult(it)
                file?.let {
                    val tmpTempFileName = file.name
                    copyTempFilePath = file.path
                    tempFileName = tmpTempFileName
                    //上传到服务器
                    summaryLoadingDialog()
                    mViewModel.uploadOss(copyTempFilePath, tempFileName)
                    DeviceBuryPointMgr.sendMeetingSummaryStartClick(langBefore.languageId,langAfter.languageId)
                    DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.MEETING)
                }
            }
        }
    }


    /**
     * 弹窗提示上传文件过程
     */
    private fun summaryLoadingDialog() {
        LogUtils.i(TAG, "summaryLoadingDialog")
        // Any earlier dialog is dismissed before the reference is replaced, so at most one stays
        // tracked.
        val builder = BaseCommonDialog.Builder(this)
        mMeetSummaryDialog?.dismiss()
        mMeetSummaryDialog = builder.addContentViewRoot(R.layout.dialog_summary_end)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .builder()
        val findView = builder.findView<View>(R.id.dialog_summary_content)
        textView = findView as TextView
        mMeetSummaryDialog?.show()
    }


    private fun applyTitleBarStatusPadding() {
        // Posted so the root's padding is read after layout; if the root already pads the top, the
        // title bar adds none, otherwise it adds the status bar height.
        mBinding.root.post {
            val topPadding = if (mBinding.root.paddingTop > 0) 0 else UIHelper.getStatusBarHeight()
            mBinding.myTitleBar.setPadding(0, topPadding, 0, 0)
        }
    }

    internal fun jumpRecord() {
        // Refuses to start while audio recording, another record session or the AI service is
        // busy, showing a toast instead.
        if (RecordAudioUtil.isWorking() || RecordManger.isWorking() || ServiceManager.getAiService().isAiWorking()) {
            CustomToastUtil.show(context, context.getString(com.tormeria.commonui.R.string.device_simInter_tip))
            return
        }
        val bean = MeetRecordBean(
            MeetRecordBean.generateId(), 0,
            time = System.currentTimeMillis(), itemType = 1
        )
        bean.langAfter = langAfter
        bean.langBefore = langBefore
        bean.meetTheme = mBinding.mSThemeEt.text?.toString()?.trim() ?: ""
        bean.meetPerson = mBinding.mSParticipantsEt.text?.toString()?.trim() ?: ""
        bean.meetAddress = mBinding.mSLocationEt.text?.toString()?.trim() ?: ""
        // Only when both languages are real (non-zero ids) are summary, mind and original text
        // marked with status 1 and set to the target language.
        if (langAfter.languageId != 0 && langBefore.languageId != 0) {
            bean.summaryTextStatus = 1
            bean.mindTextStatus = 1
            bean.oldTextStatus = 1
            bean.summaryLanguage = langAfter
            bean.mindLanguage = langAfter
            bean.oldLanguage = langAfter
        }

        // Cached before navigating, and the bean is also passed as a Serializable under
        // "meetInfo".
        MeetCache.save(bean)

        val bundle = Bundle()
        bundle.putSerializable("meetInfo", bean)

        Navigator.start(this, MeetRecordActivity::class.java, bundle)
        DeviceBuryPointMgr.sendMeetingStartClick(langBefore.languageId,langAfter.languageId)
        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.MEETING)
        finish()
    }
}
