package com.tormeria.module.gpt.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.module.gpt.ChatViewModel
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.adapter.CollectAdapter
import com.tormeria.module.gpt.databinding.ActivityCollectBinding
import com.tormeria.module.gpt.entity.CollectEntity
import com.tormeria.module.gpt.utils.ChatGptCacheMgr

/**
 * Chat gpt 收藏备忘录 ("/chatGpt/todo"): the saved notes; a note opens CollectDetailsActivity, the
 * title menu switches the edit mode (select all, delete the selected). RESULT_OK tells the caller
 * that notes were deleted.
 */
class CollectActivity : BaseActivity<ChatViewModel, ActivityCollectBinding>() {

    private val mAdapter: CollectAdapter = CollectAdapter(object : CollectAdapter.CheckoutSelect {
        override fun checkRefresh() {
            refreshDelete()
        }
    })

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                loadData()
            }
        }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                setEdit(!mAdapter.isEdit)
            }
        })
        mBinding.rvCollect.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, CollectDetailsActivity::class.java)
            intent.putExtra("noteId", mAdapter.data[position].entity.id)
            launcher.launch(intent)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.data[position].entity
            if (view.id == R.id.ll_share) {
                mViewModel.shareToThirdApp(entity.answer ?: "", entity.question, context)
            } else if (view.id == R.id.ll_delete) {
                mViewModel.deleteNoteDialog(context) { delete(listOf(entity.id)) }
            }
        }
        mBinding.tvCollectAll.setOnClickListener {
            mAdapter.data.forEach { it.isSelect = true }
            mAdapter.notifyDataSetChanged()
            refreshDelete()
        }
        mBinding.tvCollectDel.setOnClickListener {
            val ids = mAdapter.data.filter { it.isSelect }.map { it.entity.id }
            mViewModel.deleteNoteDialog(context) {
                delete(ids)
                setEdit(false)
            }
        }
        setEdit(false)
    }

    override fun loadData() {
        super.loadData()
        mAdapter.setList(ChatGptCacheMgr.getNotes().map { CollectEntity(it) })
    }

    private fun setEdit(isEdit: Boolean) {
        mAdapter.isEdit = isEdit
        mAdapter.data.forEach { it.isSelect = false }
        mAdapter.notifyDataSetChanged()
        mBinding.llCollectBottomMenu.visibility = if (isEdit) View.VISIBLE else View.GONE
        refreshDelete()
    }

    private fun refreshDelete() {
        mBinding.tvCollectDel.isEnabled = mAdapter.data.any { it.isSelect }
    }

    private fun delete(ids: List<Int>) {
        ChatGptCacheMgr.getNotes().filter { it.id in ids }.forEach { ChatGptCacheMgr.removeNote(it) }
        setResult(Activity.RESULT_OK)
        loadData()
    }
}
