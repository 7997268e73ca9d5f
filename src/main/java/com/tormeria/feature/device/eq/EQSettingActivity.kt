/*
 * Lists the preset EQ modes plus a custom entry and keeps one row checked. The view model builds
 * the rows; once they arrive, the adapter is filled and the device is asked for its current mode.
 * The reply comes through onEvent: code -1 carries custom band values kept in modeList, and any
 * other code checks that row. Tapping a preset checks it, caches its position for the last device
 * MAC and sends it as the mode. Tapping the custom row opens EQCustomActivity with modeList and
 * copies the returned list back into modeList.
 */
package com.tormeria.feature.device.eq

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.adapter.EQSettingAdapter
import com.tormeria.feature.device.databinding.ActivityEqSettingBinding

class EQSettingActivity : BaseActivity<EQSettingViewModel, ActivityEqSettingBinding>(),
    OnEventListener {

    private val mAdapter = EQSettingAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack {
            finish()
        }
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            notifyData(position, isClick = true, isSend = true)
        }
        ServiceManager.getDeviceService()
            .registerListener(this, EventType.TYPE_EQ_MODE, EventType.TYPE_DEVICE_STATE)
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestEQList(this)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.eqSettingLiveData.observe(this){
            mAdapter.setList(it)
            // The mode query goes out only after the rows are set, so the reply's position can be
            // matched against a filled adapter.
            ServiceManager.getDeviceService().sendData(EQOrder.requestDeviceEQMode())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(this)
    }

    override fun onEvent(type: EventType, code: Int, data: Any?) {
        if (type == EventType.TYPE_DEVICE_STATE && code!=DeviceState.STATE_CONNECTED){
            finish()
        }
        if (type == EventType.TYPE_EQ_MODE) {
            // Code -1 only stores band values; it does not move the check mark.
            if (code==-1){
                if (data!=null){
                    modeList.clear()
                    modeList.addAll(data as MutableList<Int>)
                }
            }else{
                // A device-reported mode is shown without isSend, so nothing is cached or sent
                // back to the device.
                notifyData(code)
            }
        }
    }

    /**
     * Holds the latest custom band values from either the device reply or the custom screen's
     * result.
     */
    private var modeList = arrayListOf<Int>()

    private fun notifyData(position:Int,isClick:Boolean=false,isSend:Boolean=false){
        if (position>=mAdapter.data.size){
            return
        }
        // On a tap, the custom row opens the editor and leaves the check state alone; a
        // device-reported position on that row falls through and checks it.
        if (mAdapter.data[position].id == -1 && isClick){//自定义
            launch.launch(Intent(
                this,
                EQCustomActivity::class.java
            ).apply {
                putIntegerArrayListExtra("param_1", modeList)
            })
            return
        }
        var index = -1
        // The labelled run lets return@breaking leave forEachIndexed at the first checked row
        // instead of scanning the rest.
        run breaking@{
            mAdapter.data.forEachIndexed { i, eqSettingBean ->
                if (eqSettingBean.check){
                    index = i
                    return@breaking
                }
            }
        }
        // Clears the previous check before setting the new one, so at most the new row stays
        // checked.
        if (index>=0 && index<mAdapter.data.size){
            mAdapter.data[index].check = false
            mAdapter.notifyItemChanged(index)
        }
        if (position<mAdapter.data.size){
            mAdapter.data[position].check = true
            mAdapter.notifyItemChanged(position)
            if (isSend){
                // The custom row (id -1) is never cached or sent from here; preset ids 0 to 5
                // equal their positions, so the position doubles as the mode byte.
                if (mAdapter.data[position].id != -1){
                    CacheManager.saveInt("eq_setting_"+DeviceDao.getLastDeviceMac(), position)
                    ServiceManager.getDeviceService().sendData(EQOrder.setEQMode(position))
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Only modeList is updated; the check mark is not changed by the result.
                result.data?.also {
                    val list = it.getIntegerArrayListExtra("param_1")
                    if (list != null) {
                        modeList.clear()
                        modeList.addAll(list)

                    }
                }
            }
        }
}
