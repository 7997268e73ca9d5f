/*
 * Shows blood-sugar readings as a bar chart with the latest value, plus add/delete toggles and
 * click and long-click hooks that pass the held SubassemblyEntity to listeners. The view is its
 * own LifecycleOwner: CREATED at construction, STARTED on attach and DESTROYED on detach, so
 * LiveData from the shared SubassemblyViewModel reaches it only while it is attached. Mock mode
 * draws fixed sample bars and does not observe. Set the entity and listeners before the user can
 * interact, because every handler does nothing while subassemblyInfo is null.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.github.mikephil.charting.data.BarEntry
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.howear.databinding.ViewBloodSugarBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

class BloodSugarView @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isMock:Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener,
    LifecycleOwner {
    private val mBinding: ViewBloodSugarBinding = ViewBloodSugarBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    var subassemblyInfo: SubassemblyEntity? = null
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    private var isHomeHave: Boolean = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // Starting at CREATED keeps the observer registered below inactive until
        // onAttachedToWindow raises the state to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE
        // The icons switch right after the listener is called and do not wait for any result from
        // it; the delete handler does the same in reverse.
        mBinding.ivAdd.setOnClickListener { v: View? ->
            val info = subassemblyInfo
            if (info != null) {
                listener?.onAddSubViewAction(info)
            }
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }
        mBinding.ivDel.setOnClickListener { v: View? ->
            val info = subassemblyInfo
            if (info != null) {
                listener?.onDelSubViewAction(info)
            }
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
        // onLongClick returns true, which consumes the press, so a long press does not also fire
        // the debounced click set up next.
        setOnLongClickListener(this)
        ClickUtils.applySingleDebouncing(this) {
            val info = subassemblyInfo
            if (info != null) {
                longListener?.onClickSubViewAction(info)
            }
        }
        if (isMock) {
            setMockData()
        } else {
            // Only live mode zeroes these margins; mock mode keeps the margins from the layout.
            val slp = mBinding.ivData.layoutParams as MarginLayoutParams
            slp.marginEnd = 0
            slp.topMargin = 0
            mBinding.ivData.layoutParams = slp
            val elp = mBinding.ivEmpty.layoutParams as MarginLayoutParams
            elp.marginEnd = 0
            elp.topMargin = 0
            mBinding.ivEmpty.layoutParams = elp
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(
                this
            ) { healthMultiItemEntities: CopyOnWriteArrayList<HealthMultiItemEntity> ->
                for (item in healthMultiItemEntities){
                    // 6 is the blood sugar data type
                    if (item.dataType == 6){
                        // If several items in one update have type 6, each one redraws the chart,
                        // so the last matching item is what stays on screen.
                        setData(item)
                    }
                }
            }
        }
    }

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }
    fun setSubassemblyLongListener(listener: SubassemblyLongListener){
        this.longListener = listener
    }
    fun setNewSubassembly(info: SubassemblyEntity){
        this.subassemblyInfo = info
    }
    /**
     * true shows only the delete icon and false shows only the add icon, giving the starting state
     * that the click handlers then flip.
     */
    fun setHavaFlg(isHave: Boolean){
        this.isHomeHave = isHave
        if (this.isHomeHave){
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }else{
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }

    }

    override fun onLongClick(v: View?): Boolean {
        val info = subassemblyInfo
        if (info != null && v != null) {
            longListener?.onLongClickSubViewAction(info, v)
        }
        return true
    }

    private fun setMockData(){
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        /*mock data start*/
        val entity = mutableListOf<BarEntry>()
        // Mock mode draws seven bars at x = 0 to 6 with a fixed label value of 80.
        var currentDay: Int = 0
        entity.add(BarEntry(currentDay++.toFloat(), 70f))
        entity.add(BarEntry(currentDay++.toFloat(), 80f))
        entity.add(BarEntry(currentDay++.toFloat(), 90f))
        entity.add(BarEntry(currentDay++.toFloat(), 85f))
        entity.add(BarEntry(currentDay++.toFloat(), 80f))
        entity.add(BarEntry(currentDay++.toFloat(), 75f))
        entity.add(BarEntry(currentDay++.toFloat(), 80f))
        mBinding.bloodSugerChart.setBarType(4)
        mBinding.bloodSugerChart.setBarColor(Color.parseColor("#F41B1B"))
        mBinding.bloodSugerChart.setData(BarChartData(0, entity))
        mBinding.tvBloodSugerValue.text = NumberUtils.formatNumber(80f, 1).toString()
        /*mock data end*/
    }

    /**
     * An empty list shows the empty placeholder. Otherwise bars are placed at their index, not at
     * their time, so times 30, 10, 20 with values 5, 7, 9 are drawn as 7, 9, 5 at x = 0, 1, 2.
     */
    fun setData(item: HealthMultiItemEntity) {
        /*ivData  血糖用条形图*/
        if (item .entity.isEmpty()) {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
        } else {
            mBinding.ivEmpty.visibility = GONE
            mBinding.ivData.visibility = VISIBLE
            val data = item.entity
            if (data.size > 1) {
                // This sorts item.entity in place, so the caller's list is reordered too.
                data.sortBy {healthData -> healthData.time }
            }
            val entity = mutableListOf<BarEntry>()
            var currentDay: Int = 0
            var maxValue: Int = Int.MIN_VALUE
            for (value in data) {
                entity.add(BarEntry(currentDay++.toFloat(), value.value.toFloat()))
                maxValue = max(maxValue, value.value)
            }
            mBinding.bloodSugerChart.setBarType(4)
            mBinding.bloodSugerChart.setBarColor(Color.parseColor("#F41B1B"))
            mBinding.bloodSugerChart.setData(BarChartData(0, entity))
            //取最后一个值
            val value = item.entity[item.entity.size -1 ]
            mBinding.tvBloodSugerValue.text = NumberUtils.formatNumber(value.valueF, 1).toString()
        }

    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED makes the LiveData observer active, and it then receives the most recent value
        // already held.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes the observer. Observation is set up only in init, so after a detach,
        // attaching again sets STARTED but brings no further updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
