/*
 * Shows MemberFreeGiftView as a full-screen, undimmed dialog that only the view's own callbacks
 * can close. Both the close and the call-to-action callbacks dismiss and post a click event with
 * the same page id and entry info. Only the call to action also opens the VIP page. All setup
 * happens at construction, so showDialog only shows the dialog.
 */
package com.tormeria.feature.device.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.device.dial.view.MemberFreeGiftView

class MemberFreeGiftDialog(context: Context) : Dialog(context, R.style.fullDialog) {

    /**
     * Built before the init block runs, so the view and its callback properties already exist when
     * init wires them.
     */
    private val giftView = MemberFreeGiftView(context)

    init {
        setContentView(giftView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // Neither the back key nor outside taps close it, so only onCloseClick and onCtaClick
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Dismisses, then posts a close event carrying the current source page, launch and session
        // ids.
        giftView.onCloseClick = {
            dismiss()
            BuryPointManager.postEvent("click", "trial_popup_close", "deviceModule_watch_home", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(MemberFreeEnterInfo("popup", BuryPointManager.launchId, BuryPointManager.sessionId)))
        }

        giftView.onCtaClick = {
            val b = Bundle()
            b.putInt("source", 1)
            b.putInt("from", 7)
            Navigator.start(context, "/appPage/vip", b)
            dismiss()
            BuryPointManager.postEvent("click", "trial_popup_click", "deviceModule_watch_home", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(MemberFreeEnterInfo("popup", BuryPointManager.launchId, BuryPointManager.sessionId)))
        }

        // Fills the whole window over a transparent background. Dimming is removed both by
        // clearing the flag and by setting the amount to 0, so the screen behind is not darkened.
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0f)
        }
    }

    fun showDialog() {
        show()
    }
}
