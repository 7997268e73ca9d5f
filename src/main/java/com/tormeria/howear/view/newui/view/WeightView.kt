/*
 * A home-screen card that shows the user's weight as a number and a gradient line chart, with add
 * and delete icons that toggle whether the card is placed. The view is its own LifecycleOwner, so
 * it can observe the shared SubassemblyViewModel LiveData: the lifecycle moves to STARTED on
 * attach and DESTROYED on detach, and observers get updates only while the card is attached. In
 * live mode, items with dataType 3 go to setData and weight history lists go to showWeightData. In
 * mock mode it draws fixed sample values and observes nothing. Listeners and subassemblyInfo are
 * supplied from outside, and every tap callback does nothing while subassemblyInfo is null.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.howear.databinding.ViewWeightBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.card.LineChartUtils
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

class WeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var isMock: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {

    /**
     * Driven only by onAttachedToWindow and onDetachedFromWindow below, which makes the card's
     * observers follow its window attachment.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val mBinding: ViewWeightBinding =
        ViewWeightBinding.inflate(LayoutInflater.from(context), this, true)

    private var isHomeHave: Boolean = false

    var subassemblyInfo: SubassemblyEntity? = null
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null

    init {
        // Observers registered in this state receive nothing until attachment raises the lifecycle
        // to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE
        // Flips the icons locally right after notifying, so the card shows the delete icon without
        // waiting for a later setHavaFlg call.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.let {
                listener?.onAddSubViewAction(it)
            }
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }
        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.let {
                listener?.onDelSubViewAction(it)
            }
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
        // onLongClick returns true, so a long press is consumed and does not also fire the
        // debounced tap below.
        setOnLongClickListener(this)
        // Debounces repeated taps on the whole card into one forwarded click, and forwards it only
        // once subassemblyInfo has been set.
        ClickUtils.applySingleDebouncing(
            this
        ) {
            subassemblyInfo?.let {
                longListener?.onClickSubViewAction(it)
            }
        }
        // isMock is a constructor property, so it is already assigned when this init block runs.
        if (isMock) {
            setMockData()
        } else {
            // Live cards clear the end and top margins of both the data and empty containers,
            // while mock cards keep the layout's margins.
            val params = mBinding.ivData.layoutParams as MarginLayoutParams
            params.marginEnd = 0
            params.topMargin = 0
            mBinding.ivData.layoutParams = params
            val paramsEmpty = mBinding.ivEmpty.layoutParams as MarginLayoutParams
            paramsEmpty.marginEnd = 0
            paramsEmpty.topMargin = 0
            mBinding.ivEmpty.layoutParams = paramsEmpty
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this)
            {
                it.forEach() { item ->
                    // only the weight card entries are shown here
                    if (item.dataType == 3) {
                        setData(item)
                    }
                }

            }
            SubassemblyViewModel.getViewModelInstance().weightLiveData.observe(this)
            { list ->
                showWeightData(list)
            }
        }
    }

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info
    }

    /**
     * true means the card is already on the home screen, so only the delete icon shows; false
     * shows only the add icon.
     */
    fun setHavaFlg(isHave: Boolean) {
        isHomeHave = isHave
        if (isHave) {
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        } else {
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }

    }

    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.let { info ->
            v?.let {
                longListener?.onLongClickSubViewAction(info, v)
            }
        }
        return true
    }

    /**
     * Shows 72 kg, converted to pounds and rounded to one decimal when the unit setting is not 1,
     * over seven fixed points at x 0 to 6.
     */
    private fun setMockData() {
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        val value =
            if (UserDao.getUnit() != 1) {
                NumberUtils.formatNumber(UnitConvertUtils.kgToLb(72.0f), 1)
            } else {
                72.0f
            }
        mBinding.tvWeightValue.text = value.toString()
        mBinding.tvWeightText.visibility = VISIBLE

        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        entries.add(com.github.mikephil.charting.data.Entry(0f, 62f))
        entries.add(com.github.mikephil.charting.data.Entry(1f, 68f))
        entries.add(com.github.mikephil.charting.data.Entry(2f, 66f))
        entries.add(com.github.mikephil.charting.data.Entry(3f, 76f))
        entries.add(com.github.mikephil.charting.data.Entry(4f, 74f))
        entries.add(com.github.mikephil.charting.data.Entry(5f, 72f))
        entries.add(com.github.mikephil.charting.data.Entry(6f, 72f))
        LineChartUtils.initLineChart(context, mBinding.weightChart, true)
        LineChartUtils.showDataWithGradient(
            entries,
            mBinding.weightChart,
            ContextCompat.getColor(context, R.color.color_F05800),
            entries.size <= 1,
            true
        )
    }


    /**
     * An empty entity list falls back to the stored profile weight as a single chart point when a
     * user is logged in; otherwise the empty placeholder stays visible.
     */
    fun setData(item: HealthMultiItemEntity) {
        if (item.entity.isEmpty()) {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            if (UserDao.getUser() != null) {
                mBinding.ivEmpty.visibility = GONE
                mBinding.ivData.visibility = VISIBLE
                val weight = UserDao.getWeight()
                val value =
                    if (UserDao.getUnit() != 1) {
                        NumberUtils.formatNumber(UnitConvertUtils.kgToLb(weight), 1)
                    } else {
                        weight
                    }
                mBinding.tvWeightValue.text = value.toString()
                val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
                // With only one point, entries.size <= 1 passes true to showDataWithGradient.
                entries.add(com.github.mikephil.charting.data.Entry(0f, value))
                LineChartUtils.initLineChart(context, mBinding.weightChart, true)
                LineChartUtils.showDataWithGradient(
                    entries,
                    mBinding.weightChart,
                    ContextCompat.getColor(context, R.color.color_F05800),
                    entries.size <= 1,
                    true
                )

            }
            return
        }
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        // The headline number comes from the profile weight, not from the entries, while chart
        // points use each entry's value as stored.
        val weight = UserDao.getWeight()
        val value =
            if (UserDao.getUnit() != 1) {
                NumberUtils.formatNumber(UnitConvertUtils.kgToLb(weight), 1)
            } else {
                weight
            }
        mBinding.tvWeightValue.text = value.toString()
        // Copies the entries into a new list and sorts them by time in ascending order, so the
        // newest entry lands in the rightmost slot.
        val list = item.entity.toMutableList()
        if (list.size > 1) {
            list.sortBy { data -> data.time }
        }
        // Right-aligns the entries in 8 slots. For example, 3 entries give num = 5, so they are
        // plotted at x = 5, 6, 7 from list indices 0, 1, 2. More than 8 entries make num negative,
        // and all of them are still plotted, starting at a negative x.
        val num = 8 - list.size
        val anyList: MutableList<BarEntry> = arrayListOf()
        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        for (i in num until 8) {
            val data = list[i - num]
            anyList.add(BarEntry(i.toFloat(), floatArrayOf(59.0f, data.value.toFloat())))
            entries.add(
                com.github.mikephil.charting.data.Entry(
                    i.toFloat(),
                    data.value.toFloat()
                )
            )
        }

        LineChartUtils.initLineChart(context, mBinding.weightChart, true)
        LineChartUtils.showDataWithGradient(
            entries,
            mBinding.weightChart,
            ContextCompat.getColor(context, R.color.color_F05800),
            entries.size <= 1,
            true
        )
    }

    /**
     * Renders the weight history list from weightLiveData with the same empty fallback and 8-slot
     * chart as setData, but here the headline comes from the records themselves.
     */
    fun showWeightData(item: List<HealthData>) {
        if (item.isEmpty()) {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            if (UserDao.getUser() != null) {
                mBinding.ivEmpty.visibility = GONE
                mBinding.ivData.visibility = VISIBLE
                val weight = UserDao.getWeight()
                val value =
                    if (UserDao.getUnit() != 1) {
                        NumberUtils.formatNumber(UnitConvertUtils.kgToLb(weight), 1)
                    } else {
                        weight
                    }
                mBinding.tvWeightValue.text = value.toString()
                val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
                entries.add(com.github.mikephil.charting.data.Entry(0f, value))
                LineChartUtils.initLineChart(context, mBinding.weightChart, true)
                LineChartUtils.showDataWithGradient(
                    entries,
                    mBinding.weightChart,
                    ContextCompat.getColor(context, R.color.color_F05800),
                    entries.size <= 1,
                    true
                )

            }
            return
        }
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        UserDao.getUnit()
        // sortedBy returns a new ascending list. The empty case has already returned, so last() is
        // the newest record and cannot throw.
        val list = item.sortedBy { it.time }
        // The headline shows the newest record's "value" field read as a float, with no unit
        // conversion in this method.
        mBinding.tvWeightValue.text = list.last().getValueF("value").toString()
        // Same right alignment as setData: for example, 5 records give num = 3 and x positions 3
        // to 7.
        val num = 8 - list.size
        val anyList: MutableList<BarEntry> = arrayListOf()
        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        for (i in num until 8) {
            val data = list[i - num].getValue("value")
            anyList.add(BarEntry(i.toFloat(), floatArrayOf(59.0f, data.toFloat())))
            entries.add(
                com.github.mikephil.charting.data.Entry(
                    i.toFloat(),
                    data.toFloat()
                )
            )
        }

        LineChartUtils.initLineChart(context, mBinding.weightChart, true)
        LineChartUtils.showDataWithGradient(
            entries,
            mBinding.weightChart,
            ContextCompat.getColor(context, R.color.color_F05800),
            entries.size <= 1,
            true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reaching STARTED makes LiveData deliver its latest value to the observers registered in
        // init.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove this card's observers, so a detached card stops
        // receiving updates and is not held by the ViewModel.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
