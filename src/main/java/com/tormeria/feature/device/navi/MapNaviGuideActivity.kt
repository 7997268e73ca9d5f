/*
 * Runs a Baidu walking or cycling navigation session on the phone and mirrors it to a connected
 * wearable through the device service. The walk helper is used when BaiduMapMgr reports naviType 2
 * and the bike helper otherwise. The activity feeds that helper fixes from its own LocationManager
 * and turns the SDK's guidance callbacks into on-screen text. When syncing is on, it also sends
 * direction numbers and translated text to the device. With sync on and a nonzero map mode, a
 * handler loop snapshots the map every 500 ms and passes each image through the view model's
 * convert, encode and push stages, and startSendFile lets only one image through at a time.
 * Arrival, user confirmation and a device end event all finish through finishNavi, and onDestroy
 * tears down the helper, handler, listeners and location updates.
 */
package com.tormeria.feature.device.navi

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption
import com.baidu.mapapi.bikenavi.model.BikeNaviRotateMode
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.tts.WNTTSManager
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo
import com.baidu.mapapi.walknavi.model.RouteGuideKind
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption
import com.baidu.mapapi.walknavi.model.WalkNaviRotateMode
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo
import com.baidu.platform.comapi.wnplatform.model.OverLookingMode
import com.baidu.platform.comapi.wnplatform.model.datastruct.WLocData
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityBaiduNaviGuideBinding
import com.tormeria.feature.device.viewModel.TransferViewModel

/**
 * 百度地图-导航引导界面
 */
