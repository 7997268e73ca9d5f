/*
 * Invite-a-friend hub linking to search, the user's QR code, text sharing, contacts and a QR
 * scanner. Contacts and scanning start only after a permission check. A scan result is turned into
 * a uid by the view model, which then looks the user up. The observer set in addObserve reacts to
 * that lookup with a toast or by opening the permission editor.
 */
package com.tormeria.howear.module.friend.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.user.QrActivity
import com.tormeria.howear.R
import com.tormeria.feature.friend.databinding.ActivityFriendInviteBinding
import com.tormeria.howear.module.friend.FriendSearchActivity
import com.tormeria.howear.module.friend.ui.contacts.ContactsInviteActivity
import com.tormeria.feature.friend.viewmodel.FriendInviteViewModel
import com.tormeria.howear.view.qr.MyCaptureActivity

/**
 * 邀请好友：搜索 二维码 第三方分享 通讯录 扫一扫
 */
class FriendInviteActivity : BaseActivity<FriendInviteViewModel, ActivityFriendInviteBinding>() {

    override fun addObserve() {
        // Status 0 shows one toast. Status 2 opens FamilyPermissionEditActivity with the model and
        // type 233 under request code 10004. Any other status shows a different toast.
        mViewModel.getUserInfoData().observe(this) { familyMemberModel ->
            when (familyMemberModel.status) {
                0 -> {
                    ToastUtils.showToast(getString(R.string.tip_21_0426_13))
                }

                2 -> {
                    val bundle = Bundle()
                    // putSerializable only accepts a Serializable, so the model class must
                    // implement it for this to compile.
                    bundle.putSerializable("familyMemberModel", familyMemberModel)
                    bundle.putInt("type", 233)
                    Navigator.start(
                        getContext(), FamilyPermissionEditActivity::class.java,
                        bundle, 10004
                    )
                }

                else ->ToastUtils.showToast(getString(R.string.qinyou_yitianjia))

            }
        }
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.tvSearch.setOnClickListener {
            startActivity(
                Intent(
                    this@FriendInviteActivity,
                    FriendSearchActivity::class.java
                )
            )
        }
        // The user's uid is formatted into the friend_tip_13 string, and tapping the label opens
        // the QR screen.
        mBinding.tvRvCode.text = getString(R.string.friend_tip_13, UserDao.getUser().uid.toString())
        mBinding.tvRvCode.setOnClickListener {
            startActivity(Intent(this@FriendInviteActivity, QrActivity::class.java))
        }
        mBinding.clThirdPlat.setOnClickListener {
            shareToThirdApp()
        }
        mBinding.clBook.setOnClickListener {
            toAddressBook()
        }
        mBinding.clScan.setOnClickListener {
            toScan()
        }
    }

    /**
     * 分享到第三方应用
     */
    private fun shareToThirdApp() {
        val content = getString(R.string.zhang_21_0902_08)
        val content2 = getString(R.string.zhang_21_0902_09)
        // The message is content, then content2, then this query string, so the uid always comes
        // last in the shared text.
        val content1 = "?userId=" + UserDao.getUid()
        val title = getString(R.string.zhang_21_0902_10)
        val shareContent = content + content2 + content1
        ShareUtils.shareTextUrl(this, title, shareContent)
    }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * the Activity Result API requires.
     */
    private val scanActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing SCAN_RESULT extra gives null, and getUid still receives it. Non-OK results
            // never reach this point.
            val scanResult = result.data?.getStringExtra("SCAN_RESULT")
            val uid = mViewModel.getUid(scanResult)
            // An empty or null uid shows a toast instead of starting a lookup.
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.showToast(getString(R.string.tip_21_0414_06))
            } else {
                // The !! holds because TextUtils.isEmpty also returns true for null, so that case
                // takes the branch above.
                mViewModel.findUserInformation(uid!!)
            }
        }
    }

    //查看通讯录
    private fun toAddressBook() {
        // The contacts screen opens only once READ_CONTACTS is granted. Denial shows the common
        // permission tip dialog.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                Navigator.start(getContext(), ContactsInviteActivity::class.java)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(getContext(), null)
            }

        }, Manifest.permission.READ_CONTACTS)
    }

    //扫一扫
    private fun toScan() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback {
            override fun onGranted() {
                // The scan event is logged only when permission is granted, just before the
                // scanner starts.
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_SCAN_CODE_FOLLOW)
                val intent = Intent(getContext(), MyCaptureActivity::class.java)
                intent.putExtra("title", getString(R.string.tip_21_0426_06))
                // Launching through scanActivityLauncher routes the scanner's result back to the
                // callback registered above.
                scanActivityLauncher.launch(intent)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(getContext(), null)
            }

        }, *PermissionGroup.CAMERA_PERMISSIONS)
    }
}
