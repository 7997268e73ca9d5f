/*
 * Binds the home screen's list of health cards. Each HealthMultiItemEntity's type selects one of
 * the view bindings registered in init. onCreateDefViewHolder inflates that binding and resizes
 * most cards to a full-width strip of fixed height. convert then picks a ShowCardHelper method by
 * the binding's class. Empty-state cards (view types 1 and 2) are filled here from string,
 * drawable and color resources chosen by item.dataType, not by view type. One ShowCardHelper
 * instance serves every row the adapter binds.
 */
package com.tormeria.howear.view.home.card

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.BaseMultiAdapter
import com.tormeria.commonui.viewHolder.BaseViewHolder
import com.tormeria.howear.R
import com.tormeria.howear.databinding.ItemBigNoneLayoutBinding
import com.tormeria.howear.databinding.ItemHolderActiveRainbowBinding
import com.tormeria.howear.databinding.ItemHolderAnnualReportBinding
import com.tormeria.howear.databinding.ItemHolderBoBinding
import com.tormeria.howear.databinding.ItemHolderBsBinding
import com.tormeria.howear.databinding.ItemHolderHeartBinding
import com.tormeria.howear.databinding.ItemHolderHomeAdCardBinding
import com.tormeria.howear.databinding.ItemHolderHomePressureBinding
import com.tormeria.howear.databinding.ItemHolderMenstrualBinding
import com.tormeria.howear.databinding.ItemHolderNormalBinding
import com.tormeria.howear.databinding.ItemHolderSleepApneaBinding
import com.tormeria.howear.databinding.ItemHolderSleepBinding
import com.tormeria.howear.databinding.ItemHolderSportBinding
import com.tormeria.howear.databinding.ItemHolderTemperatureBinding
import com.tormeria.howear.databinding.ItemHolderValidBinding
import com.tormeria.howear.databinding.ItemHomeEditLayoutBinding
import com.tormeria.howear.databinding.LayoutNoneBinding


/**
 * The no-argument constructor leaves all setup to init. Every row's type must be one of the view
 * types registered there, because onCreateDefViewHolder uses the stored inflater with no fallback.
 */
class HealthDataAdapter() : BaseMultiAdapter<HealthMultiItemEntity>() {

    /**
     * Created once per adapter and reused by every convert call. Each call passes in the binding
     * and the item to fill, so one helper serves every row.
     */
    private val showCardHelp = ShowCardHelper()

