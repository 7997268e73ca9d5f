/*
 * Looks up a user by typed text or by a phone number passed in the intent, appending each new
 * result to FriendByIdAdapter. Tapping a row opens FamilyPermissionEditActivity with type 233
 * under request 10005. On an OK result, addAttention is called with the edited model, and on
 * success the matching row's status is set to 0, or the model is added. The screen also shows the
 * current uid, which opens the QR page, and reports page start and end in onResume and onPause.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.friend.FamilyMemberModel
import com.tormeria.common.network.net.UserNet
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.adapter.FriendByIdAdapter
import com.tormeria.feature.friend.databinding.ActivityAddfamilybyidBinding
import com.tormeria.feature.friend.temp.FriendEditTool

class FriendAddByIdActivity : BaseActivity<BaseViewModel, ActivityAddfamilybyidBinding>() {
    val followListAdapter by lazy {
        FriendByIdAdapter {
            val intent = Intent(this, FamilyPermissionEditActivity::class.java)
            intent.putExtra("familyMemberModel", it)
            intent.putExtra("type", 233)
            // Type 233 makes the edit screen preselect all nine permissions and return its result
            // from the menu; 10005 routes that result to the branch in onActivityResult.
            startActivityForResult(intent, 10005);//跳转权限编辑页面 请求码10005
        }
    }


    override fun initViews() {
        val phone = intent.getStringExtra("userPhone")
        // A null or empty extra skips the automatic lookup, leaving the field and list empty.
        if (!phone.isNullOrEmpty()) {
            mBinding.etSearch.setText(phone)
            getFamilyHealthUserInfo(phone)
        }
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip_21_0426_04))
        // Concatenates the resource text and the uid with no separator.
        mBinding.tvRvCode.text = java.lang.String.format("%s%s", StringUtils.getString(R.string.tip_21_0712_1), UserDao.getUid())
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
        mBinding.mTopBar.setCallBack {
            finish()
        }
        //搜索框监听
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = mBinding.etSearch.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    getFamilyHealthUserInfo(text);
                }
                // The search action is consumed even when the text is empty; any other action
                // returns false so default handling continues.
                return@setOnEditorActionListener true
            }
            false
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (RESULT_OK == resultCode) {
            if (data == null) return
            when (requestCode) {
                10002 -> {
                    val familyMemberModel = data.getSerializableExtra("familyMemberModel") as FamilyMemberModel
                    FriendEditTool.editAttentionMe(familyMemberModel.nickname, familyMemberModel.dataFunctionIds, familyMemberModel.userId, this) { _, _ ->

                    }
                }
                10005 -> {
                    val familyMemberModel = data.getSerializableExtra("familyMemberModel") as FamilyMemberModel
                    // The list changes only if the add call reports success.
                    FriendEditTool.addAttention(familyMemberModel, this@FriendAddByIdActivity) { isSuccess, _ ->
                        if (isSuccess) {
                            // Matched by userId: a row already found by search is updated in
                            // place; otherwise the returned model is appended with status 0.
                            val model: FamilyMemberModel? = followListAdapter.data.firstOrNull { (familyMemberModel.userId == it.userId) }
                            if (model != null) {
                                model.status = 0
                            } else {
                                familyMemberModel.status = 0
                                followListAdapter.data.add(familyMemberModel)
                            }
                            followListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取关注人的信息
     */
    private fun getFamilyHealthUserInfo(userPhone: String) {
        UserNet().findUserInformation(userPhone, object : BaseObserver<FamilyMemberModel>() {
            override fun onSuccess(data: FamilyMemberModel) {
                // Results are appended, not replaced, and a second lookup of the same userId
                // leaves a single row.
                val model = followListAdapter.data.firstOrNull { (it.userId == data.userId) }
                if (model == null) {
                    followListAdapter.data.add(data)
                    followListAdapter.notifyDataSetChanged()
                }
            }

            override fun onFail(code: Int, msg: String) {
                // The server code and message are dropped and one fixed toast is shown for every
                // failure.
                ToastUtils.showToast(StringUtils.getString(R.string.tip_1026_1))
            }
        })
    }
}
