/*
 * Shows and edits the alarm list of the connected device. The list is stored as JSON in that
 * device's saved setting. Tapping the menu or a row opens ClockDetailActivity for a result. The
 * returned position and model decide whether an alarm is added, replaced or removed. After that
 * the list is saved locally and sent on through GetDeviceDataBiz. A device listener closes the
 * screen when the device is no longer connected, and reloads the list shortly after each
 * setting-change event.
 */
package com.tormeria.feature.device.setting.clock

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.model.DeviceSettingModel
import com.tormeria.common.temp.model.ClockModel
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_SET_ALARM
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.feature.device.adapter.ClockAdapter
import com.tormeria.feature.device.databinding.ActivityClockBinding
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ClockActivity : BaseActivity<BaseViewModel, ActivityClockBinding>() {
    private var deviceSettingModel: DeviceSettingModel? = null
    private var adapter: ClockAdapter = ClockAdapter()
    /**
     * Each OK result is handled by its extras. Position -1 appends the returned model. Any other
     * position with a "clockModel" extra replaces that row, and without the extra the row is
     * removed. For example, position 2 with no model deletes the third alarm. In every case the
     * empty view is refreshed and the list is saved.
     */
    private val detailActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result is expected to carry an Intent; a null one throws here.
            val data: Intent = result.data!!
            val position = data.getIntExtra("position", 0)
            // position -1 means a newly created alarm
            if (position == -1) {
                val clockModel = data.getSerializableExtra("clockModel") as ClockModel
                // This runs on every add, not only the first one.
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_SET_ALARM)
                adapter.addData(clockModel)
            } else {
                if (data.hasExtra("clockModel")) {
                    val clockModel = data.getSerializableExtra("clockModel") as ClockModel
                    adapter.setData(position, clockModel)
                } else {
                    adapter.removeAt(position)
                }
            }
            updateEmptyView()
            saveData()
        }
    }
    private val rxTimerUtil = RxTimerUtil()
    /**
     * Registered in loadData for device-state and setting-change events, and unregistered in
     * onDestroy.
     */
    private val callback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code != DeviceState.STATE_CONNECTED) {
                        finish()
                    }
                }
                else -> {
                    // debounce setting changes before reloading
                    rxTimerUtil.cancel()
                    rxTimerUtil.timer(200) {
                        LogUtils.i(TAG, "refreshData")
                        refreshData()
                    }
                }
            }
        }
    }

    override fun initViews() {
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_ALARM)
        // If no device info exists for the connecting MAC, the screen toasts and finishes.
        // finish() does not return early, so the setup below still runs.
        if (DeviceInfoDao.getDeviceInfoModel(ServiceManager.getDeviceService().connectingMac) == null) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip18))
            finish()
        }
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                detailActivityLauncher.launch(Intent(context, ClockDetailActivity::class.java).putExtra("position", -1))
            }
        })
        adapter.setCallBack(object : ClockAdapter.OnClockAdapterCallBack {
            override fun onClickItem(position: Int, clockModel: ClockModel) {
                detailActivityLauncher.launch(
                        Intent(context, ClockDetailActivity::class.java).putExtra("position", position)
                                .putExtra("clockModel", clockModel))
            }

            override fun onChangeSwitch(clockModel: ClockModel) {
                // The model is the object held in the adapter's data and is flipped in place.
                // saveData therefore serializes the new state without the row being replaced.
                clockModel!!.isOpen = !clockModel.isOpen
                saveData()
            }
        })
        mBinding.recyclerView.adapter = adapter
    }

    override fun loadData() {
        refreshData()
        ServiceManager.getDeviceService().registerListener(callback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_SICHE_SETTING_CHANGE)
    }

    private fun refreshData() {
        // The model is reloaded on every refresh, and saveData writes clockJson back into
        // whichever model was loaded last.
        deviceSettingModel =
              DeviceSettingDao.getDeviceSettingModel(
                        ServiceManager.getDeviceService().connectingMac)
        val gson = Gson()
        val list: List<ClockModel> = gson.fromJson(deviceSettingModel?.clockJson,
                object : TypeToken<List<ClockModel>>() {}.type)
        adapter.setList(list)
        updateEmptyView()
    }
    private fun saveData() {
        // The list is serialized into clockJson, saved, and then sent to the device, all on the IO
        // dispatcher. This needs refreshData to have set deviceSettingModel first, or the !!
        // throws.
        GlobalScope.launch(Dispatchers.IO) {
            deviceSettingModel!!.clockJson = Gson().toJson(adapter.data)
            DeviceSettingDao.save(deviceSettingModel)
            GetDeviceDataBiz.setClock(adapter.data)
        }
    }

    private fun updateEmptyView() {
        if (adapter.data.isEmpty()) {
            mBinding.ivEmptyData.visibility = View.VISIBLE
            mBinding.llData.visibility = View.GONE
        } else {
            mBinding.ivEmptyData.visibility = View.GONE
            mBinding.llData.visibility = View.VISIBLE
        }
        // The add menu shows only while fewer than 8 alarms exist, so new alarms can be added only
        // up to 8.
        mBinding.mTopBar.isShowMenu(adapter.data.size < 8)
    }
    override fun onPause() {
        super.onPause()
        // The page start is logged once in initViews, but the page end is logged on every pause.
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_ALARM)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

}
