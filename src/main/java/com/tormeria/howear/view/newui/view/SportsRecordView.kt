/*
 * Shows one sport record on a home-screen card: sport type, date, duration, distance in km or
 * miles, and calories, or an empty placeholder when there is no record. Add and delete icons swap
 * visibility and pass the card's SubassemblyEntity to a SubassemblyListener, while plain and long
 * clicks pass it to a SubassemblyLongListener. The view acts as its own LifecycleOwner, moving
 * from INITIALIZED to STARTED on attach and to DESTROYED on detach, so the LiveData observers
 * registered in init deliver only while the view is attached. In mock mode it fills fixed sample
 * text and registers no observers.
 */
package com.tormeria.howear.view.newui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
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
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.SportData
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.commponent.module.sport.SportTypeHelp
import com.tormeria.howear.databinding.ViewSportsRecordBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import com.tormeria.howear.view.newui.SubassemblyListener
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel

/**
 * 运动记录展示
 */

@SuppressLint("ViewConstructor")
class SportsRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                 private var isMock: Boolean = false) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener, LifecycleOwner {
    private val mBinding: ViewSportsRecordBinding
    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null
    /**
     * While this is null, the add, delete, click and long-click handlers still run but notify no
     * listener.
     */
    var subassemblyInfo: SubassemblyEntity? = null

