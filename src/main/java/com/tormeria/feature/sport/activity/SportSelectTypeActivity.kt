/*
 * A picker screen that lets the user choose which live sport metric to display, previews that
 * metric's current value and returns the choice to the caller. initData reads the intent extras
 * and builds the grid items, filtered by sportType and by whether the device is connected. It
 * marks the item matching showType as selected and fills the preview from the cached sport data.
 * The registered sport listener refreshes the preview whenever new data arrives. A tap on a grid
 * item updates the selection and the preview, then returns showType and the untouched dataType
 * through setResult and finishes.
 */
package com.tormeria.feature.sport.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.sport.LocationEntity
import com.tormeria.commponent.module.sport.SportCacheData
import com.tormeria.feature.sport.adapter.SportTypeAdapter
import com.tormeria.feature.sport.bean.SportTypeBean
import com.tormeria.feature.sport.databinding.ActivitySportSelectTypeBinding
import com.tormeria.feature.sport.manager.SportServiceManger
import com.tormeria.feature.sport.utils.SportUtils
import com.tormeria.module.step.ISportListener

class SportSelectTypeActivity :
    BaseActivity<BaseViewModel, ActivitySportSelectTypeBinding>() {
    /**
     * Passed through from the intent to the result unchanged; this screen never reads it
     * otherwise.
     */
    private var dataType = 0
    /**
     * Only used by createList to leave out items, so it must be read from the intent before
     * createList runs.
     */
    private var sportType = 0
    /**
     * Last tapped item type; it is written only in the click handler and sent back as the
     * "showType" result.
     */
    private var type = 0
    /**
     * Initial item to highlight and preview; the live listener keeps previewing this value, not a
     * later tap.
     */
    private var showType = 1
    private val mAdapter = SportTypeAdapter()
    /**
     * Backing list shared with mAdapter; the click handler flips isSelected on these same objects
     * before notifying the adapter.
     */
    private val mSportTypeList = ArrayList<SportTypeBean>()
    override fun initData() {
        super.initData()
        // From here on, onSportDataChange can update the preview at any time.
        SportServiceManger.registerSportListener(mSportListener)
        showType = intent.getIntExtra("showType", 1)
        sportType = intent.getIntExtra("type", 0)
        dataType = intent.getIntExtra("dataType", 0)
        // The list must be filled before the selection loop below; if showType matches no item
        // (for example 6 while the device is disconnected), nothing is highlighted but the preview
        // is still filled.
        mSportTypeList.addAll(createList())
        for (sportTypeBean in mSportTypeList) {
            if (sportTypeBean.type == showType) {
                sportTypeBean.isSelected = true
            }
        }
        setSportType(showType, SportServiceManger.getCacheSportData())
    }

    /**
     * Writes a label and a formatted value for one metric code into tvUnit and tvVal. A null
     * cache, or a code with no branch, leaves both views as they were.
     */
    private fun setSportType(showType: Int, sportCacheData: SportCacheData?) {
        if (sportCacheData != null) {
            when (showType) {
                1 -> {
                    mBinding.tvUnit.text = getString(R.string.home_juli)
                    // The stored distance is divided by 1000, passed through Km2Mile and shown
                    // with 2 decimals.
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(
                        UnitConvertUtils.Km2Mile(
                            sportCacheData.distance / 1000f
                        ), 2
                    )
                }

                3 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_real_time_pace)
                    mBinding.tvVal.text = SportUtils.formatPace(sportCacheData.pace)
                }

                4 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_real_time_speed)
                    mBinding.tvVal.text =
                        NumberUtils.formatNumberToStr(sportCacheData.speed.toFloat(), 2)
                }

                5 -> {
                    mBinding.tvUnit.text = getString(R.string.home_reliang)
                    mBinding.tvVal.text = NumberUtils.formatNumberToStr(sportCacheData.kcal, 2)
                }

                6 -> {
                    mBinding.tvUnit.text = getString(R.string.home_xinlv)
                    mBinding.tvVal.text = sportCacheData.heart.toString()
                }

                7 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_leijipasheng)
                    mBinding.tvVal.text =
                        NumberUtils.formatNumberToStr(sportCacheData.climb.toFloat(), 2)
                }

                8 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_cumulative_decline)
                    mBinding.tvVal.text =
                        NumberUtils.formatNumberToStr(sportCacheData.decline.toFloat(), 2)
                }

                9 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_altitude)
                    mBinding.tvVal.text =
                        NumberUtils.formatNumberToStr(sportCacheData.altitude.toFloat(), 2)
                }

                10 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_stride)
                    mBinding.tvVal.text =
                        if (sportCacheData.step > 0) if (sportCacheData.distance * 100 / sportCacheData.step >= 200) "--" else (sportCacheData.distance * 100 / sportCacheData.step).toString() else "0"
                }

                11 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_pingjunbuping)
                    mBinding.tvVal.text =
                        if (sportCacheData.duration / 60 > 0) (sportCacheData.step / (sportCacheData.duration / 60)).toString() else "0"
                }

                12 -> {
                    mBinding.tvUnit.text = getString(R.string.tip_21_0113_2)
                    mBinding.tvVal.text = sportCacheData.step.toString()
                }

                2 -> {
                    mBinding.tvUnit.text = getString(R.string.sport_yongshi)
                    mBinding.tvVal.text =
                        CommonUtil.convertSecond((sportCacheData.duration).toLong())
                }
            }
        }
    }

    /**
     * Item order here is the grid order: type 9 comes before 7 and 8. The type numbers must match
     * the branches in setSportType.
     */
    private fun createList(): List<SportTypeBean> {
        val typeList = ArrayList<SportTypeBean>()
        typeList.add(createBean(1, R.string.home_juli))
        typeList.add(createBean(2, R.string.sport_yongshi))
        // sport type 258 has no pace, stride, cadence or step items
        if (sportType != 258) {
            typeList.add(createBean(3, R.string.sport_real_time_pace))
        }
        typeList.add(createBean(4, R.string.sport_real_time_speed))
        typeList.add(createBean(5, R.string.home_reliang))
        // Type 6 is offered only while the device service reports a connection at the moment the
        // list is built.
        if (ServiceManager.getDeviceService().isConnected) {
            typeList.add(createBean(6, R.string.home_xinlv))
        }
        // sport type 257 has no altitude, climb or decline items
        if (sportType != 257) {
            typeList.add(createBean(9, R.string.sport_altitude))
            typeList.add(createBean(7, R.string.sport_leijipasheng))
            typeList.add(createBean(8, R.string.sport_cumulative_decline))
        }
        if (sportType != 258) {
            typeList.add(createBean(10, R.string.sport_stride))
            typeList.add(createBean(11, R.string.sport_pingjunbuping))
            typeList.add(createBean(12, R.string.tip_21_0113_2))
        }
        return typeList
    }

    private fun createBean(type: Int, strRes: Int): SportTypeBean {
        return SportTypeBean(type, getString(strRes))
    }


    override fun initViews() {
        // Three columns per row.
        mBinding.rvTypeSport.layoutManager = GridLayoutManager(context,3)
        mBinding.rvTypeSport.adapter = mAdapter
        mAdapter.setList(mSportTypeList)
        // The selection is cleared on every item first, so only the tapped one stays selected.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            for (sportTypeBean in mSportTypeList) {
                sportTypeBean.isSelected = false
            }
            val bean = mSportTypeList[position]
            bean.isSelected = true
            type = bean.type
            setSportType(type, SportServiceManger.getCacheSportData())
            mAdapter.notifyDataSetChanged()
            // The caller receives the picked type under "showType" and the original dataType under
            // "dataType".
            val intent = Intent()
            intent.putExtra("showType", type)
            intent.putExtra("dataType", dataType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Callbacks can arrive off the main thread, so the view update is posted with runOnUiThread.
     * The GPS callback is ignored.
     */
    private val mSportListener: ISportListener = object : ISportListener.Stub() {
        override fun onSportDataChange(sportCacheData: SportCacheData) {
            runOnUiThread { setSportType(showType, sportCacheData) }
        }

        override fun onSportGps(locationEntity: LocationEntity?, groupIndex: Int, index: Int) {}
    }
}
