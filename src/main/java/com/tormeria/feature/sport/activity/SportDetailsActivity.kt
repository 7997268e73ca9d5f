/*
 * Shows the details of one workout. The SportData is handed over through CacheManager under
 * "CACHE_SPORT_DATA", written by the companion starter and read back in initData. initViews then
 * builds the title bar, the warning dialogs and four fragments (map, trail, pace, chart), and each
 * fragment receives the same SportData object. When opened with isFinish, the view model uploads
 * the workout. The observed response then picks at most one personal record to show in a dialog
 * and to send to the watch. Leaving through the title bar or the back key opens
 * SportExperienceActivity once a response exists.
 */
package com.tormeria.feature.sport.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.sport.SportUploadRecordResponse
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ActivitySportDetailsBinding
import com.tormeria.feature.sport.dialog.SportInnovationRecordDialog
import com.tormeria.feature.sport.framgent.SportChartFragment
import com.tormeria.feature.sport.framgent.SportPaceFragment
import com.tormeria.feature.sport.framgent.SportTrailFragment
import com.tormeria.feature.sport.manager.SportTrailManager
import com.tormeria.feature.sport.map.SportGoogleMapFragment
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.viewmodel.SportDetailViewModel
import java.util.Locale
import com.tormeria.commonui.R as UiR

class SportDetailsActivity : BaseActivity<SportDetailViewModel, ActivitySportDetailsBinding>() {
    /**
     * Read from the intent extra. Only true makes initData upload the workout, so a viewed old
     * record is not uploaded again.
     */
    private var isFinish = false
    /**
     * lateinit, so initData must assign it before any init method or listener touches it, or the
     * access throws.
     */
    lateinit var sportData: SportData

