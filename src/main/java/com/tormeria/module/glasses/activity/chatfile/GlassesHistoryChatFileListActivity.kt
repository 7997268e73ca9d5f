/*
 * Lists saved chat records of one type, taken from the "type" extra with a default of 0, from the
 * GlassesChatFileCacheMgr cache. The chat still held in progress is left out: GlassesPPTMgr's for
 * type 0, GlassesWritingMgr's for any other type. Delete removes a record from both the cache and
 * the adapter. Tapping an item opens GlassesHistoryChatFileActivity with that record's id, and
 * that screen looks the record up again in the same cache.
 */
package com.tormeria.module.glasses.activity.chatfile

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.HistoryChatFileAdapter
import com.tormeria.module.glasses.bean.GlassesChatFileBean
import com.tormeria.module.glasses.databinding.ActivityGlassesHistoryBinding
import com.tormeria.module.glasses.handler.GlassesChatFileCacheMgr
import com.tormeria.module.glasses.handler.GlassesPPTMgr
import com.tormeria.module.glasses.handler.GlassesWritingMgr

/**
 * 历史转写ppt字幕
 */
class GlassesHistoryChatFileListActivity :
    BaseActivity<NoViewModel, ActivityGlassesHistoryBinding>() {

    private val mAdapter = HistoryChatFileAdapter()

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack { finish() }
        mBinding.rvHistory.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))
        mBinding.rvHistory.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_delete) {
                // The cache entry is removed before the adapter row, and both use the bean at the
                // same position.
                GlassesChatFileCacheMgr.removeCache(mAdapter.data[position] as GlassesChatFileBean)
                mAdapter.data.removeAt(position)
                // A full refresh renumbers the rows, so later clicks index the right item.
                mAdapter.notifyDataSetChanged()
            } else if (view.id == R.id.ll_item) {
                Navigator.start(
                    this,
                    GlassesHistoryChatFileActivity::class.java,
                    bundleOf(
                        "GlassesChatId" to (mAdapter.data[position] as GlassesChatFileBean).id
                    )
                )
            }
        }

    }

    override fun loadData() {
        super.loadData()
        val type = intent.getIntExtra("type", 0)
        val record = GlassesChatFileCacheMgr.getCache().filter {
            it.type == type
        }
        // With no records of this type, the adapter is never given a list.
        if (CollectionUtils.isEmpty(record)) return
        val recordList = record.toMutableList()
        // Leave out the chat that is still in progress
        if (type == 0) {
            // remove drops only the first element equal to the in-progress chat and changes
            // nothing if that chat is null or not in the list.
            recordList.remove(GlassesPPTMgr.glassesChat)
        } else {
            recordList.remove(GlassesWritingMgr.glassesChat)
        }
        mAdapter.setList(recordList)
    }
}
