package com.tormeria.feature.sport.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.tormeria.commonui.R

/**
 * A new personal best of the sport just uploaded: its kind, the value and its unit, with a share
 * button that hands on to the listener.
 */
class SportInnovationRecordDialog(
    context: Context,
    private val sportType: String,
    private val sportNum: String,
    private val unitName: String
) : Dialog(context) {

    private var onShareListener: OnShareListener? = null

    fun setOnShareListener(listener: OnShareListener) {
        onShareListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.addView(TextView(context).apply { text = sportType })
        layout.addView(TextView(context).apply { text = "$sportNum $unitName"; textSize = 28f })
        layout.addView(Button(context).apply {
            setText(R.string.fenxiang)
            setOnClickListener {
                dismiss()
                onShareListener?.onShare()
            }
        })
        setContentView(layout)
    }

    interface OnShareListener {
        fun onShare()
    }
}
