/*
 * Shows the permission scopes stored for the current mini app and lets the user change them.
 * `onCreate` sets the content view, titles the bar and calls `updateViews`, which builds one row
 * per scope from `app.storage.setting.getAuth`. The location and bluetooth rows open
 * `MiniAuthPanel` for their scope and raise `shouldUpdateViews`, so `onResume` redraws the rows
 * from storage on return. The other scopes use a switch that writes the new value back with
 * `setAuth` at once. A scope with no stored value gets no row, and if no scope has one, an empty
 * frame replaces the content.
 */
package com.prinora.mini.main.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prinora.mini.R
import com.prinora.mini.core.app.MiniAppActivity
import com.prinora.mini.databinding.MiniSettingPanelBinding
import com.prinora.mini.utils.putMiniAppExtra

open class MiniSettingPanel : MiniAppActivity() {

    companion object {
        private const val TAG = "MiniSettingDialog"

        @Suppress("unused")
        const val WITH_SUBSCRIPTIONS = "withSubscriptions"
    }

    /**
     * Inflated on first access rather than at construction, because `layoutInflater` needs the
     * activity to be attached to a window first.
     */
    private val binding by lazy {
        MiniSettingPanelBinding.inflate(layoutInflater)
    }

    /**
     * Set when a location or bluetooth row starts `MiniAuthPanel`. It is read once in `onResume`,
     * so only a return from that panel redraws the rows.
     */
    private var shouldUpdateViews = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Reading the lazy property here forces the inflation before `setContentView`.
        val binding = this@MiniSettingPanel.binding
        setContentView(binding.root)
        binding.apply {
            titleBar.apply {
                title = getString(R.string.mini_more_menu_setting)
                onCustomNavigationStyleChanged(false)
            }
            // Inside `apply`, `this` is the binding, so the rows are filled right after the layout
            // is shown.
            updateViews(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldUpdateViews) {
            // The flag is cleared before redrawing, so a later resume with no new click leaves the
            // rows as they are.
            shouldUpdateViews = false
            binding.apply {
                updateViews(this)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateViews(binding: MiniSettingPanelBinding) {
        binding.apply {
            // The title is the allow string, then the quoted app name, then the use string. When
            // `appInfo` or its `appName` is null, the `appId` is quoted instead; for example, with
            // no name and id `abc` the middle part reads `"abc"`.
            authTitle.text = "${getString(R.string.mini_setting_allow)} \"${app.appInfo?.appName ?: app.appId}\" ${
                getString(
                    R.string.mini_setting_use
                )
            }"
            // Number of shown rows. The album row is counted but sets no divider.
            var count = 0
            // divider of the last listed scope that has one
            var lastLine: View? = null
            // `getAuth` gives a nullable Boolean: null hides the row, while true or false shows
            // it. True shows the background-accepted text only when the `.bg` entry is exactly
            // true, so a null or false `.bg` entry counts as plain accept; false shows reject.
            app.storage.setting.getAuth("scope.userLocation")?.also {
                scopeLocation.visibility = View.VISIBLE
                if (it) {
                    if (app.storage.setting.getAuth("scope.userLocation.bg") == true) {
                        scopeLocationMore.text = getString(R.string.mini_setting_accept_bg)
                    } else {
                        scopeLocationMore.text = getString(R.string.mini_setting_accept)
                    }
                } else {
                    scopeLocationMore.text = getString(R.string.mini_setting_reject)
                }
                // Inside `binding.apply`, `this` is the binding, so the activity is captured here
                // to build the `Intent` and to pass its app.
                val theActivity = this@MiniSettingPanel
                scopeLocationMore.setOnClickListener { requestClick ->
                    shouldUpdateViews = true
                    val intent = Intent(theActivity, MiniAuthPanel::class.java).apply {
                        putMiniAppExtra(theActivity.app)
                        putExtra("authScope", "scope.userLocation")
                    }
                    startActivity(intent)
                }
                // The divider is shown again on every redraw, which undoes an earlier hide made
                // when only one row was listed.
                scopeLocationLine.visibility = View.VISIBLE
                lastLine = scopeLocationLine
                count++
            } ?: kotlin.run {
                scopeLocation.visibility = View.GONE
            }
            // Follows the same three-way text choice and panel launch as the location row, but
            // uses the bluetooth keys.
            app.storage.setting.getAuth("scope.bluetooth")?.also {
                scopeBluetooth.visibility = View.VISIBLE
                if (it) {
                    if (app.storage.setting.getAuth("scope.bluetooth.bg") == true) {
                        scopeBluetoothMore.text = getString(R.string.mini_setting_accept_bg)
                    } else {
                        scopeBluetoothMore.text = getString(R.string.mini_setting_accept)
                    }
                } else {
                    scopeBluetoothMore.text = getString(R.string.mini_setting_reject)
                }
                val theActivity = this@MiniSettingPanel
                scopeBluetoothMore.setOnClickListener { requestClick ->
                    shouldUpdateViews = true
                    val intent = Intent(theActivity, MiniAuthPanel::class.java).apply {
                        putMiniAppExtra(theActivity.app)
                        putExtra("authScope", "scope.bluetooth")
                    }
                    startActivity(intent)
                }
                scopeBluetoothLine.visibility = View.VISIBLE
                lastLine = scopeBluetoothLine
                count++
            } ?: kotlin.run {
                scopeBluetooth.visibility = View.GONE
            }
            // Switch rows need no redraw. A click flips the switch's own status and stores it with
            // `setAuth`, so view and storage agree straight away.
            app.storage.setting.getAuth("scope.camera")?.also {
                scopeCamera.visibility = View.VISIBLE
                scopeCameraSwitch.status = it
                scopeCameraSwitch.setOnClickListener { _ ->
                    val status = !scopeCameraSwitch.status
                    scopeCameraSwitch.status = status
                    app.storage.setting.setAuth("scope.camera", status)
                }
                scopeCameraLine.visibility = View.VISIBLE
                lastLine = scopeCameraLine
                count++
            } ?: kotlin.run {
                scopeCamera.visibility = View.GONE
            }
            app.storage.setting.getAuth("scope.record")?.also {
                scopeRecord.visibility = View.VISIBLE
                scopeRecordSwitch.status = it
                scopeRecordSwitch.setOnClickListener { _ ->
                    val status = !scopeRecordSwitch.status
                    scopeRecordSwitch.status = status
                    app.storage.setting.setAuth("scope.record", status)
                }
                scopeRecordLine.visibility = View.VISIBLE
                lastLine = scopeRecordLine
                count++
            } ?: kotlin.run {
                scopeRecord.visibility = View.GONE
            }
            app.storage.setting.getAuth("scope.werun")?.also {
                scopeWerun.visibility = View.VISIBLE
                scopeWerunSwitch.status = it
                scopeWerunSwitch.setOnClickListener { _ ->
                    val status = !scopeWerunSwitch.status
                    scopeWerunSwitch.status = status
                    app.storage.setting.setAuth("scope.werun", status)
                }
                scopeWerunLine.visibility = View.VISIBLE
                lastLine = scopeWerunLine
                count++
            } ?: kotlin.run {
                scopeWerun.visibility = View.GONE
            }
            app.storage.setting.getAuth("scope.addPhoneContact")?.also {
                scopeContact.visibility = View.VISIBLE
                scopeContactSwitch.status = it
                scopeContactSwitch.setOnClickListener { _ ->
                    val status = !scopeContactSwitch.status
                    scopeContactSwitch.status = status
                    app.storage.setting.setAuth("scope.addPhoneContact", status)
                }
                scopeContactLine.visibility = View.VISIBLE
                lastLine = scopeContactLine
                count++
            } ?: kotlin.run {
                scopeContact.visibility = View.GONE
            }
            app.storage.setting.getAuth("scope.addPhoneCalendar")?.also {
                scopeCalendar.visibility = View.VISIBLE
                scopeCalendarSwitch.status = it
                scopeCalendarSwitch.setOnClickListener { _ ->
                    val status = !scopeCalendarSwitch.status
                    scopeCalendarSwitch.status = status
                    app.storage.setting.setAuth("scope.addPhoneCalendar", status)
                }
                scopeCalendarLine.visibility = View.VISIBLE
                lastLine = scopeCalendarLine
                count++
            } ?: kotlin.run {
                scopeCalendar.visibility = View.GONE
            }
            // The album row sets no divider, so `lastLine` keeps pointing at the previous shown
            // scope's divider.
            app.storage.setting.getAuth("scope.writePhotosAlbum")?.also {
                scopeAlbum.visibility = View.VISIBLE
                scopeAlbumSwitch.status = it
                scopeAlbumSwitch.setOnClickListener { _ ->
                    val status = !scopeAlbumSwitch.status
                    scopeAlbumSwitch.status = status
                    app.storage.setting.setAuth(
                        "scope.writePhotosAlbum",
                        status
                    )
                }
                count++
            } ?: kotlin.run {
                scopeAlbum.visibility = View.GONE
            }
            // For 0 rows, the scope list is swapped for the empty frame. For exactly 1 row, its
            // divider is hidden so no separator trails it. For example, if only camera is stored,
            // the count is 1 and `scopeCameraLine` is hidden. If only album is stored, the count
            // is 1 but `lastLine` is null, so nothing changes. With 2 or more rows, every shown
            // divider stays visible.
            when (count) {
                0 -> {
                    contentFrame.visibility = View.GONE
                    emptyFrame.visibility = View.VISIBLE
                }
                1 -> {
                    lastLine?.visibility = View.GONE
                }
                else -> return
            }
        }
    }


}
