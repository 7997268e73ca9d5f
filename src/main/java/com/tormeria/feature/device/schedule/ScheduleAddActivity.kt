/*
 * Screen for creating or editing one schedule entry, holding start, end and reminder times as
 * timestamps in seconds. Each handler rewrites these timestamps and then re-renders them through
 * initDateAndTime and setReminderTimeText. initData seeds the values from an intent model or from
 * the current hour, initViews wires the pickers and the all-day switch, and the save button runs
 * createSchedule. createSchedule either hands the model to the view model, whose addResult closes
 * the screen, or sends a device order and waits for a TYPE_DEVICE_SCHEDULE event in bleCallback.
 * The temp flag and mHandler pair that order with a 3000 ms timeout, so at most one of
 * deviceAddResult or the timeout runnable acts on it.
 */
package com.tormeria.feature.device.schedule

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
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityScheduleAddBinding
import com.tormeria.feature.device.dialog.ScheduleTimeDialog
import com.tormeria.feature.device.schedule.order.ScheduleOrder
import com.tormeria.feature.device.viewModel.ScheduleAddViewModel
import java.io.Serializable
import java.util.Calendar

class ScheduleAddActivity : BaseActivity<ScheduleAddViewModel, ActivityScheduleAddBinding>() {
    /**
     * Either the model passed in as the data extra, whose id is kept so the device path sends an
     * edit, or a fresh ScheduleModel; createSchedule writes the form values into it before saving.
     */
    private lateinit var scheduleModel: ScheduleModel
    /**
     * Start, end and reminder are in seconds, not milliseconds: every formatting call multiplies
     * them by 1000. A reminderStamp of 0 means no reminder.
     */
    private var startTimeStamp: Long = 0
    private var endTimeStamp: Long = 0
    private var reminderStamp: Long = 0
    /**
     * Time of day last chosen for start and end, refreshed by resetHourAndMinute. Turning the
     * all-day switch off uses these values to restore the times that turning it on had reset to
     * the day start.
     */
    private var mCurrentStartHour: Int = 0
    private var mCurrentStartMinute: Int = 0
    private var mCurrentEndHour: Int = 0
    private var mCurrentEndMinute: Int = 0
    /**
     * Set from TYPE_GLASSES_WIFI_STATE events and true when the event code is 0. While it is true,
     * the save button shows tipsDialog instead of saving.
     */
    private var isTheGlassesWiFiConnected = false
    private var mTipsDialog: BaseCommonDialog? = null
    /**
     * Read once when the activity is constructed. createSchedule chooses the device path from this
     * value alone, while the isSupport() method also checks the last device's productId.
     */
    private val isSupport = DeviceDao.isSupport(226)
    /**
     * True only while an order sent by newAddAndEdit awaits its answer. Whichever of
     * deviceAddResult or the timeout runnable sees it first clears it, so the other does nothing.
     */
    private var temp = false

