/*
 * Lets the user choose how many days a period lasts from a non-cyclic wheel of 2 to 15 days, then
 * stores the choice in the entity handed over by the previous screen and opens the cycle screen
 * with it. The entity arrives in the "entity" extra during initData, so it must be read before
 * Next is pressed. A SetMenstrualManager callback is registered on start and removed in onDestroy,
 * and when it fires this screen finishes.
 */
package com.tormeria.feature.health.menstrual

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.MenstrualEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.ActivityMenstrualSetSeveralDayBinding

class MenstrualSetSeveralDayActivity : BaseActivity<BaseViewModel, ActivityMenstrualSetSeveralDayBinding>() {

    private lateinit var menuEntity: MenstrualEntity
    /**
     * Read once when the activity is created, and decides whether the saved day count may
     * preselect the wheel.
     */
    private val hasData = MenstrualManager.hasData()
    /**
     * Wheel position i shows mList[i], which is i + 2 days, so position 0 is 2 days and position
     * 13 is 15 days.
     */
    val mList = arrayListOf<Int>()
    private val mHandle = Handler(Looper.getMainLooper())

    /**
     * 回调时关闭页面
     */
    private val callback = SetMenstrualManager.Callback {
        finish()
    }


    override fun initData() {
        super.initData()
        SetMenstrualManager.getInstance().registerCallback(callback)
        // The previous screen must put a MenstrualEntity under "entity", or this cast throws.
        menuEntity = intent.getSerializableExtra("entity") as MenstrualEntity
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.tvNext.setOnClickListener {
            // Maps the wheel position back to a day count, e.g. position 3 gives 5.
            val value = mList[mBinding.wheelView.currentItemPosition]
            menuEntity.severalDay = value
            val bundle = Bundle()
            bundle.putSerializable("entity",menuEntity)
            Navigator.start(context,MenstrualSetCycleActivity::class.java,bundle)
        }

        for (i in 2..15) {
            mList.add(i)
        }
        mBinding.wheelView.isCurved = false
        mBinding.wheelView.isCyclic = false
        mBinding.wheelView.data = mList.map {
            "$it  ${getString(R.string.assistant_tian)}"
        }
        mBinding.wheelView.setVisibleItemCount(3);
        mBinding.wheelView.selectedItemTextColor = ContextCompat.getColor(context,R.color.color_ff7300)
        mBinding.wheelView.setItemTextSize(UIHelper.dp2px(18f))
        // The selection is set 100 ms later on the main looper instead of right away.
        mHandle.postDelayed({
            // A saved value of 7 selects index 5. If there is no saved data, or the saved value is
            // outside 2..15, index 3 is used, which is 5 days.
            val index = if (hasData&&mList.contains(menuEntity.severalDay))mList.indexOf(menuEntity.severalDay) else 3          // must start from zero
            mBinding.wheelView.setSelectedItemPosition(index)
        },100)
    }


    override fun onDestroy() {
        super.onDestroy()
        SetMenstrualManager.getInstance().unregisterCallback(callback)
    }
}
