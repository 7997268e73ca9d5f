/*
 * Lets the user pick a start and an end point by keyword search, previews up to three walking or
 * cycling routes on a Baidu map, and launches turn-by-turn guidance that can also be mirrored on a
 * connected watch. Location fixes seed the start point, and edits in the two address fields drive
 * POI and suggestion searches whose results fill one list adapter; tapping an entry makes it
 * startNode or endNode. Once both nodes exist, startSearch asks RoutePlanSearch for routes, and
 * the route listener renders the cards and the map overlay. Pressing start runs the GPS and
 * permission checks, a sync-mode dialog and a watch status query; the reply, or a 10 s timeout,
 * decides whether the walk or bike engine is initialised, the route planned and
 * MapNaviGuideActivity opened. Chosen points and flags live in companion statics that are cleared
 * in onDestroy.
 */
package com.tormeria.feature.device.navi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.bean.TabEntity
import com.tormeria.commonui.databinding.ItemBaiduNaviFooterViewBinding
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.StringUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.NaviSearchBean
import com.tormeria.commponent.module.device.work.OverlayManager
import com.tormeria.feature.device.adapter.BMapNaviResultAdapter
import com.tormeria.feature.device.databinding.ActivityBaiduMapNaviBinding
import com.tormeria.module.glasses.viewmodel.GlassesNavViewModel

import org.json.JSONObject

/**
 * Implements ILocationListener so that LocationManager can push fixes straight into
 * onLocationChanged.
 */
