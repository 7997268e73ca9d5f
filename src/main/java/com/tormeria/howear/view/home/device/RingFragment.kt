/*
 * Shows one ring device's page: its info views, a scrolling list of health cards, and the delete
 * and firmware update actions. The DeviceModel is read from the fragment arguments and feeds every
 * other step. loadData rebuilds cardList and asks the view model for health data. The answers come
 * back through notifyDataLiveData and replace cards that have the same dataType. Device events
 * reach mCallback: a connect can start an update check, a battery event refreshes the battery, and
 * a successful sync reloads the cards and starts an upload.
 */
package com.tormeria.howear.view.home.device

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.helper.HomeConfigHelper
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
import com.tormeria.commponent.module.device.DeviceState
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
import com.tormeria.howear.databinding.FragmentRingBinding
import com.tormeria.howear.view.home.card.HealthDataAdapter
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.device.viewmodel.RingDeviceViewModel
import java.util.concurrent.CopyOnWriteArrayList

class RingFragment : BaseFragment<RingDeviceViewModel, FragmentRingBinding>() {

    /**
     * Shows cardList; clicks look up cards in cardList by position, so both lists must stay in the
     * same order.
     */
    val mAdapter = HealthDataAdapter()

    /**
     * Set in initData from the "deviceModel" argument; initViews, loadData and the callbacks all
     * read it, so reading it before initData throws.
     */
    private lateinit var model: DeviceModel

    /**
     * Makes sure onResume starts an update check only once per instance; the checks made on
     * connect events in refreshConnectState do not set or read it.
     */
    private var isFirstCheckUpdate = false

    // 健康模块数据列表
    private val cardList = CopyOnWriteArrayList<HealthMultiItemEntity>()

