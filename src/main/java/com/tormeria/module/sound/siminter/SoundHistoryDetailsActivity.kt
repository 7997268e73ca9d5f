/*
 * Shows one saved recording's transcript and lets the user play, seek and share its audio. The
 * record arrives serialized in the launching intent. initData reads the record's duration, starts
 * a WAV conversion when no WAV path exists yet, wires the play button and seek bar to the view
 * model, and loads the transcript text. addObserve takes playback progress and play-state updates
 * from the view model, and hides the loading dialog once the conversion reports back. A
 * device-event listener is registered in initViews and removed in onDestroy, and it pauses
 * playback on one particular recording-operate event.
 */
package com.tormeria.module.sound.siminter

import android.text.TextUtils
import android.widget.SeekBar
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.sound.R
import com.tormeria.module.ai.databinding.ActivitySoundHistoryDetailsBinding
import com.tormeria.module.sound.dialog.SoundShareDialog
import com.tormeria.module.sound.utils.RecordUtils
import com.tormeria.module.sound.viewmodel.SoundHDViewModel

class SoundHistoryDetailsActivity : BaseActivity<SoundHDViewModel, ActivitySoundHistoryDetailsBinding>() {
    /**
     * Lazy, so the intent is read only on first use; the cast throws if the "record" extra is
     * missing or is not an HSRecord.
     */
    private val record: HSRecord by lazy { intent.getSerializableExtra("record") as HSRecord }
    /**
     * Created once and reused, which lets the isShowing check in onClickMenu keep a second share
     * dialog from opening.
     */
    private val dialog: SoundShareDialog by lazy { SoundShareDialog(context) }

    override fun initViews() {
        super.initViews()
        // The listener is a property initialized at construction, so it already exists when
        // initViews runs; the same instance is unregistered in onDestroy.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_RECORDING_OPERATE)
        mBinding.viewBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                if (!dialog.isShowing) {
                    share()
                }
            }
        })
    }

    private fun share() {
        // The callback is set again on every share, so both choices act on the current transcript
        // text and record.
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack {
            override fun onLeft() {
                // Shares the text currently shown in tvContent, which is filled asynchronously by
                // showData.
                ShareUtils.shareTextUrl(
                    this@SoundHistoryDetailsActivity, "",
                    mBinding.tvContent.text.toString()
                )
            }

            override fun onRight() {
                ShareUtils.shareFile(this@SoundHistoryDetailsActivity, record.wavPath)
            }
        })
        dialog.show()
    }
    /**
     * Recording length in seconds, as the 3600 comparison and the t / 1000 division in the play
     * callback treat it; copied from the record in initData.
     */
    private var duration = 0L
    override fun initData() {
        super.initData()
        duration = record.audioDuration
        LogUtils.i(TAG, "--->>> ${Gson().toJson(record)}")
        // There is no WAV file yet, so a blocking loading dialog is shown and the view model is
        // asked to convert; the dialog closes when convertResult emits.
        if (TextUtils.isEmpty(record.wavPath)) {
            LoadingDialog.showLoading(context)
            mViewModel.convertWav(record)
        }

        mBinding.ivPlay.setOnClickListener {
            mViewModel.playClick(record)
        }

        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from the play callback also fire this listener;
                // ignoring them keeps position updates from being sent back as seeks.
                if (!fromUser) {
                    return
                }
                // The raw bar value is passed on, and the view model turns it into a position.
                mViewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        showData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.setPlayCallback(object : BaseCallback<Int>() {
            override fun callback(key: Int, t: Int) {
                // Key 0 carries the play position in milliseconds, and key 1 carries the play
                // state.
                when (key) {
                    0 -> {
                        // Integer t / 1000 truncates to whole seconds before dividing; for
                        // example, t = 30500 with duration 120 gives 30 / 120 * 100 = 25.
                        val p = (t / 1000 / duration.toFloat()) * 100

                        mBinding.seekBar.progress = p.toInt()
                        // Positions of an hour or more use formattedDuration and shorter ones use
                        // formattedMusicDuration, matching the end-time format in showData.
                        mBinding.tvStartTime.text =
                            if (t / 1000 >= 3600) TimeUtils.formattedDuration((t / 1000).toLong()) else TimeUtils.formattedMusicDuration(
                                (t / 1000).toLong().toInt())
                    }

                    1 -> {
                        // t == 1 means playing, so the pause icon is shown; any other value shows
                        // the play icon.
                        mBinding.ivPlay.setBackgroundResource(if (t == 1) R.drawable.ic_pause else R.drawable.ic_play)
                    }
                }
            }
        })
        // Any emission closes the loading dialog opened in initData, whatever the result.
        mViewModel.convertResult.observe(this) {
            LoadingDialog.dismissLoading()
        }
    }

    private fun showData() {
        // The text arrives later, on the main thread, after both files have been read.
        RecordUtils.getRecordSourceToTransContent(record) {
            mBinding.tvContent.text = it
        }
        mBinding.tvEndTime.text =
            if (duration >= 3600) TimeUtils.formattedDuration(duration) else TimeUtils.formattedMusicDuration(
                duration.toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's playback before the device listener is dropped.
        mViewModel.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    // Only a map event with type 5 and state 0 matters; data of another shape or a
                    // missing state key throws and is only logged.
                    if ((data as MutableMap<String, Int>)["type"] == 5 && (data as MutableMap<String, Int>)["state"]!! == 0) {
                        if (!RecordAudioUtil.isWorking() && !RecordManger.isWorking()) {
                            // Playback pauses only when neither recorder is working.
                            mViewModel.pausePlay()
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err")
                }
            }
        }
    }
}