class BMapNavigationActivity : BaseActivity<GlassesNavViewModel, ActivityBaiduMapNaviBinding>(),
    ILocationListener {

    /**
     * This state is held at class level, so it outlives any single activity object. resetData in
     * onDestroy clears the points, addresses and flags, but mapWidth and mapHeight keep the last
     * values the device reported.
     */
    companion object {

        /**
         * Map width reported by the watch in its status reply. It stays -1 until a reply arrives
         * and is forwarded to MapNaviGuideActivity as customWidth.
         */
        private var mapWidth = -1

        /**
         * Height counterpart of mapWidth, filled from the same JSON reply and forwarded as
         * customHeight.
         */
        private var mapHeight = -1

        /**
         * Values for selectPositionType, which say which route node the next list tap assigns;
         * with TYPE_NONE a tap sets neither node.
         */
        const val TYPE_NONE = 1001

        const val TYPE_START = 1002

        const val TYPE_END = 1003

        /**
         * Route origin used by startSearch and startNaviRoute. It is null until a location fix or
         * a list pick sets it, and it is nulled again when the field that currently stands for it
         * is emptied.
         */
        internal var startNode: PlanNode? = null

        /**
         * Route destination. It is set only by a list pick and nulled when its field is emptied.
         */
        internal var endNode: PlanNode? = null

        /**
         * Display name of the destination. It is sent to the watch in the navigation status
         * command and passed to the guide screen as param_2.
         */
        internal var endAddress = ""

        /**
         * Text of the start point. startNaviRoute compares it with mCurrentAddress to decide
         * whether to navigate from the live position instead.
         */
        internal var startAddress = ""

        /**
         * Latest fix as a PlanNode; it is refreshed on every onLocationChanged together with
         * mCurrentLatLng and mCurrentAddress.
         */
        private var mCurrentNode: PlanNode? = null

        /**
         * Null until the first fix. onLocationChanged uses that null to run its one-time
         * start-point setup, and resetData restores it so the next opening runs the setup again.
         */
        private var mCurrentLatLng: LatLng? = null

        private var mCurrentAddress = ""

        /**
         * True when startNaviRoute replaced the chosen start with the live position; passed to the
         * guide screen as param_3.
         */
        private var isCurrentStart = false

        /**
         * Set when a watch status query is sent. A status reply starts navigation or shows a tip
         * only while this is true, and both the reply and the timeout clear it.
         */
        private var isClickStartNavi = false
    }

    /**
     * When false, the top field edits the start node and the bottom field the end node. Each swap
     * tap flips it, after which the top field stands for the end node and the bottom field for the
     * start.
     */
    internal var isTurnNormal = false

    private val tag: String get() = TAG

    private var mBaiduMap: BaiduMap? = null

    private var mLocationManager: LocationManager? = null

    /**
     * Field that a picked list entry is written into. It is set when a field gains focus and
     * passes the checks, and closeSearch clears it.
     */
    internal var mSelectEditText: EditText? = null

    /**
     * Main-thread handler that carries the watch-status timeout and the delayed guide launch;
     * onDestroy drops all of its callbacks.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The three search clients are created with the activity. initListener attaches their
     * listeners, and each one is destroyed in onDestroy.
     */
    private val mSuggestionSearch: SuggestionSearch = SuggestionSearch.newInstance()

    private val mPoiSearch: PoiSearch = PoiSearch.newInstance()

    private val mRouteSearch: RoutePlanSearch = RoutePlanSearch.newInstance()

    /**
     * One list shows history, POI and suggestion entries in turn; whichever observer or listener
     * ran last decides what it holds.
     */
    private val mAdapter: BMapNaviResultAdapter = BMapNaviResultAdapter()

    /**
     * City used for suggestion requests. It starts with a fixed default and is replaced by the
     * city of each location fix, falling back to the same default when a fix has none.
     */
    private var searchCity: String = "北京"

    /**
     * Last keyword typed; onGetPoiResult reuses it for the follow-up suggestion request.
     */
    private var searchKeyWord: String = ""

    /**
     * Which node the next list tap sets. It is chosen on focus from the field and isTurnNormal,
     * and closeSearch resets it to TYPE_NONE.
     */
    internal var selectPositionType = TYPE_NONE

    /**
     * Handles the watch's reply to checkDeviceNaviStatus. The reply carries a mode plus the watch
     * map width and height. Any reply stores the size and clears both loading and the timeout, but
     * the mode only matters while isClickStartNavi is set.
     */
    private val mapStatusCallBack: OnEventListener = object : OnEventListener {

        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_MAP_NAVI_STATUS) {
                if (data != null) {
                    // The cast expects the device service to pass a JSONObject, and
                    // JSONObject.getInt throws if mode, width or height is absent.
                    val params = data as JSONObject
                    val mode = params.getInt("mode")
                    mapWidth = params.getInt("width")
                    mapHeight = params.getInt("height")
                    LogUtils.d(
                        tag, "receive map status = " +
                                mode + " ; isClickStartNavi = " + isClickStartNavi
                    )
                    // Loading and the pending timeout are cleared before the flag is checked, so
                    // even an unrequested reply ends a waiting spinner.
                    dismissLoading()
                    mHandler.removeCallbacks(syncDeviceDelayTip)
                    // The flag is cleared before acting, so a second reply to the same tap cannot
                    // start navigation twice.
                    if (isClickStartNavi) {
                        isClickStartNavi = false
                        // Mode 0 means the watch can follow, so the navigation engine is
                        // initialised with syncing on.
                        if (mode == 0) {
                            initNaviEngine(true)
                        } else {
                            // Modes are matched exactly. A value such as 12, which is not one of
                            // 1, 2, 4 or 8, falls through to the generic error tip.
                            val tip = when (mode) {
                                1 -> {//手机地图在地图页
                                    getString(com.tormeria.commonui.R.string.navi_sync_tip_phone)
                                }

                                2 -> { //运动页面
                                    getString(com.tormeria.commonui.R.string.navi_sync_tip_sport)
                                }

                                4 -> {//电量过低
                                    getString(com.tormeria.commonui.R.string.navi_sync_tip_electricity)
                                }

                                8 -> {//手表未解锁
                                    getString(com.tormeria.commonui.R.string.navi_sync_tip_unlock)
                                }

                                else -> {
                                    getString(com.tormeria.commonui.R.string.navi_sync_tip_error)
                                }
                            }
                            // isSync is true here, so the tip dialog's action sends the status
                            // query again through checkDeviceNaviStatus.
                            showSyncDeviceTip(tip, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Timeout posted for 10 s by checkDeviceNaviStatus. If no reply has removed it first, it hides
     * loading and clears isClickStartNavi, so a later reply no longer starts navigation.
     */
    private val syncDeviceDelayTip: Runnable = Runnable {
        dismissLoading()
        isClickStartNavi = false
    }

    /**
     * Initialises the Baidu SDK before super.onCreate if it is not ready yet. Every map call below
     * is guarded by SDKInitializer.isInitialized(), so if initialisation does not succeed the
     * screen simply skips its map work instead of calling into the SDK.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.i("BMapNavigationActivity", "Baidu sdk is init = ${SDKInitializer.isInitialized()}")
        if (!SDKInitializer.isInitialized()) {
            BaiduMapToolManager.initBuiDuMapAndNav()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        if (SDKInitializer.isInitialized()) {
            // MapView needs its lifecycle forwarded by hand: onCreate here, then onResume,
            // onPause, onSaveInstanceState and onDestroy in the overrides below.
            mBinding.mapView.onCreate(this, savedInstanceState)
            mBaiduMap = mBinding.mapView.map

            // Pushes the route panel below the status bar plus 12 dp so the address fields are not
            // hidden under it.
            val layoutParams = mBinding.routeLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(12f)

            // A language code containing zh selects Chinese map labels; any other code, such as
            // en, selects English.
            mBaiduMap?.apply {
                //设置语言
                mBaiduMap?.setMapLanguage(
                    if (SystemUtils.getLanguage().language.contains("zh")) {
                        MapLanguage.CHINESE
                    } else {
                        MapLanguage.ENGLISH
                    }
                )
            }

            // Only a walking tab is added, so position 0 is the only tab that can be selected.
            val tabEntityList = ArrayList<CustomTabEntity>()
            tabEntityList.add(
                TabEntity(
                    getString(com.tormeria.commonui.R.string.sport_buxing),
                    com.tormeria.commonui.R.drawable.ic_map_tab_walk_sel,
                    com.tormeria.commonui.R.drawable.ic_map_tab_walk_normal
                )
            )
            mBinding.tabLayout.setTabData(tabEntityList)
            mBinding.tabLayout.currentTab = 0
            mBinding.recyclerView.adapter = mAdapter

            //2：步行
            BaiduMapMgr.getInstance().setNaviType(2)
            // The stored navigation type is set to walking (2), and the map mode is reset to 0 on
            // each opening; showChooseModelTip later overwrites the mode with the user's choice.
            BaiduMapMgr.getInstance().saveMapMode(0)

            // Listeners are attached only when the SDK is ready, because they start map searches.
            initListener()
        }
    }

    /**
     * Location updates start only after the GPS, network and permission chain has reported back.
     * onActivityResult calls this again to restart the updates that goToMapNavi stops.
     */
    override fun initData() {
        super.initData()
        if (SDKInitializer.isInitialized()) {
            checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {

                override fun callback(code: Int, t: Boolean) {
                    // Requests continuous updates (setOnceLocation(false)) from the Baidu
                    // provider, delivered to onLocationChanged.
                    mLocationManager =
                        LocationManager.Builder().apply {
                            setOnceLocation(false)
                            setBaiduLocation(true)
                        }.build()
                    mLocationManager?.startLocation(this@BMapNavigationActivity)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the activity is finishing or destroyed, and wrapped so that an exception
        // thrown by the map view does not crash resume.
        try {
            if (!isFinishing && !isDestroyed && SDKInitializer.isInitialized()) {
                mBinding.mapView.onResume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onPause()
        }
    }

    /**
     * Teardown runs in this order: map view and overlays first, then both navigation helpers, the
     * search clients, location updates and the device listener, and finally queued handler work
     * and the shared statics.
     */
    override fun onDestroy() {
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onDestroy()
            // Route overlays are removed before the map is cleared and its reference dropped.
            OverlayManager.removeFromMap(mBaiduMap)
            mBaiduMap?.clear()
            mBaiduMap = null
        }
        try {
            // Both the walk and the bike helper are shut down, because either engine may have been
            // initialised. Exceptions are only logged, so the rest of the teardown still runs.
            WalkNavigateHelper.getInstance().quit()
            WalkNavigateHelper.getInstance().unInitNaviEngine()
            WalkNavigateHelper.getInstance().onDestroy(true)

            BikeNavigateHelper.getInstance().quit()
            BikeNavigateHelper.getInstance().unInitNaviEngine()
            BikeNavigateHelper.getInstance().onDestroy(true)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(tag, "error = ${e.message}")
        }
        // Destroying the search clients releases the listeners attached in initListener.
        mSuggestionSearch.destroy()
        mPoiSearch.destroy()
        mRouteSearch.destroy()
        super.onDestroy()
        mLocationManager?.removeListener(this@BMapNavigationActivity)
        mLocationManager?.destroyLocation()
        ServiceManager.getDeviceService().unregisterListener(mapStatusCallBack)
        // Drops a pending timeout or delayed guide launch, so neither runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null)
        // Without this, the shared statics would carry the chosen points and flags into the next
        // opening of this screen.
        resetData()
    }

    /**
     * Clears every companion field except mapWidth and mapHeight.
     */
    private fun resetData() {
        startNode = null
        endNode = null
        mCurrentNode = null
        endAddress = ""
        startAddress = ""
        mCurrentAddress = ""

        isCurrentStart = false
        isClickStartNavi = false
        mCurrentLatLng = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onSaveInstanceState(outState)
        }
    }

    /**
     * Also shows the shared LoadingDialog. dismissLoading below is its counterpart and is called
     * on every success, failure and timeout path.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        // History list handling: the clear-history footer is added only when none exists and
        // entries are present, and it is removed when the list is empty, so repeated emissions
        // never stack footers.
        mViewModel.planNodeHistoryLiveData.observe(this) { dataList ->
            if (!mAdapter.hasFooterLayout() && dataList.size > 0) {
                val footerViewBinding = ItemBaiduNaviFooterViewBinding.inflate(
                    LayoutInflater.from(this@BMapNavigationActivity)
                )
                // The footer view is inflated fresh each time it is added, and its clear button
                // empties the stored history through the view model.
                mAdapter.addFooterView(footerViewBinding.root)
                footerViewBinding.clear.setOnClickListener { //清空历史记录
                    mViewModel.clearSuggestionInfoList()
                }
            } else if (dataList.size <= 0) {
                mAdapter.removeAllFooterView()
            }
            mAdapter.setList(dataList)
        }

        // POI results from the view model replace the whole list and drop the history footer.
        mViewModel.searchPoiResultLiveData.observe(this) { dataList ->
            if (mAdapter.footerLayoutCount > 0) {
                mAdapter.removeAllFooterView()
            }
            mAdapter.setList(dataList)
        }

        // Registered for navigation-status events only; this is paired with the unregister call in
        // onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(mapStatusCallBack, EventType.TYPE_DEVICE_MAP_NAVI_STATUS)
    }

    override fun onLocationChanged(locationBean: LocationBean) {
        locationBean?.run {
            // All work is posted to the UI thread because it touches the fields, the map and the
            // shared statics.
            runOnUiThread {
                searchCity = city ?: "北京"
                val currentLatLng = LatLng(lat, lon)
                // Runs on the first fix only: the fix becomes the start point, the start field
                // gets the my-location label and the map zooms to level 18. Setting that label
                // also fires the start field's TextWatcher, which starts a keyword search with the
                // label text.
                if (mCurrentLatLng == null) {
                    //更新地图，绘制定位点
                    startNode = PlanNode.withLocation(currentLatLng)

                    // startAddress takes the fix's address text, which startNaviRoute later
                    // compares against mCurrentAddress.
                    startAddress = address ?: ""
                    mBinding.routeStartEdt.setText(getString(com.tormeria.commonui.R.string.navi_my_location))
                    mBaiduMap?.apply { isMyLocationEnabled = true }
                    mBaiduMap?.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngZoom(
                            currentLatLng, 18f
                        )
                    )
                }
                // Later fixes only refresh the live position; startNaviRoute may still swap it in
                // as the start.
                mCurrentLatLng = currentLatLng
                mCurrentNode = PlanNode.withLocation(currentLatLng)
                mCurrentAddress = address ?: ""
                //更新定位点
                mBaiduMap?.run {
                    // A missing accuracy or speed is sent to the map as 0.
                    val data = MyLocationData.Builder()
                        .latitude(currentLatLng.latitude)
                        .longitude(currentLatLng.longitude)
                        .accuracy(accuracy ?: 0f)
                        .speed(speed ?: 0f)
                        .build()
                    setMyLocationData(data)
                }
            }
        }
    }

    /**
     * Appends filtered suggestions after the POI entries that onGetPoiResult has just set. Entries
     * without a key or a coordinate are dropped, so 5 suggestions with 2 lacking a point add 3
     * rows.
     */
    private fun onGetSuggestionResult(res: SuggestionResult?) {
        res?.let { data ->
            LogUtils.d(tag, "onGetSuggestionResult status = ${data.status}")
            if (data.allSuggestions != null && data.allSuggestions.size > 0) {
                LogUtils.d(tag, "onGetSuggestionResult size = ${data.allSuggestions.size}")
                val dataList = data.allSuggestions.filter { info ->
                    !TextUtils.isEmpty(info.key) && info.pt != null
                }.map { info ->
                    NaviSearchBean(info.pt, info.key, info.address, info.uid)
                }
                // addData appends rather than replaces, which keeps the POI rows above the
                // suggestions.
                mAdapter.addData(dataList)
                if (mAdapter.footerLayoutCount > 0) {
                    mAdapter.removeAllFooterView()
                }
            } else {
                LogUtils.i(tag, "onGetSuggestionResult empty")
            }
        } ?: run {
            LogUtils.i(tag, "onGetSuggestionResult result null")
        }
    }

    /**
     * Wires every control. Each entry point that opens a search or starts navigation goes through
     * checkGpsAndLocationPermission first.
     */
    private fun initListener() {
        mBinding.back.setOnClickListener {
            // Back first closes an open search list, and only finishes the activity when no list
            // is showing.
            if (mBinding.recyclerViewLayout.visibility == View.VISIBLE) {
                closeSearch()
            } else {
                finish()
            }
        }
        // Result listeners are attached before any search can be issued from the controls wired
        // below.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener)
        mSuggestionSearch.setOnGetSuggestionResultListener {
            onGetSuggestionResult(it)
        }

        mRouteSearch.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener)

        //开始导航
        mBinding.startNavi.setOnClickListener {
            // Navigation starts with the sync-mode dialog. Its choice leads to
            // checkDeviceNaviStatus and then, through mapStatusCallBack, to initNaviEngine.
            checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    if (t) {
                        //选择同步模式
                        showChooseModelTip()
                    }
                }
            })
        }

        //交换起点和终点输入框
        mBinding.turnIv.setOnClickListener {
            checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    if (t) {
                        // isTurnNormal is flipped before the texts are swapped, so each node stays
                        // tied to the field that now shows it. The two setText calls fire both
                        // TextWatchers, and startSearch re-plans once both nodes are set.
                        isTurnNormal = !isTurnNormal
                        val startText = mBinding.routeStartEdt.text.toString()
                        mBinding.routeStartEdt.setText(mBinding.routeEndEdt.text)
                        mBinding.routeEndEdt.setText(startText)
                        startSearch()
                    }
                }
            })
        }

        mBinding.routeStartEdt.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
                        override fun callback(code: Int, t: Boolean) {
                            if (t) {
                                // The top field assigns the start node normally and the end node
                                // after a swap.
                                selectPositionType = if (isTurnNormal) TYPE_END else TYPE_START
                                mSelectEditText = mBinding.routeStartEdt
                                openSearch(mBinding.routeStartEdt)
                            }
                        }
                    })
                }
            }

        mBinding.routeEndEdt.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
                        override fun callback(code: Int, t: Boolean) {
                            if (t) {
                                // Mirror of the top field: it assigns the end node normally and
                                // the start node after a swap.
                                selectPositionType = if (isTurnNormal) TYPE_START else TYPE_END
                                mSelectEditText = mBinding.routeEndEdt
                                openSearch(mBinding.routeEndEdt)
                            }
                        }
                    })
                }
            }

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                // The type is set to 2 before it is read back, so the walk-tab event is the one
                // reported.
                BaiduMapMgr.getInstance().setNaviType(2)
                //切换
                startSearch()
                PageEventManager.get().onEventMessage(
                    when (BaiduMapMgr.getInstance().getNaviType()) {
                        1 -> {
                            PageEventConstants.EVENT_NAVI_BIKE_TAB
                        }

                        2 -> {
                            PageEventConstants.EVENT_NAVI_WALK_TAB
                        }

                        else -> {
                            PageEventConstants.EVENT_NAVI_ELECTRIC_RIDE_TAB
                        }
                    }
                )
            }

            override fun onTabReselect(position: Int) {}
        })

        mBinding.routeStartEdt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Emptying the field forgets the node it stands for, chosen by isTurnNormal, and
                // skips the search; any other text triggers a keyword search.
                if (s.isEmpty()) {
                    if (isTurnNormal) {
                        endNode = null
                    } else {
                        startNode = null
                    }
                    return
                }
                startPoiSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mBinding.routeEndEdt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same rule as the top field, with the node roles reversed.
                if (s.isEmpty()) {
                    if (isTurnNormal) {
                        startNode = null
                    } else {
                        endNode = null
                    }
                    return
                }
                startPoiSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // A list tap writes the name into the focused field, which also fires that field's
        // TextWatcher, and assigns the node chosen by selectPositionType. If the other node is
        // still missing, search is opened on the field that stands for it. startSearch then
        // returns early unless both nodes exist, and the pick is stored in history either way.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as NaviSearchBean
            mSelectEditText?.run {
                //更新
                setText(data.name)
            }
            if (selectPositionType == TYPE_START) {
                //选中起点并搜索目的地
                startNode = PlanNode.withLocationAndPoiId(data.latLng, data.poiId)
                startAddress = data.name
                // Which field holds the end depends on isTurnNormal. Focusing that field lets its
                // focus listener switch selectPositionType once the checks pass.
                endNode ?: run {
                    //搜索终点
                    openSearch(
                        if (isTurnNormal) {
                            mBinding.routeStartEdt
                        } else {
                            mBinding.routeEndEdt
                        }
                    )
                }
            } else if (selectPositionType == TYPE_END) {
                //选中终点并搜索起点
                endNode = PlanNode.withLocationAndPoiId(data.latLng, data.poiId)
                endAddress = data.name
                // Mirror of the start case: with the end chosen and no start yet, search reopens
                // on the field that stands for the start.
                startNode ?: run {
                    openSearch(
                        if (isTurnNormal) {
                            mBinding.routeEndEdt
                        } else {
                            mBinding.routeStartEdt
                        }
                    )
                }
            }
            //可以开始搜索
            startSearch()
            //保存最近记录
            mViewModel.saveSuggestionInfoHistory(data)
        }
    }

    /**
     * Remembers the keyword for the follow-up suggestion request, then asks the view model to
     * search near the live position, which is null before the first fix.
     */
    private fun startPoiSearch(keyWord: String) {
        searchKeyWord = keyWord
        mViewModel.requestSearchResult(keyWord, mCurrentLatLng)
    }

    ///开始搜索，
    ///骑行 ridingType(0)
    ///电动车 ridingType(1)
    ///步行 WalkingRoutePlanOption()
    internal fun startSearch() {
        // Both nodes are required. On this early return the search list also stays open, because
        // closeSearch below is skipped.
        if (startNode == null || endNode == null) {
            return
        }
        //启动线程池，耗时操作
        ThreadUtils.getIoPool().submit {
            //参数
            when (BaiduMapMgr.getInstance().getNaviType()) {
                // Type 2 plans a walk. Type 0 uses ridingType 1 and every other type uses
                // ridingType 0, which matches the vehicle mapping in startNaviRoute.
                2 -> {
                    mRouteSearch.walkingSearch(
                        WalkingRoutePlanOption()
                            .from(startNode)
                            .to(endNode)
                    )
                }

                0 -> {
                    mRouteSearch.bikingSearch(
                        BikingRoutePlanOption()
                            .ridingType(1)
                            .from(startNode)
                            .to(endNode)
                    )
                }

                else -> {
                    mRouteSearch.bikingSearch(
                        BikingRoutePlanOption()
                            .ridingType(0)
                            .from(startNode)
                            .to(endNode)
                    )
                }
            }
        }
        //关闭键盘
        closeSearch()

        // Old cards are hidden until the new result shows up to three of them again.
        mBinding.routeTabLayout1.container.visibility = View.GONE
        mBinding.routeTabLayout2.container.visibility = View.GONE
        mBinding.routeTabLayout3.container.visibility = View.GONE
    }

    /**
     * Stores whether the watch is synced, then initialises the walk engine for type 2 or the bike
     * engine otherwise. Route planning may only follow a successful init, so startNaviRoute is
     * called from engineInitSuccess. On failure or exception, loading is hidden and a retry toast
     * is shown.
     */
    internal fun initNaviEngine(isSync: Boolean) {
        BaiduMapMgr.getInstance().setIsSyncDevice(isSync)
        showLoading()
        if (BaiduMapMgr.getInstance().getNaviType() == 2) {
            LogUtils.d(tag, "startWalkNavi")
            //开始步导和，路线规划 初始化成功之前不能操作，否则会出现异常
            try {
                WalkNavigateHelper.getInstance()
                    .initNaviEngine(this, object : IWEngineInitListener {
                        override fun engineInitSuccess() {
                            LogUtils.d(tag, "walk engineInitSuccess")
                            startNaviRoute()
                        }

                        override fun engineInitFail() {
                            LogUtils.d(tag, "walk engineInitFail")
                            dismissLoading()
                            WalkNavigateHelper.getInstance().unInitNaviEngine()
                            Toast.makeText(
                                context,
                                getString(com.tormeria.commonui.R.string.navi_fail_route_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            } catch (e: Exception) {
                LogUtils.d(tag, "startWalkNavi Exception = ${e.message}")
                e.printStackTrace()
                dismissLoading()
                Toast.makeText(
                    this,
                    getString(com.tormeria.commonui.R.string.navi_fail_route_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            LogUtils.d(tag, "startBikeNavi")
            //开始骑行导和，路线规划 初始化成功之前不能操作，否则会出现异常
            try {
                BikeNavigateHelper.getInstance()
                    .initNaviEngine(this, object : IBEngineInitListener {

                        override fun engineInitSuccess() {
                            LogUtils.d(tag, "bike engineInitSuccess")
                            startNaviRoute()
                        }

                        override fun engineInitFail() {
                            LogUtils.d(tag, "bike engineInitFail")
                            dismissLoading()
                            BikeNavigateHelper.getInstance().unInitNaviEngine()
                            Toast.makeText(
                                context,
                                getString(com.tormeria.commonui.R.string.navi_fail_route_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            } catch (e: Exception) {
                LogUtils.d(tag, "startBikeNavi Exception = ${e.message}")
                e.printStackTrace()
                dismissLoading()
                Toast.makeText(
                    this,
                    getString(com.tormeria.commonui.R.string.navi_fail_route_again),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun startNaviRoute() {
        if (startNode == null || endNode == null) {
            Toast.makeText(
                this,
                getString(com.tormeria.commonui.R.string.navi_route_fail_again),
                Toast.LENGTH_SHORT
            ).show()
            dismissLoading()
            return
        }
        // Reset on every attempt, so it only reflects the decision made for this launch.
        isCurrentStart = false
        // Builds the launch parameters and starts route planning. If a live position exists whose
        // address differs from startAddress, the start becomes the live position, the field
        // showing the start gets the my-location label, routes are re-planned for the preview and
        // isCurrentStart records the swap. A start picked from the list stores the entry name in
        // startAddress, so unless that name equals the fix's address text, navigation departs from
        // the live position.
        var startLatLng: LatLng? = startNode?.location
        mCurrentLatLng?.run {
            mCurrentNode?.let { mNode ->
                if (mCurrentAddress != startAddress) {
                    startNode = mNode
                    startLatLng = mCurrentLatLng
                    startAddress = mCurrentAddress
                    if (isTurnNormal) {
                        // After a swap the bottom field shows the start, so it receives the label.
                        mBinding.routeEndEdt.setText(getString(com.tormeria.commonui.R.string.navi_my_location))
                    } else {
                        mBinding.routeStartEdt.setText(getString(com.tormeria.commonui.R.string.navi_my_location))
                    }
                    startSearch()
                    isCurrentStart = true
                }
            }
        }

        // The end location comes only from endNode, which was set by a list pick.
        val endLatLng = endNode?.location

        if (BaiduMapMgr.getInstance().getNaviType() == 2) {
            //步行导航
            val sNode = WalkRouteNodeInfo()
            sNode.setLocation(startLatLng)
            val eNode = WalkRouteNodeInfo()
            eNode.setLocation(endLatLng)
            val pNode = WalkNaviLaunchParam().startNodeInfo(sNode).endNodeInfo(eNode)
            walkNaviRoute(pNode)
        } else {
            //骑行导航
            val sNode = BikeRouteNodeInfo()
            sNode.setLocation(startLatLng)

            val eNode = BikeRouteNodeInfo()
            eNode.setLocation(endLatLng)

            // Sets vehicle 1 for type 0 and 0 otherwise, matching the ridingType chosen in
            // startSearch.
            val pNode = BikeNaviLaunchParam().startNodeInfo(sNode).endNodeInfo(eNode)
                .vehicle(
                    if (BaiduMapMgr.getInstance()
                            .getNaviType() == 0
                    ) 1 else 0
                )
            bikeNaviRoute(pNode)
        }
    }

    /**
     * - 功能：算路
     */
    private fun walkNaviRoute(pNode: WalkNaviLaunchParam) {
        // Planning success leads to goToMapNavi. Failure hides loading, un-initialises the walk
        // engine and shows a toast.
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(
            pNode, object : IWRoutePlanListener {
                override fun onRoutePlanStart() {
                    LogUtils.d(tag, "walk onRoutePlanStart")
                }

                override fun onRoutePlanSuccess() {
                    goToMapNavi()
                }

                override fun onRoutePlanFail(error: WalkRoutePlanError?) {
                    LogUtils.d(tag, "WalkNavi onRoutePlanFail = $error")
                    dismissLoading()
                    WalkNavigateHelper.getInstance().unInitNaviEngine()
                    Toast.makeText(
                        context,
                        getString(com.tormeria.commonui.R.string.navi_route_fail_walk),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * - 功能：算路
     */
    private fun bikeNaviRoute(param: BikeNaviLaunchParam) {
        // Same flow as walkNaviRoute, but for the bike engine.
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(
            param, object : IBRoutePlanListener {

                override fun onRoutePlanStart() {
                    LogUtils.d(tag, "bike onRoutePlanStart")
                }

                override fun onRoutePlanSuccess() {
                    goToMapNavi()
                }

                override fun onRoutePlanFail(error: BikeRoutePlanError?) {
                    LogUtils.d(tag, "WalkNavi onRoutePlanFail = $error")
                    dismissLoading()
                    BikeNavigateHelper.getInstance().unInitNaviEngine()
                    Toast.makeText(
                        context,
                        getString(com.tormeria.commonui.R.string.navi_route_fail_walk),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    //启动导航
    private fun goToMapNavi() {
        // With sync on, the saved map mode and a start command are sent to the watch. The command
        // carries 0 for walking or 1 otherwise, then 1 and the destination name, and the guide
        // launch waits 2000 ms. Without sync the launch is posted with no delay.
        val isSyncDevice = BaiduMapMgr.getInstance().getIsSyncDevice()
        LogUtils.d(
            tag,
            "goToMapNavi = $isSyncDevice ; chooseMode = ${BaiduMapMgr.getInstance().getMapMode()}"
        )
        var delay = 0L
        if (isSyncDevice) {
            //初始化完成，同步设备地图设置
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService()
                    .sendMapMode(BaiduMapMgr.getInstance().getMapMode())
            )
            //开始地图导航
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService()
                    .sendMapNaviStatus(
                        if (BaiduMapMgr.getInstance()
                                .getNaviType() == 2
                        ) 0 else 1, 1, endAddress
                    )
            )
            delay = 2000
        }
        // The launch goes through mHandler, so onDestroy can still cancel it during the 2000 ms
        // wait.
        mHandler.postDelayed({
            dismissLoading()
            // Extras passed on: the sync flag, the destination name, whether the live position
            // replaced the start, and the watch map size, which is -1 if it was never reported.
            var intent = Intent(context, MapNaviGuideActivity::class.java)
                .putExtra("param_1", isSyncDevice)
                .putExtra("param_2", endAddress)
                .putExtra("param_3", isCurrentStart)
                .putExtra("customWidth", mapWidth)
                .putExtra("customHeight", mapHeight)
            // A RESULT_OK from the guide screen reaches onActivityResult, which restarts location
            // through initData.
            startActivityForResult(intent, 999)
        }, delay)
        // Location updates stop at once, before the delayed launch has run.
        mLocationManager?.stopLocation()
    }

    private fun showChooseModelTip() {
        MapNaviSynDialog(this) { t ->
            LogUtils.i(tag, "t = $t")
            // The dialog returns the chosen mode, which is saved before the watch status is
            // queried; goToMapNavi later sends it to the watch.
            BaiduMapMgr.getInstance().saveMapMode(t as Int)
            checkDeviceNaviStatus()
        }.show()
    }

    /**
     * Shows a tip with two buttons. The callback runs the sync path again when isSync is true and
     * goes straight to goToMapNavi otherwise; in this class it is only called with isSync true.
     */
    internal fun showSyncDeviceTip(tip: String, isSync: Boolean) {
        val commonBottomTipDialog = CommonBottomTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.tip144), tip,
            arrayOf(
                getString(com.tormeria.commonui.R.string.navi_without_end),
                getString(com.tormeria.commonui.R.string.dataadmin_tongbu)
            )
        )
        commonBottomTipDialog.setCallBack {
            if (isSync) {
                checkDeviceNaviStatus()
            } else {
                goToMapNavi()
            }
        }
        commonBottomTipDialog.show()
    }

    /**
     * Sends the status query, marks the tap so that mapStatusCallBack acts on the reply, and arms
     * the 10 s timeout that any reply cancels.
     */
    internal fun checkDeviceNaviStatus() {
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().checkDeviceNaviStatus())
        isClickStartNavi = true
        showLoading()
        //十秒，如果还没好就取消
        mHandler.postDelayed(syncDeviceDelayTip, 10000)
    }

    //展示路线
    private fun showRouteView(i: Int, mRouteLine: RouteLine<*>) {
        // Index 0 lands in the else branch: card 1 is shown, highlighted and its overlay drawn at
        // once. Indices 1 and 2 only fill cards 2 and 3, whose overlay appears when tapped. Each
        // tap whitens the tapped card and clears the other two.
        mBinding.routeListLayout.visibility = View.VISIBLE
        when (i) {
            1 -> {
                mBinding.routeTabLayout2.container.visibility = View.VISIBLE
                //展示数据
                showRouteDetailView(
                    mBinding.routeTabLayout2.detailTitle,
                    mRouteLine.title,
                    mBinding.routeTabLayout2.detailDuration,
                    mRouteLine.duration,
                    mBinding.routeTabLayout2.detailDistance,
                    mRouteLine.distance
                )

                mBinding.routeTabLayout2.container.setOnClickListener {
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.TRANSPARENT)

                    //展示该路线
                    showRouteOverlay(mRouteLine)
                }
            }

            2 -> {
                mBinding.routeTabLayout3.container.visibility = View.VISIBLE
                //展示数据
                showRouteDetailView(
                    mBinding.routeTabLayout3.detailTitle,
                    mRouteLine.title,
                    mBinding.routeTabLayout3.detailDuration,
                    mRouteLine.duration,
                    mBinding.routeTabLayout3.detailDistance,
                    mRouteLine.distance
                )
                mBinding.routeTabLayout3.container.setOnClickListener {
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.TRANSPARENT)

                    showRouteOverlay(mRouteLine)
                }
            }

            else -> {
                mBinding.routeTabLayout1.container.visibility = View.VISIBLE
                //展示数据
                showRouteDetailView(
                    mBinding.routeTabLayout1.detailTitle,
                    mRouteLine.title,
                    mBinding.routeTabLayout1.detailDuration,
                    mRouteLine.duration,
                    mBinding.routeTabLayout1.detailDistance,
                    mRouteLine.distance
                )

                mBinding.routeTabLayout1.container.setOnClickListener {
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.TRANSPARENT)

                    showRouteOverlay(mRouteLine)
                }
                // Only the first route is preselected, so opening the result shows route 1 on the
                // map without a tap.
                mBinding.routeTabLayout1.container.setBackgroundColor(Color.WHITE)
                showRouteOverlay(mRouteLine)
            }
        }
    }

    private fun showRouteDetailView(
        titleTextView: TextView,
        title: String?,
        durationTextView: TextView,
        duration: Int,
        distanceTextView: TextView,
        distance: Int
    ) {
        // A route without a title shows the recommended-route text. Duration and distance are
        // formatted by StringUtils from the route's integer values.
        titleTextView.text = title ?: getString(com.tormeria.commonui.R.string.activity_tuijian)
        durationTextView.text = StringUtils.time2String(duration, context)
        distanceTextView.text = StringUtils.meter2String(distance, context)
    }

    private fun showRouteOverlay(mRouteLine: RouteLine<*>) {
        // Fits the overlay using 50 dp twice together with the heights of routeLayout and
        // startNaviLayout as measured at call time.
        OverlayManager.addMapOverlay(
            mBaiduMap,
            mRouteLine,
            UIHelper.dp2px(50f),
            mBinding.routeLayout.height,
            UIHelper.dp2px(50f),
            mBinding.startNaviLayout.height
        )
    }

    /**
     * startSearch only issues walking and biking searches; the other callbacks just log.
     */
    private val onGetRoutePlanResultListener: OnGetRoutePlanResultListener =
        object : OnGetRoutePlanResultListener {

            override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult) {
                LogUtils.d(tag, "onGetWalkingRouteResult")
                if (walkingRouteResult.routeLines != null &&
                    walkingRouteResult.routeLines.isNotEmpty()
                ) {
                    LogUtils.d(
                        tag, "onGetWalkingRouteResult size = " +
                                walkingRouteResult.routeLines.size
                    )
                    // At most three routes are shown: 5 lines give cards for indices 0, 1 and 2,
                    // while 2 lines give two cards.
                    val max = if (walkingRouteResult.routeLines.size > 3) 3 else
                        walkingRouteResult.routeLines.size
                    for (i in 0 until max) {
                        showRouteView(i, walkingRouteResult.routeLines[i])
                    }
                } else {
                    LogUtils.d(
                        tag,
                        "onGetWalkingRouteResult empty = " + walkingRouteResult.status + " ; " +
                                walkingRouteResult.error
                    )
                    // With no route lines, the route list is hidden and the error is reported.
                    dealRouteResult(walkingRouteResult.error)
                }
            }

            override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
                LogUtils.e(tag, "onGetTransitRouteResult = $transitRouteResult")
            }

            override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
                LogUtils.e(tag, "onGetMassTransitRouteResult = $massTransitRouteResult")
            }

            override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
                LogUtils.e(tag, "onGetDrivingRouteResult = $drivingRouteResult")
            }

            override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
                LogUtils.e(tag, "onGetIndoorRouteResult = $indoorRouteResult")
            }

            override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult) {
                LogUtils.d(tag, "onGetBikingRouteResult")
                if (bikingRouteResult.routeLines != null && bikingRouteResult.routeLines.isNotEmpty()) {
                    LogUtils.d(
                        tag, "onGetBikingRouteResult size = " +
                                bikingRouteResult.routeLines.size
                    )
                    // Same three-route cap as for walking.
                    val max = if (bikingRouteResult.routeLines.size > 3) 3 else
                        bikingRouteResult.routeLines.size
                    for (i in 0 until max) {
                        showRouteView(i, bikingRouteResult.routeLines[i])
                    }
                } else {
                    LogUtils.d(
                        tag,
                        "onGetBikingRouteResult empty = " + bikingRouteResult.status + " ; " +
                                bikingRouteResult.error
                    )
                    dealRouteResult(bikingRouteResult.error)
                }
            }

            override fun onGetIntegralRouteResult(integralRouteResult: IntegralRouteResult?) {}

            // A start and end that are too near get their own message; every other error code
            // shares a generic one.
            private fun dealRouteResult(errorCode: SearchResult.ERRORNO) {
                mBinding.routeListLayout.visibility = View.GONE
                Toast.makeText(
                    this@BMapNavigationActivity,
                    when (errorCode) {
                        SearchResult.ERRORNO.ST_EN_TOO_NEAR -> {
                            getString(com.tormeria.commonui.R.string.navi_route_result_error_near)
                        }

                        else -> {
                            getString(com.tormeria.commonui.R.string.navi_route_result_error)
                        }
                    },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Loading history emits to planNodeHistoryLiveData, which fills the list. The keyboard opens
     * on the given field, and when that field gains focus its listener sets selectPositionType.
     */
    internal fun openSearch(et: EditText) {
        mViewModel.getSuggestionInfoList()
        openSoftKeyboard(et)
        mBinding.recyclerViewLayout.visibility = View.VISIBLE
        mBinding.grayBg.visibility = View.VISIBLE
        mBinding.tabLayout.visibility = View.GONE
    }

    private fun closeSearch() {
        // Undoes openSearch and resets the pick state. Clearing focus on both fields means the
        // next tap on either one gains focus again and reopens search.
        closeSoftKeyboard(this@BMapNavigationActivity)
        selectPositionType = TYPE_NONE
        mSelectEditText = null
        mBinding.routeStartEdt.clearFocus()
        mBinding.routeEndEdt.clearFocus()
        mBinding.recyclerViewLayout.visibility = View.GONE
        mBinding.grayBg.visibility = View.GONE
        mBinding.tabLayout.visibility = View.VISIBLE
        //起点或终点未选时隐藏路线列表
        if (startNode == null || endNode == null) {
            mBinding.routeListLayout.visibility = View.GONE
            mBinding.routeTabLayout1.container.visibility = View.GONE
            mBinding.routeTabLayout2.container.visibility = View.GONE
            mBinding.routeTabLayout3.container.visibility = View.GONE
        }
    }

    private val onGetPoiSearchResultListener: OnGetPoiSearchResultListener =
        object : OnGetPoiSearchResultListener {
            // Clears the list first, so a null or empty result leaves it empty, then fills it with
            // POIs that have a name.
            override fun onGetPoiResult(poiResult: PoiResult?) {
                mAdapter.setList(ArrayList<NaviSearchBean>())
                poiResult?.run {
                    LogUtils.d(
                        tag,
                        "totalPageNum = " + totalPageNum + " ; currentPageNum = " +
                                currentPageNum + " ; status = ${poiResult.status}"
                    )
                    if (allPoi != null && allPoi.size > 0) {
                        val dataList = allPoi.filter { info ->
                            //过滤掉空的
                            !TextUtils.isEmpty(info.name)
                        }.map { info ->
                            NaviSearchBean(info.location, info.name, info.address, info.uid)
                        }
                        LogUtils.d(tag, "poi dataList = ${dataList.size}")
                        mAdapter.setList(dataList)
                    } else {
                        LogUtils.i(tag, "onGetPoiResult empty")
                    }
                } ?: run {
                    LogUtils.i(tag, "onGetPoiResult result null")
                }
                if (mAdapter.footerLayoutCount > 0) {
                    mAdapter.removeAllFooterView()
                }
                // Always requests suggestions for the same keyword, without limiting them to
                // searchCity. onGetSuggestionResult appends these after the POIs.
                mSuggestionSearch.requestSuggestion(
                    SuggestionSearchOption()
                        .keyword(searchKeyWord)
                        .citylimit(false)
                        .city(searchCity)
                )
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {}
            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {}
            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {}
        }

    /**
     * Making the field focusable first lets requestFocus succeed. Select-all on focus means typing
     * replaces the old text.
     */
    private fun openSoftKeyboard(et: EditText?) {
        et?.run {
            //当创建时没有焦点，手动打开键盘
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.setSelectAllOnFocus(true)
            //请求焦点
            this.requestFocus()
            val imm: InputMethodManager =
                this.getContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 0)
        }
    }

    /**
     * Does nothing unless the context is an Activity with a focused view; focus is cleared before
     * the keyboard is hidden.
     */
    internal fun closeSoftKeyboard(context: Context?) {
        if (context is Activity) {
            val currentFocus = context.currentFocus ?: return
            try {
                val imm: InputMethodManager = currentFocus.context
                    .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                currentFocus.clearFocus()
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks run in the order GPS, network, foreground location, background location. The first
     * failing check reports false and stops the chain, and the callback code is always 0.
     */
    private fun checkGpsAndLocationPermission(callback: BaseCallback<Boolean>) {
        //检查GPS
        if (!LocationUtils.isGpsEnabled()) {
            val tipDialog = CommonBottomTipDialog(
                this@BMapNavigationActivity,
                getString(com.tormeria.commonui.R.string.tip32),
                getString(com.tormeria.commonui.R.string.tip31),
                arrayOf(
                    getString(com.tormeria.commonui.R.string.tip40),
                    getString(com.tormeria.commonui.R.string.tip33)
                )
            )
            // The GPS dialog's action opens the system GPS settings.
            tipDialog.setCallBack { LocationUtils.openGpsSettings() }
            tipDialog.show()
            // False is reported right away; the dialog stays open independently of the callback.
            callback.callback(0, false)
            return
        }
        //检查网络
        if (!SystemUtils.hasNetwork()) {
            Toast.makeText(
                this@BMapNavigationActivity,
                getString(com.tormeria.commonui.R.string.navi_network_tip),
                Toast.LENGTH_SHORT
            ).show()
            callback.callback(0, false)
            return
        }
        //检查定位权限
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // With foreground location already granted, only the background check remains.
        if (PermissionsManager.checkPermission(*permissions)) {
            //检查后台权限
            checkBackgroundLocationPermission(callback)
        } else { //权限未授予，检查和请求
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    checkBackgroundLocationPermission(callback)
                }

                override fun onDenied() {
                    showPermissionTip(getString(com.tormeria.commonui.R.string.navi_permission_tip))
                    callback.callback(0, false)
                }
            }, *permissions)
        }
    }

    private fun checkBackgroundLocationPermission(callback: BaseCallback<Boolean>) {
        // Android 10 (API 29) and later also need the background location permission; older
        // versions report true directly.
        if (Build.VERSION.SDK_INT >= 29) {
            //检查后台定位：Android 10 新增加的权限
            if (!PermissionsManager.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                //未授予权限，检查和请求
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        callback.callback(0, true)
                    }

                    override fun onDenied() {
                        //这里提供一个手动授权的提示
                        showPermissionTip(getString(com.tormeria.commonui.R.string.navi_permission_tip))
                        callback.callback(0, false)
                    }

                }, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                callback.callback(0, true)
            }
        } else {
            callback.callback(0, true)
        }
    }

    internal fun showPermissionTip(tip: String) {
        val commonBottomTipDialog = CommonBottomTipDialog(
            this@BMapNavigationActivity,
            getString(com.tormeria.commonui.R.string.tip144),
            tip,
            arrayOf(
                getString(com.tormeria.commonui.R.string.navi_permission_tip_cancel),
                getString(com.tormeria.commonui.R.string.btn_setting)
            )
        )
        // The action button opens this app's system settings page so that permission can be
        // granted by hand.
        commonBottomTipDialog.setCallBack { AppUtils.launchAppDetailsSettings() }
        commonBottomTipDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK, whatever the request code, restarts the location flow through initData;
        // the guide screen is launched with request code 999.
        if (resultCode == Activity.RESULT_OK) {
            initData()
        }
    }
}
