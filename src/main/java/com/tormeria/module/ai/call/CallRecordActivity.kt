/*
 * Shows one saved call recording, plays its audio with a seek bar and time labels, and shows or
 * requests its speech-to-text transcript. Player progress and state come back through
 * playerCallback, which drives the seek bar, the current-time label and the play icon.
 * Transcription starts from the title-bar menu, which needs the language list first (cached or
 * fetched through the view model), or from the restart button, which reuses the last languageId.
 * The fileToTextLiveData result either shows a failure with the restart button, or is stored in
 * the bean, saved through CallRecordMgr and reported with RESULT_OK.
 */
package com.tormeria.module.ai.call

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.R
import com.tormeria.module.ai.databinding.ActivityCallRecordBinding
import com.tormeria.module.ai.port.AudioPort

/**
 * 通话会议记录
 */
class CallRecordActivity : BaseActivity<CallRecordViewModel, ActivityCallRecordBinding>() {
    /**
     * Precondition: the launching intent must carry a CallRecordBean under "callRecordBean";
     * otherwise the cast throws on first access.
     */
    private val bean by lazy {
        intent.getSerializableExtra("callRecordBean") as CallRecordBean
    }
    /**
     * Set when a language is picked in the dialog and cleared when the result arrives, so the menu
     * cannot open a second dialog while a conversion is pending.
     */
    private var isConvert = false
    private val player = AudioPort()
    /**
     * Tracks whether startPlay or seekPlay has loaded the file yet; only the first play or seek
     * loads it, and later taps only pause, resume or seek.
     */
    private var isInitPlater = false
    /**
     * Language sent to audioFileToText; it is replaced by each dialog choice and reused by the
     * restart button.
     */
    private var languageId = 185
    override fun initData() {
        super.initData()
        mViewModel.setMeetCallback()
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setTitle(getCallRecordName(bean))
        mBinding.viewBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                if (isConvert) return
                // Uses the cached list if it has entries; otherwise requests it, and the
                // languageListLiveData observer opens the dialog once it arrives.
                val list: List<AiLanguage> = mViewModel.languageListLiveData.value ?: arrayListOf()
                if (list.isNotEmpty()) {
                    showLangDialog(list)
                    return
                }
                mViewModel.requestLangList(getProjectId())
            }
        })
        player.setCallback(playerCallback)
        // The seek bar max is in milliseconds, like the progress values, so seek positions need no
        // conversion; for example, 65000 ms shows a total of formattedDuration(65).
        val total = getDuration(bean.filePath)
        LogUtils.i(TAG, "total: $total")
        mBinding.sbPlayer.max = total.toInt()
        mBinding.tvTimeTotal.text = TimeUtils.formattedDuration(total / 1000)
        mBinding.ivPlayer.setOnClickListener {
            if (!isInitPlater) {
                isInitPlater = true
                player.startPlay(bean.filePath)
            } else if (player.isPlaying) {
                player.pausePlay()
            } else {
                player.resumePlay()
            }
        }
        mBinding.sbPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Reacts only while the bar is pressed.
                if (!seekBar.isPressed) return
                player.pausePlay()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (!seekBar.isPressed) return
                // Before the first play, seekPlay loads the file at the chosen position; after it,
                // seek then resume undoes the pause made in onStartTrackingTouch.
                if (!isInitPlater) {
                    isInitPlater = true
                    player.seekPlay(bean.filePath, seekBar.progress.toLong())
                } else {
                    player.seek(seekBar.progress.toLong())
                    player.resumePlay()
                }
            }
        })
        mBinding.flRestart.setOnClickListener {
            LoadingDialog.showLoading(context)
            // Retries with the language used last and hides the button until a new failure shows
            // it again.
            mViewModel.audioFileToText(bean.filePath, languageId)
            mBinding.flRestart.visibility = View.GONE
        }
    }

    private fun setPlayImg(flage: Boolean) {
        mBinding.ivPlayer.setBackgroundResource(
            if (flage)
                R.drawable.ic_call_record_stop
            else R.drawable.ic_call_record_player
        )
    }

    private val playerCallback: BaseCallback<Int> = object : BaseCallback<Int>() {
        override fun callback(state: Int, t: Int) {
            // State 0 carries progress in ms. State 1 carries a play state: 1 shows the stop icon,
            // and 2 rewinds to 0 and pauses, so the next tap resumes from the start.
            if (state == 0) {
                //通话的进度
                mBinding.sbPlayer.progress = t
                // Integer division drops the fraction; for example, t = 7500 shows 7 seconds.
                mBinding.tvTimeCurrent.text = TimeUtils.formattedDuration((t / 1000).toLong())
            } else if (state == 1) {
                LogUtils.i(TAG, "play state: $t")
                setPlayImg(t == 1)
                if (t == 2) {
                    mBinding.sbPlayer.progress = 0
                    player.seek(0)
                    player.pausePlay()
                }
            }
        }
    }

    /**
     * Any failure, including missing duration metadata, is logged and returns 0, which leaves the
     * seek bar with max 0. Release errors are ignored.
     */
    private fun getDuration(file: String): Long {
        val retriever = MediaMetadataRetriever()
        var duration = 0L
        try {
            retriever.setDataSource(file)
            val result = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = result!!.toLong() // 持续时间，单位为毫秒
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDuration error: ", e)
        } finally {
            try {
                retriever.release()
            } catch (ex: Exception) {
            }
        }
        LogUtils.i(TAG, "getDuration file $file, duration: ${duration}ms")
        return duration
    }

    /**
     * a.作为录音文件名称
     * b.作为定时任务的书籍名称，bookName。如果该字段不为空，就显示 bookName
     */
    fun getCallRecordName(item: CallRecordBean): String {
        // Priority: the name of a glasses sound-cache entry with the same path, then a non-empty
        // bookName, then name.
        GlassesFileSyncMgr.getSoundCache().find {
            it.path == item.filePath
        }?.let {
            return it.name
        }
        return if (!TextUtils.isEmpty(item.bookName)) {
            item.bookName
        } else {
            item.name
        }
    }

    override fun loadData() {
        super.loadData()
        // Shows a transcript already stored in the bean; otherwise the scroll view stays hidden
        // until a conversion starts.
        if (!TextUtils.isEmpty(bean.callAsrContent)) {
            mBinding.tvContent.text = bean.callAsrContent
            mBinding.scrollView.visibility = View.VISIBLE
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.fileToTextLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            // A null second value means failure. Any non-null text, even empty, goes to
            // generateSuccess.
            if (it.second == null) {
                isConvert = false
                mBinding.tvContent.text = getString(com.tormeria.commonui.R.string.call_record_convert_fail)
                mBinding.flRestart.visibility = View.VISIBLE
            } else {
                isConvert = false
                generateSuccess(it.second!!)
            }
        }
        mViewModel.languageListLiveData.observe(this) { list ->
            if (list.isNotEmpty()) {
                showLangDialog(list)
            }
        }
    }

    private fun generateSuccess(result: String) {
        // An empty result is handled like a failure and offers a retry.
        if (TextUtils.isEmpty(result)) {
            LogUtils.i(TAG, "接口返回空")
            mBinding.tvContent.text = getString(com.tormeria.commonui.R.string.call_record_convert_fail)
            mBinding.flRestart.visibility = View.VISIBLE
            return
        }
        LogUtils.i(TAG, "generateSuccess $result")
        mBinding.tvContent.text = result
        // Mutates this bean in place and persists it, then sets RESULT_OK for the launching
        // screen.
        bean.callAsrContent = result
        CallRecordMgr.saveBean(bean)
        setResult(RESULT_OK)
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // Stores the chosen languageId before converting so that the restart button reuses it.
        HSSelectLTTDialog(context, langList, callback = {
            isConvert = true
            languageId = it.languageId
            LoadingDialog.showLoading(context)
            mBinding.scrollView.visibility = View.VISIBLE
            mViewModel.audioFileToText(bean.filePath, languageId)
        }).show()
    }

    private fun getProjectId(): Int {
        // With no last device, or an unknown product, the result falls back to the same project id
        // as product 11.
        return when (DeviceDao.getLastDevice()?.productId) {
            11 -> 60004
            23 -> 88016
            else -> {
                60004
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player together with the screen.
        player.destroy()
    }
}
