/*
 * Lists contacts along with an invite state and acts on a tapped row according to that state.
 * initViews attaches the lazily built adapter and sets up the top bar, then asks the presenter for
 * the list. The presenter calls showLoading and hideLoading and hands the list to
 * getContactInviteFriendListResult, which replaces the adapter's data. Tapping a row with state 1
 * opens FriendAddByIdActivity with that row's phone, state 2 does nothing, and any other state
 * opens an SMS app with a prefilled invite.
 */
package com.tormeria.howear.module.friend.ui.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormeria.howear.R
import com.tormeria.howear.dao.StringDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.network.entity.friend.ContactInviteUserListBean
import com.tormeria.howear.module.friend.adapter.ContactsInviteRecyclerAdapter
import com.tormeria.howear.module.friend.adapter.OnContactsInviteListClickListener
import com.tormeria.howear.module.friend.mvp.contract.ContactInviteContract
import com.tormeria.feature.friend.activity.FriendAddByIdActivity
import com.tormeria.howear.remote.base.BaseActivity
import com.tormeria.howear.util.MyTopBar
import com.tormeria.commonui.dialog.LoadingDialog

import kotlin.LazyThreadSafetyMode

import leo.work.support.base.util.JumpUtil
import leo.work.support.widget.TopBar

class ContactsInviteActivity : BaseActivity<ContactInviteContract.Presenter>(), ContactInviteContract.View {

    private var mRecyclerView: RecyclerView? = null
    private var mTopTitleBar: MyTopBar? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mTopTitleBar = findViewById(R.id.top_bar_contacts_invite)
        mRecyclerView = findViewById(R.id.rv_contacts_invite)
        mRecyclerView?.also {
            it.layoutManager = LinearLayoutManager(this)
            // Reading mListAdapter here builds the adapter on first access; the lazy uses NONE,
            // which does no locking.
            it.adapter = mListAdapter
        }
        mTopTitleBar?.also {
            it.setTitle(StringDao.getString("zhang_21_0902_05"))
            it.setStatusBarColor(ContextCompat.getColor(this, R.color.bg))
            it.setCallBack(object : TopBar.OnTopBarCallBack {
                override fun onClickBack() {
                    finish()
                }

                override fun onClickMenu() {}
            })
        }

        // The request is made after the adapter is attached, so the result has a list to fill.
        presenter?.getContactInviteFriendList()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setLayout(): Int {
        return R.layout.activity_contact_invite_list
    }

    override fun initPresenter(): ContactInviteContract.Presenter {
        return ContactsInvitePresenterImpl()
    }

    private val mListAdapter: ContactsInviteRecyclerAdapter by lazy(LazyThreadSafetyMode.NONE) { createContactInviteListAdapter() }

    private fun createContactInviteListAdapter(): ContactsInviteRecyclerAdapter {
        return ContactsInviteRecyclerAdapter(object : OnContactsInviteListClickListener {
            override fun onContactInviteListItem(position: Int, itemBean: ContactInviteUserListBean) {

                // Rows with state 2 ignore taps.
                if (itemBean.state == 2) return

                if (itemBean.state == 1) {
                    // 跳转到查看用户
                    val bundle = Bundle()
                    // The phone is passed under the "userPhone" key of the extras.
                    bundle.putString("userPhone", itemBean.phone)
                    JumpUtil.go(this@ContactsInviteActivity, FriendAddByIdActivity::class.java, bundle)
                } else {
                    // Example: state 0, or any value other than 1 or 2, sends an SMS invite to
                    // this number.
                    val phoneNumber = itemBean.phone
                    // 发送邀请
                    naviToSystemShortNoteMessage(phoneNumber)
                }
            }
        })
    }

    override fun showLoading() {
        LoadingDialog.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialog.dismissLoading()
    }

    override fun getContactInviteFriendListResult(list: List<ContactInviteUserListBean>) {
        val listAdapter = mListAdapter
        // Clearing before adding makes each result replace the list rather than append to it; an
        // empty result empties the screen.
        listAdapter.dataList.clear()
        listAdapter.dataList.addAll(list)
        listAdapter.notifyDataSetChanged()
    }

    private fun naviToSystemShortNoteMessage(phoneNumber: String) {
        val title = StringDao.getString("zhang_21_0902_08")
        val content = StringDao.getString("zhang_21_0902_09")
        // Only the current user id query string is appended, directly after the title and content
        // with no separator.
        val link = "?userId=${UserDao.getUid()}"
        // ACTION_SENDTO with an smsto: URI targets SMS apps, and the message text goes in the
        // "sms_body" extra.
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        smsIntent.putExtra("sms_body", title + content + link)
        startActivity(smsIntent)
    }

}
