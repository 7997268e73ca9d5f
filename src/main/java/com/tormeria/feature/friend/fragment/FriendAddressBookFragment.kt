/*
 * Drives the contacts screen: it asks the view model for the friend list, fills a followed-friends
 * list and a lettered friend list, and shows the pending friend-request count. A follow or
 * unfollow tap sends an update through the view model; on success it posts to a shared friend
 * value and reloads, and that shared value also triggers reloads. Pull to refresh and a RESULT_OK
 * return from the new-member screen lead into the same load. Tapping a row opens the profile, and
 * the send button opens a chat, or an upgrade dialog when the chat user name is empty.
 */
package com.tormeria.feature.friend.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.JChatManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.activity.FriendInviteActivity
import com.tormeria.feature.friend.activity.FriendJInfoActivity
import com.tormeria.feature.friend.activity.GroupListActivity
import com.tormeria.feature.friend.activity.NewMemberListActivity
import com.tormeria.feature.friend.activity.SearchContactsActivity2
import com.tormeria.feature.friend.adapter.AddressBookFriendAdapter
import com.tormeria.feature.friend.adapter.AddressBookSpecialFriendAdapter
import com.tormeria.feature.friend.databinding.FragmentFriendAddressBookBinding
import com.tormeria.feature.friend.viewmodel.FriendAddressBookViewModel
import jiguang.chat.activity.fragment.DialogUpgradeTipFragment

/**
 * 通讯录
 */
class FriendAddressBookFragment : BaseFragment<FriendAddressBookViewModel, FragmentFriendAddressBookBinding>() {
    /**
     * Followed friends, shown above the main list; the heart button on their rows sends an
     * unfollow.
     */
    private val mSpecialAdapter = AddressBookSpecialFriendAdapter()

