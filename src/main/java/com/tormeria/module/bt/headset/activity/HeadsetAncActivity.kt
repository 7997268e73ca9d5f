/*
 * Shows the ANC modes 0, 1 and 2 for the headset whose mac comes from the intent and keeps exactly
 * one of them checked. Tapping an unchecked mode clears the others, stores the mode in
 * HeadsetCacheMgr under that mac, sends it through the headset service and redraws the list. A
 * listener for TYPE_HEADSET_ANC_MODE events re-reads the cached setting and redraws. It is
 * registered in initData and removed in onDestroy.
 */
package com.tormeria.module.bt.headset.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.module.bt.headset.adapter.HeadsetAncAdapter
import com.tormeria.module.bt.headset.bean.HeadsetAncEntity
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetAncBinding

class HeadsetAncActivity : BaseActivity<BaseViewModel, ActivityHeadsetAncBinding>() {

    /**
     * Empty when the extra is absent; it is the key for every HeadsetCacheMgr read and write on
     * this screen.
     */
    private var mac: String = ""

    private val adapter = HeadsetAncAdapter()

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac").orEmpty()
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_HEADSET_ANC_MODE)
    }

    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack { finish() }
        mBinding.hKeyRv.adapter = adapter
        // A click on the already checked item returns early, so the mode is neither saved nor sent
        // again.
        adapter.setOnItemClickListener { _, _, i ->
            LogUtils.i(TAG, "adapter onClick: $i")
            val item = adapter.data[i]
            if (item.select) {
                return@setOnItemClickListener
            }

            adapter.data.forEach {
                it.select = false
            }
            item.select = true
            // The cache is written before setANC is called, so any refreshData after this point
            // sees the new mode.
            saveData(item.mode)
            sendOrder(item.mode)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The list is fixed at modes 0, 1 and 2. The one equal to the cached anc value is checked, and
     * none is checked if the cache holds another value.
     */
    override fun loadData() {
        super.loadData()
        val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
        val list = mutableListOf(
            HeadsetAncEntity(0),
            HeadsetAncEntity(1),
            HeadsetAncEntity(2)
        )
        list.forEach {
            it.select = it.mode == setting.anc
        }
        adapter.setList(list)
    }

    /**
     * Takes the mode from the cache, not from the event's code or data.
     */
    private fun refreshData() {
        val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
        adapter.data.forEach {
            it.select = it.mode == setting.anc
        }
        adapter.notifyDataSetChanged()
    }

    private fun saveData(mode: Int) {
        val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
        setting.anc = mode
        HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
    }

    private fun sendOrder(mode: Int) {
        ServiceManager.getHeadsetService().setANC(mode)
    }

    /**
     * Ignores every event type except TYPE_HEADSET_ANC_MODE.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_HEADSET_ANC_MODE -> {
                    refreshData()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same callback instance that initData registered.
        ServiceManager.getDeviceService().unregisterListener(callback)
    }
}
