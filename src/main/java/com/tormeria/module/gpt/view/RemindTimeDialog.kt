/*
 * Lets the user pick a reminder day, hour and minute for a chat entity in a bottom dialog, then
 * saves that time on the entity through ChatGptCacheMgr. The object keeps at most one dialog in
 * mDialog, and showDialog closes any earlier one first. The right button runs addRemind, which
 * reads the three wheels from the live dialog's binding and turns them into a time in seconds. It
 * rejects past times and times already held by a cached note. Both buttons pass true to the
 * callback and then dismiss, so addRemind has to run before destroyDialog clears mDialog.
 */
package com.tormeria.module.gpt.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import java.util.Calendar
import com.tormeria.module.gpt.R as GptR

object RemindTimeDialog {
    private const val TAG = "RemindTimeDialog"
    /**
     * The only open dialog; addRemind dereferences it with !!, so it must still be set when
     * addRemind runs.
     */
    private var mDialog: BaseCommonDialog? = null
    /**
     * Main-looper handler given to the picker setup calls on the builder.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun showDialog(context: Context, entity: ChatGptEntity, callback: BaseCallback<Boolean>) {
        destroyDialog()
        val currentCalendar: Calendar = Calendar.getInstance()
        val currentYear: Int = currentCalendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so January yields 0 and is passed on as 1.
        val currentMonth: Int = currentCalendar.get(Calendar.MONTH) + 1
        val currentDay: Int = currentCalendar.get(Calendar.DAY_OF_MONTH)
        mDialog = BaseCommonDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_dialog_title))
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setLeftBtnListener {
                callback.callback(0, true)
                destroyDialog()
            }.setRightBtnListener {
                // addRemind comes before destroyDialog because it reads the pickers through
                // mDialog, which is null afterwards.
                addRemind(context, entity)
                callback.callback(0, true)
                destroyDialog()
            }
            .addContentViewRoot(GptR.layout.dialog_chat_remind)
            .addViewSelectTime(GptR.id.chat_remind_hour_picker,
                GptR.id.chat_remind_minute_picker,
                DateUtil.getCurrentHour(),
                DateUtil.getMinute(System.currentTimeMillis() / 1000), mHandler)
            .addViewSelectDate(GptR.id.chat_remind_date_pick, currentYear, currentMonth, currentDay,8, mHandler)
            .builder()
       mDialog?.show()
    }

    private fun addRemind(context: Context, entity: ChatGptEntity) {
        val hourPicker = (mDialog!!.mBinding as DialogBaseCommonBinding).commonContentArea.findViewById<WheelPicker>(GptR.id.chat_remind_hour_picker)
        val minutePicker = (mDialog!!.mBinding as DialogBaseCommonBinding).commonContentArea.findViewById<WheelPicker>(GptR.id.chat_remind_minute_picker)
        val datePicker = (mDialog!!.mBinding as DialogBaseCommonBinding).commonContentArea.findViewById<WheelDatePicker>(GptR.id.chat_remind_date_pick)
        val hour = hourPicker.getCurrentItemPosition()
        // The wheel positions serve directly as hour and minute values; for example, positions 9
        // and 30 add 9*3600 + 30*60 = 34200 seconds to the day start.
        val minute = minutePicker.getCurrentItemPosition()
        // Remind time in seconds: start of the selected day plus the picked hour and minute
        val time = DateUtil.getDayStartTime(datePicker.currentDate.time)/1000+(hour*3600 + 60 * minute)
        LogUtils.i(TAG, "rightBtn click date : ${DateUtil.timeStamp2Date(time*1000, null)}")

        // time is in seconds, so it is scaled to milliseconds before comparing with the clock; a
        // past time shows a toast and nothing is saved.
        if (time*1000 < System.currentTimeMillis()) {
            ToastUtils.showToast(context.getString(R.string.chat_gpt_dialog_time_valid))
            return
        }

        var finded: ChatGptEntity? = null
        // A clash needs an exact match to the second, so reminders even one minute apart are both
        // accepted.
        for (chat in ChatGptCacheMgr.getNotes()) {
            if (chat.todoTime == time) {
                finded = chat
                break
            }
        }
        if (finded != null) {
            ToastUtils.showToast(context.getString(R.string.chat_gpt_dialog_time_same_valid));
            return
        }

        // This point is reached only for a future time that no cached note uses; the caller's
        // entity object is changed in place before saving.
        entity.todoTime = time
        ChatGptCacheMgr.saveNote(entity)
    }

    private fun destroyDialog() {
        if (mDialog != null) {
            // Dismissing and then clearing the field means calling this again with no dialog does
            // nothing.
            mDialog?.dismiss()
        }
        mDialog = null
    }
}
