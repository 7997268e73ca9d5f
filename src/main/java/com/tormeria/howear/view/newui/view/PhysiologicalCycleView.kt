/*
 * Shows a card with today's date, two numbers, a status line and a tag icon, or an empty image
 * when no cycle data is stored. When isMock is true, construction fills fixed values. Otherwise it
 * zeroes two margins and reads MenstrualManager through setData. The add and delete icons stay
 * hidden until setHavaFlg picks one. Tapping either icon reports to the SubassemblyListener and
 * swaps them. Taps and long presses on the whole view go to the SubassemblyLongListener with the
 * current subassemblyInfo.
 */
package com.tormeria.howear.view.newui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.module.health.MenstrualUtils
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ViewPhysiologicalCycleBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.newui.SubassemblyListener

class PhysiologicalCycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val isMock :Boolean =false
) : FrameLayout(context, attrs, defStyleAttr) ,
    View.OnLongClickListener {

    private val mBinding: ViewPhysiologicalCycleBinding

    private var listener: SubassemblyListener? = null
    private var longListener: SubassemblyLongListener? = null

    var subassemblyInfo :SubassemblyEntity?=null

    private var isHomeHave = false

    fun setSubassemblyListener(listener: SubassemblyListener){
        this.listener = listener
    }
    fun setSubassemblyLongListener(listener:SubassemblyLongListener){
        this.longListener = listener
    }

    init {
        mBinding = ViewPhysiologicalCycleBinding.inflate(LayoutInflater.from(context), this, true)

        // Neither icon appears until setHavaFlg is called.
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE

        mBinding.ivAdd.setOnClickListener {
            if (subassemblyInfo !=null){
                listener?.onAddSubViewAction(subassemblyInfo!!)
            }
            // The icons swap even when subassemblyInfo is null and no listener is told.
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }
        mBinding.ivDel.setOnClickListener {
            if (subassemblyInfo !=null){
                listener?.onDelSubViewAction(subassemblyInfo!!)
            }
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
        setOnLongClickListener(this)
        ClickUtils.applySingleDebouncing(this) {
            if (subassemblyInfo != null){
                longListener?.onClickSubViewAction(subassemblyInfo!!)
            }
        }

        if (isMock){
            setMockData()
        }else{
            // Only the stored-data path zeroes the end and top margins of ivData and ivEmpty; with
            // isMock the layout's own margins stay.
            val params = mBinding.ivData.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = 0 // 设置end边距
            params.topMargin = 0 // 设置top边距
            mBinding.ivData.layoutParams = params

            val params1 = mBinding.ivEmpty.layoutParams as ViewGroup.MarginLayoutParams
            params1.marginEnd = 0 // 设置end边距
            params1.topMargin = 0 // 设置top边距
            mBinding.ivEmpty.layoutParams = params1
            setData()
        }

    }

    fun setNewSubassembly(info: SubassemblyEntity){
        subassemblyInfo =info
    }

    /**
     * true shows the delete icon and false shows the add icon, the same two states the icon clicks
     * switch between.
     */
    fun setHavaFlg(isHave :Boolean){
        isHomeHave = isHave
        if (isHave){
            mBinding.ivAdd.visibility = View.GONE
            mBinding.ivDel.visibility = View.VISIBLE
        }else{
            mBinding.ivAdd.visibility = View.VISIBLE
            mBinding.ivDel.visibility = View.GONE
        }
    }


    override fun onLongClick(v: View?): Boolean {
        if (subassemblyInfo != null && v != null){
            longListener?.onLongClickSubViewAction(subassemblyInfo!!,v)
        }
        return true
    }

    /**
     * 更新mock数据
     */
    private fun setMockData(){
        mBinding.ivData.visibility = View.VISIBLE
        mBinding.ivEmpty.visibility = View.GONE

        val nowTimeDate = DateUtil.toString(System.currentTimeMillis(),"MM/dd")
        mBinding.tvPhysiologicalCycleTime.text = nowTimeDate
        // These fixed strings fill the same two fields that setData fills from data.cycle and
        // showInfo.diffDay.
        mBinding.tvPhysiologicalValue2.text ="21"
        mBinding.tvPhysiologicalValue1.text ="5"

        mBinding.ivPhysiologicalTag.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_physiological_blue))
    }

    /**
     * 更新数据  （数据变化时需要重新设置数据）
     */
    fun setData(){
        val data = MenstrualManager.getData()
        // The early return skips every text and the tag, so they keep whatever an earlier call
        // set.
        if (data == null) {
            mBinding.ivData.visibility = View.GONE
            mBinding.ivEmpty.visibility = View.VISIBLE
            return
        } else {
            mBinding.ivData.visibility = View.VISIBLE
            mBinding.ivEmpty.visibility = View.GONE
        }
        
        val nowTime = MenstrualUtils.getTime(System.currentTimeMillis()/1000)
        val showInfo = MenstrualUtils.calculationType(nowTime, data)
        val nowTimeDate = DateUtil.toString(System.currentTimeMillis(),"MM/dd")
        mBinding.tvPhysiologicalCycleTime.text = nowTimeDate
        mBinding.tvPhysiologicalValue2.text ="${data.cycle}"
        mBinding.tvPhysiologicalValue1.text ="${showInfo.diffDay}"

        // Resetting the tag to blue before the when means a red tag from an earlier call does not
        // linger when the type changes.
        mBinding.ivPhysiologicalTag.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_physiological_blue))
        // Types other than 1, 2 and 3 leave tvPhysiologicalText1 with its previous text.
        when (showInfo.type) {
            1 -> {
                var isRed =  false
                // startTime is scaled to milliseconds for DateUtil.addDay, and the result is
                // scaled back to seconds before the comparison. For example, severalDay 5 passes
                // an offset of 4.
                val endTime = DateUtil.addDay(data.startTime * 1000L,data.severalDay-1)/1000
                // Only a time strictly after endTime sets isRed. Then the forecast string shows
                // and the blue tag stays; otherwise the title string and red tag show.
                if (nowTime > endTime){
                    isRed =true
                }
                mBinding.tvPhysiologicalText1.text =context.getString(if (isRed){
                    com.tormeria.commonui.R.string.menstrual_forecast_pre
                }else{
                    com.tormeria.commonui.R.string.menstrual_title_pre
                })
                if (!isRed) mBinding.ivPhysiologicalTag.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_physiological_red))
            }
            2 -> {
                mBinding.tvPhysiologicalText1.text =context.getString(com.tormeria.commonui.R.string.menstrual_pregnancy_pre)
            }
            3 -> {
                mBinding.tvPhysiologicalText1.text =context.getString(com.tormeria.commonui.R.string.menstrual_security_pre)
            }

        }
    }
}
