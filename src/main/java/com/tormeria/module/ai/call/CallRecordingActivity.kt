/*
 * Shows a live transcript of a recorded call. Audio chunks from CallRecordMgr go into a
 * speech-recognition port, and the recognized text is appended to a scrolling text view. The
 * recognizer is created and started in loadData, fed by callback.onCallData, and told the stream
 * is over in onEnd. Device-state and Bluetooth-status events clear isRecording and show an error
 * when the link drops. isRecording is shared with the recognizer's error handler, so the restart
 * button only appears while recording is still live.
 */
package com.tormeria.module.ai.call

import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.databinding.ActivityCallRecordingBinding
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.ParadigmAsrPort

class CallRecordingActivity : BaseActivity<CallRecordViewModel, ActivityCallRecordingBinding>() {

    /**
     * Read on first use. The non-null cast throws if the launching intent has no extra under this
     * key.
     */
    private val bean: CallRecordBean by lazy {
        intent.getSerializableExtra("callRecordBean") as CallRecordBean
    }

    private val languageId: Int by lazy {
        // Falls back to 175 when the intent carries no languageId.
        intent.getIntExtra("languageId", 175)
    }

    private var asrPort: ParadigmAsrPort? = null

    /**
     * Holds only finalized recognition segments; partial results are shown on top of it but never
     * stored.
     */
    private var content = ""

    /**
     * Starts true and is only ever set to false here, by the first disconnect event, so the
     * disconnect handling runs at most once.
     */
    private var isRecording = true

    override fun initViews() {
        super.initViews()

        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BT_STATUS
        )

        // TextUtils.isEmpty treats null and "" alike, so name is used whenever bookName is missing
        // or blank.
        val title = if (TextUtils.isEmpty(bean.bookName))
            bean.name else bean.bookName
        mBinding.viewBar.setTitle(title)
        mBinding.viewBar.setCallBack {
            finish()
        }

        mBinding.flRestart.setOnClickListener {
            // Detaches the previous recognizer first, so late results from it no longer reach this
            // screen.
            asrPort?.setCallback(null)
            asrPort = AiPortFactory.createParadigmAsr()?.also { it.start(languageId) }
            asrPort?.setCallback(asrCallback)
            LoadingDialog.showLoading(context)
            // Hidden so it cannot be tapped twice; onError shows it again.
            mBinding.flRestart.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()

        // Registered with this activity as the key, which onDestroy uses to unregister it.
        CallRecordMgr.registerCallback(this, callback)
    }

    override fun loadData() {
        super.loadData()

        // The loading dialog stays up until asrCallback reports onInitSuccess or onError.
        asrPort = AiPortFactory.createParadigmAsr()?.also { it.start(languageId) }
        asrPort?.setCallback(asrCallback)
        LoadingDialog.showLoading(context)
    }

    override fun onDestroy() {
        super.onDestroy()

        CallRecordMgr.unregisterCallback(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        asrPort?.setCallback(null)
    }

    /**
     * Any device state other than STATE_CONNECTED, or any Bluetooth status other than 1, counts as
     * a lost connection.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                when (code) {
                    DeviceState.STATE_CONNECTED -> {
                    }

                    else -> {
                        if (isRecording) {
                            mBinding.tvFlag.text =
                                getString(R.string.call_record_end)
                            mBinding.ivRecordFlag.setBackgroundResource(
                                com.tormeria.module.ai.R.drawable.ic_call_recorded
                            )
                            ToastUtils.showToast(getString(R.string.call_record_err))
                            isRecording = false
                        }
                    }
                }
            } else if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                when (code) {
                    1 -> {
                    }

                    else -> {
                        if (isRecording) {
                            mBinding.tvFlag.text =
                                getString(R.string.call_record_end)
                            mBinding.ivRecordFlag.setBackgroundResource(
                                com.tormeria.module.ai.R.drawable.ic_call_recorded
                            )
                            ToastUtils.showToast(getString(R.string.call_record_err))
                            isRecording = false
                        }
                    }
                }
            }
        }
    }

    private val callback = object : CallRecordMgr.Callback {
        override fun onStart() {
        }

        override fun onEnd() {
            // The UI change is posted to the main thread, but sendEnd runs on whatever thread
            // delivered onEnd.
            runOnUiThread {
                mBinding.tvFlag.text = getString(R.string.call_record_end)
                mBinding.ivRecordFlag.setBackgroundResource(
                    com.tormeria.module.ai.R.drawable.ic_call_recorded
                )
            }
            asrPort?.sendEnd()
        }

        override fun onCallData(data: ByteArray) {
            // Raw bytes are passed on unchanged. They are silently dropped while asrPort is null.
            asrPort?.sendData(data)
        }
    }

    private val asrCallback = object : ParadigmAsrPort.Callback {
        override fun onInitSuccess() {
            LoadingDialog.dismissLoading()
        }

        override fun onAsr(text: String) {
            // A final segment is kept. For example, content "Hello" plus onAsr(" world") gives
            // "Hello world".
            content += text
            mBinding.tvContent.post {
                mBinding.tvContent.text = content
                // Posted again so the scroll runs after the new text has been laid out.
                mBinding.scrollView.post {
                    mBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        // A partial result is drawn after content but not saved, so each partial replaces the
        // last: "Hello" + " wor" shows "Hello wor", then " world" shows "Hello world".
        override fun onAsring(text: String) {
            mBinding.tvContent.post {
                mBinding.tvContent.text = content + text
                mBinding.scrollView.post {
                    mBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        override fun onError() {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(getString(R.string.navi_network_tip))
            // Restart is only offered while the device has not reported a disconnect.
            if (isRecording) {
                mBinding.flRestart.visibility = View.VISIBLE
            }
        }
    }


}
