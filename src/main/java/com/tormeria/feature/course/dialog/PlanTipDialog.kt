/*
 * Shows a centred tip dialog with an optional image, a message and up to two buttons, and builds
 * its views in the constructor. The secondary constructors pass -1 for the image, and the
 * four-argument form also passes no cancel text. Each button dismisses the dialog before it calls
 * its callback method. In onStart the window width is set to 320 dp, the height wraps its content,
 * and the background is transparent.
 */
package com.tormeria.feature.course.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.SizeUtils
import com.tormeria.commonui.R
import com.tormeria.feature.course.databinding.DialogPlanTipBinding

/**
 * An ivTip of -1 means no image resource is applied.
 */
class PlanTipDialog(
    context: Context,
    private var ivTip: Int = -1,
    private val tip: String?,
    private val cancelText: String?,
    private val sureText: String?,
    private val callBack: OnPlanTipCallBack?
) : Dialog(context, R.style.BaseDialog) {

    constructor(
        context: Context,
        tip: String?,
        cancelText: String?,
        sureText: String?,
        callBack: OnPlanTipCallBack?
    ) : this(context, -1, tip, cancelText, sureText, callBack)

    constructor(
        context: Context,
        tip: String?,
        sureText: String?,
        callBack: OnPlanTipCallBack?
    ) : this(context, -1, tip, null, sureText, callBack)

    private lateinit var mBinding: DialogPlanTipBinding

    private fun setTipIv(id: Int) {
        mBinding.ivTip.setImageResource(id)
    }

    /**
     * Runs at construction, so the binding exists before show() and onStart.
     */
    init {
        initData()
    }


    private fun initData() {
        // The later calls override this one: the dialog ends up cancelable neither by back press
        // nor by outside touch.
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mBinding = DialogPlanTipBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        if (ivTip != -1) {
            setTipIv(ivTip)
        }

        mBinding.tvContent.text = tip
        // A null or empty sureText hides the confirm button; otherwise it shows that text.
        mBinding.tvSure.visibility = if (TextUtils.isEmpty(sureText)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(sureText)) {
            mBinding.tvSure.text = sureText
        }

        // The cancel button follows the same rule, so the four-argument constructor always hides
        // it.
        mBinding.tvCancel.visibility =
            if (TextUtils.isEmpty(cancelText)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(cancelText)) {
            mBinding.tvCancel.text = cancelText
        }

        // dismiss runs first, so the callback fires after the dialog has started closing.
        mBinding.tvSure.setOnClickListener {
            dismiss()
            callBack?.onSure()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            callBack?.onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        setWindow()
    }

    private fun setWindow() {
        val win = window!!
        // Adds 60 px of horizontal padding inside the window's decor view.
        win.decorView.setPadding(60, 0, 60, 0)
        val lp = win.attributes
        lp.width = getDialogWidth()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setBackgroundDrawableResource(android.R.color.transparent)
    }

    interface OnPlanTipCallBack {
        fun onSure()
        /**
         * The empty default means implementers only have to supply onSure.
         */
        fun onCancel() {}
    }

    /**
     * Returns 320 dp converted to pixels.
     */
    private fun getDialogWidth(): Int {
        val mWidth = context.resources.displayMetrics.widthPixels
        return SizeUtils.dp2px(320f)
    }
}