class MapNaviGuideActivity
    : BaseActivity<TransferViewModel, ActivityBaiduNaviGuideBinding>(),
    WNTTSManager.IWNOuterTTSPlayerCallback,
    ILocationListener,
    BaiduMap.SnapshotReadyCallback {

    // Continuous Baidu location source that delivers one fix per second rather than a single fix.
    // Its results arrive in onLocationChanged, which forwards them to the navigation helper. Being
    // lazy, it is built on first use in initViews, and onDestroy removes the listener and stops
    // it.
    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().apply {
            setOnceLocation(false)
            setLocationInterval(1000L)
            setBaiduLocation(true)
        }.build()
    }

    // Tracks the view toggle. While false, the next tap on btnLocation switches to 3D overlooking
    // with car-heading rotation; while true, the next tap switches back to 2D with map rotation.
    private var isSwitchLocation = false
    // True while the map shows the whole route. It also stops updateBottomDisAndTime from
    // re-showing the totals view during overview.
    private var isOverView = false
    // Gate for the snapshot pipeline. It is set when a snapshot is handed to the view model. It is
    // cleared when a stage yields nothing, when a push completes, or when the device connection
    // state changes. While it is set, onSnapshotReady drops new images, so at most one image is in
    // progress.
    private var startSendFile = false
    // Set only by the arrival callbacks. finishNavi then includes endAddress in the final status
    // sent to the device.
    private var isArriveDest = false
    //同步地图数据到手环
    private var isSyncData = false
    // Destination text from the param_2 extra, empty when the extra is absent.
    private var endAddress = ""
    // Last direction number sent to the device. It stays -1 until the first icon update, and
    // sendNaviData sends nothing while it is negative.
    private var naviDirection = -1
    // Last guidance text sent. New text is compared with it so that unchanged updates are not
    // resent.
    private var naviDesc = ""
    // Main-looper handler that drives both the snapshot loop and the delayed finish. onDestroy
    // clears everything queued on it.
    private val mHandler = Handler(Looper.getMainLooper())
    // Index of the next image pushed to the device, also used in the file name map_<imgNum>.jpg.
    // It advances after each completed push and wraps to 0 once it has reached imgCount.
    private var imgNum = 0
    // Custom output width from the customWidth extra. Together with h, it replaces the device
    // resolution only when neither is -1.
    private var w = -1
    private var h = -1
    private var mNoView: View? = null
    private var mLocationView: View? = null
    private var mOverView: View? = null
    // Passed as the last argument to generateBitmapData for every snapshot.
    private val maxSize = 20
    // Upper bound for imgNum. It starts at 4 and is replaced by any Int the device reports with
    // TYPE_TRANSFER_PICTURE_INFO.
    private var imgCount = 4
    // Diagonal directions. A match at index i is sent as 2*i+1, so 东北 becomes 1 and 西北 becomes 7.
    private val directionFirstArray = arrayOf(
        "东北",
        "东南",
        "西南",
        "西北",
    )
    // Cardinal directions. A match at index i is sent as 2*i, so 北 becomes 0 and 西 becomes 6.
    // Together with the diagonals this gives 0 to 7, clockwise from north.
    private val directionSecondArray = arrayOf(
        "北",
        "东",
        "南",
        "西",
    )

    // Evaluated once, on the first snapshot that reaches covertBitmap, and reused for the rest of
    // the session.
    private val isFtpDevice: Boolean by lazy {
        isFtp()
    }

    // Device-service listener registered in addObserve for three event types and unregistered in
    // onDestroy.
    private val mapNaviStatusCallBack = object : OnEventListener{
        override fun onEvent(
            type: EventType,
            code: Int,
            data: Any?,
        ) {
            // The device ended navigation itself, so finishNavi is told not to send a stop status
            // back and to close at once.
            if (type == EventType.TYPE_DEVICE_MAP_NAVI_END) {
                LogUtils.i(TAG, "receive map navi end")
                //手环导航结束
                finishNavi(false, false)
            } else if (type == EventType.TYPE_DEVICE_STATE) {
                // Any connection state change clears the gate, so the next snapshot can start a
                // fresh push.
                startSendFile = false
                if (code == DeviceState.STATE_CONNECTED) {
                    //手环连接成功-发送最新导航信息到手环
                    sendNaviData()
                    //同步地图数据到手环
                    if (BaiduMapMgr.getInstance().mapMode != 0 && isSyncData) {
                        // Restarts the snapshot loop one second after reconnecting. The loop then
                        // keeps itself alive by reposting from onSnapshotReady; removing the
                        // callback on disconnect stops it.
                        mHandler.postDelayed(mSnapRunnable, 1000)
                    }
                } else if (code == DeviceState.STATE_NO_CONNECTION || code == DeviceState.STATE_CONNECT_FAIL) {
                    //手环断开/连接异常-停止地图数据同步等待
                    mHandler.removeCallbacks(mSnapRunnable)
                }

            } else if (type == EventType.TYPE_TRANSFER_PICTURE_INFO) {
                // Payloads that are not Int are ignored, and imgCount keeps its previous value.
                if (data is Int) {
                    imgCount = data
                }
                LogUtils.i(TAG, "receive picture = $imgCount")
            }
        }
    }

    //传输进度监听
    private val transferCallback = object : SimpleCallback<Any, Int>(this) {

        // Progress callback for startPushNavi. Codes 0, 2 and -1 report start, success or failure
        // to the device together with imgNum. Code 1 only logs, and code 3 ends the push.
        override fun onCallback(
            code: Int,
            t: Int,
        ) {
            when (code) {
                0 -> { //准备开始传输图片
                    LogUtils.d(TAG, "开始传输图片")
                    // Tells the device an image transfer is starting. The same sendNaviState call
                    // carries 1,0 on success and 1,1 on failure below.
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendNaviState(0, 0, imgNum),
                        )
                }

                2 -> { //传输成功
                    LogUtils.d(TAG, "传输图片成功")
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendNaviState(1, 0, imgNum),
                        )
                }

                -1 -> { //传输失败
                    LogUtils.d(TAG, "传输图片失败")
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendNaviState(1, 1, imgNum),
                        )
                }

                1 -> { //传输进度
                    LogUtils.d(TAG, "传输图片进度 = $t")
                }

                3 -> { //传输完成
                    LogUtils.d(TAG, "传输图片完成")
                    // Reopens the gate so the next snapshot from the loop can be converted and
                    // pushed.
                    startSendFile = false
                    //传输图片完成后就加1
                    if (t != -1) {
                        // With imgCount 4, the index runs 0, 1, 2, 3, 4 and then back to 0, so
                        // five file names rotate. A t of -1 leaves the index unchanged.
                        imgNum = if (imgNum < imgCount) imgNum + 1 else 0
                    }
                }
            }
        }
    }

    // Walk-mode guidance handler. It updates the top guide and totals views. For text and icon
    // changes it also pushes a direction number and text to the device through sendNaviData.
    private val walkRouteGuidanceListener = object :
        IWRouteGuidanceListener {
        override fun onNaviLocationUpdate() {
        }

        override fun onRouteGuideIconInfoUpdate(routeIconInfo: IWRouteIconInfo) {// 移动路线诱导图标更新回调
            LogUtils.d(TAG, "onRoadGuideTextUpdate walk Drawable = ${routeIconInfo.iconDrawable} Name = ${routeIconInfo.iconName}")
            updateTopGuide(routeIconInfo.iconDrawable,null, null)
            // The icon name is mapped to the device's direction number. Only a change in that
            // number triggers a send, so repeated icons are not resent.
            val routeType = RouteGuideTypeHelper.getNumberFromRouteType(routeIconInfo.iconName)
            if (routeType != naviDirection) {
                naviDirection = routeType
                sendNaviData()
            }
        }

        override fun onRouteGuideIconUpdate(icon: Drawable) {
            LogUtils.d(TAG, "onRouteGuideIconUpdate  Drawable= $icon")
        }

        override fun onRouteGuideKind(routeGuideKind: RouteGuideKind) {
            LogUtils.d(TAG, "onRouteGuideKind: ${routeGuideKind.name} ; ${routeGuideKind.ordinal}")
        }

        override fun onRoadGuideTextUpdate(
            charSequence: CharSequence,
            charSequence1: CharSequence,
        ) {
            LogUtils.d(TAG, "onRoadGuideTextUpdate   charSequence=$charSequence   charSequence1 = $charSequence1")
            // Both text parts fill the top guide. A non-empty second part also shows the lower
            // line.
            updateTopGuide(null, "$charSequence", "$charSequence1")
            // Start prompts that name a compass heading also send a direction index to the device.
            checkInducedDirection("$charSequence", "$charSequence1")
            // The two parts joined form the text that is compared with naviDesc and sent.
            val desc = "$charSequence$charSequence1"
            if (desc != naviDesc) {
                naviDesc = desc
                sendNaviData()
            }
        }

        override fun onRemainDistanceUpdate(charSequence: CharSequence) {
            LogUtils.d(TAG, "onRemainDistanceUpdate: charSequence = :$charSequence")
            // Distance and time arrive separately. The empty string leaves the other field
            // untouched in updateBottomDisAndTime.
            updateBottomDisAndTime("$charSequence", "")
        }

        override fun onRemainTimeUpdate(charSequence: CharSequence) {
            LogUtils.d(TAG, "onRemainTimeUpdate: charSequence = :$charSequence")
            updateBottomDisAndTime("", "$charSequence")
        }

        override fun onGpsStatusChange(
            charSequence: CharSequence,
            drawable1: Drawable,
        ) {
            LogUtils.d(TAG, "onGpsStatusChange: charSequence = :$charSequence")
            // The empty second text hides the lower guide line, so the GPS message stands alone.
            updateTopGuide(drawable1, "$charSequence", "")
        }

        override fun onVibrate() {
            LogUtils.d(TAG, "onVibrate")
        }

        override fun onRouteFarAway(
            charSequence: CharSequence?,
            drawable1: Drawable?,
        ) {
            LogUtils.d(TAG, "onRouteFarAway: charSequence = :$charSequence")
            // Going off route replaces the direction with the fixed yaw icon number and sends the
            // SDK's message as the text. This bypasses the change check used for icon and text
            // updates.
            updateTopGuide(drawable1, "$charSequence", "")
            if (charSequence != null && !TextUtils.isEmpty("$charSequence")) {
                naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_yaw.png")
                naviDesc = "$charSequence"
                sendNaviData()
            }
        }

        override fun onRoutePlanYawing(
            charSequence: CharSequence,
            drawable1: Drawable,
        ) {
            LogUtils.d(TAG, "onRoutePlanYawing: charSequence = :$charSequence")
            updateTopGuide(drawable1, "$charSequence", "")
            if (!TextUtils.isEmpty("$charSequence")) {
                // While replanning, the direction and text are forced to the planning icon number
                // and message. They are sent without comparing them to the last values.
                naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_yaw_planning.png")
                naviDesc = "$charSequence"
                sendNaviData()
            }
        }

        override fun onReRouteComplete() {
            LogUtils.d(TAG, "onReRouteComplete")
            // A successful reroute sends its own icon number with a fixed Chinese success text,
            // which sendNaviData translates before sending.
            naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_recalculated_successfully.png")
            naviDesc = "重新规划路线成功"
            sendNaviData()
        }

        override fun onArriveDest() {
            LogUtils.d(TAG, "onArriveDest")
            isArriveDest = true
            // Arrival sends the stop status with the destination and closes after a three-second
            // delay.
            finishNavi(true, true)
        }

        // The numeric remaining distance and time are ignored; only the text versions update the
        // screen.
        override fun onRemainDistanceUpdate(p0: Int) {
        }

        override fun onRemainTimeUpdate(p0: Int) {

        }

        override fun onIndoorEnd(p0: Message) {
            // Indoor end is only logged and does not end the session.
            LogUtils.d(TAG, "onIndoorEnd = $p0")
        }

        override fun onFinalEnd(p0: Message) {
            LogUtils.d(TAG, "onArriveDest = $p0")
            // The final-end callback is handled exactly like arrival.
            isArriveDest = true
            finishNavi(true, true)
        }

        override fun onSimpleMapInfoUpdate(p0: WalkSimpleMapInfo?) {
        }
    }

    // Bike-mode counterpart of the walk handler, with the same logic. This interface has no
    // indoor, final-end or simple-map callbacks, so arrival comes only through onArriveDest.
    private val bikeRouteGuidanceListener = object : IBRouteGuidanceListener {
        override fun onGetRouteDetailInfo(p0: BikeRouteDetailInfo?) {
        }

        override fun onNaviLocationUpdate() {

        }

        override fun onRouteGuideIconInfoUpdate(routeIconInfo: IBRouteIconInfo) {// 移动路线诱导图标更新回调
            LogUtils.d(TAG, "onRoadGuideTextUpdate bike Drawable = ${routeIconInfo.iconDrawable} Name = ${routeIconInfo.iconName}  type = ${RouteGuideTypeHelper.getNumberFromRouteType(routeIconInfo.iconName)}")
            updateTopGuide(routeIconInfo.iconDrawable,null, null)
            val routeType = RouteGuideTypeHelper.getNumberFromRouteType(routeIconInfo.iconName)
            if (routeType != naviDirection) {
                naviDirection = routeType
                sendNaviData()
            }
        }

        override fun onRouteGuideIconUpdate(icon: Drawable) {
            LogUtils.d(TAG, "onRouteGuideIconUpdate  Drawable= $icon")
        }

        override fun onRouteGuideKind(routeGuideKind: RouteGuideKind) {
            LogUtils.d(TAG, "onRouteGuideKind: ${routeGuideKind.name} ; ${routeGuideKind.ordinal}")
        }

        override fun onRoadGuideTextUpdate(
            charSequence: CharSequence,
            charSequence1: CharSequence,
        ) {
            LogUtils.d(TAG, "onRoadGuideTextUpdate   charSequence=$charSequence   charSequence1 = $charSequence1")
            updateTopGuide(null, "$charSequence", "$charSequence1")
            checkInducedDirection("$charSequence", "$charSequence1")
            val desc = "$charSequence$charSequence1"
            if (desc != naviDesc) {
                naviDesc = desc
                sendNaviData()
            }
        }

        override fun onRemainDistanceUpdate(charSequence: CharSequence) {
            LogUtils.d(TAG, "onRemainDistanceUpdate: charSequence = :$charSequence")
            updateBottomDisAndTime("$charSequence", "")
        }

        override fun onRemainTimeUpdate(charSequence: CharSequence) {
            LogUtils.d(TAG, "onRemainTimeUpdate: charSequence = :$charSequence")
            updateBottomDisAndTime("", "$charSequence")
        }

        override fun onGpsStatusChange(
            charSequence: CharSequence,
            drawable1: Drawable,
        ) {
            LogUtils.d(TAG, "onGpsStatusChange: charSequence = :$charSequence")
            updateTopGuide(drawable1, "$charSequence", "")
        }

        override fun onVibrate() {
            LogUtils.d(TAG, "onVibrate")
        }

        override fun onRouteFarAway(
            charSequence: CharSequence?,
            drawable1: Drawable?,
        ) {
            LogUtils.d(TAG, "onRouteFarAway: charSequence = :$charSequence")
            updateTopGuide(drawable1, "$charSequence", "")
            if (charSequence != null && !TextUtils.isEmpty("$charSequence")) {
                naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_yaw.png")
                naviDesc = "$charSequence"
                sendNaviData()
            }
        }

        override fun onRoutePlanYawing(
            charSequence: CharSequence,
            drawable1: Drawable,
        ) {
            LogUtils.d(TAG, "onRoutePlanYawing: charSequence = :$charSequence")
            updateTopGuide(drawable1, "$charSequence", "")
            if (!TextUtils.isEmpty("$charSequence")) {
                naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_yaw_planning.png")
                naviDesc = "$charSequence"
                sendNaviData()
            }
        }

        override fun onReRouteComplete() {
            LogUtils.d(TAG, "onReRouteComplete")
            naviDirection = RouteGuideTypeHelper.getNumberFromRouteType("wn_recalculated_successfully.png")
            naviDesc = "重新规划路线成功"
            sendNaviData()
        }

        override fun onArriveDest() {
            LogUtils.d(TAG, "onArriveDest")
            isArriveDest = true
            finishNavi(true, true)
        }
    }

    // Runs once the navigation map has loaded. With sync on and a nonzero map mode, the snapshot
    // loop starts here after 500 ms and the transfer tip becomes visible.
    private val mapLoadListener = BaiduMap.OnMapLoadedCallback {
        //地图加载完成
        if (BaiduMapMgr.getInstance().mapMode != 0 && isSyncData) {
            mHandler.postDelayed(mSnapRunnable, 500)
            mBinding.apply {
                mapTranTipLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Keeps the display on during navigation; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // param_1 turns device sync on. It gates sendNaviData and the snapshot loop. Direction
        // indexes from checkInducedDirection and the start and stop messages are sent regardless
        // of it.
        isSyncData = intent.getBooleanExtra("param_1", false)
        endAddress = intent.getStringExtra("param_2") ?: ""
        w = intent.getIntExtra("customWidth", -1)
        h = intent.getIntExtra("customHeight", -1)
        // Places the custom top guide below the status bar, plus 10 dp.
        val topParams = mBinding.rlBikeTopGuide.layoutParams as ViewGroup.MarginLayoutParams
        topParams.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(10f)
        // Registers this activity as the outer TTS player, so spoken prompts arrive at
        // playTTSText; onDestroy removes it.
        WNTTSManager.getInstance().initTTS(this)
        // naviType 2 selects walking, and every other value runs the bike helper. The same test
        // repeats in onDestroy, onResume, onLocationChanged, finishNavi and the snapshot runnable.
        if (BaiduMapMgr.getInstance().naviType == 2) {
            // Turns off the SDK's own guide layouts and location image. The activity's top guide
            // and totals views show this information instead.
            val optionWalk = WalkNaviDisplayOption()
                .showImageToAr_2(false)
                .showCalorieLayoutEnable_2(false)
                .showLocationImage_2(false)
                .showTopGuideLayout_2(false)
                .showBottomGuideLayout_2(false)
            WalkNavigateHelper.getInstance().setWalkNaviDisplayOption(optionWalk)
            try {
                // The helper builds the map view, which goes into the container before navigation
                // starts. A null view is logged, and navigation is still attempted.
                val view = WalkNavigateHelper.getInstance().onCreate(this)
                if (view != null) {
                    mBinding.container.addView(view)
                    // Hides the SDK's RelativeLayout overlays inside the returned view. Only the
                    // walk branch does this.
                    setViewMargin(view)
                } else {
                    LogUtils.d(TAG, "start walkNavi view is null")
                }
                val result = WalkNavigateHelper.getInstance().startWalkNavi(this)
                LogUtils.e(TAG, "startWalkNavi result : $result")
                // Registered after startWalkNavi, so that guidance callbacks arrive on
                // walkRouteGuidanceListener.
                WalkNavigateHelper.getInstance().setRouteGuidanceListener(this, walkRouteGuidanceListener)
                //地图语言跟随系统语言
                if (result) {
                    // Map labels follow the system language only when the start succeeded. Any
                    // language code containing zh gets Chinese, and all others get English.
                    val language = SystemUtils.getLanguage().language
                    if (language.contains("zh")) {
                        WalkNavigateHelper.getInstance().naviMap.map.setMapLanguage(MapLanguage.CHINESE)
                    } else {
                        WalkNavigateHelper.getInstance().naviMap.map.setMapLanguage(MapLanguage.ENGLISH)
                    }
                }
                // Hooks up the load callback that starts the snapshot loop.
                WalkNavigateHelper.getInstance().naviMap.map.setOnMapLoadedCallback(mapLoadListener)
                //点击切换视图或者2D/3D展示
                mBinding.btnLocation.setOnClickListener {
                    // The first tap switches to 3D with car-heading rotation and the next tap back
                    // to 2D with map rotation. The icon then shows the mode the following tap will
                    // choose.
                    WalkNavigateHelper.getInstance().setOriNaviOverlooking(
                        if (!isSwitchLocation) OverLookingMode.OverLooking_3D else OverLookingMode.OverLooking_2D,
                    )
                    WalkNavigateHelper.getInstance().setRotateMode(
                        if (!isSwitchLocation) WalkNaviRotateMode.EN_Rotate_Mode_Car else WalkNaviRotateMode.EN_Rotate_Mode_Map,
                    )
                    isSwitchLocation = !isSwitchLocation
                    mBinding.btnLocation.setImageResource(
                        if (isSwitchLocation) R.drawable.wsdk_drawable_rg_ic_north2d else R.drawable.wsdk_drawable_rg_ic_car3d,
                    )
                }
                mBinding.bikenaviBtnOverview.setOnClickListener{
                    //全览态或诱导态
                    WalkNavigateHelper.getInstance().setViewAllStatus(!isOverView)
                    if (mNoView != null) {
                        mNoView!!.visibility = View.GONE
                    }
                    isOverView = !isOverView
                    if(isOverView){
                        //隐藏距离和时间文本
                        mBinding.totalDistanceTime.visibility = View.GONE
                        mBinding.bikenaviBtnLookover.text = getString(com.tormeria.commonui.R.string.navi_continue_navi)
                    }else{
                        mBinding.totalDistanceTime.visibility = View.VISIBLE
                        mBinding.bikenaviBtnLookover.text = getString(com.tormeria.commonui.R.string.navi_view_overview)
                    }
                }
            } catch (e: Exception) {
                // Any exception during SDK setup is logged, and the activity stays open without
                // navigation.
                e.printStackTrace()
                LogUtils.e(TAG, "start walkNavi error = ${e.message}")
            }
        } else {
            // The bike branch mirrors the walk branch but also hides the speed layout and dialogs.
            // It does not hide overlays in the returned view.
            val bikeNaviDisplayOption = BikeNaviDisplayOption()
                .showLocationImage_2(false)
                .showDialogEnable_2(false)
                .showSpeedLayout_2(false)
                .showTopGuideLayout_2(false)
                .showBottomGuideLayout_2(false)
            BikeNavigateHelper.getInstance().setBikeNaviDisplayOption(bikeNaviDisplayOption)
            try {
                val view = BikeNavigateHelper.getInstance().onCreate(this)
                if (view != null) {
                    mBinding.container.addView(view)
                } else {
                    LogUtils.d(TAG, "start bikeNavi view is null")
                }
                val result = BikeNavigateHelper.getInstance().startBikeNavi(this)
                LogUtils.e(TAG, "startBikeNavi result : $result")
                BikeNavigateHelper.getInstance().setRouteGuidanceListener(this, bikeRouteGuidanceListener)
                //地图语言跟随系统语言
                if (result) {
                    val language = SystemUtils.getLanguage().language
                    if (language.contains("zh")) {
                        BikeNavigateHelper.getInstance().naviMap.map.setMapLanguage(MapLanguage.CHINESE)
                    } else {
                        BikeNavigateHelper.getInstance().naviMap.map.setMapLanguage(MapLanguage.ENGLISH)
                    }
                }
                BikeNavigateHelper.getInstance().naviMap.map.setOnMapLoadedCallback(mapLoadListener)
                //点击切换视图或者2D/3D展示
                mBinding.btnLocation.setOnClickListener {
                    BikeNavigateHelper.getInstance().setOriNaviOverlooking(
                        if (!isSwitchLocation) OverLookingMode.OverLooking_3D else OverLookingMode.OverLooking_2D,
                    )
                    BikeNavigateHelper.getInstance().setRotateMode(
                        if (!isSwitchLocation) BikeNaviRotateMode.EN_Rotate_Mode_Car else BikeNaviRotateMode.EN_Rotate_Mode_Map,
                    )
                    isSwitchLocation = !isSwitchLocation
                    mBinding.btnLocation.setImageResource(
                        if (isSwitchLocation) R.drawable.wsdk_drawable_rg_ic_north2d else R.drawable.wsdk_drawable_rg_ic_car3d,
                    )
                }
                mBinding.bikenaviBtnOverview.setOnClickListener{
                    //全览态或诱导态
                    BikeNavigateHelper.getInstance().setViewAllStatus(!isOverView)
                    if (mNoView != null) {
                        mNoView!!.visibility = View.GONE
                    }
                    isOverView = !isOverView
                    if(isOverView){
                        //隐藏距离和时间文本
                        mBinding.totalDistanceTime.visibility = View.GONE
                        mBinding.bikenaviBtnLookover.text = getString(com.tormeria.commonui.R.string.navi_continue_navi)
                    }else{
                        mBinding.totalDistanceTime.visibility = View.VISIBLE
                        mBinding.bikenaviBtnLookover.text = getString(com.tormeria.commonui.R.string.navi_view_overview)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "start bikeNavi error = ${e.message}")
            }
        }
        // param_3 marks a restarted session and only causes a toast.
        val isRestart = intent.getBooleanExtra("param_3", false)
        if (isRestart) {
            Toast.makeText(this, getString(com.tormeria.commonui.R.string.navi_start_current_navi), Toast.LENGTH_SHORT).show()
        }
        // Starts the one-second fixes that drive the SDK through onLocationChanged.
        mLocationManager.startLocation(this)
        //设备不支持123指令时打开速度开关
        if (!DeviceDao.isSupport(123)) {
            // When DeviceDao reports no support for 123, the speed switch is turned on here.
            // onDestroy turns it off again under the same test.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(true))
        }
        // Usage report paired with the response point sent in onDestroy.
        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.BAIDU_MAP_NAVI)

        val language = SystemUtils.getLanguage().language
        // The initial status text is Chinese for zh system languages and English otherwise, and it
        // is sent with direction 0.
        val naviTips = if (language.contains("zh")){
            "导航中"
        }else{
            "Navigating"
        }
        //发送导航状态到手环
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendMapNaviData(0, naviTips))
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendMapNaviData(0, naviTips))
    }

    override fun onDestroy() {
        // Quits the active helper and unhooks TTS first. SDK errors are caught so that the
        // remaining teardown still runs.
        try {
            if (BaiduMapMgr.getInstance().naviType == 2) {
                WalkNavigateHelper.getInstance().quit()
            } else {
                BikeNavigateHelper.getInstance().quit()
            }
            WNTTSManager.getInstance().removeOutTTSPlayerListener(this)
        } catch (e: Exception) {
            LogUtils.e(TAG, "quit error = ${e.message}")
        }
        super.onDestroy()
        // Stops the snapshot loop and any pending delayed finish.
        mHandler.removeCallbacksAndMessages(null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Removes the listener registered in addObserve.
        ServiceManager.getDeviceService().unregisterListener(mapNaviStatusCallBack)
        mLocationManager.removeListener(this)
        mLocationManager.stopLocation()
        // Stops any push in progress through the transfer service.
        ServiceManager.getTransferService().stopPushNavi(false)
        // Turns the speed switch back off under the same 123 test used in initViews.
        if (!DeviceDao.isSupport(123)) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
        }
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.BAIDU_MAP_NAVI)
    }

    // Back goes through the same confirmation as the back button instead of closing directly.
    override fun onBackPressed() {
        endNavi()
    }

    // Registers the device events and wires the back button. It also observes the view model's
    // two-stage image pipeline: covertBitmapLiveData first, then convertDataLiveData.
    override fun addObserve() {
        super.addObserve()
        ServiceManager.getDeviceService()
            .registerListener(
                mapNaviStatusCallBack,
                EventType.TYPE_DEVICE_MAP_NAVI_END,
                EventType.TYPE_DEVICE_STATE,
                EventType.TYPE_TRANSFER_PICTURE_INFO,
            )
        mBinding.btnBack.setOnClickListener {
            endNavi()
        }
        // Second stage. A pair whose second value is empty means nothing to send, so the gate
        // reopens. Otherwise, both values go to startPushNavi with transferCallback.
        mViewModel.convertDataLiveData.observe(
            this,
        ) {
            if (TextUtils.isEmpty(it.second)) {
                startSendFile = false
                return@observe
            }
            // A last device MAC must exist here. deviceType and isSupport are only logged.
            val mac = DeviceDao.getLastDeviceMac()!!
            val deviceType = DeviceLocalSupports.getType(mac)
            val isSupport = DeviceLocalSupports.isSupportFileTrans(mac)
            LogUtils.i(TAG, "transfer deviceType $deviceType" + "isSupport $isSupport")
            //开始传输图片到手环
            ServiceManager.getTransferService().startPushNavi(it.first, it.second, transferCallback)
        }
        // First stage. A null bitmap reopens the gate. Otherwise the image is encoded as
        // map_<imgNum>.jpg with maxSize, and the result arrives in convertDataLiveData.
        mViewModel.covertBitmapLiveData.observe(this) {
            if (it == null) {
                startSendFile = false
                return@observe
            }
            mViewModel.generateBitmapData(this, imgNum, "map_$imgNum.jpg", it, maxSize)
        }
    }

    // Hides every direct RelativeLayout child of a FrameLayout returned by the SDK. Other view
    // types and deeper children are left as they are.
    private fun setViewMargin(view: View) {
        if (view is FrameLayout) {
            val frameLayout = view
            if (frameLayout.childCount > 0) {
                for (i in 0 until frameLayout.childCount) {
                    if (frameLayout.getChildAt(i) is RelativeLayout) {
                        frameLayout.getChildAt(i).visibility = View.GONE
                    }
                }
            }
        }
    }

    // Spoken prompts are translated and then played in zh or en, following the system language. A
    // null speech is ignored. The returned 0 is the same whether or not playback happened.
    override fun playTTSText(
        speech: String?,
        arg1: Int,
        arg2: Int,
    ): Int {
        LogUtils.i(TAG, "playTTSText = $speech")
        if (speech != null) {
            BaiduMapToolManager.getTransText(speech, object :BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    val language = SystemUtils.getLanguage().language
                    val lang = if (language.contains("zh")) {
                        "zh"
                    } else {
                        "en"
                    }
                    BaiduMapToolManager.startTtsPlay(text, lang)
                }

            })

        }
        return 0
    }

    // Always reports 0 as the TTS state.
    override fun getTTSState(): Int {
        return 0
    }

    // Asks before stopping. Only the confirm callback ends navigation, which sends the stop status
    // and closes without delay.
    private fun endNavi() {
        val dialog = CommonTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.tip89),
            getString(com.tormeria.commonui.R.string.navi_stop_tip),
            arrayOf(
                getString(com.tormeria.commonui.R.string.btn_cancel),
                getString(com.tormeria.commonui.R.string.btn_confirm),
            ),
        )
        dialog.setCallBack {
            finishNavi(true, false)
        }
        dialog.show()
    }

    // isNeedNaviData decides whether the device is told to stop, and delayed chooses a 3000 ms or
    // an immediate close. Callers pass true,true on arrival, true,false on user confirmation and
    // false,false on a device end event.
    private fun finishNavi(
        isNeedNaviData: Boolean,
        delayed : Boolean
    ) {
        //导航完成,通知手环停止导航
        if (isNeedNaviData) {
            // The first value is 0 for walking and 1 for cycling. The destination text is sent
            // only after arrival; otherwise it is an empty string.
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().sendMapNaviStatus(
                    if (BaiduMapMgr.getInstance().naviType == 2) {
                        0
                    } else {
                        1
                    },
                    0,
                    if (isArriveDest) endAddress else "",
                ),
            )
        }
        // Sets RESULT_OK before finishing. Even with a 0 delay, the block runs from the handler
        // after the current call returns.
        mHandler.postDelayed({
            setResult(RESULT_OK)
            finish()
        }, if (delayed)  3000 else 0)
    }


    // One tick of the snapshot loop: it asks the active helper's map for a snapshot, which arrives
    // in onSnapshotReady. Nothing is requested when the map view or its map is null, and then the
    // loop stops because only onSnapshotReady reposts.
    private val mSnapRunnable = Runnable {
        val mapView: MapView?
        if (BaiduMapMgr.getInstance().naviType == 2) {
            mapView = WalkNavigateHelper.getInstance().naviMap
        } else {
            mapView = BikeNavigateHelper.getInstance().naviMap
        }
        mapView?.let {
            if(it.map != null){
                it.map.snapshot(this)
            }
        }
    }

    // The next tick is queued before any check, so the loop runs every 500 ms even when this image
    // is skipped. An image is skipped when another is in progress, or when the bitmap or the
    // current device info is missing.
    override fun onSnapshotReady(bitmap: Bitmap?) {
        //继续定时截图
        mHandler.postDelayed(mSnapRunnable, 500)
        val deviceInfo = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
        if (bitmap == null || deviceInfo == null || startSendFile) {
            return
        }
        // Closed here and reopened by an empty pipeline result or by transfer completion.
        startSendFile = true
        val resolution: IntArray = deviceInfo.resolution
        // A custom size from the extras, when both values are set, overwrites the two entries of
        // the resolution array taken from the device info. Otherwise the device's own resolution
        // is used.
        if (w != -1 && h != -1) {
            resolution[0] = w
            resolution[1] = h
        }
        // Whether screenType is 0 is passed as the boolean argument. The converted result returns
        // through covertBitmapLiveData.
        mViewModel.covertBitmap(
            bitmap,
            deviceInfo.screenType == 0,
            resolution,
            isFtpDevice,
        )
    }

    private fun isFtp(): Boolean {
        // True only for device types 9 or 12 that also support file transfer, looked up by the
        // last device MAC, which must not be null.
        val mac = DeviceDao.getLastDeviceMac()!!
        val deviceType = DeviceLocalSupports.getType(mac)
        val isSupportFileTrans = DeviceLocalSupports.isSupportFileTrans(mac)
        return (deviceType == 9 || deviceType == 12) && isSupportFileTrans
    }

    /**
     * 规划路线更新
     */
    private fun updateTopGuide(drawable: Drawable?, distance: String?, time: String?) {
        // The top guide becomes visible on the first update. A null drawable or distance leaves
        // that part unchanged, while a null or empty time hides the lower line. Because icon
        // updates pass null for both texts, an icon change also hides it.
        if (mBinding.rlBikeTopGuide.visibility == View.GONE) {
            mBinding.rlBikeTopGuide.visibility = View.VISIBLE
        }
        if (drawable != null) {
            mBinding.guidanceIcon.visibility = View.VISIBLE
            mBinding.guidanceIcon.setImageDrawable(drawable)
        }
        // The text is translated before display. The callback checks that the activity is neither
        // destroyed nor finishing before touching the views.
        if (!TextUtils.isEmpty(distance) && distance != null) {
            //翻译
            BaiduMapToolManager.getTransText(distance, object : BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    if (!isDestroyed && !isFinishing) {
                        mBinding.guidanceTopTv.setText(text)
                        mBinding.guidanceTopTv.onFocusChangeListener
                    }
                }
            })

        }
        if (!TextUtils.isEmpty(time) && time != null) {
            mBinding.guidanceBottomTv.visibility = View.VISIBLE
            BaiduMapToolManager.getTransText(time, object : BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    if (!isDestroyed && !isFinishing) {
                        mBinding.guidanceBottomTv.setText(text)
                    }
                }
            })

        } else {
            mBinding.guidanceBottomTv.visibility = View.GONE
        }
    }


    private fun updateBottomDisAndTime(distance: String?, time: String?) {
        // Unhides the totals only outside overview mode, so updates during overview keep them
        // hidden. An empty argument leaves its field unchanged.
        if (mBinding.totalDistanceTime.visibility == View.GONE && !isOverView) {
            mBinding.totalDistanceTime.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(distance)) {
            BaiduMapToolManager.getTransText(distance!!, object : BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    if (!isDestroyed && !isFinishing) {
                        mBinding.totalDistance.setText(text)
                    }
                }
            })

        }
        if (!TextUtils.isEmpty(time)) {
            BaiduMapToolManager.getTransText(time!!, object :BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    if (!isDestroyed && !isFinishing) {
                        mBinding.totalDuration.setText(text)
                    }
                }

            })

        }
    }

    // Converts each fix into the SDK's location type, with null accuracy or speed becoming 0. The
    // coordinate type string maps bd09mc to 1, bd09ll to 2, gcj02 to 3 and anything else to 0. The
    // result is then injected into whichever helper is active.
    override fun onLocationChanged(locationBean: LocationBean) {
        locationBean?.let {
            val wLocData = WLocData()
            wLocData.latitude = it.lat
            wLocData.longitude = it.lon
            wLocData.accuracy = it.accuracy?.toFloat() ?: 0f
            wLocData.speed = it.speed?.toFloat() ?: 0f
            wLocData.coordType = when (it.coorType){
                "bd09mc" -> 1
                "bd09ll" -> 2
                "gcj02" -> 3
                else -> 0
            }
            LogUtils.d(TAG, "wLocData = $wLocData")
            if (BaiduMapMgr.getInstance().naviType == 2) {
                WalkNavigateHelper.getInstance().triggerLocation(wLocData)
            } else {
                BikeNavigateHelper.getInstance().triggerLocation(wLocData)
            }
        }

    }

    override fun onResume() {
        // Resumes the active helper on every resume.
        super.onResume()
        if (BaiduMapMgr.getInstance().naviType == 2){
            WalkNavigateHelper.getInstance().resume()
        }else{
            BikeNavigateHelper.getInstance().resume()
        }
    }

    private fun sendNaviData() {
        // Sends only when there is text, a direction of 0 or more and sync is on. The text is
        // translated first and then sent with naviDirection in one sendMapNaviData call. Before
        // any icon update, the -1 direction blocks every send.
        LogUtils.i(TAG, "sendNaviData naviDesc = $naviDesc ; naviDirection = $naviDirection ; isSyncData = $isSyncData")
        if (!TextUtils.isEmpty(naviDesc) && naviDirection >= 0 && isSyncData) {
            BaiduMapToolManager.getTransText(naviDesc, object :BaseCallback<String>(){
                override fun callback(code: Int, text: String) {
                    ServiceManager.getDeviceService()
                        .sendData(
                            BleOrderManager.getWatchService()
                                .sendMapNaviData(naviDirection, text),
                        )
                }
            } )

        }
    }

    /**
     * 判断诱导提示信息是否包含出发方向，比如"向西北出发"
     */
    private fun checkInducedDirection(firstText: String?, secondText: String?) {
        // Joins the two guide lines, treating null as empty; for example, 向西北 plus 出发 becomes
        // 向西北出发.
        var value = firstText ?: ""
        value += secondText ?: ""
        LogUtils.d(TAG, "checkInducedDirection value = $value")
        var index1 = -1
        if (!TextUtils.isEmpty(value)) {
            // Diagonals are checked first. 向西北出发 matches index 3 and becomes 3*2+1 = 7.
            for ((i, str) in directionFirstArray.withIndex()) {
                if (value.contains("向${str}出发")) {
                    index1 = i
                    break
                }
            }
            LogUtils.d(TAG, "first contains = $index1")
            if (index1 >= 0) {
                index1 = index1 * 2 + 1
            }
            if (index1 < 0) {
                // Cardinal directions are tried only when no diagonal matched. 向东出发 matches index
                // 1 and becomes 2.
                for ((i, str) in directionSecondArray.withIndex()) {
                    if (value.contains("向${str}出发")) {
                        index1 = i
                        break
                    }
                }
                LogUtils.d(TAG, "second contains = $index1")
                if (index1 >= 0) {
                    index1 = index1 * 2
                }
            }
        }
        LogUtils.d(TAG, "checkInducedDirection index = $index1")
        // A match sends the 0 to 7 index to the device whether or not sync is on; no match sends
        // nothing.
        if (index1 >= 0) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendMapNaviDirection(index1))
        }
    }
}
