/*
 * Shows blood-oxygen readings as a card with the latest value and a line chart, and is its own
 * LifecycleOwner so it can observe shared LiveData. In normal mode the init block subscribes to
 * SubassemblyViewModel's notifyDataLiveData and sends each item with dataType 5 to setData. In
 * mock mode it draws fixed sample values instead. The add and delete icons swap visibility and
 * report subassemblyInfo to the SubassemblyListener, while taps and long presses go to the
 * SubassemblyLongListener. The lifecycle goes CREATED, then STARTED on attach, then DESTROYED on
 * detach, so the observer gets updates only while the view is attached and is removed after
 * detach.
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
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.commonui.R
import com.tormeria.howear.databinding.ViewBloodBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.card.LineChartUtils
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

class BloodView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                 defStyleAttr: Int = 0, private var isMock:Boolean = false ) :
    FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner{
    /**
     * Backs the lifecycle getter; it must be assigned before the observe(this, ...) call in init,
     * because observe reads this owner's lifecycle.
     */
    private val mLifecycle: LifecycleRegistry
    // 懒加载初始化binding
    private val mBinding by lazy {
        // Inflates with attachToRoot true, so the layout becomes a child of this FrameLayout; the
        // first access in init triggers it.
        ViewBloodBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    var subassemblyInfo: SubassemblyEntity? = null
    private var isHomeHave = false
    init {
        mLifecycle = LifecycleRegistry(this)
        // 设置生命周期
        mLifecycle.currentState = Lifecycle.State.CREATED
        // Both icons stay hidden until setHavaFlg picks one.
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE

        // The icons swap even when subassemblyInfo is null; only the listener call is skipped.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.also { listener?.onAddSubViewAction(it) }
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }
        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.also { listener?.onDelSubViewAction(it) }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }

        // onLongClick returns true, which consumes the long press so it does not also fire the
        // debounced tap below.
        this.setOnLongClickListener(this)

        // Repeated taps inside ClickUtils' debounce window are dropped, so onClickSubViewAction
        // fires once per burst.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.also {
                longListener?.onClickSubViewAction(it)
            }
        }

        // Under @JvmOverloads, XML inflation passes isMock as false; only code that passes true
        // gets the sample chart.
        if (isMock) {
            setMockData()
        }else {
            // 修改ivData 的 topMargin
            var layoutParams = mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams
            // In live mode the data and empty containers lose their end and top margins.
            layoutParams.marginEnd = 0
            layoutParams.topMargin = 0
            mBinding.ivData.layoutParams = layoutParams
            // 修改ivEmpty 的 topMargin
            layoutParams = mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = 0
            layoutParams.topMargin = 0
            mBinding.ivEmpty.layoutParams = layoutParams

            // 数据类型 5 为血氧
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(
                this,
                { entity ->
                    entity.forEach {
                        // Each emission is a list; every matching item redraws the whole chart, so
                        // if several match, the last one shown wins.
                        if (it.dataType == 5){
                            setData(it)
                        }
                    }
                })
        }
    }


    override val lifecycle: Lifecycle
        get() = mLifecycle

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener:SubassemblyLongListener) {
        this.longListener = listener
    }
    /**
     * 更新副数据
     */
    fun setNewSubassembly(info: SubassemblyEntity){
        subassemblyInfo = info
    }
    fun setHavaFlg(isHave:Boolean) {
        isHomeHave = isHave
        // true means the card is already on the home screen, so only delete is offered.
        if (isHave) {
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }else {
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }
    /**
     * Always returns true, even when there is no info or listener, so the long press is consumed
     * either way.
     */
    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.apply {
            v?.also { longListener?.onLongClickSubViewAction(this,it) }
        }
        return true
    }

    /**
     * 设置模拟数据
     */

    private fun setMockData(){
        // ivData是LinearLayoutCompat
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE
        mBinding.tvBloodValue.text = "98"
        mBinding.tvBloodText.visibility = View.VISIBLE

        val allData = ArrayList<Entry>()
        // 添加7条数据
        allData.add(Entry(0f, 93f))
        allData.add(Entry(1f, 83f))
        allData.add(Entry(2f, 95f))
        allData.add(Entry(3f, 93f))
        allData.add(Entry(4f, 99f))
        allData.add(Entry(5f, 93f))
        allData.add(Entry(6f,98f))

        LineChartUtils.initLineChart(context,mBinding.bloodChart,true)
        LineChartUtils.showDataWithGradient(allData,
            mBinding.bloodChart,
            ContextCompat.getColor(context,R.color.color_0020ff),
            allData.size <= 1,true)

    }
    // 对原始数据进行排序
    fun setData(item:HealthMultiItemEntity){
        // The sorted copy only picks the newest value; the chart below plots item.entity in its
        // original order.
        val sortedList = item.entity.sortedBy { it.time }
        if (sortedList.isEmpty()) {
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
            return
        }
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE

        // 按时间排序后最后一条是最新的值
        val lastItem = sortedList.last()
        mBinding.tvBloodValue.text = lastItem.value.toString()

        // 数据靠右排列在8个位置中
        val total = 8
        // Right-aligns the points in eight slots. With 5 entries, diffValue is 3, so i runs 3..7
        // and maps to indices 0..4. With 10 entries, diffValue is -2 and x starts at -2.
        val diffValue = total - item.entity.size
        val barEntries : MutableList<BarEntry>  = ArrayList()
        val points: MutableList<Entry> = ArrayList()
        for (i in diffValue until total) {
            val entity = item.entity[i - diffValue]
            barEntries.add(BarEntry(i.toFloat(), floatArrayOf(59F, entity.valueF)))
            points.add(Entry(i.toFloat(), entity.valueF))
        }

        // 初始化折线图的配置
        LineChartUtils.initLineChart(context,mBinding.bloodChart,true)
        LineChartUtils.showDataWithGradient(points,
            mBinding.bloodChart,
            ContextCompat.getColor(context,R.color.color_0020ff),
            points.size <= 1,true)
    }

    /**
     * STARTED makes the LiveData observer active, so pending data is delivered once the view is on
     * screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLifecycle.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED makes LiveData remove the observer registered in init.
        mLifecycle.currentState = Lifecycle.State.DESTROYED
    }
}
