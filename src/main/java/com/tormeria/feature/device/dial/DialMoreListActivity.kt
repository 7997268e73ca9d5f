/*
 * Shows a paged, three-column grid of watch dials for one category, loaded through
 * DialMarketViewModel: the free list when type is "-10", and a location-based list otherwise. An
 * A/B flag picks either the legacy adapter, which pages by pull-up, or the revamp adapter, which
 * also pages when scrolling near the bottom. Both LiveData observers feed showData, which tags
 * each dial with the mac and the free flag, toggles the empty view and adjusts pageNum and
 * noMoreData. Exposure events come from one shared main-thread Runnable that scrolling, new data
 * and onResume post, deduplicated per dial id. A click opens a detail screen for a result, and
 * RESULT_OK reloads from page 1.
 */
package com.tormeria.feature.device.dial

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.gson.factory.GsonFactory
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialClassifysExtendInfo
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.adapter.dial.DialMoreListAdapter
import com.tormeria.feature.device.adapter.dial.MarketDialListAdapter
import com.tormeria.feature.device.adapter.dial.MarketDialListV2Adapter
import com.tormeria.feature.device.databinding.ActivityDialMoreListLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import java.util.concurrent.ConcurrentHashMap

/**
 * 表盘市场更多
 */
class DialMoreListActivity : BaseActivity<DialMarketViewModel, ActivityDialMoreListLayoutBinding>() {
    /**
     * Read from the intent; showData dereferences it with !!, so a non-empty result needs the
     * "mac" extra. The revamp screen-shape lookup also uses it.
     */
    private var mac: String? = null
    private var title: String? = null
    private var type: String? = null
    /**
     * Defaults to 2 when the extra is missing, and is forwarded unchanged into both click and
     * exposure events.
     */
    private var from: Int = 2
    /**
     * One-based page index. It is incremented before every load-more request, stepped back after
     * an empty later page, and reset to 1 on refresh and on a RESULT_OK from the detail screen.
     */
    private var pageNum = 1

    /**
     * Legacy adapter, shown only when isRevamp is false; initListener attaches its click listener
     * in both cases.
     */
    private var adapter = DialMoreListAdapter()

    // A/B 测试：是否启用改版
    private val isRevamp by lazy {
        // Lazy, so it is read once and stays fixed for this activity; adapter choice, scroll
        // paging and showData all rely on the same value.
        NorthStarABManager.getABTestBooleanPerPlatform("superAppOtherPageConfig/enableDialMarketRevamp", false)
    }

    // 改版 Adapter（复用 MarketDialListV2Adapter）
    private val revampAdapter by lazy { MarketDialListV2Adapter(ArrayList()) }

    // 已曝光表盘 id（去重，防止滚动抖动重复上报）
    private val exposedItemIds = ConcurrentHashMap<String, Boolean>()
    // 曝光检测节流（共用一个 Handler 不堆积）
    private val exposureHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so removeCallbacks cancels every pending post of it. showData and
     * onResume post without cancelling, so a check may run twice; exposedItemIds makes repeats
     * report nothing.
     */
    private val exposureCheckRunnable: Runnable = Runnable { checkExposure() }

    // 手表连接状态（埋点使用）
    private var watchConnectStatus = 1

