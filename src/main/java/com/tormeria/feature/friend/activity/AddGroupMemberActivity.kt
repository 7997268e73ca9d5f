/*
 * Lets the user pick people for a group membership operation on the group given by the "groupId"
 * extra. The view model loads candidates into two tappable lists: a special list and a friend
 * list. The search screen gets both lists and returns chosen entries, which are matched back by
 * userId and marked selected. The title bar menu collects the selected IM user names and sends
 * them with "type". A true result closes the screen with RESULT_OK.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.AddGroupMemberFriendAdapter
import com.tormeria.feature.friend.adapter.AddGroupSpecialFriendAdapter
import com.tormeria.feature.friend.databinding.ActivityAddGroupMemberBinding
import com.tormeria.feature.friend.viewmodel.AddGroupMemberViewModel

class AddGroupMemberActivity : BaseActivity<AddGroupMemberViewModel, ActivityAddGroupMemberBinding>() {

    /**
     * Defaults to 0 when the extra is absent, and is read lazily so the intent exists by first
     * use.
     */
    private val mGroupId by lazy {
        intent.getLongExtra("groupId", 0)
    }

    /**
     * A value of 0 shows the j_friend_tip_61 title and any other value shows j_friend_tip_60. It
     * is also passed unchanged to both view model calls.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    private val mSpecialAdapter = AddGroupSpecialFriendAdapter()
    private val mFriendAdapter = AddGroupMemberFriendAdapter()


    override fun initViews(savedInstanceState: Bundle?) {
        val titleBar = mBinding.titleBar
        titleBar.setTitle(getString(if (type == 0) R.string.j_friend_tip_61 else R.string.j_friend_tip_60))
        titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                addOrDelMember()
            }
        })


        val recyclerView01 = mBinding.recyclerView01
        mSpecialAdapter.setOnItemClickListener { adapter, view, position ->
            mSpecialAdapter.clickPos(position)
        }
        recyclerView01.adapter = mSpecialAdapter

        val recyclerView02 = mBinding.recyclerView02
        mFriendAdapter.setOnItemClickListener { adapter, view, position ->
            mFriendAdapter.clickPos(position)
        }
        recyclerView02.adapter = mFriendAdapter

        // Special entries are copied before friend entries into one ArrayList, so the pair travels
        // as a single extra named "param_1".
        mBinding.tvSearch.setOnClickListener {
            val list = ArrayList<BasicResponse.ConcernGroupList>()
            list.addAll(mSpecialAdapter.data)
            list.addAll(mFriendAdapter.data)
            searchActivityLauncher.launch(
                Intent(
                    this@AddGroupMemberActivity,
                    SearchAddDelGroupMemberActivity::class.java
                ).putExtra("param_1", list)
            )
        }

    }

    override fun initData() {
        mViewModel.groupAddDelList(mGroupId, type)
    }

    override fun addObserve() {
        mViewModel.groupAddDelListData.observe(this) {
            mSpecialAdapter.setList(it.concernGroupList)
            // The tip above the special list is hidden when that list is null or empty.
            mBinding.tvTip01.visibility = if (it.concernGroupList.isNullOrEmpty()) View.GONE else View.VISIBLE
            mFriendAdapter.setList(it.groupList)
        }

        mViewModel.groupMemberOpData.observe(this) {
            // Comparing with true means both false and null show the failure toast.
            if (it == true) {
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.showToast(getString(R.string.j_friend_tip_58))
            }
        }
    }

    /**
     * Selected members without an IM user name are reported and block the request.
     */
    private fun addOrDelMember() {
        val specialList = mSpecialAdapter.data.filter {
            it.isSelect && it.imUserName.isNullOrEmpty()
        }
        val friendList = mFriendAdapter.data.filter {
            it.isSelect && it.imUserName.isNullOrEmpty()
        }

        val tipList = ArrayList<BasicResponse.ConcernGroupList>().apply {
            addAll(specialList)
            addAll(friendList)
        }

        // For example, if Ann and Bo are selected without IM names, the text grows to "Ann,Bo,"
        // plus two spaces. Deleting the last comma leaves "Ann,Bo  " before the resource text is
        // appended.
        if (tipList.isNotEmpty()) {
            val tips = StringBuilder()
            tipList.forEach {
                tips.append(it.displayName).append(",")
            }
            tips.append("  ")
            tips.deleteCharAt(tips.lastIndexOf(","))
            ToastUtils.showToast("${tips}${getString(R.string.friend_tip_30)}")
            return
        }

        val list = mutableListOf<String>()

        mSpecialAdapter.data.filter { it.isSelect }.forEach {
            // The earlier check returns when any selected entry has a null or empty name, so !!
            // here only meets non-empty names.
            list.add(it.imUserName!!)
        }
        mFriendAdapter.data.filter { it.isSelect }.forEach {
            list.add(it.imUserName!!)
        }

        // With nothing selected, only a toast is shown and no request is sent.
        if (list.isEmpty()) {
            ToastUtils.showToast(getString(R.string.j_friend_tip_62))
            return
        }

        mViewModel.groupMemberOp(type, mGroupId, list)
    }

    /**
     * The launcher is registered in a property initializer, so registration happens before the
     * activity starts, as the result API requires.
     */
    private val searchActivityLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data!!
            val list =
                data.getSerializableExtra("data") as ArrayList<BasicResponse.ConcernGroupList>
            // A returned userId found in neither list is ignored. One found in both lists marks
            // both rows, and both adapters are then redrawn in full.
            list.forEach { bean ->
                mSpecialAdapter.data.find { it.userId == bean.userId }?.isSelect = true
                mFriendAdapter.data.find { it.userId == bean.userId }?.isSelect = true
            }
            mSpecialAdapter.notifyDataSetChanged()
            mFriendAdapter.notifyDataSetChanged()
        }
    }
}
