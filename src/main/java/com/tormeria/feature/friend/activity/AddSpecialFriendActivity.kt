/*
 * Lets the user pick which friends are "special" and set their order, using two lists: the special
 * friends on top and the other friends below. Adding from the lower list, adding from the search
 * screen, or tapping delete in the upper list each calls updateSingle with 1 or 0. Each success
 * posts a global friend refresh and reloads both lists through initData. Dragging in the upper
 * list reorders it, and when the drag ends the new order is sent to concernSort. The
 * friendListData observer switches between an empty state and the two lists.
 */
package com.tormeria.feature.friend.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.feature.friend.R
import com.tormeria.feature.friend.adapter.AddMyFriendAdapter
import com.tormeria.feature.friend.adapter.AddSpecialFriendAdapter
import com.tormeria.feature.friend.databinding.ActivityAddSpecialFriendBinding
import com.tormeria.feature.friend.viewmodel.AddSpecialFriendViewModel

class AddSpecialFriendActivity : BaseActivity<AddSpecialFriendViewModel, ActivityAddSpecialFriendBinding>() {
    private val mSpecialAdapter: AddSpecialFriendAdapter = AddSpecialFriendAdapter()
    private val mFriendAdapter: AddMyFriendAdapter = AddMyFriendAdapter()

    /**
     * The search screen returns an ArrayList under "data". Each returned friend is marked special
     * with its own updateSingle call, so each success triggers its own reload.
     */
    private val searchActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (RESULT_OK == it.resultCode) {
            val intent = it.data!!
            val list = intent.getSerializableExtra("data") as ArrayList<BasicResponse.FriendList>
            list.forEach { item ->
                mViewModel.updateSingle(item.userId, 1)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.titleBar.setCallBack { finish() }
        mBinding.tvSearch.setOnClickListener {
            searchActivityLauncher.launch(Intent(this, SearchFriendActivity::class.java))
        }
        // Only the special list gets drag support. The friend list below stays fixed.
        mSpecialAdapter.draggableModule.apply {
            isDragEnabled = true
            setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    //滑动时的颜色
                    viewHolder as BaseViewHolder
                    val startColor = Color.WHITE
                    val endColor = Color.rgb(245, 245, 245)
                    // The row fades from white to light gray over 300 ms while held. onItemDragEnd
                    // runs the same fade in reverse.
                    val anim = ValueAnimator.ofArgb(startColor, endColor)
                    anim.addUpdateListener { valueAnimator ->
                        viewHolder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                }

                // The drag module has already reordered the adapter's data by this point, so
                // concernSort receives the order the user now sees.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    //滑动结束的颜色
                    viewHolder as BaseViewHolder
                    val startColor = Color.rgb(245, 245, 245)
                    val endColor = Color.WHITE
                    val anim = ValueAnimator.ofArgb(startColor, endColor)
                    anim.addUpdateListener { valueAnimator ->
                        viewHolder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int)
                    }
                    anim.duration = 300
                    anim.start()
                    //结束后分类排序
                    mViewModel.concernSort(mSpecialAdapter.data)
                }

                // Nothing extra is needed while moving, because the drag module swaps the items
                // itself.
                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }
            })
        }

        // Status 0 takes the friend out of the special list. The row changes only after the reload
        // triggered by updateSingleData.
        mSpecialAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mSpecialAdapter.getItem(position)
            when (view.id) {
                R.id.ivDel -> {
                    mViewModel.updateSingle(item.userId, 0)
                }
            }
        }
        mBinding.recyclerView01.adapter = mSpecialAdapter

        mBinding.recyclerview02.adapter = mFriendAdapter
        mFriendAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivAdd -> {
                    val friend = mFriendAdapter.getItem(position)
                    mViewModel.updateSingle(friend.userId, 1)
                }
            }
        }

        mBinding.btnInvite.setOnClickListener {
            startActivity(Intent(this, FriendInviteActivity::class.java))
        }
    }

    override fun initData() {
        mViewModel.friendList()
    }

    override fun addObserve() {
        // The empty state is shown only when both lists are null or empty, and it returns before
        // the adapters are touched. If only the special list is empty, both lists stay visible and
        // just tvTip01 is hidden.
        mViewModel.friendListData.observe(this, { data ->
            if ((data.concernFriendList.isNullOrEmpty()) &&
                (data.friendList.isNullOrEmpty())
            ) {
                mBinding.tvTip01.visibility = View.GONE
                mBinding.recyclerView01.visibility = View.GONE
                mBinding.recyclerview02.visibility = View.GONE

                mBinding.tvEmpty.visibility = View.VISIBLE
                mBinding.btnInvite.visibility = View.VISIBLE
                return@observe
            }
            mBinding.recyclerView01.visibility = View.VISIBLE
            mBinding.recyclerview02.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
            mBinding.btnInvite.visibility = View.GONE
            mBinding.tvTip01.visibility = if (data.concernFriendList.isNullOrEmpty()) View.GONE else View.VISIBLE
            mSpecialAdapter.setNewInstance(data.concernFriendList)

            mFriendAdapter.setNewInstance(data.friendList)

        })

        // Posting 1 to the shared friendLiveData tells other observers to refresh. A full refetch
        // follows, which moves the friend between sections.
        mViewModel.updateSingleData.observe(this) {
            GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            initData()
        }

        // This does not refetch. The adapter already holds the dragged order, so redrawing is
        // enough.
        mViewModel.concernSortData.observe(this) {
            GlobalLiveDataManager.getInstance().friendLiveData.postValue(1)
            mSpecialAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Both lists sit inside one scroll view, so the target is the matching child's y plus the
     * height of the special list above it. For example, a child at y 120 under a 400 px special
     * list scrolls to 520. If no letter matches, firstOrNull gives null and indexOf returns -1, so
     * nothing scrolls.
     */
    private fun scrollTo(letter: String) {
        val data = mFriendAdapter.data
        val indexOf = data.indexOf(data.firstOrNull { it.letter == letter })
        if (indexOf != -1) {
            val view = mBinding.recyclerview02.getChildAt(indexOf)
            mBinding.nestedScrollView.smoothScrollTo(0, (view.y + mBinding.recyclerView01.height).toInt())
        }
    }
}
