/*
 * Lets the user pick a translation language for a call record, then opens CallRecordingActivity
 * with that record and the chosen languageId and closes itself. The language list comes from the
 * view model: a menu click shows the cached list or requests it, and the LiveData observer shows
 * the dialog once a non-empty list arrives. Device state, Bluetooth status and CallRecordMgr end
 * events can each set isRecording to false. That switches the status text and icon to their ended
 * form and hides the menu, and from then on menu clicks do nothing. Both listeners registered in
 * initData are removed in onDestroy.
 */
package com.tormeria.module.ai.call

import android.os.Bundle
import android.text.TextUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.databinding.ActivityCallRecordSelectBinding

class CallRecordSelectActivity : BaseActivity<CallRecordViewModel, ActivityCallRecordSelectBinding>() {
    /**
     * The cast is to a non-null type, so a missing or mistyped "callRecordBean" extra throws on
     * first access, not at launch.
     */
    private val bean by lazy { (intent.getSerializableExtra("callRecordBean") as CallRecordBean) }
    /**
     * This class only ever sets it to false, so once recording has ended the screen stays in the
     * ended state.
     */
    private var isRecording = true

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BT_STATUS)
        CallRecordMgr.registerCallback(this, callback)
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                if (!isRecording) return
                // 翻译语言列表
                val langList = mViewModel.languageListLiveData.value ?: ArrayList()
                // With no cached list, the result reaches showLangDialog through the observer in
                // addObserve rather than here.
                if (langList.isNotEmpty()) {
                    showLangDialog(langList)
                } else {
                    val projectId = getProjectId()
                    mViewModel.requestLangList(projectId)
                }
            }
        })
        // Falls back to name when bookName is null or empty.
        mBinding.tvName.text = if (TextUtils.isEmpty(bean.bookName)) bean.name else bean.bookName
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            // An empty result shows no dialog, so the next menu click requests the list again.
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // The selection lambda receives the chosen AiLanguage as it; finish() afterwards keeps
        // this screen out of the back stack.
        val dialog = HSSelectLTTDialog(context, langList,false,
            {
                Navigator.start(context, CallRecordingActivity::class.java, Bundle().apply {
                    putSerializable("callRecordBean", bean)
                    putInt("languageId", it.languageId)
                })
                finish()
            })
        dialog.show()
    }

    /**
     * Traced: productId 23 gives 88016; 11, any other id, or no saved device (null) gives 60004.
     */
    private fun getProjectId(): Int {
        val dbDevice = DeviceDao.getLastDevice()
        return when (dbDevice?.productId) {
            11 -> {
                60004
            }
            23 -> {
                88016
            }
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

    private val mCallback by lazy {
        object : OnEventListener {
            override fun onEvent(type: EventType, code: Int, body: Any?) {
                when (type) {
                    EventType.TYPE_DEVICE_STATE -> {
                        // Any state other than connected ends the recording; the isRecording check
                        // keeps the toast and UI change to the first such event.
                        if (code != DeviceState.STATE_CONNECTED && isRecording) {
                            val endText = getString(com.tormeria.commonui.R.string.call_record_end)
                            mBinding.tvFlag.text = endText
                            mBinding.ivRecordFlag.setBackgroundResource(com.tormeria.module.ai.R.drawable.ic_call_recorded)
                            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.call_record_err))
                            isRecording = false
                            mBinding.viewBar.isShowMenu(false)
                        }
                    }
                    EventType.TYPE_DEVICE_BT_STATUS -> {
                        // Status code 1 is ignored; every other code ends the recording once.
                        if (code == 1) return
                        if (isRecording) {
                            val endText = getString(com.tormeria.commonui.R.string.call_record_end)
                            mBinding.tvFlag.text = endText
                            mBinding.ivRecordFlag.setBackgroundResource(com.tormeria.module.ai.R.drawable.ic_call_recorded)
                            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.call_record_err))
                            isRecording = false
                            mBinding.viewBar.isShowMenu(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Created during construction, not lazily, so it already exists when initData registers it.
     */
    private val callback = object : CallRecordMgr.Callback {
        override fun onStart() {}

        // The flag is set at once, and the views change through runOnUiThread whatever thread
        // calls this; unlike device events, no toast is shown.
        override fun onEnd() {
            isRecording = false
            runOnUiThread {
                val endText = getString(com.tormeria.commonui.R.string.call_record_end)
                mBinding.tvFlag.text = endText
                mBinding.ivRecordFlag.setBackgroundResource(com.tormeria.module.ai.R.drawable.ic_call_recorded)
                mBinding.viewBar.isShowMenu(false)
            }
        }

        override fun onCallData(bytes: ByteArray) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops later events from touching views after the activity is destroyed.
        CallRecordMgr.unregisterCallback(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
