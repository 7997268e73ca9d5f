/*
 * Shows a sport home screen for one sport type: lifetime and this-month distance, total duration,
 * ad banners and lists, a recommended plan, courses, and a start button that runs a chain of
 * checks before a workout opens. Data comes from HomeSportViewModel. loadData starts the requests,
 * and the observers registered in addObserve render the results into FragmentBaseSportBinding.
 * Starting a workout runs in this order: check for an unfinished record, show the app ad, then
 * check the step permission, GPS, foreground location and background location, and finally open an
 * activity. EventMgr subscriptions made in addObserve are removed in onDestroy, so the two must
 * stay paired.
 */
package com.tormeria.howear.view.sport

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.location.LocationUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.AdMultiItemEntity
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.ListAdAdapter
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.course.activity.TrainPlanListActivity
import com.tormeria.feature.course.fragment.AdBannerFragment
import com.tormeria.feature.sport.activity.SportActivity
import com.tormeria.feature.sport.activity.SportGoActivity
import com.tormeria.feature.sport.activity.SportListActivity
import com.tormeria.feature.sport.activity.SportSettingActivity
import com.tormeria.feature.sport.activity.music.SportAlbumListActivity
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.databinding.FragmentBaseSportBinding
import com.tormeria.howear.view.adapter.SportCourseAdapter

/**
 * Subclasses supply only the sport-specific ids and resources below. Every click, event and
 * request in this class is keyed off sportType, so one subclass exists per sport.
 */
abstract class BaseSportFragment : BaseFragment<HomeSportViewModel, FragmentBaseSportBinding>() {
    /**
     * Text and article ads from mViewModel.adListData, shown in rvAdv; item clicks read each item
     * as AdMultiItemEntity.
     */
    private val mAdAdapter = ListAdAdapter()
    /**
     * Both banner fragments are built when the instance is created, using the ids the subclass
     * supplies. Their click and load listeners are attached later, in initViews.
     */
    private val topBannerFragment = AdBannerFragment(topAdId)
    private val bottomBannerFragment = AdBannerFragment(bottomAdId)
    /**
     * Horizontal course list filled from recommendListData; the course section is hidden while
     * this list is empty.
     */
    private val mCourseAdapter = SportCourseAdapter()

    /**
     * 运动类型
     0x100-户外跑步
     0x101-跑步机
     0x102-骑行
     0x103-步行
     */
    abstract val sportType: Int
    /**
     * Passed to mViewModel.getRecommendList in loadData.
     */
    abstract val recommendId: String
    /**
     * String resource id; showTip resolves it with getString.
     */
    abstract val tipText: Int
    abstract val topAdId: Int
    abstract val bottomAdId: Int
    /**
     * Passed to mViewModel.queryAd; the result arrives through adListData.
     */
    abstract val textAdId: String

