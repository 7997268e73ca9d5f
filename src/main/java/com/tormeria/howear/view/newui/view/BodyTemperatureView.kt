/*
 * Shows a body temperature card with the latest reading, its unit and a line chart of recent
 * readings. The add and delete icons report the card's SubassemblyEntity to a SubassemblyListener,
 * and taps and long presses report it to a SubassemblyLongListener. Callbacks are skipped while
 * the entity or a listener is null. The view is its own LifecycleOwner, driven by window attach
 * and detach, so it receives SubassemblyViewModel updates only while attached. Mock mode skips
 * that subscription and shows fixed sample values.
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
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.howear.databinding.ViewBodyTemperatureBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.card.LineChartUtils
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

/**
 * isMock is read only during init, so it must be passed at construction; XML inflation goes
 * through the two-argument overload and always gets false.
 */
class BodyTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val isMock: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {
    private val mBinding: ViewBodyTemperatureBinding =
        ViewBodyTemperatureBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Goes to INITIALIZED in init, STARTED on attach and DESTROYED on detach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    private var listener: SubassemblyListener? = null
    var subassemblyInfo: SubassemblyEntity? = null

    private var isHomeHave: Boolean = false

    private var longListener: SubassemblyLongListener? = null

    init {
        // The owner is set up before observe, so the observer added below stays inactive until the
        // view is attached.
        lifecycleRegistry.currentState = androidx.lifecycle.Lifecycle.State.INITIALIZED
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE
        // The icons flip even when subassemblyInfo is null, so a tap on the now-visible delete
        // icon undoes the add.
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
        // onLongClick returns true, so a long press is consumed and does not also fire the
        // debounced tap below.
        setOnLongClickListener(this)
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.let {
                longListener?.onClickSubViewAction(it)
            }
        }
        if (isMock) {
            setMockData()
        } else {
            (mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }.let {
                mBinding.ivData.layoutParams = it
            }
            (mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }.let {
                mBinding.ivEmpty.layoutParams = it
            }
            // Only items with dataType 8 reach setData; if several match, the last one processed
            // is what remains on screen.
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this) {
                for (item in it) {
                    if (item.dataType == 8) {
                        setData(item)
                    }
                }
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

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
     * Exactly one icon becomes visible: delete when isHave is true, add otherwise.
     */
    fun setHavaFlg(isHave: Boolean) {
        this.isHomeHave = isHave
        if (isHomeHave) {
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        } else {
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo != null && v != null) {
            longListener?.onLongClickSubViewAction(subassemblyInfo!!, v)
        }
        return true
    }

    private fun setMockData() {
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE
        mBinding.tvBodyTemperatureValue.text = "36.3"
        mBinding.tvBodyTemperatureText.text = "℃"
        mBinding.tvBodyTemperatureText.visibility = View.VISIBLE
        val list = ArrayList<Entry>()
        list.add(Entry(0f, 35.9f))
        list.add(Entry(1f, 36.9f))
        list.add(Entry(2f, 36.9f))
        list.add(Entry(3f, 35.9f))
        list.add(Entry(4f, 37.9f))
        list.add(Entry(5f, 36.9f))
        list.add(Entry(6f, 36.3f))
        LineChartUtils.initLineChart(context, mBinding.bodyTemperatureChart, true)
        LineChartUtils.showDataWithGradient(
            list,
            mBinding.bodyTemperatureChart,
            ContextCompat.getColor(context, R.color.color_EC2222),
            list.size <= 1,
            true
        )
    }

    fun setData(item: HealthMultiItemEntity) {
        // An empty list switches to the empty-state view and leaves the previous text and chart as
        // they were.
        if (item.entity.isEmpty()) {
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
            return
        }
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE
        // A unit setting of 0 labels the value in Celsius; the value is converted with cToF only
        // when the setting is 1.
        val unit = if(UserDao.getTemperatureUnit() == 0) "℃" else "℉"

        // The headline comes from the first entry, printed in Float form, e.g. 36.5 shows as
        // "36.5".
        var value = item.entity.first().valueF.toFloat()
        if (UserDao.getTemperatureUnit() == 1){
            value = UnitConvertUtils.cToF(value)
        }
        mBinding.tvBodyTemperatureValue.text = "$value"
        mBinding.tvBodyTemperatureText.text = unit
        //图表数据
        val size = item.entity.size
        val type = 8
        // Points are right-aligned to x slots ending at 7: with 3 entries, start is 5 and
        // entity[0], [1] and [2] plot at x = 5, 6 and 7.
        val start = type - size
        val yvalues = ArrayList<BarEntry>()
        val valueSleeps = ArrayList<Entry>()
        for (i in start until 8) {
            val data = item.entity[i - start]
            yvalues.add(BarEntry(i.toFloat(), floatArrayOf(59f, data.valueF)))
            valueSleeps.add(Entry(i.toFloat(), data.valueF))
        }
        LineChartUtils.initLineChart(context, mBinding.bodyTemperatureChart, true)
        LineChartUtils.showDataWithGradient(
            valueSleeps,
            mBinding.bodyTemperatureChart,
            ContextCompat.getColor(context, R.color.color_EC2222),
            valueSleeps.size <= 1,
            true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED activates the observer, which then gets the latest value notifyDataLiveData
        // holds, if it holds one.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // At DESTROYED, LiveData removes the observer registered in init, so a detached card stops
        // receiving data.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
