/*
 * Edits one alarm clock with hour and minute wheels, a repeat-day dialog, a label editor and a
 * reminder switch, then hands the result back to the caller through setResult. An incoming
 * ClockModel fills the screen and its repeat string seeds selectWeekList. Without one, the wheels
 * start at the current time and the delete button is hidden. The repeat string is a flag character
 * followed by seven day characters in reverse order of selectWeekList, and both the reading code
 * and the clockModel getter depend on that layout. A device-state listener closes the screen
 * whenever a reported state is not connected.
 */
package com.tormeria.feature.device.setting.clock

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.temp.model.ClockModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.reversedList
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ArrayWheelAdapter
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityClockdetailBinding
import com.contrarywind.view.WheelView
import java.io.Serializable
import java.util.Date
import java.util.Locale

class ClockDetailActivity : BaseActivity<BaseViewModel, ActivityClockdetailBinding>() {

    private val listHour = mutableListOf<String>()
    private val listMin = mutableListOf<String>()

    private val mClockModel by lazy { intent.getSerializableExtra("clockModel") as ClockModel? }
    private val position by lazy { intent.getIntExtra("position", 0) }

    /**
     * One entry per weekday, 1 when selected, and index i is shown with CommonUtil.getWeekStr(i +
     * 1). The whole list is replaced when the repeat dialog is confirmed.
     */
    private var selectWeekList = mutableListOf(0, 0, 0, 0, 0, 0, 0)

