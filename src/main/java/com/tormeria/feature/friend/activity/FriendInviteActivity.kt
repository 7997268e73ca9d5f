/*
 * Entry screen for finding people to follow: search, the user's own QR page, sharing an invite
 * link to other apps, inviting from contacts and scanning a QR code. Contacts and scanning both
 * ask PermissionsManager first and show a permission tip when denied. Scanning launches a capture
 * screen by action string through the launcher field, which passes a successful result on to
 * QRHandler.
 */
package com.tormeria.feature.friend.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ClickUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.UrlConstants
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityFriendInviteBinding
import com.tormeria.feature.friend.viewmodel.FriendInviteViewModel

/**
 * 添加关注的入口界面
 *
 */
class FriendInviteActivity : BaseActivity<FriendInviteViewModel, ActivityFriendInviteBinding>() {

    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.run {
            tvSearch.setOnClickListener { startActivity(Intent(this@FriendInviteActivity, SearchContactsActivity2::class.java)) }
            // Fills the current user's uid into the formatted tip string.
            tvRvCode.text = getString(R.string.friend_tip_13, UserDao.getUser().uid.toString())
            tvRvCode.setOnClickListener {
                Navigator.start(context, "/userPage/qr")
            }
            // Debounced so quick repeated taps don't open several share choosers.
            ClickUtils.applySingleDebouncing(clThirdPlat) {
                shareToThirdApp()
            }
            clBook.setOnClickListener { toAddressBook() }
            clScan.setOnClickListener { toScan() }
        }
    }

    // 分享邀请链接给第三方应用
    private fun shareToThirdApp() {
        val des = getString(R.string.zhang_21_0902_08)
        val shareUrl = UrlConstants.FRIEND_INVITE_URL
        // The shared text is the description, then the invite URL, then this query; a uid of 42
        // appends "?userId=42".
        val userId = "?userId=${UserDao.getUid()}"
        val title = getString(R.string.zhang_21_0902_10)
        ShareUtils.shareTextUrl(this, title, des + shareUrl + userId)
    }

    private fun toAddressBook() {
        // The contacts invite screen opens only once READ_CONTACTS is granted.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                Navigator.start(context, ContactsInviteActivity::class.java)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }, Manifest.permission.READ_CONTACTS)
    }

    private fun toScan() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // The scan event is logged only after camera permission is granted, just before
                // launching.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SCAN_CODE_FOLLOW)
                // An implicit intent by action string; some activity must handle this action, or
                // launching throws ActivityNotFoundException.
                val intent = Intent("com.tormeria.action.MyCaptureActivity")
                    .putExtra("title", getString(R.string.tip_21_0426_06))
                scanActivityLauncher.launch(intent)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires; registering later, such
     * as inside a click handler, throws.
     */
    private val scanActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled or failed scans are ignored; only RESULT_OK reaches QRHandler with the
            // whole result.
            QRHandler.analysis(this, result)
        }
    }
}
