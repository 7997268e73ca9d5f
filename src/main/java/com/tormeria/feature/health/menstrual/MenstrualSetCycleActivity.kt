/*
 * Lets the user pick a cycle length of 15 to 60 days on a wheel for the record passed in as the
 * "entity" extra, then saves it and closes. Saving goes through SetMenstrualManager and posts a
 * prediction event. The calendar screen opens only when no record existed before this save.
 */
package com.tormeria.feature.health.menstrual

import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.ActivityMenstrualSetCycleBinding

class MenstrualSetCycleActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetCycleBinding>() {

    lateinit var menuEntity: MenstrualEntity

    override fun initData() {
        super.initData()
        menuEntity = intent.getSerializableExtra("entity") as MenstrualEntity
    }

    /**
     * Captured when the activity is constructed, before any save here. It only decides whether to
     * preselect the entity's own cycle.
     */
    private val hasData = MenstrualManager.hasData()

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.tvNext.setOnClickListener {
            // Read before saveMenstrual, so a first-time setup is what opens MenstrualActivity.
            val result = MenstrualManager.hasData()
            val cycle: Int = mList[mBinding.wheelView.currentItemPosition]
            menuEntity.cycle = cycle
            SetMenstrualManager.getInstance().saveMenstrual(menuEntity)
            if (!result) {
                Navigator.start(context, MenstrualActivity::class.java)
            }
            LogUtils.i(TAG, "tvNext periodPredictionUpdated")
            EventMgr.getPeriodPredictionEvent().post(true)
            finish()
        }
        for (i in 15..60) {
            mList.add(i)
        }
        mBinding.wheelView.setCurved(false)
        mBinding.wheelView.setCyclic(false)
        mBinding.wheelView.setData(mList.map { it.toString() + "  " + getString(com.tormeria.commonui.R.string.assistant_tian) })
        mBinding.wheelView.setVisibleItemCount(3)
        mBinding.wheelView.setSelectedItemTextColor(
            ContextCompat.getColor(
                context, com.tormeria.commonui.R.color.color_ff7300
            )
        )
        mBinding.wheelView.setItemTextSize(UIHelper.dp2px(18f))
        // The selection is applied 100 ms after setData. With no earlier record, or a cycle
        // outside 15..60, index 12 is used, which is 27 days.
        mHandle.postDelayed({
            val position = if (hasData && mList.contains(menuEntity.cycle)) {
                mList.indexOf(menuEntity.cycle)
            } else {
                12
            }
            mBinding.wheelView.setSelectedItemPosition(position)
        }, 100)
    }

    /**
     * Holds cycle lengths 15 to 60, filled in initViews. Wheel positions index into it directly.
     */
    val mList = ArrayList<Int>()
    private val mHandle = Handler(Looper.getMainLooper())

}
