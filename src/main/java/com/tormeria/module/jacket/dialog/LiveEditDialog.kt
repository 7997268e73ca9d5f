/*
 * Shows a centered dialog for editing a title of at most 20 characters, with a live counter and a
 * clear button. initViews fills the field from the constructor title, installs the input filters
 * and a text watcher that keeps the counter and clear button in step, then wires the buttons. The
 * confirm button hands the text to the callback only when it is non-empty. onStart then sets the
 * window's gravity, animation and transparent background.
 */
package com.tormeria.module.jacket.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.jacket.databinding.DialogLiveEditBinding

class LiveEditDialog(
    context: Context,
    val title: String = "",
    private val callback: ((title: String) -> Unit)? = null,
) : BaseDialog<DialogLiveEditBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvContent.setText(title)
        // The preset title is set before the filters are installed, so it is not cut; the counter
        // is capped instead, so a 25-character title shows 20/20 while the field keeps all 25, and
        // a 7-character title shows 7/20.
        mBinding.tvLimit.setText(if (title.length > 20) "20/20" else "${title.length}/20")
        mBinding.ivCloseAdv.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        setFilter(mBinding.tvContent)
        mBinding.tvContent.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Recomputed on every edit from the real text length, and the clear button hides
                // as soon as the field becomes empty.
                mBinding.tvLimit.text = "${s.toString().length}/20"
                mBinding.ivCloseAdv.visibility =
                    if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        mBinding.ivCloseAdv.setOnClickListener {
            mBinding.tvContent.setText("")
        }
        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }
        mBinding.btnRight.setOnClickListener {
            // An empty title gets a toast and the dialog stays open; otherwise the callback
            // receives the text and the dialog closes.
            if (TextUtils.isEmpty(mBinding.tvContent.text.toString())) {
                ToastUtils.showShort(context.getString(R.string.title_is_not_empty))
                return@setOnClickListener
            }
            callback?.invoke(mBinding.tvContent.text.toString())
            dismiss()
        }
    }

    // Blocks line breaks and single spaces, and limits input to 20 characters
    private fun setFilter(editText: TextView) {
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().contains("\n") || source.toString().contains("\r") || source == " ") {
                ""
            } else {
                source
            }
        }, InputFilter.LengthFilter(20))
    }

    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.bottom_int_out_dialog_style)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
