/*
 * Renders a card with a row of images plus add/delete icons, and forwards taps and long presses to
 * listeners the same way the heart-rate card does, but with no lifecycle or LiveData. The images
 * are built in setNewSubassembly, not in init. Mock mode fills three bundled drawables. Otherwise
 * it creates one ImageView per entry in the entity's img list and loads each one with Glide. The
 * listeners and subassemblyInfo are read when a click happens, so they can be set in any order.
 */
package com.tormeria.howear.view.newui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.howear.databinding.ViewHotTopicsBinding
import com.tormeria.howear.view.home.SubassemblyLongListener
import com.tormeria.howear.view.newui.SubassemblyListener

@SuppressLint("ViewConstructor")
class HotTopicsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val isMock: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener {
    //确定View是否已经在主页中
    private var isHomeHave: Boolean = false

    var subassemblyInfo: SubassemblyEntity? = null

    private var listener: SubassemblyListener? = null

    private var longListener: SubassemblyLongListener? = null

    private val mBinding: ViewHotTopicsBinding =
        ViewHotTopicsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setSubassemblyListener(listener: SubassemblyListener) {
        this.listener = listener
    }

    fun setSubassemblyLongListener(listener: SubassemblyLongListener) {
        this.longListener = listener
    }

    /**
     * Images are appended to llHotTopicsImage on each call, and existing children are not removed.
     */
    fun setNewSubassembly(info: SubassemblyEntity) {
        this.subassemblyInfo = info

        // The row's params are replaced: full width, height wrapping the images, centred
        // horizontally, laid out horizontally.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        mBinding.llHotTopicsImage.layoutParams = layoutParams
        mBinding.llHotTopicsImage.orientation = LinearLayoutCompat.HORIZONTAL

        // This dp_8 value is used below as each image's top margin.
        val radius = resources.getDimensionPixelSize(R.dimen.dp_8)

        if (isMock) {
            for (i in 0..2) {
                val image = ImageView(context)
                // A zero width with weight 1 splits the row evenly: three images each get a third
                // of its width, at a fixed dp_78 height.
                val lineParams = LinearLayoutCompat.LayoutParams(
                    0,
                    resources.getDimensionPixelSize(R.dimen.dp_78),
                    1f
                )
                lineParams.topMargin = radius
                image.layoutParams = lineParams
                when (i) {
                    0 -> {
                        image.setImageResource(com.tormeria.howear.R.drawable.icon_watch_1)
                    }

                    1 -> {
                        image.setImageResource(com.tormeria.howear.R.drawable.icon_watch_2)
                    }

                    2 -> {
                        image.setImageResource(com.tormeria.howear.R.drawable.icon_watch_3)
                    }
                }
                mBinding.llHotTopicsImage.addView(image)
            }
        } else {
            // Only non-mock cards clear the margins of ivData.
            val layoutParams1 = mBinding.ivData.layoutParams as MarginLayoutParams
            layoutParams1.marginEnd = 0
            layoutParams1.topMargin = 0
            mBinding.ivData.layoutParams = layoutParams1

            // A null or empty img list leaves the row without images. subassemblyInfo was just set
            // to info, so both refer to the same list.
            if (subassemblyInfo?.img?.isNotEmpty() == true) {
                info.img?.forEach {
                    val image = ImageView(context)
                    val lineParams = LinearLayoutCompat.LayoutParams(
                        0,
                        resources.getDimensionPixelSize(R.dimen.dp_78),
                        1f
                    )
                    lineParams.topMargin = radius
                    image.layoutParams = lineParams
                    // When assertValidRequest fails, the ImageView is still added but stays blank.
                    if (ActivityUtils.assertValidRequest(context)) {
                        Glide.with(context).load(it).into(image)
                    }
                    mBinding.llHotTopicsImage.addView(image)
                }

            }
        }
    }

    /**
     * Syncs the icons with whether the card is on the home screen: present shows delete, absent
     * shows add.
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
     * Both icons start hidden. After a click, the tapped icon hides and the other one shows,
     * whether or not a callback fired.
     */
    init {
        mBinding.ivAdd.visibility = View.GONE
        mBinding.ivDel.visibility = View.GONE

        mBinding.ivAdd.setOnClickListener {
            val info = subassemblyInfo
            if (info != null && listener != null) {
                listener!!.onAddSubViewAction(info)
            }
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

        // applySingleDebouncing installs the tap listener and drops rapid repeat taps.
        ClickUtils.applySingleDebouncing(this) {
            val info = subassemblyInfo
            if (info != null && longListener != null) {
                longListener!!.onClickSubViewAction(info)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        val info = subassemblyInfo
        if (info != null && v != null && longListener != null) {
            longListener!!.onLongClickSubViewAction(info, v)
        }
        // Returning true consumes the long press, so no tap follows it.
        return true
    }
}