    init {
        // view type -> binding inflater, numbered as the view models that fill this list give
        // item.type (HomePageViewModel, DeviceDataViewModel, RingDeviceViewModel) and as
        // HomeCardHelper reads it (-1 the edit entry, 12 the operation card).
        // View type 0 is ItemHolderNormalBinding for several cards. convert() tells them apart by
        // item.dataType, not by view type.
        addViewBinding(0, ItemHolderNormalBinding::inflate)
        // View type 1 is the small empty-state card. Its title, text and icons come from
        // initEmpty(), keyed by item.dataType.
        addViewBinding(1, LayoutNoneBinding::inflate)
        // View type 2 is the large empty-state card. Its contents come from initBigCardEmpty(),
        // keyed by item.dataType.
        addViewBinding(2, ItemBigNoneLayoutBinding::inflate)
        // View types 3 to 15 each get their own layout. convert identifies them by binding class,
        // so a new view type needs both an entry here and a matching branch there.
        addViewBinding(3, ItemHolderSleepBinding::inflate)
        addViewBinding(4, ItemHolderValidBinding::inflate)
        addViewBinding(5, ItemHolderTemperatureBinding::inflate)
        addViewBinding(6, ItemHolderBsBinding::inflate)
        addViewBinding(7, ItemHolderHomePressureBinding::inflate)
        addViewBinding(8, ItemHolderMenstrualBinding::inflate)
        addViewBinding(9, ItemHolderSportBinding::inflate)
        addViewBinding(10, ItemHolderAnnualReportBinding::inflate)
        addViewBinding(11, ItemHolderActiveRainbowBinding::inflate)
        addViewBinding(12, ItemHolderHomeAdCardBinding::inflate)
        addViewBinding(13, ItemHolderBoBinding::inflate)
        addViewBinding(14, ItemHolderHeartBinding::inflate)
        addViewBinding(15, ItemHolderSleepApneaBinding::inflate)
        // View type -1 is the "edit cards" entry at the end of the list.
        addViewBinding(-1, ItemHomeEditLayoutBinding::inflate)

        // Only the start button is registered for child clicks. tvHolderStart exists on the large
        // empty-state card, whose text and color are set in setBigNoneData.
        addChildClickViewIds(R.id.tv_holder_start)

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewBinding> {
        // viewType is the value registered through addViewBinding in init, so the cast-free
        // Function3 call below assumes the entry exists.
        val viewProvider: Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> = inflaters[viewType]
        // Inflates with the parent but attachToParent false. The parent supplies layout params and
        // the RecyclerView attaches the view itself, as ViewBinding inflate requires.
        val binding = viewProvider.invoke(LayoutInflater.from(parent.context), parent, false)
        // These are the root's own params object, changed in place below. Nothing has to be set
        // back on the view.
        val layoutParams = binding.root.layoutParams
        val w = UIHelper.getWindowWidth(context)
        val d12 = UIHelper.dp2px(12f)
        val h90 = UIHelper.dp2px(90f)
        // The card spans the window minus 12dp on each side. For example, a 1080px window with
        // dp2px(12f) returning 36 gives 1080 - 72 = 1008px, and h90 at that scale is 270px.
        val width = w - (d12 * 2)
        // The choice goes by binding class, not viewType. ItemHolderHeartBinding,
        // ItemHolderSleepApneaBinding and the edit entry match no sized branch, so they keep the
        // size from their XML.
        when (binding) {
            is ItemHolderNormalBinding,
            is ItemHolderSleepBinding,
            is ItemHolderTemperatureBinding,
            is ItemHolderValidBinding,
            is ItemBigNoneLayoutBinding,
            is ItemHolderBsBinding,
            is ItemHolderHomePressureBinding,
            is ItemHolderMenstrualBinding,
            is ItemHolderSportBinding,
            is ItemHolderAnnualReportBinding,
            is ItemHolderActiveRainbowBinding,
            is ItemHolderHomeAdCardBinding,
            is ItemHolderBoBinding -> {
                // Width and height are overwritten on every new holder, whatever the layout XML
                // declared for the root.
                layoutParams.width = width
                layoutParams.height = h90
            }
            is LayoutNoneBinding -> {
                layoutParams.width = width
                layoutParams.height = h90
            }
            else -> {
            }
        }
        // The holder is built once per inflated view. Its contents are written later in convert,
        // each time a row is bound.
        return BaseViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder<ViewBinding>, item: HealthMultiItemEntity) {
        // Logs on every bind, including rebinds while scrolling, with the entity count, dataType
        // and view type.
        LogUtils.i("HealthDataAdapter", "data = ${item.entity.size} ; dataType = ${item.dataType} ; type = ${item.type}")
        // Branches on the holder's binding class. The edit entry (view type -1) matches no branch,
        // so it shows its layout exactly as inflated.
        when (val binding = holder.binding) {
            is LayoutNoneBinding -> {
                initEmpty(binding, item.dataType)
            }
            is ItemBigNoneLayoutBinding -> {
                initBigCardEmpty(binding, item.dataType)
            }
            is ItemHolderSportBinding -> {
                showCardHelp.showSport(binding, item)
            }
            is ItemHolderBoBinding -> {
                showCardHelp.showBloodOxygen(binding, item)
            }
            is ItemHolderHeartBinding -> {
                showCardHelp.showHeart(binding, item)
            }
            is ItemHolderNormalBinding -> {
                // The normal layout is shared by several cards, so dataType decides what fills it.
                // Only 3, 4 and 9 bind anything, and other values leave the views unchanged by
                // this call.
                when (item.dataType) {
                    3 -> {  //体重
                        showCardHelp.showWeight(binding, item)
                    }
                    4 -> {  //血压
                        showCardHelp.showBloodPressure(binding, item)
                    }
                    9 -> {  //呼吸率
                        showCardHelp.showBreath(binding, item)
                    }
                }
            }
            is ItemHolderSleepBinding -> {
                showCardHelp.showSleep(binding, item)
            }
            is ItemHolderValidBinding -> {
                showCardHelp.showValid(binding, item)
            }
            is ItemHolderTemperatureBinding -> {
                showCardHelp.showTemperature(binding, item)
            }
            is ItemHolderBsBinding -> {
                showCardHelp.showBloodSugar(binding, item)
            }
            is ItemHolderHomePressureBinding -> {
                showCardHelp.showPressure(binding, item)
            }
            is ItemHolderMenstrualBinding -> {
                // Only the binding is passed, so the item's data takes no part in filling this
                // card.
                showCardHelp.showMenstrual(binding)
            }
            is ItemHolderSleepApneaBinding -> {
                showCardHelp.showSleepApnea(binding, item)
            }
            is ItemHolderAnnualReportBinding -> {
                // Sets a fixed background drawable from resources on each bind. The annual report
                // card shows no item data.
                binding.clAnnualReport.background = context.resources.getDrawable(
                    R.drawable.img_annual_report_over
                )
            }
            is ItemHolderActiveRainbowBinding -> { //活动彩虹环
                // The rainbow ring card gets both the binding and the item, like the other data
                // cards.
                showCardHelp.showRainBowData(binding, item)
            }
            is ItemHolderHomeAdCardBinding -> {
                // The same ShowCardHelper path is used for the operation card registered as view
                // type 12.
                showCardHelp.showCardAd(binding, item)
            }
        }
    }


    /**
     * Fills the small empty card for the given dataType by calling setNoneData with a title,
     * description, large icon and title icon.
     */
    private fun initEmpty(binding: LayoutNoneBinding, type: Int) {
        // Selecting the title is what starts a marquee scroll on a TextView set to ellipsize as
        // marquee. It is set before the when, so it applies even for unmatched types.
        binding.tvHolderTitle.isSelected = true
        // The matched dataType values are 11, 12, 4, 5, 6, 7, 8, 9 and 16. Any other value sets no
        // text or icons here.
        when (type) {
            11 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.youxiaohuodong),
                    context.getString(com.tormeria.commonui.R.string.meituo_desc),
                    R.drawable.ic_home_validactivity,
                    R.drawable.ic_home_c_v
                )
            }

