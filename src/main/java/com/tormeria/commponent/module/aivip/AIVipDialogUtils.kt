/*
 * Builds and shows the AI membership dialogs on top of CustomCommonDialog. Each method inflates a
 * layout, attaches click handlers by view id, sets a transparent background, adds a 16dp
 * horizontal margin and shows the dialog. Handlers move to app pages through Navigator routes and
 * usually dismiss the dialog. The privilege dialog also records an exposure event and one click
 * event per button through reportData, which adds the current time and sends the extra fields as
 * JSON.
 */
package com.tormeria.commponent.module.aivip

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.adjustMargin
import com.tormeria.commponent.Navigator

object AIVipDialogUtils {
    /**
     * 升级为AI会员
     */
    fun showAIMemberDialog(context: Context, title: String) {
        // Declared as null before it is assigned so the click lambdas can capture it. They only
        // run after show, when the variable already holds the built dialog.
        var dialog: CustomCommonDialog? = null
        dialog = CustomCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_ai_vip_gift_membership)
            .addViewOnclick(R.id.tv_feedback) {
                /*反馈*/
                Navigator.start(context, "/appPage/help")
            }
            .addViewOnclick(R.id.tv_experience) {
                /*体验AI功能*/
                Navigator.start(context, "/appPage/aiFunction")
                // The feedback handler above does not dismiss, so the dialog stays open after that
                // page is opened.
                dialog?.dismiss()
            }
            .addViewOnclick(R.id.iv_close) {
                /*关闭*/
                dialog?.dismiss()
            }
            .setDialogBackground(R.color.transp)
            .setTextContentTitle(R.id.tv_membership_title, title)
            .builder()
            ?.adjustMargin(marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp_16))
        // Throws NullPointerException if builder or adjustMargin returned null.
        dialog!!.show()
    }


    /**
     * Shown after a successful opening. It has the same feedback, experience and close handlers,
     * plus a return to the main page.
     */
    fun showAIVIPOpenDialog(context: Context) {
        var dialog: CustomCommonDialog? = null
        dialog = CustomCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_ai_vip_open_success)
            .addViewOnclick(R.id.tv_feedback) {
                /*反馈*/
                Navigator.start(context, "/appPage/help")
            }
            .addViewOnclick(R.id.tv_experience) {
                /*体验AI功能*/
                Navigator.start(context, "/appPage/aiFunction")
                dialog?.dismiss()
            }
            .addViewOnclick(R.id.iv_close) {
                /*关闭*/
                dialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_back_main) {
                /*返回首页*/
                var bundle = Bundle()
                // The main route receives 0 under the key "index". This handler does not dismiss
                // the dialog.
                bundle.putInt("index", 0)
                Navigator.start(context, "/appPage/main", bundle)
            }
            .setDialogBackground(R.color.transp)
            .builder()
            ?.adjustMargin(marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp_16))
        dialog!!.show()
    }

    /**
     * Reuses the auto-renew layout with its texts swapped. An aiPopPosition of 2 reports under the
     * page id "aiFunction", and any other value reports under "deviceModule". The aiPopButton
     * codes are 1 for upgrade, 2 for recharge and 3 for close.
     */
    fun showAIPrivilegeDialog(
        context: Context,
        aiPopPosition: Int,
        aiPopFunction: Int,
        dismissListener: DialogInterface.OnDismissListener
    ) {
        var title = context.getString(R.string.dialog_ai_vip_unlock_ai)
        var contentText = context.getString(R.string.dialog_ai_vip_upgrade_ai)
        // The confirm button is labelled as energy recharge and the cancel button as upgrade now,
        // matching their handlers below.
        var complete = context.getString(R.string.energy_recharge)
        var cancel = context.getString(R.string.dialog_ai_vip_upgrade_now)

        var dialog: CustomCommonDialog? = null
        dialog = CustomCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_auto_renew)
            .addViewOnclick(R.id.iv_close) {
                /*关闭*/
                dialog?.dismiss()
                reportData(
                    "click",
                    "subAiPop_click",
                    if (aiPopPosition == 2) "aiFunction" else "deviceModule",
                    mapOf(Pair("aiPopButton", 3))
                )
            }
            .addViewOnclick(R.id.tv_confirm) {
                /*能量充值*/
                dialog?.dismiss()
                Navigator.start(
                    context,
                    "/aipay/energy"
                )
                reportData(
                    "click",
                    "subAiPop_click",
                    if (aiPopPosition == 2) "aiFunction" else "deviceModule",
                    mapOf(Pair("aiPopButton", 2))
                )
            }
            .addViewOnclick(R.id.tv_cancel) {
                /*跳转权益页*/
                Navigator.start(
                    context,
                    "/appPage/aiVip"
                )
                dialog?.dismiss()
                reportData(
                    "click",
                    "subAiPop_click",
                    if (aiPopPosition == 2) "aiFunction" else "deviceModule",
                    mapOf(Pair("aiPopButton", 1))
                )
            }
            .setTextContentTitle(R.id.tv_confirm, complete)
            .setTextContentTitle(R.id.tv_cancel, cancel)
            .setTextContentTitle(R.id.tv_title, title)
            .setTextContentTitle(R.id.tv_text, contentText)
            .setDialogBackground(R.color.transp)
            .builder()
        // The margin and the dismiss listener are applied as separate steps here, unlike in the
        // other methods. The listener is registered before show.
        dialog?.adjustMargin(marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp_16))
        // Runs whenever the dialog is dismissed, so it fires after each of the three button
        // handlers.
        dialog?.setOnDismissListener(dismissListener)
        dialog!!.show()
        // Sent once per show, after the dialog is displayed. For example, aiPopPosition 2 with
        // aiPopFunction 5 reports the page id "aiFunction" with
        // {"aiPopPosition":2,"aiPopFunction":5}.
        reportData(
            "exposure",
            "subAiPop_exposure",
            if (aiPopPosition == 2) "aiFunction" else "deviceModule",
            mapOf(Pair("aiPopPosition", aiPopPosition), Pair("aiPopFunction", aiPopFunction))
        )
    }


    /**
     * The caller decides what confirming does. The clicked view is passed to its listener.
     */
    fun showRenewDialog(
        context: Context, confirmListener: View.OnClickListener
    ) {
        var dialog: CustomCommonDialog? = null
        dialog = CustomCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_auto_renew)
            .addViewOnclick(R.id.iv_close) {
                /*关闭*/
                dialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_confirm) {
                /*确认*/
                confirmListener.onClick(it)
                // Dismissed only after the caller's listener returns, so that listener still runs
                // while the dialog is showing.
                dialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_cancel) {
                /*取消*/
                dialog?.dismiss()
            }
            .setDialogBackground(R.color.transp)
            .builder()
            ?.adjustMargin(marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp_16))
        dialog!!.show()
    }


    /**
     * The map is turned into a JSON string by the shared Gson instance. The source page id is read
     * from BuryPointManager at the moment of the call, and the timestamp is the current time in
     * milliseconds.
     */
    private fun reportData(type: String, click: String, pageId: String, map: Map<String, Any>) {
        BuryPointManager.postEvent(
            type,
            click, pageId,
            BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(map)
        )
    }
}
