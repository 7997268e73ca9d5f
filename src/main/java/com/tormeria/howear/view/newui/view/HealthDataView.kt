/*
 * Shows a card of calories, steps, active duration and sport sessions against their goals, filled
 * either with fixed sample numbers (isMock) or with live data from the shared
 * SubassemblyViewModel. The view is its own LifecycleOwner: its registry goes to STARTED on attach
 * and DESTROYED on detach, so the LiveData observers added in init deliver only between those two
 * events. The add and delete icons, the click and the long click all pass the current
 * subassemblyInfo to the listeners set through the two setters, and they pass nothing while it is
 * null. setData picks the empty or the data layout from the step total.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.howear.databinding.ViewHealthDataBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

class HealthDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var isMock: Boolean = false,
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {

    private val tag = "HealthDataView"
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val mBinding = ViewHealthDataBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    var subassemblyInfo: SubassemblyEntity? = null
    private var isHomeHave = false


    private val lifecycleRegistry: LifecycleRegistry

    init {
        // Must be assigned before the observe calls below, because observe(this) reads lifecycle
        // and would otherwise find it unset.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // Both icons start hidden, and each click swaps which one is visible.
        mBinding.ivAdd.visibility = GONE
        mBinding.ivDel.visibility = GONE
        // The icons swap even when subassemblyInfo is null and no listener is called.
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
        // onLongClick returns true, so a long press consumes the touch and the debounced click
        // below does not also fire.
        setOnLongClickListener(this)
        // Debounced, so rapid repeat taps forward only one onClickSubViewAction.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.let {
                longListener?.onClickSubViewAction(subassemblyInfo!!)
            }
        }
        if (isMock) {
            setMockData()
        } else {
            (mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams).apply{
                setMarginEnd(0)
                topMargin = 0
                mBinding.ivData.layoutParams = this
            }
            (mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).apply{
                setMarginEnd(0)
                topMargin = 0
                mBinding.ivEmpty.layoutParams = this
            }

            // Starts the load; the observers below get the result once the lifecycle reaches
            // STARTED on attach.
            SubassemblyViewModel.getViewModelInstance().getStepList()
            SubassemblyViewModel.getViewModelInstance().stepLiveData.observe(this) {
                // A null list is ignored, and the card keeps its previous values.
                if (it != null) {
                    setData(it)
                }
            }
            SubassemblyViewModel.getViewModelInstance().sportCountLiveData.observe(this) {
                // The session count comes only from this LiveData; setData never writes
                // textViewSessionsValue.
                mBinding.textViewSessionsValue.text = it.toString()
                // The goal is re-read from RainbowTargetManager on each update, so a changed
                // target shows at the next emission.
                mBinding.textViewSessionsGoal.text = "/" + RainbowTargetManager.getTarget().sportCount + context.getString(R.string.youxiaohuodong_ci)
            }
        }
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info
    }

    fun setHavaFlg(isHave: Boolean) {
        isHomeHave = isHave
    }

    /**
     * Returns true even when nothing is forwarded, so the press is still consumed.
     */
    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.let {
            if (v != null) {
                longListener?.onLongClickSubViewAction(subassemblyInfo!!, v)
            }
        }
        return true
    }

    /**
     * Only resets the image margins; it loads no data.
     */
    fun setGuideData(){
        (mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams).apply{
            setMarginEnd(0)
            topMargin = 0
            mBinding.ivData.layoutParams = this
        }
        (mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams).apply{
            setMarginEnd(0)
            topMargin = 0
            mBinding.ivEmpty.layoutParams = this
        }
    }

    /**
     * Fixed sample, e.g. 3200 steps of a 4000 goal, shown in the data layout.
     */
    private fun setMockData() {
        mBinding.ivEmpty.visibility = GONE
        mBinding.ivData.visibility = VISIBLE
        mBinding.textViewCaloriesValue.text = "14"
        mBinding.textViewCaloriesGoal.text = "/5000" + context.getString(R.string.sub_view_sport_record_text_3)
        mBinding.textViewStepsValue.text = "3200"
        mBinding.textViewStepsGoal.text = "/4000" + context.getString(R.string.sub_view_steps_text)
        mBinding.textViewDurationValue.text = "21"
        mBinding.textViewDurationGoal.text = " /30" + context.getString(R.string.sub_view_sport_record_text_1)
        mBinding.textViewSessionsValue.text = "8"
        mBinding.textViewSessionsGoal.text = "/10" + context.getString(R.string.sub_view_sport_count_text)
    }

    /**
     * step.first is the step total, and dataInfo.first and dataInfo.third are used as duration and
     * kcal. A zero total shows the empty layout with its goal texts, yet the value texts in the
     * hidden data layout are still updated below.
     */
    fun setData(it: List<HealthData>) {
        val step = StepHelp.getStepAllData(it)
        val dataInfo = StepHelp.getActiveDurationAndTimeAndKcal(it)
        if (step.first > 0){
            mBinding.ivEmpty.visibility = GONE
            mBinding.ivData.visibility = VISIBLE
        } else {
            mBinding.ivEmpty.visibility = VISIBLE
            mBinding.ivData.visibility = GONE
            // Example: a kcal target of 300 gives "/300" followed by the unit string.
            mBinding.textViewCaloriesGoalEmpty.text = "/" + RainbowTargetManager.getTarget().kcal + context.getString(R.string.sub_view_sport_record_text_3)
            mBinding.textViewStepsGoalEmpty.text = "/" + UserDao.getUser().goalNum + context.getString(R.string.sub_view_steps_text)
            mBinding.textViewDurationGoalEmpty.text = " /" + RainbowTargetManager.getTarget().strength + context.getString(R.string.sub_view_sport_record_text_1)
            mBinding.textViewSessionsGoalEmpty.text = "/" + RainbowTargetManager.getTarget().sportCount + context.getString(R.string.sub_view_sport_count_text)
        }
        // The Number cast then toInt truncates, e.g. 12.8 kcal shows as 12.
        mBinding.textViewCaloriesValue.text =
            (dataInfo.third as Number).toInt().toString()
        mBinding.textViewCaloriesGoal.text = "/" + RainbowTargetManager.getTarget().kcal + context.getString(R.string.sub_view_sport_record_text_3)
        mBinding.textViewStepsValue.text = step.first.toString()
        mBinding.textViewStepsGoal.text = "/" + UserDao.getUser().goalNum + context.getString(R.string.sub_view_steps_text)
        mBinding.textViewDurationValue.text =
            (dataInfo.first as Number).toInt()
                .toString()
        mBinding.textViewDurationGoal.text = " /" + RainbowTargetManager.getTarget().strength + context.getString(R.string.sub_view_sport_record_text_1)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.i(tag, "onAttachedToWindow: ")
        // STARTED makes the LiveData observers active and delivers any pending value.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i(tag, "onDetachedFromWindow: ")
        // DESTROYED makes LiveData remove the observers bound to this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
