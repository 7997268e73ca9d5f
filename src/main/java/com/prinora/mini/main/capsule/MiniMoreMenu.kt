/*
 * Shows a bottom dialog for the current mini app with its name, its icon, and settings, relaunch
 * and cancel actions. init must be called before show, because it sets the content view and
 * attaches all listeners. The binding is inflated lazily on first use. Settings opens
 * MiniSettingPanel with the app passed as intent extras. Relaunch finishes the activity and starts
 * the same appId again after a delay.
 */
package com.prinora.mini.main.capsule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.databinding.MiniMoreMenuBinding
import com.prinora.mini.main.MiniActivity
import com.prinora.mini.main.setting.MiniSettingPanel
import com.prinora.mini.utils.H5Color
import com.prinora.mini.utils.load
import com.prinora.mini.utils.putMiniAppExtra
import com.prinora.mini.widget.BottomDialog

class MiniMoreMenu constructor(val activity: MiniActivity) : BottomDialog(activity) {

    companion object {
        private const val TAG = "MiniMoreMenu"
        private const val START_SHARE_APP = "startShareApp"
        private const val GRAY_COLOR = "#D8D8D8"
    }

    private val app = activity.app
    private val binding: MiniMoreMenuBinding by lazy {
        MiniMoreMenuBinding.inflate(
            activity.layoutInflater
        )
    }

    fun init() {
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // One filter is shared by both icons; SRC_IN paints them black while keeping their alpha.
        val tintDrawable: PorterDuffColorFilter =
            PorterDuffColorFilter(H5Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN)
        binding.settingIcon.colorFilter = tintDrawable
        binding.relaunchIcon.colorFilter = tintDrawable
        // Falls back to the appId when appInfo is null or has no name.
        binding.appTitle.text = app.appInfo?.appName ?: app.appId
        // Without an iconUrl, the icon view keeps whatever the layout gives it.
        app.appInfo?.iconUrl?.let {
            binding.appIcon.load(it, R.drawable.ic_mini)
        }

        binding.settingButton.setOnClickListener {
            context.startActivity(Intent(context, MiniSettingPanel::class.java).apply {
                this.putMiniAppExtra(app)
            })
            dismiss()
        }

        binding.relaunchButton.setOnClickListener {
            // The dialog is dismissed before its activity finishes, so its window is not left
            // attached to a finishing activity.
            dismiss()
            MiniSDK.d(TAG, "restart ${app.appId} by sdk")
            activity.finish()
            // The restart is posted 200 ms later on the UI thread, and the finished activity
            // serves as its context.
            MiniSDK.runOnUiThread({ MiniSDK.startApp(activity, app.appId) }, 200)
        }

        // cancel() rather than dismiss(), so any cancel listener of the dialog also fires.
        binding.cancel.setOnClickListener { cancel() }
    }
}
