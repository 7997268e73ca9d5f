/*
 * Shows one saved glasses chat without editing: initViews wires the back button and the list
 * adapter, then loadData finds the cached chat whose id equals the GlassesChatId extra and gives
 * its chatList to that adapter.
 */
package com.tormeria.module.glasses.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.module.glasses.adapter.GlassesChatAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesChatHistoryBinding
import com.tormeria.module.glasses.handler.GlassesCacheMgr

class GlassesHistoryChatActivity() :
    BaseActivity<NoViewModel, ActivityGlassesChatHistoryBinding>() {

    private val mAdapter: GlassesChatAdapter by lazy {
        GlassesChatAdapter()
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        mBinding.rvContent.adapter = mAdapter
        // Sets the adapter's hide-button flag for this list.
        mAdapter.setIsHideBtn(true)
    }

    override fun loadData() {
        super.loadData()
        val cache = GlassesCacheMgr.getCache()
        // If no cached chat matches the id, the method returns and the list stays empty.
        val findChat = cache.find { it.id == intent.getStringExtra("GlassesChatId") } ?: return
        mAdapter.setNewInstance(findChat.chatList)
    }
}
