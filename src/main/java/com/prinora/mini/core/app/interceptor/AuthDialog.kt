/*
 * Shows a bottom dialog that asks the user to grant one permission scope to a mini app and reports
 * the choice through a single callback. init must be called before show: it stores the app, scope
 * and callback, sets the content view and wires the buttons. The callback receives true for
 * accept, false for reject and null when the dialog is cancelled.
 */
package com.prinora.mini.core.app.interceptor

import android.app.Activity
import android.widget.Toast

import com.prinora.mini.MiniSDK
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.databinding.MiniAuthDialogBinding
import com.prinora.mini.utils.getAppName
import com.prinora.mini.utils.load
import com.prinora.mini.widget.BottomDialog

class AuthDialog(val activity: Activity) : BottomDialog(activity) {

    private val binding = MiniAuthDialogBinding.inflate(activity.layoutInflater)
    private var app: MiniApp? = null
    private lateinit var scope: String
    private var authCallback: (Boolean?) -> Unit = {}

    fun init(app: MiniApp?, scope: String, callback: (Boolean?) -> Unit) {
        this.app = app
        this.scope = scope
        authCallback = callback
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // The host app name is the fallback title. A mini app replaces it with its appName, or
        // with its appId when appInfo or appName is null.
        binding.appTitle.text = activity.getAppName()
        app?.let {
            binding.appTitle.text = it.appInfo?.appName ?: it.appId
            it.appInfo?.iconUrl?.let { url ->
                binding.appIcon.load(url)
            }
        }
        binding.scopeTitle.text = scope
        // A scope that has a string resource shows that text; for example, scope.camera shows
        // R.string.auth_scope_camera. Any other scope shows the raw scope string.
        SCOPE_TITLE_MAP[scope]?.let {
            binding.scopeTitle.setText(it)
        }
        // dismiss does not fire the cancel listener, so a button press does not also report null.
        binding.acceptButton.setOnClickListener {
            authCallback.invoke(true)
            dismiss()
        }
        binding.rejectButton.setOnClickListener {
            authCallback.invoke(false)
            dismiss()
        }
        // The toast text is the two titles as they are currently shown, joined by the apply
        // string.
        binding.warnIcon.setOnClickListener {
            MiniSDK.d(TAG, "on click warn")
            Toast.makeText(
                context,
                "${binding.appTitle.text} ${context.getString(R.string.mini_auth_dialog_apply)} ${binding.scopeTitle.text}",
                Toast.LENGTH_SHORT
            )
                .show()
        }
        setOnCancelListener {
            authCallback.invoke(null)
        }
    }

    companion object {
        private const val TAG = "AuthDialog"
        private val SCOPE_TITLE_MAP = hashMapOf(
            "scope.userInfo" to R.string.auth_scope_user_info,
            "scope.userLocation" to R.string.auth_scope_user_location,
            "scope.userFuzzyLocation" to R.string.auth_scope_user_fuzzy_location,
            "scope.address" to R.string.auth_scope_address,
            "scope.invoiceTitle" to R.string.auth_scope_invoice_title,
            "scope.invoice" to R.string.auth_scope_invoice,
            "scope.werun" to R.string.auth_scope_werun,
            "scope.record" to R.string.auth_scope_record,
            "scope.writePhotosAlbum" to R.string.auth_scope_write_photos_album,
            "scope.camera" to R.string.auth_scope_camera,
            "scope.bluetooth" to R.string.auth_scope_bluetooth,
            "scope.addPhoneContact" to R.string.auth_scope_add_phone_contact,
            "scope.addPhoneCalendar" to R.string.auth_scope_add_phone_calendar,
        )
    }
}
