/*
 * Lists the accounts the signed-in user follows and lets each row be followed or unfollowed in
 * place. loadData asks the view model for the list by the stored uid, and followUserLiveData fills
 * the adapter or shows an empty view. A row's child click records mPosition and calls setFollow.
 * The setFollowLiveData result then flips that row's attentionStatus and posts followEvent. The
 * followEvent and setBlackListEvent subscriptions keep rows with a matching pushId in step, and
 * onDestroy drops both.
 */
package com.tormeria.feature.wkvideo.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.video.FollowEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.adapter.FollowsAdapter
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.databinding.ActivityFollowsBinding
import com.tormeria.feature.wkvideo.databinding.LayoutVideoEmptyViewBinding
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

class FollowsActivity : BaseActivity<WKVideoViewModel, ActivityFollowsBinding>() {

    private val mAdapter: FollowsAdapter by lazy {
        FollowsAdapter()
    }

    /**
     * Row of the most recent child click. setFollowLiveData results are matched against this row
     * only and are ignored when its pushId differs.
     */
    private var mPosition: Int = 0

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.let {
            it.setCallBack {
                finish()
            }
        }

        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getFollowUserList(UserDao.getUid())
    }

    override fun addObserve() {
        super.addObserve()

        mViewModel.followUserLiveData.observe(this, {
            if (it.isEmpty()) {
                val emptyViewBinding =
                    LayoutVideoEmptyViewBinding.inflate(layoutInflater)
                emptyViewBinding.ivIcon.setImageResource(R.drawable.ic_follow_empty)
                emptyViewBinding.tvTip.text =
                    getString(com.tormeria.commonui.R.string.video_none_followers)
                mAdapter.setEmptyView(emptyViewBinding.root)
                // Clearing the list with null lets the adapter show the empty view set just above.
                mAdapter.setList(null)
            } else {
                mAdapter.setList(it)
            }
        })

        mViewModel.setFollowLiveData.observe(this, {
            // Acts only when second is true. first is compared with the row's pushId.
            if (it.second) {
                // The list may have shrunk since the click, for example after a blacklist removal.
                if (mPosition !in mAdapter.data.indices) {
                    return@observe
                }
                val followEntity = mAdapter.data[mPosition] as FollowEntity
                if (followEntity.pushId == it.first) {
                    var attentionStatus = followEntity.attentionStatus
                    // Toggle: 1 becomes 2, and 2, null or any other value becomes 1.
                    attentionStatus = if (attentionStatus != 1) {
                        1
                    } else {
                        2
                    }
                    followEntity.attentionStatus = attentionStatus
                    // The position doubles as the change payload.
                    mAdapter.notifyItemChanged(mPosition, mPosition)
                    // Posts true only when the new status is 1, so followEvent subscribers can
                    // update rows for that pushId.
                    WKVideoEventMgr.followEvent
                        .post(Pair(it.first, (followEntity.attentionStatus ?: 0) == 1))
                }
            }
        })

        WKVideoEventMgr.followEvent
            .subscribe(this) {
                val userId: String? = it.first
                val hadFollow: Boolean = it.second
                // Every row with a matching pushId is updated, not just the first. true maps to 1
                // and false to 2.
                mAdapter.data.forEachIndexed { index, _ ->
                    var followEntity = mAdapter.data[index] as FollowEntity
                    if (followEntity.pushId == userId) {
                        followEntity = mAdapter.data[index] as FollowEntity
                        if (hadFollow) followEntity.attentionStatus = 1
                        else followEntity.attentionStatus = 2
                        mAdapter.notifyItemChanged(index, index)
                    }
                }
            }

        WKVideoEventMgr.setBlackListEvent
            .subscribe(this) {
                // Rows are deleted while walking the list, so removal goes through the iterator.
                // Every row with the event's pushId is set to 2 and then dropped.
                val iterator = mAdapter.data.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.pushId == it.pushId) {
                        item.attentionStatus = 2
                        iterator.remove()
                    }
                }
                mViewModel.setFollow(it, "")
                // Full refresh, since rows may have been removed at any indices.
                mAdapter.notifyDataSetChanged()
            }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            mPosition = position
            val followEntity = mAdapter.data[position] as FollowEntity
            // Null ids become empty strings. isFollow is false for a row at status 1 and true for
            // any other status, so the request inverts the current state.
            val followParams = FollowParams(
                uid = followEntity.userId ?: "",
                pushId = followEntity.pushId ?: "",
                pushName = followEntity.pushName,
                pushAvatar = followEntity.pushAvatar,
                categoryId = followEntity.categoryId?.toString() ?: "",
                isFollow = followEntity.attentionStatus != 1,
                biPosition = "register_user_center",
                biOriginPosition = ""
            )
            mViewModel.setFollow(followParams, "")
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val followEntity = mAdapter.data[position] as FollowEntity
            val bundle = Bundle()
            // The publisher page receives the row's pushId under the key uid.
            bundle.putString("uid", followEntity.pushId)
            Navigator.start(this, VideoPublisherActivity::class.java, bundle)
        }

    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the subscriptions this activity registered.
        WKVideoEventMgr.followEvent.unsubscribe(this)
        WKVideoEventMgr.setBlackListEvent.unsubscribe(this)
    }

}
