/*
 * Drives hold-to-talk voice input on the translate home screen. Pressing a side's button starts
 * audio recording, and sliding off the button switches to cancel. Lifting inside the button leads
 * to speech recognition of the recording, and the recognised text is passed to the activity for
 * translation. A single touchState value is shared between touch handling and the recording and
 * recognition callbacks; it decides which overlay panel shows and whether recognition runs. Every
 * view update goes through refreshRecordView, which reposts itself to the main thread when called
 * elsewhere and does nothing once the activity is destroyed.
 */
package com.tormeria.feature.translate.common

import android.Manifest
import android.content.res.Configuration
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.feature.translate.TranslateHomeActivity
import com.tormeria.feature.translate.databinding.ActivityTranslateHomeBinding
import com.tormeria.feature.translate.entity.LanguageEntity
import java.util.Locale

class HomeRecordHelper(
    val activity: TranslateHomeActivity,
    val binding: ActivityTranslateHomeBinding
) {

    private val TAG = "HomeRecordHelper"

    /**
     * Panel states: off hides the overlay, recording, cancel and convert each show one panel, and
     * fail shows the failure panel with its close button.
     */
    private var STATE_OFF = 0
    private val STATE_FAIL = -1
    private val STATE_RECORDING = 1
    private val STATE_CANCEL = 2
    private val STATE_CONVERT = 3

    /**
     * Volatile because it is written by touch handling and by recording and recognition callbacks.
     * The recording callback reads it to decide whether recognition should start.
     */
    @Volatile
    private var touchState: Int = STATE_OFF

    /**
     * Set on ACTION_DOWN and reused by the later events of the same gesture. A gesture that began
     * without permission returns false for its move, up and cancel events.
     */
    private var havePermissions = false

    init {
        // Closing the failure panel returns to the off state, which hides the whole overlay.
        binding.ivFailClose.setOnClickListener {
            touchState = STATE_OFF
            refreshRecordView(touchState)
        }
        // Setting a listener, even an empty one, makes the mask clickable. Taps on it are consumed
        // instead of reaching the views beneath.
        binding.flMask.setOnClickListener {

        }
    }

    /**
     * Returns false when the record-audio permission is missing, so the gesture is not consumed.
     * Otherwise it returns true for every action, including actions not handled here.
     */
    fun handlerTouch(view: View, event: MotionEvent, isLeft: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            havePermissions =
                PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
            // Without permission only the permission request is made and no recording starts for
            // this press.
            if (!havePermissions) {
                val permissionsEventListener = object : PermissionsManager.Callback() {

                    override fun onGranted() {
                    }

                    override fun onDenied() {
                    }

                }
                PermissionsManager.queryPermission(
                    permissionsEventListener,
                    Manifest.permission.RECORD_AUDIO
                )
                return false
            }

            // State and tip text are set before recording begins, so the overlay already reads in
            // the spoken language when it appears.
            touchState = STATE_RECORDING
            refreshRecordText(
                if (isLeft) LanguageDataMgr.getHomeLeft().languageCode else LanguageDataMgr.getHomeRight().languageCode
            )

            refreshRecordView(touchState)

            startRecord(isLeft)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (!havePermissions) {
                return false
            }
            // Event coordinates are relative to the view, so any point outside 0..width or
            // 0..height means the finger has left the button. Only the recording-to-cancel and
            // cancel-to-recording transitions happen here; other states such as fail are left
            // alone.
            if (event.x < 0 || event.x > view.width || event.y < 0 || event.y > view.height) {
                if (touchState == STATE_RECORDING) {
                    touchState = STATE_CANCEL
                    refreshRecordView(touchState)
                }
            } else {
                if (touchState == STATE_CANCEL) {
                    touchState = STATE_RECORDING
                    refreshRecordView(touchState)
                }
            }

        } else if (event.action == MotionEvent.ACTION_UP) {
            if (!havePermissions) {
                return false
            }

            LogUtils.i(TAG, "up stopRecord")
            // Lifting in cancel or any other non-recording state ends at off. When the recording
            // callback later reports success, it then finds no convert state and skips
            // recognition.
            if (touchState == STATE_RECORDING) {
                touchState = STATE_CONVERT
            } else {
                touchState = STATE_OFF
            }
            refreshRecordView(touchState)
            RecordAudioUtil.stopRecord()
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            if (!havePermissions) {
                return false
            }
            LogUtils.i(TAG, "cancel stopRecord")
            // A gesture cancelled by the system always returns to off and stops the recording, so
            // recognition is skipped.
            touchState = STATE_OFF
            refreshRecordView(touchState)
            RecordAudioUtil.stopRecord()
        }

        return true
    }

    private fun refreshRecordView(touchState: Int) {
        if (!ActivityUtils.isDestroy(activity)) {
            // The repost carries the argument rather than rereading the field, so it applies the
            // state requested at call time even if touchState changes before it runs.
            if (!ThreadUtils.isMainThread()) {
                ThreadUtils.getMainHandler().post {
                    refreshRecordView(touchState)
                }
                return
            }


            // The fail branch leaves clVoiceRecord and flMask visibility unchanged. The cancel and
            // convert branches likewise only switch the inner panels.
            if (touchState == STATE_FAIL) {
                binding.clRecording.visibility = View.GONE
                binding.clCancel.visibility = View.GONE
                binding.clConvert.visibility = View.GONE

                binding.clFail.visibility = View.VISIBLE
            } else
                if (touchState == STATE_OFF) {
                    binding.clVoiceRecord.visibility = View.GONE
                    binding.flMask.visibility = View.GONE
                } else if (touchState == STATE_RECORDING) {
                    binding.clVoiceRecord.visibility = View.VISIBLE
                    binding.flMask.visibility = View.VISIBLE

                    binding.clRecording.visibility = View.VISIBLE
                    binding.clCancel.visibility = View.GONE
                    binding.clConvert.visibility = View.GONE
                    binding.clFail.visibility = View.GONE
                } else if (touchState == STATE_CANCEL) {
                    binding.clRecording.visibility = View.GONE
                    binding.clCancel.visibility = View.VISIBLE
                    binding.clConvert.visibility = View.GONE
                    binding.clFail.visibility = View.GONE
                } else if (touchState == STATE_CONVERT) {
                    binding.clRecording.visibility = View.GONE
                    binding.clCancel.visibility = View.GONE
                    binding.clConvert.visibility = View.VISIBLE
                    binding.clFail.visibility = View.GONE
                }
        }
    }

    private fun startRecord(isLeft: Boolean) {
        LogUtils.i(TAG, "startRecord")
        // A non-zero code in the completion callback shows the failure panel whatever state the
        // gesture is in. Code 0 starts recognition only in the convert state.
        RecordAudioUtil.startRecord(
            101,
            activity,
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    LogUtils.i(TAG, "record complete code: $code")
                    if (code == 0) {
                        // recognition only runs when the finger was lifted while recording
                        if (touchState == STATE_CONVERT) {
                            startArm(isLeft)
                        }
                    } else {
                        touchState = STATE_FAIL
                        refreshRecordView(touchState)
                    }
                }
            })
    }

    private fun startArm(isLeft: Boolean) {
        LogUtils.i(TAG, "startArm")
        // The side is fixed at press time through isLeft, but the language is read again here.
        // Recognition uses whatever LanguageDataMgr holds at this moment.
        val language: LanguageEntity = if (isLeft) {
            LanguageDataMgr.getHomeLeft()
        } else {
            LanguageDataMgr.getHomeRight()
        }
        ServiceManager.getTtsService()
            .startRecognition(language.aliAsrCode, object : AsrCallback {
                override fun onProcess(text: String) {
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.i(TAG, "startArm onFail code: $code  msg: $msg")
                    touchState = STATE_FAIL
                    refreshRecordView(touchState)
                }

                // The overlay is closed before translation is requested. The side flag is passed
                // on so the activity knows which language was spoken.
                override fun onComplete(content: String) {
                    LogUtils.i(TAG, "startArm onComplete")
                    touchState = STATE_OFF
                    refreshRecordView(touchState)
                    activity.startTranslate(content, isLeft)
                }
            })
    }


    private fun refreshRecordText(code: String) {
        // tips are shown in the language being spoken, not the app language
        val config = Configuration(activity.resources.configuration)
        config.setLocale(Locale(code))
        // Example: for code "en", a copy of the current configuration gets an English locale, and
        // strings load from that locale's resources, falling back to the default resources where
        // none exist. The activity's own configuration is not changed.
        val resources: Resources = activity.createConfigurationContext(config).resources

        binding.tvRecordTip1.text = resources.getString(R.string.language_speak_listening)
        binding.tvRecordTip2.text = resources.getString(R.string.language_speak_listening_tip)
        binding.tvCancel.text = resources.getString(R.string.language_speak_cancel_tip)
        binding.tvFail.text = resources.getString(R.string.language_speak_fail_title)
        binding.tvFailTip.text = resources.getString(R.string.language_speak_fail_tip)
    }
}
