/*
 * Shows one ring device's detail page: device info views, a list of health data cards and a button
 * that unbinds the device. initData reads the serialized "deviceModel" argument into the lateinit
 * model and registers mCallback with the device service. The views, loadData and the callbacks all
 * use model, so it has to be set before they run. Device state, battery and sync-finished events
 * go through mCallback to redraw the views, run an update check, or reload the cards and start an
 * upload after a successful sync. The view model returns card values and update info through
 * LiveData, which addObserve matches to cardList by dataType, and onDestroy removes the listener
 * and the unbind subscription.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.immunity.ImmunityActivity
import com.tormeria.feature.health.menstrual.MenstrualActivity
import com.tormeria.feature.health.menstrual.MenstrualWelcomeActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.health.valid.ValidActivity
import com.tormeria.feature.health.weight.WeightActivity
import com.tormeria.feature.health.weight.WeightAddActivity
import com.tormeria.howear.databinding.FragmentRingDeviceBinding
import com.tormeria.howear.view.home.card.HealthDataAdapter
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.device.viewmodel.RingDeviceViewModel

import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description 手环详情主页面
 */
class RingDeviceFragment : BaseFragment<RingDeviceViewModel, FragmentRingDeviceBinding>() {

    val mAdapter: HealthDataAdapter = HealthDataAdapter()
    private val space12 by lazy {  UIHelper.dp2px(12f) }
    /**
     * Holds the cards in adapter order. It is also passed to the view model's getHealthData, and
     * the click handlers index it by adapter position, so its order must match the adapter's.
     */
    private val cardList: CopyOnWriteArrayList<HealthMultiItemEntity> = CopyOnWriteArrayList()
    private lateinit var model: DeviceModel
    /**
     * Becomes true only when onResume finds the device connected. Until then each resume checks
     * the connection again, and after that onResume does not check for updates again.
     */
    private var isFirstCheckUpdate = false
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Routes device service events. For sync-finished events, code 0 counts as success. For state
     * events, the code is passed on as a connection state.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_SYNC_OVER) {
                syncOver(code == 0)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the fragment's root view fill its container in both directions.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initData() {
        super.initData()
        // This argument is required, because casting a missing value to the non-null DeviceModel
        // type throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        //注册监听器
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_SYNC_OVER
        )
    }

    override fun initViews() {
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
        }
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // The code argument only matters when it equals STATE_CONNECTED, so this call just draws
        // the current connection state.
        refreshConnectState(0)
        mBinding.tvDeleteDevice.setOnClickListener { deleteDeviceDialog(model) }
        initAdapter()
    }

    override fun loadData() {
        super.loadData()
        // Rebuilds the cards from the model's defaults and then asks the view model to fill in
        // values for this mac. deviceEventRefresh calls this again after each successful sync.
        cardList.clear()
        cardList.addAll(mViewModel.initCardData(model))
        mAdapter.setList(cardList)
        var mac:String = model.mac
        mViewModel.getHealthData(mac, cardList)
    }

    /**
     * While the page is resumed, connection events also trigger update checks through
     * refreshConnectState. This path covers a device that is already connected when the page comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstCheckUpdate) {
            val deviceService = ServiceManager.getDeviceService()
            val isConnect = deviceService.isConnected(model.mac)
            if (isConnect) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(mContext)
        // Places 12 dp between cards and pads the list on every side except the bottom.
        mBinding.rvData.addItemDecoration(LinearItemDecoration(space12))
        mBinding.rvData.setPadding(space12, space12, space12, 0)
        mBinding.rvData.layoutManager = layoutManager
        mBinding.rvData.adapter = mAdapter
        // With no item animator, in-place card updates from setData redraw without the default
        // change animation.
        mBinding.rvData.itemAnimator = null
        initClick()
    }

    private fun initClick() {
        // Passes lastTime from the first entry's time only when the card has entries, and casts
        // that entry to HealthData. Types 12 and 14 open without the bundle, and any type not
        // listed does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = cardList[position]
            val bundle = Bundle()
            if (entity.entity.size > 0) {
                bundle.putLong("lastTime", (entity.entity[0] as HealthData).time)
            }
            when (entity.dataType) {
                0-> {
                    bundle.putInt("type", 0)
                    Navigator.start(mContext, "/sportPage/list", bundle)
                }
                1->
                    Navigator.start(mContext, "/health/sleep", bundle)
                2->
                    Navigator.start(mContext, "/health/heart", bundle)
                3->
                    Navigator.start(mContext, WeightActivity::class.java, bundle)
                4->
                    Navigator.start(mContext, "/health/bp", bundle)
                5->
                    Navigator.start(mContext, "/health/bo", bundle)
                6->
                    Navigator.start(mContext, BloodGlucoseActivity::class.java, bundle)
                7->
                    Navigator.start(mContext, "/health/fatigue", bundle)
                8->
                    Navigator.start(mContext, TemperatureActivity::class.java, bundle)
                9->
                    Navigator.start(mContext, BreatheActivity::class.java, bundle)
                10->
                    Navigator.start(mContext, ImmunityActivity::class.java, bundle)
                11->
                    Navigator.start(mContext, ValidActivity::class.java, bundle)
                // Opens the menstrual page when stored data exists and the welcome page otherwise.
                12->
                    if (MenstrualManager.hasData()) {
                        Navigator.start(mContext, MenstrualActivity::class.java)
                    } else {
                        Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                    }
                14->
                    Navigator.start(mContext, "/health/rainbow")
                //睡眠呼吸暂停
                16->
                    Navigator.start(mContext, "/health/sleepApnea", bundle)
                else->{}
            }
        }
        // Child views act as shortcuts for types 0 to 3 and open their pages without lastTime.
        // Type 0 opens the sport home page rather than the sport list, and type 3 opens the
        // add-weight page.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val entity = cardList[position]
            when (entity.dataType) {
                //进入运动主页
                0->
                    Navigator.start(mContext, "/appPage/sportHome")
                1->
                    Navigator.start(mContext, "/health/sleep")
                2->
                    Navigator.start(mContext, "/health/heart")
                3->
                    Navigator.start(mContext, WeightAddActivity::class.java)
                else -> {}
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A null result hides the update tip. Otherwise the tip is shown and the update dialog
        // opens.
        mViewModel.getUpdateLiveData().observe(this) { model ->
            if (model == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
                return@observe
            }
            mBinding.viewDeviceOther.showUpdateTip(true)
            showUpdateDialog(model)
        }
        // Each new card replaces the first card with the same dataType. For example, a new card of
        // type 2 where cardList holds type 2 at index 1 replaces item 1. Cards whose type is not
        // in the list are dropped.
        mViewModel.notifyDataLiveData.observe(this) {
            for(newData in it){
                val index = cardList.indexOfFirst { entity-> entity.dataType == newData.dataType }
                if(index >= 0){
                    mAdapter.setData(index, newData)
                }
            }
        }

        // Always closes the loading dialog that untieDevice opened. A non-empty message shows the
        // tip19 toast, and an empty one shows nothing.
        EventMgr.getDeviceUnBindEvent().subscribe(this) { msg ->
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(msg)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }

    }

    /**
     * 手动同步数据
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        // The result comes back as a TYPE_SYNC_OVER event, which calls syncOver and stops the
        // pull-to-refresh animation.
        ServiceManager.getDeviceService().syncData()
    }

    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceOther.refreshConnectState()
        // Checks for updates on connect only while the page is resumed, so a reconnect in the
        // background triggers no check.
        if (code == com.tormeria.commponent.module.device.DeviceState.STATE_CONNECTED && isResumed) {
            mViewModel.checkUpdate(model)
        }
    }

    private fun syncOver(isSuccess: Boolean) {
        // Events can arrive after the fragment is detached, and then the binding is not touched.
        if (isDetached) return
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        mBinding.refreshLayout.finishRefresh() //结束刷新动画
        // A failed sync only stops the refresh animation and keeps the current cards.
        if (isSuccess) {
            deviceEventRefresh()
        }
    }

    private fun deviceEventRefresh() {
        // Reloads the cards first and then starts the upload for this device's mac.
        loadData()
        var mac: String = model.mac
        HiDataManager.startUpload(mac)
    }

    /**
     * 删除已绑定的设备
     */
    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext, getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        // The callback unbinds the passed device.
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays open until the unbind event observed in addObserve closes it.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Keeps at most one update dialog on screen. New update data that arrives while it is
        // showing is ignored.
        if (updateDialog != null && updateDialog!!.isShowing) {
            return
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the subscription in addObserve and the listener registration in initData, so
        // events stop reaching this fragment after it is destroyed.
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

}
