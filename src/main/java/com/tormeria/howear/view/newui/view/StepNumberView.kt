/*
 * Shows a step-count card that either draws fixed sample bars (mock mode) or observes step records
 * from the shared SubassemblyViewModel and charts them per hour. The view is its own
 * LifecycleOwner, so the LiveData observer added in init gets updates only after attachment moves
 * the registry to STARTED, and is removed when detachment moves it to DESTROYED. The add and
 * delete icons report the current subassemblyInfo to the SubassemblyListener, while taps and long
 * presses on the card go to the SubassemblyLongListener. setNewSubassembly must be called first,
 * or these callbacks are skipped.
 */
package com.tormeria.howear.view.newui.view

import android.annotation.SuppressLint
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
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.howear.databinding.ViewStepNumberBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

@SuppressLint("SetTextI18n")
class StepNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val isMock: Boolean = false) : FrameLayout(context, attrs, defStyleAttr),View.OnLongClickListener ,LifecycleOwner{

    /**
     * Component being shown; every callback is skipped while this is null, though the add and
     * delete icons still swap visibility.
     */
    var subassemblyInfo: SubassemblyEntity? = null
    private val mBinding: ViewStepNumberBinding;
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private var isHomeHave :Boolean = false
    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }
    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    /**
     * 设置新的组件
     */
    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info
    }

    /**
     * true表示有添加 false表示未添加
     */
    fun setHavaFlg(isHave :Boolean){
        this.isHomeHave = isHave
        // Only one of the two icons is shown at a time: added components offer delete, others
        // offer add.
        if (isHave) {
            mBinding.ivAdd.visibility= GONE
            mBinding.ivDel.visibility= VISIBLE
        }else{
            mBinding.ivAdd.visibility= VISIBLE
            mBinding.ivDel.visibility= GONE
        }
    }

    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.run {
            if (v != null) {
                longListener?.onLongClickSubViewAction(this,v)
            }
        }
        // Always consumes the long press, even with no component or listener, so the debounced
        // click handler below does not also run when the press is released.
        return true
    }


    init {
        val inflater = LayoutInflater.from(context)
        mBinding = ViewStepNumberBinding.inflate(inflater, this, true)
        // Observers added in init stay inactive until onAttachedToWindow raises the state to
        // STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // Both icons start hidden until setHavaFlg picks the one that applies.
        mBinding.ivAdd.visibility= GONE
        mBinding.ivDel.visibility= GONE
        mBinding.ivAdd.setOnClickListener{
            if (subassemblyInfo!=null){
                listener?.onAddSubViewAction(subassemblyInfo!!)
            }
            // The swap happens whether or not a component or listener is set.
            mBinding.ivAdd.visibility= GONE
            mBinding.ivDel.visibility= VISIBLE
        }
        mBinding.ivDel.setOnClickListener{
            if (subassemblyInfo!=null){
                listener?.onDelSubViewAction(subassemblyInfo!!)
            }
            mBinding.ivAdd.visibility= VISIBLE
            mBinding.ivDel.visibility= GONE
        }
        mBinding.stepNumberChart to Color.rgb(14, 213, 0)
        setOnLongClickListener(this)
        // Repeated taps within the ClickUtils debounce window collapse into one call.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.run {
                longListener?.onClickSubViewAction(this)
            }
        }
        if (isMock) {
            setMockData()
        } else {
            (mBinding.ivData.layoutParams as MarginLayoutParams).apply {
                this.setMarginEnd(0)
                this.topMargin = 0
                mBinding.ivData.layoutParams = this
            }

            (mBinding.ivEmpty.layoutParams as MarginLayoutParams).apply {
                this.setMarginEnd(0)
                this.topMargin = 0
                mBinding.ivEmpty.layoutParams = this
            }
            // Asks for step data before observing; results arrive through stepLiveData and reach
            // setData only while this view's lifecycle is at least STARTED.
            SubassemblyViewModel.getViewModelInstance().getStepList()
            SubassemblyViewModel.getViewModelInstance().stepLiveData.observe(this) {
                it?.run {
                    setData(this)
                }
            }
        }
    }

    private fun setMockData() {
        mBinding.ivEmpty.visibility= GONE
        mBinding.ivData.visibility= VISIBLE
        // The sample total matches the last sample bar, 9800.
        mBinding.tvStepNumberValue.text="9800"
        val chartData = ArrayList<BarEntry>()
        chartData.add(BarEntry(0f, 6000f))
        chartData.add(BarEntry(1f, 7500f))
        chartData.add(BarEntry(2f, 5500f))
        chartData.add(BarEntry(3f, 8000f))
        chartData.add(BarEntry(4f, 15000f))
        chartData.add(BarEntry(5f, 6000f))
        chartData.add(BarEntry(6f, 9800f))
        mBinding.stepNumberChart.setBarType(4)
        mBinding.stepNumberChart.setBarColor(Color.parseColor("#0ED500"))
        mBinding.stepNumberChart.setData(BarChartData(0,chartData))
    }

    fun setData(it: List<HealthData>) {
        // Only the first value of the returned pair is used, as the test for showing the chart or
        // the empty state.
        val stepAllData = StepHelp.getStepAllData(it)
        val stepNumber: Int = stepAllData.first
        if (stepNumber > 0) {
            mBinding.ivEmpty.visibility= GONE
            mBinding.ivData.visibility= VISIBLE
            mBinding.tvStepNumberValue.text=stepNumber.toString()
            val chartData = ArrayList<BarEntry>()
            // Bars are numbered one after another, not by hour, so hours without records leave no
            // gap: records at 8:10, 8:40 and 10:05 give bar 0 with the larger 8 o'clock value and
            // bar 1 with the 10 o'clock value.
            var itemIndex = 0f
            // 按小时分组，每组取最大步数作为一根柱子
            it.groupBy {
                // groupBy keeps hours in the order they first appear in the list, so the bar order
                // follows the input order, not sorted hours.
                DateUtil.getHour(it.time)
            }.forEach { (_, dailyData) ->
                val maxElement = dailyData.maxBy {
                    it.getValue("value_step_shallow")
                }
                chartData.add(BarEntry(itemIndex, maxElement.getValue("value_step_shallow").toFloat()))
                itemIndex++
            }
            mBinding.stepNumberChart.setBarType(4)
            mBinding.stepNumberChart.setBarColor(Color.parseColor("#0ED500"))
            mBinding.stepNumberChart.setData(BarChartData(0,chartData))
        } else {
            // A zero or negative total hides the chart but leaves its previous bars set.
            mBinding.ivEmpty.visibility= VISIBLE
            mBinding.ivData.visibility= GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData drop the observer added in init, so a detached view stops
        // getting step updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
