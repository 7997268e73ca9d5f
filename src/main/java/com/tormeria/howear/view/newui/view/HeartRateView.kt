/*
 * Renders a heart-rate card: a big number from the newest reading, a bar chart of all readings,
 * add/delete icons, and tap and long-press forwarding to listeners. The view is its own
 * LifecycleOwner. The registry is CREATED in init, STARTED on attach and DESTROYED on detach, so
 * the LiveData observer registered in init only receives data while the view is attached and is
 * dropped on detach. In mock mode fixed sample bars are drawn and no observer is registered. Click
 * handlers read subassemblyInfo and the listeners when the click happens, so they can be set after
 * construction; nothing is forwarded while either is null.
 */
package com.tormeria.howear.view.newui.view

import android.annotation.SuppressLint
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
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.howear.databinding.ViewHeartRateBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel
import java.util.ArrayList

@SuppressLint("ViewConstructor")
class HeartRateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var isMock: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {

    //确定View是否已经在主页中
    private var isHomeHave: Boolean = false

    /**
     * The entity handed to every listener callback; while it is null, all clicks and long presses
     * are swallowed.
     */
    var subassemblyInfo: SubassemblyEntity? = null

    private var listener: SubassemblyListener? = null

    private var longListener: SubassemblyLongListener? = null

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The layout is inflated and attached to this FrameLayout, so the card's children live
     * directly under this view.
     */
    private val mBinding: ViewHeartRateBinding =
        ViewHeartRateBinding.inflate(LayoutInflater.from(context), this, true)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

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
     * Syncs the icons with whether the card is already on the home screen: present shows only
     * delete, absent shows only add.
     */
    fun setHavaFlg(isHave: Boolean) {
        this.isHomeHave = isHave
        if (isHave) {
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        } else {
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
    }

    /**
     * This runs after the property initializers above it, so lifecycleRegistry and mBinding
     * already exist here.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED //初始化时创建 Lifecycle

        // Both icons start hidden until setHavaFlg or a click picks one.
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE

        mBinding.ivAdd.setOnClickListener {
            val info = subassemblyInfo
            if (info != null && listener != null) {
                listener!!.onAddSubViewAction(info)
            }
            // The icons flip even when info or listener is null, so the icon state can change
            // without any callback firing.
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }

        mBinding.ivDel.setOnClickListener {
            val info = subassemblyInfo
            if (info != null && listener != null) {
                listener!!.onDelSubViewAction(info)
            }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }

        setOnLongClickListener(this)

        // applySingleDebouncing installs the tap listener and ignores quick repeat taps.
        ClickUtils.applySingleDebouncing(this) {
            val info = subassemblyInfo
            if (info != null && longListener != null) {
                longListener!!.onClickSubViewAction(info)
            }
        }

        if (isMock) {
            setMockData()
        } else {
            // Outside mock mode the XML margins of ivData and ivEmpty are cleared; mock cards keep
            // them.
            val layoutParams = mBinding.ivData.layoutParams as MarginLayoutParams
            layoutParams.marginEnd = 0
            layoutParams.topMargin = 0
            mBinding.ivData.layoutParams = layoutParams

            val layoutParams1 = mBinding.ivEmpty.layoutParams as MarginLayoutParams
            layoutParams1.marginEnd = 0
            layoutParams1.topMargin = 0
            mBinding.ivEmpty.layoutParams = layoutParams1

            val notifyDataLiveData = SubassemblyViewModel.getViewModelInstance().notifyDataLiveData
            // Observing with this view as owner ties delivery to the registry above: nothing
            // arrives before attach, and the observer is removed once it reaches DESTROYED.
            notifyDataLiveData.observe(this) {

                // Every entry whose dataType equals 2 goes to setData, so if several match, the
                // last one drawn wins.
                it.forEach { e ->
                    if (e.dataType == 2) {
                        setData(e)
                    }
                }

            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        val info = subassemblyInfo
        if (info != null && v != null && longListener != null) {
            longListener!!.onLongClickSubViewAction(info, v)
        }
        // Returning true consumes the long press, so a tap is not also fired after it.
        return true
    }

    /**
     * Sample card: seven bars at x 0 to 6, with the last bar equal to the displayed 98.
     */
    private fun setMockData() {
        mBinding.tvHeartRateValue.text = "98"
        mBinding.tvHeartRateText.visibility = View.VISIBLE

        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE

        val list = mutableListOf<BarEntry>()
        list.add(BarEntry(0f, 72f))
        list.add(BarEntry(1f, 80f))
        list.add(BarEntry(2f, 65f))
        list.add(BarEntry(3f, 88f))
        list.add(BarEntry(4f, 90f))
        list.add(BarEntry(5f, 72f))
        list.add(BarEntry(6f, 98f))
        mBinding.heartDataChart.setBarType(4)
        mBinding.heartDataChart.setBarColor(Color.parseColor("#FF5050"))
        mBinding.heartDataChart.setData(BarChartData(0, list))
    }

    fun setData(item: HealthMultiItemEntity) {
        // An empty list only swaps the empty image in; the number and chart keep whatever was
        // drawn before.
        if(item.entity.isEmpty()){
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
        }else{
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.ivData.visibility = View.VISIBLE

            // The number comes from the last element before the sort, so it follows the order the
            // list arrived in. For example, times [30,10,20] with values [70,60,65] show "65" but
            // draw bars 60, 65, 70.
            val last: HealthData = item.entity.last()
            mBinding.tvHeartRateValue.text = last.value.toString()
            mBinding.tvHeartRateText.visibility = View.VISIBLE

            val dataList = item.entity
            if (dataList.size > 1) {
                // sortBy sorts item.entity in place, so the caller's list is reordered too; a
                // single element needs no sort.
                dataList.sortBy { it.time }
            }

            val list = ArrayList<BarEntry>()
            // Bars are placed at x = 0, 1, 2… in time order, not at their timestamps.
            for ((i, value) in dataList.withIndex()) {
                list.add(BarEntry(i.toFloat(), value.value.toFloat()))
            }

            mBinding.heartDataChart.setBarType(4)
            mBinding.heartDataChart.setBarColor(Color.parseColor("#FF5050"))
            mBinding.heartDataChart.setData(BarChartData(0, list))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED // 当 View 附加到窗口时标记为 STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED // 当 View 从窗口分离时标记为 DESTROYED
    }

}
