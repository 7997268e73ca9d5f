/*
 * Shows a shareable summary of one night's sleep from the SleepShareChartModel passed in the
 * intent: avatar, name, date, score and stars, and, when any sleep was recorded, a detail list
 * with stage percentages, texts, a bar chart and high, low or normal labels. initData fills every
 * view once and uses setStatusText to turn each status code into a label and color. The title bar
 * menu draws the scroll view into a bitmap, saves it as a JPEG and hands it to
 * ShareUtils.shareImage.
 */
package com.tormeria.feature.health.sleep

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.feature.health.bean.SleepShareChartModel
import com.tormeria.feature.health.databinding.ActivitySleepShareBinding

class SleepShareActivity : BaseActivity<BaseViewModel, ActivitySleepShareBinding>() {

    override fun initData() {
        super.initData()
        // Both rating bars get the same yellow tint on layers 1 and 2 of their progress drawable;
        // the cast throws if the drawable is not a LayerDrawable.
        val ratingLayer = mBinding.ratingBar.progressDrawable as LayerDrawable

        ratingLayer.getDrawable(1)
            .setColorFilter(ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)


        ratingLayer.getDrawable(2)
            .setColorFilter(ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)

        val ratingLayer2 = mBinding.sleepDetailList.ratingBar.progressDrawable as LayerDrawable

        ratingLayer2.getDrawable(1)
            .setColorFilter(ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)


        ratingLayer2.getDrawable(2)
            .setColorFilter(ContextCompat.getColor(this, R.color.color_ffcc00), PorterDuff.Mode.SRC_ATOP)

        // The cast throws if the extra is missing or is of another type.
        val model = intent.getSerializableExtra("info") as SleepShareChartModel
        ImageUtil.loadImageWithCircleCrop(mBinding.icon, model.avatar)
        mBinding.userName.text = model.nickName
        mBinding.time.text =
            DateUtils.formatDateTime(context, model.timeStamp * 1000, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        mBinding.point.text = model.score.toString()
        // Maps a 0..100 score to 0..5 stars; for example, a score of 80 gives 80 / 100 * 5 = 4.0
        // stars.
        mBinding.ratingBar.rating = model.score * 1.0f / 100 * 5
        mBinding.pointDesc.text = model.percentDesc
        mBinding.mSleepBarDayChart.setDrawIndicator(false)
        mBinding.sleepDetailList.sleepDetailContainer.setBackgroundColor(Color.WHITE)
        // A total of zero or less hides the detail sections instead of filling them.
        if (model.totalSleepDuration > 0) {
            mBinding.sleepDetailList.ratingBar.rating = model.score * 1.0f / 100 * 5
            mBinding.sleepDetailList.scoreTv.text = model.score.toString()
            mBinding.sleepDetailList.scoreDescTv.text = model.percentDesc
            mBinding.sleepDetailList.sleepInstructions.text = model.shortWrite
            mBinding.sleepDetailList.sleepLongDesc.text = model.longWrite
            mBinding.sleepDetailList.mSleepCircleView.setSleepPercentageData(
                model.deepPercent,
                model.shallowPercent,
                model.awakePercent
            )


            mBinding.sleepDetailList.deepSleep.text = model.deepSleepDesc
            mBinding.sleepDetailList.lightSleep.text = model.shallowSleepDesc
            mBinding.sleepDetailList.awakeSleep.text = model.awakeSleepDesc

            // totalSleepDuration is in minutes: 450 is shown as 7 hours and 30 minutes through /
            // 60 and % 60.
            mBinding.sleepDetailList.totalSleepRatio.text = getString(R.string.night_sleep) + " " +
                    (model.totalSleepDuration / 60).toString() + getString(R.string.shuimian_xiaoshi) + (model.totalSleepDuration % 60).toString() + getString(
                R.string.shuimian_fenzhong
            )
            mBinding.sleepDetailList.deepSleepRatio.text =
                getString(R.string.shuimian_shenshuibili) + model.deepPercent + "%"
            mBinding.sleepDetailList.lightSleepRatio.text =
                getString(R.string.shuimian_qianshuibili) + model.shallowPercent + "%"
            mBinding.sleepDetailList.awakeSleepRatio.text =
                getString(R.string.shuimian_qingxingbili) + model.awakePercent + "%"


            // Status codes are 1 for too high, 2 for too low and 0 for normal. Total sleep over
            // 600 minutes is high and under 360 is low; deep sleep is high over 60 percent and low
            // under 20, while light sleep over 55 and awake over 10 percent can only be marked
            // high.
            val totalSleepRatioStatus = if (model.totalSleepDuration > 600) {
                1
            } else if (model.totalSleepDuration < 360) {
                2
            } else {
                0
            }
            setStatusText(totalSleepRatioStatus, mBinding.sleepDetailList.totalSleepRatioStatus)
            val deepSleepRatioStatus = if (model.deepPercent > 60) {
                1
            } else if (model.deepPercent < 20) {
                2
            } else {
                0
            }
            setStatusText(deepSleepRatioStatus, mBinding.sleepDetailList.deepSleepRatioStatus)

            val lightSleepRatioStatus = if (model.shallowPercent > 55) {
                1
            } else {
                0
            }

            setStatusText(lightSleepRatioStatus, mBinding.sleepDetailList.lightSleepRatioStatus)

            val awakeSleepRatioStatus = if (model.awakePercent > 10) {
                1
            } else {
                0
            }
            setStatusText(awakeSleepRatioStatus, mBinding.sleepDetailList.awakeSleepRatioStatus)
            mBinding.mSleepBarDayChart.setData(model.sleepData)
            mBinding.sleepDetailList.customerServiceDescription.visibility = View.GONE
            mBinding.sleepDetailList.foldLayout.visibility = View.GONE

        } else {
            // With no sleep time recorded, the list and the color legend are hidden, while the
            // header with score and stars stays filled.
            mBinding.sleepListLayout.visibility = View.GONE
            mBinding.sleepColorLayout.visibility = View.GONE
        }
    }

    private fun setStatusText(status: Int, textView: TextView) {
        // Any code other than 1 or 2 falls through to the normal label and color.
        when (status) {
            1 -> {
                textView.text = getString(R.string.to_high)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_EC6657))
            }

            2 -> {
                textView.text = getString(R.string.to_low)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_4EACFF))
            }

            else -> {
                textView.text = getString(R.string.bp_level_normal)
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_75D26D))
            }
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
                // The whole content of the nested scroll view is drawn to a bitmap and saved under
                // the current epoch milliseconds plus .jpg, so each share gets a new file name;
                // that saved image is what gets shared.
                ShareUtils.shareImage(
                    this@SleepShareActivity, ImageUtils.saveBitMap(
                        ImageUtils.getScrollViewBitmap(mBinding.nestedScrollView),
                        System.currentTimeMillis().toString() + ".jpg"
                    )
                )
            }
        })
    }

}
