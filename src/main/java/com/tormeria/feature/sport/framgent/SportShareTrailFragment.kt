/*
 * Builds a shareable summary card for one finished workout: a trail map, the user's avatar and
 * name, and distance, time, calorie and pace figures. Location batches from sportData are
 * flattened into list and handed to a SportGoogleMapFragment placed in fl_container. After a short
 * delay the map is captured as a bitmap into ivMap. share() then draws the whole shareLayout, map
 * image included, to a JPEG and passes the saved name to ShareUtils. A main-thread handler carries
 * the delayed capture and share steps, and it is cleared when the view is destroyed.
 */
package com.tormeria.feature.sport.framgent

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.FragmentSportShareTrailBinding
import com.tormeria.feature.sport.manager.SportTrailManager
import com.tormeria.feature.sport.map.SportGoogleMapFragment
import com.tormeria.feature.sport.map.SportMapFragment
import com.tormeria.feature.sport.utils.SportUtils

class SportShareTrailFragment : BaseFragment<BaseViewModel, FragmentSportShareTrailBinding>(),
    ShareView {

    /**
     * Must be assigned before the fragment's init callbacks run, because initData, initMapView and
     * initDataView all read it and reading it unset throws.
     */
    lateinit var sportData: SportData

    /**
     * Height in pixels applied to both the map container and the screenshot view, so the captured
     * image covers the same area as the live map; it stays 0 unless set before initViews.
     */
    var mapHeight = 0

    /**
     * Holds one entry per element of sportData.mLocationList, in the same order, each being that
     * element's statisticsList; it must be filled before initMapView passes it to the map.
     */
    var list = arrayListOf<List<LocationEntity>>()

    /**
     * Created and attached in initMapView; getMapBitmap dereferences it, so a capture must not be
     * scheduled before initMapView has run.
     */
    private lateinit var mapFragment: SportMapFragment<*, *>

    override fun initData() {
        super.initData()
        for (s in sportData.mLocationList) {
            list.add(s.statisticsList)
        }
    }

    /**
     * initMapView has to run before getMapBitmap, since the capture reads mapFragment.
     */
    override fun initViews() {
        super.initViews()
        initUser()
        initMapView()
        initDataView()
        getMapBitmap()
    }

    /**
     * Bound to the main looper so that delayed capture and share work touches views on the UI
     * thread; onDestroyView empties it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Waits 300 ms and then asks the map for a bitmap. A null result with isRestart true schedules
     * one more attempt with isRestart false, so one call makes at most two attempts; a second null
     * leaves ivMap unchanged.
     */
    fun getMapBitmap(isRestart: Boolean = true) {
        handler.postDelayed({
            mapFragment.getMapBitmap(object : BaseCallback<Bitmap?>() {
                override fun callback(code: Int, data: Bitmap?) {
                    // The callback can arrive after the view has been destroyed, and with no view
                    // mBinding must not be touched.
                    if (view == null) return
                    //显示地图截图，失败时按需重试
                    if (data != null) {
                        mBinding.ivMap.setImageBitmap(data)
                        mBinding.ivMap.visibility = View.VISIBLE
                    } else if (isRestart) {
                        getMapBitmap(false)
                    }
                }
            })
        }, 300)
    }

    override fun onDestroyView() {
        // Drops pending capture or share posts so they do not run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initMapView() {
        UIHelper.setViewSize(mBinding.flContainer, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)
        UIHelper.setViewSize(mBinding.ivMap, ViewGroup.LayoutParams.MATCH_PARENT, mapHeight)

        //初始化地图
        mapFragment = SportGoogleMapFragment()
        mapFragment.setSportType(sportData.type)
        mapFragment.initType(4)
        mapFragment.initLocations(list)
        mapFragment.setKmNumberList(SportUtils.getKmList(sportData.distance))
        // commitNow attaches the map synchronously, so it is already in the container when
        // getMapBitmap's delayed call reaches it.
        childFragmentManager.beginTransaction()
            .add(
                R.id.fl_container, mapFragment
            ).commitNow()
    }

    private fun initUser() {
        val user = UserDao.getUser()
        // With no stored user, the avatar, the name and their styling keep their layout defaults.
        if (user != null) {
            //用户头像
            ImageUtil.loadImageWithCircleCrop(
                mBinding.ivUserAvatar, user.avatar
            )
            //用户名称
            mBinding.tvUserName.text = user.nickname

            ShadowUtils.apply(
                mBinding.ivUserAvatar, ShadowUtils.Config()
                    .setShadowColor(ContextCompat.getColor(mContext, com.tormeria.commonui.R.color.color_ff7300))
                    .setCircle()
                    .setShadowSize(UIHelper.dp2px(2f))
            )


            // showMapType 1 gets dark text on the shape_write_r20 background; any other value gets
            // white text on shape_66000000_r20.
            when (SportTrailManager.showMapType) {
                1 -> {
                    mBinding.tvUserName.setTextColor(
                        ContextCompat.getColor(
                            mContext, com.tormeria.commonui.R.color.color_333333
                        )
                    )
                    mBinding.llUser.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_write_r20)
                }

                else -> {
                    mBinding.tvUserName.setTextColor(
                        ContextCompat.getColor(
                            mContext, com.tormeria.commonui.R.color.white
                        )
                    )
                    mBinding.llUser.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_66000000_r20)
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initDataView() {
        // distance is in metres, so 5230 becomes 5.23 before Km2Mile, and the result is shown with
        // 2 decimals.
        mBinding.tvKm.text = NumberUtils.formatNumberToStr(
            UnitConvertUtils.Km2Mile(sportData.distance / 1000f),
            2
        )

        //单位
        mBinding.tvUnit.text =
            getString(if (UnitConvertUtils.getUnit() == 1) com.tormeria.commonui.R.string.unit_gongli else com.tormeria.commonui.R.string.mile)

        //运动类型
        mBinding.tvType.text = getString(SportTypeHelp.getSportIdName(sportData.type))

        // startTime is in seconds while formatDateTime expects milliseconds, hence the multiply by
        // 1000L, which also keeps the product in Long range.
        mBinding.tvTime.text = DateUtils.formatDateTime(
            getContext(),
            sportData.startTime * 1000L,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_24HOUR
        )
        mBinding.tvSportTime.text = SportUtils.formatDate(sportData.duration)
        mBinding.tvSportKcal.text =
            NumberUtils.formatNumberToInt(sportData.kcal).toString()

        val isKm = UnitConvertUtils.getUnit() == 1
        // The fastest and slowest rows are shown only past a distance that depends on the unit:
        // 2500 m shows them in kilometre mode (at least 2000) but hides them in mile mode (below
        // 3218).
        val isFaster = if (isKm) sportData.distance >= 2000 else sportData.distance >= 3218
        //运动类型
        val type = SportTypeHelp.getSportCategoryID(sportData.type)
        // Category 1003 shows average speed with a visible unit label; every other category shows
        // pace in formatPace form with the unit label hidden.
        if (type == 1003) {
            //按速度显示
            mBinding.tvSportPaceUnit.visibility = View.VISIBLE
            mBinding.tvSportPaceUnit.text =
                getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)//速度单位
            mBinding.tvSportPaceTitle.text = getString(com.tormeria.commonui.R.string.sport_pingjunsudu)//平均速度标题
            //均速
            mBinding.tvSportPace.text = NumberUtils.formatNumberToStr(
                SportUtils.speedConversion(
                    sportData.otherEntity.averageSpeed,
                    isKm,
                    true
                ), 2
            )

            // Takes the pace field for the active unit, turns it into a speed with paceToSpeed and
            // kmSpeedConversion, formats it to 2 decimals and wraps it in the label and per-hour
            // unit strings.
            mBinding.tvPaceSlowest.text =
                "${getString(com.tormeria.commonui.R.string.sport_zuimanx)}${
                    NumberUtils.formatNumberToStr(
                        SportUtils.kmSpeedConversion(
                            SportUtils.paceToSpeed(
                                if (isKm) sportData.otherEntity.rapidKmPace else sportData.otherEntity.rapidMilePace
                            ), true
                        ), 2
                    )
                }${getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)}"

            mBinding.tvPaceFastest.text =
                "${getString(com.tormeria.commonui.R.string.sport_zuikuaix)}${
                    NumberUtils.formatNumberToStr(
                        SportUtils.kmSpeedConversion(
                            SportUtils.paceToSpeed(
                                if (isKm) sportData.otherEntity.slowKmPace else sportData.otherEntity.slowMilePace
                            ), true
                        ), 2
                    )
                }${getString(if (isKm) com.tormeria.commonui.R.string.sport_gonglixiaoshi else com.tormeria.commonui.R.string.sport_yinglixiaoshi)}"
        } else {
            mBinding.tvSportPaceUnit.visibility = View.GONE
            //平均配速
            mBinding.tvSportPace.text =
                SportUtils.formatPace(
                    SportUtils.paceConversion(
                        sportData.otherEntity.averagePace,
                        isKm,
                        false
                    )
                )


            // These two rows pass no isKm flag to paceConversion, unlike the average pace above;
            // the unit is chosen only by picking the Km or Mile field.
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
        mBinding.tvPaceFastest.visibility =
            if (isFaster) View.VISIBLE else View.GONE
        mBinding.tvPaceSlowest.visibility =
            if (isFaster) View.VISIBLE else View.GONE
    }

    override fun share() {
        // ivMap becomes visible only after a successful capture, so its visibility serves as the
        // ready check. When it is not ready, a toast is shown and one capture attempt is made
        // without retry, and share must then be called again.
        if (mBinding.ivMap.visibility != View.VISIBLE) {
            ToastUtils.showToast("地图未初始化完成")
            getMapBitmap(false)
            return
        }
        // Posted 100 ms later on the main handler, so it is cancelled if the view is destroyed
        // first. The file is named after the current time in milliseconds, and the name that
        // saveBitMap returns is what gets shared.
        handler.postDelayed({
            val name =
                ImageUtils.saveBitMap(
                    ImageUtils.getBitmapFromView(mBinding.shareLayout),
                    "${System.currentTimeMillis()}.jpg"
                )
            ShareUtils.shareImage(
                getContext(),
                name
            )
        }, 100)
    }


}
