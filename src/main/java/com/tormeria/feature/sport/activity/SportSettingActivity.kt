/*
 * A settings screen for the sport broadcast frequency, the broadcast on/off switch and a link to
 * the keep-alive sport page. The saved type, value and switch come from BroadcastManager and are
 * turned into two indices: first picks the broadcast mode and second picks an entry inside it.
 * These indices address parallel lists, secondData for labels and dataList for the numbers that
 * are saved and sent. Any change is saved and posted as Triple(first, value, switch) on the sport
 * play-set event.
 */
package com.tormeria.feature.sport.activity

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.sport.databinding.ActivitySportSettingBinding
import com.tormeria.feature.sport.dialog.BroadcastFrequencyDialog
import com.tormeria.feature.sport.manager.BroadcastManager

class SportSettingActivity :
    BaseActivity<BaseViewModel, ActivitySportSettingBinding>() {

    /**
     * Row index into firstData, secondData and dataList.
     */
    private var first = 0
    /**
     * Index inside the chosen row; secondData and dataList must keep equal row lengths (6 and 4)
     * for [first][second] to match.
     */
    private var second = 0
    private var firstData = listOf<Any>()
    private var secondData = listOf<List<Any>>()
    private var dataList = listOf<List<Float>>()
    private var switch = true

    override fun initData() {
        super.initData()

        val isUnit = UnitConvertUtils.getUnit()
        val isMetric = isUnit == 1

        firstData = arrayListOf(getString(R.string.broadcast_by_distance), getString(R.string.broadcast_by_duration))
        // Labels use unit_gongli when getUnit() returns 1 and mile otherwise. The numbers in
        // dataList stay the same either way.
        secondData = mutableListOf(
            mutableListOf("0.5" + getString(if(isMetric) R.string.unit_gongli else R.string.mile), "1" + getString(if(isMetric) R.string.unit_gongli else R.string.mile), "2" + getString(if(isMetric) R.string.unit_gongli else R.string.mile), "3" + getString(if(isMetric) R.string.unit_gongli else R.string.mile), "5" + getString(if(isMetric) R.string.unit_gongli else R.string.mile), "10" + getString(if(isMetric) R.string.unit_gongli else R.string.mile)),
            mutableListOf("5" + getString(R.string.home_fenzhong), "10" + getString(R.string.home_fenzhong), "15" + getString(R.string.home_fenzhong), "20" + getString(R.string.home_fenzhong)),
        )
        dataList = mutableListOf(
            mutableListOf(0.5f, 1f, 2f, 3f, 5f, 10f),
            mutableListOf(5f, 10f, 15f, 20f)
        )
        var type = BroadcastManager.getBroadcastFrequencyType()
        val f = BroadcastManager.getBroadcastFrequencyData()
        switch = BroadcastManager.getBroadcastFrequencySwitch()
        // A saved type past the last mode falls back to 0.
        if (type >= firstData.size){
            type = 0
        }
        first = type
        // The saved value is looked up in its row. For example, type 1 with value 15f gives second
        // = 2, shown as "15" followed by home_fenzhong. A value not in the row, such as 7f, falls
        // back to index 0.
        second = if (dataList[type].indexOf(f) >= 0) dataList[first].indexOf(f) else 0
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.broadcastLayout.setOnClickListener {
            showBroadcastFrequencyDialog()
        }
        // Fills the broadcast_by format string with the selected label.
        mBinding.broadcastContentTv.text = getString(R.string.broadcast_by,secondData[first][second])
        mBinding.broadcastSwitch.isChecked = switch
        // A toggle only saves the switch; it posts the current first/second value with it.
        mBinding.broadcastSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            switch = isChecked
            BroadcastManager.saveBroadcastFrequencySwitch(isChecked)
            EventMgr.getSportPlaySetEvent().post(Triple(first, dataList[first][second], switch))
        }
        mBinding.clSportPermission.setOnClickListener {
            KeepAliveUtils.jumpSportPage(context)
        }
    }

    private fun showBroadcastFrequencyDialog(){
        // The dialog gets both label lists and the current indices. onSelect receives the new
        // pair, which is saved as the type index and its numeric value.
        BroadcastFrequencyDialog(context,firstData,first,secondData,second,object : BroadcastFrequencyDialog.OnSelectListener{
            override fun onSelect(position1: Int, position2: Int) {
                first = position1
                second = position2
                BroadcastManager.saveBroadcastFrequencyType(first)
                BroadcastManager.saveBroadcastFrequencyData(dataList[first][second])
                mBinding.broadcastContentTv.text = getString(R.string.broadcast_by,secondData[first][second])
                EventMgr.getSportPlaySetEvent().post(Triple(position1, dataList[position1][position2], switch))
            }

        }).show()
    }
}