    /**
     * Wires every click and banner listener, then draws zero values so the stat fields show a
     * formatted "0" until the ViewModel data arrives.
     */
    override fun initViews() {
        // Selected state is set on the three titles, which the layout may use for marquee
        // scrolling or a selected style.
        mBinding.totalDistanceTitle.setSelected(true)
        mBinding.totalDurationTitle.setSelected(true)
        mBinding.thisDistanceTitle.setSelected(true)

        // true here marks a start from the app itself; the flag travels through the whole
        // permission chain and decides which activity goSport opens.
        mBinding.ivGO.setOnClickListener { requestSportToGo(true) }
        mBinding.ivSetSport.setOnClickListener { onClickSet() }
        mBinding.ivSportMusic.setOnClickListener { onClickMusic() }
        // Both the tip row and the total-distance block open the same record list, filtered by
        // this sport type.
        mBinding.llSportTip.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", sportType)
            Navigator.start(mContext, SportListActivity::class.java, bundle)
        }
        mBinding.totalDistanceLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", sportType)
            Navigator.start(mContext, SportListActivity::class.java, bundle)
        }
        mBinding.rvAdv.setLayoutManager(LinearLayoutManager(getContext()))
        mBinding.rvAdv.setAdapter(mAdAdapter)

        mAdAdapter.setOnItemClickListener { _, _, position ->
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_OXYGEN_ARTICLE_DETAIL)
            Navigator.start(
                mContext,
                "/appPage/transfer",
                Bundle().apply {
                    // The clicked item's jumpVo is handed to the transfer page, which decides the
                    // destination; a non-AdMultiItemEntity item here would throw
                    // ClassCastException.
                    putSerializable("model", (mAdAdapter.data[position] as AdMultiItemEntity).data.jumpVo)
                })
        }

        topBannerFragment.setOnAdClickListener(object : AdBannerFragment.OnAdClickListener {
            override fun onBannerClick(model: BannerAdModel) {
                adBannerCLick(model)
                // Jump type 5 raises an extra analytics event, but only for 256 (0x100) and 257
                // (0x101). The per-sport banner event below fires for every click regardless of
                // jump type.
                if (model.jumpVo.jumpType == 5) {
                    when (sportType) {
                        256 -> PageEventManager.get()
                            .onEventMessage(PageEventConstants.OPERATE_RUN_02)

                        257 -> PageEventManager.get()
                            .onEventMessage(PageEventConstants.OPERATE_RUN_03)
                    }
                }
                when (sportType) {
                    256 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_TOP_BANNER)

                    257 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_INDOOR_RUN_TOP_BANNER)

                    258 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_TOP_BANNER)

                    259 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_WALK_TOP_BANNER)
                }
            }
        })
        // The separator gaps around the top banner appear only once an ad has loaded, so an empty
        // slot leaves no blank gaps.
        topBannerFragment.loadListener = object : AdBannerFragment.OnAdLoadListener {
            override fun onLoaded() {
                mBinding.gapView2.setVisibility(View.VISIBLE)
                mBinding.gapView3.setVisibility(View.VISIBLE)
            }
        }
        bottomBannerFragment.setOnAdClickListener(object : AdBannerFragment.OnAdClickListener {
            override fun onBannerClick(model: BannerAdModel) {
                adBannerCLick(model)
            }
        })
        // tvRecord stays hidden until the bottom banner loads.
        bottomBannerFragment.loadListener = object : AdBannerFragment.OnAdLoadListener {
            override fun onLoaded() {
                mBinding.tvRecord.setVisibility(View.VISIBLE)
            }
        }

        showTip()

        mBinding.recommendPlanMore.setOnClickListener {
            Navigator.start(
                mContext,
                TrainPlanListActivity::class.java
            )
        }

        mBinding.recommendPlanBg.setOnClickListener {
            // The click is ignored until a recommended plan has been loaded.
            val recommendPlanBean = mViewModel.recommendPlanData.value ?: return@setOnClickListener
            CourseMgr.goToPlan(mContext, recommendPlanBean.id)
        }

        mBinding.courseRecyclerView.run {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // A 6dp gap between horizontal course cards.
            addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(6f)))
            adapter = mCourseAdapter
        }

        mBinding.courseRight.setOnClickListener {
            Navigator.start(requireContext(), "/coursePage/list")
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_ALL_COURSE)
        }

        mCourseAdapter.setOnItemClickListener { _, _, position ->
            CourseMgr.goToCourse(mContext, mCourseAdapter.getItem(position))
        }

        // The same formatters the observers use, so the placeholder and the real values look
        // alike.
        notifyDistance(mBinding.totalDistanceDesc, 0)
        notifyDuration(mBinding.totalDurationDesc, 0)
        notifyDistance(mBinding.thisDistanceDesc, 0)
    }

    /**
     * Shows a one-time guide dialog for sport-page settings.
     */
    override fun onResume() {
        super.onResume()
        // The flag defaults to true, so the dialog appears on the first resume while the fragment
        // is visible.
        if (CacheManager.getBoolean("isFirstSport", true) && isVisible()) {
            val commonBottomTipDialog = CommonBottomTipDialog(
                mContext,
                getString(R.string.sport_mine_permission_title),
                getString(R.string.sport_guide_tip),
                arrayOf(getString(R.string.btn_cancel), getString(R.string.setting_permission))
            )
            commonBottomTipDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                KeepAliveUtils.jumpSportPage(mContext)
            })
            commonBottomTipDialog.show()
            // The flag is cleared right after show, whichever button the user picks, so the guide
            // never appears again.
            CacheManager.saveBoolean("isFirstSport", false)
        }
    }

    /**
     * The four requests are independent; each result is rendered by its own observer in
     * addObserve.
     */
    override fun loadData() {
        mViewModel.requestTotalData(sportType)
        mViewModel.requestThisMonthData(sportType)
        mViewModel.getRecommendList(recommendId)
        mViewModel.queryAd(textAdId)
    }

    /**
     * Entry point for starting a workout. The ViewModel replies through
     * hasUncompletedSportLiveData, whose observer either asks about an unfinished record or
     * continues with onClickGo.
     */
    fun requestSportToGo(isFromApp: Boolean) {
        mViewModel.hasUncompletedSport(isFromApp)
    }

    /**
     * Reached only after no unfinished record was found. The ad is shown before the permission
     * chain begins.
     */
    fun onClickGo(isFromApp: Boolean) {
        MyApp.showAd()
        requestStepPermission(isFromApp)
    }

    private fun onClickSet() {
        Navigator.start(requireContext(), SportSettingActivity::class.java)
    }

    private fun onClickMusic() {
        // Taps within 300 ms of a previous valid tap under the TAG key are dropped, so a double
        // tap does not open the album list twice.
        if (!DebouncingUtils.isValid(
                TAG,
                300
            )
        ) return
        Navigator.start(requireContext(), SportAlbumListActivity::class.java)
        when (sportType) {
            256 -> PageEventManager.get().onEventMessage(
                PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_MUSIC
            )

            257 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_INDOOR_RUN_MUSIC)

            258 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_MUSIC)

            259 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_WALK_MUSIC)
        }
    }

    /**
     * First step of the chain. ACTIVITY_RECOGNITION is a runtime permission only from Android Q
     * (API 29), so older devices skip straight to checkGps.
     */
    private fun requestStepPermission(isFromApp: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !PermissionsManager.checkPermission(Manifest.permission.ACTIVITY_RECOGNITION)
        ) {
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        checkGps(isFromApp)
                    }

                    // A denial stops the chain and offers the app settings page instead of asking
                    // again.
                    override fun onDenied() {
                        showPermissionTip(
                            getString(R.string.sport_step_permission_title),
                            getString(R.string.sport_step_permission_content)
                        )
                    }

                    // Key "HEALTH" picks the explanation Snackbar shown while the system prompt is
                    // up.
                    override fun onShowDesc(): Snackbar? {
                        return PermissionsTipHelper.showDesc(
                            activity!!.window.decorView, "HEALTH"
                        )
                    }
                },
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        } else {
            checkGps(isFromApp)
        }
    }

    /**
     * A disabled GPS stops the chain at the settings prompt; the user must tap start again after
     * enabling it.
     */
    private fun checkGps(isFromApp: Boolean) {
        if (!LocationUtils.isGpsEnabled()) {
            showGpsTipDialog()
            return
        }
        checkPermissions(isFromApp)
    }

    /**
     * Coarse and fine location are checked and requested together. checkPermission receives both,
     * and only when it passes does the flow skip the request.
     */
    private fun checkPermissions(isFromApp: Boolean) {
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (PermissionsManager.checkPermission(*LOCATION_PERMISSIONS)) {
            checkBackgroundLocationPermission(isFromApp)
            return
        }
        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    checkBackgroundLocationPermission(isFromApp)
                }

                override fun onDenied() {
                    showPermissionTip(
                        getString(R.string.sport_location_permission_title),
                        getString(R.string.permission_tip_01)
                    )
                }

                override fun onShowDesc(): Snackbar? {
                    return PermissionsTipHelper.showDesc(
                        activity!!.window.decorView, "LOCATION"
                    )
                }
            },
            *LOCATION_PERMISSIONS
        )
    }

    /**
     * Background location is requested only after foreground location is held, and only on Android
     * Q and above. Older versions go straight to goSport.
     */
    private fun checkBackgroundLocationPermission(isFromApp: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !PermissionsManager.checkPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        ) {
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        goSport(isFromApp)
                    }

                    override fun onDenied() {
                        showPermissionTip(
                            getString(R.string.sport_location_permission_title),
                            getString(R.string.permission_tip_01)
                        )
                    }

                    override fun onShowDesc(): Snackbar? {
                        return PermissionsTipHelper.showDesc(
                            activity!!.window.decorView, "BACK_LOCATION"
                        )
                    }
                },
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            goSport(isFromApp)
        }
    }

    /**
     * Shared denial dialog; its callback opens this app's system settings so the user can grant
     * the permission manually.
     */
    private fun showPermissionTip(title: String, content: String) {
        val commonBottomTipDialog = CommonBottomTipDialog(
            mContext, title,
            content, arrayOf(getString(R.string.tip40), getString(R.string.setting_permission))
        )
        commonBottomTipDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            AppUtils.launchAppDetailsSettings()
        })
        commonBottomTipDialog.show()
    }

    /**
     * Records a start event per sport type; a type other than 256 to 259 records nothing.
     */
    private fun onEventMessage() {
        when (sportType) {
            256 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_START)

            257 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_INDOOR_RUN_START)

            258 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_START)

            259 -> PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_SPORT_WALK_START)
        }
    }

    /**
     * Last step, reached only when every check has passed. Both activities receive the same
     * extras: "type" and "param_1" (the isFromApp flag).
     */
    private fun goSport(isFromApp: Boolean) {
        onEventMessage()
        val bundle = Bundle()
        bundle.putInt("type", sportType)
        bundle.putBoolean("param_1", isFromApp)

        // A start from the app opens SportGoActivity; any other start opens SportActivity
        // directly.
        if (isFromApp) {
            startActivity(Intent(getActivity(), SportGoActivity::class.java).putExtras(bundle))
        } else {
            startActivity(Intent(getActivity(), SportActivity::class.java).putExtras(bundle))
        }
    }

    private fun showGpsTipDialog() {
        // No dialog is shown on a finishing or destroyed activity, since attaching a window there
        // would fail.
        if (getActivity() != null && getActivity()!!.isFinishing) {
            return
        }
        if (getActivity() != null && getActivity()!!.isDestroyed) {
            return
        }
        val commonBottomTipDialog = CommonBottomTipDialog(
            requireContext(), getString(R.string.tip32),
            getString(R.string.tip31),
            arrayOf(getString(R.string.tip40), getString(R.string.tip33))
        )
        commonBottomTipDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            LocationUtils.openGpsSettings()
        })
        commonBottomTipDialog.show()
    }

    /**
     * Undoes the two subscriptions made in addObserve; without this the event buses would keep
     * calling into a dead fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getSportRecordEvent().unsubscribe(this)
    }

    private fun showTip() {
        mBinding.tvTotalTip.text = getString(tipText)
    }

    /**
     * Registers every observer. The LiveData observers use the fragment as lifecycle owner, so
     * they detach on their own; the EventMgr ones rely on onDestroy.
     */
    override fun addObserve() {
        super.addObserve()
        // A common event with id 0 reloads both totals for this fragment's sport; other ids are
        // ignored.
        EventMgr.getCommonEvent().subscribe(this) { id ->
            when (id as Int) {
                0 -> {
                    mViewModel.requestTotalData(sportType)
                    mViewModel.requestThisMonthData(sportType)
                }
            }
        }

        mViewModel.totalStatisticsLiveData.observe(this) { data ->
            notifyDistance(mBinding.totalDistanceDesc, data.first ?: 0)
            // data.first is the distance and data.second the duration, each defaulting to 0 when
            // null. The tip text is refreshed each time.
            notifyDuration(mBinding.totalDurationDesc, data.second ?: 0)
            showTip()
        }
        mViewModel.thisMonthTotalData.observe(this) { data ->
            notifyDistance(mBinding.thisDistanceDesc, data ?: 0)
        }
        // A sport record event reloads the totals only when its type falls in the same category as
        // this fragment's type. The reload uses the event's type, not sportType, so another type
        // in the same category still triggers it.
        EventMgr.getSportRecordEvent().subscribe(this) { id ->
            val type = id as Int
            val categoryId1 = SportTypeHelp.getSportCategoryID(sportType)
            val categoryId2 = SportTypeHelp.getSportCategoryID(type)
            if (categoryId1 == categoryId2) {
                mViewModel.requestTotalData(type)
                mViewModel.requestThisMonthData(type)
            }
        }

        mViewModel.lastSportDataLiveData.observe(this) { sportRecordBean ->
            if (sportRecordBean != null) {
                // Both timestamps are reduced to their day start, so time of day does not count.
                // The current time is divided by 1000 to match the seconds-based startTime.
                var days = DateUtil.getTimeDifferenceDays(
                    DateUtil.getDayStartTime(sportRecordBean.startTime),
                    DateUtil.getDayStartTime(System.currentTimeMillis() / 1000)
                )
                // The reminder appears only when the gap is at least 2. The shown count is one
                // less, so a gap of 3 displays "3 - 1 = 2".
                if (days >= 2) {
                    mBinding.sportNotifyView.setVisibility(View.VISIBLE)
                    mBinding.gapView1.setVisibility(View.VISIBLE)
                    mBinding.sportNotifyView.setSportNotifyType()
                    mBinding.sportNotifyView.setConfirm(getString(R.string.know))
                    mBinding.sportNotifyView.setTitle(getString(R.string.sport_reminder))
                    days -= 1
                    mBinding.sportNotifyView.setContent(
                        getString(
                            R.string.sport_reminder_content,
                            days.toString()
                        )
                    )
                    mBinding.sportNotifyView.setBtnClickListener(
                        object : CommonNotifyView.BtnClickListener {
                            // Closing and confirming do the same thing: they record the dismissal
                            // in NotifyViewManager and hide the view. Ignoring does nothing.
                            override fun onCloseClick() {
                                NotifyViewManager.closeSportTip()
                                mBinding.sportNotifyView.setVisibility(View.GONE)
                            }

                            override fun onIgnoreClick() {
                            }

                            override fun onConfirmClick() {
                                NotifyViewManager.closeSportTip()
                                mBinding.sportNotifyView.setVisibility(View.GONE)
                            }
                        })
                } else {
                    mBinding.sportNotifyView.setVisibility(View.GONE)
                }
            } else {
                mBinding.sportNotifyView.setVisibility(View.GONE)
            }
        }

        mViewModel.hasUncompletedSportLiveData.observe(this) { data ->
            if (!data.second.isEmpty()) {
                val uncompletedSportDialog = CommonBottomTipDialog(
                    mContext, getString(R.string.tip144),
                    getString(R.string.sport_uncomplete_tip),
                    arrayOf(
                        getString(R.string.dialog_fangqi),
                        getString(R.string.string_continue)
                    )
                )
                // The callback only deletes the unfinished record; it does not call onClickGo, so
                // the start flow does not continue from here.
                uncompletedSportDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                    mViewModel.deleteUncompletedSport(data.first, data.second)
                })
                uncompletedSportDialog.show()
            } else {
                // No unfinished record, so the start flow continues with the original isFromApp
                // flag.
                onClickGo(data.first)
            }
        }

        mViewModel.adListData.observe(this) { list ->
            mAdAdapter.setList(list)
            // Both the list and its title become visible on every emission, including an empty
            // list.
            mBinding.rvAdv.setVisibility(View.VISIBLE)
            mBinding.tvAdv.setVisibility(View.VISIBLE)
        }

        mViewModel.recommendPlanData.observe(this) { recommendPlanBean ->
            mBinding.recommendPlanLayout.visibility = View.VISIBLE
            mBinding.recommendPlanContent.text = recommendPlanBean.name
            mBinding.recommendPlanDesc.text = recommendPlanBean.description
            ImageUtil.load(
                mBinding.recommendPlanBg, recommendPlanBean.recommendImg,
                R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder
            )
        }

        mViewModel.recommendListData.observe(this) { list ->
            mBinding.courseLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            mCourseAdapter.setList(list)
        }
    }

    /**
     * Shows the reminder only while sport tips are enabled and this type belongs to category 1001.
     * Otherwise it hides the view, or asks for the last record, whose observer decides visibility.
     */
    private fun refreshKeepAliveNotifyView() {
        if (!NotifyViewManager.isOpenSportTip()) {
            mBinding.sportNotifyView.setVisibility(View.GONE)
            return
        }
        if (SportTypeHelp.getSportCategoryID(sportType) == 1001) {
            mViewModel.requestLastSportData()
            return
        }
        mBinding.sportNotifyView.setVisibility(View.GONE)
    }

    /**
     * Both banners share this jump: the ad's jumpVo goes to the transfer page, which resolves the
     * destination.
     */
    private fun adBannerCLick(model: BannerAdModel) {
        Navigator.start(mContext, "/appPage/transfer", Bundle().apply {
            putSerializable("model", model.jumpVo)
        })
    }

    /**
     * distance is divided by 1000f and passed through UnitConvertUtils.Km2Mile before formatting
     * to 2 decimals, e.g. 5230 gives 5.23 before conversion. The label depends on the unit
     * setting: 1 gives the gongli string, any other value gives mile.
     */
    private fun notifyDistance(textView: TextView, distance: Int) {
        val spanUtils = SpanUtils.with(textView)
            .append(NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(distance / 1000f), 2))
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
            .setFontSize(UIHelper.dp2px(18f)).setTypeface(Typeface.DEFAULT_BOLD)
        if (UnitConvertUtils.getUnit() == 1) {
            spanUtils.append(getString(R.string.unit_gongli))
        } else {
            spanUtils.append(getString(R.string.mile))
        }
        // The style calls after each append apply to that appended piece; create() writes the
        // spans into the TextView.
        spanUtils.setForegroundColor(ContextCompat.getColor(mContext, R.color.color_666666))
            .setFontSize(UIHelper.dp2px(12f)).setTypeface(Typeface.DEFAULT).create()
    }

    /**
     * Splits duration into whole hours and leftover minutes, dropping seconds. For example, 3725
     * gives 3725 / 3600 = 1 hour and 3725 / 60 % 60 = 2 minutes.
     */
    private fun notifyDuration(textView: TextView, duration: Int) {
        SpanUtils.with(textView).append((duration / 3600).toString())
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
            .setFontSize(UIHelper.dp2px(18f)).setTypeface(Typeface.DEFAULT_BOLD)
            .append(getString(R.string.hour))
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_666666))
            .setFontSize(UIHelper.dp2px(12f)).setTypeface(Typeface.DEFAULT)
            .append((duration / 60 % 60).toString())
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
            .setFontSize(UIHelper.dp2px(18f)).setTypeface(Typeface.DEFAULT_BOLD)
            .append(getString(R.string.min))
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_666666))
            .setFontSize(UIHelper.dp2px(12f)).setTypeface(Typeface.DEFAULT)
            .create()
    }
}
