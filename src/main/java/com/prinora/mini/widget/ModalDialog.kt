package com.prinora.mini.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.StringRes
import com.prinora.mini.databinding.MiniModalDialogBinding

/**
 * A centered dialog with a title, a message and up to two buttons. A button without text is
 * hidden; a tap on a shown one runs its action and closes the dialog.
 */
class ModalDialog(context: Context) : Dialog(context) {

    private val binding = MiniModalDialogBinding.inflate(layoutInflater)

    var title: String? = null
        set(value) {
            field = value
            binding.dlgTitle.text = value
            binding.dlgTitle.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var message: String? = null
        set(value) {
            field = value
            binding.dlgMsg.text = value
        }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        title = null
    }

    fun setMessage(message: CharSequence?) {
        this.message = message?.toString()
    }

    fun setLeftButton(text: String?, action: (() -> Unit)?) {
        setButton(binding.dlgLeftBtn, text, action)
    }

    fun setLeftButton(@StringRes text: Int, action: (() -> Unit)?) {
        setLeftButton(context.getString(text), action)
    }

    fun setRightButton(text: String?, action: (() -> Unit)?) {
        setButton(binding.dlgRightBtn, text, action)
    }

    fun setRightButton(@StringRes text: Int, action: (() -> Unit)?) {
        setRightButton(context.getString(text), action)
    }

    private fun setButton(button: android.widget.TextView, text: String?, action: (() -> Unit)?) {
        button.text = text
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.lineV.visibility =
            if (binding.dlgLeftBtn.visibility == View.VISIBLE && binding.dlgRightBtn.visibility == View.VISIBLE)
                View.VISIBLE else View.GONE
        button.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }
}