    override fun initData() {
        super.initData()
        isFinish = intent.getBooleanExtra("isFinish", false)
        // The !! throws if nothing is cached under this key. The companion starter always saves
        // the data before it starts the activity.
        sportData = CacheManager.getData("CACHE_SPORT_DATA", SportData::class.java)!!
        if (isFinish) {
            mViewModel.uploadSportData(sportData)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // Holds a value only after the upload finished and succeeded. Otherwise the
                // activity just closes.
                val response = mViewModel.uploadSportDataLiveData.value
                if (response != null) {
                    SportExperienceActivity.startSportExperienceActivity(context, response)
                }
                finish()
            }

            override fun onClickMenu() {
                val bundle = Bundle()
                // Saves the current data back under the shared key before navigating, so the next
                // screen reads this workout and not older cached data.
                CacheManager.saveData("CACHE_SPORT_DATA", sportData)
                bundle.putInt("mapHeight", UIHelper.dp2px(400f))
                Navigator.start(context, SportShareActivity::class.java, bundle)
            }

        })
        mBinding.titleBar.tvTitle.text = getString(SportTypeHelp.getSportIdName(sportData.type))
        mBinding.titleBar.isShowMenu(true)
        // The menu icon is stretched to fill its parent before Glide loads the share image into
        // it.
        val params = mBinding.titleBar.ivMenu.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.titleBar.ivMenu.layoutParams = params
        Glide.with(context).load(R.drawable.sport_share).into(mBinding.titleBar.ivMenu)
        // Both warnings can appear together when a record is flagged as both unusual and repeated.
        showExceptionsDuplicatesDialog()
        initMap()
        initSportTrail()
        initPace()
        initChart()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.uploadSportDataLiveData.observe(this) {
            // Null values are skipped, so only a real upload response can trigger a record dialog.
            it?.let { dealRecord(it) }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() finishes the activity first, but the experience screen is still
        // started afterwards from the stored response.
        val response = mViewModel.uploadSportDataLiveData.value
        if (response != null) {
            SportExperienceActivity.startSportExperienceActivity(context, response)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // SportTrailManager holds state shared beyond this screen. It is cleared here so the next
        // details screen starts fresh.
        SportTrailManager.resetSportTrail()
    }

    private fun showExceptionsDuplicatesDialog() {
        // The checks compare against 1 exactly, so any other value shows no dialog.
        if (sportData.otherEntity.unusually == 1) {
            val dialog = CommonBottomTipDialog(
                context, getString(UiR.string.tip89),
                getString(UiR.string.abnormal_data_description),
                arrayOf(getString(UiR.string.know))
            )
            dialog.show()
        }
        if (sportData.otherEntity.repeated == 1) {
            val dialog = CommonBottomTipDialog(
                context, getString(UiR.string.tip89),
                getString(UiR.string.duplicate_data_description),
                arrayOf(getString(UiR.string.know))
            )
            dialog.show()
        }
    }

    //处理运动创新运动记录
    private fun dealRecord(response: SportUploadRecordResponse) {
        // 258 picks the cycling string and 259 the sport_buxing string. Every other id, 257
        // included, falls back to sport_paobu.
        val sportName = when (response.sportTypeId) {
            258 -> getString(UiR.string.cycling)
            259 -> getString(UiR.string.sport_buxing)
            else -> getString(UiR.string.sport_paobu)
        }
        // Only the first positive field in this chain is shown, so a response with both a distance
        // record and a time record shows the distance only.
        if (response.farthestDistance > 0) {
            val unitName = if (UnitConvertUtils.getUnit() == 2) {
                getString(UiR.string.mile)
            } else getString(UiR.string.unit_gongli)
            val sportType = getString(UiR.string.max_run_distance, sportName)
            // Locale.ENGLISH keeps a dot as the decimal separator on every device locale. For
            // example, farthestDistance 5230 becomes 5.23 before Km2Mile and is printed with two
            // decimals.
            val sportNum = String.format(
                Locale.ENGLISH,
                "%.2f",
                UnitConvertUtils.Km2Mile(response.farthestDistance / 1000f)
            )
            showRecordDialog(
                response,
                Triple(sportType, sportNum, unitName)
            )
        } else if (response.longestTime > 0) {
            val sportType = getString(UiR.string.max_run_time, sportName)
            // The seconds are turned into display text by CommonUtil.convertSecond. No unit label
            // is added.
            val sportNum = CommonUtil.convertSecond(response.longestTime)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.bestPace > 0) {
            val sportType = getString(UiR.string.best_run_pace, sportName)
            val sportNum = SportUtils.formatPace(response.bestPace)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.bestSpeed > 0f) {
            val sportType = getString(UiR.string.best_ride_speed, sportName)
            // The speed is scaled by 3.6 before formatting, so 2.5 prints as "9.00".
            val sportNum =
                String.format(Locale.ENGLISH, "%.2f", response.bestSpeed * 3.6)
            val unitName = getString(UiR.string.sport_gonglixiaoshi)
            showRecordDialog(response, Triple(sportType, sportNum, unitName))
        } else if (response.shortestTimeThreeKm > 0 && response.sportTypeId != 257) {
            val sportType =
                getString(UiR.string.run_time_minimum, 3)
            val sportNum = CommonUtil.convertSecond(response.shortestTimeThreeKm)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.shortestTimeFiveKm > 0 && response.sportTypeId != 257) {
            val sportType =
                getString(UiR.string.run_time_minimum, 5)
            val sportNum = CommonUtil.convertSecond(response.shortestTimeFiveKm)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.shortestTimeTenKm > 0 && response.sportTypeId != 257) {
            val sportType =
                getString(UiR.string.run_time_minimum, 10)
            val sportNum = CommonUtil.convertSecond(response.shortestTimeTenKm)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.shortestTimeHalfMarathon > 0 && response.sportTypeId != 257) {
            val sportType =
                getString(UiR.string.short_of_half_marathon)
            val sportNum = CommonUtil.convertSecond(response.shortestTimeHalfMarathon)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        } else if (response.shortestTimeFullMarathon > 0 && response.sportTypeId != 257) {
            val sportType =
                getString(UiR.string.short_of_full_marathon)
            val sportNum = CommonUtil.convertSecond(response.shortestTimeFullMarathon)
            showRecordDialog(response, Triple(sportType, sportNum, ""))
        }
    }

    /**
     * data holds the title, the value and the unit, in that order. The same three strings feed the
     * watch message, the dialog and the share screen.
     */
    private fun showRecordDialog(response: SportUploadRecordResponse, data: Triple<String, String, String>) {
        val sportType = data.first
        val sportNum = data.second
        val unitName = data.third
        // The watch message joins title, value and unit with no separators, for example a title,
        // "5.23" and a unit label end to end.
        sendInAppPushMes("Wearfit 运动", "$sportType$sportNum$unitName")
        val sportInnovationRecordDialog = SportInnovationRecordDialog(
            context, data.first, data.second, data.third
        )
        sportInnovationRecordDialog.show()
        // The listener is attached after show(). It only acts when the user taps share, which
        // opens the record share screen with the record's sport id and start time.
        sportInnovationRecordDialog.setOnShareListener(object : SportInnovationRecordDialog.OnShareListener {
            override fun onShare() {
                SportRecordShareActivity.startSportRecordShareActivity(
                    context,
                    response.sportTypeId,
                    response.startingTime,
                    data.second, data.first, data.third
                )
            }
        })
    }

    override fun showLoading() {
        super.showLoading()
        // Adds the app-wide LoadingDialog on top of whatever BaseActivity does for loading.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * 发送运动通知
     */
    private fun sendInAppPushMes(title: String, content: String) {
        // The watch service builds the command from content first, then title, and the device
        // service sends it over the connection.
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendProjectMessageNotification(content, title)
        )

    }


    private fun initMap() {
        val behavior = BottomSheetBehavior.from(mBinding.nestedScrollView)
        // The sheet is first sized to the window height minus 48 dp, so with no map it covers
        // nearly the whole screen.
        val height: Int = UIHelper.getWindowHeight(this) - UIHelper.dp2px(48f)
        behavior.peekHeight = height
        // Material 1.4 has no setMaxHeight: the sheet's own height caps it.
        mBinding.nestedScrollView.layoutParams.height = height
        // Workouts without locations, or of type 257 or 17, keep the tall sheet and get no map
        // fragment. initSportTrail uses the same test to hide the dynamic-trail entry.
        if (sportData.mLocationList.isEmpty() || sportData.type == 257 || sportData.type == 17) {
            return
        }
        //默认关闭，再展开
        behavior.peekHeight = UIHelper.dp2px(150f)
        val list = ArrayList<List<LocationEntity>>()
        for ((i, item) in sportData.mLocationList.withIndex()) {
            val locations = item.statisticsList
            // A single-point segment is joined with its neighbouring segment so it can be drawn
            if (item.statisticsList.size == 1) {
                if (i > 0) {
                    val temp: List<LocationEntity> =
                        sportData.mLocationList[i - 1].statisticsList
                    // This appends to the segment list held inside sportData, so the cached object
                    // passed to the other fragments carries the added point too.
                    locations.add(temp.last())
                }
                // A single-point first segment borrows the first point of the second segment. A
                // lone first segment with only one point stays as it is.
                if (i == 0 && sportData.mLocationList.size > 1) {
                    val temp: List<LocationEntity> =
                        sportData.mLocationList[1].statisticsList
                    locations.add(temp.first())
                }
            }
            list.add(locations)
        }
        val sportMapFragment = SportGoogleMapFragment()
        sportMapFragment.sportType = sportData.type
        // The fragment is fully configured (sport type, mode 2, segments, kilometre marks from the
        // total distance) before it is added.
        sportMapFragment.initType(2)
        sportMapFragment.initLocations(list)
        sportMapFragment.kmNumberList = SportUtils.getKmList(sportData.distance)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, sportMapFragment)
        // commitNow attaches the fragment at once, so it is in place before the following init
        // methods add theirs.
        transaction.commitNow()
    }

    private fun initSportTrail() {
        val sportTrailFragment = SportTrailFragment()
        sportTrailFragment.sportData = sportData
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.trail_layout_container, sportTrailFragment)
        transaction.commitNow()

        // This is the same condition as the early return in initMap, so the entry only shows when
        // a map was drawn.
        mBinding.llSportDynamic.visibility =
            if (sportData.mLocationList.isEmpty() || sportData.type == 257 || sportData.type == 17) {
                View.GONE
            } else {
                View.VISIBLE
            }

        mBinding.llSportDynamic.setOnClickListener {
            val bundle = Bundle()
            CacheManager.saveData("CACHE_SPORT_DATA", sportData)
            Navigator.start(context, SportDynamicTrailActivity::class.java, bundle)
            // An analytics event is logged only for types 256, 258 and 259. Other types navigate
            // without an event.
            when (sportData.type) {
                256 -> {
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_OUTDOOR_RUN_TRAJECTORY)
                }
                258 -> {
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_CYCLE_TRAJECTORY)
                }
                259 -> {
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_SPORT_WALK_TRAJECTORY)
                }
            }
        }
    }

    private fun initPace() {
        val sportPaceFragment =
            SportPaceFragment()
        // The fragment gets the same SportData reference before it is attached.
        sportPaceFragment.sportData = sportData
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.pace_layout_container, sportPaceFragment)
        transaction.commitNow()

    }

    private fun initChart() {
        val sportChartFragment =
            SportChartFragment()
        // The chart fragment is configured and attached in the same way as the pace fragment.
        sportChartFragment.sportData = sportData
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.chart_layout_container, sportChartFragment)
        transaction.commitNow()
    }

    companion object {
        fun startSportDetailActivity(context: Context, isFinish: Boolean, sportData: SportData) {
            // Saving to the cache before starting is what lets initData's non-null read succeed.
            CacheManager.saveData("CACHE_SPORT_DATA", sportData)
            val intent = Intent(context, SportDetailsActivity::class.java)
            intent.putExtra("isFinish", isFinish)
            context.startActivity(intent)
        }
    }
}
