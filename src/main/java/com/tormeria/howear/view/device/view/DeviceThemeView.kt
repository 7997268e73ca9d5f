/*
 * Shows one device's recommended dials (watch faces) in a three-column grid, with links to the
 * dial market, dial detail screens, a member pill and a change-watch link, and it posts a tracking
 * event for most taps and views. setDeviceInfo must run first, because most methods read the
 * lateinit model. refreshDialList loads the dials from the HTTP cache, or else asks BleNet for
 * them and caches the answer. setDialList then fills mList, updates the adapter and the
 * change-watch text, and reports exposures. The state shared across these calls is haveData,
 * isAskDialList and the set of dial ids already reported.
 */
package com.tormeria.howear.view.device.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DeviceRecommendExtendInfo
import com.tormeria.common.burypoint.DeviceWatchMoreExtendInfo
import com.tormeria.common.burypoint.DeviceWatchThemeExtendInfo
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.HttpCacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.commponent.module.temp.BleNet
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.howear.databinding.LayoutDeviceThemeBinding
import com.tormeria.howear.view.device.home.adapter.DeviceHomeDialAdapter

/**
 * Host code drives this view through setDeviceInfo, setIsHistoryDevice, refreshDialList and
 * refreshConnectState, and the view's own click listeners read the state those calls set.
 */
class DeviceThemeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : FrameLayout(context, attrs, style) {

    /**
     * Inflating with attachToRoot true puts the layout inside this FrameLayout, so the constructor
     * needs no addView call.
     */
    private val mBinding = LayoutDeviceThemeBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter = DeviceHomeDialAdapter()
    private val mList = arrayListOf<DialModel>()
    /**
     * Reading this before setDeviceInfo throws UninitializedPropertyAccessException; only
     * sendExposureDialEvent checks isInitialized first.
     */
    private lateinit var model: DeviceModel
    /**
     * Holds dial ids as strings, so each id gets one exposure event for the life of this view;
     * nothing in this class removes entries.
     */
    private val exposedItems = LinkedHashSet<String>() // 用于防止重复上报

    /**
     * True only after a non-empty list reaches setDialList. It lets refreshDialList skip reloading
     * for non-history devices and picks the change-watch event names.
     */
    private var haveData = false
    private var isHistoryDevice = false
    /**
     * Set while a BleNet request is pending so that repeated refreshes don't start overlapping
     * requests; both callbacks clear it.
     */
    private var isAskDialList = false

