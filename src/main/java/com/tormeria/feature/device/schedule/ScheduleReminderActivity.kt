/*
 * Lets the user pick when a schedule event's reminder fires. It returns the chosen time to the
 * caller as a "timeStamp" extra with RESULT_OK and then closes. The event start, the current
 * reminder and the all-day flag arrive as intent extras. initRadioBtn relabels and hides options
 * and checks the radio matching the current reminder before the checked-change listener exists, so
 * preselection returns nothing. Each preset option derives its time from the start time, while
 * radio10 opens ScheduleTimeDialog for a custom time.
 */
package com.tormeria.feature.device.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.feature.device.databinding.ActivityScheduleReminderBinding
import com.tormeria.feature.device.dialog.ScheduleTimeDialog

class ScheduleReminderActivity : BaseActivity<BaseViewModel, ActivityScheduleReminderBinding>() {

    /**
     * Times are in seconds: the arithmetic uses 60, 3600 and 86400, and the dialog gets the
     * current millis divided by 1000. A missing extra reads as 0, which for a timed event checks
     * radio9, the same value that option returns.
     */
    private val reminderTimeStamp: Long by lazy { intent.getLongExtra("reminderTime", 0L) }
    private val startTimeStamp: Long by lazy { intent.getLongExtra("startTime", 0L) }
    /**
     * Switches both the labels shown and the formula each option uses. It must match the flag
     * under which reminderTime was computed, or preselection falls through to radio10.
     */
    private val isAllDay: Boolean by lazy { intent.getBooleanExtra("isAllDay", false) }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Must run before the listener below is attached. It checks a radio, and with the listener
        // in place that would at once set a result and finish.
        initRadioBtn()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mBinding.radio10.id -> {//自定义时间由点击事件处理
                }
                mBinding.radio2.id -> {
                    // All-day: day start plus 9 * 3600, i.e. 9:00 on the event's day. Timed: five
                    // minutes early, e.g. start 1000000 gives 999700.
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", DateUtil.getDayStartTime(startTimeStamp) + 9 * 3600L)
                        )
                    } else {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", startTimeStamp - 5 * 60L)
                        )
                    }
                    finish()
                }
                mBinding.radio3.id -> {
                    // All-day offsets go back whole days from the day start, then forward to 8:00
                    // or 9:00. For day start D this branch gives D - 86400 + 28800, i.e. 8:00 the
                    // day before.
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", DateUtil.getDayStartTime(startTimeStamp) - 86400 + 8 * 3600L)
                        )
                    } else {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", startTimeStamp - 15 * 60L)
                        )
                    }
                    finish()
                }
                mBinding.radio4.id -> {
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "timeStamp",
                                DateUtil.getDayStartTime(startTimeStamp) - 86400 + 9 * 3600L
                            )
                        )
                    } else {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", startTimeStamp - 30 * 60L)
                        )
                    }
                    finish()
                }
                mBinding.radio5.id -> {
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "timeStamp",
                                DateUtil.getDayStartTime(startTimeStamp) - 2 * 86400 + 8 * 3600L
                            )
                        )
                    } else {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", startTimeStamp - 60 * 60L)
                        )
                    }
                    finish()
                }
                // radio6 to radio8 are hidden for all-day events, so they only use timed offsets
                // from the start: two hours, one day and two days.
                mBinding.radio6.id -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("timeStamp", startTimeStamp - 120 * 60L)
                    )
                    finish()
                }
                mBinding.radio7.id -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("timeStamp", startTimeStamp - 86400)
                    )
                    finish()
                }
                mBinding.radio8.id -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("timeStamp", startTimeStamp - 2 * 86400)
                    )
                    finish()
                }
                mBinding.radio9.id -> {
                    // For timed events this returns 0, which initRadioBtn maps back to radio9. For
                    // all-day events it is 9:00 two days before.
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "timeStamp",
                                DateUtil.getDayStartTime(startTimeStamp) - 2 * 86400 + 9 * 3600L
                            )
                        )
                    } else {
                        setResult(Activity.RESULT_OK, Intent().putExtra("timeStamp", 0L))
                    }
                    finish()
                }
                else -> {//事件发生时
                    // Reached for radio1 and any other id. All-day gives 8:00 on the event's day,
                    // and timed gives the start time itself.
                    if (isAllDay) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", DateUtil.getDayStartTime(startTimeStamp) + 8 * 3600L)
                        )
                    } else {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("timeStamp", startTimeStamp)
                        )
                    }
                    finish()
                }
            }

        }
        // A click listener rather than the checked-change branch, so the dialog opens on every
        // tap. This holds even when radio10 is already checked, as it is when preselection found
        // no match.
        mBinding.radio10.setOnClickListener {
            ScheduleTimeDialog(
                this,
                System.currentTimeMillis() / 1000,
                false,
                getString(R.string.course_tip_87)
            ) { timeStamp ->
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("timeStamp", timeStamp)
                )
                // The dialog's value is returned as given, with no offset from the start time.
                finish()
            }.show()
        }
    }

    /**
     * Prepares the options before the user sees them. For all-day events it hides the timed-only
     * options and relabels the rest, then checks the radio whose listener formula gives
     * reminderTimeStamp.
     */
    private fun initRadioBtn() {
        if (isAllDay) {//全天事件
            mBinding.radio6.visibility = View.GONE
            mBinding.view6.visibility = View.GONE
            mBinding.radio7.visibility = View.GONE
            mBinding.view7.visibility = View.GONE
            mBinding.radio8.visibility = View.GONE
            mBinding.view8.visibility = View.GONE
            mBinding.radio1.text = getString(R.string.current_day_8_hour)
            mBinding.radio2.text = getString(R.string.current_day_9_hour)
            mBinding.radio3.text = getString(R.string.before_1_day_8_hour)
            mBinding.radio4.text = getString(R.string.before_1_day_9_hour)
            mBinding.radio5.text = getString(R.string.before_2_day_8_hour)
            mBinding.radio9.text = getString(R.string.before_2_day_9_hour)
            // Preselection compares against the start of the event's day, as the listener adds
            // its offsets to that day start. Matches must be exact, and any other value checks
            // radio10.
            val dayTime = DateUtil.getDayStartTime(startTimeStamp)
            when (reminderTimeStamp) {
                dayTime - 86400 * 2 + 9 * 3600 -> {//提前2天9点
                    mBinding.radio9.isChecked = true
                }

                dayTime - 86400 * 2 + 8 * 3600 -> {//提前2天8点
                    mBinding.radio5.isChecked = true
                }
                dayTime - 86400 + 9 * 3600 -> {//提前1天9点
                    mBinding.radio4.isChecked = true
                }

                dayTime - 86400 + 8 * 3600 -> {//提前1天8点
                    mBinding.radio3.isChecked = true
                }

                dayTime + 9 * 3600 -> {//当天9点钟
                    mBinding.radio2.isChecked = true
                }

                dayTime + 8 * 3600 -> {//当天8点
                    mBinding.radio1.isChecked = true
                }
                else -> {//自定义
                    mBinding.radio10.isChecked = true
                }
            }
        } else {
            // Timed events compare against startTimeStamp directly. The 0L branch is tested first,
            // so with a start of 0 a reminder of 0 checks radio9, not radio1.
            when (reminderTimeStamp) {
                0L -> {//不提醒
                    mBinding.radio9.isChecked = true
                }
                startTimeStamp -> {//事件发生时
                    mBinding.radio1.isChecked = true
                }

                startTimeStamp - 2 * 86400 -> {//提前2天
                    mBinding.radio8.isChecked = true
                }

                startTimeStamp - 86400 -> {//提前1天
                    mBinding.radio7.isChecked = true
                }

                // Each branch mirrors the listener's formula for the radio it checks, so a stored
                // value comes back to the same option. For example, start 1000000 with reminder
                // 992800 checks radio6.
                startTimeStamp - 2 * 60 * 60L -> {//提前2小时
                    mBinding.radio6.isChecked = true
                }

                startTimeStamp - 60 * 60L -> {//提前1小时
                    mBinding.radio5.isChecked = true
                }

                startTimeStamp - 30 * 60L -> {//提前30分钟
                    mBinding.radio4.isChecked = true
                }

                startTimeStamp - 15 * 60L -> {//提前15分钟
                    mBinding.radio3.isChecked = true
                }

                startTimeStamp - 5 * 60L -> {//提前5分钟
                    mBinding.radio2.isChecked = true
                }
                else -> {//自定义
                    mBinding.radio10.isChecked = true
                }
            }
        }
    }

}
