package com.tormeria.feature.friend.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import cn.jpush.im.android.api.ContactManager
import cn.jpush.im.api.BasicCallback
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse.Audit
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SerializableUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.NewMemberAdapter
import com.tormeria.feature.friend.databinding.ActivityNewMemberListBinding
import com.tormeria.feature.friend.databinding.EmptyMemberBinding
import com.tormeria.feature.friend.viewmodel.NewMemberListViewModel

class NewMemberListActivity : BaseActivity<NewMemberListViewModel, ActivityNewMemberListBinding>() {
    private val mAdapter = NewMemberAdapter()

    /**
     * One cache file per logged-in user, keyed by uid.
     */
    private val fileName by lazy {
        UserDao.getUid() + "_member"
    }

    // Accepted members cached locally per user
    private val localData: MutableList<Audit> by lazy {
        SerializableUtil.readObjectForList<Audit>(this, fileName)
    }

    private var clickBean: Audit? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                startActivity(Intent(context, FriendInviteActivity::class.java))
            }
        })
        mBinding.smartRefreshLayout.setOnRefreshListener {
            initData()
        }
        val emptyBinding = EmptyMemberBinding.inflate(layoutInflater)
        val recyclerView = mBinding.recyclerView
        mAdapter.setEmptyView(emptyBinding.root)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickBean = mAdapter.getItem(position)
            when (view.id) {
                R.id.btnAgree -> {
                    activityLauncher.launch(
                        Intent(
                            mAdapter.context,
                            AgreeFriendInfoActivity::class.java
                        ).putExtra("bean", clickBean)
                    )
                }

                R.id.btnRefuse -> {
                    mViewModel.auditStatus(clickBean!!.userId)
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            clickBean = mAdapter.getItem(position)
            activityLauncher.launch(
                Intent(
                    mAdapter.context,
                    AgreeFriendInfoActivity::class.java
                ).putExtra("bean", clickBean)
            )
        }
        recyclerView.adapter = mAdapter
        emptyBinding.btnInvite.setOnClickListener {
            startActivity(Intent(this@NewMemberListActivity, FriendInviteActivity::class.java))
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * registerForActivityResult requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a RESULT_OK return caches the member; clickBean must still be the item tapped
            // before launching.
            clickBean!!.isLocalCache = true
            // Both branches drop any cached entry with the same userId before adding, so the cache
            // holds at most one entry per member; removeIf needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localData.removeIf { it.userId == clickBean!!.userId }
            } else {
                localData.removeAll(localData.filter { clickBean!!.userId == it.userId })
            }
            localData.add(clickBean!!)
            SerializableUtil.saveSerializable(this, localData, fileName)
            initData()
        }
    }

    override fun addObserve() {
        mViewModel.auditData.observe(this) {
            // A null emission means the request failed, so the refresh ends as unsuccessful and
            // the list is left unchanged.
            if (it == null) {
                mBinding.smartRefreshLayout.finishRefresh(false)
                return@observe
            }
            // Cached accepted members are appended after the server entries, mutating the list the
            // view model emitted.
            it.addAll(localData)
            mAdapter.setList(it)
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mViewModel.auditStatusData.observe(this) {
            // The IM decline uses clickBean, so it assumes no other item was tapped between the
            // refuse click and this emission.
            ContactManager.declineInvitation(
                clickBean!!.imUserName, null,
                null, object : BasicCallback() {
                    override fun gotResult(p0: Int, p1: String?) {
                        LogUtils.i(TAG, "拒绝了好友请求:${clickBean?.imUserName} p0:${p0}  p1:${p1}")
                    }
                })
            initData()
            // A caller that started this screen for a result receives RESULT_OK after any refusal.
            setResult(RESULT_OK)
        }
    }

    override fun initData() {
        mViewModel.audit()
    }
}
