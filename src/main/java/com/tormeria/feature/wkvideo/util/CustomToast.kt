/*
 * Shows a short toast built from a custom inflated layout, placed at the top of the screen, with
 * the message written into the layout's text view.
 */
package com.tormeria.feature.wkvideo.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tormeria.feature.wkvideo.R

class CustomToast {
    companion object {
        fun show(context: Context, message: String) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.custom_blacklist_toast, null)
            val toast: Toast = Toast(context)
            // Horizontal offset is 0, and the toast sits 170 pixels below the top edge.
            toast.setGravity(Gravity.TOP, 0, 170)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view
            val textView: TextView = view.findViewById(R.id.toast_text)
            textView.text = message
            toast.show()
        }

    }
}
