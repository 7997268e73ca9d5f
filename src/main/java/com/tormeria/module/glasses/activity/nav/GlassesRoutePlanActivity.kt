/*
 * Lets the user search for a destination on a Baidu map, compare up to three planned routes from
 * the current position, and hand the chosen start, end and route type to GlassesNavActivity.
 * initData runs the GPS, network and permission checks and then starts continuous location
 * updates; the first fix becomes startLatLng and centers the map. Focusing the destination field
 * opens a search panel fed by the view model's history and POI LiveData. Tapping a result sets
 * endLatLng and requests routes, whose observer fills the route cards and draws the overlay.
 * startRouterPlan, startNav and closeSearch all read the shared fields startLatLng, endLatLng and
 * routeType.
 */
package com.tormeria.module.glasses.activity.nav

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf

import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapLanguage
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationManager
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.bean.TabEntity
import com.tormeria.commonui.databinding.ItemBaiduNaviFooterViewBinding
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.StringUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.work.NaviSearchBean
import com.tormeria.commponent.module.device.work.OverlayManager
import com.tormeria.module.glasses.adapter.NaviResultAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesRoutePlanBinding
import com.tormeria.module.glasses.viewmodel.GlassesNavViewModel
import kotlin.math.min

class GlassesRoutePlanActivity :
    BaseActivity<GlassesNavViewModel, ActivityGlassesRoutePlanBinding>() {

    /**
     * One adapter serves both the search results and the history list; the observers swap its data
     * and add or remove the history footer.
     */
    private val mAdapter = NaviResultAdapter()

    /**
     * Taken from the MapView in initMapView and set to null in onDestroy, so later ?. calls on it
     * do nothing.
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * Passed to startRouteSearch and put in the navigation bundle; selecting a tab sets it to 2.
     */
    private var routeType = GlassesNavConstant.defRouteType

    private var mLocationManager: LocationManager? = null
    /**
     * Set only by the first location fix and not replaced afterwards here; route search and
     * navigation both do nothing until it and endLatLng are non-null.
     */
    private var startLatLng: LatLng? = null
    /**
     * Set only when a list item is tapped; while it is null, closeSearch also hides every route
     * card.
     */
    private var endLatLng: LatLng? = null
    private var searchCity = "北京"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The SDK is initialized before super.onCreate, so the isInitialized guards in the
        // lifecycle methods below find it ready.
        if (!SDKInitializer.isInitialized()) {
            BaiduMapToolManager.initBuiDuMapAndNav()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The MapView gets the saved state here and is then driven by onResume, onPause and
        // onDestroy, each guarded by SDKInitializer.isInitialized().
        mBinding.mapView.onCreate(this, savedInstanceState)
    }

    override fun initData() {
        super.initData()
        checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
            override fun callback(code: Int, t: Boolean) {
                // A false result only shows a toast; location updates still start below.
                if (!t) {
                    ToastUtils.showToast(getString(R.string.glasses_native_n_p))
                }
                mLocationManager =
                    LocationManager.Builder().setOnceLocation(false).setBaiduLocation(true).build()
                mLocationManager?.startLocation(locationListener)
            }
        })
        // Paired with destroyComponent in onDestroy.
        mViewModel.initComponent()
    }

    override fun initViews() {
        super.initViews()
        mBinding.back.setOnClickListener {
            // Same rule as onBackPressed: an open search panel is closed first, and only a second
            // press leaves the screen.
            if (mBinding.recyclerViewLayout.visibility == View.VISIBLE) {
                closeSearch()
            } else {
                finish()
            }
        }
        initMapView()
        initTab()
        initPoiSearch()
        mBinding.startNavi.setOnClickListener {
            startNav()
        }
        DeviceBuryPointMgr.sendNavigationPageExposure()
    }

    private fun initMapView() {
        mBaiduMap = mBinding.mapView.map
        val params = mBinding.routeLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The route card is placed below the status bar; for example, a 72 px status bar plus
        // dp2px(12f) = 36 px at 3x density gives a 108 px top margin.
        params.topMargin = UIHelper.getStatusBarHeight() + UIHelper.dp2px(12f)
        mBaiduMap?.setMapLanguage(
            if (SystemUtils.getLanguage().language.contains("zh")) MapLanguage.CHINESE else MapLanguage.ENGLISH
        )
    }

    private fun initTab() {
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.add(
            TabEntity(
                getString(R.string.sport_buxing),
                R.drawable.ic_map_tab_walk_sel,
                R.drawable.ic_map_tab_walk_normal
            )
        )
        mBinding.tabLayout.setTabData(mTabEntities)
        // There is a single tab, and the listener sets routeType to 2 whatever position it
        // receives.
        mBinding.tabLayout.currentTab = 0
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                routeType = 2
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    private fun initPoiSearch() {
        mBinding.recyclerView.adapter = mAdapter
        mBinding.etRouteEnd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                checkGpsAndLocationPermission(object : BaseCallback<Boolean>() {
                    override fun callback(
                        code: Int,
                        t: Boolean
                    ) {
                        if (!t) {
                            closeSoftKeyboard(context)
                            return
                        }
                        openSoftKeyboard(mBinding.etRouteEnd)
                    }
                })
            }
        }
        mBinding.etRouteEnd.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every edit sends a search with the whole current text and startLatLng, which is
                // still null before the first fix.
                startPoiSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position] as NaviSearchBean
            // setText fires the TextWatcher above, so a POI search for the item's name is
            // requested before the route search.
            mBinding.etRouteEnd.setText(item.name)
            endLatLng = item.latLng
            startRouterPlan()
            // The choice is saved to history only after the route request is sent.
            mViewModel.saveSuggestionInfoHistory(item)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.routerResult.observe(this) {
            // A code of -1 is dropped; any other code needs non-null data, or the !! throws.
            if (it.code == -1) {
                return@observe
            }
            handlerRouteResult(it.data!!)
        }
        mViewModel.searchPoiResultLiveData.observe(this) {
            // Search results replace the history, so the history footer with its clear button is
            // removed first.
            if (mAdapter.footerLayoutCount > 0) {
                mAdapter.removeAllFooterView()
            }
            mAdapter.setList(it)
        }
        mViewModel.planNodeHistoryLiveData.observe(this) {
            // The footer is added at most once, and only while history is non-empty; an empty list
            // removes it, so clearing history also hides the clear button.
            if (!mAdapter.hasFooterLayout() && it.size > 0) {
                val binding =
                    ItemBaiduNaviFooterViewBinding.inflate(LayoutInflater.from(context))
                mAdapter.addFooterView(binding.root)
                binding.clear.setOnClickListener {
                    mViewModel.clearSuggestionInfoList()
                }
            } else if (it.size <= 0) {
                mAdapter.removeAllFooterView()
            }
            mAdapter.setList(it)
        }
    }

    private fun startPoiSearch(keyWord: String) {
        mViewModel.requestSearchResult(keyWord, startLatLng)
    }

    private fun startRouterPlan() {
        // Local copies let the null check smart-cast both values.
        val start = startLatLng
        val end = endLatLng
        if (start != null && end != null) {
            mViewModel.startRouteSearch(routeType, start, end)
            // endLatLng is non-null here, so closeSearch leaves routeListLayout alone; the three
            // cards are hidden so that a result with fewer routes does not leave stale cards from
            // the previous search.
            closeSearch()
            mBinding.routeTabLayout1.container.visibility = View.GONE
            mBinding.routeTabLayout2.container.visibility = View.GONE
            mBinding.routeTabLayout3.container.visibility = View.GONE
        }
    }

    // 定位SDK监听函数
    private val locationListener = ILocationListener {
        // A null fix is ignored; the map and fields are updated on the UI thread because the
        // listener's thread is not fixed by this code.
        if (it == null) return@ILocationListener
        runOnUiThread {
            searchCity = it.city ?: "北京"
            // Only the first fix turns on the location layer and animates to zoom 18; later fixes
            // leave the camera where the user moved it.
            if (startLatLng == null) {
                startLatLng = LatLng(it.lat, it.lon)
                mBaiduMap?.isMyLocationEnabled = true
                mBaiduMap?.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                        startLatLng,
                        18f
                    )
                )
            }
            // The position comes from startLatLng, not from the new fix; only accuracy and speed
            // come from the fix, with 0 when missing.
            mBaiduMap?.setMyLocationData(
                MyLocationData.Builder().latitude(startLatLng!!.latitude)
                    .longitude(startLatLng!!.longitude).accuracy(it.accuracy ?: 0f)
                    .speed(it.speed ?: 0f).build()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onPause()
        }
    }

    override fun onBackPressed() {
        // Closes the search panel instead of leaving while it is open.
        if (mBinding.recyclerViewLayout.visibility == View.VISIBLE) {
            closeSearch()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The MapView is destroyed, then the route overlay is removed and the map cleared; the
        // listener is removed before destroyLocation so no fix arrives after teardown.
        super.onDestroy()
        if (SDKInitializer.isInitialized()) {
            mBinding.mapView.onDestroy()
            OverlayManager.removeFromMap(mBaiduMap)
            mBaiduMap?.clear()
            mBaiduMap = null
        }
        mLocationManager?.removeListener(locationListener)
        mLocationManager?.destroyLocation()
        mViewModel.destroyComponent()
    }

    private fun handlerRouteResult(result: List<RouteLine<*>>) {
        // Caps the cards at three; 5 routes fill indices 0 to 2, while 2 routes fill the first two
        // cards and leave the third hidden by startRouterPlan.
        val len = min(result.size, 3)
        for (index in 0 until len) {
            showRouteView(index, result[index])
        }
    }

    private fun showRouteView(linePosition: Int, routeLine: RouteLine<*>) {
        // Index 0 (the else branch) starts selected with a white card and its overlay drawn at
        // once; indices 1 and 2 draw only when tapped, and each click handler whitens its own card
        // and clears the other two.
        mBinding.routeListLayout.visibility = View.VISIBLE
        when (linePosition) {
            1 -> {
                mBinding.routeTabLayout2.container.visibility = View.VISIBLE
                showRouteDetailView(
                    mBinding.routeTabLayout2.detailTitle,
                    routeLine.title,
                    mBinding.routeTabLayout2.detailDuration,
                    routeLine.duration,
                    mBinding.routeTabLayout2.detailDistance,
                    routeLine.distance
                )
                mBinding.routeTabLayout2.container.setOnClickListener {
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.TRANSPARENT)
                    showRouteOverlay(routeLine)
                }
            }
            2 -> {
                mBinding.routeTabLayout3.container.visibility = View.VISIBLE
                showRouteDetailView(
                    mBinding.routeTabLayout3.detailTitle,
                    routeLine.title,
                    mBinding.routeTabLayout3.detailDuration,
                    routeLine.duration,
                    mBinding.routeTabLayout3.detailDistance,
                    routeLine.distance
                )
                mBinding.routeTabLayout3.container.setOnClickListener {
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.TRANSPARENT)
                    showRouteOverlay(routeLine)
                }
            }
            else -> {
                mBinding.routeTabLayout1.container.visibility = View.VISIBLE
                mBinding.routeTabLayout1.container.setBackgroundColor(Color.WHITE)
                showRouteDetailView(
                    mBinding.routeTabLayout1.detailTitle,
                    routeLine.title,
                    mBinding.routeTabLayout1.detailDuration,
                    routeLine.duration,
                    mBinding.routeTabLayout1.detailDistance,
                    routeLine.distance
                )
                showRouteOverlay(routeLine)
                mBinding.routeTabLayout1.container.setOnClickListener {
                    mBinding.routeTabLayout1.container.setBackgroundColor(Color.WHITE)
                    mBinding.routeTabLayout2.container.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.routeTabLayout3.container.setBackgroundColor(Color.TRANSPARENT)
                    showRouteOverlay(routeLine)
                }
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
        // A route without a title shows the activity_tuijian string.
        titleTextView.text = title ?: getString(R.string.activity_tuijian)
        // Duration and distance are formatted as given by RouteLine, through StringUtils.
        durationTextView.text = StringUtils.time2String(duration, context)
        distanceTextView.text = StringUtils.meter2String(distance, context)
    }

    private fun showRouteOverlay(mRouteLine: RouteLine<*>) {
        // The heights of routeLayout and startNaviLayout are read at call time, so they are 0 if
        // those views have not been laid out yet.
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
     * 检查设备的GPS开关以及定位权限
     */
    private fun checkGpsAndLocationPermission(callback: BaseCallback<Boolean>) {
        // 检查手机 GPS 开关是否打开
        if (!LocationUtils.isGpsEnabled()) {
            // Checks run in the order GPS, network, location permission, background permission;
            // the first failure reports false once and stops. With GPS off, the dialog button
            // opens GPS settings, but false is reported right away without waiting for the user.
            val gpsTipDialog = CommonBottomTipDialog(
                this,
                getString(R.string.tip32),
                getString(R.string.tip31),
                arrayOf(getString(R.string.tip40), getString(R.string.tip33))
            )
            gpsTipDialog.setCallBack { LocationUtils.openGpsSettings() }
            gpsTipDialog.show()
            callback.callback(0, false)
            return
        }
        // No network reports false before any permission prompt.
        if (!SystemUtils.hasNetwork()) {
            Toast.makeText(this, getString(R.string.navi_network_tip), Toast.LENGTH_SHORT).show()
            callback.callback(0, false)
            return
        }
        // 检查 定位权限是否打开
        val permissionList =
            arrayOf(permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION)
        // Coarse and fine location are checked together and, if either is missing, requested
        // together.
        val permissionIsOpen = PermissionsManager.checkPermission(*permissionList)
        if (!permissionIsOpen) {
            PermissionsManager.queryPermission(object :
                PermissionsManager.Callback() {
                override fun onGranted() {
                    // Granting leads on to the background check instead of reporting true.
                    checkBackgroundLocationPermission(callback)
                }

                override fun onDenied() {
                    // A denial shows a dialog that leads to the app's settings page and reports
                    // false.
                    showPermissionTip(getString(R.string.navi_permission_tip))
                    callback.callback(0, false)
                }
            }, *permissionList)
        } else {
            // 定位权限已打开，再检查后台定位权限
            checkBackgroundLocationPermission(callback)
        }
    }

    /**
     * 检查后台定位权限是否打开
     */
    private fun checkBackgroundLocationPermission(callback: BaseCallback<Boolean>) {
        val bgPermission = permission.ACCESS_BACKGROUND_LOCATION
        // Background location is checked only on Android 10 (Q) and later; older versions fall
        // through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionsManager.checkPermission(bgPermission)) {
                PermissionsManager.queryPermission(object :
                    PermissionsManager.Callback() {
                    override fun onGranted() {
                        callback.callback(0, true)
                    }

                    override fun onDenied() {
                        showPermissionTip(getString(R.string.permission_tip_01))
                        callback.callback(0, false)
                    }
                }, bgPermission)
                // The return makes the asynchronous result the only report, so the callback is not
                // also called with true below.
                return
            }
        }
        callback.callback(0, true)
    }

    /**
     * 显示权限说明的弹窗, 这里只展示了单权限
     *
     * @param content 描述内容
     */
    private fun showPermissionTip(content: String?) {
        val dialog = CommonBottomTipDialog(
            this, getString(R.string.tip144), content,
            arrayOf(
                getString(R.string.navi_permission_tip_cancel),
                getString(R.string.btn_setting)
            )
        )
        // The dialog's callback opens this app's details page in system settings.
        dialog.setCallBack { AppUtils.launchAppDetailsSettings() }
        dialog.show()
    }

    private fun closeSearch() {
        // Hides the keyboard, drops focus so the focus listener can fire again, and restores the
        // tab bar; route cards stay visible once a destination is set.
        closeSoftKeyboard(this)
        mBinding.etRouteEnd.clearFocus()
        mBinding.recyclerViewLayout.visibility = View.GONE
        mBinding.grayBg.visibility = View.GONE
        mBinding.tabLayout.visibility = View.VISIBLE
        if (endLatLng == null) {
            mBinding.routeListLayout.visibility = View.GONE
            mBinding.routeTabLayout1.container.visibility = View.GONE
            mBinding.routeTabLayout2.container.visibility = View.GONE
            mBinding.routeTabLayout3.container.visibility = View.GONE
        }
    }

    /**
     * 打开软键盘
     *
     * @param et 焦点View
     */
    private fun openSoftKeyboard(et: EditText) {
        // The view model is asked for the saved list before the panel is shown, so history appears
        // before any typing.
        mViewModel.getSuggestionInfoList()
        KeyboardUtils.showSoftInput(et)
        mBinding.recyclerViewLayout.visibility = View.VISIBLE
        mBinding.grayBg.visibility = View.VISIBLE
        mBinding.tabLayout.visibility = View.GONE
    }

    /**
     * 关闭软键盘
     *
     * @param context 上下文
     */
    private fun closeSoftKeyboard(context: Context?) {
        // Hides the keyboard only when an Activity with a focused view is given; the hide call
        // always uses this activity, not the argument.
        if (context is Activity && (context as Activity).currentFocus != null) {
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun startNav() {
        val start = startLatLng
        val end = endLatLng
        // Does nothing until both points are known.
        if (start != null && end != null) {
            val bundle = bundleOf(
                "startLatLng" to start,
                "endLatLng" to end,
                "routeType" to routeType
            )
            // The bundle keys "startLatLng", "endLatLng" and "routeType" are the ones
            // GlassesNavActivity receives; this screen finishes after starting it.
            Navigator.start(context, GlassesNavActivity::class.java, bundle)
            finish()
            // finish() does not end this method, so the start-click event is still sent.
            DeviceBuryPointMgr.sendNavigationStartClick(routeType)
        }
    }
}