            12 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.menstrual),
                    context.getString(com.tormeria.commonui.R.string.new_home_menstrual_d),
                    R.drawable.ic_menstrual,
                    R.drawable.ic_home_c_m
                )
            }

            4 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.home_xueya),
                    context.getString(com.tormeria.commonui.R.string.new_home_b_pressure_d),
                    R.drawable.ic_home_bloodpressure,
                    R.drawable.ic_home_c_bp
                )
            }
            5 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.home_xueyang),
                    context.getString(com.tormeria.commonui.R.string.new_home_b_oxygen_d),
                    R.drawable.ic_home_bloodoxygen,
                    R.drawable.ic_home_c_bo
                )
            }
            6 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.tip_21_0427_06),
                    context.getString(com.tormeria.commonui.R.string.new_home_b_sugar_d),
                    R.drawable.ic_home_bloodglucose,
                    R.drawable.ic_home_c_bs
                )
            }
            7 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.home_pilaodu),
                    context.getString(com.tormeria.commonui.R.string.new_home_pressure_d),
                    R.drawable.ic_home_fatigue,
                    R.drawable.ic_home_c_p
                )
            }
            8 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.tiwen),
                    context.getString(com.tormeria.commonui.R.string.new_home_temperature_d),
                    R.drawable.ic_home_temperature,
                    R.drawable.ic_home_c_tm
                )
            }
            9 -> {
                setNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.tip_21_0628_liu_1),
                    context.getString(com.tormeria.commonui.R.string.new_home_breathing_d),
                    R.drawable.ic_home_hx,
                    R.drawable.ic_home_c_b
                )
            }
            // Unlike the other branches, this passes its title and description as escaped string
            // literals rather than resource ids, so they stay the same in every locale.
            16 -> {
                setNoneData(
                    binding,
                    "\u7761\u7720\u547c\u5438\u6682\u505c",
                    "\u667a\u80fd\u76d1\u6d4b\u591c\u95f4\u547c\u5438\uff0c\u5475\u62a4\u4f60\u6211\u5065\u5eb7",
                    R.drawable.ic_home_sleep_apnea,
                    R.drawable.ic_home_c_sleep_apnea
                )
            }
        }
    }

    /**
     * Writes one empty-state card. icon goes to the large image and cTitle to the small image
     * beside the title, both as drawable resource ids.
     */
    private fun setNoneData(
        mBinding: LayoutNoneBinding,
        title: String,
        desc: String,
        icon: Int,
        cTitle: Int
    ) {
        // setText with a String replaces any text left from an earlier bind of this recycled view.
        mBinding.tvHolderTitle.setText(title)
        mBinding.tvHolderDesc.setText(desc)
        mBinding.ivHolderIcon.setImageResource(icon)
        mBinding.icTitle.setImageResource(cTitle)
    }

    /**
     * Fills the large empty card for dataType 0 to 3. Each case passes setBigNoneData a background
     * image, a start button label, a button color and a title icon. Any other dataType sets
     * nothing.
     */
    private fun initBigCardEmpty(binding: ItemBigNoneLayoutBinding, type: Int) {
        when (type) {
            0 -> {  //运动模式
                setBigNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.home_yundongjilv),
                    context.getString(com.tormeria.commonui.R.string.new_home_run_d),
                    com.tormeria.commonui.R.drawable.ic_sport_srecord_bg,
                    context.getString(com.tormeria.commonui.R.string.new_home_c_start),
                    ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_ff7300),
                    R.drawable.ic_home_c_sport
                )
            }
            1 -> {  //睡眠
                setBigNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.sleep),
                    context.getString(com.tormeria.commonui.R.string.new_home_sleep_d),
                    com.tormeria.commonui.R.drawable.ic_sleep_none_bg,
                    context.getString(com.tormeria.commonui.R.string.new_home_c_sleep),
                    ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_7872E0),
                    R.drawable.ic_home_c_sleep
                )
            }
            2 -> {  //心率
                setBigNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.heart_healthy),
                    context.getString(com.tormeria.commonui.R.string.new_home_heart_d),
                    com.tormeria.commonui.R.drawable.ic_heart_none_bg,
                    context.getString(com.tormeria.commonui.R.string.new_home_c_heart),
                    ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_FF576E),
                    R.drawable.ic_home_c_heart
                )
            }
            3 -> {  //体重
                setBigNoneData(
                    binding,
                    context.getString(com.tormeria.commonui.R.string.weight_management),
                    context.getString(com.tormeria.commonui.R.string.new_home_weight_d),
                    com.tormeria.commonui.R.drawable.ic_weight_none_bg,
                    context.getString(com.tormeria.commonui.R.string.new_home_c_weight),
                    ContextCompat.getColor(context, com.tormeria.commonui.R.color.color_41D2C7),
                    R.drawable.ic_home_c_weight
                )
            }
        }

    }

    /**
     * Writes one large empty-state card. icon is a drawable resource loaded through Glide.
     * btnColor is an already resolved color int, not a resource id.
     */
    private fun setBigNoneData(
        mBinding: ItemBigNoneLayoutBinding,
        title: String,
        desc: String,
        icon: Int,
        btnDesc: String,
        btnColor: Int,
        iconTitle: Int
    ) {
        // Selected for the same reason as in initEmpty: it lets a marquee title scroll. Here it is
        // set on every call.
        mBinding.tvHolderTitle.isSelected = true
        mBinding.tvHolderTitle.setText(title)
        mBinding.tvHolderDesc.setText(desc)
        // Glide loads the drawable asynchronously into ivHolderIcon with a 12-pixel corner
        // transform and center crop. Glide.with(context) ties the request to that context's
        // lifecycle.
        Glide.with(context)
            .load(icon)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
            .centerCrop()
            .into(mBinding.ivHolderIcon)
        // The start button's label and color change with dataType. This is the view registered for
        // child clicks in init.
        mBinding.tvHolderStart.setText(btnDesc)
        mBinding.tvHolderStart.setTextColor(btnColor)
        mBinding.icTitle.setImageResource(iconTitle)
    }
}
