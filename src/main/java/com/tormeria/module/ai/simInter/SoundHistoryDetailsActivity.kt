/*
 * Shows one record received from the history list: its text, its total time and a play button with
 * a seek bar, with a menu for sharing the text or the wav file. initViews registers a device
 * listener for recording-operate events. initData reads the duration, starts a wav conversion
 * behind a loading dialog when no path is stored, wires play and seek, and fills the text.
 * addObserve installs the play callback that drives the icon, progress and time label, and
 * onDestroy releases the view model and unregisters the listener.
 */
package com.tormeria.module.ai.simInter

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
import com.tormeria.module.ai.R
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.databinding.ActivitySoundHistoryDetailsBinding
import com.tormeria.module.ai.utils.RecordUtils
import com.tormeria.module.sound.viewmodel.SoundHDViewModel

class SoundHistoryDetailsActivity :
    BaseActivity<SoundHDViewModel, ActivitySoundHistoryDetailsBinding>() {
    private val record by lazy {
        /**
         * Evaluated lazily on first use; the cast throws if the "record" extra is missing or holds
         * another type.
         */
        intent.getSerializableExtra("record") as HSRecord
    }

    private val dialog: SoundShareDialog by lazy {
        SoundShareDialog(context)
    }
    /**
     * Copied from record.audioDuration in initData; progress divides t / 1000 by this value, so
     * both must be in the same unit.
     */
    private var duration = 0L
    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE
        )
        mBinding.viewBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The share dialog opens only when it is not already showing, so repeated menu
                // taps do not reopen it or swap its callback.
                if (!dialog.isShowing) {
                    share()
                }
            }
        })

    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_RECORDING_OPERATE) {
                try {
                    // data is treated as a map holding integer "type" and "state" entries; a
                    // failed cast or a missing "state" (the !! throws) is caught and only logged.
                    val map = data as MutableMap<String, Int>
                    val integer = map["type"]
                    if (integer != null) {
                        // For type 5 with state 0, playback pauses only when neither
                        // RecordAudioUtil nor RecordManger reports that it is working.
                        if (integer == 5) {
                            val o = map["state"]!!
                            if (o == 0) {
                                if (!RecordAudioUtil.isWorking() && !RecordManger.isWorking()) {
                                    mViewModel.pausePlay()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "record operate err")
                }
            }
        }

    }

    private fun share() {
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack {
            override fun onLeft() {
                ShareUtils.shareTextUrl(
                    this@SoundHistoryDetailsActivity,
                    "",
                    mBinding.tvContent.text.toString()
                )
            }

            override fun onRight() {
                // Shares record.wavPath as it stands on the record object when the button is
                // pressed.
                ShareUtils.shareFile(this@SoundHistoryDetailsActivity, record.wavPath)
            }

        })
        dialog.show()
    }


    override fun initData() {
        super.initData()
        duration = record.audioDuration
        LogUtils.i(TAG, "--->>> ${Gson().toJson(record)}")
        // Conversion runs only when no wav path exists, and the convertResult observer dismisses
        // the loading dialog whatever the result.
        if (TextUtils.isEmpty(record.wavPath)) {
            LoadingDialog.showLoading(context)
            mViewModel.convertWav(record)
        }

        mBinding.ivPlay.setOnClickListener {
            mViewModel.playClick(record)
        }

        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress set by the play callback arrives with fromUser false and returns here,
                // so only user drags trigger seekTo.
                if (!fromUser) {
                    return
                }
                // The raw seek bar progress is passed on, on the same percentage scale that the
                // play callback writes.
                mViewModel.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        showData()

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.setPlayCallback(object : BaseCallback<Int>() {
            override fun callback(code: Int, t: Int) {
                when (code) {
                    // Code 1 reports play state: t == 1 shows the pause icon and any other value
                    // shows the play icon.
                    1 -> {
                        mBinding.ivPlay.setBackgroundResource(if (t == 1) R.drawable.ic_pause else R.drawable.ic_play)
                    }

                    0 -> {
                        // Code 0 reports position: t / 1000 is taken as a percentage of duration,
                        // so t = 30000 with duration 120 gives 30 / 120 * 100 = 25.
                        val l = t / 1000L
                        val i2 = (l.toFloat() / duration * 100).toInt()
                        mBinding.seekBar.progress = i2
                        // Positions of 3600 or more use formattedDuration, and shorter ones use
                        // formattedMusicDuration with an Int.
                        mBinding.tvStartTime.text =
                            if (l >= 3600) TimeUtils.formattedDuration(l) else TimeUtils.formattedMusicDuration(l.toInt())
                    }
                }
            }
        })
        mViewModel.convertResult.observe(this) {
            LoadingDialog.dismissLoading()
        }
    }


    private fun showData() {

        // The text arrives through the RecordUtils callback, and the text share in the menu later
        // reads it back from tvContent.
        RecordUtils.getRecordSourceToTransContent(record) {
            mBinding.tvContent.setText(it)
        }
        mBinding.tvEndTime.text =
            if (duration >= 3600) TimeUtils.formattedDuration(duration) else TimeUtils.formattedMusicDuration(duration.toInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.onDestroy()
        // The same callback instance that was registered in initViews must be passed here for it
        // to be removed.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
