/*
 * Builds a long summary of one finished workout and shares it as a single image. initData derives
 * the unit flag, the riding flag and the per-segment location lists from sportData. initViews then
 * fills the map, user header, headline figures, detail grid, charts and per-distance splits in
 * that order. When a route exists, a map child fragment is added and, after a short delay, its
 * snapshot bitmap is placed into ivMap. share waits for that snapshot before startShare renders
 * shareLayout to a JPEG and hands the file to ShareUtils; a main-thread handler carries the
 * delayed steps and is cleared when the view is destroyed.
 */
package com.tormeria.feature.sport.framgent

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ShadowUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.ShareView
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.commponent.module.sport.SportPaceEntity
import com.tormeria.feature.sport.adapter.SportInfoAdapter
import com.tormeria.feature.sport.adapter.SportPaceAdapter
import com.tormeria.feature.sport.bean.SportInfoBean
import com.tormeria.feature.sport.databinding.FragmentSportShareLongBinding
import com.tormeria.feature.sport.map.SportGoogleMapFragment
import com.tormeria.feature.sport.map.SportMapFragment
import com.tormeria.feature.sport.manager.SportTrailManager
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.feature.sport.view.AltitudeChartView
import com.tormeria.feature.sport.view.HeartChartView
import com.tormeria.feature.sport.view.PaceChartView
import com.tormeria.feature.sport.view.SpeedChartView
import com.tormeria.feature.sport.view.StepFrequencyChartView

