/*
 * Manages a device's notification settings: a master push switch, three display toggles sent to
 * the device, and a per-app list. initData reads the intent flags and shows the toggles, listening
 * for setting changes, only when DeviceDao.isSupport passes for both 123 and 83. loadData opens a
 * loading dialog and asks the view model for the app list and the backend master status; their
 * observers fill the list and the switch. When the list arrives, init checks notification-listener
 * access and routes through tip dialogs, the system settings screen and permission queries, with
 * isOpenSetting and showTipDialogType carrying that choice into onResume. Every switch writes the
 * shared mDeviceModel, which is saved again on destroy.
 */
package com.tormeria.feature.device

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.adapter.DeviceNotifyAdapter
import com.tormeria.feature.device.databinding.ActivityDeviceNotifyBinding
import com.tormeria.feature.device.dialog.NotifyOpenTipDialog
import com.tormeria.feature.device.viewModel.DeviceNotifyViewModel

class DeviceNotifyActivity : BaseActivity<DeviceNotifyViewModel, ActivityDeviceNotifyBinding>() {

    /**
     * Created in initViews; the list observer and onDestroy both read its data.
     */
    private lateinit var adapter: DeviceNotifyAdapter
    /**
     * Settings for the MAC of the currently connected device. refreshData and the status observer
     * replace this instance, so later handlers write to the most recently read one.
     */
    private var mDeviceModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac())

    /**
     * True when opened as a setup step: the back arrow is hidden, system back does nothing, and
     * the confirm button is the visible way out.
     */
    private var isFirst = false
    /**
     * 1 means the settings trip came from the first tip dialog, so returning without access shows
     * a second tip. 2 means returning without access goes straight to permission queries.
     */
    private var showTipDialogType: Int = 0
    /**
     * Set just before the listener settings screen opens, so onResume can tell that it is
     * returning from there; onResume clears it on the first check.
     */
    private var isOpenSetting: Boolean = false
    /**
     * When true and listener access is missing, the tip dialog is skipped and the settings screen
     * opens directly with type 2.
     */
    private var isSkipNotify: Boolean = false

    override fun initData() {
        super.initData()
        isFirst = intent.getBooleanExtra("isFirst", false)
        isSkipNotify = intent.getBooleanExtra("isSkipNotify", false)
        if (DeviceDao.isSupport(123) && DeviceDao.isSupport(
                83)
        ) {
            mBinding.llPushSettings.visibility = View.VISIBLE
            refreshData()
            ServiceManager.getDeviceService()
                .registerListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE)
        } else {
            mBinding.llPushSettings.visibility = View.GONE
        }
    }


    /**
     * Any event of the registered type re-reads the settings from storage; type, code and data are
     * not used.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            refreshData()
        }
    }

    private fun refreshData() {
        // Reloaded from storage instead of patched, so the switches match what storage holds after
        // a change event.
        mDeviceModel = DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac())
        mBinding.apply {
            // Stored flags are ints; only 1 counts as on, and any other value shows the switch
            // off.
            redDotSwitch.isChecked = mDeviceModel.redPointShowControl == 1
            notificationSwitch.isChecked = mDeviceModel.notificationRemindControl == 1
            hideNotificationSwitch.isChecked = mDeviceModel.hideNotificationContentControl == 1
        }
    }

    override fun initViews() {
        super.initViews()
        if(isFirst){
            mBinding.titleBar.getIvBack().visibility = View.GONE
            mBinding.deviceNotifyConfirm.visibility = View.VISIBLE
        }
        mBinding.titleBar.setCallBack {
            leaveNotifyPage()
        }
        adapter = DeviceNotifyAdapter(mCheckedChangeListener)
        mBinding.rvDeviceNotify.layoutManager = LinearLayoutManager(context)
        mBinding.rvDeviceNotify.adapter = adapter

        mBinding.deviceNotifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val diff = mDeviceModel.isNoticeControl != isChecked
            mDeviceModel.isNoticeControl = isChecked
            DeviceSettingDao.save(mDeviceModel)
            EventMgr.getPushStatusChangedEvent().post(true)
            if (diff) {
                //消息通知开关发生改变后，调用后台
                mViewModel.updateMsgNotificationStatus(isChecked)
            }
        }

        //完成
        mBinding.deviceNotifyConfirm.setOnClickListener {
            // Ignores repeated taps, so the connected event is not posted twice.
            if (!com.blankj.utilcode.util.DebouncingUtils.isValid(mBinding.deviceNotifyConfirm)) return@setOnClickListener
            // Posts the last device's MAC to connected-event listeners before leaving.
            EventMgr.getConnectedEvent().post(DeviceDao.getLastDeviceMac())
            leaveNotifyPage()
        }

        // The list result closes the loading dialog opened in loadData and starts the permission
        // flow through init; each later emission would run init again.
        mViewModel.msgModelList.observe(this) {
            LoadingDialog.dismissLoading()
            adapter.setList(it)
            init()
        }
        mViewModel.msgNotificationStatus.observe(this) {
            //更新消息通知开关状态
            mDeviceModel =  DeviceSettingDao.getDeviceSettingModel(ServiceManager.getDeviceService().getCurrentDeviceMac())
            mBinding.deviceNotifySwitch.isChecked = it
        }
        mBinding.apply {
            redDotSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                mDeviceModel.redPointShowControl = if (isChecked) 1 else 0
                // Each mesNotifyPush call carries all three flags, so the new value is sent
                // together with the other two current ones.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService()
                        .mesNotifyPush(if (isChecked) 1 else 0,
                            mDeviceModel.notificationRemindControl,
                            mDeviceModel.hideNotificationContentControl))
                DeviceSettingDao.save(mDeviceModel)
            }
            notificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                mDeviceModel.notificationRemindControl = if (isChecked) 1 else 0
                // For example, with red dot 1 and hide-content 0, turning reminders off sends (1,
                // 0, 0).
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService()
                        .mesNotifyPush(mDeviceModel.redPointShowControl,
                            if (isChecked) 1 else 0,
                            mDeviceModel.hideNotificationContentControl))
                DeviceSettingDao.save(mDeviceModel)
            }
            hideNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                mDeviceModel.hideNotificationContentControl = if (isChecked) 1 else 0
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService()
                        .mesNotifyPush(mDeviceModel.redPointShowControl,
                            mDeviceModel.notificationRemindControl,
                            if (isChecked) 1 else 0))
                DeviceSettingDao.save(mDeviceModel)
            }
        }
    }

    fun init() {
        // Without listener access, the skip flag opens settings directly with type 2 and otherwise
        // shows the tip dialog; with access, permissions are queried now.
        if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
            if (isSkipNotify) {
                queryNotifyPermission(2)
            } else {
                showTipDialog()
            }
        } else {
            queryPermissions()
        }
        // If this differs from the switch's current state, the switch listener runs and takes its
        // save and post path.
        mBinding.deviceNotifySwitch.isChecked = mDeviceModel.isNoticeControl
    }


    override fun loadData() {
        super.loadData()
        // Dismissed by the msgModelList observer when the app list arrives.
        LoadingDialog.showLoading(this, getString(R.string.tip63))
        mViewModel.loadAppList(context)
        mViewModel.fetchMsgNotificationStatus()
    }

    //提示开启通知使用权
    private fun showTipDialog() {
        val dialog = CommonBottomTipDialog(context,
            getDialogTitle(),
            getDialogTip(),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.tip123)))
        // onSuccess opens the settings screen with type 1; onFail moves on to permission queries.
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                queryNotifyPermission(1)
            }

            override fun onFail() {
                queryPermissions()
            }

        })
        // Cannot be dismissed without choosing, so the flow always continues down one of the two
        // paths.
        dialog.setCancelable(false)
        dialog.show()
    }

    //从设置返回仍未开启时再次提示
    private fun showAgainTipDialog() {
        val dialog = CommonBottomTipDialog(context,
            getDialogTitle(),
            getDialogTip(),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.tip123)))
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                // Type 2 here, so a second return without access goes to permission queries
                // instead of a third prompt.
                queryNotifyPermission(2)
            }

            override fun onFail() {
                queryPermissions()
            }

        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showOpenSuccessDialog() {
        // The dialog's click listener continues the flow with permission queries.
        NotifyOpenTipDialog(context, View.OnClickListener { queryPermissions() }).show()
    }

    fun queryPermissions() {
        // The callback overrides nothing, so results are not handled on this screen; the
        // permission array is spread as varargs.
        PermissionsManager.queryPermissionThenBackground(object :
            QueryPermissionsCallback() {},
            *PermissionsManager.getDeviceNotifyRelatedPermissions())
    }

    private fun queryNotifyPermission(type: Int) {
        showTipDialogType = type
        // Must be set before leaving the app so that onResume handles the return.
        isOpenSetting = true
        NotificationsUtils.requestNotifyListeners(this@DeviceNotifyActivity)
    }

    private val mCheckedChangeListener = DeviceNotifyAdapter.onAppMsgCheckedChangeListener { appMsgModel, isChecked ->
        appMsgModel.setOpen(isChecked)
        // The whole list is saved on every toggle, including for the "ChatGpt" entry.
        mViewModel.saveSetting(mDeviceModel, adapter.data.toList())
        // The "ChatGpt" entry only stores a local flag and sends no command to the device.
        if ("ChatGpt" == appMsgModel.packageName) {
            CacheManager.saveBoolean("chat_gpt_notify_switch", isChecked)
            return@onAppMsgCheckedChangeListener
        }
        mViewModel.sendOrder(appMsgModel, isChecked)
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_NOTIFICATION)
        // onResume also runs on first start; this flag limits the branch to returns from the
        // settings screen.
        if (isOpenSetting) {
            isOpenSetting = false
            if (NotificationsUtils.isNotificationListenersEnabled(context)) {
                // Turning the master switch on here runs its listener, which saves and calls the
                // backend if the model had it off.
                mBinding.deviceNotifySwitch.isChecked = true
                showOpenSuccessDialog()
            } else {
                if (showTipDialogType == 1) {
                    showAgainTipDialog()
                } else if (showTipDialogType == 2) {
                    queryPermissions()
                }
            }
        }
    }

    override fun onBackPressed() {
        // During setup, system back is ignored.
        if (!isFirst) {
            leaveNotifyPage()
        }
    }

    private fun leaveNotifyPage() {
        // During an active onboarding bind session, leaving goes home instead of back to the
        // previous screen.
        if (WpOnboardingBindHelper.bindSessionActive) {
            WpOnboardingBindHelper.goHome(this)
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_NOTIFICATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the current model and list once more, which needs the adapter created in
        // initViews.
        mViewModel.saveSetting(mDeviceModel, adapter.data.toList())
        ServiceManager.getDeviceService().unregisterListener(callback)
        System.gc()
    }

    private fun getDialogTitle(): String {
        val currentChannel = ChannelConfig.getCurrentChannel()
        // The "lenovo" and "hf_glasses" channels get a title with the app name inserted; all other
        // channels get the generic device title.
        return if (currentChannel == "lenovo") {
            getString(R.string.app_notify_dialog_title,
                getString(R.string.app_name))
        } else if (currentChannel == "hf_glasses") {
            getString(R.string.app_notify_dialog_title,
                getString(R.string.app_name))
        } else {
            getString(R.string.device_notify_dialog_title)
        }
    }

    private fun getDialogTip(): String {
        val currentChannel = ChannelConfig.getCurrentChannel()
        // Same channel split as getDialogTitle, so title and description stay paired.
        return if (currentChannel == "lenovo") {
            getString(R.string.app_notify_dialog_desc1, getString(R.string.app_name))
        } else if (currentChannel == "hf_glasses") {
            getString(R.string.app_notify_dialog_desc1, getString(R.string.app_name))
        } else {
            getString(R.string.device_notify_dialog_desc2)
        }
    }
}
