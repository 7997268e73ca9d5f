/*
 * Shows one schedule entry received in the "data" intent extra and lets the user edit or delete
 * it. initData reads the model and subscribes to device Wi-Fi and schedule events. initViews fills
 * the title, dates, remark and reminder label, and loadData may fetch the reminder list and ask
 * the device for its Wi-Fi state. Deletion takes one of three routes, chosen by the entry's source
 * and the isSupport flag: a calendar-permission delete through the view model, a device order
 * whose reply returns through bleCallback, or a plain view-model delete. The device reply and a
 * true deleteResult both post 1 on the previous-page event and finish the screen.
 */
package com.tormeria.feature.device.schedule

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.schedule.ScheduleModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.ScheduleManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityScheduleDetailBinding
import com.tormeria.feature.device.schedule.order.ScheduleOrder
import com.tormeria.feature.device.viewModel.ScheduleDetailViewModel

class ScheduleDetailActivity :
    BaseActivity<ScheduleDetailViewModel, ActivityScheduleDetailBinding>() {

    /**
     * The listener is registered before the model is read, so a Wi-Fi state reply requested later
     * in loadData can update isTheGlassesWiFiConnected. scheduleModel is lateinit and assigned
     * only here, so initViews and loadData throw UninitializedPropertyAccessException if they run
     * before this method.
     */
    override fun initData() {
        super.initData()
        LogUtils.i(TAG, "initData 是否新日程 $isSupport")
        ServiceManager.getDeviceService()
            .registerListener(bleCallback, EventType.TYPE_GLASSES_WIFI_STATE,EventType.TYPE_DEVICE_SCHEDULE)
        // The extra must be present: a missing value is null, and the cast to the non-null
        // ScheduleModel type throws.
        scheduleModel = intent.getSerializableExtra("data") as ScheduleModel
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()

                // The editor opens with timeStamp 0 and the current model, and its result is
                // handled by setUpdateScheduleModelResultLauncher.
                setUpdateScheduleModelResultLauncher.launch(
                    Intent(
                        context,
                        ScheduleAddActivity::class.java
                    ).putExtra("timeStamp", 0).putExtra("data", scheduleModel)
                )
            }

        })

        mBinding.titleTv.text = scheduleModel.title

        // Model times are in seconds, so each one is multiplied by 1000 for the millisecond APIs.
        // For all-day entries the date and the weekday go into separate views.
        if (scheduleModel.allDay == 1) {
            mBinding.detailAllDayTagLayout.visibility = View.VISIBLE
            mBinding.detailStartDate.text = DateUtils.formatDateTime(
                context,
                scheduleModel.startTime * 1000,
                DateUtils.FORMAT_SHOW_DATE
            )

            mBinding.detailStartWeek.text = DateUtils.formatDateTime(
                context,
                scheduleModel.startTime * 1000,
                DateUtils.FORMAT_SHOW_WEEKDAY
            )
            mBinding.detailEndDate.text = DateUtils.formatDateTime(
                context,
                scheduleModel.endTime * 1000,
                DateUtils.FORMAT_SHOW_DATE
            )
            mBinding.detailEndWeek.text = DateUtils.formatDateTime(
                context,
                scheduleModel.endTime * 1000,
                DateUtils.FORMAT_SHOW_WEEKDAY
            )
        } else {
            // For timed entries the date views show date plus weekday together, and the views
            // named "Week" show the HH:mm clock time instead. For example, a start of
            // 1,700,000,000 s is passed as 1,700,000,000,000 ms.
            mBinding.detailAllDayTagLayout.visibility = View.GONE
            mBinding.detailStartDate.text = DateUtils.formatDateTime(
                context,
                scheduleModel.startTime * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            )
            mBinding.detailEndDate.text = DateUtils.formatDateTime(
                context,
                scheduleModel.endTime * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            )
            mBinding.detailStartWeek.text =
                DateUtil.toString(scheduleModel.startTime * 1000, "HH:mm")
            mBinding.detailEndWeek.text = DateUtil.toString(scheduleModel.endTime * 1000, "HH:mm")
        }

        mBinding.contentDesc.text = scheduleModel.remark
        mBinding.deleteSchedule.setOnClickListener {
            // Entries with source 2 are deleted through the calendar-permission route. Every other
            // source first checks the Wi-Fi flag and then picks the device order or the view-model
            // delete by isSupport.
            if (scheduleModel.source == 2) {
                delSystemSchedule()
            } else {
                // While the flag is true, the delete is not sent. Instead a dialog offers to open
                // the Wi-Fi screen, and the user has to tap delete again afterwards.
                if (isTheGlassesWiFiConnected) {
                    tipsDialog()
                    return@setOnClickListener
                }

                if (isSupport) {
                    delDeviceSchedule()
                } else {
                    mViewModel.deleteSchedule(scheduleModel)
                }
            }

        }
        // The reminder row is hidden only when the support flag is set and the last device's
        // productId is 11 or 15. The source-2 holiday branch below can hide it again.
        if (isSupport && isSupport()) {
            mBinding.reminderLayout.visibility = View.GONE
        } else {
            mBinding.reminderLayout.visibility = View.VISIBLE
        }
        // Source-2 entries never show the edit menu. Holiday entries among them also lose the
        // delete button and the reminder row.
        if (scheduleModel.source == 2) {
            mBinding.fromLayout.visibility = View.VISIBLE
            mBinding.mTopBar.tvMenu.visibility = View.GONE
            if (scheduleModel.isHoliday == true) {
                mBinding.deleteSchedule.visibility = View.GONE
                mBinding.reminderLayout.visibility = View.GONE
            }
        }

        // Only the first reminder is shown. A null or empty list becomes 0, which
        // setReminderTimeText renders as the no-reminder text.
        setReminderTimeText(
            if (scheduleModel.reminderList.isNullOrEmpty())
                0L else scheduleModel.reminderList!![0],
            scheduleModel.startTime, scheduleModel.allDay == 1
        )
        mBinding.contentLayout.visibility =
            if (TextUtils.isEmpty(scheduleModel.remark)) View.GONE else View.VISIBLE

    }

    override fun loadData() {
        super.loadData()
        // The detail is fetched only for source-1 entries that arrived without reminders. A null
        // id is sent as 0, and the result is handled in addObserve.
        if (scheduleModel.source == 1 && scheduleModel.reminderList.isNullOrEmpty()) {
            mViewModel.requestScheduleDetail(scheduleModel.id ?: 0)
        }

        // The Wi-Fi query goes only to a last device whose productId is 11. The reply comes back
        // as TYPE_GLASSES_WIFI_STATE through bleCallback.
        if (isSupport) {
            val defaultDevice = DeviceDao.getLastDevice();
            if (defaultDevice?.productId == 11) {
                LogUtils.i(TAG, "loadData GLASSES")

                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().getWifiState())
            }
        }

    }

    override fun addObserve() {
        super.addObserve()
        // A true result means the view-model delete succeeded. Posting 1 notifies the previous
        // page before this screen closes. False is ignored.
        mViewModel.deleteResult.observe(this) {
            if (it) {
                EventMgr.getPrePageEvent().post(1)
                finish()
            }
        }
        // Only reminderList is copied from the fetched detail, and the other fields of the
        // passed-in model stay as they were. The label is then recomputed with the same
        // first-element rule used in initViews.
        mViewModel.scheduleDetailResult.observe(this) {
            scheduleModel.reminderList = it.reminderList;

            setReminderTimeText(
                if (scheduleModel.reminderList.isNullOrEmpty())
                    0L else scheduleModel.reminderList!![0],
                scheduleModel.startTime, scheduleModel.allDay == 1
            )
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


    // All timestamps are in seconds; all-day reminders are matched against offsets from the day start
    private fun setReminderTimeText(reminderStamp: Long, startTimeStamp: Long, isAllDay: Boolean) {
        // All-day reminders are compared with the day start of the entry plus fixed offsets. For
        // example, with day start D, a reminder of D - 172800 + 32400 = D - 140400 matches the
        // two-days-before-at-9 text, and D + 28800 matches the same-day-at-8 text. The 0L branch
        // is tested first, so a zero stamp always means no reminder.
        if (isAllDay) {
            val newStartTimeStamp = DateUtil.getDayStartTime(startTimeStamp)
            when (reminderStamp) {
                0L -> {
                    mBinding.reminderText.text = getString(R.string.no_reminder)
                    return
                }

                newStartTimeStamp + (-172800) + 32400 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.before_2_day_9_hour)
                        )
                    return
                }

                newStartTimeStamp + (-172800) + 28800 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.before_2_day_8_hour)
                        )
                    return
                }

                newStartTimeStamp + (-86400) + 32400 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.before_1_day_9_hour)
                        )
                    return
                }

                newStartTimeStamp + (-86400) + 28800 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.before_1_day_8_hour)
                        )
                    return
                }

                newStartTimeStamp + 32400 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.current_day_9_hour)
                        )
                    return
                }

                newStartTimeStamp + 28800 -> {
                    mBinding.reminderText.text =
                        getString(
                            R.string.reminder_text,
                            getString(R.string.current_day_8_hour)
                        )
                    return
                }
            }

            // A stamp that matches none of the offsets is shown as a full date-time string.
            mBinding.reminderText.text =
                getString(
                    R.string.reminder_text,
                    DateUtil.toString(reminderStamp * 1000, "yyyy-MM-dd HH:mm:ss")
                )
            return
        }


        // Timed reminders are matched as exact offsets before the start. For example, with a start
        // of 1,000,000, a reminder of 996,400 equals start - 3600 and shows the one-hour text,
        // while 996,401 falls through to the date-time text below.
        when (reminderStamp) {
            0L -> {
                mBinding.reminderText.text = getString(R.string.no_reminder)
                return
            }

            startTimeStamp -> {
                mBinding.reminderText.text = getString(
                    R.string.reminder_text,
                    getString(R.string.at_the_begin)
                )
                return
            }

            startTimeStamp - 172800 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_day))
                return
            }


            startTimeStamp - 86400 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_day))
                return
            }

            startTimeStamp - 7200 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_hour))
                return
            }

            startTimeStamp - 3600 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_hour))
                return
            }

            startTimeStamp - 1800 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_30_minute))
                return
            }

            startTimeStamp - 900 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_15_minute))
                return
            }

            startTimeStamp - 300 -> {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_5_minute))
                return
            }
        }

        mBinding.reminderText.text =
            getString(
                R.string.reminder_text,
                DateUtil.toString(reminderStamp * 1000, "yyyy-MM-dd HH:mm:ss")
            )
    }

    /**
     * The view-model delete runs only after WRITE_CALENDAR is granted. On denial, a bottom dialog
     * offers cancel or opening the app's system settings page. The Snackbar returned by onShowDesc
     * is the permission description shown over the window's decor view.
     */
    private fun delSystemSchedule() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                mViewModel.deleteSystemSchedule(context, scheduleModel)
            }

            override fun onDenied() {
                val tipsDialog =
                    CommonBottomTipDialog(
                        context, getString(R.string.tip89),
                        getString(R.string.delete_permission_tip), arrayOf(
                            getString(R.string.dialog_quxiao),
                            getString(R.string.setting_permission)
                        )
                    )
                tipsDialog.setCallBack(
                    object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                        // The confirm button opens the app details settings. The delete is not
                        // retried, so the user has to tap delete again after granting.
                        override fun onSuccess() {
                            PermissionUtils.launchAppDetailsSettings()
                            tipsDialog.dismiss()
                        }

                        override fun onFail() {
                            tipsDialog.dismiss()
                        }
                    })
                tipsDialog.show()
            }

            override fun onShowDesc(): Snackbar? {
                return PermissionsTipHelper.showDesc(
                    window.decorView,
                    "CALENDAR"
                )
            }

        }, Manifest.permission.WRITE_CALENDAR)
    }

    /**
     * Holds the Wi-Fi tip dialog so the click handlers can dismiss it and a repeated tap can
     * dismiss the old one before building a new one.
     */
    private var mTipsDialog: BaseCommonDialog? = null

    /**
     * The dialog cannot be closed by touching outside it. Cancel and the close icon only dismiss
     * it, while confirm starts the Wi-Fi flow through jump and then dismisses it.
     */
    private fun tipsDialog() {
        val builder = BaseCommonDialog.Builder(context)
        if (mTipsDialog != null) {
            mTipsDialog!!.dismiss()
        }
        mTipsDialog = builder
            .addContentViewRoot(com.tormeria.feature.device.R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(
                R.id.tv_dialog_cancel
            ) {
                if (mTipsDialog != null) mTipsDialog!!.dismiss()
            }
            .addViewOnclick(
                R.id.iv_close
            ) {
                if (mTipsDialog != null) mTipsDialog!!.dismiss()
            }
            .addViewOnclick(
                R.id.tv_dialog_confirm
            ) {
               jump()
                if (mTipsDialog != null) mTipsDialog!!.dismiss()
            }
            .builder()
        if (mTipsDialog != null) mTipsDialog!!.show()
    }

    /**
     * Location permissions must be granted before navigating to "/glasses/wifi" with the last
     * device's mac. Otherwise the common permission tip is shown.
     */
    private fun jump() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                Navigator.start(
                    context, "/glasses/wifi",
                    bundleOf("mac" to DeviceDao.getLastDeviceMac())
                )
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }, *PermissionGroup.LOCATION_PERMISSIONS)
    }


    /**
     * True only while a device delete order is waiting for its reply. delDeviceResult ignores
     * schedule events while it is false.
     */
    private var temp = false

    /**
     * Sends order 3 with the start time, the title (an empty string when null) and the id, which
     * must be non-null because of the !! assertion. A 3000 ms timeout then clears the flag, hides
     * loading and shows a failure toast unless a reply cancels it first.
     */
    private fun delDeviceSchedule() {
        temp = true
        showLoading()
        ServiceManager.getDeviceService()
            .sendData(
                ScheduleOrder.scheduleOp(
                    3,
                    scheduleModel.startTime,
                    scheduleModel.title ?: "", scheduleModel.id!!
                )
            )
        mHandler.postDelayed({
            LogUtils.i(TAG, "newAddAndEdit 设备指令超时")
            temp = false
            dismissLoading()
            ToastUtils.showToast("创建失败，请稍后重试~")

        }, 3000)
    }

    /**
     * Runs on each TYPE_DEVICE_SCHEDULE event, but acts only while a delete is pending. The data
     * must be a Bundle carrying type and state. Type 1 with state 1 records the reply's mac on the
     * model, removes the local copy, notifies the previous page and finishes. Type 1 with any
     * other state shows the failure toast.
     */
    private fun delDeviceResult(data: Any?) {
        if (temp) {
            temp = false
            // A reply arrived, so the pending timeout must not fire
            mHandler.removeCallbacksAndMessages(null)
            val bundle = data as Bundle
            dismissLoading()
            val type = bundle.getInt("type")
            val state = bundle.getInt("state")
            // Any other type still clears the flag, the timeout and the loading dialog, but shows
            // nothing.
            if (type == 1) {
                if (state == 1) {
                    scheduleModel.mac = bundle.getString("mac")
                    ScheduleManager.deleteScheduleData(scheduleModel)
                    EventMgr.getPrePageEvent().post(1)
                    finish()
                } else {
                    ToastUtils.showToast("创建失败，请稍后重试~")
                }
            }
        }
    }

    /**
     * Code 0 on the Wi-Fi event marks the device's Wi-Fi as connected, and any other code marks it
     * as not connected.
     */
    private val bleCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_GLASSES_WIFI_STATE) {
                isTheGlassesWiFiConnected = code == 0
            } else if (type == EventType.TYPE_DEVICE_SCHEDULE) {
                delDeviceResult(data)
            }
        }
    }

    /**
     * Starts false, so deletes go straight to a route until the device reports a Wi-Fi state.
     */
    private var isTheGlassesWiFiConnected = false

    /**
     * Registered as a property initializer, which puts the registration during construction as the
     * result API requires. An OK result from the editor closes this screen, while any other result
     * code keeps it open.
     */
    private val setUpdateScheduleModelResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }


    /**
     * Unregistering stops device events from reaching a destroyed screen. Clearing the handler
     * drops any pending delete timeout.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(bleCallback)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Evaluated once, when the activity object is constructed. The field and the isSupport()
     * function below share a name, and callers without parentheses read this field.
     */
    private val isSupport = DeviceDao.isSupport(226)

    /**
     * Looks up the last connected device by its mac and returns true only when the flag is set and
     * that device's productId is 11 or 15.
     */
    private fun isSupport(): Boolean {
        val pm = DeviceDao.getDevice(DeviceDao.getLastDeviceMac()).productId
        return isSupport && (11 == pm
                || 15 == pm)
    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread. It is shared by the delete
     * timeout and the cleanup calls.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        // Puts the model under the same "data" key that initData reads.
        fun startScheduleDetailActivity(context: Context, scheduleModel: ScheduleModel) {
            context.startActivity(Intent(context, ScheduleDetailActivity::class.java).apply {
                putExtra("data", scheduleModel)
            })
        }
    }

    /**
     * Assigned in initData. delDeviceResult and scheduleDetailResult change its mac and
     * reminderList, and the edit launcher passes it to ScheduleAddActivity.
     */
    lateinit var scheduleModel: ScheduleModel

}
