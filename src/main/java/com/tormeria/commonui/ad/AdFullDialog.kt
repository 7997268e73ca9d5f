/*
 * Modal dialog that shows one ad from a DialogAdModel: an image, an optional introduction and an
 * optional button. showDialog records the show with AdvDialogHelper, fills the views and then
 * shows the dialog. The close icon, the image and the button all close through dismiss, which
 * records a close for advId. Tapping the image or the button first reports to the registered
 * OnCallBack.
 */
package com.tormeria.commonui.ad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogFullBinding
import com.tormeria.commonui.dialog.BaseDialog
import kotlin.math.roundToInt

/**
 * model.id is recorded when the dialog is shown, while advId is recorded when it closes.
 */
class AdFullDialog(context: Context, val model: DialogAdModel, private val advId: String) : BaseDialog<DialogFullBinding>(context, R.style.fullDialog) {
    private var callBack: OnCallBack? = null

    fun setCallBack(callBack: OnCallBack) {
        this.callBack = callBack
    }

    /**
     * Listener for a tap on the ad; it runs before the dialog closes.
     */
    interface OnCallBack {
        fun onClick()
    }
    override fun initViews() {
        super.initViews()
        // The window is 85% of the display width, e.g. 918 px on a 1080 px wide screen, placed
        // toward the top. Its transparent background means only the layout's own shape shows.
        window!!.let { window ->
            window.setContentView(mBinding.root)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER_VERTICAL or Gravity.TOP)
            val d: Display = window.windowManager.defaultDisplay
            val params: WindowManager.LayoutParams = window.attributes
            params.width = (d.width * 0.85).toInt()
            window.attributes = params
        }
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        mBinding.ivCloseAdv.setOnClickListener {
            dismiss()
        }
        mBinding.ivAdv.setOnClickListener {
            callBack?.onClick()
            dismiss()
        }
        mBinding.btn.setOnClickListener {
            callBack?.onClick()
            dismiss()
        }
    }

    /**
     * The close icon, image and button handlers all call this, so each of those closes is recorded
     * against advId.
     */
    override fun dismiss() {
        super.dismiss()
        AdvDialogHelper.recordAdvDialogClose(advId)
    }

    /**
     * The show is recorded before the views are filled. The image loads asynchronously and may
     * arrive after the dialog appears.
     */
    fun showDialog() {
        AdvDialogHelper.saveShowDialog(model.id)
        setIntroduce(model.introduce)
        setBtnText(model.title)
        setImageView(model.img)
        show()
    }


    /**
     * Null or empty text hides the button with GONE, so the layout collapses instead of leaving a
     * gap.
     */
    private fun setBtnText(btnText: String?) {
        if (!TextUtils.isEmpty(btnText)) {
            mBinding.btn.visibility = View.VISIBLE
            mBinding.btn.text = btnText
        } else {
            mBinding.btn.visibility = View.GONE
        }
    }
    /**
     * Null or empty text hides the introduction with GONE.
     */
    private fun setIntroduce(introduce: String?) {
        if (!TextUtils.isEmpty(introduce)) {
            mBinding.tvIntroduce.visibility = View.VISIBLE
            mBinding.tvIntroduce.text = introduce
        } else {
            mBinding.tvIntroduce.visibility = View.GONE
        }
    }

    /**
     * Resizes the image view to the bitmap's aspect ratio. With a 400 px content width and an
     * 800x600 bitmap, scale is 0.5 and the height becomes 300 px plus vertical padding. The view
     * width is read when the bitmap arrives. Returning false from both callbacks lets Glide
     * continue its normal handling.
     */
    private fun setImageView(url: String?) {
        Glide.with(context)
            .asBitmap()               // 只加载为 Bitmap
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val layoutParams = mBinding.ivAdv.layoutParams
                    val adWidth = mBinding.ivAdv.width - mBinding.ivAdv.paddingLeft - mBinding.ivAdv.paddingRight
                    val scale = adWidth.toFloat() / resource.width.toFloat()
                    val adHeight = (scale * resource.height).roundToInt()
                    layoutParams.height = adHeight + mBinding.ivAdv.paddingTop + mBinding.ivAdv.paddingBottom
                    mBinding.ivAdv.layoutParams = layoutParams
                    return false // 让 Glide 继续处理绑定
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(mBinding.ivAdv)
    }
}
