/*
 * Shows a modal progress layout with a message line and reports dismissal to the dismissed lambda.
 * That lambda is registered as the dismiss listener in onCreate, and dismissByUser swaps it out
 * around its own dismiss call.
 */
package com.evnovio.kutil.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import com.evnovio.kutil.R

class LProgressDialog(context: Context, private val dismissed: () -> Unit = {}) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_progress)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener {
            dismissed.invoke()
        }
    }

    fun setMessage(stringRes: Int) {
        val str = context.getString(stringRes)
        setMessage(str)
    }

    fun setMessage(string: String) {
        // If the layout has no view with this id, the message is silently ignored.
        val tv = findViewById(R.id.dialog_progress_tvMessage) as TextView?
        if (tv != null) {
            tv.text = string
        }
    }

    // Dismisses without notifying the dismissed callback, then restores the listener
    fun dismissByUser() {
        setOnDismissListener(null)
        dismiss()
        setOnDismissListener {
            dismissed.invoke()
        }
    }
}