    /**
     * Uses the main looper, so the timeout runnable can show toasts and dismiss dialogs. Its
     * callbacks are cleared on a device answer and in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Receives the reminder picked in ScheduleReminderActivity. A missing timeStamp extra yields
     * 0, shown as no reminder; cancelled results keep the old value.
     */
    private val selectReminderResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent = it.data
            if (intent != null && it.resultCode == RESULT_OK) {
                reminderStamp = intent.getLongExtra("timeStamp", 0)
                setReminderTimeText()
            }
        }


    override fun initData() {
        super.initData()
        LogUtils.i(TAG, "initData 是否新日程 $isSupport")
        // Both event types are registered up front so the Wi-Fi state query from loadData and
        // later device answers reach bleCallback; onDestroy unregisters it.
        ServiceManager.getDeviceService()
            .registerListener(bleCallback, EventType.TYPE_GLASSES_WIFI_STATE, EventType.TYPE_DEVICE_SCHEDULE)

        // The current hour is used even when a timeStamp extra is given, so a new entry starts at
        // the next full hour on that day.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val timeStamp = intent.getLongExtra("timeStamp", 0)
        if (intent.getSerializableExtra("data") != null) {
            scheduleModel = intent.getSerializableExtra("data") as ScheduleModel
            startTimeStamp = scheduleModel.startTime
            endTimeStamp = scheduleModel.endTime
            // Only the first reminder of the list is edited here; an empty or null list becomes 0.
            reminderStamp = scheduleModel.reminderList?.takeIf { it.isNotEmpty() }?.get(0) ?: 0
            mBinding.scheduleTitle.setText(scheduleModel.title)
            mBinding.detailContent.setText(scheduleModel.remark)
            mBinding.broadcastSwitch.isChecked = scheduleModel.allDay == 1

            mBinding.addSchedule.text = getString(R.string.edit_schedule)
        } else {
            // Worked example: at 14:20 with no timeStamp extra, start is the day start plus
            // 14*3600 + 3600, that is 15:00 today. End is then 16:00 and the reminder 14:45.
            startTimeStamp =
                (if (timeStamp == 0L) DateUtil.getDayStartTime() else timeStamp) + hour * 3600 + 3600
            endTimeStamp = startTimeStamp + 3600
            reminderStamp = startTimeStamp - 60 * 15
            scheduleModel = ScheduleModel()
            mBinding.addSchedule.text = getString(R.string.add_schedule)
        }
        // Runs after the timestamps are set, so the all-day switch can later restore these times.
        resetHourAndMinute()
        setReminderTimeText()
    }

    override fun initViews() {
        super.initViews()
        // Fills the date and time rows from the current timestamps.
        initDateAndTime()
        mBinding.mTopBar.setCallBack { onBackPressed() }
        mBinding.addSchedule.setOnClickListener {
            // Checks run in this order: empty title, then the Wi-Fi tip, then the past-date
            // prompt. Only a form passing all three saves at once.
            if (TextUtils.isEmpty(mBinding.scheduleTitle.text.toString())) {
                ToastUtils.showToast(getString(R.string.title_is_not_empty))
                return@setOnClickListener
            }
            if (isTheGlassesWiFiConnected) {
                tipsDialog()
                return@setOnClickListener
            }
            // Days, not times, are compared. An entry counts as past only when both its start day
            // and its end day are before today, so one that started earlier today saves without
            // the prompt.
            if (DateUtil.getDayStartTime(startTimeStamp) < DateUtil.getDayStartTime()
                && DateUtil.getDayStartTime(endTimeStamp) < DateUtil.getDayStartTime()
            ) {
                showCreatePastTimeTip(false)
                return@setOnClickListener
            }
            createSchedule()
        }
        // Uses the isSupport() method, not the field. When it returns true the reminder and
        // all-day rows are hidden, so neither can be changed on this screen.
        if (isSupport()) {
            LogUtils.i(TAG, "是眼镜设备")
            mBinding.reminderLayout.visibility = View.GONE
            mBinding.scheduleDayFullLayout.visibility = View.GONE
        } else {
            mBinding.reminderLayout.visibility = View.VISIBLE
            mBinding.reminderLayout.setOnClickListener {
                // Passes the current reminder, the start and the all-day state; the chosen value
                // comes back through selectReminderResultLauncher.
                val reminderIntent = Intent(context, ScheduleReminderActivity::class.java)
                reminderIntent.putExtra("reminderTime", reminderStamp)
                reminderIntent.putExtra("startTime", startTimeStamp)
                reminderIntent.putExtra("isAllDay", mBinding.broadcastSwitch.isChecked)
                selectReminderResultLauncher.launch(reminderIntent)
            }
            mBinding.scheduleDayFullLayout.visibility = View.VISIBLE
            mBinding.broadcastSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Turning all-day on moves start to its day start, end to one hour later and
                    // the reminder to 9 hours after the day start. setReminderTimeText shows that
                    // reminder as the current_day_9_hour choice.
                    startTimeStamp = DateUtil.getDayStartTime(startTimeStamp)
                    endTimeStamp = startTimeStamp + 3600
                    reminderStamp = startTimeStamp + (60 * 60 * 9)
                } else {
                    // Turning all-day off rebuilds start and end from their own day starts plus
                    // the saved hour and minute. For example, a saved 15:30 gives day start +
                    // 15*3600 + 30*60. The reminder goes back to 15 minutes before start.
                    startTimeStamp = DateUtil.getDayStartTime(startTimeStamp)
                        .plus(
                            mCurrentStartHour * 3600 + (mCurrentStartMinute * 60)
                        )
                    endTimeStamp = DateUtil.getDayStartTime(endTimeStamp).plus(
                        mCurrentEndHour * 3600 + (mCurrentEndMinute * 60)
                    )
                    reminderStamp = startTimeStamp - (60 * 15)
                }
                initDateAndTime()
                setReminderTimeText()
            }
        }

        mBinding.startTimeLayout.setOnClickListener {
            // Picking a start also moves end to one hour later and the reminder to 15 minutes
            // before, dropping any earlier end or reminder choice; resetHourAndMinute then saves
            // the new times of day.
            ScheduleTimeDialog(
                context = this,
                timeStamp = startTimeStamp,
                isAllDay = mBinding.broadcastSwitch.isChecked,
                titleText = getString(R.string.sit_kaishishijian)
            ) {
                this.startTimeStamp = it
                this.endTimeStamp = it + 3600
                reminderStamp = it - (60 * 15)
                setReminderTimeText()
                resetHourAndMinute()
                initDateAndTime()
            }.show()
        }
        mBinding.endTimeLayout.setOnClickListener {
            ScheduleTimeDialog(
                context = this,
                timeStamp = endTimeStamp,
                isAllDay = mBinding.broadcastSwitch.isChecked,
                titleText = getString(R.string.sit_jiesushijian)
            ) {
                // An end that is not strictly after start is refused with a toast and nothing
                // changes. This picker never changes the reminder.
                if (it > startTimeStamp) {
                    this.endTimeStamp = it
                    resetHourAndMinute()
                    initDateAndTime()
                } else {
                    ToastUtils.showToast(getString(R.string.schedule_add_tip_1))
                }

            }.show()
        }


    }

    /**
     * A schedule event is acted on only while newAddAndEdit waits for one, because deviceAddResult
     * checks temp.
     */
    private val bleCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_GLASSES_WIFI_STATE) {
                isTheGlassesWiFiConnected = code == 0
            } else if (type === EventType.TYPE_DEVICE_SCHEDULE) {
                deviceAddResult(data)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The Wi-Fi state is requested only when the field is set and the last device has
        // productId 11; the answer arrives as a TYPE_GLASSES_WIFI_STATE event. Otherwise
        // isTheGlassesWiFiConnected stays false.
        if (isSupport) {
            DeviceDao.getLastDevice()?.let {
                if (it.productId == 11) {
                    LogUtils.i(TAG, "loadData GLASSES")
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getWifiState())
                }
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // View-model path: a true result closes the screen with RESULT_OK, while false leaves the
        // form open for another try.
        mViewModel.addResult.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {

        // An empty title leaves at once; any other title first asks whether to save.
        if (TextUtils.isEmpty(mBinding.scheduleTitle.text.toString())) {
            super.onBackPressed()
        } else {
            showSaveTipDialog()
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

    /**
     * Called on load and after each picker change, but not by the all-day switch, so the stored
     * times survive switching all-day on and back off.
     */
    private fun resetHourAndMinute() {
        mCurrentStartHour = DateUtil.getHour(startTimeStamp)
        mCurrentStartMinute = DateUtil.getMinute(startTimeStamp)
        mCurrentEndHour = DateUtil.getHour(endTimeStamp)
        mCurrentEndMinute = DateUtil.getMinute(endTimeStamp)
    }


    /**
     * With all-day on, the date rows show the date and the time rows the weekday. With it off, the
     * date rows show date and weekday and the time rows HH:mm.
     */
    private fun initDateAndTime() {
        if (mBinding.broadcastSwitch.isChecked) {
            mBinding.startTimeDate.setText(
                DateUtils.formatDateTime(
                    context,
                    startTimeStamp * 1000,
                    DateUtils.FORMAT_SHOW_DATE
                )
            )
            mBinding.endTimeDate.text = DateUtils.formatDateTime(
                context,
                endTimeStamp * 1000,
                DateUtils.FORMAT_SHOW_DATE
            )

            mBinding.startTime.text = DateUtils.formatDateTime(
                context,
                startTimeStamp * 1000,
                DateUtils.FORMAT_SHOW_WEEKDAY
            )
            mBinding.endTime.text = DateUtils.formatDateTime(
                context,
                endTimeStamp * 1000,
                DateUtils.FORMAT_SHOW_WEEKDAY
            )
        } else {
            mBinding.startTimeDate.text = DateUtils.formatDateTime(
                context,
                startTimeStamp * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            )
            mBinding.endTimeDate.text = DateUtils.formatDateTime(
                context,
                endTimeStamp * 1000,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY
            )

            mBinding.startTime.text = DateUtil.toString(startTimeStamp * 1000, "HH:mm")
            mBinding.endTime.text = DateUtil.toString(endTimeStamp * 1000, "HH:mm")
        }


    }

    private fun createSchedule() {
        scheduleModel.title = mBinding.scheduleTitle.text.toString()
        scheduleModel.remark = mBinding.detailContent.text.toString()
        scheduleModel.startTime = startTimeStamp
        scheduleModel.endTime = endTimeStamp
        scheduleModel.source = 1
        // The start's local date as an eight-digit year-month-day integer.
        scheduleModel.dayNo = DateUtil.toString(startTimeStamp * 1000, "yyyyMMdd").toInt()
        scheduleModel.allDay = if (mBinding.broadcastSwitch.isChecked) 1 else 0
        // A value of 0 is sent as a null list, matching how initData reads an empty or null list
        // back as 0.
        scheduleModel.reminderList =
            if (reminderStamp == 0L) null else arrayListOf(reminderStamp)

        // The field alone chooses the path: true sends a device order and waits in newAddAndEdit,
        // false saves through the view model.
        if (isSupport) {
            newAddAndEdit()
        } else {
            mViewModel.addSchedule(this, scheduleModel)
        }
    }

    /**
     * isFinish is true when reached from the leave-and-save prompt, so declining there closes the
     * screen instead of returning to the form.
     */
    private fun showCreatePastTimeTip(isFinish: Boolean) {
        val dialog = CommonBottomTipDialog(
            context, getString(R.string.tip89),
            getString(R.string.create_schedule_tip),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.qinyou_queding))
        )
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                createSchedule()
            }

            override fun onFail() {
                dialog.dismiss()
                if (isFinish) {
                    finish()
                }
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Names the reminder by matching it against fixed offsets; any other value is shown as a full
     * date and time.
     */
    private fun setReminderTimeText() {
        if (mBinding.broadcastSwitch.isChecked) {
            val startTime = DateUtil.getDayStartTime(startTimeStamp)
            if (reminderStamp == 0L) {
                mBinding.reminderText.text = getString(R.string.no_reminder)
            } else if (reminderStamp == startTime - (60 * 60 * 48) + (60 * 60 * 9)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_day_9_hour))
            } else if (reminderStamp == startTime - (60 * 60 * 48) + (60 * 60 * 8)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_day_8_hour))
            } else if (reminderStamp == startTime - (60 * 60 * 24) + (60 * 60 * 9)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_day_9_hour))
            } else if (reminderStamp == startTime - (60 * 60 * 24) + (60 * 60 * 8)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_day_8_hour))
            } else if (reminderStamp == startTime + (60 * 60 * 9)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.current_day_9_hour))
            } else if (reminderStamp == startTime + (60 * 60 * 8)) {
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.current_day_8_hour))
            } else {
                mBinding.reminderText.text = getString(
                    R.string.reminder_text,
                    DateUtil.toString(reminderStamp * 1000, "yyyy-MM-dd HH:mm:ss")
                )
            }
        } else {
            // Timed offsets count from the exact start. For example, with start 15:00 a reminder
            // of 14:45 matches the 60 * 15 case.
            if (reminderStamp == 0L) {
                mBinding.reminderText.text = getString(R.string.no_reminder)
            } else if (reminderStamp == startTimeStamp)
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.at_the_begin))
            else if (reminderStamp == startTimeStamp - (60 * 60 * 24 * 2))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_day))
            else if (reminderStamp == startTimeStamp - (60 * 60 * 24))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_day))
            else if (reminderStamp == startTimeStamp - (60 * 60 * 2))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_2_hour))
            else if (reminderStamp == startTimeStamp - (60 * 60))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_1_hour))
            else if (reminderStamp == startTimeStamp - (60 * 30))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_30_minute))
            else if (reminderStamp == startTimeStamp - (60 * 15))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_15_minute))
            else if (reminderStamp == startTimeStamp - (60 * 5))
                mBinding.reminderText.text =
                    getString(R.string.reminder_text, getString(R.string.before_5_minute))
            else {
                mBinding.reminderText.text = getString(
                    R.string.reminder_text,
                    DateUtil.toString(reminderStamp * 1000, "yyyy-MM-dd HH:mm:ss")
                )
            }
        }

    }

    /**
     * Save runs the same past-date check as the save button but passes true, so declining the
     * second prompt leaves the screen. Discard finishes without saving.
     */
    private fun showSaveTipDialog() {
        val dialog = CommonBottomTipDialog(
            context, getString(R.string.tip89), getString(R.string.dialog_tip1),
            arrayOf(getString(R.string.dialog_fangqi), getString(R.string.dialog_baocun))
        )
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onSuccess() {
                if (DateUtil.getDayStartTime(startTimeStamp) < DateUtil.getDayStartTime()
                    && DateUtil.getDayStartTime(endTimeStamp) < DateUtil.getDayStartTime()
                ) {
                    showCreatePastTimeTip(true)
                    return
                }
                createSchedule()
            }

            override fun onFail() {
                finish()
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun jump() {
        // Location permissions are requested before the Wi-Fi page opens with the last device's
        // mac. If they are denied, only a permission tip is shown.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                Navigator.start(
                    context,
                    "/glasses/wifi",
                    bundleOf("mac" to DeviceDao.getLastDeviceMac())
                )
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }, *PermissionGroup.LOCATION_PERMISSIONS)
    }

    private fun tipsDialog() {
        val builder = BaseCommonDialog.Builder(context)
        // Any earlier tip dialog is dismissed first, so repeated taps do not stack dialogs.
        mTipsDialog?.dismiss()
        mTipsDialog = builder
            .addContentViewRoot(com.tormeria.feature.device.R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.tv_dialog_cancel) {
                mTipsDialog?.dismiss()
            }
            .addViewOnclick(R.id.iv_close) {
                mTipsDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_dialog_confirm) {
                jump()
                mTipsDialog?.dismiss()
            }
            .builder()
        mTipsDialog?.show()
    }

    private fun newAddAndEdit() {
        // Set before sending, so the answer is recognised in deviceAddResult.
        temp = true
        showLoading()
        val title = scheduleModel.title ?: ""
        // A model without an id is sent with op 1 and id 0; an edited model is sent with op 2 and
        // its id.
        if (scheduleModel.id == null) {
            ServiceManager.getDeviceService()
                .sendData(ScheduleOrder.scheduleOp(1, startTimeStamp, title, 0))
        } else {
            ServiceManager.getDeviceService()
                .sendData(ScheduleOrder.scheduleOp(2, startTimeStamp, title, scheduleModel.id!!))
        }
        // After 3000 ms the loading dialog is dismissed. If no answer cleared temp in the
        // meantime, a failure toast is shown.
        mHandler.postDelayed(Runnable {
            dismissLoading()
            if (!temp) {
                return@Runnable
            }
            LogUtils.i(TAG, "newAddAndEdit 设备指令超时")
            temp = false
            ToastUtils.showToast("创建失败，请稍后重试~")
        }, 3000)
    }

    private fun deviceAddResult(data: Any?) {
        if (!temp) return
        temp = false
        // Cancels the pending timeout; it runs after the temp check, so an answer arriving after
        // the timeout changes nothing.
        mHandler.removeCallbacksAndMessages(null)
        // The event data is read as a Bundle carrying type, state, scheduleId and mac.
        val realData = data as Bundle

        dismissLoading()

        val type = realData.getInt("type")
        // Only type 1 answers go on; by this point loading is dismissed and temp is cleared.
        if (type != 1) return
        val state = realData.getInt("state")
        // On state 1 the returned id and mac are stored in the model and saved through
        // ScheduleManager. The previous page is then notified before the screen closes.
        if (state == 1) {
            scheduleModel.id = realData.getLong("scheduleId")
            scheduleModel.mac = realData.getString("mac")
            ScheduleManager.updateScheduleData(scheduleModel)
            EventMgr.getPrePageEvent().post(1)
            setResult(RESULT_OK)
            finish()
        } else {
            LogUtils.i(TAG, "创建失败")
            ToastUtils.showToast("创建失败，请稍后重试~")
        }
    }

    private fun isSupport(): Boolean {
        val lastDevice = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
        val productId = lastDevice?.productId
        // True only when the field is set and the last device's productId is 11 or 15. A missing
        // device gives a null productId and false.
        return (isSupport && (productId == 11 || productId == 15))
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(bleCallback)
        // Removing the pending timeout keeps it from acting on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * A null model opens add mode, and a timeStamp of 0 makes initData start from today's day
         * start.
         */
        fun startScheduleAddActivity(context: Context, timeStamp: Long, scheduleModel: ScheduleModel?) {
            context.startActivity(
                Intent(context, ScheduleAddActivity::class.java)
                    .putExtra("timeStamp", timeStamp)
                    .putExtra("data", scheduleModel as Serializable?)
            )
        }
    }
}
