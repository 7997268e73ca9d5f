/*
 * Builds a configurable dialog on top of a view-bound base dialog. A Builder creates the dialog up
 * front, and each chained call changes either the fixed frame (title, bottom buttons, background,
 * margins, window) or a caller-supplied content layout, then returns the same Builder. That
 * content layout is inflated by addContentViewRoot and held in the Builder. Every call that looks
 * up views by id inside it changes nothing until addContentViewRoot has run, so that call must
 * come first. builder() ends the chain and hands back the dialog, which the caller still has to
 * show.
 */
package com.tormeria.commonui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.utils.UIHelper

/**
 * Adds no behaviour of its own; it binds the base dialog to the common layout and the BaseDialog
 * style and is set up only through Builder.
 */
class BaseCommonDialog(context: Context) :
    BaseDialog<DialogBaseCommonBinding>(context, R.style.BaseDialog) {

    /**
     * The no-argument constructor is private, so a Builder is only made through the Context
     * constructor, which creates the dialog before any other call can run.
     */
    class Builder private constructor() {
        private var context: Context? = null
        /**
         * Root of the custom content inflated by addContentViewRoot; it stays null until then, so
         * id lookups through it return null and the calls that rely on it do nothing.
         */
        private var view: View? = null
        private var baseCommonDialog: BaseCommonDialog? = null
        constructor(context: Context) : this() {
            this.context = context
            baseCommonDialog = BaseCommonDialog(context)
            // New dialogs start with the bottom button area shown, cancelable and centred; later
            // calls such as setBottomLayoutVisible, setCancelTouchOut and setGravity can override
            // each of these.
            baseCommonDialog?.mBinding?.dialogBottomLayout?.visibility = View.VISIBLE
            baseCommonDialog?.setCancelable(true)
            baseCommonDialog?.setGravity(Gravity.CENTER)
        }

        /**
         * 控制bottom距离底部有一点距离
         */
        fun setMarginBottom(): Builder {
            // verticalMargin is a fraction of the screen height, so 0.02f lifts the window by 2%
            // of it; the attributes must be assigned back to the window for the change to take
            // effect.
            val window = baseCommonDialog?.window
            val wl = window?.attributes
            wl?.let {
                it.verticalMargin = 0.02f
            }
            window?.attributes = wl
            return this
        }

        /**
         * 控制对话框部分的位置
         */
        fun setGravity(gravityType: Int): Builder {
            baseCommonDialog?.setGravity(gravityType)
            return this
        }

        /**
         * 支持对布局view进行动画展示
         */
        fun setViewAnim(resId : Int, btnResId : Int): Builder {
            val viewGif = view?.findViewById<ImageView>(resId)
            val viewBtn = view?.findViewById<LinearLayoutCompat>(btnResId)
            // The button area is hidden for the length of the animation and shown again by the
            // listener when the animation ends.
            viewBtn?.visibility = View.GONE
            // Scales from 10% to full size around the view's own centre over 1.5 seconds;
            // fillAfter keeps the final full-size state instead of snapping back to the start.
            val animation = ScaleAnimation(0.1f, 1f, 0.1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 1500L
            animation.fillAfter = true
            viewGif?.startAnimation(animation)
            // The listener is attached right after the animation starts; it only has to be in
            // place before the 1.5 seconds end to reveal the buttons.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后显示按钮区域
                    viewBtn?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            return this
        }

        /**
         * Only passes the flag to setCancelable on the dialog.
         */
        fun setCancelTouchOut(isOut: Boolean): Builder {
            baseCommonDialog?.setCancelable(isOut)
            return this
        }

        fun setTitle(title: String, @ColorInt titleColor: Int = 0): Builder {
            // A colour of 0, the default, leaves the layout's own title colour in place.
            if (titleColor != 0) baseCommonDialog?.mBinding?.dialogCommonTitle?.setTextColor(titleColor)
            baseCommonDialog?.mBinding?.dialogCommonTitle?.text = title
            baseCommonDialog?.mBinding?.dialogCommonTitle?.visibility = View.VISIBLE
            return this
        }

        fun setTitleGravity(gravity: Int): Builder {
            baseCommonDialog?.mBinding?.dialogCommonTitle?.gravity = gravity
            return this
        }

        /**
         * 左边按钮操作
         */
        fun setLeftBtnListener(listener: View.OnClickListener): Builder {
            baseCommonDialog?.mBinding?.dialogBottomLeftBtn?.setOnClickListener(listener)
            return this
        }

        fun setRightBtnListener(rightText: String? = "", listener: View.OnClickListener): Builder {
            // Null or empty text keeps the button's existing label, and only the click listener is
            // replaced.
            if (!TextUtils.isEmpty(rightText)) {
                baseCommonDialog?.mBinding?.dialogBottomRightBtn?.text = rightText
            }
            baseCommonDialog?.mBinding?.dialogBottomRightBtn?.setOnClickListener(listener)
            return this
        }

        /**
         * 控制底部部分布局是否显示或者隐藏
         */
        fun setBottomLayoutVisible(visible: Int): Builder {
            baseCommonDialog?.mBinding?.dialogBottomLayout?.visibility = visible
            return this
        }

        /**
         * 使用findViewById和addViewOnclick 设置内容为此方法的好处是可以方便获取根布局声明的控件并方便手动控制布局动态变化
         */
        fun addContentViewRoot(@LayoutRes resId: Int): Builder {
            // Any previous content is removed first, so the content area holds only the most
            // recently inflated layout.
            view = LayoutInflater.from(context).inflate(resId, null)
            baseCommonDialog?.mBinding?.commonContentArea?.removeAllViews()
            baseCommonDialog?.mBinding?.commonContentArea?.addView(view)
            return this
        }

        fun setDialogBackground(resId: Int): Builder {
            context?.let {
                // resId is resolved as a colour resource, not a drawable; setBackgroundRes is the
                // call for drawables.
                baseCommonDialog?.mBinding?.dialogCommonLayout?.setBackgroundColor(
                    it.getColor(resId)
                )
            }
            return this
        }

        /**
         * 设置通用的background
         */
        fun setBackgroundRes(resId: Int): Builder {
            baseCommonDialog?.mBinding?.dialogCommonLayout?.setBackgroundResource(resId)
            return this
        }

        /**
         * contentLayout的文字内容区域
         */
        fun setTextContentTitle(resId: Int, content: String): Builder {
            val text = view?.findViewById<TextView>(resId)
            // Empty content leaves the view's text and visibility untouched, so a view hidden in
            // the layout stays hidden.
            if (!TextUtils.isEmpty(content)) {
                text?.text = content
                text?.visibility = View.VISIBLE
            }
            return this
        }

        /**
         * contentLayout的编辑内容区域
         */
        fun setEditContent(resId : Int, content: String, callback: BaseCallback<String>): Builder {
            val edit = view?.findViewById<AppCompatEditText>(resId)
            if (!TextUtils.isEmpty(content)) {
                // The text is set before the watcher is added, so the initial content does not
                // reach the callback.
                edit?.setText(content)
                edit?.visibility = View.VISIBLE
            }

            //添加输入监听
            edit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    callback.callback(0, s?.toString() ?: "")
                }
            })
            return this
        }

        /**
         * contentLayout的文字内容区域
         */
        fun setDescribeTextContent(resId: Int, des: String): Builder {
            val text = view?.findViewById<TextView>(resId)
            if (!TextUtils.isEmpty(des)) {
                text?.text = des
                text?.visibility = View.VISIBLE
            }
            return this
        }

        /**
         * addContentViewRoot设置处理滑动栏时，需要使用findViewById
         */
        fun addViewSeekBarListener(
            viewRes: Int,
            seekBarHealthPlanCommonBean: SeekBarHealthPlanCommonBean?,
            listener: SeekBar.OnSeekBarChangeListener?
        ): Builder {
            val bar = view?.findViewById<AppCompatSeekBar>(viewRes)
            // The listener is set before max, min and progress, so those assignments may report
            // progress changes to it as not coming from the user.
            bar?.setOnSeekBarChangeListener(listener)
            seekBarHealthPlanCommonBean?.let {
                bar?.max = it.max
                bar?.min = it.min
                bar?.progress = it.defaultProgress
            }
            return this
        }

        fun addViewSeekBarFlag(
            viewRes: Int,
            seekBarHealthPlanCommonBean: SeekBarHealthPlanCommonBean?
        ): Builder {
            val conView = view?.findViewById<ConstraintLayout>(viewRes)
            seekBarHealthPlanCommonBean?.let {
                conView?.visibility = it.progressFlagVisible
                // When the flags are visible and ids are given, the first three ids receive the
                // min, centre and max labels, so the list needs at least three entries.
                if (it.progressFlagVisible == View.VISIBLE && it.progressFlagResIds.isNotEmpty()) {
                    view?.findViewById<TextView>(it.progressFlagResIds[0])?.text =
                        it.progressFlagMin.toString()
                    view?.findViewById<TextView>(it.progressFlagResIds[1])?.text =
                        it.progressFlagCenter.toString()
                    view?.findViewById<TextView>(it.progressFlagResIds[2])?.text =
                        it.progressFlagMax.toString()
                }
            }
            return this
        }

        /**
         * 支持动态布局设置点击监听，例如处理某一个view的点击
         */
        fun addViewOnclick(viewRes: Int, listener: View.OnClickListener?): Builder {
            view?.findViewById<View>(viewRes)?.setOnClickListener(listener)
            return this
        }

        /**
         * Replaces the left and right margins of the dialog layout, in pixels, and expects its
         * layout params to be MarginLayoutParams.
         */
        fun setMargin(left: Int, right: Int): Builder {
            // 获取DialogBinding对象
            val mBinding = baseCommonDialog?.mBinding
            // 获取内容布局的LayoutParams
            val lp =
                baseCommonDialog?.mBinding?.dialogCommonLayout?.layoutParams as ViewGroup.MarginLayoutParams
            // 设置左右边距
            lp.leftMargin = left
            lp.rightMargin = right
            // 将修改后的LayoutParams重新设置给内容布局
            baseCommonDialog?.mBinding?.dialogCommonLayout?.layoutParams = lp
            // The spacer view is hidden whenever custom margins are applied.
            mBinding?.dialogCommonSpace?.visibility = View.GONE
            return this
        }

        /**
         * 使用WheelPicker的方式选择小时和分钟
         */
        fun addViewSelectTime(
            hourViewId: Int,
            minuteViewId: Int,
            curHour: Int,
            curMinute: Int,
            handler: Handler?
        ): Builder {
            val hourWheel = view?.findViewById<WheelPicker>(hourViewId)
            hourWheel?.setIndicator(false)
            val minuteWheel = view?.findViewById<WheelPicker>(minuteViewId)
            minuteWheel?.setIndicator(false)
            // Index i holds i padded to two digits, so a position equals its hour or minute value;
            // for example, curHour 9 selects position 9, which shows as 09.
            val hourData = ArrayList<String>()
            for (i in 0..23) {
                hourData.add(String.format("%02d", i))
            }
            hourWheel?.data = hourData
            val minuteData = ArrayList<String>()
            for (i in 0..59) {
                minuteData.add(String.format("%02d", i))
            }
            minuteWheel?.data = minuteData
            // Selection is posted 50 ms later, after the wheels have taken their data; with a null
            // handler nothing is preselected and the wheels keep their defaults.
            handler?.postDelayed({
                hourWheel?.selectedItemPosition = curHour
                minuteWheel?.selectedItemPosition = curMinute
            }, 50)
            return this
        }

        fun addViewSelectDate(
            dateViewId: Int,
            curYear: Int,
            curMonth: Int,
            curDay: Int,
            visibleYear: Int = View.VISIBLE,
            handler: Handler?,
            visibleItemCount: Int = 3
        ): Builder {
            val dateDialog: WheelDatePicker? = view?.findViewById<WheelDatePicker>(dateViewId)
            dateDialog?.setIndicator(false)
            dateDialog?.selectedItemTextColor = Color.parseColor("#ff7300")
            dateDialog?.itemTextColor = Color.parseColor("#666666")
            // Text size and item spacing are converted from dp to pixels so they scale with screen
            // density.
            dateDialog?.itemTextSize = UIHelper.dp2px(20f)
            dateDialog?.visibleItemCount = visibleItemCount
            dateDialog?.itemSpace = UIHelper.dp2px(12f)
            // The picker's first child is read as a ViewGroup. Only View.GONE hides that group's
            // first two children; any other value leaves them as laid out.
            val group = dateDialog?.getChildAt(0) as ViewGroup
            if(visibleYear == View.GONE){
                group.getChildAt(0)?.visibility = visibleYear
                group.getChildAt(1)?.visibility = visibleYear
            }
            // This uses the same 50 ms deferral as addViewSelectTime, setting year and month
            // together before the day; with a null handler nothing is preselected.
            handler?.postDelayed({
                dateDialog?.setYearAndMonth(curYear, curMonth)
                dateDialog?.selectedDay = curDay
            }, 50)
            return this
        }

        fun setImageView(imageResId: Int, imageId: Int, isGif: Boolean = false): Builder {
            val imageView = view?.findViewById<ImageView>(imageResId)
            // In gif mode Glide loads the resource as an animated gif; otherwise the drawable is
            // fetched through ContextCompat and set directly without Glide.
            if (isGif) {
                if (context != null && imageView != null) {
                    Glide.with(context!!).asGif().load(imageId).into(imageView)
                }
            } else {
                imageView?.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, imageId
                        )
                    })
            }
            return this
        }

        fun setImageView(imageResId: Int, imageUrl: String): Builder {
            val imageView = view?.findViewById<ImageView>(imageResId)
            if (context != null && imageView != null) {
                // The URL string is passed straight to Glide, which loads it into the view
                // asynchronously.
                Glide.with(context!!).load(imageUrl).into(imageView)
            }
            return this
        }

        fun setGifBg(imageId: Int): Builder {
            // The layout's background is cleared so the gif container shown behind it can be seen.
            baseCommonDialog?.mBinding?.dialogCommonLayout?.background = null
            baseCommonDialog?.mBinding?.dialogCommonGifBg?.visibility = View.VISIBLE
            context?.let {
                baseCommonDialog?.mBinding?.dialogGifBg?.let { gifBg ->
                    Glide.with(it).asGif().load(imageId).into(gifBg)
                }
            }
            return this
        }

        /**
         * 获取当前dialog的视图View，可根据findViewById进行布局设置
         */
        fun <T : View> findView(viewRes: Int): T? {
            // T is chosen by the caller and is not checked at the lookup; the result is null
            // before addContentViewRoot or for an id not in the content layout.
            return view?.findViewById<T>(viewRes)
        }

        /**
         * Ends the chain and returns the configured dialog; the public constructor always creates
         * it, so the non-null assertion holds for any Builder made through it.
         */
        fun builder() = baseCommonDialog!!
    }

}
