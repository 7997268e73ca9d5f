/*
 * Shows one saved chat record read-only. loadData finds the record in the GlassesChatFileCacheMgr
 * cache by the "GlassesChatId" extra and gives its chats to the adapter, which initViews has set
 * to hide its buttons.
 */
package com.tormeria.module.glasses.activity.chatfile

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.module.glasses.adapter.GlassesChatFileAdapter
import com.tormeria.module.glasses.bean.GlassesChatFileBean
import com.tormeria.module.glasses.databinding.ActivityGlassesChatHistoryBinding
import com.tormeria.module.glasses.handler.GlassesChatFileCacheMgr

class GlassesHistoryChatFileActivity :
    BaseActivity<NoViewModel, ActivityGlassesChatHistoryBinding>() {

    private val mAdapter by lazy { GlassesChatFileAdapter(  ) }
    private var bean : GlassesChatFileBean ? = null
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // The menu action does nothing beyond the default callback.
                super.onClickMenu()
            }
        })
        mBinding.rvContent.adapter = mAdapter
        mAdapter.setIsHideBtn(true)
        
    }

    override fun loadData() {
        super.loadData()
        var id = intent.getStringExtra("GlassesChatId")
        // If no cached record has this id, for example because the extra is absent, the method
        // returns and the list stays empty.
        var record = GlassesChatFileCacheMgr.getCache().firstOrNull {
            it.id == id
        }?:return
        bean = record
        // The adapter gets a mutable list of the record's chats.
        mAdapter.setNewInstance(bean!!.chatList.toMutableList())
    }
}