    /**
     * Kept so that showUpdateDialog can tell whether a dialog is already on screen and not stack a
     * second one.
     */
    private var updateDialog: DeviceUpdateDialog ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // -1 is MATCH_PARENT, so the root view fills its container in both width and height.
        view?.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return view
    }

    override fun initData() {
        super.initData()
        // If the argument is missing, the null cast to a non-null DeviceModel throws here.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // onDestroy removes this listener; until then, every state, battery and sync-over event
        // goes to mCallback.
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_SYNC_OVER
        )
    }

    override fun initViews() {
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
        }
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)

        // Draws the connect state as the views first appear; the update check inside runs only if
        // 0 equals DeviceState.STATE_CONNECTED.
        refreshConnectState(0)

        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }

        // 适配器初始化
        initAdapter()
    }

    override fun loadData() {
        super.loadData()
        // Clearing before adding keeps a reload from duplicating cards; the same list is then
        // handed to the adapter and to getHealthData.
        cardList.clear()
        cardList.addAll(mViewModel.initCardData(model))
        mAdapter.setList(cardList)
        // Results come back through notifyDataLiveData, where addObserve puts them into the
        // matching cards.
        mViewModel.getHealthData(model.mac, cardList)
    }

    override fun onResume() {
        super.onResume()
        // An update check needs three things: no check made from onResume yet, the device
        // connected, and the home config flag off.
        if (!isFirstCheckUpdate) {
            if (ServiceManager.getDeviceService().isConnected(model.mac)) {
                if (!HomeConfigHelper.getHomeConfifFlag()) {
                    isFirstCheckUpdate = true
                    mViewModel.checkUpdate(model)
                }
            }
        }
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        val manager = LinearLayoutManager(mContext)
        // The same 12dp is used for the gap between items and for the padding on the top and
        // sides; there is no bottom padding.
        val spacing = UIHelper.dp2px(12f)
        mBinding.rvData.addItemDecoration(LinearItemDecoration(spacing))
        mBinding.rvData.setPadding(spacing, spacing, spacing, 0)
        mBinding.rvData.layoutManager = manager
        mBinding.rvData.adapter = mAdapter
        // With no item animator, the per-card setData replacements redraw without change
        // animations.
        mBinding.rvData.itemAnimator = null
        initClick()
    }

    private fun initClick() {
        // item点击监听器
        mAdapter.setOnItemClickListener { _, _, p ->
            val item = cardList[p]
            val bundle = Bundle()
            // Only the first entity's time is passed on as "lastTime"; the cast throws if that
            // entity is not a HealthData.
            if (item.entity.isNotEmpty()) {
                val data = item.entity[0] as HealthData
                bundle.putLong("lastTime", data.time)
            }
            // Each dataType opens one page; types not listed here, such as 13 or 15, do nothing on
            // click.
            when (item.dataType) {
                0 -> {
                    bundle.putInt("type", 0)
                    Navigator.start(mContext, "/sportPage/list", bundle)
                }
                1 -> {
                    Navigator.start(mContext, "/health/sleep", bundle)
                }
                2 -> {
                    Navigator.start(mContext, "/health/heart", bundle)
                }
                3 -> {
                    Navigator.start(mContext, WeightActivity::class.java, bundle)
                }
                4 -> {
                    Navigator.start(mContext, "/health/bp", bundle)
                }
                5 -> {
                    Navigator.start(mContext, "/health/bo", bundle)
                }
                6 -> {
                    Navigator.start(mContext, BloodGlucoseActivity::class.java, bundle)
                }
                7 -> {
                    Navigator.start(mContext, "/health/fatigue", bundle)
                }
                8 -> {
                    Navigator.start(mContext, TemperatureActivity::class.java, bundle)
                }
                9 -> {
                    Navigator.start(mContext, BreatheActivity::class.java, bundle)
                }
                10 -> {
                    Navigator.start(mContext, ImmunityActivity::class.java, bundle)
                }
                11 -> {
                    Navigator.start(mContext, ValidActivity::class.java, bundle)
                }
                12 -> {
                    // The menstrual pages get no bundle; the page opened depends on whether
                    // MenstrualManager already has data.
                    if (MenstrualManager.hasData()) {
                        Navigator.start(mContext, MenstrualActivity::class.java)
                    } else {
                        Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                    }
                }
                14 -> {
                    Navigator.start(mContext, "/health/rainbow")
                }
                16 -> {
                    Navigator.start(mContext, "/health/sleepApnea", bundle)
                }
            }
        }

        // 子控件item点击监听器
        mAdapter.setOnItemChildClickListener { _, _, p ->
            when (cardList[p].dataType) {
                // Child clicks are handled only for types 0 to 3, and they open pages with no
                // bundle.
                0 -> Navigator.start(mContext, "/appPage/sportHome")
                3 -> Navigator.start(mContext, WeightAddActivity::class.java)
                1 -> Navigator.start(mContext, "/health/sleep")
                2 -> Navigator.start(mContext, "/health/heart")
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A null result hides the update tip; any other result shows the tip and the update
        // dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }

        mViewModel.notifyDataLiveData.observe(this) {
            var position: Int
            // Each incoming entity replaces the first card with the same dataType; entities with
            // no matching card are dropped.
            it.forEach { multiItemEntity ->
                position = cardList.indexOfFirst { item ->
                    item.dataType == multiItemEntity.dataType
                }
                if (position >= 0) {
                    mAdapter.setData(position, multiItemEntity)
                }
            }
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // The loading dialog opened by untieDevice is closed first, so an empty or null result
            // still stops the spinner without a toast.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            // The activity is closed only when the home config flag is set; otherwise the page
            // stays after the unbind.
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }
    }

    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        // Completion is not returned here; it comes back later as a TYPE_SYNC_OVER event through
        // mCallback to syncOver.
        ServiceManager.getDeviceService().syncData()
    }

    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // Both views refresh on every state event, but only a connect while resumed with the home
        // config flag off starts an update check.
        if (code == DeviceState.STATE_CONNECTED) {
            if (isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
                mViewModel.checkUpdate(model)
            }
        }
    }

    private fun syncOver(isSuccess: Boolean) {
        // Sync events can come after the fragment is detached; returning early avoids touching the
        // binding then.
        if (isDetached) return
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        // The refresh spinner stops whether the sync worked or not; only a successful sync reloads
        // the data.
        mBinding.refreshLayout.finishRefresh()
        if (isSuccess) {
            deviceEventRefresh()
        }
    }

    private fun deviceEventRefresh() {
        // First rebuilds the cards from the latest data, then starts the upload for this device's
        // mac.
        loadData()
        HiDataManager.startUpload(model.mac)
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext, getString(R.string.dialog_jiechupeidui), getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        // The callback passed here unbinds the device.
        dialog.setCallBack {
           untieDevice(device)
        }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // This loading dialog is dismissed by the device unbind event subscription in addObserve.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * 弹出设备更新的弹窗
     * @param data 设备更新的结果
     */
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Returns if a dialog is already showing, so repeated update results do not open a second
        // dialog.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    //监听设备的事件
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_SYNC_OVER) {
                // A sync-over code of 0 counts as success; any other code counts as failure.
                syncOver(code == 0)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the unbind subscription and the device listener hold this fragment, so they are
        // removed together when it is destroyed.
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

}
