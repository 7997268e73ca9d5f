/*
 * Lets the user record one blood glucose reading by choosing a time, a value and a measurement
 * type, then saving it. The fields appTime, glucose and type hold the current choice: initData
 * gives them defaults, and showData writes them into the labels. initListener routes taps on the
 * four rows and the save button through onClick. The time picker and the two dialogs each update
 * one field and call showData again. Saving stores the reading through BloodGlucoseBiz, starts the
 * HealthNet upload inside that callback, then posts refresh events and closes the screen.
 */
package com.tormeria.howear.view.home.bloodGlucose

import android.os.Bundle
import android.view.View

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.tormeria.howear.R
import com.tormeria.howear.biz.LanguageBiz
import com.tormeria.howear.biz.healthdata.BloodGlucoseBiz
import com.tormeria.howear.dao.StringDao
import com.tormeria.howear.model.event.RefreshBloodGlucoseEvent
import com.tormeria.howear.model.event.RefreshHomeEvent
import com.tormeria.howear.net.HealthNet
import com.tormeria.howear.remote.KtBaseActivity
import com.tormeria.howear.util.CommonUtil
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.howear.view.dialog.SetBloodSugarDialog
import com.tormeria.howear.view.dialog.SetObjectDialog

import java.util.Date

import kotlinx.android.synthetic.main.activity_bloodglucose_add.*

import leo.work.support.support.common.DateSupport
import leo.work.support.support.common.LogUtil
import leo.work.support.widget.TopBar

import org.greenrobot.eventbus.EventBus

class BloodGlucoseAddActivity : KtBaseActivity() {
    /**
     * Stored in epoch milliseconds, the same unit as System.currentTimeMillis and Date.time. It is
     * divided by 1000 into seconds only when saved.
     */
    private var appTime = 0L
    private var glucose = 0f
    /**
     * A 1-based code for the eight type labels. showData maps 1 to 8 to their text, and any other
     * value leaves tvType unchanged.
     */
    private var type = 0

    fun onClick(vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener { v ->
                when (v.id) {
                    R.id.btnSave -> setGlucoseData(appTime, glucose, type)
                    R.id.llTime -> showTimePickerView()
                    // The selection dialog works with zero-based indexes, so it is given type - 1
                    // and the chosen index is stored as index + 1. For example, picking the third
                    // entry (index 2) sets type to 3.
                    R.id.llType -> SetObjectDialog.show(
                        this, arrayOf(
                            StringDao.getString("tip_21_0427_22"),
                            StringDao.getString("tip_21_0427_23"),
                            StringDao.getString("tip_21_0427_24"),
                            StringDao.getString("tip_21_0427_25"),
                            StringDao.getString("tip_21_0427_26"),
                            StringDao.getString("tip_21_0427_27"),
                            StringDao.getString("tip_21_0427_28"),
                            StringDao.getString("tip_21_0427_29")
                        ), "", type - 1
                    ) { type ->
                        this@BloodGlucoseAddActivity.type = type + 1
                        showData()
                    }
                    R.id.llValue -> showSetBloodSugarDialog()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        appTime = System.currentTimeMillis()
        // These defaults are what the screen shows, and what Save sends, if the user changes
        // nothing.
        glucose = 5.8f
        type = 1
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mTopBar.setTitle(StringDao.getString("tip_21_0427_16"))
        tv1.text = StringDao.getString("tip_21_0427_17")
        tv2.text = StringDao.getString("qinyou_shijian_time")
        tv3.text = StringDao.getString("tip_21_0427_18")
        tv4.text = StringDao.getString("tip_21_0427_19")
        tv5.text = StringDao.getString("tip_21_0427_20")
        tv6.text = StringDao.getString("tip_21_0427_21")
        btnSave.text = StringDao.getString("ke_0730_1")
        showData()
    }

    override fun initListener() {
        super.initListener()
        mTopBar.setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {}
        })
        onClick(llTime, llValue, llType, btnSave)
    }

    private fun showData() {
        tvTime.text = DateSupport.toString(appTime, "yyyy-MM-dd HH:mm")
        // Always shows two decimals, so 5.8 displays as "5.80". Formatting follows the default
        // locale.
        tvValue.text = String.format("%.2f", glucose)
        when (type) {
            1 -> tvType.text = StringDao.getString("tip_21_0427_22")
            2 -> tvType.text = StringDao.getString("tip_21_0427_23")
            3 -> tvType.text = StringDao.getString("tip_21_0427_24")
            4 -> tvType.text = StringDao.getString("tip_21_0427_25")
            5 -> tvType.text = StringDao.getString("tip_21_0427_26")
            6 -> tvType.text = StringDao.getString("tip_21_0427_27")
            7 -> tvType.text = StringDao.getString("tip_21_0427_28")
            8 -> tvType.text = StringDao.getString("tip_21_0427_29")
        }
    }

    private fun setGlucoseData(appTime: Long, glucose: Float, type: Int) {
        LoadingDialog.showLoading(this)
        // Both calls receive seconds. For example, 1700000000123 ms becomes 1700000000. The
        // upload's callbacks are empty, so its success or failure does not change what happens
        // next.
        BloodGlucoseBiz.saveFalseData(true, appTime / 1000, glucose) {
            // The glucose value read here is the field, not the method parameter.
            HealthNet().setGlucoseData(appTime / 1000, this.glucose, type, object : HealthNet.OnSetBatchDataCallBack {
                override fun onSuccess() {}
                override fun onFail(code: Int, msg: String?) {}
            })
            // The closing steps are posted to the main thread because they dismiss a dialog and
            // finish the activity. The refresh events go out before finish so other screens can
            // reload the new reading.
            runOnUiThread {
                LogUtil.e("UITHREAD")
                LoadingDialog.dismissLoading()
                EventBus.getDefault().post(RefreshBloodGlucoseEvent())
                EventBus.getDefault().post(RefreshHomeEvent())
                finish()
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_bloodglucose_add
    }

    /**
     * Built once, on first use, with the glucose value current at that moment. Every later open
     * reuses the same dialog instance.
     */
    private val bloodSugarDialog: SetBloodSugarDialog by lazy {
        SetBloodSugarDialog(this, glucose)
    }

    private fun showSetBloodSugarDialog() {
        bloodSugarDialog.dismiss()
        // The callback is set again on each open. Its result replaces glucose and refreshes the
        // labels.
        bloodSugarDialog.setCallBack { weight ->
            glucose = weight
            showData()
        }
        bloodSugarDialog.show()
    }

    /**
     * The picker is built once. setType shows year, month, day, hour and minute but no seconds.
     * The hour and minute labels are chosen by the language check.
     */
    private val timePickerView: TimePickerView by lazy {
        TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                appTime = date.time
                showData()
            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText(StringDao.getString("help_quxiao"))
            .setSubmitText(StringDao.getString("qinyou_queding"))
            .setLabel(
                StringDao.getString("qinyou_nian"),
                StringDao.getString("qinyou_yue"),
                StringDao.getString("qinyou_ri"),
                if (CommonUtil.isZh()) "时" else if (LanguageBiz.getLanguage() == "tr") "S" else "H",
                if (CommonUtil.isZh()) "分" else if (LanguageBiz.getLanguage() == "tr") "D" else "M",
                ""
            )
            .build()
    }

    private fun showTimePickerView() {
        // The picker is preset to the stored appTime, so it opens on the last chosen time rather
        // than on its own default.
        val calendar = DateSupport.Date2Calendar(Date(appTime))
        timePickerView.setDate(calendar)
        timePickerView.show()
    }
}
