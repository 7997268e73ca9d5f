/*
 * Shows a full-width tip dialog pinned to the bottom of the screen, whose confirm view only
 * dismisses it. The message ends in a tappable, coloured phrase that opens the system Bluetooth
 * settings. initViews builds the styled message from two string resources, and onStart positions
 * and sizes the window.
 */
package com.tormeria.howear.view.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.howear.databinding.DialogConnectTip2Binding

class ConnectTip2Dialog(context: Context) : BaseDialog<DialogConnectTip2Binding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()

        mBinding.tvConfirm.setOnClickListener {
            dismiss()
        }

        // The message is the two strings joined, and the second string's range receives both a
        // click span and a colour span.
        val ssb = SpannableStringBuilder()
        val item1 = context.getString(R.string.connect_fail_tip1)
        val item2 = context.getString(R.string.open_system_ble)
        val totalText = item1 + item2
        ssb.append(totalText)
        // The range comes from indexOf(item2) on the joined text, which returns the first match;
        // e.g. lengths 20 and 8 give the span 20 to 28.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startSettings(mContext)
            }

            // Not calling super skips the default link colour and underline, so the colour comes
            // only from the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, totalText.indexOf(item2), totalText.indexOf(item2) + item2.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF7300")),
                totalText.indexOf(item2),
                totalText.indexOf(item2) + item2.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvTip1.text = ssb
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text does
        // not react.
        mBinding.tvTip1.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Any exception from startActivity, such as no activity handling the settings action, is
     * swallowed, so the tap then does nothing.
     */
    private fun startSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.BOTTOM) // 设置重力
        window.setWindowAnimations(0)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Full display width, e.g. 1080 px; the height is unchanged and BOTTOM gravity keeps it at
        // the screen's lower edge.
        window.setLayout(dm.widthPixels, window.attributes.height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
