/*
 * Shows tasbih history grouped by month, one tab per month. loadData asks the view model for
 * roughly the last three months of records, and the observer set up in addObserve passes each
 * result to updateView, which builds the month tabs. Selecting a tab copies that month's history
 * entries into mList, the list PraiseAdapter was built on. mList is cleared and refilled in place
 * on every selection, so the adapter keeps the same list instance throughout.
 */
package com.tormeria.module.religion.activity

import android.text.format.DateUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.TasbihBean
import com.tormeria.common.network.entity.qibla.TasbihHistoryData
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.module.religion.BaseReligionActivity
import com.tormeria.module.religion.adapter.PraiseAdapter
import com.tormeria.module.religion.databinding.ActivityHistoryBinding
import com.tormeria.module.religion.model.ReligionViewModel
import java.util.ArrayList
import java.util.Calendar

class ReligionHistoryActivity : BaseReligionActivity<ReligionViewModel, ActivityHistoryBinding>() {
    /**
     * Months currently shown as tabs. updateView replaces it, and the tab listener reads it to
     * find the entries whose monthIndex equals the selected tab's tag.
     */
    private var mData: List<TasbihHistoryData> = ArrayList()
    private var mList: MutableList<TasbihBean> = ArrayList()
    private var mAdapter: PraiseAdapter? = null

    override fun initViews() {
        super.initViews()
        mBinding.historyTitle.setTitleColor(ContextCompat.getColor(this, R.color.white))
        mBinding.historyTitle.ivBack.setImageResource(R.drawable.ic_back_white)
        mBinding.historyTitle.setCallBack {
            finish()
        }
        if (CommonUtil.isAr()) {
            mBinding.historyTitle.ivBack.rotation = 180f
        }
        mBinding.historyDataTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs created by updateView always carry the month index as their tag, so a tab
                // without a tag is only logged and ignored.
                if (tab?.tag == null) {
                    LogUtils.w(TAG, "addOnTabSelectedListener tab?.tag is null")
                    return
                }
                LogUtils.i(TAG, "addOnTabSelectedListener ", tab?.tag.toString())
                if (!CollectionUtils.isEmpty(mList)) {
                    mList.clear()
                }
                // Every entry whose monthIndex matches is appended, so two entries for the same
                // month are shown together.
                for (data: TasbihHistoryData in mData) {
                    if (data.monthIndex == tab?.tag) {
                        mList.addAll(data.historyList)
                    }
                }
                mAdapter?.setList(mList)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mAdapter = PraiseAdapter(mList)
        mBinding.historyDataRv.setAdapter(mAdapter)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.tasibhHistory.observe(this) { data ->
            updateView(data)
        }
    }

    private fun updateView(data: List<TasbihHistoryData>?) {
        // Null or empty data switches to the empty layout and creates no tabs.
        if (data == null || CollectionUtils.isEmpty(data)) {
            mBinding.historyContentLayout.visibility = View.GONE
            mBinding.historyNoContentLayout.visibility = View.VISIBLE
            LogUtils.i(TAG, "updateView data isEmpty")
            return
        }
        // With more than three months, the first entry is dropped; for example, four entries keep
        // indices 1 to 3. Three or fewer entries are used as they are.
        mData = if (data.size > 3) {
            data.subList(1, data.size)
        } else {
            data
        }
        val calendar: Calendar = Calendar.getInstance()
        for (data in mData) {
            val tab = mBinding.historyDataTitle.newTab()
            // A month later than the current one belongs to the previous year
            val year = if (data.monthIndex > (DateUtil.getMonth(System.currentTimeMillis() / 1000) + 1)) {
                DateUtil.getYear(System.currentTimeMillis() / 1000) - 1
            } else {
                DateUtil.getYear(System.currentTimeMillis() / 1000)
            }
            calendar[Calendar.YEAR] = year
            // monthIndex is 1-based while Calendar.MONTH is 0-based, so month 3 becomes 2. The day
            // is fixed to 1 because only the month and year appear in the title.
            calendar[Calendar.MONTH] = data.monthIndex - 1
            calendar[Calendar.DAY_OF_MONTH] = 1
            // The title shows the month and year, without the day.
            val title = DateUtils.formatDateTime(
                this,
                calendar.timeInMillis,
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY
            )
            tab.text = title
            tab.tag = data.monthIndex
            mBinding.historyDataTitle.addTab(tab)
            // Each new tab is selected at once, which runs onTabSelected. After the loop, the last
            // month in mData is the selected tab, and its entries are the ones in the list.
            mBinding.historyDataTitle.selectTab(tab)
        }
    }

    override fun loadData() {
        super.loadData()
        // The day start value is multiplied by 1000 for addMonth, moved back three months, then
        // divided by 1000 again, so the start keeps the scale of getDayStartTime. The end is
        // DateUtil's end of the current day.
        mViewModel.getLastThreeMonthDada(
            DateUtil.addMonth((DateUtil.getDayStartTime() * 1000), -3) / 1000,
            DateUtil.getDayEndTime()
        )
    }
}
