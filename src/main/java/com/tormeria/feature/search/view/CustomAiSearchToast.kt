/*
 * Shows a short toast that inflates custom_ai_search_toast, puts the message in its toast_text
 * view and sits near the top of the screen.
 */
package com.tormeria.feature.search.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.tormeria.feature.search.R

class CustomAiSearchToast {
    companion object {
        fun show(context: Context, message: String) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.custom_ai_search_toast, null)

            val toast = Toast(context)
            // Top gravity with a 1000-pixel y offset, so the toast lands well below the top edge
            // rather than against it.
            toast.setGravity(Gravity.TOP, 0, 1000)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = view

            val textView = view.findViewById<TextView>(R.id.toast_text)
            textView.text = message

            toast.show()
        }
    }
}
