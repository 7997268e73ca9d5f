/*
 * Lets the user pick members for a new group from two lists: one filled from the response's
 * concernFriendList and one from its friendList. initData asks the view model for friendList(),
 * and the friendListData observer loads both adapters. Taps on either list, or picks returned from
 * the search screen, set items' isSelect flags, and every change re-checks whether the finish
 * button is enabled. Finishing sends the selected items to CreateGroupSecondActivity, and a
 * RESULT_OK from there closes this screen with RESULT_OK as well.
 */
package com.tormeria.feature.friend.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.friend.adapter.CreateGroupFriendAdapter
import com.tormeria.feature.friend.adapter.CreateSpecialFriendAdapter
import com.tormeria.feature.friend.databinding.ActivityCreateGroupFirstBinding
import com.tormeria.feature.friend.viewmodel.CreateGroupViewModel
import java.io.Serializable

/*
 * 选择组员
 * */
class CreateGroupFirstActivity : BaseActivity<CreateGroupViewModel, ActivityCreateGroupFirstBinding>() {

    private val mSpecialAdapter = CreateSpecialFriendAdapter()
    private val mFriendAdapter = CreateGroupFriendAdapter()

    /**
     * Passes a successful second step back to this screen's caller so both screens close together;
     * any other result code keeps this screen open so the selection can be changed.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private val searchActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            // Search returns its picks as a serialized list under "data", and the !! throws if the
            // intent has no data.
            val list = it.data!!.getSerializableExtra("data") as ArrayList<BasicResponse.FriendList>
            for (bean in list) {
                // Matching is by userId in both lists, so a user present in both becomes selected
                // in both; search results only add selections and never clear one.
                mSpecialAdapter.data.find { it.userId == bean.userId }?.isSelect = true
                mFriendAdapter.data.find { it.userId == bean.userId }?.isSelect = true
            }
            mSpecialAdapter.notifyDataSetChanged()
            mFriendAdapter.notifyDataSetChanged()
            updateBtnEnable()
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.recyclerView01.adapter = mSpecialAdapter
        mBinding.recyclerView02.adapter = mFriendAdapter

        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.btnFinish.setOnClickListener {
            crateGroup()
        }

        mSpecialAdapter.setOnItemClickListener { _, _, position ->
            clickSelectWithSpecial(position)
        }
        mFriendAdapter.setOnItemClickListener { _, _, position ->
            clickSelectWithFriend(position)
        }
        mBinding.tvSearch.setOnClickListener {
            searchActivityLauncher.launch(Intent(this, SearchFriendActivity::class.java))
        }

    }

    private fun clickSelectWithSpecial(pos: Int) {
        val bean = mSpecialAdapter.getItem(pos)
        // Toggling means a second tap on the same item deselects it.
        bean.isSelect = !bean.isSelect
        mSpecialAdapter.notifyDataSetChanged()

        updateBtnEnable()
    }

    private fun clickSelectWithFriend(pos: Int) {
        val bean = mFriendAdapter.getItem(pos)
        bean.isSelect = !bean.isSelect
        mFriendAdapter.notifyDataSetChanged()

        updateBtnEnable()
    }

    override fun initData() {
        mViewModel.friendList()
    }

    override fun addObserve() {
        mViewModel.friendListData.observe(this) {
            showViewData(it)
        }
    }

    private fun showViewData(bean: BasicResponse.FriendBean) {
        mSpecialAdapter.setNewInstance(bean.concernFriendList)
        // The tip is hidden when the first list is empty.
        mBinding.tvTip.visibility = if (mSpecialAdapter.data.isEmpty()) View.GONE else View.VISIBLE
        mFriendAdapter.setNewInstance(bean.friendList)
    }

    private fun updateBtnEnable() {
        val result = ArrayList<BasicResponse.FriendList>()
        result.addAll(mSpecialAdapter.data.filter { it.isSelect })
        result.addAll(mFriendAdapter.data.filter { it.isSelect })
        // Selecting one item in the first list and none in the second still enables the button.
        mBinding.btnFinish.isEnabled = result.isNotEmpty()
    }

    private fun crateGroup() {
        val result = ArrayList<BasicResponse.FriendList>()
        result.addAll(mSpecialAdapter.data.filter { it.isSelect })
        result.addAll(mFriendAdapter.data.filter { it.isSelect })
        // Items from the first list come before those from the second, and a user selected in both
        // lists appears twice.
        if (result.isEmpty()) return

        // The list travels as a Serializable under "data", the same key the search result uses.
        activityLauncher.launch(Intent(this, CreateGroupSecondActivity::class.java).putExtra("data", result as Serializable))
    }

}