    /**
     * Remaining friends; each item carries a letter that scrollTo matches against the side bar.
     */
    private val mFriendAdapter = AddressBookFriendAdapter()
    /**
     * Registered as a field initializer, since the activity result API requires registration
     * before the fragment is started. Reloads only when the new-member screen returns RESULT_OK.
     */
    private val memberListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lazyLoadData()
        }
    }

    /**
     * 好友信息发生变更 关注列表
     */
    private val friendInfoObserve: Observer<Int> = Observer {
        // Reloads on any posted value, including the one this fragment posts after its own follow
        // update.
        lazyLoadData()
    }

    /**
     *  好友请求数量
     */
    private val badgeCountObserver: Observer<Int> = Observer {
        mBinding.tvDotCount.text = "$it"
        // INVISIBLE keeps the badge's space in the layout when the count is zero or negative.
        mBinding.tvDotCount.visibility = if (it > 0) View.VISIBLE else View.INVISIBLE
    }

    override fun initViews(savedInstanceState: Bundle?) {
        PageEventManager.get().onPage(PageEventConstants.PAGE_FRIEND_INNER_MEMORANDUM)

        //顶部搜索
        mBinding.tvSearch.setOnClickListener {
            startActivity(Intent(mContext, SearchContactsActivity2::class.java))
        }
        //新成员列表
        mBinding.clNewMember.setOnClickListener {
            memberListLauncher.launch(Intent(mContext, NewMemberListActivity::class.java))
        }

        mBinding.recyclerView01.adapter = mSpecialAdapter
        mBinding.recyclerView02.adapter = mFriendAdapter

        // Ends only when the friend list observer calls finishRefresh.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            lazyLoadData()
        }
        mSpecialAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mSpecialAdapter.getItem(position)
            when (view.id) {
                //取消关注
                R.id.ivBtnLove -> {
                    LoadingDialog.showLoading(requireContext())
                    // 0 removes the follow for this friend; the result comes back through
                    // updateSingleData.
                    mViewModel.updateSingle(item.userId, 0)
                }
                //发送
                R.id.ivSendMsg -> {
                    toChat(mSpecialAdapter.getItem(position))
                }
            }
        }
        mSpecialAdapter.setOnItemClickListener { adapter, view, position ->
            toFriendInfo(mSpecialAdapter.getItem(position))
        }

        mFriendAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mFriendAdapter.getItem(position)
            when (view.id) {
                //关注
                R.id.ivBtnLove -> {
                    LoadingDialog.showLoading(requireContext())
                    // 1 adds a follow, moving the friend into the followed list on the next load.
                    mViewModel.updateSingle(item.userId, 1)
                }
                //发送
                R.id.ivSendMsg -> {
                    toChat(mFriendAdapter.getItem(position))
                }
            }
        }
        mFriendAdapter.setOnItemClickListener { adapter, view, position ->
            toFriendInfo(mFriendAdapter.getItem(position))
        }

        mBinding.tvCreateGroup.setOnClickListener {
            startActivity(Intent(mContext, GroupListActivity::class.java))
        }
        mBinding.waveSideBar.setOnSelectIndexItemListener {
            scrollTo(it)
        }
        mBinding.btnInvite.setOnClickListener {
            startActivity(Intent(requireContext(), FriendInviteActivity::class.java))
        }
    }

    private fun scrollTo(letter: String) {
        // With no matching letter, data is null and indexOf returns -1, so nothing scrolls.
        val data = mFriendAdapter.data.firstOrNull { it.letter.contentEquals(letter) }
        val it = mFriendAdapter.data.indexOf(data)
        if (it != -1) {
            // The friend list sits below the header block and the followed list inside one scroll
            // view, so the row's y is offset by both heights. For example, row y 300, followed
            // list 400 and header 200 scroll to 900.
            val y = mBinding.recyclerView02.getChildAt(it).y + mBinding.recyclerView01.height + mBinding.cl01.height
            mBinding.nestedScrollView.smoothScrollTo(0, y.toInt())
        }
    }


    override fun onDestroy() {
        // Removes the two shared observers added in addObserve before the fragment goes away.
        GlobalLiveDataManager.getInstance().friendLiveData.removeObserver(friendInfoObserve)
        GlobalLiveDataManager.getInstance().friendReqCountLiveData.removeObserver(badgeCountObserver)
        super.onDestroy()
    }

    private fun toChat(bean: BasicResponse.FriendList) {
        // Without a chat user name no chat can open, so the upgrade tip is shown instead.
        if (TextUtils.isEmpty(bean.imUserName)) {
            val dialogFragment = DialogUpgradeTipFragment()
            dialogFragment.show(childFragmentManager, "dialog_upgrade_tip")
            return
        }
        JChatManager.goToChat(mContext, bean.imUserName, true)
    }

    private fun toFriendInfo(bean: BasicResponse.FriendList) {
        // Sends the chat user name as targetId and the server user id separately; from is fixed at
        // 0.
        startActivity(
            Intent(mContext, FriendJInfoActivity::class.java)
                .putExtra("targetId", bean.imUserName)
                .putExtra("userId", bean.userId)
                .putExtra("from", 0)
        )
    }

    override fun lazyLoadData() {
        mViewModel.friendList()
    }

    override fun addObserve() {
        //好友列表信息
        mViewModel.friendListData.observe(this) {
            // Renders the data first, then stops the pull-to-refresh animation.
            showViewData(it)
            mBinding.smartRefreshLayout.finishRefresh()
        }
        //更新服务器关注信息 成功后重新刷新列表
        mViewModel.updateSingleData.observe(this) {
            // Announces the follow change to other observers of the shared friend value; this
            // fragment's own friendInfoObserve then reloads as well.
            GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            lazyLoadData()
        }
        GlobalLiveDataManager.getInstance().friendLiveData.observe(this, friendInfoObserve)
        //好友请求数量
        GlobalLiveDataManager.getInstance().friendReqCountLiveData.observe(this, badgeCountObserver)
    }


    private fun showViewData(it: BasicResponse.FriendBean) {
        // Posting here also reaches badgeCountObserver, so the badge updates again on the main
        // thread.
        GlobalLiveDataManager.getInstance().friendReqCountLiveData.postValue(it.friendRequestCount)
        // The letter bar is shown only when the lettered list has rows.
        mBinding.waveSideBar.visibility = if (it.friendList.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // When both lists are empty, only the empty view shows and the adapters keep their
        // previous rows.
        if (it.friendList.isNullOrEmpty() && it.concernFriendList.isNullOrEmpty()) {
            mBinding.group.visibility = View.GONE
            mBinding.tvGroupEmpty.visibility = View.VISIBLE
            return
        }
        mBinding.group.visibility = View.VISIBLE
        mBinding.tvGroupEmpty.visibility = View.GONE
        mBinding.tvDotCount.visibility = if (it.friendRequestCount > 0) View.VISIBLE else View.INVISIBLE
        mBinding.tvDotCount.text = it.friendRequestCount.toString()


        //数据
        mSpecialAdapter.setList(it.concernFriendList)
        // Reads the adapter after setList, so the followed-list header hides as soon as that list
        // becomes empty.
        mBinding.tvTip01.visibility = if (mSpecialAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        mFriendAdapter.setList(it.friendList)
    }
}