    init {
        mBinding.totalDialLayout.setOnClickListener {
            // Taps are ignored unless this device is the last one used or the view shows a history
            // device.
            if (DeviceDao.getLastDeviceMac() != model.mac && !isHistoryDevice) {
                return@setOnClickListener
            }

            // A disconnected device passes only if it is product 17, or if history connection is
            // enabled and it is product 0 or 6. For example, a disconnected product 3 with history
            // enabled gets the toast.
            if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
                if (model.productId != 17) {
                    if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                        return@setOnClickListener
                    } else if (model.productId != 0 && model.productId != 6) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                        return@setOnClickListener
                    }
                }
            }

            // The model travels in the bundle only for history devices.
            val data = Bundle()
            if (isHistoryDevice) {
                data.putSerializable("deviceModel", model)
            }
            Navigator.start(context, "/devicePage/dialMarket", data)

            // 表盘市场打点
            if (model.productId == 0 || model.productId == 6) {
                // The market-click event is posted only for products 0 and 6, after navigation has
                // started.
                BuryPointManager.postEvent(
                    "click",
                    "deviceModule_watch_more_click",
                    "deviceModule_watch",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        DeviceWatchMoreExtendInfo(
                            itemIndex = 0,
                            themeName = "表盘市场",
                            linkType = "表盘市场",
                            linkName = "表盘市场",
                            connectMac = model.bluetoothName,
                            connectDeviceUniqueCode = model.mac,
                            connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                            deviceType = 2
                        )
                    )
                )
            }
        }

        // Item taps pass through the same last-device and connection gate as the market link.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceDao.getLastDeviceMac() != model.mac && !isHistoryDevice) {
                return@setOnItemClickListener
            }

            if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
                if (model.productId != 17) {
                    if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                        return@setOnItemClickListener
                    } else if (model.productId != 0 && model.productId != 6) {
                        ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                        return@setOnItemClickListener
                    }
                }
            }
            // position indexes mList, which the adapter was given, so placeholder items from
            // getDefList can be tapped too.
            val data = mList[position]

            // Products 17, 0 and 6 report the recommended-dial click with a 1-based itemIndex;
            // other products post nothing here.
            when(model.productId) {
                17, 0, 6 -> {
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_recommended_click",
                        "deviceModule_watch",
                        sourcePageId = BuryPointManager.sourcePageId,
                        currTime = System.currentTimeMillis(),
                        baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                            DeviceRecommendExtendInfo(
                                itemIndex = position + 1,
                                themeId = data.id.toString(),
                                themeName = data.name ?: " ",
                                connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                                deviceType = 2
                            )
                        )
                    )
                }
            }

            // The dial id is sent as a string together with the device mac.
            val bundle = bundleOf(
                "id" to data.id.toString(),
                "mac" to model.mac
            )
            if (isHistoryDevice) {
                bundle.putSerializable("deviceModel", model)
            }

            // Product 17 opens a route by path; every other product opens DialInfoDetailActivity
            // directly.
            if (17 == model.productId) {
                Navigator.start(context, "/devicePage/dial4g", bundle)
            } else {
                Navigator.start(
                    context,
                    DialInfoDetailActivity::class.java,
                    bundle
                )
            }

            // 表盘详情打点
            if (model.productId == 0 || model.productId == 6) {
                // The detail-click event is posted in addition to the recommended-click event for
                // products 0 and 6.
                BuryPointManager.postEvent(
                    "click",
                    "homePage_watch_click",
                    "homePage_watch",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        DeviceWatchThemeExtendInfo(
                            itemIndex = position + 1,
                            themeId = data.id.toString(),
                            themeName = data.name ?: " ",
                            linkType = "表盘详情",
                            connectMac = model.bluetoothName,
                            connectDeviceUniqueCode = model.mac
                        )
                    )
                )
            }
        }

        // Three columns match the three placeholders from getDefList, which fill exactly one row.
        mBinding.rvDial.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvDial.addItemDecoration(GridSpacingItemDecoration(3, UIHelper.dp2px(20f), 0))

        mBinding.rvDial.adapter = mAdapter

        // The pill is set up once from the constructor, and the method is also public so callers
        // can run it again.
        initDialMemberPill()
    }

    /**
     * 会员胶囊入口及打点
     */
    fun initDialMemberPill() {
        // The result of this call is not used here, and the pill starts hidden.
        UserDao.getMemberFreeStatus()
        mBinding.llDialMemberPill.visibility = GONE

        // Built once per setup, so every later pill click reuses the same launchId and sessionId
        // values.
        val fromConnect = MemberFreeEnterInfo(
            pageName = "device_pill",
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        // Opens the vip page with the fixed source and from values below, then reports the
        // trial-entry click.
        mBinding.llDialMemberPill.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("source", 1)
            bundle.putInt("from", 8)
            Navigator.start(context, "/appPage/vip", bundle)

            BuryPointManager.postEvent(
                eventType = "click",
                eventName = "trial_entry_click",
                pageName = "deviceModule_watch_home",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(fromConnect)
            )
        }
    }

    /**
     * 设置设备信息
     */
    fun setDeviceInfo(model: DeviceModel) {
        // Must be called before refreshDialList, refreshConnectState or any tap, since they all
        // read model.
        this.model = model

        // The screen type goes to the adapter only when stored device info exists; otherwise the
        // adapter keeps whatever it had before.
        val deviceModel = DeviceInfoDao.getDeviceInfoModel(model.mac)
        if (deviceModel != null) {
            LogUtils.i("DeviceScreenType", "DeviceThemeView screenType = ${deviceModel.screenType}")

            mAdapter.setScreenType(deviceModel.screenType)
        }
    }

    /**
     * 刷新表盘列表
     */
    fun refreshDialList() {
        // A non-history device that already shows real dials is not reloaded, while a history
        // device reloads on every call.
        if (haveData && !isHistoryDevice) {
            return
        }
        // A non-empty cached list is shown without any network call; a null or empty cache falls
        // through to the request.
        val localCacheObj = HttpCacheManager.getDialShow(model.version.toString(), model.bluetoothName)
        if (localCacheObj != null && localCacheObj.isNotEmpty()) {
            setDialList(localCacheObj)
            return
        }

        // While a request is pending, further calls after the cache check simply return.
        if (!isAskDialList) {
            isAskDialList = true
            val bleNet = BleNet()
            bleNet.getDialShow(model, object : BaseObserver<List<DialModel>>() {
                override fun onSuccess(list: List<DialModel>) {
                    // The cache key combines the endpoint path, the current language, the device
                    // code and the bluetooth name.
                    val key =
                        "auth/infoGround/getdialshow" + "/" + SystemUtils.getLanguage()
                            .getLanguage() + "/" + this@DeviceThemeView.model.code + "/" + this@DeviceThemeView.model.bluetoothName
                    HttpCacheManager.saveHttpCache(key, list.toString())
                    setDialList(list)
                    isAskDialList = false
                }

                override fun onFail(code: Int, msg: String) {
                    // On failure, an empty list makes setDialList show the placeholder dials.
                    setDialList(listOf())
                    isAskDialList = false
                }
            })
        }

    }

    /**
     * 设置表盘列表
     */
    fun setDialList(list: List<DialModel>) {
        // mList is the same instance the adapter and the item click listener read, so it is
        // cleared and refilled in place.
        mList.clear()
        // For an empty list, three blank placeholders are shown, haveData stays false and no
        // exposure is reported.
        if (CollectionUtils.isEmpty(list)) {
            mList.addAll(getDefList())
            haveData = false

            handleWatchChangeText(false)
        } else {
            mList.addAll(list)
            haveData = true

            handleWatchChangeText(true)
            //数据加载完成打印一次曝光
            sendExposureDialEvent()
        }
        // The adapter receives the filled mList after the change-watch text has been updated.
        mAdapter.setList(mList)
    }

    /**
     * 设备连接状态改变
     */
    fun refreshConnectState() {
        //更新一下连接状态
        val currentDeviceBiConnect =
            if (17 != model.productId) {
                // For example, product 17 always counts as connected; with history connection
                // enabled, products 0 and 6 count as connected; every other case asks the device
                // service.
                if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    val deviceMac = model.mac
                    ServiceManager.getDeviceService().isConnected(deviceMac)
                } else if (model.productId == 0 || model.productId == 6) {
                    true
                } else {
                    val deviceMac = model.mac
                    ServiceManager.getDeviceService().isConnected(deviceMac)
                }
            } else {
                true
            }
        // The adapter gets the flag and a full redraw, and then exposures are retried, since a
        // newly connected device can now pass the gate in sendExposureDialEvent.
        mAdapter.setHasConnectDevice(currentDeviceBiConnect)
        mAdapter.notifyDataSetChanged()
        //上报曝光打点
        sendExposureDialEvent()
    }

    fun setIsHistoryDevice(isHistoryDevice: Boolean) {
        // Set this before refreshDialList or setDialList, because both read the flag to decide on
        // reloading and on the change-watch text.
        this.isHistoryDevice = isHistoryDevice
    }

    fun setWatchChangeOnClick(clickListener: OnClickListener) {
        // Each call replaces the previous listener. The event name depends on haveData at click
        // time, and the caller's listener runs after the event is posted.
        mBinding.tvChangeWatch.setOnClickListener {
            val exposureEventName = if (haveData) {
                "deviceModule_watch_recommended_morelink_click"
            } else {
                "deviceModule_watch_recommended_nomorelink_click"
            }
            // 换表打点
            BuryPointManager.postEvent(
                eventType = "click",
                eventName = exposureEventName,
                pageName = "deviceModule_watch",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    FromConnectExtendInfo(
                        deviceType = 2,
                        connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                        launchId = BuryPointManager.launchId,
                        sessionId = BuryPointManager.sessionId,
                    )
                )
            )
            clickListener.onClick(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun handleWatchChangeText(hasData: Boolean) {
        // Only history devices whose change-watch text is clickable get the text and its exposure
        // event; in every other case nothing is shown or reported.
        if (!isHistoryDevice || !mBinding.tvChangeWatch.isClickable) {
            return
        }
        mBinding.tvChangeWatch.visibility = View.VISIBLE

        // The device name fills the string's format argument, and the second string is wrapped in
        // an orange font tag that Html.fromHtml renders.
        if (hasData) {
            val name = model.name
            val text =
                "${context.getString(R.string.deivce_change_tip1, name)}<font color='#FF7300'>" +
                        "${context?.getString(R.string.deivce_change_tip2)}</font>"
            mBinding.tvChangeWatch.text = Html.fromHtml(text)
        } else {
            val name = model.name
            val text = "${context.getString(R.string.string_no_watch_dial, name)}" +
                    "<font color='#FF7300'>" +
                    "${context?.getString(R.string.deivce_change_tip2)}</font>"
            mBinding.tvChangeWatch.text = Html.fromHtml(text)
        }
        // 换表-曝光
        val exposureEventName = if (hasData) {
            "deviceModule_watch_recommended_morelink_exposure"
        } else {
            "deviceModule_watch_recommended_nomorelink_exposure"
        }
        // This exposure is posted each time the text is refreshed, with no deduplication.
        BuryPointManager.postEvent(
            eventType = "exposure",
            eventName = exposureEventName,
            pageName = "deviceModule_watch",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                FromConnectExtendInfo(
                    deviceType = 2,
                    connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId,
                )
            )
        )
    }

    /**
     * Three blank DialModel items keep the grid one full row tall when no real dials are
     * available.
     */
    private fun getDefList(): List<DialModel> {
        val list = mutableListOf<DialModel>()
        list.add(DialModel())
        list.add(DialModel())
        list.add(DialModel())
        return list
    }

    /**
     * 上报表盘曝光打点
     */
    fun sendExposureDialEvent() {
        // Guards against calls that arrive before setDeviceInfo, such as an early
        // refreshConnectState.
        if (!this::model.isInitialized) {
            return
        }
        // 设备没连接
        if (model.productId != 17) {
            // For products other than 17, exposures are skipped when the device is disconnected
            // and history connection is disabled.
            val biConnect = ServiceManager.getDeviceService().isConnected(model.mac)
            if (!biConnect && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                return
            }
        }
        // Placeholder lists have haveData false, so they are never reported.
        if (CollectionUtils.isEmpty(mList) || !haveData) {
            return
        }
        // 获取连接状态
        val connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()

        // 开始发送曝光打点
        mList.forEachIndexed { index, dial ->
            if (exposedItems != null && !exposedItems.contains(dial.id.toString())) {
                // Reports each dial id not yet in exposedItems with a 1-based itemIndex. A
                // duplicate id in the list is reported only at its first index.
                BuryPointManager.postEvent(
                    "exposure",
                    "deviceModule_watch_recommended_exposure",
                    "deviceModule_watch",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                        DeviceRecommendExtendInfo(
                            itemIndex = index + 1,
                            themeId = dial.id.toString(),
                            themeName = dial.name ?: "",
                            connectStatus = connectStatus,
                            deviceType = 2,
                        )
                    )
                )
                // The id is recorded right after posting, so later refreshes skip it.
                exposedItems.add(dial.id.toString()) // 记录已上报项
            }
        }
    }

}
