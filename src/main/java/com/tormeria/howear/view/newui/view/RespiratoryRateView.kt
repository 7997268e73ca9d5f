/*
 * Renders a respiratory-rate card that shows a bar chart of readings with the latest value as
 * text, or an empty-state view when there are no readings. The view is its own LifecycleOwner: it
 * moves to STARTED when attached and to DESTROYED when detached, so its observer on the shared
 * SubassemblyViewModel LiveData only receives data while the view is attached. Add, delete, click
 * and long-click actions are forwarded to the listeners together with subassemblyInfo, so
 * setNewSubassembly must be called before any of them reaches a listener. When isMock is true, the
 * card shows fixed sample data and never registers the observer.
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
import com.tormeria.commonui.chart.data.BarChartData
import com.tormeria.howear.databinding.ViewRespiratoryRateBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

/**
 * isMock is the last parameter, so the two-argument overload used for XML inflation leaves it
 * false.
 */
class RespiratoryRateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,private var isMock :Boolean =false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {
    private val mBinding: ViewRespiratoryRateBinding

    /**
     * This is declared above the init block, so it already exists when init sets its state and
     * registers the observer.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var isHomeHave = false
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null

     var subassemblyInfo: SubassemblyEntity? = null
    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    fun setNewSubassembly(info: SubassemblyEntity) {
        subassemblyInfo = info
    }

    /**
     * Init hides both icons, so neither shows until this is called.
     */
    fun setHavaFlg(isHave: Boolean) {
        isHomeHave = isHave
        if (isHomeHave) {
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        } else {
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
    }

    /**
     * Returning true consumes the long press, so the debounced click handler does not also run for
     * the same touch.
     */
    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo != null && v != null && longListener !=null) {
            longListener?.onLongClickSubViewAction(subassemblyInfo!!,v)
        }
        return true
    }
    init {
        mBinding = ViewRespiratoryRateBinding.inflate(LayoutInflater.from(context),this,true)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED // 初始化
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE

        // The icons swap even when subassemblyInfo or listener is null, so the UI can change
        // without any listener being notified.
        mBinding.ivAdd.setOnClickListener {
            if (subassemblyInfo != null && listener !=null){
                listener!!.onAddSubViewAction(subassemblyInfo!!)
            }
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }

        mBinding.ivDel.setOnClickListener {
            if (subassemblyInfo != null && listener !=null){
                listener!!.onDelSubViewAction(subassemblyInfo!!)
            }
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }

        this.setOnLongClickListener(this)
        // A plain click goes to longListener, not to listener, and rapid repeated taps are
        // debounced into one call.
        ClickUtils.applySingleDebouncing(this) {
            if (subassemblyInfo != null && longListener !=null){
                longListener?.onClickSubViewAction(subassemblyInfo!!)
            }
        }


        if(isMock){
            setMockData()
        }else{

            // Only the live-data path zeroes these margins, so the mock card keeps the layout's
            // margins.
            val heartLayoutParams = mBinding.ivData.layoutParams as MarginLayoutParams
            heartLayoutParams.marginEnd = 0
            heartLayoutParams.topMargin = 0
            mBinding.ivData.layoutParams = heartLayoutParams
            val emptyLayoutParams = mBinding.ivEmpty.layoutParams as MarginLayoutParams
            emptyLayoutParams.marginEnd = 0
            emptyLayoutParams.topMargin = 0
            mBinding.ivEmpty.layoutParams = emptyLayoutParams

            // data type 9 is the respiratory rate card
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this
            ) { healthMultiItemEntities ->
                healthMultiItemEntities.forEach { i ->
                    if (i.dataType == 9) {
                        // Every emission scans the whole list, and if several items have dataType
                        // 9, each one calls setData and the last one stays on screen.
                        setData(i)
                    }
                }
            }

        }

    }
    /**
     * The mock card shows seven fixed bars and the text "18", and it makes tvRespiratoryRateText
     * visible, which setData never touches.
     */
    private fun setMockData(){
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE

        val barList: MutableList<BarEntry> = java.util.ArrayList()
        barList.add(BarEntry(0f, 26.0f))
        barList.add(BarEntry(1f, 20.0f))
        barList.add(BarEntry(2f, 18.0f))
        barList.add(BarEntry(3f, 36.0f))
        barList.add(BarEntry(4f, 46.0f))
        barList.add(BarEntry(5f, 26.0f))
        barList.add(BarEntry(6f, 18.0f))
        mBinding.respiratoryRateChart.setBarType(4)
        mBinding.respiratoryRateChart.setBarColor(Color.parseColor("#4DBE4D"))
        mBinding.respiratoryRateChart.setData(
            BarChartData(
                0L, barList))
        mBinding.tvRespiratoryRateValue.text = "18"
        mBinding.tvRespiratoryRateText.visibility = VISIBLE
    }
    fun setData(item: HealthMultiItemEntity){
        if(item.entity.isEmpty()){
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE

        }else{
            mBinding.ivEmpty.visibility = GONE
            mBinding.ivData.visibility = VISIBLE

            // The list is sorted in place by time, so the item's own list is reordered. Readings
            // at times 3, 1, 2 with values 20, 18, 22 become bars (0,18), (1,22), (2,20), and the
            // value text shows 20.
            item.entity.let { entity->
                if(entity.size > 1){
                    entity.sortBy { it.time }
                }

                val barList: MutableList<BarEntry> = java.util.ArrayList()
                var index = 0
                item.entity.forEach{
                    // The x positions are list indices, not times, so the bars are evenly spaced
                    // whatever the gaps between readings.
                    barList.add(BarEntry(index.toFloat(),it.valueF))
                    index++
                }
                mBinding.respiratoryRateChart.setBarType(4)
                mBinding.respiratoryRateChart.setBarColor(Color.parseColor("#4DBE4D"))
                mBinding.respiratoryRateChart.setData(
                    BarChartData(
                        0L, barList))
                // The text reads value from the latest reading, while the bars use valueF.
                mBinding.tvRespiratoryRateValue.text = entity.last().value.toString()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED makes the LiveData observer active, so pending data is delivered once the view
        // is attached.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED // 启动
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove the observer, so a detached card stops receiving
        // updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED // 销毁
    }
}
