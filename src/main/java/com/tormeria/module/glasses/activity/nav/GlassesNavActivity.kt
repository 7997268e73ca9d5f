/*
 * Runs walking or bike navigation on the phone for a navigation target given by the intent, and
 * reports progress to the connected device. When both start and end points arrive in the intent,
 * it goes straight to engine init. Otherwise it checks location permission, takes one location
 * fix, searches a POI by the target name, and only then inits the engine. Engine success starts
 * route planning through RoutePlanHelper, whose callback, registered in initData, builds and shows
 * the navigation view. Every failure path ends in initFail or a result code sent to the device,
 * and clear tears everything down.
 */
package com.tormeria.module.glasses.activity.nav

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.tts.WNTTSManager
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.baidu.RoutePlanHelper
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.work.NaviSearchBean
import com.tormeria.module.glasses.databinding.ActivityGlassesNavBinding
import com.tormeria.module.glasses.order.GlassesOrder
import kotlin.math.abs

class GlassesNavActivity : BaseActivity<BaseViewModel, ActivityGlassesNavBinding>() {

    /**
     * Created only on the permission and location path. Otherwise it stays null, so the safe calls
     * in clear do nothing.
     */
    private var mLocationManager: LocationManager? = null

    //重试次数
    private var tryCount: Int = 0
    /**
     * Runs on the main looper and only carries the location timeout. Both location listener
     * methods remove that timeout, so it cannot fire after a result.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    //路线类型
    private var routeType: Int = GlassesNavConstant.defRouteType

    //目标名称
    private var target: String = ""

    //起始点 用户当前位置
    private var startLatLng: LatLng? = null

    //终点 搜索得到的地点
    private var endLatLng: LatLng? = null

    //导航引擎是否已初始化
    private var isNavInit: Boolean = false

    /**
     * Lazily fetched SDK singleton, first touched by initNav or closeNav. Only the one matching
     * isWalk() is ever used.
     */
    private val walkNav: WalkNavigateHelper by lazy {
        WalkNavigateHelper.getInstance()
    }

    private val bikeNav: BikeNavigateHelper by lazy {
        BikeNavigateHelper.getInstance()
    }

    //POI搜索
    private val targetPoiSearchHelper = GlassesTargetPoiSearchHelper()

    //TTS播报器
    private val ttsMgr = WNTTSManager.getInstance()

    /**
     * Set in initViews and read in clear to compute the navigation duration sent in the end event.
     */
    private var mTimeStamp: Long = 0 //页面初始化时间

    /**
     * Joins both engine listener interfaces so initNav can pass a single object to either the walk
     * or the bike initNaviEngine.
     */
    private interface MyNavInitListener : IBEngineInitListener, IWEngineInitListener

    override fun initData() {
        super.initData()
        //确保百度地图SDK已初始化
        if (!SDKInitializer.isInitialized()) {
            BaiduMapToolManager.initBuiDuMapAndNav()
        }
        tryCount = 0
        routeType = intent.getIntExtra("routeType", GlassesNavConstant.defRouteType)
        target = intent.getStringExtra("target") ?: ""
        intent.getParcelableExtra<LatLng>("startLatLng")?.let {
            startLatLng = it
        }
        intent.getParcelableExtra<LatLng>("endLatLng")?.let {
            endLatLng = it
        }
        // The key is the class simple name, and clear unregisters with the same key. Without this
        // registration, a route plan result would never reach showNavView.
        RoutePlanHelper.registerCallback(this::class.java.simpleName, routePlanCallback)
        LogUtils.i(TAG, "initData routeType: $routeType, target: $target")
    }

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(
            mBinding.statusBarLayout.statusBar,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.getStatusBarHeight()
        )

        ttsMgr.initTTS(ttsCallback)

        // Having both points from the intent skips permission, location and POI search entirely.
        if (startLatLng != null && endLatLng != null) {
            initNav()
            //起终点不全时 先定位再根据目标名称搜索终点
        } else {
            checkPermission()
        }

        mBinding.ivBack.setOnClickListener {
            showQuitDialog()
        }

        // init enter time
        this.mTimeStamp = System.currentTimeMillis()

