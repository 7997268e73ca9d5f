/*
 * A FrameLayout card that acts as its own LifecycleOwner so it can observe shared LiveData. Its
 * state is INITIALIZED when built, STARTED when attached and DESTROYED when detached, so updates
 * only arrive while it is attached. Outside mock mode it observes notifyDataLiveData and passes
 * entities with dataType 11 to setData, which draws a seven-day bar chart and shows the newest
 * value. Mock mode draws fixed bars instead. Clicking the add and delete icons, and clicking or
 * long-pressing the card, report subassemblyInfo to the listeners, so it must be set first or
 * these do nothing.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.howear.databinding.ViewMetBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

class MetView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var isMock: Boolean = false
): FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner{
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    private lateinit var mBinding: ViewMetBinding
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Written only by setHavaFlg; the icon click handlers change visibility without updating it.
     */
    private var isHomeHave = false
    var subassemblyInfo: SubassemblyEntity? = null
    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    fun setNewSubassembly(infoEntity: SubassemblyEntity){
        subassemblyInfo = infoEntity
    }
    /**
     * true shows the delete icon and false shows the add icon. It can be called any time after
     * construction, because mBinding is created in init.
     */
    fun setHavaFlg(isHave: Boolean){
        isHomeHave = isHave
        if (isHomeHave){
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }else{
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }
    /**
     * Returns true even when nothing is reported, so the long press is always consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.let {
            if (v != null) {
                longListener?.onLongClickSubViewAction(it, v)
            }
        }
        return true
    }
    /**
     * lifecycleRegistry is created first because observe(this) below reads lifecycle. That
     * observer receives nothing until onAttachedToWindow moves the state to STARTED.
     */
    init {
        lifecycleRegistry = LifecycleRegistry(this)
        mBinding = ViewMetBinding.inflate(LayoutInflater.from(context), this, true)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE
        // The icons swap even when subassemblyInfo is null and no listener is called.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.let {
                listener?.onAddSubViewAction(it)
            }
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }
        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.let {
                listener?.onDelSubViewAction(it)
            }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
        setOnLongClickListener(this)
        // Plain clicks go to longListener.onClickSubViewAction, and rapid repeat clicks are
        // dropped by the debounce.
        ClickUtils.applySingleDebouncing(this){
            subassemblyInfo?.let {
                longListener?.onClickSubViewAction(it)
            }
        }
        // Inflation from XML uses the constructor without isMock, so mock mode can only be turned
        // on from code.
        if (isMock){
            // mock 数据
            setMockData()
        }else{
            // Outside mock mode, the end and top margins of both containers are set to zero.
            mBinding.ivData.layoutParams = (mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }
            mBinding.ivEmpty.layoutParams = (mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this){
                it.forEach { entity -> if (entity.dataType == 11) setData(entity) }
            }
        }
    }

    private fun setMockData() {
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        val entryList = arrayListOf<BarEntry>().apply {
            add(BarEntry(0f,16f))
            add(BarEntry(1f,20f))
            add(BarEntry(2f,28f))
            add(BarEntry(3f,27f))
            add(BarEntry(4f,25f))
            add(BarEntry(5f,20f))
            add(BarEntry(6f,18f))
        }
        mBinding.metChart.setBarType(4)
        mBinding.metChart.setBarColor(Color.parseColor("#FF9431"))
        mBinding.metChart.setData(BarChartData(0,entryList))
        mBinding.tvMetValue.text = "20"
    }

    /**
     * An empty list shows the empty state and returns, leaving the previous bars in the hidden
     * chart.
     */
    fun setData(item: HealthMultiItemEntity){
        if (item.entity.isEmpty()){
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            return
        }else{
            mBinding.ivEmpty.visibility = GONE
            mBinding.ivData.visibility = VISIBLE
        }
        val entryList = arrayListOf<BarEntry>()
        var i = 0
        var currentIndex = 0
        var time = 0L
        var lastValue = 0
        // i runs from 0 to 6, with a day offset of i-6, so bar 0 is six days ago and bar 6 is
        // today. Each day takes the first reading in list order that falls inside it. For example,
        // readings only today and three days ago give bars [0,0,0,a,0,0,b].
        while (i < 7) {
            var oStart = 0L
            var found = false
            for (healthData in item.entity) {
                // The day window depends only on i, so every entity in one pass is compared with
                // the same bounds.
                val newTime = DateUtil.addDay(System.currentTimeMillis(),i-6)/1000
                oStart = DateUtil.getDayStartTime(newTime)
                val oEnd = DateUtil.getDayEndTime(newTime)
                if (oStart <= healthData.time && healthData.time <= oEnd){
                    val itemValue = healthData.value
                    entryList.add(BarEntry(currentIndex.toFloat(),itemValue.toFloat()))
                    currentIndex++
                    if (healthData.time>time){
                        time = healthData.time
                        lastValue = itemValue
                    }
                    found = true
                    break
                }
            }
            // 当天无数据时补 0
            if (!found && oStart != 0L){
                // The list is known to be non-empty here, so the inner loop runs and sets oStart.
                // A day with no reading gets a zero bar, which keeps currentIndex equal to the day
                // slot.
                entryList.add(BarEntry(currentIndex.toFloat(),0f))
                currentIndex++
            }
            i++
        }
        mBinding.metChart.setBarType(4)
        mBinding.metChart.setBarColor(Color.parseColor("#FF9431"))
        mBinding.metChart.setData(BarChartData(0,entryList))
        // Stays "0" when no reading falls inside the seven days.
        mBinding.tvMetValue.text = lastValue.toString()
    }
    /**
     * The STARTED state is what lets the LiveData observer from init receive values.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * DESTROYED makes LiveData remove the observer that was registered with this owner.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
