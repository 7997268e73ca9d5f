/*
 * Shows a shared user's profile and lets the viewer add them through a permission screen.
 * initViews requests the profile when the userId extra is non-empty. On success the result is
 * cached in mUserInfo, rendered, and the action button is enabled and relabelled by status. A
 * click opens FamilyPermissionEditActivity only for status 2, and its OK result is handed to
 * FriendEditTool.addAttention, which closes this screen once it reports success.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.net.UserNet
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.friend.databinding.ActivityAddShareFriendBinding
import com.tormeria.feature.friend.temp.FriendEditTool

class FriendAddShareActivity : BaseActivity<BaseViewModel, ActivityAddShareFriendBinding>() {

    /**
     * Null until the profile request succeeds; while it is null a button click does nothing.
     */
    private var mUserInfo: FamilyMemberModel? = null

    override fun initViews() {
        setStatusBarColor(false)
        mBinding.topBarAddShareFriend.setTitle(StringUtils.getString(R.string.ke_21_8_11_2))
        mBinding.topBarAddShareFriend.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {}
        })

        mBinding.tvBtnAddShareFriend.apply {
            text = StringUtils.getString(R.string.zhang_21_0903_02)

            // 用户信息加载成功后再启用
            isEnabled = false
            setOnClickListener {
                naviToFamilyPermissionPage()
            }
        }
        // A missing bundle, a missing key or an empty string skips the request, so the button
        // stays disabled.
        intent?.extras?.getString("userId")?.let {
            if (it.isNotEmpty()) {
                getFamilyHealthUserInfo(it)
            }
        }

    }

    // 根据条件请求(好友)用户信息
    private fun getFamilyHealthUserInfo(userId: String?) {
        UserNet().findUserInformation(userId, object : BaseObserver<FamilyMemberModel>() {
            override fun onSuccess(data: FamilyMemberModel) {
                mUserInfo = data
                renderUserInfoData(data)

                // Enabled for every status; the click handler, not the button state, limits
                // navigation to status 2.
                mBinding.tvBtnAddShareFriend.isEnabled = true
                setFriendStateText(data)

            }

            override fun onFail(code: Int, msg: String) {
                // The button stays disabled after a failure, so nothing can be added from this
                // screen.
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1))
            }

        })
    }

    private fun renderUserInfoData(userInfo: FamilyMemberModel) {
        ImageUtil.load(this, userInfo.avatar, mBinding.ivAddShareNewFriendUserAvatar)
        mBinding.tvAddShareNewFriendUserName.text = userInfo.nickname
        mBinding.tvAddShareNewFriendUserCode.text = String.format("ID：%s", userInfo.userId)
    }

    private fun naviToFamilyPermissionPage() {
        if (mUserInfo != null) {
            if (mUserInfo!!.status == 2) {
                val intent =
                    Intent(
                        this,
                        FamilyPermissionEditActivity::class.java
                    )
                intent.putExtra("familyMemberModel", mUserInfo)
                intent.putExtra("type", 233)
                // The request code 10005 must match the check in onActivityResult, or the returned
                // model is ignored.
                startActivityForResult(intent, 10005)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, another request code, or an extra that is not a FamilyMemberModel is
        // ignored and the screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            val familyMemberModel = data?.getSerializableExtra("familyMemberModel")
            if (familyMemberModel is FamilyMemberModel) {
                addNewFriend(familyMemberModel)
            }
        }
    }

    private fun addNewFriend(friendModel: FamilyMemberModel) {
        // The screen stays open when the add fails; the second callback value is unused.
        FriendEditTool.addAttention(friendModel, this) { isSuccess, _ ->
            if (isSuccess) {
                finish()
            }
        }
    }


    /**
     * 设置友情按钮文字
     */
    private fun setFriendStateText(data: FamilyMemberModel) {
        // Status 2 restores the initial label, 1 and 0 get their own labels, and any other value
        // keeps the label already set.
        when (data.status) {
            2 -> {
                mBinding.tvBtnAddShareFriend.text = StringUtils.getString(R.string.zhang_21_0903_02)
                return
            }
            1 -> {
                mBinding.tvBtnAddShareFriend.text = StringUtils.getString(R.string.qinyou_yitianjia)
                return
            }
            0 -> {
                mBinding.tvBtnAddShareFriend.text = StringUtils.getString(R.string.tip_21_0712_)
                return
            }
            else -> {
                return
            }
        }
    }
}
