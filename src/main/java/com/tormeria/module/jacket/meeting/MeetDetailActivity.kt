/*
 * Shows one recorded meeting on three pages (summary, mind map, full transcript), with an audio
 * player, a translation dialog and export to a document. The meeting record arrives in the intent
 * under "meetInfo" and is handed to each page fragment through its arguments, so every page and
 * this screen work on the same record. When the translate button is pressed, tempCurrentFragment
 * stores the visible page. stateLanguage and pageTextStatus then read that page's language and
 * display mode, and the OK handler writes the chosen language and mode back into the record.
 * View-model results arrive through LiveData observers that close the matching progress dialog and
 * refresh a page. MeetCache.save runs after each change and on back.
 */
package com.tormeria.module.jacket.meeting

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.AudioPort
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.ActivityMeetDetailsBinding
import com.tormeria.module.jacket.meeting.dialog.ExportDialog

class MeetDetailActivity : BaseActivity<MeetViewModel, ActivityMeetDetailsBinding>() {
    private val v2adapter by lazy { ViewPager2Adapter(this) }
    /**
     * Precondition: the starting intent must carry a MeetRecordBean under "meetInfo", or the first
     * access throws because the cast is to a non-null type.
     */
    private val mMeetBean by lazy { intent.getSerializableExtra("meetInfo") as MeetRecordBean }
    /**
     * Created on first access; its arguments carry the same record instance that this screen
     * changes and saves.
     */
    private val summaryFragment by lazy {   // summary fragment
        MeetSummaryFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            arguments = bundle
        }
    }
    private val xMindFragment by lazy {     // xmind fragment
        MeetXMindFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            arguments = bundle
        }
    }
    /**
     * Created eagerly; its arguments are attached in initViews rather than here.
     */
    private var oldFragment = MeetOldFragment()

    /**
     * Set only when the translate button is pressed, so the dialog, its OK handler and the
     * translation observer all act on the page that was visible at that moment.
     */
    private var tempCurrentFragment = 0    // summary:0 xMind:1 old:2

    @Suppress("DEPRECATION")
    override fun initData() {
        super.initData()
        LogUtils.i(TAG, "时长: ${mMeetBean.audioDuration}")
        // Translation and the progress dialog later dereference langBefore with !!, so a record
        // without a source language closes the screen right away.
        if (mMeetBean.langBefore == null) {
            onBackPressed()
            return
        }
        initDialogStatus()
    }

    override fun loadData() {
        super.loadData()
        // A transcript over 100 characters with no summary counts as a failed summary, so the
        // retry and error dialog are shown, posted 200 ms later instead of run inside this call.
        if (mMeetBean.text.length > 100 && TextUtils.isEmpty(mMeetBean.summaryText)) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable { showErrSummary() }, 200)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setCallBack { onBackPressed() }
        mBinding.myTitleBar.tvTitle.text = mMeetBean.meetTheme
        // The order of the pages fixes the indices 0 summary, 1 mind map, 2 transcript that
        // tagSelect, stateLanguage and pageTextStatus rely on.
        v2adapter.addFragment(summaryFragment).addFragment(xMindFragment).addFragment(oldFragment)
        // Swiping is off, so pages change only through the three tab clicks below.
        mBinding.viewPager2.isUserInputEnabled = false
        mBinding.viewPager2.adapter = v2adapter
        // A limit of 3 keeps all three fragments alive, so their display status can be read at any
        // time, for example in onBackPressed.
        mBinding.viewPager2.offscreenPageLimit = 3
        mBinding.viewPager2.currentItem = 0
        mBinding.mDOld.isSelected = true
        mBinding.mDSummary.setOnClickListener {
            mBinding.viewPager2.setCurrentItem(0, false)
        }
        mBinding.mDXmind.setOnClickListener {
            mBinding.viewPager2.setCurrentItem(1, false)
            // The mind-map fragment loads its data each time its tab is clicked.
            xMindFragment.initXMindData()
        }
        mBinding.mDOld.setOnClickListener { mBinding.viewPager2.setCurrentItem(2, false) }
        oldFragment.arguments = Bundle().also { it.putSerializable("meetInfo", mMeetBean) }
        mBinding.mDCrrentTime.text = "00:00"    // 重置播放时间和播放按钮
        // audioDuration is in milliseconds; for example 125000 becomes 125 seconds before
        // formatting.
        mBinding.mDTime.text = TimeUtils.formattedMusicDuration(mMeetBean.audioDuration / 1000)
        mBinding.mDTranslate.setImageResource(0)
        mBinding.mDTranslate.setBackgroundResource(R.drawable.ic_m_d_trans_o)    // 重置翻译按钮
        initListener()
    }

    /**
     * True from the first startPlay until the player reports state 2, so later presses resume
     * instead of reopening the file.
     */
    private var isStart = false
    private val play: AudioPort = AiPortFactory.createAudio()
    private fun initListener() {
        play.setCallback(mAudioPlay)
        ClickUtils.applySingleDebouncing(mBinding.mDDownload) { exportDialog() }
        // Reuses the cached language list when there is one; otherwise it requests the list, and
        // the languageListLiveData observer opens the dialog once the list arrives.
        ClickUtils.applySingleDebouncing(mBinding.mDTranslate) {
            tempCurrentFragment = mBinding.viewPager2.currentItem
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) {
                translateDialog(list)
                return@applySingleDebouncing
            }
            mViewModel.requestLangList()
        }
        // Presses cycle through three actions: pause while playing, resume after a start, or else
        // start from a file chosen by source (0 or 2 use wavPath, any other uses audioPath).
        ClickUtils.applySingleDebouncing(mBinding.mDPlay) {
            if (play.isPlaying) {
                play.pausePlay()
                return@applySingleDebouncing
            }
            if (isStart) {
                play.resumePlay()
                return@applySingleDebouncing
            }
            val path = if (mMeetBean.source == 0 || mMeetBean.source == 2) {
                mMeetBean.wavPath
            } else {
                mMeetBean.audioPath
            }
            play.startPlay(path)
            isStart = true
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the progress set from the playback callback also fires
                // this listener and must not seek again.
                if (!fromUser) return
                seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tagSelect(position)
            }
        })
    }

    /**
     * Code 0 carries the play position in milliseconds; for example t 65000 with audioDuration
     * 130000 gives 65 s and 65 / 130 × 100 = 50 percent. Positions of 3600 s or more use the hour
     * format.
     */
    private val mAudioPlay = object : SimpleCallback<MeetDetailActivity, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                0 -> {
                    val currentTime = (t / 1000).toLong()
                    val progress = (currentTime.toFloat() / (mMeetBean.audioDuration / 1000) * 100).toInt()
                    mBinding.playSeekBar.progress = progress      // 更新 SeekBar 进度
                    val builder = StringBuilder()
                    if (currentTime >= 3600) {
                        builder.append(TimeUtils.formattedDuration(currentTime))
                    } else {
                        builder.append(TimeUtils.formattedMusicDuration(currentTime.toInt()))
                    }
                    mBinding.mDCrrentTime.text = builder.toString()
                }

                // State 1 shows the stop icon and any other state shows the play icon; state 2
                // also clears isStart, so the next press starts the file again.
                1 -> {
                    if (t == 2) isStart = false
                    val img = if (t == 1) R.drawable.ic_m_voice_stop else R.drawable.ic_m_voice_play
                    mBinding.mDPlay.setBackgroundResource(img)
                }
            }
        }
    }

    private fun normalTag(view: TextView) {
        view.setTypeface(null, Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_817F7D))
    }

    private fun selectTag(view: TextView) {
        view.setTypeface(null, Typeface.BOLD)
        view.setTextColor(ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_ff7300))
    }

    /**
     * Every tab is reset first, so exactly one is highlighted for positions 0 to 2 and none for
     * any other value.
     */
    private fun tagSelect(currentFragment: Int) {
        normalTag(mBinding.mDSummary)
        normalTag(mBinding.mDXmind)
        normalTag(mBinding.mDOld)
        when (currentFragment) {
            0 -> selectTag(mBinding.mDSummary)
            1 -> selectTag(mBinding.mDXmind)
            2 -> selectTag(mBinding.mDOld)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // An empty result shows the translation error. A non-empty one is applied only when the
        // dialog was opened on the transcript page.
        mViewModel.translateLiveData.observe(this) {
            mTranslateInProgressDialog?.dismiss()
            if (TextUtils.isEmpty(it)) {
                errDialog(false)
                return@observe
            }
            if (tempCurrentFragment == 2) refreshOld(it)
        }
        // The pair holds the exported file name and a success flag; on success the name is stored
        // in the record before the download screen opens with it.
        mViewModel.toWordLiveData.observe(this) {
            mExportDialog?.dismiss()
            if (!it.second) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.string_export_file_fail))
                return@observe
            }
            mMeetBean.exportFileName = it.first
            val bundle = Bundle()
            bundle.putSerializable("meetInfo", mMeetBean)
            Navigator.start(context, MeetDownloadActivity::class.java, bundle)
        }
        // The response's original-language summary goes into summaryText and its summaryText into
        // translateSummaryText. tempTextStatus then picks bilingual (1), translation only (2) or
        // the original for display.
        mViewModel.summaryLiveData.observe(this) {
            summaryDialog?.dismiss()
            if (TextUtils.isEmpty(it?.summaryText)) {
                showErrSummary()
                return@observe
            }
            LogUtils.i(TAG, "meet summary ok")
            mMeetBean.summaryText = it?.originalLanguageSummaryText ?: ""
            mMeetBean.translateSummaryText = it?.summaryText ?: ""
            when (tempTextStatus) {
                1 -> summaryFragment.setReceivedTransBundle(mMeetBean.translateSummaryText)
                2 -> summaryFragment.setReceivedBundle(mMeetBean.translateSummaryText)
                else -> summaryFragment.setReceivedBundle(mMeetBean.summaryText)
            }
            MeetCache.save(mMeetBean)
        }
        // An empty list opens nothing, so the button has no visible effect until a non-empty list
        // arrives.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) translateDialog(it)
        }
    }

    /**
     * Playback resumes first, then the percentage maps onto the player's duration; for example
     * progress 25 of 200000 ms seeks to 50000. A duration of 0 or less skips the seek.
     */
    private fun seekTo(progress: Int) {
        play.resumePlay()
        val dur = play.duration
        if (dur > 0) {
            val newPosition = (dur * progress / 100)
            play.seek(newPosition)
        }
    }

    private var mExportDialog: ExportDialog? = null
    /**
     * The button toggles: pressing it while the dialog shows only closes it.
     */
    private fun exportDialog() {
        if (mExportDialog?.isShowing == true) {
            mExportDialog?.dismiss()
            return
        }
        // The chosen type and text go to summaryToWord; the outcome comes back through
        // toWordLiveData.
        mExportDialog = ExportDialog(this, mMeetBean) { exportType, mMeetTxt ->
            mViewModel.summaryToWord(exportType, mMeetTxt)
        }
        mExportDialog?.show()
    }

    private var mTranslateDialog: BaseCommonDialog? = null
    private var mTranslateInProgressDialog: BaseCommonDialog? = null
    private var mErrDialog: BaseCommonDialog? = null
    private var summaryDialog: BaseCommonDialog? = null
    private var selectLanguage = AiLanguage()
    /**
     * Written by the radio buttons and by refreshLange, and read when OK is pressed and when
     * summary or translation results arrive.
     */
    private var tempTextStatus = 0      // 0:仅原文 1:双语对照 2:仅译文
    /**
     * languageId 0 marks "no translation" everywhere on this screen; this entry supplies that
     * choice when a page has no language set.
     */
    private val noTranslate by lazy {
        AiLanguage(
            0,
            getString(com.tormeria.commonui.R.string.string_no_trans),
            getString(com.tormeria.commonui.R.string.string_no_trans)
        )
    }
    /**
     * Builds the dialog for the page in tempCurrentFragment. The record changes only when OK is
     * pressed; cancel discards the language picked in the list.
     */
    private fun translateDialog(langList: MutableList<AiLanguage>) {
        val builder = BaseCommonDialog.Builder(this)
        mTranslateDialog?.dismiss()
        builder.findView<View>(com.tormeria.commonui.R.id.tvTextView)
        // Starts from the page's saved language, so a pick left over from an earlier, cancelled
        // dialog is dropped.
        selectLanguage = stateLanguage
        mTranslateDialog = builder.addContentViewRoot(R.layout.dialog_translate)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.tv_translate_cancel) { mTranslateDialog?.dismiss() }
            .addViewOnclick(R.id.tv_translate_ok) {
                // First the choice is written into the record for the page. Choosing no
                // translation resets the page to original text and clears its stored translation.
                mTranslateDialog?.dismiss()
                when (tempCurrentFragment) {
                    0 -> {
                        if (selectLanguage.languageId == 0) {
                            summaryFragment.showTextStatus = 0
                            mMeetBean.summaryTextStatus = 0
                            mMeetBean.translateSummaryText = ""
                        } else {
                            mMeetBean.summaryLanguage = selectLanguage
                            mMeetBean.summaryTextStatus = tempTextStatus
                            summaryFragment.showTextStatus = tempTextStatus
                        }
                    }

                    1 -> handleMind()
                    2 -> {
                        if (selectLanguage.languageId == 0) {
                            oldFragment.setShowTextStatus(0)
                            mMeetBean.oldTextStatus = 0
                            mMeetBean.translateText = ""
                        } else {
                            mMeetBean.oldLanguage = selectLanguage
                            mMeetBean.oldTextStatus = tempTextStatus
                            oldFragment.setShowTextStatus(tempTextStatus)
                        }
                    }
                }
                MeetCache.save(mMeetBean)
                // A bilingual or translation-only mode needs new content. The summary is rebuilt
                // in the target language, the mind map reloads, and the transcript is translated.
                // stateLanguage already reflects the record updated above, so it gives the new
                // choice.
                if (tempTextStatus != 0) {
                    when (tempCurrentFragment) {
                        0 -> {
                            summaryDialog()
                            val originLangId = mMeetBean.langBefore?.languageId ?: 175
                            // Missing ids fall back to fixed values; a target id of 0 means the
                            // summary stays in the source language.
                            mViewModel.meetingSummary(mMeetBean.text, originLangId, if (stateLanguage.languageId == 0) originLangId else stateLanguage.languageId)
                        }

                        1 -> {
                            // handleMind has already stored the new language, so a mismatch with
                            // the fragment's language, or a changed mode, means the map must be
                            // rebuilt.
                            val isNeedUpdateMap = xMindFragment.xMindLanguage != mMeetBean.mindLanguage || xMindFragment.getShowTextStatus() != tempTextStatus
                            xMindFragment.setShowTextStatus(tempTextStatus)
                            if (isNeedUpdateMap) xMindFragment.xMindLanguage = mMeetBean.mindLanguage
                            xMindFragment.initXMindData(isNeedUpdateMap)
                        }

                        else -> translateLoadingDialog()
                    }
                    return@addViewOnclick
                }
                // Original-only mode: each page shows its untranslated text. The mind-map flag is
                // true when the languages match, so the map is rebuilt only when they differ.
                when (tempCurrentFragment) {
                    0 -> summaryFragment.setReceivedBundle(mMeetBean.summaryText)
                    1 -> {
                        xMindFragment.setShowTextStatus(tempTextStatus)
                        val isNeedUpdateMap = xMindFragment.xMindLanguage == mMeetBean.mindLanguage
                        if (!isNeedUpdateMap) xMindFragment.xMindLanguage = mMeetBean.mindLanguage
                        xMindFragment.initXMindData(!isNeedUpdateMap)
                    }

                    2 -> oldFragment.setReceivedBundle(mMeetBean.text)
                }
            }
            .addViewOnclick(R.id.rb_all_lan_show) { tempTextStatus = 1 }
            .addViewOnclick(R.id.rb_only_trs_show) { tempTextStatus = 2 }
            .addViewOnclick(R.id.rb_only_show) { tempTextStatus = 0 }
            .addViewOnclick(R.id.btn_translate_list) { showLangDialog(langList) }.builder()
        // The language button shows the page's current language when the dialog opens.
        val languageStr = ServiceManager.getAiService().getLanguageStr(this, stateLanguage)
        LogUtils.i(TAG, "translateLanguageStr current $tempCurrentFragment $languageStr")
        mTranslateDialog?.findViewById<TextView>(R.id.btn_translate_list)?.text = languageStr
        // Called without an argument, it sets the mode row from the page's saved language and
        // status.
        refreshLange()
        mTranslateDialog?.show()
    }

    /**
     * A record that already holds a translation with a target language opens the transcript page
     * in bilingual mode with that language.
     */
    private fun initDialogStatus() {
        if (TextUtils.isEmpty(mMeetBean.translateText) || mMeetBean.langAfter == null) return
        oldFragment.setShowTextStatus(1)
        mMeetBean.oldLanguage = mMeetBean.langAfter!!
    }

    /**
     * Changes the list in place, and that list is the LiveData value, so the changes carry over to
     * later dialogs. The "no translation" entry is put at the front while the current language is
     * none, and the first entry is removed when it is the id-0 entry and a language is set.
     */
    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        selectLanguage = stateLanguage
        if (langList.isEmpty() || langList.none { it.languageId == 0 }) {
            if (selectLanguage.languageId == 0) {
                langList.add(0, noTranslate)
            } else if (selectLanguage.languageId != 0 && langList[0].languageId == 0) {
                langList.removeAt(0)
            }
        } else {
            if (selectLanguage.languageId != 0 && langList[0].languageId == 0) {
                langList.removeAt(0)
            }
        }
        val list = langList
        list.forEach {
            // Ticks the current language and disables the record's source language, so it can't be
            // picked as a target.
            it.check = it.languageId == selectLanguage.languageId
            it.enable = it.languageId != mMeetBean.langBefore?.languageId
        }
        // A pick only updates selectLanguage and the dialog; the record changes when OK is
        // pressed.
        HSSelectLTTDialog(
            context, list = list,
            callback = {
                selectLanguage = it
                refreshLange(it)
            }).show()
    }

    /**
     * With no argument it uses the page's saved language. Id 0 hides the display-mode row and
     * forces mode 0; any other language shows the row and checks the page's current mode, so
     * picking a new language resets the radios to that mode.
     */
    private fun refreshLange(currLange: AiLanguage? = null) {
        val languageStr = ServiceManager.getAiService().getLanguageStr(this, currLange ?: stateLanguage)
        mTranslateDialog?.findViewById<TextView>(R.id.btn_translate_list)?.let { it.text = languageStr }
        if ((currLange ?: stateLanguage).languageId == 0) {
            mTranslateDialog?.findViewById<LinearLayout>(R.id.show_trans_lan)?.visibility = View.GONE
            tempTextStatus = 0
            return
        }
        mTranslateDialog?.findViewById<LinearLayout>(R.id.show_trans_lan)?.visibility = View.VISIBLE
        val pageStatus = pageTextStatus
        mTranslateDialog?.findViewById<RadioButton>(R.id.rb_all_lan_show)?.isChecked = pageStatus == 1
        mTranslateDialog?.findViewById<RadioButton>(R.id.rb_only_trs_show)?.isChecked = pageStatus == 2
        mTranslateDialog?.findViewById<RadioButton>(R.id.rb_only_show)?.isChecked = pageStatus == 0
        tempTextStatus = pageStatus
    }

    /**
     * The cancel button stops the request through cancelTransfer. The text comes from the summary
     * fragment on page 0 and from the transcript fragment otherwise. The result returns through
     * translateLiveData.
     */
    private fun translateLoadingDialog() {
        LogUtils.i(TAG, "translateLoadingDialog")
        mTranslateInProgressDialog?.dismiss()
        mTranslateInProgressDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_translate_progress).setGravity(Gravity.CENTER)
            .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_translate_progress_cancel) {
                mViewModel.cancelTransfer()
                mTranslateInProgressDialog?.dismiss()
            }.builder()
        mTranslateInProgressDialog?.show()
        val currLange = stateLanguage
        LogUtils.i(TAG, "tempCurrentFragment $tempCurrentFragment after $currLange")
        val translateText = if (tempCurrentFragment == 0) summaryFragment.getOldText() else tempCurrentFragment.let { oldFragment.getOldText() }
        mViewModel.startTransfer(mMeetBean.langBefore!!.languageId.toString(), currLange.languageId.toString(), translateText)
    }

    /**
     * Uses the same progress layout and cancel action as the translation dialog; summaryLiveData
     * closes it.
     */
    private fun summaryDialog() {
        LogUtils.i(TAG, "summaryDialog")
        summaryDialog?.dismiss()
        summaryDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(R.layout.dialog_translate_progress).setGravity(Gravity.CENTER)
            .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_translate_progress_cancel) {
                mViewModel.cancelTransfer()
                summaryDialog?.dismiss()
            }.builder()
        summaryDialog?.show()
    }

    /**
     * isSummary selects the summary-failure message; otherwise the translation-failure message is
     * shown.
     */
    private fun errDialog(isSummary: Boolean) {
        LogUtils.i(TAG, "errDialog")
        mErrDialog?.dismiss()
        mErrDialog = BaseCommonDialog.Builder(this).addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .setDescribeTextContent(R.id.dialog_err_title, getString(if (isSummary) com.tormeria.commonui.R.string.jacket_m_g_fail else com.tormeria.commonui.R.string.jacket_m_t_fail))
            .addViewOnclick(R.id.dialog_err_tv) { mErrDialog?.dismiss() }
            .builder()
        mErrDialog?.show()
    }

    /**
     * Stores the new translation and shows it in the chosen mode: 1 bilingual, 2 translation only,
     * anything else the original transcript. The record is saved afterwards.
     */
    private fun refreshOld(newTranslateText: String?) {
        mMeetBean.translateText = newTranslateText!!
        oldFragment.setShowTextStatus(tempTextStatus)
        when (tempTextStatus) {
            1 -> oldFragment.setReceivedTransBundle(newTranslateText!!)
            2 -> oldFragment.setReceivedBundle(newTranslateText!!)
            else -> oldFragment.setReceivedBundle(mMeetBean.text)
        }
        MeetCache.save(mMeetBean)
    }

    /**
     * Display status of the page in tempCurrentFragment; any index other than 0 or 1 reads the
     * transcript page.
     */
    private val pageTextStatus: Int
        get() = when (tempCurrentFragment) {
            0 -> summaryFragment.showTextStatus
            1 -> xMindFragment.getShowTextStatus()
            else -> oldFragment.getShowTextStatus()
        }

    /**
     * Gives the summary fragment a retry that requests the summary again. Missing language ids
     * fall back to fixed values, and a target id of 0 uses the source language. The summary error
     * dialog then opens.
     */
    private fun showErrSummary() {
        summaryFragment.setAgain(object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                val afterLangId = mMeetBean.langAfter?.languageId ?: 83
                val beforeLangId = mMeetBean.langBefore?.languageId ?: 175
                mViewModel.meetingSummary(mMeetBean.text, beforeLangId, if (afterLangId == 0) beforeLangId else afterLangId)
            }
        })
        errDialog(true)
    }

    /**
     * Language stored in the record for the page in tempCurrentFragment, or the no-translation
     * entry when none is set.
     */
    private val stateLanguage: AiLanguage
        get() = when (tempCurrentFragment) {
            0 -> mMeetBean.summaryLanguage ?: noTranslate
            1 -> mMeetBean.mindLanguage ?: noTranslate
            else -> mMeetBean.oldLanguage ?: noTranslate
        }

    /**
     * Choosing no translation also deletes the translated mind-map file, if one is named, and
     * clears its name; any other choice stores the language and the mode from tempTextStatus.
     */
    private fun handleMind() {
        if (selectLanguage.languageId == 0) {
            mMeetBean.mindTextStatus = 0
            xMindFragment.setShowTextStatus(0)
            mMeetBean.mindLanguage = null
            if (!TextUtils.isEmpty(mMeetBean.xMindTransFileName)) {
                FileUtils.delete(mMeetBean.xMindTransFileName)
                mMeetBean.xMindTransFileName = ""
            }
        } else {
            mMeetBean.mindLanguage = selectLanguage
            mMeetBean.mindTextStatus = tempTextStatus
        }
    }

    /**
     * Only request code 999 with RESULT_OK (-1) and data forwards the returned flags and node map
     * to the mind-map fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && data != null && resultCode == -1) {
            xMindFragment.syncXMind(data.getBooleanExtra("isTrans", false), data.getBooleanExtra("isRefresh", false), data.getBooleanExtra("isExpand", false), data.getStringExtra("nodeMap"))
        }
    }

    /**
     * Copies each page's current display mode into the record and saves it before returning
     * RESULT_OK, so the modes are restored the next time the record opens.
     */
    override fun onBackPressed() {
        mMeetBean.summaryTextStatus = summaryFragment.showTextStatus
        mMeetBean.mindTextStatus = xMindFragment.getShowTextStatus()
        mMeetBean.oldTextStatus = oldFragment.getShowTextStatus()
        MeetCache.save(mMeetBean)
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Releases the audio player and clears the started flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        play.destroy()
        isStart = false
    }
}
