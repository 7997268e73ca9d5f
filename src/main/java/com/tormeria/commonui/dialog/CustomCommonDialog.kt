package com.tormeria.commonui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogCustomCommonBinding

/**
 * A dialog whose content is a layout of the caller's: the Builder puts the layout in, wires
 * clicks on its views by id and places the dialog; builder() hands back the one dialog it built.
 */
class CustomCommonDialog(context: Context) :
    BaseDialog<DialogCustomCommonBinding>(context, R.style.BaseDialog) {

    class Builder(private val context: Context) {
        private val dialog = CustomCommonDialog(context)
        private var view: View? = null

        /** Puts the layout in the content area, in place of any earlier one. */
        fun addContentViewRoot(@LayoutRes resId: Int): Builder {
            view = LayoutInflater.from(context).inflate(resId, null)
            dialog.mBinding.commonContentArea.removeAllViews()
            dialog.mBinding.commonContentArea.addView(view)
            return this
        }

        /** Listens to clicks on the content's view viewRes (needs addContentViewRoot first). */
        fun addViewOnclick(viewRes: Int, listener: View.OnClickListener?): Builder {
            view?.findViewById<View>(viewRes)?.setOnClickListener(listener)
            return this
        }

        fun setGravity(gravity: Int): Builder {
            dialog.setGravity(gravity)
            return this
        }

        fun setCancelTouchOut(cancel: Boolean): Builder {
            dialog.setCancelable(cancel)
            dialog.setCanceledOnTouchOutside(cancel)
            return this
        }

        /** Colours the dialog's frame with the colour resource resId. */
        fun setDialogBackground(resId: Int): Builder {
            dialog.mBinding.dialogCommonLayout.setBackgroundColor(context.getColor(resId))
            return this
        }

        /** Shows content in the content's text view resId (empty content leaves it as it is). */
        fun setTextContentTitle(resId: Int, content: String): Builder {
            val text = view?.findViewById<TextView>(resId)
            if (!TextUtils.isEmpty(content)) {
                text?.text = content
                text?.visibility = View.VISIBLE
            }
            return this
        }

        /** The content's view viewRes, or null before addContentViewRoot or when it has none. */
        fun findView(viewRes: Int): View? = view?.findViewById(viewRes)

        fun builder(): CustomCommonDialog = dialog
    }
}

/** Keeps marginHorizontal between the dialog's frame and the screen's sides. */
fun CustomCommonDialog.adjustMargin(marginHorizontal: Int): CustomCommonDialog {
    val lp = mBinding.dialogCommonLayout.layoutParams as ViewGroup.MarginLayoutParams
    lp.leftMargin = marginHorizontal
    lp.rightMargin = marginHorizontal
    mBinding.dialogCommonLayout.layoutParams = lp
    return this
}