    /**
     * 是否是首页加载
     */
    private var isHomeHave = false
    /**
     * Backed by lifecycleRegistry, which must stay declared above the init block because init
     * reads it and Kotlin runs initializers in declaration order.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val lifecycleRegistry = LifecycleRegistry(this)


    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        longListener = listener
    }

    fun setNewSubassembly(info: SubassemblyEntity) {
        subassemblyInfo = info
    }

    /**
     * true means the card is already on the home screen, so only the delete icon shows; false
     * shows only the add icon.
     */
    fun setHavaFlg(isHave: Boolean) {
        isHomeHave = isHave
        if (isHave){
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }else{
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }

    init {

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mBinding = ViewSportsRecordBinding.inflate(LayoutInflater.from(context), this, true)
        // Observers added below stay inactive until onAttachedToWindow raises the state to
        // STARTED, so no data is drawn before attach.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED


        //添加子卡片的处理
        mBinding.ivAdd.visibility = View.GONE
        // Both icons stay hidden until setHavaFlg chooses one.
        mBinding.ivDel.visibility = View.GONE

        // The icons are swapped locally right after notifying, without waiting for any listener
        // result.
        mBinding.ivAdd.setOnClickListener {
            subassemblyInfo?.apply {
                listener?.onAddSubViewAction(this)
            }
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }

        mBinding.ivDel.setOnClickListener {
            subassemblyInfo?.apply {
                listener?.onDelSubViewAction(this)
            }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }

        this.setOnLongClickListener(this)
        // Repeated taps within the debounce window are dropped, so onClickSubViewAction fires once
        // per burst.
        ClickUtils.applySingleDebouncing(this) {
            subassemblyInfo?.apply {
                longListener?.onClickSubViewAction(this)
            }
        }

        if (isMock) {
            setMockData()
        } else {
            // These casts require the layout params to be MarginLayoutParams; the zero margins are
            // applied only outside mock mode.
            mBinding.ivData.layoutParams = (mBinding.ivData.layoutParams as MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }

            mBinding.ivEmpty.layoutParams = (mBinding.ivEmpty.layoutParams as MarginLayoutParams).apply {
                marginEnd = 0
                topMargin = 0
            }

            // Only entries with dataType 0 reach setSportType; if several match, the last one
            // processed leaves its date and type on screen.
            SubassemblyViewModel.getViewModelInstance().notifyDataLiveData.observe(this){
                it.forEach {it1 ->
                    if (it1.dataType == 0){
                        setSportType(it1)
                    }
                }
            }

            // A null SportData switches the card to the empty placeholder.
            SubassemblyViewModel.getViewModelInstance().lastSportDataLiveData.observe(this) { sportData ->
                showSport(sportData)
            }
        }
    }

    /**
     * Always returns true, consuming the long press so the debounced click handler does not also
     * fire.
     */
    override fun onLongClick(v: View?): Boolean {
        subassemblyInfo?.apply {
            if (v == null) {
                return true
            }
            longListener?.onLongClickSubViewAction(this, v)
        }
        return true
    }


    /**
     * Only the date, distance, time and calorie texts are set here; the labels and sport type keep
     * their layout values.
     */
    private fun setMockData() {
        mBinding.ivEmpty.visibility = View.GONE
        mBinding.ivData.visibility = View.VISIBLE
        mBinding.tvDateAndTime.text = "2024/09/28 13:30-14:00"
        mBinding.tvDistance.text = "323"
        mBinding.tvTime.text = "30"
        mBinding.tvCalories.text = "5.2"
    }

    /**
     * Both totals are truncated by toInt; with steps > 0, the kcal total goes into tvDistance
     * against the kcal target, and the duration goes into tvTime against the strength target.
     */
    private fun setData(it: List<HealthData>?) {
        val stepData = StepHelp.getStepAllData(it.orEmpty())
        val kcalUtil = StepHelp.getActiveDurationAndTimeAndKcal(it.orEmpty())
        val steps = stepData.first.toInt()
        val value = kcalUtil.third.toInt()
        if (steps > 0) {
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.ivData.visibility = View.VISIBLE
            mBinding.tvDistance.text = value.toString()
            mBinding.tvDistanceLabel.text = "/" + RainbowTargetManager.getTarget().kcal + context.getString(R.string.sub_view_sport_record_text_3)
            mBinding.tvTime.text = kcalUtil.first.toInt().toString()
            mBinding.tvTimeLabel.text = " /" + RainbowTargetManager.getTarget().strength + context.getString(R.string.sub_view_sport_record_text_1)
        } else {
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
        }
    }

    fun showSport(item: SportData?) {
        if (item != null) {
            mBinding.ivEmpty.visibility = View.GONE
            mBinding.ivData.visibility = View.VISIBLE
            // The duration is divided by 60 before formatting to one decimal, e.g. 1830 becomes
            // 30.5.
            mBinding.tvTime.text = NumberUtils.formatNumberToStr(item.duration / 60.0f, 1)
            // Unit 1 shows distance / 1000 directly, e.g. 5000 becomes 5.0 before formatting to
            // two decimals; any other unit converts that value with kmToMile.
            mBinding.tvDistance.text = if (UserDao.getUnit() == 1) NumberUtils.formatNumberToStr(item.distance /
                    1000.0f,
                2) else NumberUtils.formatNumberToStr(UnitConvertUtils.kmToMile(item.distance / 1000.0f), 2)

            mBinding.tvCalories.text = item.kcal.toString()
            mBinding.tvDistanceLabel.text = if (UserDao.getUnit() == 1) context.getString(R.string.sub_view_sport_record_text_2) else context.getString(R.string.mile)
            mBinding.tvCaloriesLabel.text = context.getString(R.string.sub_view_sport_record_text_3)
            // getSportIdName supplies a string resource id, resolved here into the displayed name.
            mBinding.tvSportType.text = context.getString(SportTypeHelp.getSportIdName(item.type))

        } else {
            mBinding.ivEmpty.visibility = View.VISIBLE
            mBinding.ivData.visibility = View.GONE
        }
    }

    /**
     * Only the first entity is read; an empty list leaves the date and type texts unchanged.
     */
    fun setSportType(item: HealthMultiItemEntity) {
        if (item.entity.isNotEmpty()) {
            mBinding.tvDateAndTime.text = DateUtil.toString(item.entity[0].time * 1000, "MM/dd")
            val sportData: HealthData = item.entity[0]

            val distance: Float = sportData.getValueF("distance")
            val time: Int = sportData.getValue("time")
            val type: Int = sportData.getValue("type")
            val kcal: Float = sportData.getValueF("kcal")
            val name: Any? = sportData.values.opt("name")

            // This overwrites the date set from entity time with the "time" value from the
            // record's values, scaled from seconds to milliseconds as a Long.
            mBinding.tvDateAndTime.text = DateUtil.toString(time * 1000L, "MM/dd")
            // A String name is shown as is; any other value is cast to Int and resolved as a
            // string resource, so a null or non-Int name throws here.
            mBinding.tvSportType.text = if (name is String) name else context.getString(name as Int)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Activates the observers registered in init, which then receive the latest LiveData
        // values.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes the observers that were registered against this owner.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