    private val nameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // The label editor returns the new label under "param_1". Backing out without a
                // result leaves tvTip unchanged.
                mBinding.tvTip.text = it.data!!.getStringExtra("param_1")
            }
        }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device-state code other than connected closes the screen without setting a
            // result.
            if (code != DeviceState.STATE_CONNECTED) {
                finish()
            }
        }
    }

    private fun initWheelView(wheelView: WheelView) {
        wheelView.apply {
            setTextColorCenter(resources.getColor(R.color.color_primary))
            setTextColorOut(resources.getColor(R.color.color_999999))
            setTextSize(30f)
            setCyclic(false)
            setDividerColor(resources.getColor(R.color.transp))
        }
    }

    override fun initViews() {
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        mBinding.btnDel.visibility = if (mClockModel == null) View.GONE else View.VISIBLE
        initWheelView(mBinding.mWheelViewHour)
        initWheelView(mBinding.mWheelViewMin)
        // Each wheel's item index equals its value, so currentItem can be set straight from an
        // hour or minute number; for example, index 7 shows "07".
        for (hour in 0 until 24) {
            val hourStr = String.format(Locale.ENGLISH, "%02d", hour)
            listHour.add(hourStr)
        }
        for (min in 0 until 60) {
            val minStr = String.format(Locale.ENGLISH, "%02d", min)
            listMin.add(minStr)
        }
        mBinding.mWheelViewHour.adapter = ArrayWheelAdapter(listHour)
        mBinding.mWheelViewMin.adapter = ArrayWheelAdapter(listMin)
        if (mClockModel != null) {
            mBinding.mWheelViewHour.currentItem = (mClockModel!!.hour)
            mBinding.mWheelViewMin.currentItem = (mClockModel!!.min)
            val sbRepeat = StringBuilder()
            val szie = mClockModel!!.repeat.toCharArray()
            // A leading '1' is the no-repeat flag, shown with the same string that an empty dialog
            // selection produces.
            if (szie[0] == '1') {
                sbRepeat.append(context.getString(R.string.device_tip_1049))
            } else {
                // Reversing puts the last day character at index 0, matching selectWeekList[0].
                // Index 7 is the flag, which is '0' on this branch, so it adds nothing. For
                // example, "00000001" reversed starts with '1' and shows day 1.
                for ((index, c) in szie.reversed().withIndex()) {
                    if (c == '1') {
                        if (index <= 7) {
                            sbRepeat.append(CommonUtil.getWeekStr(index + 1, context))
                        }
                    }
                }
            }

            mBinding.tvRepeat.text = sbRepeat.toString()
            mBinding.tvTip.text = mClockModel!!.tip
            mBinding.mySwitch.isChecked = mClockModel!!.remindFlags == 1
        } else {
            // New clocks start at the current time; for example, 14:05 selects hour item 14 and
            // minute item 5.
            val date = Date()
            mBinding.mWheelViewHour.currentItem = (DateUtil.toString(date, "HH").toInt())
            mBinding.mWheelViewMin.currentItem = (DateUtil.toString(date, "mm").toInt())

        }
        initListener()
    }

    private fun initListener() {

        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {

            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                val intent = Intent()
                // The getter builds a fresh ClockModel from the current wheels, label, repeat days
                // and switch.
                intent.putExtra("clockModel", clockModel as Serializable)
                intent.putExtra("position", position)
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        mBinding.clRepeat.setOnClickListener {
            showRepeatDialog()
        }

        mBinding.clLabel.setOnClickListener {
            nameLauncher.launch(
                Intent(context, ClockNameEditActivity::class.java)
                    .putExtra("param_1", mBinding.tvTip.text.toString())
            )
        }
        mBinding.btnDel.setOnClickListener {
            // Deletion returns only the position, with no clockModel extra, unlike the save path
            // above.
            val intent = Intent().putExtra("position", position)
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun initData() {
        if (mClockModel != null) {
            val szie = mClockModel!!.repeat.toCharArray()
            // Only the first seven reversed characters are read, so the leading flag is skipped.
            // For example, "00000010" yields selectWeekList [0,1,0,0,0,0,0].
            for ((index, c) in szie.reversed().withIndex()) {
                if (index <= 6) {
                    selectWeekList[index] = c.digitToInt()
                }
            }
        }
    }

    private fun isAllUnselect(): Boolean {
        for (i in selectWeekList) {
            if (i == 1) return false
        }
        return true
    }

    private fun showRepeatDialog() {
        // The dialog gets a copy, so selectWeekList changes only when the user confirms.
        ClockBottomDialogFragment(selectWeekList.toMutableList()).apply {
            setListener(object : BaseDialogFragment.OnDialogListener {
                override fun onConfirmClickListener(data: Any?) {
                    selectWeekList = data as MutableList<Int>
                    // With no day selected, the text shows the no-repeat string, and the
                    // clockModel getter then writes flag 1.
                    if (isAllUnselect()) {
                        this@ClockDetailActivity.mBinding.tvRepeat.text =
                            this@ClockDetailActivity.getString(R.string.device_tip_1049)
                        return
                    }
                    val sbRepeat = StringBuilder()
                    for (i in 0 until selectWeekList.size) {
                        if (selectWeekList[i] == 1) {
                            sbRepeat.append(CommonUtil.getWeekStr((i + 1), this@ClockDetailActivity.context))
                        }
                    }

                    this@ClockDetailActivity.mBinding.tvRepeat.text = sbRepeat.toString()
                }
            })
        }.show(supportFragmentManager, "repeat_dialog")


    }

    private val clockModel: ClockModel
        get() {
            // Item strings such as "07" parse back to 7, the same value as the item index.
            val hourSelect = listHour[mBinding.mWheelViewHour.currentItem].toFloat().toInt()
            val minSelect = listMin[mBinding.mWheelViewMin.currentItem].toFloat().toInt()
            val list = mutableListOf<Int>()
            // The flag character comes first, then the days in reverse. For example, only
            // selectWeekList[0] set gives "00000001", and no days selected gives "10000000".
            list.add(if (isAllUnselect()) 1 else 0)
            list.addAll(selectWeekList.reversedList())
            val sb = StringBuilder()
            for (i in list) sb.append(i)
            return ClockModel(
                true,
                hourSelect,
                minSelect,
                mBinding.tvTip.text.toString(),
                sb.toString(),
                if (mBinding.mySwitch.isChecked) 1 else 0,
                false
            )
        }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so the destroyed activity stops receiving
        // device-state events.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

}
