/*
 * A dialog for editing a name, pre-filled with the title and showing a live "n/20" character
 * count. initViews wires the views: it fills the text, installs an input filter that drops newline
 * and single-space input, updates the counter on each edit and handles cancel or confirm. On
 * confirm a non-empty text goes to the callback. onStart then centres the window and clears its
 * background.
 */
package com.tormeria.module.sound.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.sound.R
import com.tormeria.module.sound.databinding.DialogRecordEditBinding

class RecordEditDialog(
    context: Context,
    val title: String = "",
    private val callback: ((String) -> Unit)? = null
) : BaseDialog<DialogRecordEditBinding>(context = context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvContent.text = title
        // The counter is capped at 20 even when the title is longer, so a 25-character title shows
        // "20/20" until the first edit recounts it.
        mBinding.tvLimit.text = if (title.length > 20) "20/20" else "${title.length}/20"
        // The filter is installed after the title is set, so the initial title is not passed
        // through it.
        setFilter(mBinding.tvContent)
        // Added after the text is set, so the first count comes from the line above; every later
        // edit shows the real length, for example "7/20".
        mBinding.tvContent.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvLimit.text = "${s.toString().length}/20"
            }
        })
        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }
        mBinding.btnRight.setOnClickListener {
            // Blocks confirming an empty name with a toast and keeps the dialog open.
            if (TextUtils.isEmpty(mBinding.tvContent.text.toString())) {
                ToastUtils.showShort(context.getString(R.string.tip9))
                return@setOnClickListener
            }
            // With no callback, confirming only closes the dialog.
            callback?.invoke(mBinding.tvContent.text.toString())
            dismiss()
        }
    }

    /**
     * 过滤空格与换行符
     */
    private fun setFilter(textView: TextView) {
        textView.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                // Each inserted chunk is judged whole: a paste containing a newline is dropped
                // entirely, and only a chunk that is exactly one space is rejected.
                if (source.toString().contains("\n") ||
                    source.toString().contains("\r") || source == " "
                ) {
                    return ""
                }
                return source
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val attributes = getWindow()!!.attributes
        attributes.gravity = Gravity.CENTER
        getWindow()!!.attributes = attributes
        getWindow()!!.setWindowAnimations(R.style.bottom_int_out_dialog_style)
        val dm = DisplayMetrics()
        getWindow()!!.windowManager.defaultDisplay.getMetrics(dm)
        // A transparent window background lets the layout's own background and corners show.
        getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
    }
}