class SportShareLongFragment : BaseFragment<BaseViewModel, FragmentSportShareLongBinding>(),
    ShareView {
    /**
     * Must be assigned before initData runs, because every init step reads it and reading it unset
     * throws.
     */
    lateinit var sportData: SportData
    /**
     * Pixel height given to both the map container and ivMap. It stays 0 unless the caller sets it
     * before the views are built.
     */
    var mapHeight = 0
    /**
     * Stays null when the workout has no location list. initViews and share test it to decide
     * whether a map snapshot is needed.
     */
    private var mapFragment: SportMapFragment<*, *>? = null
    /**
     * The second argument totals 104 dp of horizontal insets (24, 16 and 12 dp, each taken twice),
     * the same amount subtracted from the window width for the split bars.
     */
    private val adapter =
        SportInfoAdapter(
            true,
            (UIHelper.dp2px(24f) * 2 + UIHelper.dp2px(16f) * 2 + UIHelper.dp2px(12f) * 2)
        )
    /**
     * Holds one statisticsList per entry of sportData.mLocationList, in the same order, and is
     * handed to the map fragment as its route.
     */
    var list: ArrayList<List<LocationEntity>> = arrayListOf()
    /**
     * True when the unit setting equals 1; it picks the kilometre or mile fields and labels
     * throughout.
     */
    var isKm = true
    var isRiding = false

    /**
     * Derives the state that the init steps of initViews read, so it has to run before them.
     */
    override fun initData() {
        super.initData()
        for (item in sportData.mLocationList) {
            list.add(item.statisticsList)
        }
        // Riding is decided by the category of the sport type, not by the type itself.
        isRiding = SportTypeHelp.getSportCategoryID(sportData.type) == 1003
        isKm = UnitConvertUtils.getUnit() == 1
    }

    /**
     * Order matters here: initMapView attaches the map fragment synchronously, before getMapBitmap
     * posts its request. The remaining steps only fill views.
     */
    override fun initViews() {
        super.initViews()
        if (CollectionUtils.isNotEmpty(sportData.mLocationList)) {
            initMapView()
        } else {
            // Without locations the map area shrinks to a 100 dp strip instead of mapHeight.
            UIHelper.setViewSize(mBinding.flContainer, -1, UIHelper.dp2px(100f))
        }
        initUser()
        initDataView()
        initInfoView()
        initChartViews()
        initPaceView()
        if (mapFragment != null) getMapBitmap()
    }

    /**
     * Bound to the main looper so posted callbacks can touch views; pending posts are dropped in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Waits 300 ms, then asks the map fragment for a snapshot. With the default true, a non-null
     * bitmap is shown in ivMap and made visible, which is what share checks later. With false, as
     * share passes on its retry path, the callback leaves the screen through onBackPressed instead
     * of showing the bitmap.
     */
    internal fun getMapBitmap(boolean: Boolean = true) {
        handler.postDelayed({
            mapFragment!!.getMapBitmap(object : BaseCallback<Bitmap?>() {
                override fun callback(code: Int, any: Bitmap?) {
                    // The callback can arrive after the view is gone, when mBinding must not be
                    // used.
                    if (view == null) return
                    if (!boolean) {
                        activity?.onBackPressed()
                        return
                    }
                    if (any == null) {
                        return
                    }
                    (any as Bitmap).run {
                        mBinding.ivMap.setImageBitmap(this)
                        mBinding.ivMap.visibility = View.VISIBLE
                    }
                }
            })
        }, 300)
    }

    override fun onDestroyView() {
        // Removes every pending post, including the 300 ms snapshot request and the 100 ms share
        // delay, so neither runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Gives the container and ivMap the same mapHeight, so the snapshot takes the same space as
     * the live map.
     */
    private fun initMapView() {
        UIHelper.setViewSize(mBinding.flContainer, -1, mapHeight)
        UIHelper.setViewSize(mBinding.ivMap, -1, mapHeight)
        mapFragment = SportGoogleMapFragment()
        // The fragment is configured before it is added: sport type, route segments, distance
        // markers from getKmList and the share-long flag.
        mapFragment!!.sportType = sportData.type
        mapFragment!!.initType(4)
        mapFragment!!.initLocations(list)
        mapFragment!!.kmNumberList = SportUtils.getKmList(sportData.distance)
        mapFragment!!.isShareLong = true
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, mapFragment!!)
            // commitNow attaches the fragment immediately, so it exists by the time the snapshot
            // request is posted.
            commitNow()
        }
    }

    /**
     * Does nothing when no user is stored. Otherwise it loads a circular avatar with a 2 dp orange
     * shadow and chooses the name and pill style from SportTrailManager.showMapType.
     */
    private fun initUser() {
        val userDao = UserDao.getUser()
        userDao?.let {
            ImageUtil.loadImageWithCircleCrop(
                mBinding.ivUserAvatar,
                userDao.avatar
            )
            mBinding.tvUserName.text = userDao.nickname
            ShadowUtils.apply(
                mBinding.ivUserAvatar,
                ShadowUtils.Config()
                    .setShadowColor(ContextCompat.getColor(mContext, com.tormeria.commonui.R.color.color_ff7300))
                    .setCircle().setShadowSize(
                        UIHelper.dp2px(2f)
                    )
            )
            // Only showMapType 1 selects dark text on a light pill; any other value falls to white
            // text on a dark pill.
            if (SportTrailManager.showMapType == 1 || SportTrailManager.showMapType == 1) {
                mBinding.tvUserName.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        com.tormeria.commonui.R.color.color_333333
                    )
                )
                mBinding.llUser.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_write_r20)
            } else {
                mBinding.tvUserName.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        com.tormeria.commonui.R.color.white
                    )
                )
                mBinding.llUser.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_66000000_r20)
            }

        }
    }

    private fun initDataView() {
        // Falls back to an empty name when no user is stored.
        mBinding.userName.text = if (UserDao.getUser() != null) UserDao.getUser().nickname else ""
        mBinding.tvSportType.text = getString(SportTypeHelp.getSportIdName(sportData.type))
        // Distance is divided by 1000 before Km2Mile and shown with two decimals, so 5230 becomes
        // 5.23 before conversion.
        mBinding.tvKm.text =
            NumberUtils.formatNumberToStr(
                UnitConvertUtils.Km2Mile(
                    sportData.distance.toFloat() / 1000
                ), 2
            )

        mBinding.tvUnit.text =
            getString(if (isKm) com.tormeria.commonui.R.string.unit_gongli else com.tormeria.commonui.R.string.mile)

        // startTime is multiplied by 1000, so it is stored in seconds; the text shows date, year
        // and time in the device locale.
        mBinding.tvTime.text =
            DateUtils.formatDateTime(
                context,
                sportData.startTime * 1000L,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
            )

        val distance = if (isKm) sportData.distance else sportData.distance
        // Riding shows the extreme paces as speeds: each pace goes through paceToSpeed and
        // kmSpeedConversion and is printed with two decimals and a per-hour unit. Other sports
        // print the pace itself via paceConversion and formatPace. In both branches isKm chooses
        // between the km and mile fields.
        if (isRiding) {
            mBinding.tvPaceSlowest.text =
                getString(com.tormeria.commonui.R.string.sport_zuimanx) + NumberUtils.formatNumberToStr(
                    SportUtils.kmSpeedConversion(
                        SportUtils.paceToSpeed(if (isKm) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace),
                        true
                    ), 2
                ) +
                        getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)
            mBinding.tvPaceFastest.text =
                getString(com.tormeria.commonui.R.string.sport_zuikuaix) + NumberUtils.formatNumberToStr(
                    SportUtils.kmSpeedConversion(
                        SportUtils.paceToSpeed(if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace),
                        true
                    ), 2
                ) +
                        getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)

        } else {
            mBinding.tvPaceSlowest.text =
                getString(com.tormeria.commonui.R.string.sport_zuimanx) + SportUtils.formatPace(
                    SportUtils.paceConversion(
                        if (isKm) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace,
                        false
                    )
                )
            mBinding.tvPaceFastest.text =
                getString(com.tormeria.commonui.R.string.sport_zuikuaix) + SportUtils.formatPace(
                    SportUtils.paceConversion(
                        if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace,
                        false
                    )
                )
        }

    }

    /**
     * Fills a two-column grid of figures, whose items appear in the order they are added.
     */
    private fun initInfoView() {
        mBinding.detailRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.detailRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, UIHelper.dp2px(30f),
                UIHelper.dp2px(12f)
            )
        )
        mBinding.detailRecyclerView.adapter = adapter
        val sportInfoList: MutableList<SportInfoBean> = ArrayList()
        sportInfoList.add(
            SportInfoBean(
                SportInfoBean.TYPE_TIME,
                SportUtils.formatDate(sportData.duration)
            )
        )
        // Calories are rounded to an integer; 0 or less shows --.
        val kcal = NumberUtils.formatNumberToInt(sportData.kcal)
        sportInfoList.add(
            SportInfoBean(
                SportInfoBean.TYPE_CALORIE,
                if (kcal > 0) kcal.toString() else "--",
                getString(com.tormeria.commonui.R.string.course_tip_97)
            )
        )
        val otherEntity = sportData.otherEntity
        // 平均配速
        if (otherEntity.averagePace > 0 && SportTypeHelp.hasAvgPace(sportData.type)) {
            // Average pace is listed only when it is positive and the sport type supports it;
            // average speed below follows the same rule.
            sportInfoList.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_PACE,
                    if (otherEntity.averagePace > 0) SportUtils.formatPace(
                        SportUtils.paceConversion(
                            otherEntity.averagePace, isKm, isRiding
                        )
                    ) else "--",
                    getString(if (isKm) com.tormeria.commonui.R.string.sport_gongli else com.tormeria.commonui.R.string.sport_yingli)
                )
            )
        }

        if (otherEntity.averageSpeed > 0f && SportTypeHelp.hasAvgSpeed(sportData.type)) {
            sportInfoList.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_SPEED,
                    if (otherEntity.averageSpeed > 0f) NumberUtils.formatNumberToStr(
                        SportUtils.speedConversion(otherEntity.averageSpeed, isKm, isRiding), 2
                    ) else "--",
                    getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)
                )
            )
        }
        // 平均步频
        if (otherEntity.averageCadence > 0 && SportTypeHelp.hasAvgCadenceAndStride(sportData.type)) {
            // Cadence, stride and step count all sit inside this branch. They are shown only when
            // average cadence is positive and the type supports cadence and stride.
            sportInfoList.add(
                SportInfoBean(
                    SportInfoBean.TYPE_AVG_STEP_FREQUENCY, if (otherEntity.averageCadence > 0) {
                        otherEntity.averageCadence.toString()
                    } else {
                        "--"
                    },
                    getString(com.tormeria.commonui.R.string.sport_bufenzhong)
                )
            )
            // Stride is distance times 100 over steps, centimetres per step when distance is in
            // metres: 5000 over 6000 steps gives about 83 before CM2Inch. Zero steps gives 0
            // without dividing, and then no stride item is added.
            val strideValue = if (sportData.step > 0) {
                UnitConvertUtils.CM2Inch(sportData.distance * 100 / sportData.step).toInt()
            } else {
                0
            }
            // 平均步幅
            if (strideValue > 0) {
                sportInfoList.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_AVG_STRIDE,
                        if (strideValue < 200 && strideValue > 0) {
                            strideValue.toString()
                        } else {
                            "--"
                        },
                        getString(if (isKm) com.tormeria.commonui.R.string.set_limi else com.tormeria.commonui.R.string.inch)
                    )
                )
            }
            // 步数
            if (sportData.step > 0) {
                // The step count item appears only for a positive step count.
                sportInfoList.add(
                    SportInfoBean(
                        SportInfoBean.TYPE_STEP,
                        if (sportData.step > 0) sportData.step.toString() else "--",
                        getString(com.tormeria.commonui.R.string.qinyou_bu)
                    )
                )
            }
        }
        // 平均心率
        sportInfoList.add(
            SportInfoBean(
                SportInfoBean.TYPE_AVG_HEART,
                if (otherEntity.averageHeartRate > 0) otherEntity.averageHeartRate.toString() else "--",
                getString(com.tormeria.commonui.R.string.qinyou_cifenzhong)
            )
        )
        // Average heart rate is always listed, as -- when not positive. setNewInstance then
        // replaces the adapter's whole list.
        adapter.setNewInstance(sportInfoList)

    }

    /**
     * Each chart is added only when its series has data, stacked as heart rate, pace or speed,
     * step frequency, then altitude. All of them share the x labels derived from the duration and
     * use 12 dp side padding.
     */
    private fun initChartViews() {
        val xLabel = SportUtils.getXLabel(sportData.duration)
        val padding = UIHelper.dp2px(12f)

        // 心率
        if (sportData.heartRateList.isNotEmpty()) {
            val view = HeartChartView(mContext)
            view.setLabels(xLabel)
            view.setData(sportData.otherEntity, sportData.heartRateList)
            view.setPadding(padding, 0, padding, 0)
            addChartView(view)
        }
        // 配速/速度
        if (sportData.speedList.isNotEmpty()) {
            // Riding plots speedList as speed, while other sports plot the same list as pace.
            if (isRiding) {
                val view = SpeedChartView(mContext)
                view.setLabels(xLabel)
                view.setData(sportData.otherEntity, sportData.speedList, )
                view.setPadding(padding, 0, padding, 0)
                addChartView(view)
            } else {
                val view = PaceChartView(mContext)
                view.setLabels(xLabel)
                view.setData(sportData.otherEntity, sportData.speedList)
                view.setPadding(padding, 0, padding, 0)
                addChartView(view)
            }

        }
        // 步频
        if (sportData.stepFrequencyList.isNotEmpty() && !isRiding) {
            // Step frequency is never charted for riding.
            val view =
                StepFrequencyChartView(mContext)
            view.setLabels(xLabel)
            view.setData(sportData.otherEntity, sportData.stepFrequencyList)
            view.setPadding(padding, 0, padding, 0)
            addChartView(view)
        }
        // 海拔
        if (sportData.altitudeList.isNotEmpty()) {
            val view = AltitudeChartView(mContext)
            view.setLabels(xLabel)
            view.setData(sportData.otherEntity, sportData.altitudeList)
            view.setPadding(padding, 0, padding, 0)
            addChartView(view)
        }
    }


    /**
     * Wraps a chart in a CardView with 12 dp corners and zero elevation and translation Z, so it
     * draws without a shadow. It is then appended full width to llChartContainer.
     */
    private fun addChartView(view: View) {
        val cardView = CardView(mContext)
        cardView.setRadius(UIHelper.dp2px(12f).toFloat())
        cardView.setElevation(0f)
        cardView.setTranslationZ(0f)
        cardView.addView(
            view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        mBinding.llChartContainer.addView(
            cardView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Lists one bar per whole kilometre or mile. The section is hidden when the distance is under
     * one unit, for example 800 m with km units or 1500 m with miles.
     */
    private fun initPaceView() {
        val kType = UnitConvertUtils.getUnit() == 1
        // 1609 approximates a mile in metres and serves as the threshold for imperial units.
        val kmOrMile = if (UnitConvertUtils.getUnit() == 1) 1000 else 1609
        if (sportData.distance < kmOrMile) {
            mBinding.paceLayout.visibility = View.GONE
            return
        }

        val list = mutableListOf<SportPaceEntity>()
        // Mile splits are used only with imperial units and a non-empty milePaceList. Otherwise km
        // splits are used with a 1000 divisor, while the labels below still follow kType.
        val k = if (kType || sportData.milePaceList.isEmpty()) {
            list.addAll(sportData.paceList)
            1000f
        } else {
            list.addAll(sportData.milePaceList)
            1609f
        }

        mBinding.rvPace.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvPace.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))
        // Each bar may span the window width less 104 dp.
        val barWidth = UIHelper.getWindowWidth(context) - UIHelper.dp2px(104f)
        val paceAdapter = SportPaceAdapter()
        mBinding.rvPace.adapter = paceAdapter
        paceAdapter.setData(list, barWidth, k, sportData.type)

        // Type 258 shows speed instead of pace: the average is averageSpeed times 3.6 for km or
        // 2.236936 for miles, with two decimals, and the maximum row is hidden.
        if (sportData.type == 258) {
            mBinding.tvPaceType.text = getString(com.tormeria.commonui.R.string.sport_speed)
            mBinding.tvPaceTypeUnit.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)
            mBinding.tvPaceAvgTitle.text =
                getString(com.tormeria.commonui.R.string.sport_pingjunsudu)
            mBinding.tvPaceAvg.text =
                NumberUtils.formatNumberToStr(
                    sportData.otherEntity.averageSpeed * (if (kType) 3.6f else 2.236936f),
                    2
                )
            mBinding.tvPaceAvgUnit.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)
            mBinding.tvPaceMaxLayout.visibility = View.GONE
            mBinding.tvPaceFlag.text =
                getString(if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.sport_km_speed_km else com.tormeria.commonui.R.string.sport_mile_speed_mile)

        } else {
            mBinding.tvPaceType.text = getString(com.tormeria.commonui.R.string.sport_pace)
            mBinding.tvPaceTypeUnit.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_gongli else com.tormeria.commonui.R.string.sport_yingli)

            // Other types show the average pace through paceConversion, and the extreme pace
            // directly from slowKmPace or slowMilePace without conversion.
            mBinding.tvPaceAvg.text =
                SportUtils.formatPace(
                    SportUtils.paceConversion(
                        sportData.otherEntity.averagePace, kType, isRiding
                    )
                )
            mBinding.tvPaceMax.text = SportUtils.formatPace(
                if (kType) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
            )
            mBinding.tvPaceFlag.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_km_pace_km else com.tormeria.commonui.R.string.sport_mile_pace_mile)
            mBinding.tvPaceMaxTitle.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_fastest_pace_km else com.tormeria.commonui.R.string.sport_fastest_pace_mile)
            mBinding.tvPaceAvgUnit.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_gongli else com.tormeria.commonui.R.string.sport_yingli)
            mBinding.tvPaceMaxUnit.text =
                getString(if (kType) com.tormeria.commonui.R.string.sport_gongli else com.tormeria.commonui.R.string.sport_yingli)

        }
    }

    /**
     * With no map, sharing starts at once. If the snapshot is not visible yet, a toast is shown
     * and a new snapshot is requested with false, whose callback closes the screen instead of
     * sharing. Otherwise sharing waits 100 ms on the handler.
     */
    override fun share() {
        if (mapFragment == null) {
            startShare()
            return
        }
        if (mBinding.ivMap.visibility != View.VISIBLE) {
            ToastUtils.showToast("地图未初始化完成")
            getMapBitmap(boolean = false)

        } else {
            handler.postDelayed({
                startShare()
            }, 100)
        }

    }

    /**
     * Fixes shareLayout to the window width less 48 dp and makes llContainer 32 dp narrower. It
     * then renders shareLayout to a bitmap, saves it as a JPEG and passes the saved path to
     * ShareUtils.shareImage.
     */
    private fun startShare() {
        val width = UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(24f) * 2
        UIHelper.setViewSize(mBinding.shareLayout, width, -1)
        UIHelper.setViewSize(
            mBinding.llContainer,
            width - UIHelper.dp2px(16f) * 2,
            -1
        )
        // The millisecond timestamp keeps file names distinct between shares made at different
        // moments.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val path = ImageUtils.saveBitMap(
            ImageUtils.getBitmapFromView(mBinding.shareLayout),
            fileName
        )
        ShareUtils.shareImage(context, path)
    }

}