        // send Baidu Navi use bury point
        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.BAIDU_MAP_NAVI)
    }

    private fun checkPermission() {
        LogUtils.i(TAG, "checkPermission")
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    LogUtils.i(TAG, "checkPermission onGranted")
                    LoadingDialog.showLoading(context)
                    getCurrentLocation()
                }

                override fun onDenied() {
                    LogUtils.i(TAG, "checkPermission onDenied")
                    initFail(getString(com.tormeria.commonui.R.string.glasses_native_n_p))
                    finish()
                }

            }, *PermissionGroup.LOCATION_PERMISSIONS
        )
    }

    private fun getCurrentLocation() {
        LogUtils.i(TAG, "start location")

        mLocationManager = LocationManager.Builder().apply {
            setOnceLocation(true)
            setBaiduLocation(true)
        }.build()

        mLocationManager?.startLocation(locationListener)

        // 1000 * 15 = 15000 ms. If no location result arrives by then, locationTimeout dismisses
        // the loading dialog and sends result code 2.
        handler.postDelayed(locationTimeout, 1000 * 15)
    }

    private val locationListener = object : ILocationListener {

        override fun onLocationChanged(location: LocationBean) {
            if (location == null) return
            handler.removeCallbacks(locationTimeout)
            startLatLng = LatLng(location.lat, location.lon)
            LogUtils.i(TAG, "location success: $location")
            // When the fix carries no city, the POI search falls back to a fixed city name.
            val city = location.city ?: "北京"
            searchPoi(city)
        }

        override fun onLocationError(errCode: Int?, errMsg: String?) {
            super.onLocationError(errCode, errMsg)
            LoadingDialog.dismissLoading()
            handler.removeCallbacks(locationTimeout)
            LogUtils.i(TAG, "location error")
            ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(2))
        }
    }

    private val locationTimeout = Runnable {
        LogUtils.i(TAG, "location timeout")
        LoadingDialog.dismissLoading()
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(2))
    }

    /**
     * The local startLatLng shadows the field. A cached last location fills it only for this
     * search, and the field itself is not changed.
     */
    private fun searchPoi(city: String) {
        //起点为空时 使用缓存的最后定位
        var startLatLng: LatLng? = startLatLng
            ?: LocationManager.getLastLocationByCache()?.let { LatLng(it.lat, it.lon) }

        LogUtils.i(TAG, "searchPoi start")
        targetPoiSearchHelper.search(
            target, city, startLatLng,
            object : GlassesTargetPoiSearchHelper.Callback {
                override fun onSuccess(poi: NaviSearchBean) {
                    // Sets the end point before initNav so that startNav's non-null assertions
                    // hold on this path. The start point was already set in onLocationChanged.
                    endLatLng = poi.latLng
                    initNav()
                }

                override fun onFail() {
                    LogUtils.i(TAG, "searchPoi endLatLng is null")
                    initFail(getString(com.tormeria.commonui.R.string.glasses_native_n_l))
                    ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(1))
                }
            }
        )
    }

    /**
     * The listener's success path leads to startNav and route planning. Its fail path finishes the
     * activity and sends result code 1.
     */
    private fun initNav() {
        LogUtils.i(TAG, "initNav")
        val listener = object : MyNavInitListener {
            override fun engineInitSuccess() {
                LogUtils.i(TAG, "initNav Success")
                startNav()
            }

            override fun engineInitFail() {
                LogUtils.i(TAG, "initNav Fail")
                initFail(getString(com.tormeria.commonui.R.string.glasses_native_init_fail))
                ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(1))
            }
        }
        if (isWalk()) {
            walkNav.initNaviEngine(this, listener)
        } else {
            bikeNav.initNaviEngine(this, listener)
        }
        // Set right after the init call and not on success, so clear runs closeNav even when
        // engine init failed. closeNav ignores any exception.
        isNavInit = true
    }

    /**
     * Both points must be non-null here, which holds on each caller path. Result code 0 is sent as
     * soon as planning starts, before the plan outcome is known.
     */
    private fun startNav() {
        LogUtils.i(TAG, "startNav")
        RoutePlanHelper.startRoutePlan(routeType, startLatLng!!, endLatLng!!)
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(0))
    }

    /**
     * Called from routePlanCallback on plan success. The SDK view must be created by onCreate and
     * added to the container before start(Walk|Bike)Navi is called.
     */
    private fun showNavView() {
        LogUtils.i(TAG, "showNavView")
        if (isWalk()) {
            val displayOption = WalkNaviDisplayOption()
                .showImageToAr(false)
                .showDialogEnable(true)
                .showCalorieLayoutEnable(false)
                .showLocationImage(false)
                .showTopGuideLayout(false)
                .showBottomGuideLayout(false)
            walkNav.setWalkNaviDisplayOption(displayOption)
            val view = walkNav.onCreate(this)
            // A null view means the SDK could not build its page. The activity fails and finishes
            // without starting navigation.
            if (view == null) {
                LogUtils.i(TAG, "showNavView view is null")
                initFail(getString(com.tormeria.commonui.R.string.glasses_native_init_per_fail))
                return
            }
            mBinding.container.addView(view)
            val result = walkNav.startWalkNavi(this)
            LogUtils.i(TAG, "initNavView result : $result")
            // The map language is switched to English only when navigation actually started.
            if (result == true) {
                walkNav.naviMap.map.setMapLanguage(MapLanguage.ENGLISH)
            }
        } else {
            val displayOption = BikeNaviDisplayOption()
                .showLocationImage(false)
                .showDialogEnable(true)
                .showSpeedLayout(false)
                .showTopGuideLayout(false)
                .showBottomGuideLayout(false)
            bikeNav.setBikeNaviDisplayOption(displayOption)
            val view = bikeNav.onCreate(this)
            if (view == null) {
                LogUtils.i(TAG, "showNavView view is null")
                initFail(getString(com.tormeria.commonui.R.string.glasses_native_init_per_fail))
                return
            }
            mBinding.container.addView(view)
            val result = bikeNav.startBikeNavi(this)
            LogUtils.i(TAG, "initNavView result : $result")
            if (result == true) {
                bikeNav.naviMap.map.setMapLanguage(MapLanguage.ENGLISH)
            }
        }
        LoadingDialog.dismissLoading()
    }

    /**
     * Dismisses the loading dialog, shows the message and finishes. Finishing leads to onDestroy
     * and therefore clear.
     */
    private fun initFail(msg: String) {
        LoadingDialog.dismissLoading()
        ToastUtils.showToast(msg)
        finish()
    }

    private val ttsCallback = object : WNTTSManager.IWNOuterTTSPlayerCallback {
        // Returns 0 at once while translation and playback run in the callback. The callback's
        // code is not checked, so the result string is played as given.
        override fun playTTSText(speech: String?, p1: Int, p2: Int): Int {
            speech ?: return 0
            LogUtils.i(TAG, "playTTSText: $speech")
            BaiduMapToolManager.getTransText(speech, object : BaseCallback<String>() {
                override fun callback(code: Int, result: String) {
                    // The target language is reduced to two values. For example, a system language
                    // containing "zh" gives "zh", while "fr" gives "en".
                    var dstLang = SystemUtils.getLanguage().language
                    dstLang = if (dstLang.contains("zh")) {
                        "zh"
                    } else {
                        "en"
                    }
                    BaiduMapToolManager.startTtsPlay(result, dstLang)
                }
            })
            return 0
        }

        override fun getTTSState(): Int {
            return 0
        }

    }

    private val routePlanCallback = object : RoutePlanHelper.MyRoutePlanCallback {
        override fun onRoutePlanSuccess() {
            showNavView()
        }

        override fun onRoutePlanFail() {
            initFail(getString(com.tormeria.commonui.R.string.glasses_native_fail))
        }
    }

    /**
     * clear unregisters callbacks, stops location and TTS, and closes navigation before the POI
     * helper is destroyed and the end event is sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        clear()
        targetPoiSearchHelper.destroy()
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.BAIDU_MAP_NAVI)
    }

    /**
     * Closes only the engine chosen by routeType. quit precedes onDestroy, and any exception from
     * either is swallowed.
     */
    private fun closeNav() {
        try {
            if (isWalk()) {
                walkNav.quit()
                walkNav.onDestroy(true)
            } else {
                bikeNav.quit()
                bikeNav.onDestroy(true)
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    private fun clear() {
        RoutePlanHelper.unregisterCallback(this::class.java.simpleName)
        mLocationManager?.removeListener(locationListener)
        mLocationManager?.destroyLocation()
        ttsMgr.removeOutTTSPlayerListener(ttsCallback)
        if (isNavInit) {
            closeNav()
        }
        // Elapsed time in whole seconds since initViews. For example, 95400 ms gives 95.
        val navDuration = (abs((System.currentTimeMillis() - mTimeStamp)) / 1000).toInt()
        DeviceBuryPointMgr.sendNavigationEndClick(routeType, navDuration)
    }

    /**
     * The empty body disables the back key, so leaving goes through the back icon and its confirm
     * dialog.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    private fun showQuitDialog() {
        val dialog = CommonTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.tip89),
            getString(com.tormeria.commonui.R.string.navi_stop_tip),
            arrayListOf(
                getString(com.tormeria.commonui.R.string.btn_cancel),
                getString(com.tormeria.commonui.R.string.btn_confirm)
            ).toTypedArray()
        )

        // Runs on dialog confirmation: tears down via clear, then finishes, which calls onDestroy.
        dialog.setCallBack {
            clear()
            finish()
        }
        dialog.show()
    }

    /**
     * Only ROUTE_TYPE_WALK selects the walk engine. Both ride types use the bike engine.
     */
    private fun isWalk(): Boolean {
        return routeType == GlassesNavConstant.ROUTE_TYPE_WALK
    }
}
