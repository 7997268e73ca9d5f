/*
 * Shows one day's health records of one type for one device. The companion starter packs the type,
 * a timestamp in seconds and a MAC into the Intent, and initData reads them back under the same
 * keys and builds the adapter. initViews attaches the adapter and sets the date title, and
 * loadData requests that day's range from the view model. addObserve then filters each non-empty
 * result by type before handing it to the adapter.
 */
package com.tormeria.feature.health.total

import android.content.Context
import android.content.Intent

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.feature.health.adapter.HealthTotalDetailAdapter
import com.tormeria.feature.health.databinding.ActivityHealthTotalDetailBinding
import com.tormeria.feature.health.viewmodel.HealthDataViewModel

class HealthTotalDetailActivity : BaseActivity<HealthDataViewModel, ActivityHealthTotalDetailBinding>() {
    private var healthType = 10000
    /**
     * Held in seconds: it is multiplied by 1000 before date formatting and before the day shift in
     * loadData.
     */
    private var currentTime = 0L
    private var mac: String = ""
    private var adapter : HealthTotalDetailAdapter? = null

    companion object {
        /**
         * The keys "type", "time" and "mac" must match the ones initData reads, or the defaults
         * apply.
         */
        fun startHealthTotalDetailActivity(context: Context, healthType: Int, timeStamp: Long,mac: String) {
            var intent = Intent(context, HealthTotalDetailActivity::class.java)
            intent.putExtra("type", healthType)
            intent.putExtra("time", timeStamp)
            intent.putExtra("mac", mac)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // A missing type falls back to 10000, which selects the hourly step branch in addObserve.
        healthType = intent.getIntExtra("type", 10000)
        currentTime = intent.getLongExtra("time", 0L)
        this.mac = intent.getStringExtra("mac") ?: ""
        // The adapter stays null until this runs, so initData has to come before initViews or the
        // RecyclerView gets no adapter.
        adapter = HealthTotalDetailAdapter(healthType)
    }

    override fun initViews() {
        super.initViews()
        mBinding.recyclerview.adapter = adapter
        mBinding.mTopBar.setCallBack { finish() }
        mBinding.mTopBar.setTitle(DateUtil.toString(currentTime * 1000, "MM/dd"))
    }

    override fun loadData() {
        super.loadData()
        // Type 10005 queries the day after the selected one
        mViewModel.requestHealthData(healthType,
            if (healthType == 10005) DateUtil.getDayStartTime(DateUtil.addDay(
                currentTime * 1000,1)/1000)
            else DateUtil.getDayStartTime(currentTime),

            if (healthType == 10005) DateUtil.getDayEndTime(DateUtil.addDay(
                currentTime * 1000,1)/1000)
            else   DateUtil.getDayEndTime(currentTime),
            mac, 1, healthType!=10005,false)


    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.healthLiveData.observe(this) {
            // An empty result is ignored, so the list already shown stays on screen.
            if (it.second.isNotEmpty()) {
                when (healthType) {
                    10000 -> {
                        // Keep the record with the most steps for each hour
                        val target = mutableListOf<HealthData>()
                        it.second.groupBy {
                            DateUtil.getHour(it.time)
                        }.forEach {
                            // Within each hour, only the record with the highest step value is
                            // kept; for example, steps of 0, 120 and 80 keep the 120 record.
                            it.value.sortedByDescending {
                                it.getValue("value_step_shallow")
                            }.firstOrNull()?.let {
                                // An hour whose best record has 0 steps is left out entirely.
                                if(it.getValue("value_step_shallow") > 0) {
                                    target.add(it)
                                }
                            }
                        }
                        // Hours are shown newest first.
                        adapter?.setList(target.sortedByDescending { it.time })
                    }
                    20013 ->{
                        adapter?.let { detailAdapter ->
                            val unique = it.second.distinctBy { item ->
                                listOf(
                                    item.time,
                                    item.getValue("value_is_activity_finish")
                                )
                            }
                            // Duplicates are removed by time plus finish flag before filtering,
                            // and only records whose flag equals 1 are displayed.
                            detailAdapter.setList(unique.filter { item ->
                                item.getValue("value_is_activity_finish") == 1
                            })
                        }

                    }
                    else -> {
                        // Every other type is shown unfiltered, in the order the view model
                        // delivers it.
                        adapter?.setList(it.second)
                    }
                }
            }
        }
    }
}
