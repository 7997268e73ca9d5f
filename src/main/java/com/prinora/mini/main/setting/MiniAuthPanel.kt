/*
 * Shows and edits one permission scope passed in the intent. The scope has three states: reject,
 * accept, and accept in background. They are kept in the app settings as two boolean entries, one
 * under the scope and one under the scope plus ".bg". updateViews reads both entries, ticks the
 * matching row and binds the buttons. Each button writes both entries and then calls updateViews
 * again to redraw.
 */
package com.prinora.mini.main.setting

import android.os.Bundle
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniAppActivity
import com.prinora.mini.databinding.MiniSettingAuthPanelBinding

/**
 *
 * 权限页面
 */
open class MiniAuthPanel : MiniAppActivity() {

    /**
     * Inflated on first use, which is the setContentView call in initViews.
     */
    private val binding: MiniSettingAuthPanelBinding by lazy {
        MiniSettingAuthPanelBinding.inflate(layoutInflater)
    }

    /**
     * A missing extra gives an empty scope, so no description is set and the settings are read and
     * written under "" and ".bg".
     */
    private val scope by lazy {
        intent.getStringExtra(KEY_AUTH_SCOPE) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        binding.titleBar.title = getString(R.string.mini_more_menu_setting)
        binding.titleBar.onCustomNavigationStyleChanged(false)
        updateViews(binding)
    }

    private fun updateViews(binding: MiniSettingAuthPanelBinding) {
        // A scope not in the map keeps the description text the layout already has.
        SCOPE_DESC_MAP[scope]?.let {
            binding.authDesc.setText(it)
        }

        val scope1 = scope
        val auth = app.storage.setting.getAuth(scope1)

        val drawable = app.context.getDrawable(R.drawable.ic_mini_auth_tick)
        // setCompoundDrawables draws using the drawable's own bounds, so without this step the
        // tick would have zero size and not show.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // The background flag lives under a suffixed key, for example "scope.bluetooth.bg".
        val bgAuth = app.storage.setting.getAuth("$scope.bg")
        // Never chosen (null) and rejected (false) both tick reject; accepted with a background
        // flag of true ticks the background row; accepted with the flag false or null ticks
        // accept.
        if (auth == null) {
            binding.rejectText.setCompoundDrawables(null, null, drawable, null)
            binding.acceptText.setCompoundDrawables(null, null, null, null)
            binding.acceptBackgroundText.setCompoundDrawables(null, null, null, null)
        } else if (auth == false) {
            binding.rejectText.setCompoundDrawables(null, null, drawable, null)
            binding.acceptText.setCompoundDrawables(null, null, null, null)
            binding.acceptBackgroundText.setCompoundDrawables(null, null, null, null)
        } else if (auth == true && bgAuth == true) {
            binding.rejectText.setCompoundDrawables(null, null, null, null)
            binding.acceptText.setCompoundDrawables(null, null, null, null)
            binding.acceptBackgroundText.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.rejectText.setCompoundDrawables(null, null, null, null)
            binding.acceptText.setCompoundDrawables(null, null, drawable, null)
            binding.acceptBackgroundText.setCompoundDrawables(null, null, null, null)
        }

        // Reject also clears the background flag, so a later plain accept does not show as
        // background.
        binding.rejectButton.setOnClickListener {
            val scope1 = scope
            app.storage.setting.setAuth(scope1, false)
            app.storage.setting.setAuth("$scope1.bg", false)
            updateViews(binding)
        }

        binding.acceptButton.setOnClickListener {
            val scope1 = scope
            app.storage.setting.setAuth(scope1, true)
            app.storage.setting.setAuth("$scope1.bg", false)
            updateViews(binding)
        }

        binding.acceptBackgroundButton.setOnClickListener {
            val scope1 = scope
            app.storage.setting.setAuth(scope1, true)
            app.storage.setting.setAuth("$scope1.bg", true)
            updateViews(binding)
        }
    }

    companion object {
        private const val TAG = "MiniAuthDialog"
        const val KEY_AUTH_SCOPE = "authScope"
        const val KEY_AUTH_TITLE = "authTitle"

        /**
         * Maps only these three scopes to description strings; other scopes get none.
         */
        private val SCOPE_DESC_MAP: HashMap<String, Int> = hashMapOf(
            "scope.userLocation" to R.string.auth_scope_user_location,
            "scope.userFuzzyLocation" to R.string.auth_scope_user_fuzzy_location,
            "scope.bluetooth" to R.string.auth_scope_bluetooth
        )
    }
}
