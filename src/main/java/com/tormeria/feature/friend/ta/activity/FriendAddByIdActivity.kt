/*
 * Lets the user look up another account and follow it. The account can come from text typed into
 * the search field, from a scanned code, or from a phone number passed in the launching intent.
 * Every lookup goes through getFamilyHealthUserInfo, which adds the found model to the adapter
 * list unless a row with the same userId is already there. Tapping a row opens
 * FamilyPermissionEditActivity under ADD_ID_REQUEST. When that page returns OK, onActivityResult
 * calls FriendEditTool.addAttention, and on success sets that row's status to 0, adding the row if
 * it is absent.
 */
package com.tormeria.feature.friend.ta.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.net.UserNet
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.databinding.ActivityAddfamilybyidBinding
import com.tormeria.feature.friend.ta.adapter.FriendByIdAdapter
import com.tormeria.feature.friend.ta.util.FriendEditTool

/**
 * 使用id添加好友界面
 */
class FriendAddByIdActivity : BaseActivity<BaseViewModel, ActivityAddfamilybyidBinding>() {

    /**
     * Built lazily on first use in initViews; a row click sends the tapped model with
     * ACTIVE_PERMISSION_TYPE, and the reply is handled in onActivityResult under ADD_ID_REQUEST.
     */
    val followListAdapter: FriendByIdAdapter by lazy {
        FriendByIdAdapter { familyMemberModel ->
            val intent = Intent(this, FamilyPermissionEditActivity::class.java)
            intent.putExtra("familyMemberModel", familyMemberModel)
            intent.putExtra("type", ACTIVE_PERMISSION_TYPE)
            startActivityForResult(intent, ADD_ID_REQUEST)
        }
    }

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires; cancelled or failed scans are ignored.
     */
    private val scanActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // checkNotNull throws if an OK result arrives without an intent.
            val data = checkNotNull(result.data)
            val account =
                FriendAddActivity.getUid(data.getStringExtra("SCAN_RESULT"))
            // An empty uid from getUid stops here with a toast instead of querying the server.
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06))
                return@registerForActivityResult
            }
            getFamilyHealthUserInfo(account)
        }
    }

    override fun initViews() {
        // Optional prefill: when the extra is present it is shown in the search field and looked
        // up at once.
        val userPhone = intent.getStringExtra("userPhone")
        if (!userPhone.isNullOrEmpty()) {
            mBinding.etSearch.setText(userPhone)
            getFamilyHealthUserInfo(userPhone)
        }
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0426_04))
        // Shows the label text followed directly by the current user's own uid.
        mBinding.tvRvCode.text = String.format(
            "%s%s",
            StringUtils.getString(R.string.tip_21_0712_1),
            UserDao.getUid()
        )
        mBinding.rvFollowList.adapter = followListAdapter
        mBinding.tvRvCode.setOnClickListener {
            Navigator.start(context, "/userPage/qr")
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_ACCOUNT_FOLLOW)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_ACCOUNT_FOLLOW)
    }

    fun initListener() {
        mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // The scanner is launched only after camera permission is granted; a denial shows
                // a tip dialog instead.
                PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        val option = Bundle()
                        option.putString("title", StringUtils.getString(R.string.tip_21_0426_06))
                        val intent =
                            Intent("com.tormeria.action.MyCaptureActivity").putExtra(
                                "title",
                                getString(R.string.tip_21_0426_06)
                            )
                        scanActivityLauncher.launch(intent)
                    }

                    override fun onDenied() {
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                }, *PermissionGroup.CAMERA_PERMISSIONS)
            }
        })


        // Only the search IME action is consumed. An empty field consumes it without a lookup, and
        // other actions return false so default handling still runs.
        mBinding.etSearch.setOnEditorActionListener { textView, action, keyEvent ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                val content = mBinding.etSearch.text.toString()
                if (!TextUtils.isEmpty(content)) {
                    getFamilyHealthUserInfo(content)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun onClick(view: View) {
        // Opens the same QR page as tapping tvRvCode.
        Navigator.start(context, "/userPage/qr")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            // Following is applied only after the edit page returns OK with data, so backing out
            // of it follows no one.
            if (requestCode == ADD_ID_REQUEST) {
                val familyMemberModel =
                    data.getSerializableExtra("familyMemberModel") as FamilyMemberModel
                FriendEditTool.addAttention(familyMemberModel, this) { success, innerMsg ->
                    if (success) {
                        // If the list already holds this userId only its status changes, so no
                        // duplicate row appears.
                        followListAdapter.data.find {
                            it.userId == familyMemberModel.userId
                        }?.let { followList ->
                            //列表已包含，状态改为已关注
                            followList.status = 0
                        } ?: run {
                            familyMemberModel.status = 0
                            followListAdapter.data.add(familyMemberModel)
                        }
                        followListAdapter.notifyDataSetChanged()
                    }
                }
            } else if (requestCode == EDIT_ID_REQUEST) {
                // Parsed the same way as a scanner result: SCAN_RESULT is reduced by getUid, and
                // an empty uid shows a toast.
                var number =
                    data.getStringExtra("SCAN_RESULT")
                number = FriendAddActivity.getUid(number)
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0414_06))
                    return
                }
                getFamilyHealthUserInfo(number)
            }
        }
    }

    private fun getFamilyHealthUserInfo(account: String) {
        UserNet().findUserInformation(
            account,
            object : BaseObserver<FamilyMemberModel>() {
                override fun onSuccess(familyMemberModel: FamilyMemberModel) {
                    // A matching userId leaves the list unchanged, so repeating a search adds no
                    // duplicate row; only a newly added row triggers a redraw.
                    followListAdapter.data.find { it.userId == familyMemberModel.userId }
                        ?: run {
                            followListAdapter.data.add(familyMemberModel)
                            followListAdapter.notifyDataSetChanged()
                        }
                }

                override fun onFail(code: Int, innerMsg: String) {
                    // Every failure code shows the same generic toast and leaves the list
                    // untouched.
                    ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1))
                }
            })
    }
}
