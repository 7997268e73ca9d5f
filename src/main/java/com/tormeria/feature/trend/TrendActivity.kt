/*
 * Shows the user's health trends in three lists and opens a metric's detail screen when an item is
 * tapped. initData starts the view model's trend request. addObserve registers the observer that
 * splits each delivered list of TrendBean objects into the metadata, trend and unchanged lists.
 * The click listeners set in initViews read their bean back from the adapter that was tapped.
 */
package com.tormeria.feature.trend

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.commponent.Navigator
import com.tormeria.feature.trend.adapter.MetadataAdapter
import com.tormeria.feature.trend.adapter.TrendAdapter
import com.tormeria.feature.trend.bean.TrendBean
import com.tormeria.feature.trend.databinding.ActivityTrendBinding

class TrendActivity:BaseActivity<TrendViewModel,ActivityTrendBinding>() {
    private val trendAdapter = TrendAdapter()
    /**
     * A second TrendAdapter instance, so that beans with an endAvg of 0 appear in their own list
     * apart from the trend list.
     */
    private val unchangedAdapter = TrendAdapter()

    private val metadataAdapter = MetadataAdapter()

    override fun initData() {
        super.initData()
        mViewModel.getTrend()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        mBinding.rvMetadata.layoutManager = LinearLayoutManager(context)
        mBinding.rvMetadata.adapter = metadataAdapter
        mBinding.rvTrend.layoutManager = LinearLayoutManager(context)
        mBinding.rvTrend.adapter = trendAdapter
        mBinding.rvUnchanged.layoutManager = LinearLayoutManager(context)
        mBinding.rvUnchanged.adapter = unchangedAdapter
        trendAdapter.setOnItemClickListener { _, _, position ->
            jumpPage(trendAdapter.getItem(position))
        }
        unchangedAdapter.setOnItemClickListener { _, _, position ->
            jumpPage(unchangedAdapter.getItem(position))
        }

    }

    /**
     * Pressure opens the fatigue screen, and a type outside the eight constants opens nothing.
     */
    private fun jumpPage(bean: TrendBean) {
        when (bean.type) {
            TREND_TYPE_STEP -> Navigator.start(context, "/health/step")
            TREND_TYPE_EXERCISE -> Navigator.start(context, "/health/exercise")
            TREND_TYPE_ACTIVE -> Navigator.start(context, "/health/active")
            TREND_TYPE_KCAL -> Navigator.start(context, "/health/kcal")
            TREND_TYPE_SLEEP -> Navigator.start(context, "/health/sleep")
            TREND_TYPE_HEART -> Navigator.start(context, "/health/heart")
            TREND_TYPE_BO -> Navigator.start(context, "/health/bo")
            TREND_TYPE_PRESSURE -> Navigator.start(context, "/health/fatigue")
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.trendList.observe(this) {
            // days comes from trendCount in netTrendHandler. Beans with fewer than 10 counted days
            // go only to the metadata list, which is the same cut-off TrendServiceImpl uses for
            // the home card.
            val metadataList = it.filter { bean -> bean.days < 10 }
            val dataList = it.filter { bean -> bean.days >= 10 }

            if (metadataList.isNotEmpty()) {
                mBinding.llMetadata.visibility = View.VISIBLE
                metadataAdapter.setList(metadataList)
            } else {
                mBinding.llMetadata.visibility = View.GONE
            }
            if (dataList.isNotEmpty()) {
                mBinding.clEmpty.visibility = View.GONE
                // endAvg is the first element of getTrend's triple as set in netTrendHandler, and
                // the size of the positive group is written into tvTrend below.
                val unchangedList = dataList.filter { bean ->  bean.endAvg == 0}
                val trendList = dataList.filter { bean -> bean.endAvg > 0 }
                if (unchangedList.isNotEmpty()) {
                    mBinding.llUnchanged.visibility = View.VISIBLE
                    unchangedAdapter.setList(unchangedList)
                }
                if (trendList.isNotEmpty()) {
                    mBinding.llTrend.visibility = View.VISIBLE
                    trendAdapter.setList(trendList)
                    mBinding.tvTrend.text = getString(R.string.health_trend_number, trendList.size.toString())
                }

            }


        }
    }

}
