/*
 * Shows a heart-rate screen: a four-tab pager (one day page and three statistics pages), two ad
 * lists, a top-bar menu and, for ring devices, a one-shot measurement flow. The lastTime read from
 * the intent is put into every page's arguments, so it must be set before loadView builds the
 * pages. The device listener drives measurement: a single-measure success triggers a sync, and a
 * successful sync closes the dialog, stops the countdown and rebuilds the pages through loadView.
 * mDialog and timerUtil are shared by the prompt dialog, the loading dialog and the listener, and
 * each step dismisses or cancels whatever the previous step left open.
 */
package com.tormeria.feature.health.heart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_HEART
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.AiAnalysisFab
import com.tormeria.feature.health.R as HealthR
import com.tormeria.feature.health.databinding.ActivityHeartBinding
import com.tormeria.feature.health.info.HealthInfoActivity
import com.tormeria.feature.health.total.HealthTotalActivity

class HeartActivity : BaseActivity<HeartViewModel, ActivityHeartBinding>() {
    /**
     * Seconds value passed to every page; with no extra it falls back to the current milliseconds
     * divided by 1000, e.g. 5000 ms gives 5.
     */
    private var lastTime: Long = 0L
    /**
     * Assigned by loadView; instantiateItem overwrites entries with the fragments the pager really
     * shows, so later lookups reach the live pages.
     */
    private lateinit var fragments: Array<Fragment>
    /**
     * Titles in the same order as the pages at positions 0 to 3; the tab strip pairs them by
     * index.
     */
    private val titles by lazy { arrayOf(getString(R.string.pilao_ri), getString(R.string.pilao_zhou), getString(R.string.pilao_yue), getString(R.string.pilao_nian)) }
    private val mAdAdapter = ListAdAdapter()
    private val mHealthAdAdapter = ListAdAdapter()
    private var mDialog: BaseCommonDialog? = null
    /**
     * Bumped every time loadView installs an adapter, and mixed into getItemId so each rebuild
     * gets new fragment ids.
     */
    private var pageGeneration = 0L
    /**
     * Sets the pager height to fit the current page's view; it reads fragments, so it is only
     * added at the end of loadView.
     */
    private val pagerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        ViewUtils.updatePagerHeightForChild(
            fragments[mBinding.viewPage.currentItem].view,
            mBinding.viewPage
        )
    }
    /**
     * True when the stored type for the last device's mac equals 6; lazy, so it is computed once
     * per activity.
     */
    private val isRingDevice by lazy {
        DeviceLocalSupports.getType(DeviceDao.getLastDeviceMac())==6
    }
    override fun initData() {
        super.initData()
        lastTime = intent.getLongExtra("lastTime", System.currentTimeMillis() / 1000)
        //引导任务完成
        ServiceManager.getApService().completeTask(AP_TASK_FIRST_HEART)
    }

    /**
     * The listener registered here stays active until onDestroy unregisters it.
     */
    override fun initViews() {
        ServiceManager.getDeviceService()
            .registerListener(dataChangeListener, EventType.TYPE_SINGLE_DATA, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SYNC_OVER)
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
            override fun onClickMenu() {
                val device = DeviceDao.getLastDevice()
                // For productId 17 a two-item menu without a settings entry is shown, and the
                // clicked position is used directly; the return skips the generic menu.
                if (device?.productId == 17) {
                    HomeTopDialog(
                        getContext(),
                        listOf(
                            HomeTopDialog.MenuBean(getString(R.string.all_data), 0), HomeTopDialog.MenuBean(getString(R.string.explain), 0)
                        )
                    ) { index: Int ->
                        when (index) {
                            0 -> {
                                HealthTotalActivity.startHealthTotalActivity(
                                    getContext(), 10001
                                )
                            }

                            1 -> {
                                val bundle = Bundle()
                                bundle.putInt("type", 10001)
                                Navigator.start(getContext(), HealthInfoActivity::class.java, bundle)
                            }
                        }
                    }.showMenuDialog()
                    return
                }

                // Each item carries a tagIndex so the click handler still picks the right action
                // after items are filtered out.
                var items = listOf(
                    HomeTopDialog.MenuBean(getString(R.string.device_tip_01), 0).setTagIndex(0),
                    HomeTopDialog.MenuBean(getString(R.string.all_data), 0).setTagIndex(1),
                    HomeTopDialog.MenuBean(getString(R.string.explain), 0).setTagIndex(2)
                )
                // With the settings entry removed the list is [all data (1), explain (2)]; a tap
                // at position 0 maps through items[0].tagIndex to action 1.
                if (ChannelConfig.isLenovo()) {
                    items = items.filter {
                        it.tagIndex != 0
                    }
                }
                HomeTopDialog(
                    getContext(),
                    items
                ) { index: Int ->
                    when (items[index].tagIndex) {
                        0 -> {
                            // The setting screens open only while connected; otherwise the connect
                            // tip dialog is shown.
                            if (ServiceManager.getDeviceService().isConnected()){
                                if (isRingDevice){
                                    Navigator.start(getContext(), HeartRingSettingActivity::class.java)
                                }else{
                                    Navigator.start(getContext(), HeartRateSettingActivity::class.java)
                                }
                            }else{
                                showConnectDevice()
                            }
                        }

                        1 -> {
                            HealthTotalActivity.startHealthTotalActivity(
                                getContext(), 10001
                            )
                        }

                        2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 10001)
                            Navigator.start(getContext(), HealthInfoActivity::class.java, bundle)
                        }
                    }
                }.showMenuDialog()
            }

            override fun onClickExpand() {
                // The page is chosen by the tab strip's current tab; the calendar opens only when
                // that fragment is added, and other fragment types are ignored.
                val fragment = fragments.get(mBinding.tabLayout.currentTab)
                if (fragment.isAdded) {
                    when (fragment) {
                        is HeartDayFragment -> fragment.showCalendarDialog()
                        is HeartStatisticsFragment -> fragment.showCalendarDialog()
                    }
                }
            }
        })
        mBinding.adRecyclerView.run {
            layoutManager = LinearLayoutManager(this@HeartActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12f)))
            adapter = mHealthAdAdapter
        }
        // holder is used as the index into the adapter data, and the item's jumpVo goes to the
        // transfer route as a Serializable.
        mHealthAdAdapter.setOnItemClickListener { _, _, holder ->
            Navigator.start(this@HeartActivity, "/appPage/transfer", Bundle().apply {
                putSerializable("model", mHealthAdAdapter.data[holder].data.jumpVo)
            })
        }
        // Builds the pages from lastTime, so initData must already have read it.
        loadView()
        mBinding.activityHeartRingBtn.visibility = if(isRingDevice) View.VISIBLE else View.GONE
        mBinding.activityHeartRingBtn.setOnClickListener {
            if (!ServiceManager.getDeviceService().isConnected()) {
                ToastUtils.showToast(getString(R.string.headphone_reconnect_content))
                return@setOnClickListener
            }

            ringMeasureDialog()
        }
    }

    /**
     * Creates four new pages and a new adapter. It runs at start and again after every successful
     * sync, so the ad rows and the ring button are set up again each time.
     */
    private fun loadView() {
        fragments = arrayOf(
            HeartDayFragment().apply {
                // Page types follow tab order: 0 for the day page, then 1, 2 and 3 for the
                // statistics pages.
                arguments = createBundle(lastTime, 0)
            },
            HeartStatisticsFragment().apply {
                arguments = createBundle(lastTime, 1)
            },
            HeartStatisticsFragment().apply {
                arguments = createBundle(lastTime, 2)
            },
            HeartStatisticsFragment().apply {
                arguments = createBundle(lastTime, 3)
            },
        )
        // Keeps all four pages alive, so switching tabs does not destroy their views, which the
        // height updates read.
        mBinding.viewPage.offscreenPageLimit = fragments.size
        // Post-increment: this adapter keeps the old value while the field moves on.
        val generation = pageGeneration++
        mBinding.viewPage.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemId(position: Int): Long {
                // With four pages, generation 0 gives ids 0 to 3 and generation 1 gives ids 4 to
                // 7, so a rebuild does not reuse fragments stored under the old ids.
                return generation * fragments.size + position
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The superclass may return a fragment already held by the FragmentManager instead
                // of calling getItem.
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments[position] = fragment
                return fragment
            }
        }
        // The titles array and the page count must both be four for the tabs to match the pages.
        mBinding.tabLayout.setViewPager(mBinding.viewPage, titles)
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Switches without animation, then resizes the pager at once for the chosen page.
                mBinding.viewPage.setCurrentItem(position, false)
                ViewUtils.updatePagerHeightForChild(fragments[position].view, mBinding.viewPage)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mAdAdapter.setOnItemClickListener { _, _, holder ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART_ARTICLE_DETAIL)
            Navigator.start(this@HeartActivity, "/appPage/transfer", Bundle().apply {
                putSerializable("model", mAdAdapter.data[holder].data.jumpVo)
            })
        }
        mBinding.adRecyclerView.run {
            layoutManager = LinearLayoutManager(this@HeartActivity, RecyclerView.HORIZONTAL, false)
            // The check stops the 12dp spacing from stacking on each rebuild, since initViews
            // already added one decoration.
            if (itemDecorationCount == 0) addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12f)))
            adapter = mHealthAdAdapter
        }

        mHealthAdAdapter.setOnItemClickListener { _, _, holder ->
            Navigator.start(this@HeartActivity, "/appPage/transfer", Bundle().apply {
                putSerializable("model", mHealthAdAdapter.data[holder].data.jumpVo)
            })
        }

        mBinding.activityHeartRingBtn.visibility =if(isRingDevice) View.VISIBLE else View.GONE
        mBinding.activityHeartRingBtn.setOnClickListener {
            if (!ServiceManager.getDeviceService().isConnected()) {
                ToastUtils.showToast(getString(R.string.headphone_reconnect_content))
                return@setOnClickListener
            }
            ringMeasureDialog()
        }

        // 尝试立即调整高度
        mBinding.viewPage.viewTreeObserver.removeOnGlobalLayoutListener(pagerLayoutListener)
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener(pagerLayoutListener)
    }

    override fun addObserve() {
        super.addObserve()
        // The first emission reveals the article list and attaches its adapter; setNewInstance
        // replaces the list with the new data.
        mViewModel.adListData.observe(this) {
            mBinding.tvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.visibility = View.VISIBLE
            mBinding.rvAdv.layoutManager = LinearLayoutManager(getContext())
            mBinding.rvAdv.adapter = mAdAdapter
            mAdAdapter.setNewInstance(it.toMutableList())
        }

        mViewModel.adLiveData.observe(this) {
            // An empty list hides the title and the row; otherwise each entry is wrapped as an
            // AdMultiItemEntity with item type 3.
            if (it.isEmpty()) {
                mBinding.adTitle.visibility = View.GONE
                mBinding.adRecyclerView.visibility = View.GONE
                return@observe
            }
            mBinding.adTitle.visibility = View.VISIBLE
            mBinding.adRecyclerView.visibility = View.VISIBLE
            mHealthAdAdapter.setList(it.map {
                AdMultiItemEntity(3, it)
            })
        }
    }

    private fun createBundle(lastTime: Long, type: Int): Bundle {
        return Bundle().apply {
            putLong("lastTime", lastTime)
            putInt("type", type)
        }
    }

    override fun loadData() {
        // Results arrive asynchronously through adListData and adLiveData, which addObserve
        // handles.
        mViewModel.queryAd("5")
        mViewModel.getBannerAd(31)
        AiAnalysisFab.attach(this,"心率")
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause so each visit is tracked as a start and an end.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_HEART)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_HEART)
    }

    fun showConnectDevice() {
        val dialog = CommonBottomTipDialog(getContext(), "", getString(R.string.dialog_device_connect_tip), arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_device_connect_btn)))
        // The callback is empty, so neither button does anything beyond what the dialog does
        // itself.
        dialog.setCallBack { }
        dialog.show()
    }



    /**
     * One countdown shared by the measurement flow; it is cancelled on user cancel, disconnect,
     * successful sync and onDestroy.
     */
    private val timerUtil:RxTimerUtil = RxTimerUtil()
    /**
     * Dismisses any existing dialog first, so only one dialog is held in mDialog at a time.
     */
    private fun ringMeasureDialog() {
        LogUtils.i(TAG, "ringMeasureDialog")
        val builder = BaseCommonDialog.Builder(this)
        if (mDialog != null) mDialog!!.dismiss()
        mDialog = null

        mDialog = builder
            .addContentViewRoot(HealthR.layout.dialog_heart_measure)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.VISIBLE)
            .setTextContentTitle(
                HealthR.id.dialog_heart_title,
                getString(R.string.rs_cardiac_testing)
            )
            .setImageView(
                HealthR.id.dialog_heart_iv, HealthR.drawable.icon_measure_hand, false
            )
            .setLeftBtnListener { view: View? ->
                if (mDialog != null) mDialog!!.dismiss()
            }
            .setRightBtnListener {
                //启动测量
                measureLoadingDialog()
                // Sends the start command with arguments 9 and 1; the cancel path sends 9 and 0.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().setOnceOrRealTimeMeasure(9, 1))
            }
            .builder()

        if (mDialog != null) mDialog!!.show()
    }

    private fun measureLoadingDialog() {
        LogUtils.i(TAG, "ringMeasureDialog")
        val builder = BaseCommonDialog.Builder(this)
        // The callback checks the tick value against 1; at or below it the measurement counts as
        // failed, so the dialog closes and a failure toast is shown.
        timerUtil.interval(1,90) {
            if (it<=1){
                LogUtils.i(TAG, "count down over")
                if (mDialog != null) mDialog!!.dismiss()
                ToastUtils.showToast(this@HeartActivity.getString(R.string.rs_m_failed))
            }
        }

        // The prompt dialog is replaced by the loading dialog; the countdown has already started.
        if (mDialog != null) mDialog!!.dismiss()
        mDialog = null

        mDialog = builder
            .addContentViewRoot(HealthR.layout.dialog_measure_loading)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(
                HealthR.id.dialog_measure_title,
                getString(R.string.rs_cardiac_testing)
            )
            .addViewOnclick(HealthR.id.dialog_measure_cancel) { view: View? ->
                //终止测量命令
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().setOnceOrRealTimeMeasure(9, 0)
                )
                //关闭进度框
                if (mDialog != null) mDialog!!.dismiss()
                // Cancelling the timer keeps the failure toast from appearing after the user
                // stopped the measurement.
                timerUtil.cancel()
            }
            .builder()

        if (mDialog != null) mDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops events from reaching a destroyed activity; the countdown is also
        // stopped.
        ServiceManager.getDeviceService().unregisterListener(dataChangeListener)
        timerUtil.cancel()
    }

    private val dataChangeListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, ">>>dataChangeListener")
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected aborts the measurement: toast, dialog
                    // dismissed and timer cancelled.
                    if (code != DeviceState.STATE_CONNECTED) {
                        LogUtils.w(TAG, "disconnected")
                        ToastUtils.showToast(getString(R.string.headphone_reconnect_content))
                        if (mDialog != null) mDialog!!.dismiss()
                        timerUtil.cancel()

                        return
                    }
                }
                // On a single-data event with code 10001 a full sync is started, and its result
                // comes back as TYPE_SYNC_OVER.
                EventType.TYPE_SINGLE_DATA -> if (code == 10001) {
                    LogUtils.i(TAG, "单次测量成功")
                    //执行同步操作
                    ServiceManager.getDeviceService().syncData()
                }
                EventType.TYPE_SYNC_OVER -> {
                    // A non-zero code leaves the dialog and timer running, so the countdown later
                    // reports failure.
                    if (code != 0) {
                        LogUtils.w(TAG, ">>>dataChangeListener sync_over fail")
                        return
                    }

                    LogUtils.i(TAG, "刷新数据成功")
                    if (mDialog != null) mDialog!!.dismiss()
                    timerUtil.cancel()
                    // Rebuilds the pages with a new generation, so fresh fragments load the synced
                    // data.
                    loadView()
                }

                else -> {}
            }
        }
    }


}
