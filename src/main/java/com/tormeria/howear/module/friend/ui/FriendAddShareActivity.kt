/*
 * Shows another user's avatar, nickname and ID, looked up from the "userId" extra, and lets the
 * viewer go on to a permission-editing screen before adding that user. initViews disables the
 * button and then starts the lookup. On success, the model is stored in mUserInfo, rendered, the
 * button is enabled and its text is set from status. A click opens FamilyPermissionEditActivity
 * only when status is 2. When that screen returns RESULT_OK with a model under ADD_ID_REQUEST,
 * addNewFriend sends the model through FriendEditTool and closes this screen if that succeeds.
 */
package com.tormeria.howear.module.friend.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf

import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.howear.module.friend.tool.FriendEditTool
import com.tormeria.howear.net.UserNet
import com.tormeria.howear.util.ImageUtil
import com.tormeria.howear.util.MyTopBar
import com.tormeria.commonui.dialog.LoadingDialog

import leo.work.support.base.activity.BaseActivity
import leo.work.support.support.common.Talk
import leo.work.support.support.toolSupport.LeoSupport
import leo.work.support.widget.TopBar

import org.jetbrains.anko.startActivityForResult

class FriendAddShareActivity : BaseActivity() {

    /**
     * 头像
     */
    private var mIvAvatar: ImageView? = null

    /**
     * 昵称
     */
    private var mTvUserName: TextView? = null

    /**
     * 用户唯一id
     */
    private var mTvUserCode: TextView? = null

    /**
     * 添加分享好友按钮
     */
    private val mTvBtnAddNewFriend: AppCompatTextView? by lazy { findViewById(R.id.tv_btn_add_share_friend)  }

    override fun initViews(savedInstanceState: Bundle?) {
        // 沉浸式状态栏
        LeoSupport.fullScreen(activity, false)

        // 设置顶部标题
        val topBar = findViewById<MyTopBar>(R.id.top_bar_add_share_friend)
        // 设置用户头像
        mIvAvatar = findViewById(R.id.iv_add_share_new_friend_user_avatar)
        // 设置用户昵称
        mTvUserName = findViewById(R.id.tv_add_share_new_friend_user_name)
        // 设置用户ID
        mTvUserCode = findViewById(R.id.tv_add_share_new_friend_user_code)
        topBar.setTitle(StringDao.getString("ke_21_8_11_2"))
        // 设置标题监听
        topBar?.setCallBack(object : TopBar.OnTopBarCallBack {
            override fun onClickBack() { finish() }
            override fun onClickMenu() {}
        })

        // 设置按钮内容
        mTvBtnAddNewFriend?.also {
            // 设置是否可以点击，默认不可点击，当数据返回来之后才可以点击
            it.setText(StringDao.getString("zhang_21_0903_02"))
            // The button stays disabled until the lookup succeeds, so mUserInfo is already set
            // before any click can reach naviToFamilyPermissionPage.
            it.isEnabled = false
            it.setOnClickListener { naviToFamilyPermissionPage() }
        }

        // A missing or empty userId skips the lookup, which leaves the page blank and the button
        // disabled.
        intent?.extras?.getString("userId")?.takeIf { it.isNotEmpty() }?.also {
            getFamilyHealthUserInfo(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * 查询用户信息
     */
    private fun getFamilyHealthUserInfo(userId: String) {
        // The loading dialog shown here is dismissed in both callbacks below.
        LoadingDialog.showLoading(this)
        UserNet().findUserInformation(userId, object : UserNet.OnFindUserInformationCallBack {
            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading()
                // On failure only the message is shown; the button stays disabled.
                Talk.showToast(msg)
            }

            override fun onSuccess(familyMemberModel: FamilyMemberModel) {
                LoadingDialog.dismissLoading()
                // The model is stored before rendering so that both the button handler and the
                // permission screen receive this model.
                this@FriendAddShareActivity.mUserInfo = familyMemberModel

                // 渲染用户信息
                renderUserInfoData(familyMemberModel)
                // The button is enabled for every status, yet only status 2 leads anywhere when
                // clicked.
                mTvBtnAddNewFriend?.isEnabled = true
                // 根据查询到用户后的状态设置按钮的文案
                setFriendStateText(familyMemberModel)
            }
        })
    }

    /**
     * 用户信息
     */
    private var mUserInfo: FamilyMemberModel? = null

    /**
     * 渲染用户信息
     */
    private fun renderUserInfoData(userInfo: FamilyMemberModel) {
        // 加载用户头像
        ImageUtil.load(this, userInfo.avatar, mIvAvatar)
        // 加载用户昵称
        mTvUserName?.text = userInfo.nickname
        // 加载用户ID
        mTvUserCode?.text = "ID：%s".format(userInfo.userId)
    }

    /**
     * 跳转到账号权限编辑Activity
     */
    private fun naviToFamilyPermissionPage() {

        // 在这里只允许展示后续的操作
        val type: Int? = mUserInfo?.status?.let {
            // Example: status 2 gives ACTIVE_PERMISSION_TYPE (233). Status 0, status 1, any other
            // value or a null status gives a null type, so a click does nothing.
            when (it) {
                1 -> null               // 已经被添加
                0 -> null             // 未被添加
                2 -> ACTIVE_PERMISSION_TYPE         // 互相添加
                else -> null
            }
        }

        // 去编辑权限
        type?.let {
            // The model goes under "familyMemberModel", the same key onActivityResult reads back
            // when ADD_ID_REQUEST returns.
            startActivityForResult<FamilyPermissionEditActivity>(
                    ADD_ID_REQUEST,
                    "type" to it,
                    "familyMemberModel" to mUserInfo
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled return, or a result without a FamilyMemberModel under "familyMemberModel",
        // is ignored and the page stays open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ADD_ID_REQUEST -> {
                    (data?.getSerializableExtra("familyMemberModel") as? FamilyMemberModel)?.also {
                        // 添加好友
                        addNewFriend(it)
                    }
                }
            }
        }
    }

    /**
     * 添加好友
     */
    private fun addNewFriend(friendModel: FamilyMemberModel) {
        // The callback's second argument is ignored; if the add fails, the page stays open and
        // nothing is shown from here.
        FriendEditTool.addAttention(friendModel, this) { success, _ ->
            if (success) {
                finish()
            }
        }
    }

    /**
     * 判断此人是否已和自己建立好友关系
     */
    private fun setFriendStateText(data: FamilyMemberModel) {
        // The button text follows status 0, 1 or 2. Any other status keeps the text set in
        // initViews, which uses the same key as status 2.
        if (data.status == 0) {
            mTvBtnAddNewFriend?.setText(StringDao.getString("tip_21_0712_"))
        } else if (data.status == 1) {
            mTvBtnAddNewFriend?.setText(StringDao.getString("qinyou_yitianjia"))
        } else if (data.status == 2) {
            mTvBtnAddNewFriend?.setText(StringDao.getString("zhang_21_0903_02"))      // 下一步
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_add_share_friend
    }

    companion object{

        /**
         * 跳转到添加好友页面
         */
        @JvmStatic
        fun naviToAddShareFriendPage(context: Activity, userId: String) {
            // The variable named bundle holds the Intent; userId goes in as an extras Bundle that
            // initViews reads back under the same key.
            val bundle = Intent(context, FriendAddShareActivity::class.java)
            bundle.putExtras(bundleOf("userId" to userId))
            context.startActivity(bundle)
        }
    }
}
