/*
 * Shows a blood pressure card: a line chart of systolic and diastolic readings, the
 * systolic/diastolic text of one reading, add and delete icons, and click and long-click callbacks
 * that hand the bound SubassemblyEntity to listeners. The view is its own LifecycleOwner: init
 * sets CREATED, attaching moves it to STARTED and detaching to DESTROYED, so the shared
 * notifyDataLiveData observer only delivers while the view is attached and is removed on detach.
 * When isMock is true, a fixed list is drawn once and no observer is registered. Every listener
 * callback is skipped while subassemblyInfo is null, so setNewSubassembly must run first.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.commonui.R
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.howear.databinding.ViewBloodPressureBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.home.card.LineChartUtils
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

import org.json.JSONObject

class BloodPressureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private var isMock: Boolean = false) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {
    private val mBinding: ViewBloodPressureBinding = ViewBloodPressureBinding.inflate(LayoutInflater.from(context), this, true)
    var subassemblyInfo: SubassemblyEntity? = null
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    private var isHomeHave:Boolean = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // LiveData only delivers to an observer whose owner is at least STARTED, so this observer
        // stays inactive until onAttachedToWindow.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE
        // The icons swap visibility even when subassemblyInfo is null and no listener call is
        // made.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.let {
                listener?.onAddSubViewAction(subassemblyInfo!!)
            }
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }
        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.let { listener?.onDelSubViewAction(subassemblyInfo!!) }
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
        this.setOnLongClickListener(this)
        // The debounced click goes to longListener, not listener, so a card with only a
        // SubassemblyListener set ignores plain taps.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.let { longListener?.onClickSubViewAction(subassemblyInfo!!) }
        }
        if (isMock) {
            setMockData()
        }else{
            // Outside the fixed-data case, the end and top margins of both content views are
            // zeroed; reassigning layoutParams makes the change take effect.
            val layoutParams=mBinding.ivData.layoutParams as MarginLayoutParams
            layoutParams.marginEnd=0
            layoutParams.topMargin=0
            mBinding.ivData.layoutParams=layoutParams
            val layoutParams1=mBinding.ivEmpty.layoutParams as MarginLayoutParams
            layoutParams1.marginEnd=0
            layoutParams1.topMargin=0
            mBinding.ivEmpty.layoutParams=layoutParams1
            // Each emission is a list; every item with dataType 4 is passed to setData in order,
            // so when several match, the last one decides what is shown.
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this@BloodPressureView) { it ->
                it.forEach {
                    // data type 4 carries the blood pressure entries
                    if (it.dataType == 4) {
                        setData(it)
                    }
                }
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
     * Sets the icon pair to match isHave: true shows only delete, false shows only add.
     */
    fun setHavaFlg(isHave:Boolean){
        isHomeHave=isHave
        if (isHomeHave){
            mBinding.ivAdd.visibility = GONE
            mBinding.ivDel.visibility = VISIBLE
        }else{
            mBinding.ivAdd.visibility = VISIBLE
            mBinding.ivDel.visibility = GONE
        }
    }
    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo!=null&&v!=null){
            longListener?.onLongClickSubViewAction(subassemblyInfo!!,v)
        }
        // Returning true consumes the long press, so the debounced click handler does not also
        // fire for it.
        return true
    }

    private fun setMockData() {
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE

        // Six readings, with times given in milliseconds and divided by 1000, are drawn in the
        // order listed, since this list is not sorted by time.
        val list=ArrayList<HealthData>()
        list.add(HealthData(1732690800000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",72)
            put("value_systolic",128)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))

        list.add(HealthData(1732687200000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",70)
            put("value_systolic",107)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))

        list.add(HealthData(1732687200000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",80)
            put("value_systolic",124)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))

        list.add(HealthData(1732687200000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",90)
            put("value_systolic",140)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))

        list.add(HealthData(1732687210000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",74)
            put("value_systolic",140)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))

        list.add(HealthData(1732688000000/1000, 10001, "00:00:5E:00:53:01", JSONObject().apply {
            put("value_diastolic",80)
            put("value_systolic",120)
            put("value_pulse",0)
        }, JSONObject().apply {  put("other_value_send_warning",0) }, 3, ArrayList()))



        LineChartUtils.initLineChart(context, mBinding.bloodPressureChart, true)
        LineChartUtils.showBloodDataWithGradient(list, mBinding.bloodPressureChart,
            ContextCompat.getColor(context, R.color.color_bp_high), ContextCompat.getColor(context, R.color.color_bp_low), false, true)
        // The text shows fixed values of 120/80 rather than values read from the list.
        mBinding.tvBloodPressureValue.text = String.format("%d", 120)
        mBinding.tvBloodPressureText.text = String.format("/%d", 80)
    }


    /**
     * An empty entity list shows ivEmpty and returns before the chart is touched, so the chart
     * keeps whatever it last drew.
     */
    fun setData(item: HealthMultiItemEntity) {
        if (item.entity.isEmpty()) {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            return
        }
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        LineChartUtils.initLineChart(context, mBinding.bloodPressureChart, true)
        // The chart gets a time-sorted copy, and the flag argument is true only for zero or one
        // readings; an empty list has already returned, so in practice that means exactly one.
        // Example: readings at times 200 and 100 are drawn as 100 then 200, with the flag false.
        LineChartUtils.showBloodDataWithGradient(item.entity.sortedBy { it.time }, mBinding.bloodPressureChart,
            ContextCompat.getColor(context, R.color.color_bp_high), ContextCompat.getColor(context, R.color.color_bp_low), item.entity.size<=1, true)
        // Text is read from the unsorted list's first element; in the example above, that is the
        // reading at time 200.
        mBinding.tvBloodPressureValue.text = String.format("%d", item.entity[0].getValue("value_systolic"))
        mBinding.tvBloodPressureText.text = String.format("/%d", item.entity[0].getValue("value_diastolic"))
        mBinding.tvBloodPressureText.visibility = VISIBLE
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving to DESTROYED removes the LiveData observer, so a detached card no longer receives
        // updates.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
