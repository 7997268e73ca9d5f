/*
 * Shows a sleep-duration card: a bar chart of sleep records plus hour and minute totals, with
 * add/delete icons and click and long-click callbacks. The view is its own LifecycleOwner, going
 * to STARTED when attached and DESTROYED when detached. Because of that, its observer on the
 * shared SubassemblyViewModel's notifyDataLiveData only gets values while the view is in a window.
 * In mock mode it shows fixed sample bars and never observes. Otherwise every emitted item with
 * dataType 1 is passed to setData.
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
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.howear.databinding.ViewSleepTimeBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

/**
 * isMock is read only once, in init, to choose between sample data and live observation.
 */
class SleepTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private var isMock:Boolean = false) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener,
    LifecycleOwner {

    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null

    /**
     * The registry starts at INITIALIZED, so LiveData holds back values until onAttachedToWindow
     * raises it to STARTED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    private val mBinding: ViewSleepTimeBinding =
        ViewSleepTimeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener){
        this.longListener = listener
    }

    private var isHomeHave = false


    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info
    }

    /**
     * Both icons are hidden at construction, so one of them only appears after this is called.
     */
    fun setHavaFlg(have: Boolean) {
        this.isHomeHave = have
        if (have) {
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        } else {
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
    }

    var subassemblyInfo: SubassemblyEntity? = null

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE
        // The icons swap even when subassemblyInfo is null; the listener is just skipped in that
        // case.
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
        setOnLongClickListener(this)
        // Plain taps on the whole card go through this debounced handler, while long presses go to
        // onLongClick.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.let {
                longListener?.onClickSubViewAction(it)
            }
        }

        if (isMock){
            setMockData()
        }else{
            // The margins are cleared only outside mock mode; the cast assumes the parent uses
            // MarginLayoutParams.
            mBinding.ivData.setLayoutParams(mBinding.ivData.layoutParams.apply {
                this as MarginLayoutParams
                marginEnd = 0
                topMargin = 0
            })
            mBinding.ivEmpty.setLayoutParams(mBinding.ivEmpty.layoutParams.apply {
                this as MarginLayoutParams
                marginEnd = 0
                topMargin = 0
            })
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this){
                it.forEach {
                    // Items with dataType 1 are cast to HealthMultiItemEntity, so any other class
                    // with that type would throw here.
                    if (it.dataType == 1) {
                        (it as HealthMultiItemEntity).apply {
                            setData(this)
                        }
                    }
                }
            }
        }
    }

    override fun onLongClick(view: View?): Boolean {
        subassemblyInfo?.let { info ->
            view?.let {
                longListener?.onLongClickSubViewAction(info, it)
            }
        }
        // Returning true consumes the long press, so the debounced click does not also fire.
        return true
    }

    private fun setMockData(){
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        val list = arrayListOf<BarEntry>()
        list.add(BarEntry(0f,3000f))
        list.add(BarEntry(1f,3000f))
        list.add(BarEntry(2f,3600f))
        list.add(BarEntry(3f,5000f))
        list.add(BarEntry(4f,4600f))
        list.add(BarEntry(5f,9000f))
        list.add(BarEntry(6f,5600f))
        mBinding.sleepTimeChart.setBarType(4)
        mBinding.sleepTimeChart.setBarColor(Color.parseColor("#0080E0"))
        mBinding.sleepTimeChart.setData(BarChartData(0L,list))
        mBinding.tvSleepTimeValue.text = "9"
        mBinding.tvSleepTimeMinValue.text = "30"
    }


    fun setData(item: HealthMultiItemEntity){
        // An empty list shows the placeholder and leaves the chart's previous data in place.
        if (item.entity.isEmpty()) {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            return
        }
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        if (item.entity.size > 1) {
            // sortBy sorts the item's own list in place, so bar x positions 0, 1, 2… follow
            // ascending time.
            item.entity.sortBy {
                it.time
            }
        }
        val list = arrayListOf<BarEntry>()
        item.entity.forEachIndexed { index, healthData ->
            val value = healthData.getValue("value_duration")
            list.add(BarEntry(index.toFloat(), value.toFloat()))
        }
        mBinding.sleepTimeChart.setBarType(4)
        mBinding.sleepTimeChart.setBarColor(Color.parseColor("#0080E0"))
        mBinding.sleepTimeChart.setData(BarChartData(0L,list))
        var sleepTimeMin = 0
       // Records with sleep type 3 still get bars but are left out of the total. Example:
       // durations 300, 120 and 45, where the 45 is type 3, give 420 minutes.
       item.entity.forEach {
           val value = it.getValue("value_duration")
           val sleepType = it.getValue("value_sleep_type")
           if (sleepType != 3){
               sleepTimeMin += value
           }
       }
        // For 420 minutes, the hour is 7 and the minute part is 0; for 95 minutes, the hour is 1
        // and the minute part is 35.
        val sleepTimeHour = sleepTimeMin / 60
        val sleepTimeMin0 = sleepTimeMin % 60
        // Totals under 60 minutes show "--" for hours but still show the minutes, e.g. 45 shows
        // "--" and "45".
        mBinding.tvSleepTimeValue.text = if (sleepTimeHour <= 0) "--" else "$sleepTimeHour"
        mBinding.tvSleepTimeMinValue.text = "$sleepTimeMin0"
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //设置活动状态
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * LiveData removes its observer once the owner reaches DESTROYED.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //设置关闭
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
