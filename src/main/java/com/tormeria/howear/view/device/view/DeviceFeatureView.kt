/*
 * Shows a two-column grid of feature cards for one bound device and routes each tap to the screen
 * or device command behind it. setDeviceInfo stores the device model, which every other method
 * reads, so it must run before refreshConnectState, refreshAppMarket, refreshFeatureList or any
 * card click. refreshAppMarket decides on an IO coroutine whether the app market is available,
 * which may mean a blocking network call. It then rebuilds mFeatureList on the main thread from
 * the device's supported feature codes and hands the list to the adapter. A tap passes a debounce
 * check and a connection check, then a when on the card type starts an activity or route, often
 * passing the MAC in a Bundle and showing an ad afterwards.
 */
package com.tormeria.howear.view.device.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DeviceWatchFunctionExtendInfo
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.wechat.WechatBean
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CardInfoDao
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.WatchOneTransActivity
import com.tormeria.feature.device.aiAlbum.AiGcAlbumActivity
import com.tormeria.feature.device.aigc.AiDialPlateActivity
import com.tormeria.feature.device.appmarket.activity.AppMarketActivity
import com.tormeria.feature.device.appmarket.old.ApplicationMarketActivity
import com.tormeria.feature.device.barrage.BarrageSelectActivity
import com.tormeria.howear.model.entity.other.DeviceApplicationModel
import com.tormeria.feature.device.eq.EQSettingActivity
import com.tormeria.feature.device.gallery.DeviceGalleryActivity
import com.tormeria.feature.device.memorandum.MemorandumListActivity
import com.tormeria.feature.device.nfc.CardBagActivity
import com.tormeria.feature.device.nfc.CardBagNoCardActivity
import com.tormeria.feature.device.nucleicAcid.NucleicAcidCodeActivity
import com.tormeria.feature.device.schedule.ScheduleManagementActivity
import com.tormeria.feature.device.setting.CameraActivity
import com.tormeria.feature.device.setting.ContactActivity
import com.tormeria.howear.view.device.DeviceOtherSettingActivity
import com.tormeria.feature.device.setting.HealthReminderActivity
import com.tormeria.feature.device.setting.QrListActivity
import com.tormeria.feature.device.setting.WeatherActivity
import com.tormeria.feature.device.setting.clock.ClockActivity
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.R
import com.tormeria.howear.databinding.LayoutDeviceFeaturesBinding
import com.tormeria.howear.view.device.home.DeviceFeatureModel
import com.tormeria.howear.view.device.home.adapter.DeviceFeaturesAdapter
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.device.wechat.CallsUtils
import com.tormeria.module.religion.activity.ReligionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends FrameLayout and inflates its layout in a property initializer. Property initializers and
 * init blocks run in source order, so the binding exists before init configures the RecyclerView.
 */
class DeviceFeatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = -1) :
    FrameLayout(context, attrs, style) {

    /**
     * Inflated with attachToRoot true, so the layout is added as this view's child during
     * construction.
     */
    private val mBinding: LayoutDeviceFeaturesBinding = LayoutDeviceFeaturesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by setDeviceInfo. Reading it earlier throws UninitializedPropertyAccessException,
     * and that includes item clicks, both refresh methods and the feature list builder.
     */
    private lateinit var model: DeviceModel

    /**
     * App-market data cached from the network. Once it is non-null, hashAppMarket returns true
     * without another request, and appMarket passes it as a Serializable extra to the older market
     * screen.
     */
    private var mApplicationModel: DeviceApplicationModel? = null
    /**
     * Holds the share dialog that is currently shown, so a new dialog can dismiss the old one
     * first and the invite button can close its own dialog.
     */
    private var mWeCallDialog: BaseCommonDialog? = null

    /**
     * Cleared and refilled by refreshFeatureList, then handed to the adapter through setList in
     * refreshAppMarket.
     */
    val mFeatureList = ArrayList<DeviceFeatureModel>()
    /**
     * The click listener runs clickHandler first and reports analytics after it. Because of this
     * order, the analytics event is still posted when clickHandler returns early on a debounced
     * tap or a disconnected device.
     */
    val mAdapter = DeviceFeaturesAdapter().apply {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            clickHandler(item)

            //数据埋点->手表功能卡片点击(不上报耳机)
            val name = getViewByPosition(position, R.id.tv_name) as TextView?
            if (model.productId == 0 || model.productId == 6) {
                BuryPointManager.postEvent(
                    "click", "homePage_watch_click", "homePage_watch",
                    BuryPointManager.sourcePageId, System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(
                        DeviceWatchFunctionExtendInfo(
                            functionIndex = (position + 1), functionType = item.type.toString(),
                            functionName = name?.text.toString(), deviceName = model.bluetoothName, deviceMac = model.mac
                        )
                    )
                )
            }
        }
    }

    init {
        //功能列表
        with(mBinding) {
            // Two columns. The decoration below is built with the same span count of 2 so that its
            // spacing matches the grid.
            rvFeatures.layoutManager = GridLayoutManager(context, 2)
            // With no item animator, the notifyDataSetChanged calls in the refresh methods redraw
            // cards without change animations.
            rvFeatures.itemAnimator = null
            // The spacing values are two 12 dp amounts, converted to pixels once at construction.
            rvFeatures.addItemDecoration(
                GridSpacingItemDecoration(
                    2, UIHelper.dp2px(12f), UIHelper.dp2px(
                        12f
                    )
                )
            )
            rvFeatures.adapter = mAdapter
        }
    }

    /**
     * Stores the model before both refreshes because both read it. refreshConnectState runs
     * synchronously, while refreshAppMarket only launches work, so the card list appears later.
     */
    fun setDeviceInfo(model: DeviceModel) {
        this.model = model

        refreshConnectState()
        refreshAppMarket()
    }

    /**
     * Chooses where to read the connection state by product id. Ids 7 and 23 ask the headset
     * service, 17 is always treated as connected, and every other id asks the device service.
     * clickHandler repeats the same rule, so a change here must also be made there.
     */
    fun refreshConnectState() {
        val connect = if (model.productId == 7 || model.productId == 23) {
            ServiceManager.getHeadsetService().isConnected(model.mac)
        } else if (model.productId == 17) {
            true
        } else {
            ServiceManager.getDeviceService().isConnected(model.mac)
        }
        // Redraws every bound card so each one sees the new connected flag.
        mAdapter.setHashConnectDevice(connect)
        mAdapter.notifyDataSetChanged()
    }

    fun refreshAppMarket() {
        // The availability check may block on a network call, so it runs on Dispatchers.IO.
        // Building the list and calling setList touch the adapter, so they switch back to
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.IO) {
            val b = hashAppMarket()
            withContext(Dispatchers.Main) {
                refreshFeatureList(b)
                mAdapter.setList(mFeatureList)
            }
        }
    }

    fun refreshNotifySwitch() {
        // Redraws the existing cards only and does not rebuild mFeatureList.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Decides whether the market card 45 may show, checking in this order. Feature 123 without 159
     * gives false. Feature 159 gives true without a request. A cached mApplicationModel gives
     * true. Otherwise a synchronous network call decides. For example, a device that supports both
     * 123 and 159 skips the first branch and returns true at the second.
     */
    private suspend fun hashAppMarket(): Boolean {
        if (DeviceDao.isSupport(model, 123)
            && !DeviceDao.isSupport(model, 159)
        ) {
            return false
        }

        if (DeviceDao.isSupport(model, 159)) {
            return true
        } else if (mApplicationModel != null) {
            return true
        }

        // model.code and the chosen Bluetooth name are forced non-null with !! inside the try. A
        // null value throws NullPointerException, which the catch below turns into false.
        val productCode = model.code
        var bluetoothName = model.bluetoothName
        val motherBluetoothName = model.motherBluetoothName

        try {
            // A non-empty mother Bluetooth name replaces the device's own name in the market
            // query.
            if (!TextUtils.isEmpty(motherBluetoothName)) {
                bluetoothName = motherBluetoothName
            }
            val result = RetrofitManager.getInstance().apiDevice.getApplicationMarketListSync(productCode!!, bluetoothName!!)
            // Only a successful response with at least one entry fills the cache. An empty list or
            // a failed result returns false and leaves the cache null, so the next refresh asks
            // the server again.
            if (result.isSuccess && result.data.isNotEmpty()) {
                mApplicationModel = DeviceApplicationModel(result.data)
                return true
            }
        } catch (e: Exception) {
            // Any exception, whether from the network or from the !! checks, yields false instead
            // of escaping the IO coroutine.
            return false
        }
        return false
    }

    /**
     * Clears mFeatureList and refills it, so the order of the checks below is the order of cards
     * in the grid. b is the result of hashAppMarket. Most cards appear when DeviceDao.isSupport
     * reports their own code, while cards 11, 10002 and 10005 depend on product id alone. For
     * example, product 28 without support for code 10 gets neither card 11 nor card 10.
     */
    fun refreshFeatureList(b: Boolean) {
        val isHeadsetDevice = model.productId == 7 || model.productId == 23
        val isProduct28 = model.productId == 28
        val isProduct17 = model.productId == 17

        mFeatureList.clear()
        if (DeviceDao.isSupport(model, 255)) {
            mFeatureList.add(DeviceFeatureModel(255))
        }


        if (DeviceDao.isSupport(model, 268)) {
            mFeatureList.add(DeviceFeatureModel(268))
        }

        // The market card needs b and is never shown for headset products 7 and 23.
        if (b && !isHeadsetDevice) {
            mFeatureList.add(DeviceFeatureModel(45))
        }

        // Card 11 has no support check. It appears for every product except 7, 23, 17 and 28.
        if (!isHeadsetDevice && !isProduct17 && !isProduct28) {
            mFeatureList.add(DeviceFeatureModel(11))
        }

        if (DeviceDao.isSupport(model, 10)) {
            mFeatureList.add(DeviceFeatureModel(10))
        }

        if (DeviceDao.isSupport(model, 63)) {
            mFeatureList.add(DeviceFeatureModel(63))
        }

        if (DeviceDao.isSupport(model, 6)) {
            mFeatureList.add(DeviceFeatureModel(6))
        }

        if (DeviceDao.isSupport(model, 178)) {
            mFeatureList.add(DeviceFeatureModel(178))
        }

        if (DeviceDao.isSupport(model, 14)) {
            mFeatureList.add(DeviceFeatureModel(14))
        }

        // Any one of these eight support codes adds the single combined card 10001, which
        // clickHandler opens as the health reminder screen.
        if (DeviceDao.isSupport(model, 55) ||
            DeviceDao.isSupport(model, 56) ||
            DeviceDao.isSupport(model, 57) ||
            DeviceDao.isSupport(model, 58) ||
            DeviceDao.isSupport(model, 59) ||
            DeviceDao.isSupport(model, 60) ||
            DeviceDao.isSupport(model, 12) ||
            DeviceDao.isSupport(model, 61)
        ) {
            mFeatureList.add(DeviceFeatureModel(10001))
        }

        if (DeviceDao.isSupport(model, 62)) {
            mFeatureList.add(DeviceFeatureModel(62))
        }

        if (DeviceDao.isSupport(model, 13)) {
            mFeatureList.add(DeviceFeatureModel(13))
        }

        if (DeviceDao.isSupport(model, 133)) {
            mFeatureList.add(DeviceFeatureModel(133))
        }

        if (DeviceDao.isSupport(model, 163)) {
            mFeatureList.add(DeviceFeatureModel(163))
        }

        if (DeviceDao.isSupport(model, 17)) {
            mFeatureList.add(DeviceFeatureModel(17))
        }
        if (DeviceDao.isSupport(model, 175)) {
            mFeatureList.add(DeviceFeatureModel(175))
        }
        if (DeviceDao.isSupport(model, 177)) {
            mFeatureList.add(DeviceFeatureModel(177))
        }
        if (DeviceDao.isSupport(model, 134)) {
            mFeatureList.add(DeviceFeatureModel(134))
        }
        // Card 10005 depends only on product id 0 or 6, the same ids that report click analytics.
        if (model.productId == 0 || model.productId == 6) {
            mFeatureList.add(DeviceFeatureModel(10005))
        }

        if (DeviceDao.isSupport(model, 152)) {
            mFeatureList.add(DeviceFeatureModel(152))
        }

        if (DeviceDao.isSupport(model, 156)) {
            mFeatureList.add(DeviceFeatureModel(156))
        }

        if (DeviceDao.isSupport(model, 160)) {
            mFeatureList.add(DeviceFeatureModel(160))
        }

        if (DeviceDao.isSupport(model, 174)) {
            mFeatureList.add(DeviceFeatureModel(174))
        }

        if (DeviceDao.isSupport(model, 168)) {
            mFeatureList.add(DeviceFeatureModel(168))
        }

        if (DeviceDao.isSupport(model, 173)) {
            mFeatureList.add(DeviceFeatureModel(173))
        }
        if (DeviceDao.isSupport(model, 176)) {
            mFeatureList.add(DeviceFeatureModel(176))
        }
        if (DeviceDao.isSupport(model, 180)) {
            mFeatureList.add(DeviceFeatureModel(180))
        }
        if (DeviceDao.isSupport(model, 127)) {
            mFeatureList.add(DeviceFeatureModel(127))
        }
        if (DeviceDao.isSupport(model, 121)) {
            mFeatureList.add(DeviceFeatureModel(121))
        }
        if (DeviceDao.isSupport(198)) {
            mFeatureList.add(DeviceFeatureModel(198))
        }


        // Card 10002 uses the same product exclusions as card 11 but sits near the end of the
        // grid.
        if (!isHeadsetDevice && !isProduct17 && !isProduct28) {
            mFeatureList.add(DeviceFeatureModel(10002))
        }

        if (DeviceDao.isSupport(model, 199)) {
            mFeatureList.add(DeviceFeatureModel(199))
        }
        if (DeviceDao.isSupport(model, 200)) {
            mFeatureList.add(DeviceFeatureModel(200))
        }

        if (DeviceDao.isSupport(model, 202)) {
            mFeatureList.add(DeviceFeatureModel(202))
        }
        if (DeviceDao.isSupport(model, 233)) {
            mFeatureList.add(DeviceFeatureModel(233))
        }
        if (DeviceDao.isSupport(model, 210)) {
            mFeatureList.add(DeviceFeatureModel(210))
        }
        if (DeviceDao.isSupport(model, 220)) {
            mFeatureList.add(DeviceFeatureModel(220))
        }
        if (DeviceDao.isSupport(model, 221)) {
            mFeatureList.add(DeviceFeatureModel(221))
        }
        if (DeviceDao.isSupport(model, 256)) {
            mFeatureList.add(DeviceFeatureModel(256))
        }
        if (DeviceDao.isSupport(model, 251)) {
            mFeatureList.add(DeviceFeatureModel(251))
        }
        if (DeviceDao.isSupport(model, 229)) {
            mFeatureList.add(DeviceFeatureModel(229))
        }
        if (DeviceDao.isSupport(model, 258)) {
            mFeatureList.add(DeviceFeatureModel(258))
        }
        if (DeviceDao.isSupport(model, 280)) {
            mFeatureList.add(DeviceFeatureModel(280))
        }
    }

    /**
     * The order of checks matters. The debounce runs first, then cards 134 and 10005 open without
     * a connected device, and then the connection check stops every remaining card with a toast. A
     * type with no branch in the when below does nothing.
     */
    private fun clickHandler(item: DeviceFeatureModel) {
        // Uses one key for every card with a 500 ms window, so a second tap on any card within 500
        // ms of the last accepted tap is ignored.
        if (!DebouncingUtils.isValid("DeviceFeatureView", 500)) return

        if (item.type == 134) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DEVICE_ENTRY_QIBLA)
            Navigator.start(context, ReligionActivity::class.java)
            return
        }

        if (item.type == 10005) {
            Navigator.start(context, ScheduleManagementActivity::class.java)
            return
        }

        // Same connection rule as refreshConnectState, checked again at tap time because the
        // adapter's flag is only updated when refreshConnectState runs.
        val connect = if (model.productId == 7 || model.productId == 23) {
            ServiceManager.getHeadsetService().isConnected(model.mac)
        } else if (model.productId == 17) {
            true
        } else {
            ServiceManager.getDeviceService().isConnected(model.mac)
        }

        if (!connect) {
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0204_01))
            return
        }

        when (item.type) {
            10 -> openContact()
            // Both 11 and 83 open the notification settings screen.
            11, 83 -> openNotification()
            13 -> openAlarmClock()
            // Cards 14 and 178 send the same find command and differ only in the toast text.
            14 -> findBand(StringUtils.getString(com.tormeria.commonui.R.string.tip_0928_1))
            17 -> takePicture()
            45 -> appMarket()
            10002 -> otherSettings()
            10001 -> healthReminder()
            62 -> openWallet()
            63 -> openBusiness()
            6 -> openWeather()

            121 -> nfcCard()
            127 -> openNucleicAcidCode()
            178 -> findBand(StringUtils.getString(com.tormeria.commonui.R.string.string_find_sound_ing))
            133 -> openGpt()
            152 -> openBaiduNavi()

            156 -> {
                Navigator.start(context, "/devicePage/localMusic")
            }

            160 -> {
                Navigator.start(context, AiDialPlateActivity::class.java)
            }
            163 -> {
                val bundle = Bundle()
                bundle.putString("initPage", "custom")
                Navigator.start(context, "/devicePage/dialMarket", bundle)
            }
            168 -> Navigator.start(context, "/translate/home")
            173 -> {
                Navigator.start(context, "/devicePage/localEBook")
            }
            174 -> {
                Navigator.start(context, AiGcAlbumActivity::class.java)
            }
            175 -> {
                Navigator.start(context, MemorandumListActivity::class.java)
            }
            176 -> {
                Navigator.start(context, DeviceGalleryActivity::class.java)
            }
            177 -> {
                Navigator.start(context, EQSettingActivity::class.java)
            }
            180 -> {
                Navigator.start(context, BarrageSelectActivity::class.java)
            }
            9999 -> {
                ServiceManager.getXmlyService().open("")
            }
            // startWeCall adds its own 1000 ms debounce on a separate key, on top of the 500 ms
            // card debounce above.
            198 -> {
                startWeCall(model.mac)
            }
            233 -> {
                //ANC 降噪
                val bundle = Bundle()
                // The headset, jacket and WeChat routes below all receive the device MAC under the
                // key "mac".
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/headset/anc", bundle)
            }
            //耳机查找
            200 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/headset/find", bundle)
                DeviceBuryPointMgr.sendHeadsetPageClick(5)
            }
            210 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, WatchOneTransActivity::class.java, bundle)
            }
            //耳机微信回复
            220 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/wechat/reply", bundle)
            }
            //耳机微信 扫一扫
            221 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/wechat/reply/scan", bundle)
            }
            //耳机微信 根据图片回复
            256 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/wechat/reply/img", bundle)
            }
            229 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/jacket/faceToFace", bundle)
            }
            //会议
            251 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/jacket/meeting", bundle)
            }
            //音频笔记
            280 -> {
                Navigator.start(context, "/devicePage/note/audio")
            }
            // ai字幕
            258 -> {
                // AI subtitles need a network connection. Without one, the tap shows a toast and
                // returns from clickHandler before the OS version check runs.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.net_error_tip))
                    return
                }
                checkAiSubtitlesOsVersion()
            }
            268 -> {
                Navigator.start(context, "/glasses/aiTimbre")

            }
            //耳机按键
            202 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/headset/key", bundle)
                DeviceBuryPointMgr.sendHeadsetPageClick(6)
            }
            //耳机EQ
            199 -> {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/headset/eq", bundle)
                DeviceBuryPointMgr.sendHeadsetPageClick(4)
            }
            255 -> {
                Navigator.start(context, AppLLMActivity::class.java)
            }

        }
    }

    /**
     * Below Android 10 (API 29, VERSION_CODES.Q), the tap only shows a dialog built from the tip89
     * and os10 strings and starts nothing. Otherwise it opens the subtitles route.
     */
    private fun checkAiSubtitlesOsVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            CommonCenterTipDialog(
                context,
                context.getString(com.tormeria.commonui.R.string.tip89),
                context.getString(com.tormeria.commonui.R.string.os10),
                arrayOf(
                    context.getString(com.tormeria.commonui.R.string.btn_cancel),
                    context.getString(com.tormeria.commonui.R.string.btn_confirm)
                )
            ).show()
        } else {
            Navigator.start(context, "/ai/subtitles")
        }
    }

    //钱包
    private fun openWallet() {
        val bundle = Bundle()
        // QrListActivity serves both the wallet (type 0) and the business card entry (type 1), and
        // the int extra "type" tells it which one.
        bundle.putInt("type", 0)
        Navigator.start(context, QrListActivity::class.java, bundle)
        showAd()
    }

    //商务名片
    private fun openBusiness() {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        Navigator.start(context, QrListActivity::class.java, bundle)
        showAd()
    }

    //核酸码
    private fun openNucleicAcidCode() {
        Navigator.start(context, NucleicAcidCodeActivity::class.java)
    }

    //天气
    private fun openWeather() {
        // Weather opens whether background location is granted or denied. The request only asks
        // for the permission and never blocks the screen.
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, WeatherActivity::class.java, bundle)
                showAd()
            }

            override fun onDenied() {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, WeatherActivity::class.java, bundle)
                showAd()
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.BACK_LOCATION_PERMISSIONS)
    }

    //消息提醒
    private fun openNotification() {
        // Notification settings open only when READ_PHONE_STATE is granted. On denial, a
        // permission tip dialog is shown instead.
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, DeviceNotifyActivity::class.java, bundle)
                showAd()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }
        PermissionsManager.queryPermission(callback, Manifest.permission.READ_PHONE_STATE)
    }

    //闹钟
    private fun openAlarmClock() {
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        Navigator.start(context, ClockActivity::class.java, bundle)
        showAd()
    }

    //联系人
    private fun openContact() {
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        Navigator.start(context, ContactActivity::class.java, bundle)
        showAd()
    }

    //拍照
    private fun takePicture() {
        // The camera screen opens only when the camera permission group is granted. On denial, the
        // same permission tip dialog is shown.
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, CameraActivity::class.java, bundle)
                showAd()
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    //查找设备
    private fun findBand(tip: String) {
        // Builds the find command from the watch order manager and sends it through the device
        // service, whatever the product id, then records the page start and shows the tip.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_FIND_DEVICE)
        ToastUtils.showToast(tip)
        showAd()
    }

    //其他设置
    private fun otherSettings() {
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        // Passes both the MAC and the whole model as a Serializable extra.
        bundle.putSerializable("DeviceModel", model)
        Navigator.start(context, DeviceOtherSettingActivity::class.java, bundle)
        showAd()
    }

    //健康提醒
    private fun healthReminder() {
        Navigator.start(context, HealthReminderActivity::class.java)
        showAd()
    }

    //卡包
    private fun nfcCard() {
        // A null card query ends the tap with no navigation. An empty list opens the no-card
        // screen, and one or more cards open the card bag.
        val cards = CardInfoDao.queryAllCard() ?: return
        var cls: Class<*> = CardBagNoCardActivity::class.java
        if (cards.size > 0) {
            cls = CardBagActivity::class.java
        }
        Navigator.start(context, cls)
    }

    //应用市场
    private fun appMarket() {
        // Feature 159 opens the newer market with no extras. Otherwise the older screen needs the
        // cached mApplicationModel, and the tap does nothing while that cache is null.
        if (DeviceDao.isSupport(159)) {
            Navigator.start(context, AppMarketActivity::class.java)
            return
        }
        if (mApplicationModel == null) {
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("deviceApplicationModel", mApplicationModel)
        Navigator.start(context, ApplicationMarketActivity::class.java, bundle)
    }

    //百度导航
    private fun openBaiduNavi() {
        BaiduMapToolManager.initBuiDuMapAndNav();
        Navigator.start(context, "/devicePage/navi/home")
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_NAVI_BTN)
    }

    //广告
    private fun showAd() {
        // The ad is shown on the top activity, which may not be this view's context. When there is
        // no top activity, no ad is shown.
        val activity = ActivityUtils.getTopActivity() ?: return
        MyApp.showAd(activity)
    }

    //ChatGpt
    private fun openGpt() {
        // The chat route opens whether record-audio is granted or denied, so the permission
        // request never blocks it.
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                Navigator.start(context, "/chatGpt/home")
            }

            override fun onDenied() {
                Navigator.start(context, "/chatGpt/home")
            }
        }
        PermissionsManager.queryPermission(callback, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Handles the result codes from CallsUtils.goWechat. Code 1 shows the share dialog with the
     * returned bean, code -1 opens the deep link, and code -2 shows an activation-failure toast.
     * Any other code is ignored.
     */
    private fun startWeCall(mac: String) {
        if (!DebouncingUtils.isValid("weCall", 1000)) return
        CallsUtils.goWechat(mac, object : BaseCallback<WechatBean?>() {
            override fun callback(code: Int, bean: WechatBean?) {
                when (code) {
                    1 -> {
                        showWeCallDialog(bean!!)
                    }
                    -1 -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(CallsUtils.getDeepLinkUrl())
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the deep link, and the catch turns that into a toast.
                            context.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            ToastUtils.showToast("未安装微信")
                        }
                    }
                    -2 -> {
                        ToastUtils.showToast("设备激活失败")
                    }
                }
            }
        })
    }

    //微信联系人分享弹窗
    private fun showWeCallDialog(bean: WechatBean) {
        // Dismisses any dialog that is still open, so at most one share dialog exists at a time.
        mWeCallDialog?.dismiss()
        mWeCallDialog = null
        mWeCallDialog = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_wechat_calls)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .setBottomLayoutVisible(View.GONE)
            .setImageView(R.id.iv_head, bean.wxAvatar)
            .addViewOnclick(R.id.wechat_invite_tv) {
                //分享链接信息
                CallsUtils.shareUrl(context, bean)
                // After the link is shared, the dialog closes itself and clears the field, so the
                // next showWeCallDialog call finds nothing to dismiss.
                mWeCallDialog?.dismiss()
                mWeCallDialog = null
            }
            .builder()
        // Shows the newly built dialog. It is placed at the bottom and can be dismissed by
        // touching outside it.
        mWeCallDialog?.show()
    }

}
