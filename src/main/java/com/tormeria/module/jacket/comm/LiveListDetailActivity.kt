/*
 * Shows one live history record's chat messages, chosen by the "id" intent extra. loadData
 * requests the record, and the liveHistoryLiveData observer fills the adapter, the title and two
 * language labels. The title bar menu opens a share dialog built from the most recently loaded
 * record. Its choice is passed to generateRtcContent.
 */
package com.tormeria.module.jacket.comm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.jacket.adapter.LiveChatAdapter
import com.tormeria.module.jacket.databinding.ActivityLiveListDetailBinding
import com.tormeria.module.jacket.dialog.LiveShareDialog

class LiveListDetailActivity : BaseActivity<LiveViewModel, ActivityLiveListDetailBinding>() {
    /**
     * Read lazily on first use, which is the loadData request. A missing extra gives 0.
     */
    private val id by lazy { intent.getIntExtra("id", 0) }
    private val mAdapter = LiveChatAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                showShareDialog()
            }

        })
        mBinding.rvDetailRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.rvDetailRecyclerView.addItemDecoration(
            LinearItemDecoration(
                UIHelper.dp2px(16f)
            )
        )
        mBinding.rvDetailRecyclerView.adapter = mAdapter
        // 16dp empty header and footer views pad the top and bottom of the list, together with the
        // 16dp LinearItemDecoration between items.
        var headerView = View(this)
        headerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(16f))
        mAdapter.addHeaderView(headerView)
        var footView = View(this)
        footView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dp2px(16f))
        mAdapter.addFooterView(footView)
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestLiveHistory(id)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.liveHistoryLiveData.observe(this) {
            mAdapter.setList(it.data)
            mBinding.titleBar.setTitle(it.name)
            // Each label is a localized prefix string followed by the language name that the AI
            // service returns for the record's sourceLan or transLan value.
            mBinding.tvSourceLanDesc.text =
                getString(com.tormeria.commonui.R.string.string_my) + ServiceManager.getAiService()
                    .getLanguageStr(this@LiveListDetailActivity, it.sourceLan)
            mBinding.tvTransLanDesc.text =
                getString(com.tormeria.commonui.R.string.string_other) + ServiceManager.getAiService()
                    .getLanguageStr(this@LiveListDetailActivity, it.transLan)
        }
    }

    override fun showLoading() {
        super.showLoading()
        com.tormeria.commonui.dialog.LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        com.tormeria.commonui.dialog.LoadingDialog.dismissLoading()
    }

    private fun showShareDialog() {
        // If no record has loaded yet, the menu tap returns without showing the dialog.
        val bean = mViewModel.liveHistoryLiveData.value ?: return
        LiveShareDialog(this) {
            // Choices 0 and 1 both generate content from the loaded bean and differ only in the
            // boolean flag passed. Any other value does nothing.
            when (it) {
                0 -> {
                    mViewModel.generateRtcContent(this, bean, false)
                }

                1 -> {
                    mViewModel.generateRtcContent(this, bean, true)
                }

                else -> {}
            }

        }.show()
    }

}
