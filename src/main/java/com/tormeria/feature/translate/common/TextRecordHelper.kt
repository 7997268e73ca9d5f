/*
 * Runs voice input on the text translation screen as a small state machine: off, recording,
 * converting, failed. startRecord shows the recording panel, localizes its prompts to the left
 * text language and starts RecordAudioUtil. Once recording ends in the converting state, the audio
 * goes to speech recognition and the recognized text fills etBefore. State changes come from click
 * handlers and from callbacks, and refreshView applies each one on the main thread.
 */
package com.tormeria.feature.translate.common

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.feature.translate.TranslateTextActivity
import com.tormeria.feature.translate.databinding.ActivityTranslateTextBinding
import java.util.Locale

class TextRecordHelper(val activity: TranslateTextActivity, val mBinding: ActivityTranslateTextBinding) {

    private val TAG: String = "TextRecordHelper"
    private val STATE_OFF = 0
    private val STATE_FAIL = -1
    private val STATE_RECORDING = 1
    private val STATE_CONVERT = 2
    /**
     * Written by click listeners and by the record and recognition callbacks, which may run on
     * other threads. The callbacks read it to decide whether to start recognition.
     */
    @Volatile
    private var state: Int = STATE_OFF

    init {
        state = STATE_OFF

        // Sets CONVERT before calling stopRecord. A successful record callback then finds CONVERT
        // and starts recognition.
        mBinding.tvRecordEnd.setOnClickListener {
            mBinding.etBefore.setEnabled(true)
            state = STATE_CONVERT
            refreshView(state)
            RecordAudioUtil.stopRecord()
        }

        mBinding.ivFailClose.setOnClickListener{
            state = STATE_OFF
            refreshView(state)
        }

        // Sets OFF before stopping, so even a successful record result does not start recognition.
        mBinding.ivRecordClose.setOnClickListener{
            state = STATE_OFF
            refreshView(state)
            RecordAudioUtil.stopRecord()
        }
    }

    fun startRecord() {
        state = STATE_RECORDING
        refreshView(state)
        // Prompt texts are shown in the language chosen as the left text language, not in the
        // app's own locale.
        refreshRecordText(LanguageDataMgr.getTextLeft().languageCode)
        LogUtils.i(TAG, "startRecord")
        RecordAudioUtil.startRecord(101, activity, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                LogUtils.i(TAG, "record complete code: $code state: $state")
                // Code 0 counts as a successful recording, and any other code switches the panel
                // to the failure view. Success alone does nothing unless the user has already
                // pressed end, which set CONVERT.
                if (code == 0) {
                    //录制成功
                    if (state == STATE_CONVERT)
                        startArm()
                } else {
                    //录制失败
                    state = STATE_FAIL
                    refreshView(state)
                }
            }
        })
    }

    /**
     * The state is passed in as a parameter, so a call reposted to the main thread shows the value
     * from when it was called. FAIL and CONVERT only switch the inner panels, leave clRecord as it
     * is and leave etBefore enabled state to the click handlers. OFF hides the whole clRecord and
     * unlocks the input.
     */
    private fun refreshView(state: Int) {
        if (ActivityUtils.isDestroy(activity)) {
            return
        }

        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.getMainHandler().post {
                refreshView(state)
            }
            return
        }

        if (state == STATE_FAIL) {
            mBinding.clRecording.visibility = View.GONE
            mBinding.clFail.visibility = View.VISIBLE
            mBinding.clConvert.visibility = View.GONE
            mBinding.tvRecordEnd.visibility = View.INVISIBLE

        } else if (state == STATE_OFF) {
            mBinding.clRecord.visibility = View.GONE
            mBinding.etBefore.setEnabled(true)

        } else if (state == STATE_RECORDING) {
            mBinding.clRecord.visibility = View.VISIBLE
            mBinding.etBefore.setEnabled(false)
            mBinding.clRecording.visibility = View.VISIBLE
            mBinding.clFail.visibility = View.GONE
            mBinding.clConvert.visibility = View.GONE
            mBinding.tvRecordEnd.visibility = View.VISIBLE

        } else if (state == STATE_CONVERT) {
            mBinding.clRecording.visibility = View.GONE
            mBinding.clFail.visibility = View.GONE
            mBinding.clConvert.visibility = View.VISIBLE
            mBinding.tvRecordEnd.visibility = View.INVISIBLE
        }
    }

    private fun startArm() {
        LogUtils.i(TAG, "startArm")
        val leftLanguage = LanguageDataMgr.getTextLeft()
        // Recognition uses the left text language's aliAsrCode, which is separate from
        // languageCode, the code used for the prompt locale.
        ServiceManager.getTtsService().startRecognition(leftLanguage.aliAsrCode, object : AsrCallback {
            // Partial results are ignored, and the field is filled only once recognition
            // completes.
            override fun onProcess(text: String) {
            }

            override fun onComplete(content: String) {
                LogUtils.i(TAG, "startArm onComplete")
                state = STATE_OFF
                refreshView(state)

                val handler = ThreadUtils.getMainHandler()
                // The callback thread is not known, so the text update is posted to the main
                // handler just as refreshView does for itself.
                handler.post { mBinding.etBefore.setText(content) }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.i(TAG, "startArm onFail code: $code  msg: $msg")
                state = STATE_FAIL
                refreshView(state)
            }
        })
    }

    /**
     * Builds a context from a copy of the activity configuration with the locale set to code. The
     * strings then resolve from that language's resources, and the activity's own configuration is
     * left unchanged. For example, "ja" loads the Japanese prompts when that resource set exists.
     */
    private fun refreshRecordText(code: String) {
        val configuration = Configuration(activity.resources.configuration)
        val locale = Locale(code)
        configuration.setLocale(locale)
        val context = activity.createConfigurationContext(configuration)
        val resources: Resources = context.resources

        mBinding.tvRecordTip1.setText(resources.getString(R.string.language_speak_listening))
        mBinding.tvFail.setText(resources.getString(R.string.language_speak_fail_title))
        mBinding.tvFailTip.setText(resources.getString(R.string.language_speak_fail_tip))
        mBinding.tvRecordEnd.setText(resources.getString(R.string.language_speak_click_end))
    }
}
