/*
 * Shows the user's contacts with an invite action on each row. initData asks the view model to
 * load the list, and addObserve puts each emitted list into the adapter. Tapping a row's action
 * button depends on its state: 2 does nothing, 1 opens FriendAddByIdActivity with the contact's
 * phone, and any other value opens an SMS composer with invitation text and the user's id.
 * onResume and onPause wrap the page-view event.
 */
package com.tormeria.feature.friend.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.ContactsInviteRecyclerAdapter
import com.tormeria.feature.friend.databinding.ActivityContactInviteListBinding
import com.tormeria.feature.friend.viewmodel.ContactsInviteViewModel

class ContactsInviteActivity : BaseActivity<ContactsInviteViewModel, ActivityContactInviteListBinding>() {

    private val mListAdapter: ContactsInviteRecyclerAdapter = ContactsInviteRecyclerAdapter()

    override fun initData() {
        mViewModel.getContactInviteList()
    }

    override fun addObserve() {
        mViewModel.contactListData.observe(this) {
            // Each emission replaces the adapter's whole data list, so rows show the latest load
            // only.
            mListAdapter.setNewInstance(it as MutableList<ContactInviteUserListBean>?)
        }
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack { finish() }

        mBinding.rvContactsInvite.adapter = mListAdapter
        // Clicks are delivered to the listener below only for this child view.
        mListAdapter.addChildClickViewIds(R.id.tv_btn_contacts_invite_item_action)
        mListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mListAdapter.data[position]
            if (data.state == 2) return@setOnItemChildClickListener
            // The phone is passed under the "userPhone" key for the add-friend screen to read.
            if (data.state == 1) {
                val bundle = Bundle()
                bundle.putString("userPhone", data.phone)
                Navigator.start(context, FriendAddByIdActivity::class.java, bundle)
                return@setOnItemChildClickListener
            }
            // 跳转到短信编辑页面
            naviToSystemShortNoteMessage(data.phone)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible stretch of the page counts as one page
        // session.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_ADDRESS_FOLLOW)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_ADDRESS_FOLLOW)
    }

    private fun naviToSystemShortNoteMessage(phoneNumber: String) {
        // 短信内容
        val content1 = this.getString(com.tormeria.commonui.R.string.zhang_21_0902_08)
        val content2 = this.getString(com.tormeria.commonui.R.string.zhang_21_0902_09)
        // The user id is appended after the two text strings, so the message ends with
        // "?userId=<uid>".
        val inviteCode = "?userId=" + UserDao.getUid()

        // ACTION_SENDTO with an smsto: URI opens a messaging app for that number with sms_body
        // pre-filled; the user still has to send it.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        intent.putExtra("sms_body", content1 + content2 + inviteCode)
        startActivity(intent)
    }
}
