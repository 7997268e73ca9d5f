/*
 * A bottom-anchored input dialog for typing text and handing it to the caller's Observer when send
 * is tapped. initData loads the input service and the count format string. initViews wires the
 * field. One shared TextWatcher switches the field and send button between empty and non-empty
 * looks, and it is removed again on dismiss.
 */
package com.tormeria.feature.wkvideo.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.feature.wkvideo.databinding.DialogInputWindowBinding

class CustomInputDialog(
    context: Context,
    private val observer: Observer<String>,
    private val hint: String = context.getString(R.string.input_window_edit_hint)
) : BaseDialog<DialogInputWindowBinding>(context, R.style.fullDialog) {
    private lateinit var inputManager: InputMethodManager
    private lateinit var countShowStr: String
    /**
     * A single instance is kept so that the same object can be passed to both
     * addTextChangedListener and removeTextChangedListener.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val isEmpty = s.isEmpty()
            mBinding.tvShowCount.visibility = if (isEmpty) View.GONE else View.VISIBLE
            //禁用发送按钮
            mBinding.tvSend.isClickable = isEmpty.not()
            mBinding.tvSend.setBackgroundResource(
                if (isEmpty) com.tormeria.feature.wkvideo.R.drawable.shape_comment_un_send_bg else
                    com.tormeria.feature.wkvideo.R.drawable.shape_comment_send_bg
            )
            // Empty text gets 8dp of bottom padding and non-empty text gets 40dp; left, top and
            // right padding are kept as they are.
            val paddingBottom = context.resources.getDimension(
                if (isEmpty) R.dimen.dp_8 else R.dimen.dp_40
            ).toInt()
            mBinding.etInput.setPadding(
                mBinding.etInput.paddingLeft, mBinding.etInput.paddingTop,
                mBinding.etInput.paddingRight, paddingBottom
            )
            // When empty the field is centred vertically with 40dp corners; once text exists it is
            // start-aligned with 20dp corners. The cast below needs the field's background to be a
            // GradientDrawable, otherwise it throws ClassCastException.
            mBinding.etInput.setGravity(if (isEmpty) Gravity.CENTER_VERTICAL else Gravity.START)
            (mBinding.etInput.background as GradientDrawable).cornerRadius =
                context.resources.getDimension(if (isEmpty) R.dimen.dp_40 else R.dimen.dp_20)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Runs on every edit; for example, 12 characters formats 12 into countShowStr, so
            // initData must have set it first and it must hold one integer placeholder.
            mBinding.tvShowCount.text = String.format(countShowStr, s.length)
            // Only shows a toast, and repeats it on each edit at 300 or more characters; nothing
            // here limits the text length.
            if (s.length >= 300) {
                ToastUtils.showToast(context.resources.getString(R.string.toast_hint_max_count))
            }
        }
    }

    override fun initViews() {
        mBinding.etInput.isFocusable = true
        mBinding.etInput.hint = hint
        // Focus and keyboard are delayed 200 ms; by then initData must have set inputManager, or
        // reading the lateinit throws.
        mBinding.etInput.postDelayed({
            mBinding.etInput.requestFocus()
            inputManager.showSoftInput(mBinding.etInput, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
        mBinding.etInput.addTextChangedListener(textWatcher)
        mBinding.tvSend.setOnClickListener {
            // Checks again for empty text, because the click listener is always attached; an empty
            // field neither notifies nor closes.
            if (mBinding.etInput.text.isNotEmpty()) {
                observer.onChanged(mBinding.etInput.text.toString())
                dismiss()
            }
        }
        setOnDismissListener {
            mBinding.etInput.removeTextChangedListener(textWatcher)
        }
    }

    override fun initData() {
        inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        countShowStr = context.resources.getString(R.string.input_window_count_show)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Colour 0 is fully transparent, so only the layout's own background shows.
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }
}
