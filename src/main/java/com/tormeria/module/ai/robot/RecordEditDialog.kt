/*
 * Shows a centered dialog for editing a short text. It starts from the given title, limits input
 * to 20 characters with a live counter, and passes a non-empty result to the optional callback
 * before closing. Cancel closes without calling back.
 */
package com.tormeria.module.ai.robot

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.TextWatcherAdapter
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.InputFilterUtils
import com.tormeria.module.ai.databinding.DialogRecordEditBinding

class RecordEditDialog(context: Context,
                       val title: String = "",
                       private val callback: ((String)-> Unit)? = null) : BaseDialog<DialogRecordEditBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        mBinding.tvContent.setText(title)
        // The counter is capped, so a 25-character title shows "20/20" rather than "25/20".
        mBinding.tvLimit.setText(if (title.length > 20) "20/20" else "${title.length}/20")
        // Filters act on later edits, blocking spaces and emoji and stopping input at 20
        // characters.
        mBinding.tvContent.filters = arrayOf(
            InputFilterUtils.getInputFilterWithSpace(),
            InputFilterUtils.getInputFilterWithEmoji(),
            InputFilterUtils.getInputFilterWithMaxLength(20)
        )
        // Recounts after every change, so typing keeps the counter in step with the field.
        mBinding.tvContent.addTextChangedListener(object: TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvLimit.setText("${s.toString().length}/20")
            }
        })
        mBinding.btnLeft.setOnClickListener {
            dismiss()
        }
        mBinding.btnRight.setOnClickListener {
            // Empty text shows a toast and leaves the dialog open, so the callback never receives
            // an empty string.
            if (TextUtils.isEmpty(mBinding.tvContent.text.toString())) {
                ToastUtils.showShort(context.getString(R.string.tip9))
                return@setOnClickListener
            }
            callback?.invoke(mBinding.tvContent.text.toString())
            dismiss()
        }
    }

    /**
     * Window settings are applied on start: centered, no enter or exit animation, and a
     * transparent background so only the layout's own shape shows.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(0)
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
