/*
 * Shows a detail screen for one sleep metric, or a general explanation, chosen by an integer type
 * passed in the launching Intent along with a single numeric value. startSleepInfoActivity packs
 * both as the "type" and "value" extras, and initData reads them back into mType and value.
 * initViews builds the list and hides the header block for the explanation type, then loadData
 * fills the header and the list for that type. For metric types the value is classed as high, low
 * or normal against fixed thresholds, and setStatusText styles the status label to match.
 */
package com.tormeria.feature.health.sleep

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.model.SleepInfoModel
import com.tormeria.commonui.R
import com.tormeria.feature.health.adapter.SleepInfoAdapter
import com.tormeria.feature.health.databinding.ActivitySleepinfoBinding

/**
 * BaseViewModel is used only as a type argument; all content comes from the Intent extras and
 * string resources.
 */
class SleepInfoActivity :
    BaseActivity<BaseViewModel, ActivitySleepinfoBinding>() {
    /**
     * Selects which branch of loadData runs; it keeps the total-sleep default when the extra is
     * absent.
     */
    private var mType: Int =
        TYPE_TOTAL_SLEEP
    private var mAdapter: SleepInfoAdapter? = null
    /**
     * For TYPE_TOTAL_SLEEP this is a duration in minutes, split into hours and minutes on screen.
     * For the deep, light, awake and REM types it is shown as is, followed by a percent sign, and
     * TYPE_EXPLAIN never displays it.
     */
    private var value: Int = 0

    /**
     * The type codes are plain ints, so any other int passed in matches no branch in loadData and
     * leaves the title, header and list empty.
     */
    companion object {
        const val TYPE_TOTAL_SLEEP: Int =
            0
        const val TYPE_DEEP_SLEEP: Int =
            1
        const val TYPE_LIGHT_SLEEP: Int =
            2
        const val TYPE_AWAKE_SLEEP: Int =
            3
        const val TYPE_EXPLAIN: Int =
            4
        const val TYPE_REM_SLEEP: Int =
            5

        /**
         * The extra keys written here must match the ones read in initData.
         */
        fun startSleepInfoActivity(context: Context, type: Int, value: Int) {
            val intent: Intent =
                Intent(
                    context,
                    SleepInfoActivity::class.java
                )
            intent.putExtra("type", type)
            intent.putExtra("value", value)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to the total-sleep type with a value of 0, which renders as 0
        // hours 0 minutes with the low status.
        if (getIntent() != null) {
            mType =
                getIntent().getIntExtra(
                    "type",
                    TYPE_TOTAL_SLEEP
                )
            value = getIntent().getIntExtra("value", 0)
        }
    }

    override fun initViews() {
        mAdapter =
            SleepInfoAdapter()
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this as SleepInfoActivity))
        mBinding.recyclerView.setAdapter(mAdapter)
        // The explanation type has no number to show, so the whole header block is hidden and only
        // the list remains.
        mBinding.infoLayout.setVisibility(if (mType == TYPE_EXPLAIN) View.GONE else View.VISIBLE)
        mBinding.mTopBar.setCallBack {
            finish()
        }
    }

    /**
     * Builds the list locally and hands it to the adapter in one call at the end, so each branch
     * only appends items and sets header views.
     */
    override fun loadData() {
        super.loadData()
        val list =
            ArrayList<SleepInfoModel>()
        when (mType) {
            TYPE_TOTAL_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.night_sleep))
                mBinding.desc.setText(getString(R.string.sleep_info_1))
                // Integer division splits the minutes: for value 450 the hour field shows 7 and
                // the minute field shows 30.
                mBinding.hour.setText((value / 60).toString())
                mBinding.hourUnit.setText(getString(R.string.hour))
                mBinding.minute.setText((value % 60).toString())
                mBinding.minuteUnit.setText(getString(R.string.min))

                // Status is 1 above 600 minutes (10 h), 2 below 360 minutes (6 h) and 0 otherwise.
                // 450 gives 0, and exactly 600 or 360 also count as normal.
                val status = if (value > 600) 1 else if (value < 360) 2 else 0
                setStatusText(status, mBinding.status)

                // The first SleepInfoModel argument is 0 or 1, alternating across the entries;
                // SleepInfoAdapter decides how each value is drawn.
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_2)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_3)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_4)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_5)
                    )
                )
            }

            TYPE_DEEP_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.deep_sleep_ratio))
                mBinding.desc.setText(getString(R.string.sleep_info_7))
                // Percent types reuse the hour field for the number and its unit field for the %
                // sign, and hide the minute pair.
                mBinding.hour.setText(value.toString())
                mBinding.hourUnit.setText("%")
                mBinding.minute.setVisibility(View.GONE)
                mBinding.minuteUnit.setVisibility(View.GONE)
                // High above 60, normal from 20 to 60 inclusive, low below 20: 15 gives 2, 20
                // gives 0 and 61 gives 1.
                val status = if (value > 60) 1 else if (value >= 20) 0 else 2
                setStatusText(status, mBinding.status)
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_8)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_9)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_10)
                    )
                )
                // This entry reuses sleep_info_11, which the light-sleep list also ends with.
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_11)
                    )
                )
            }

            TYPE_LIGHT_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.light_sleep_ratio))
                mBinding.desc.setText(getString(R.string.sleep_info_12))
                mBinding.hour.setText(value.toString())
                mBinding.hourUnit.setText("%")
                mBinding.minute.setVisibility(View.GONE)
                mBinding.minuteUnit.setVisibility(View.GONE)
                // There are only two outcomes here: above 55 is high, and anything else, including
                // 0, counts as normal, never low.
                val status = if (value > 55) 1 else 0
                setStatusText(status, mBinding.status)
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_13)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_14)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_15)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_11)
                    )
                )
            }

            TYPE_AWAKE_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.awake_ratio))
                mBinding.desc.setText(getString(R.string.sleep_info_16))
                mBinding.hour.setText(value.toString())
                mBinding.hourUnit.setText("%")
                mBinding.minute.setVisibility(View.GONE)
                mBinding.minuteUnit.setVisibility(View.GONE)
                // Again only two outcomes: above 10 is high, and 10 or below is normal.
                val status = if (value > 10) 1 else 0
                setStatusText(status, mBinding.status)
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_17)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_18)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_19)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_20)
                    )
                )
            }

            TYPE_REM_SLEEP -> {
                mBinding.mTopBar.setTitle(getString(R.string.shuimian_rembili))
                mBinding.desc.setText(getString(R.string.sleep_info_rem))
                mBinding.hour.setText(value.toString())
                mBinding.hourUnit.setText("%")
                mBinding.minute.setVisibility(View.GONE)
                mBinding.minuteUnit.setVisibility(View.GONE)
                // High above 30, low below 10, and normal for 10 through 30 inclusive.
                val status = if (value > 30) 1 else if (value < 10) 2 else 0
                setStatusText(status, mBinding.status)
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_know_rem_title)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_know_rem_content)
                    )
                )
            }

            // Sets only the title and the list and leaves the header views untouched, because
            // initViews already hid infoLayout for this type.
            TYPE_EXPLAIN -> {
                mBinding.mTopBar.setTitle(getString(R.string.explain))
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_21)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_22)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_23)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_24)
                    )
                )
                list.add(
                    SleepInfoModel(
                        0,
                        getString(R.string.sleep_info_25)
                    )
                )
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_26)
                    )
                )
                // The last two entries both use 1, making this the only list where two such
                // entries are adjacent.
                list.add(
                    SleepInfoModel(
                        1,
                        getString(R.string.sleep_info_27)
                    )
                )
            }
        }
        // The non-null assertion relies on initViews having created the adapter; if loadData ran
        // first, this would throw a NullPointerException.
        mAdapter!!.setList(list)
    }

    /**
     * Maps the status codes from loadData to label text and color. 1 uses to_high with
     * color_EC6657 and 2 uses to_low with color_4EACFF; every other code falls through to
     * bp_level_normal with color_75D26D.
     */
    private fun setStatusText(status: Int, textView: TextView) {
        when (status) {
            1 -> {
                textView.setText(getString(R.string.to_high))
                textView.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.tormeria.commonui.R.color.color_EC6657
                    )
                )
            }

            2 -> {
                textView.setText(getString(R.string.to_low))
                textView.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.tormeria.commonui.R.color.color_4EACFF
                    )
                )
            }

            else -> {
                textView.setText(getString(R.string.bp_level_normal))
                textView.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.tormeria.commonui.R.color.color_75D26D
                    )
                )
            }
        }
    }
}
