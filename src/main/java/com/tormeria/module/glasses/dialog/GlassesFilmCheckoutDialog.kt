/*
 * Shows a film-check dialog with cancelling turned off, so Back and outside taps cannot close it.
 * This class wires no button to dismiss it.
 */
package com.tormeria.module.glasses.dialog

import android.content.Context
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.module.glasses.databinding.DialogGlassesFilmCheckoutBinding

class GlassesFilmCheckoutDialog(context: Context) :
    BaseDialog<DialogGlassesFilmCheckoutBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setCancelable(false)

    }
}
