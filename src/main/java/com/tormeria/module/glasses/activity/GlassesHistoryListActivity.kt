/*
 * Lists saved glasses chats from GlassesCacheMgr, leaving out the chat GlassesChatMgr holds as
 * current, and handles two kinds of row click. The delete button drops the entry from both the
 * cache and the adapter. Tapping the row opens GlassesHistoryChatActivity and passes the chat's id
 * in the extras, so that screen can find the chat in the cache again.
 */
package com.tormeria.module.glasses.activity

import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.HistoryAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesHistoryBinding
import com.tormeria.module.glasses.handler.GlassesCacheMgr
import com.tormeria.module.glasses.handler.GlassesChatMgr

class GlassesHistoryListActivity() :
    BaseActivity<NoViewModel, ActivityGlassesHistoryBinding>() {

    private val mAdapter: HistoryAdapter = HistoryAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        mBinding.rvHistory.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))
        mBinding.rvHistory.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, v, i ->
            if (v.id == R.id.btn_delete) {
                // The item at index i is read before removeAt, so the cache and the list drop the
                // same chat. Swapping these two lines would remove the next chat from the cache.
                GlassesCacheMgr.removeCache(mAdapter.data[i])
                mAdapter.data.removeAt(i)
                mAdapter.notifyDataSetChanged()
            } else if (v.id == R.id.ll_item) {
                val bundle = bundleOf()
                // This key must match the extra that GlassesHistoryChatActivity reads in loadData.
                bundle.putString("GlassesChatId", mAdapter.data[i].id)
                Navigator.start(this, GlassesHistoryChatActivity::class.java, bundle)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val cache = GlassesCacheMgr.getCache()
        // The current chat is not shown as history
        val glassesChat = GlassesChatMgr.glassesChat
        cache.remove(glassesChat)
        mAdapter.setList(cache)
    }
}
