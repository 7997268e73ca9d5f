/*
 * Shows one centered tip dialog chosen by the integer "type" extra, then acts on the confirm
 * button and closes itself. initData reads the extras and passes a per-type action to tipsDialog.
 * tipsDialog builds the dialog, changes its text and buttons for types 4, 5 and 6, and shows it.
 * While the activity is open it keeps the screen on and listens for device events through
 * mCallback; if the device leaves the connected state, the user goes to the main page. onDestroy
 * dismisses the dialog and removes the listener that initViews registered.
 */
package com.tormeria.module.glasses.activity

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.ActivityEmptyBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config

class GlassesDialogActivity : BaseActivity<BaseViewModel, ActivityEmptyBinding>() {
    /**
     * Registration in initViews and removal in onDestroy both use this service with the same
     * mCallback instance.
     */
    private val service: DeviceManagerService = ServiceManager.getDeviceService()
    /**
     * Holds the dialog on screen so the button handlers, the per-type tweaks and onDestroy can all
     * reach it; it is null until the first build.
     */
    private var tipsDialog: BaseCommonDialog? = null

    /**
     * Help page opened from the extra link in type 6; EvnMgr.isTest() picks between a test host
     * and a production host.
     */
    private val h5Url =
        if (EvnMgr.isTest()) {
            "https://test.help.example/h5/faqLive1"
        } else {
            "https://help.example/h5/faqLive1"
        }

    override fun initViews() {
        super.initViews()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Device-state and thumb events are subscribed, but mCallback acts only on state events;
        // thumb events fall into its empty branch.
        service.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_THUMB
        )
    }

    override fun initData() {
        super.initData()
        val type = intent.getIntExtra("type", -1)
        val mac = intent.getStringExtra("mac")
        // A missing "type" extra defaults to -1, so the activity closes without showing anything.
        if (type == -1) {
            finish()
            return
        }
        // The lambda runs only when confirm is tapped. For a type outside 1 to 6 the tip text is
        // empty, and confirm just dismisses the dialog while the activity stays open.
        tipsDialog(type) {
            when (type) {
                1, 3, 4 -> {
                    // Types 1, 3 and 4 open the system Wi-Fi settings and close this screen.
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    finish()
                }

                2 -> {
                    // Type 2 needs location permission before it opens the glasses Wi-Fi page,
                    // passing mac as given, which may be null. On denial this activity is not
                    // finished; a permission tip is shown instead.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            Navigator.start(context, "/glasses/wifi", bundleOf("mac" to mac))
                            finish()
                        }

                        override fun onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null)
                        }
                    }, *PermissionGroup.LOCATION_PERMISSIONS)
                }

                // For types 5 and 6 the confirm button only closes the screen.
                5, 6 -> {
                    finish()
                }
            }
        }
    }

    private fun tipsDialog(type: Int, onClick: () -> Unit) {
        val builder = BaseCommonDialog.Builder(context)
        val tips = when (type) {
            1 -> getString(R.string.glasses_common_tip10)
            2 -> getString(R.string.glasses_common_tip11)
            3 -> getString(R.string.glasses_common_tip16)
            4 -> getString(R.string.glasses2_tip_title1)
            // Type 5 joins four strings, each followed by a newline, so the text ends with a
            // trailing newline.
            5 -> getString(R.string.glasses2_tip_title7) + "\n" +
                    getString(R.string.glasses2_tip_title4) + "\n" + getString(R.string.glasses2_tip_title5) + "\n" +
                    getString(R.string.glasses2_tip_title6) + "\n"

            6 -> getString(R.string.glasses2_tip_title3)
            else -> ""
        }
        // Any earlier dialog is dismissed before a new one is built, so tip dialogs do not stack.
        tipsDialog?.dismiss()
        tipsDialog = null
        // The bottom layout is hidden and touches outside do not cancel, so only the wired views
        // can close the dialog.
        tipsDialog = builder.addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.tv_tips, tips)
            .addViewOnclick(
                R.id.iv_close
            ) {
                // Close and cancel both dismiss the dialog and finish the activity without running
                // onClick.
                tipsDialog?.dismiss()
                finish()
            }
            .addViewOnclick(R.id.tv_dialog_cancel) {
                tipsDialog?.dismiss()
                finish()
            }
            .addViewOnclick(R.id.tv_dialog_confirm) {
                // Confirm runs the type's action first, then dismisses; whether the activity
                // finishes is left to that action.
                onClick()
                tipsDialog?.dismiss()
            }
            .builder()
        // These tweaks run after build and before show. Each lookup uses ?., so a view missing
        // from the layout is skipped.
        when (type) {
            // Type 4 keeps only the confirm button and gives it its own label.
            4 -> {
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_cancel)?.visibility =
                    View.GONE
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_confirm)?.text =
                    getString(R.string.glasses2_tip_btn1)
            }

            5 -> {
                tipsDialog?.findViewById<TextView>(R.id.tv_title)?.text =
                    getString(R.string.glasses2_tip_btn2)
                // The right margin is (window width − 48dp) / 4. For example, a 1080 px window at
                // density 3 gives 48dp = 144 px, so the margin is (1080 − 144) / 4 = 234 px. The
                // !! throws if tv_tips is absent.
                tipsDialog?.let { dialog ->
                    val tipsView = dialog.findViewById<TextView>(R.id.tv_tips)!!
                    val params = tipsView.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(
                        0,
                        0,
                        (UIHelper.getWindowWidth(context) - UIHelper.dp2px(48f)) / 4,
                        0
                    )
                    tipsView.layoutParams = params
                }
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_cancel)?.visibility =
                    View.GONE
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_confirm)?.text =
                    getString(R.string.know)
            }

            6 -> {
                // Type 6 reveals a second tip line. Tapping it opens the help page through the H5
                // service and finishes the activity; the dialog itself is then dismissed in
                // onDestroy.
                tipsDialog?.findViewById<TextView>(R.id.tv_tips_2)?.visibility =
                    View.VISIBLE
                tipsDialog?.findViewById<TextView>(R.id.tv_tips_2)?.setOnClickListener {
                    ServiceManager.getH5Service().open(
                        context,
                        H5Config.Builder().setUrl(h5Url).build()
                    )
                    finish()
                }
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_cancel)?.visibility =
                    View.GONE
                tipsDialog?.findViewById<TextView>(R.id.tv_dialog_confirm)?.text =
                    getString(R.string.know)
            }

        }
        tipsDialog?.show()
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // Any state code other than STATE_CONNECTED ends this flow and returns to the main
                // page.
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) {
                    Navigator.start(context, "/appPage/main")
                    finish()
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity, and unregistering stops
        // further device callbacks into a finished screen.
        tipsDialog?.dismiss()
        service.unregisterListener(mCallback)
        EventMgr.getAigcStateEvent().unsubscribe(this)
    }
}