    /**
     * Optional device passed to every view model request; when present, its mac replaces the mac
     * extra for the detail screen.
     */
    private var deviceModel: DeviceModel? = null
    override fun initData() {
        mac = intent.getStringExtra("mac")
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        from = intent.getIntExtra("from", 2)

        // A failure while reading the serialized extra is only logged and leaves deviceModel null,
        // so loading continues without it.
        try {
            if (intent.hasExtra("deviceModel")) {
                val deviceModelValue = intent.getSerializableExtra("deviceModel")
                if (deviceModelValue is DeviceModel) {
                    deviceModel = deviceModelValue
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }

        // Both adapters share this grid; the revamp pager and checkExposure cast to
        // GridLayoutManager and return if the cast fails.
        var layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        mBinding.mRecyclerView.layoutManager = layoutManager
        if (isRevamp) {
            // 改版：根据当前设备屏幕类型设置 Adapter 形状（screenType 为 0 时按圆形屏处理）
            val currentMac = mac
            // A null mac or a missing device-info record counts as a non-round screen.
            val isRoundScreen = currentMac != null
                && DeviceInfoDao.getDeviceInfoModel(currentMac)?.screenType == 0
            revampAdapter.isRound = isRoundScreen
            revampAdapter.listener = object : MarketDialListAdapter.OnDialDetailViewListener {
                override fun onDialDetailClick(id: String, areaId: Int, item: DialModel, position: Int) {
                    onDialItemClick(item, position)
                }
            }
            mBinding.mRecyclerView.adapter = revampAdapter
            // 滚动到底部自动加载下一页
            mBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls (dy > 0) can trigger paging.
                    if (dy > 0) {
                        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
                        // isLoadingMore blocks repeat requests until showData clears it;
                        // noMoreData stays set until a refresh or a RESULT_OK clears it.
                        if (isLoadingMore || noMoreData) return
                        val totalItemCount = lm.itemCount
                        val lastVisibleItem = lm.findLastVisibleItemPosition()
                        // 距离底部还剩 3 个 Item 内时触发加载
                        if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - 3) {
                            // The flag is set before the request, so further onScrolled calls
                            // during the same load do not request again.
                            isLoadingMore = true
                            pageNum++
                            loadData(false)
                        }
                    }
                }
            })
        } else {
            // In the legacy layout, paging happens only through the pull-to-refresh loadMore
            // callback.
            mBinding.mRecyclerView.adapter = adapter
        }
    }

    /**
     * Set only by the revamp scroll pager and cleared in showData; pull-up loadMore does not touch
     * it.
     */
    private var isLoadingMore = false
    private var noMoreData = false

    /**
     * Each state change or scroll step cancels the pending check and posts it again, so it runs
     * only once the list has been quiet for the delay: 100 ms when idle or settling, 300 ms while
     * dragging, 200 ms after a scroll step.
     */
    private fun initExposureListener() {
        mBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 静止：取消待执行的延迟，短延迟后执行一次（补曝光可能错过的 Item）
                        exposureHandler.removeCallbacks(exposureCheckRunnable)
                        exposureHandler.postDelayed(exposureCheckRunnable, 100)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        exposureHandler.removeCallbacks(exposureCheckRunnable)
                        exposureHandler.postDelayed(exposureCheckRunnable, 300)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        exposureHandler.removeCallbacks(exposureCheckRunnable)
                        exposureHandler.postDelayed(exposureCheckRunnable, 100)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                exposureHandler.removeCallbacks(exposureCheckRunnable)
                exposureHandler.postDelayed(exposureCheckRunnable, 200)
            }
        })
    }


    /**
     * Reads the data of whichever adapter is attached, so it works in both layouts, and reports
     * each visible dial not yet in exposedItemIds.
     */
    private fun checkExposure() {
        val layoutManager = mBinding.mRecyclerView.layoutManager as? GridLayoutManager ?: return
        // 兼容 revampAdapter（MarketDialListV2Adapter）和 legacy adapter（DialMoreListAdapter）
        val dataList: List<DialModel> = when (val a = mBinding.mRecyclerView.adapter) {
            is MarketDialListV2Adapter -> a.data
            is DialMoreListAdapter -> a.data
            else -> return
        }

        // 获取可见范围
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The find methods return -1 when nothing is laid out, and in that case no check is done.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }

        // 遍历可见的 Item
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // Visible positions past the end of the data list are skipped.
            if (i < dataList.size) {
                val item = dataList[i]
                // The key is the id's string form; a null id yields the text "null", so all such
                // dials share one key.
                val itemId = item.id.toString()

                // 如果该 Item 还未曝光过
                if (item is DialModel && !exposedItemIds.containsKey(itemId)) {
                    // The id is marked before reporting, and exposedItemIds is never cleared here,
                    // so each dial is reported at most once per activity, even across refreshes.
                    exposedItemIds[itemId] = true
                    // position传递是从 1 开始
                    reportItemExposure(item, i + 1)
                }
            }
        }
    }

    /**
     * Builds the same extend-info fields as the click event, with an empty dialId when the id is
     * null, and posts them as a JSON string.
     */
    private fun reportItemExposure(dialModel: DialModel, position: Int) {
        // 构建 DialClassifysExtendInfo 对象，与点击埋点参数一致
        val extendInfo = DialClassifysExtendInfo(
            type = type.toString(),
            dialId = dialModel.id?.toString() ?: "",
            dialName = dialModel.name,
            position = position,
            from = from,
            watchConnectStatus = watchConnectStatus,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        // 使用 BuryPointManager 上报曝光事件（使用 postEvent 方法）
        // eventAction: "exposure", eventReferName: "deviceModule_watch_home_classify_detail_exposure"
        // eventClassName: "deviceModule_watch_home_classify_detail"
        BuryPointManager.postEvent(
            "exposure",  // eventAction
            "deviceModule_watch_home_classify_detail_exposure",  // eventReferName（曝光事件）
            "deviceModule_watch_home_classify_detail",  // eventClassName
            BuryPointManager.sourcePageId,  // pageEventReferName
            System.currentTimeMillis(),  // pageEventReportTime
            GsonFactory.getSingletonGson().toJson(extendInfo)  // extendInfo
        )

        // 添加日志
        LogUtils.d(TAG, "Item曝光: ${dialModel.name}, 位置: $position, ID: ${dialModel.id}")
    }

    /**
     * The watch connection status is read once here, so later changes are not seen by events.
     * Loading starts before the listeners are attached.
     */
    override fun initViews() {
        mBinding.mTopBar.setTitle(title)
        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        loadData(true)

        initListener()
        // 在 loadData 和 initListener 之后初始化曝光监听器
        initExposureListener()
    }

    /**
     * Both lists go to showData; which one emits depends on the branch loadData takes for type.
     */
    override fun addObserve() {
        mViewModel.freeList.observe(this, Observer<List<DialModel>> { data ->
            showData(data)
        })
        mViewModel.typeData.observe(this, Observer<List<DialModel>> { data ->
            showData(data)
        })
    }

    /**
     * Ends both the refresh and load-more indicators first, whatever the result.
     */
    private fun showData(data: List<DialModel>) {
        mBinding.mPullToRefreshLayout.finishRefresh()
        mBinding.mPullToRefreshLayout.finishLoadMore()
        isLoadingMore = false
        if (CollectionUtils.isEmpty(data)) {
            // Example: an empty page 3 sets noMoreData (revamp) and steps pageNum back to 2, so a
            // later pull-up asks for page 3 again.
            if (pageNum > 1) {
                // 改版：加载更多但没数据，说明到底了，不影响已有数据
                if (isRevamp) noMoreData = true
                // An empty page after the first only stops further paging (scroll paging in the
                // revamp layout). The page number goes back, so existing items stay.
                pageNum--
                return
            }
            mBinding.ivEmptyData.visibility = View.VISIBLE
            if (isRevamp) {
                revampAdapter.setDataWithDiff(data)
            } else {
                adapter.setNewInstance(data.toMutableList())
            }
            // An empty result on the first page clears the list, shows the empty view and
            // keeps paging at page 1.
            pageNum = 1
            return
        }
        mBinding.ivEmptyData.visibility = View.GONE
        // The free flag is looked up by mac, and the !! throws if no mac was passed.
        val open = FreeDeviceDao.isFreeDial(this.mac!!)

        for (dialModel: DialModel in data) {
            // A free device marks every dial on the page as type 1.
            if (open) {
                dialModel.type = 1 // 免费的
            }
            dialModel.setMac(this.mac)
        }

        // The received list replaces the adapter contents rather than being appended here.
        if (isRevamp) {
            revampAdapter.setDataWithDiff(data)
        } else {
            adapter.setNewInstance(data.toMutableList())
        }

        // 数据更新后延迟触发一次曝光检测
        exposureHandler.postDelayed(exposureCheckRunnable, 200)
    }

    private fun initListener() {
        mBinding.mTopBar.setCallBack { onBackPressed() }
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                // Refresh restarts paging and allows scroll paging again; isLoadingMore is left
                // for showData to clear.
                pageNum = 1
                noMoreData = false
                loadData(true)
            }

            override fun loadMore() {
                // It does not check noMoreData; an empty result simply steps pageNum back.
                pageNum++
                loadData(false)
            }


        })
        // Only the legacy adapter uses this listener; revamp clicks arrive through the listener
        // set in initData.
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val dialModel = adapter.data.get(position)

            onDialItemClick(dialModel, position)
        }
    }

    /**
     * Receives a zero-based position; the click event reports position + 1.
     */
    private fun onDialItemClick(dialModel: DialModel, position: Int) {
        val bundle = Bundle()
        bundle.putString("id", dialModel.id.toString())
        var mac: String? = this.mac
        if (this.deviceModel != null) {
            // 存在设备模型时一并传递，并使用其 mac
            bundle.putSerializable(
                "deviceModel",
                this.deviceModel
            )
            // The device model's mac replaces the intent mac for the detail screen.
            mac = this.deviceModel!!.mac
        }
        bundle.putString("mac", mac)

        // 特殊处理：productId == 17 跳转到 Dial4GActivity
        val currentDeviceModel = DeviceDao.getCurrentDevice()
        // The target screen depends on the current device from DeviceDao, not on the mac or
        // deviceModel passed to this screen.
        val intent: Intent = if (currentDeviceModel != null && currentDeviceModel.productId == 17) {
            Intent(context, Dial4GActivity::class.java)
        } else {
            Intent(context, DialInfoDetailActivity::class.java)
        }
        intent.putExtras(bundle)
        // Launched through resultLaunch so that a RESULT_OK from the detail screen reloads this
        // list.
        resultLaunch.launch(intent)

        // The click event is posted after launching, whatever the detail screen later returns.
        val dialClassifysExtendInfo = DialClassifysExtendInfo(
            type = type.toString(),
            dialId = dialModel.id.toString(),
            dialName = dialModel.name,
            position = position + 1,
            from = from,
            watchConnectStatus = watchConnectStatus,
            launchId = BuryPointManager.launchId, sessionId = BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "click",
            "equipmentPage_watch_home_classify_details_click",
            "deviceModule_watch_home_classify_detail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(dialClassifysExtendInfo)
        )
    }

    /**
     * The view model receives the current pageNum, so callers set it before calling.
     */
    fun loadData(isRefresh: Boolean) {
        // "-10" selects the free list; any other type is passed on with !!, so type must not be
        // null there.
        if ("-10" == type) {
            mViewModel.getFreeList(isRefresh, pageNum, deviceModel)
        } else {
            // A cached location is used at once, with no new fix.
            val lastLocationBean = LocationManager.lastLocationByCache
            if (lastLocationBean != null) {
                mViewModel.getTypeListByLocation(
                    lastLocationBean!!.lat,
                    lastLocationBean!!.lon,
                    isRefresh,
                    type!!,
                    pageNum,
                    deviceModel
                )
            } else {
                // With both permissions granted, a one-shot fix races a 2-second timeout;
                // whichever runs first cancels or stops the other and requests the list.
                if (checkLocationPermissions()) {
                    mLocationManager.startLocation(this.locationListener)
                    handler.postDelayed(this.locationTimeout, 2000)
                } else {
                    // Without location permission, the list is requested with coordinates 0.0,
                    // 0.0.
                    mViewModel.getTypeListByLocation(0.0, 0.0, isRefresh, type!!, pageNum, deviceModel)
                }
            }
        }
    }

    /**
     * Lazy, so a location manager is built only if locating or onDestroy needs it; each start
     * yields a single fix.
     */
    private val mLocationManager by lazy {
        LocationManager.Builder().apply {
            setOnceLocation(true)
        }.build()

    }

    private val locationListener: ILocationListener = object : ILocationListener {
        override fun onLocationChanged(location: LocationBean) {
            handler.removeCallbacks(this@DialMoreListActivity.locationTimeout)
            mLocationManager.stopLocation()
            LogUtils.d(
                "DialMoreListActivity",
                "lat:" + location.lat + " lon:" + location.lon + " altitude:" + location.altitude + ""
            )
            // The original isRefresh flag is not carried here, so it is rebuilt as pageNum == 1.
            mViewModel.getTypeListByLocation(
                location.lat,
                location.lon,
                pageNum == 1,
                type!!,
                pageNum,
                deviceModel
            )
        }

        // On error, the same 0.0, 0.0 fallback as without permission is used.
        override fun onLocationError(errCode: Int, errMsg: String) {
            handler.removeCallbacks(locationTimeout)
            mLocationManager.stopLocation()
            mViewModel.getTypeListByLocation(0.0, 0.0, pageNum == 1, type!!, pageNum, deviceModel)
        }
    }
    /**
     * Posted 2 s after startLocation; stops locating and loads with 0.0, 0.0 if no fix has
     * arrived.
     */
    private val locationTimeout = Runnable {
        LogUtils.i(TAG, "location timeout")
        mLocationManager.stopLocation()
        mViewModel.getTypeListByLocation(0.0, 0.0, pageNum == 1, type!!, pageNum, deviceModel)
    }

    /**
     * Separate from exposureHandler, so removing the location timeout never cancels an exposure
     * check.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=${closedScene}")
    }

    /**
     * Checks again after the page returns to view, for example when coming back from the detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
//         页面显示时延迟触发一次曝光检测
        exposureHandler.postDelayed(exposureCheckRunnable, 300)
    }

    /**
     * Cancels the pending check while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
//         页面不可见时清理
        exposureHandler.removeCallbacks(exposureCheckRunnable)
    }

    /**
     * Returns true only when both fine and coarse location are granted.
     */
    private fun checkLocationPermissions(): Boolean {
        // 检查权限是否已授予
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        val permissionsNotGranted = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        return permissionsNotGranted.isEmpty()
    }

    /**
     * Assumes a non-null result; RESULT_OK restarts paging at page 1 and clears noMoreData before
     * reloading.
     */
    private var resultLaunch = this.registerForActivityResult<Intent, ActivityResult?>(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.resultCode == RESULT_OK) {
            pageNum = 1
            noMoreData = false
            loadData(true)
        }
    }

    /**
     * The banner is released before super.onDestroy, and both handlers' pending runnables are
     * removed after it.
     */
    override fun onDestroy() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroy()
        // 清理 Handler
        exposureHandler.removeCallbacks(exposureCheckRunnable)
        handler.removeCallbacks(locationTimeout)
        // Locating is stopped and the listener removed only when registered, because cached
        // locations or missing permission never start locating.
        if (mLocationManager.containListener(locationListener)) {
            mLocationManager.stopLocation()
            mLocationManager.removeListener(locationListener)
        }
    }
}
