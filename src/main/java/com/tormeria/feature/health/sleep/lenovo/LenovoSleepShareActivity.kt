/*
 * Renders one sleep report from a SleepShareChartModel passed as a serializable "info" extra and
 * lets the user share it as an image. initData tints the rating bars and fills the header. Only
 * when total sleep duration is positive does it also fill the detail section: circle percentages,
 * stage texts, a ratio list, the nap list and the day bar chart. Otherwise it hides the list and
 * color sections. initViews wires the top bar's menu to capture the NestedScrollView as a bitmap,
 * save it as a timestamp-named jpg and hand it to ShareUtils.
 */
package com.tormeria.feature.health.sleep.lenovo

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.health.bean.SleepRadio
import com.tormeria.feature.health.bean.SleepShareChartModel
import com.tormeria.feature.health.databinding.LenovoActivitySleepShareBinding
import com.tormeria.feature.health.sleep.lenovo.adapter.NapAdapter
import com.tormeria.feature.health.sleep.lenovo.adapter.SleepRadioAdapter

/**
 * @desc 睡眠分享
 */
class LenovoSleepShareActivity : BaseActivity<BaseViewModel, LenovoActivitySleepShareBinding>() {
    /**
     * Both adapters are created lazily on first use inside initData.
     */
    private val napAdapter: NapAdapter by lazy {
        NapAdapter()
    }
    /**
     * initData appends entries here and never clears them, then passes the finished list to
     * sleepRadioAdapter.
     */
    private var mSleepRadioList: MutableList<SleepRadio> = ArrayList()
    private val sleepRadioAdapter: SleepRadioAdapter by lazy {
        SleepRadioAdapter()
    }
    override fun initData() {
        super.initData()
        // The nullable cast followed by !! fails with an exception if the progress drawable is
        // missing or is not a LayerDrawable. Only layers 1 and 2 get the SRC_ATOP tint, and layer
        // 0 keeps its own color.
        val layerDrawable = mBinding.ratingBar.progressDrawable as LayerDrawable?
        val starLayerDrawable = layerDrawable!!.getDrawable(1)
        starLayerDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )
        val starLayerDrawable2 = layerDrawable.getDrawable(2)
        starLayerDrawable2.setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )
        // Applies the same two-layer tint to the rating bar inside the detail section.
        val layerDrawable2 = mBinding.sleepDetailList.ratingBar.progressDrawable as LayerDrawable?
        layerDrawable2!!.getDrawable(1).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )
        layerDrawable2.getDrawable(2).setColorFilter(
            ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP
        )

        // The cast is non-null, so a missing or differently typed "info" extra ends in an
        // exception here.
        val sleepDataChartModel =
            intent.getSerializableExtra("info") as SleepShareChartModel
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, sleepDataChartModel.avatar)
        mBinding.userName.setText(sleepDataChartModel.nickName)
        // getTimeStamp is multiplied by 1000 because formatDateTime takes milliseconds, so the
        // model value is treated as seconds. The flags show a date with its year and no time.
        mBinding.time.text = DateUtils.formatDateTime(
            context,
            sleepDataChartModel.getTimeStamp() * 1000,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )
        mBinding.point.text = sleepDataChartModel.getScore().toString()
        // Maps a 0 to 100 score onto five stars. The 1.0f factor keeps the arithmetic in floating
        // point, so a score of 80 gives 80 / 100 × 5 = 4.0 instead of truncating.
        mBinding.ratingBar.rating = sleepDataChartModel.getScore() * 1.0f / 100 * 5
        mBinding.pointDesc.text = sleepDataChartModel.getPercentDesc()
        mBinding.mSleepBarDayChart.setDrawIndicator(false)
        mBinding.sleepDetailList.sleepDetailContainer.setBackgroundColor(Color.WHITE)
        // A total duration of zero or less counts as no session. In that case the detail fields,
        // ratio list, nap list and bar chart data are never set, and the else branch hides the
        // list and color layouts.
        if (sleepDataChartModel.getTotalSleepDuration() > 0) {
            mBinding.sleepDetailList.ratingBar.rating =
                sleepDataChartModel.getScore() * 1.0f / 100 * 5
            mBinding.sleepDetailList.scoreTv.text = sleepDataChartModel.getScore().toString()
            mBinding.sleepDetailList.scoreDescTv.text = sleepDataChartModel.getPercentDesc()
            mBinding.sleepDetailList.sleepInstructions.text = sleepDataChartModel.getShortWrite()
            mBinding.sleepDetailList.sleepLongDesc.text = sleepDataChartModel.getLongWrite()
            mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(
                sleepDataChartModel.getDeepPercent(),
                sleepDataChartModel.getShallowPercent(),
                sleepDataChartModel.getAwakePercent(),
                sleepDataChartModel.getRemPercent()
            )
            mBinding.sleepDetailList.deepSleep.text = sleepDataChartModel.getDeepSleepDesc()
            mBinding.sleepDetailList.lightSleep.text = sleepDataChartModel.getShallowSleepDesc()
            mBinding.sleepDetailList.remSleep.text = sleepDataChartModel.getRemSleepDesc()
            mBinding.sleepDetailList.awakeSleep.text = sleepDataChartModel.getAwakeSleepDesc()
            // Entries go in this order: total, deep, shallow, awake, then REM when present. The
            // integer passed with each differs from its position (0, 2, 1, 4, 3), so reordering
            // the adds does not change those values.
            mSleepRadioList.add(
                SleepRadio(
                    true, 0, sleepDataChartModel.getTotalSleepDuration(), getString(
                        R.string.sleep_info_1
                    ), false
                )
            )
            mSleepRadioList.add(
                SleepRadio(
                    true, 2, sleepDataChartModel.getDeepPercent(), getString(
                        R.string.sleep_info_7
                    ), false
                )
            )
            mSleepRadioList.add(
                SleepRadio(
                    true, 1, sleepDataChartModel.getShallowPercent(), getString(
                        R.string.sleep_info_12
                    ), false
                )
            )
            // A negative awake percentage is shown as 0 in the list only, while the circle view
            // above still receives the raw value.
            mSleepRadioList.add(
                SleepRadio(
                    true, 4, if (sleepDataChartModel.getAwakePercent() < 0) 0 else sleepDataChartModel.getAwakePercent(), getString(
                        R.string.sleep_info_16
                    ), false
                )
            )
            // REM is considered present when its description text is non-empty, not based on its
            // percentage. The header row, the detail row and the list entry all follow this single
            // check.
            if (!TextUtils.isEmpty(sleepDataChartModel.getRemSleepDesc())) {
                mBinding.llRem.visibility = View.VISIBLE
                mBinding.sleepDetailList.sleepRemLayout.visibility = View.VISIBLE
                mSleepRadioList.add(
                    SleepRadio(
                        true, 3,
                        sleepDataChartModel.getRemPercent(), getString(R.string.sleep_info_rem), false
                    )
                )
            } else {
                mBinding.llRem.visibility = View.GONE
                mBinding.sleepDetailList.sleepRemLayout.visibility = View.GONE
            }
            mBinding.sleepDetailList.rvSleepRadio.setLayoutManager(LinearLayoutManager(this))
            mBinding.sleepDetailList.rvSleepRadio.setAdapter(sleepRadioAdapter)
            // The list is handed over only after every entry has been added.
            sleepRadioAdapter.setList(mSleepRadioList)
            mBinding.sleepDetailList.rvNap.setLayoutManager(LinearLayoutManager(this))
            mBinding.sleepDetailList.rvNap.setAdapter(napAdapter)
            napAdapter.setList(sleepDataChartModel.getmNapList())
            mBinding.mSleepBarDayChart.setData(sleepDataChartModel.getSleepData())
            // The customer-service text and fold layout are hidden, so they never appear in the
            // shared image.
            mBinding.sleepDetailList.customerServiceDescription.visibility = View.GONE
            mBinding.sleepDetailList.foldLayout.visibility = View.GONE
        } else {
            mBinding.sleepListLayout.visibility = View.GONE
            mBinding.sleepColorLayout.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The file name comes from the current time in milliseconds, so repeated shares
                // get distinct names unless two fall in the same millisecond.
                ShareUtils.shareImage(
                    this@LenovoSleepShareActivity, ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                )
            }
        })
    }

    /**
     * Status 1 and 2 map to the to_high and to_low strings, each with its own color. Any other
     * value, including 0 or a negative number, falls through to the normal-level text and color.
     */
    private fun setStatusText(status: Int, title: TextView) {
        when (status) {
            1 -> {
                title.text = getString(R.string.to_high)
                title.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_EC6657
                    )
                )
            }

            2 -> {
                title.text = getString(R.string.to_low)
                title.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_4EACFF
                    )
                )
            }

            else -> {
                title.text = getString(R.string.bp_level_normal)
                title.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.color_75D26D
                    )
                )
            }
        }
    }
}
