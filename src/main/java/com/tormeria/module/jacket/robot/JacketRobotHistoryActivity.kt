/*
 * Shows the saved robot chat records in a list and reloads them through the view model on every
 * resume. The list uses one adapter with a fixed footer and an empty view. Tapping a row's content
 * opens the chat screen for that record's id. Tapping its delete button asks for confirmation,
 * then asks the view model to delete the record, and the delete-result observer removes the row by
 * position.
 */
package com.tormeria.module.jacket.robot

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.databinding.LayoutRobotHistoryEmptyBinding
import com.tormeria.module.ai.robot.AiChatHistoryAdapter
import com.tormeria.module.ai.robot.ChatHistory
import com.tormeria.module.sound.viewmodel.SoundViewModel
import com.tormeria.module.jacket.databinding.ActivityJacketRobotHistoryBinding

class JacketRobotHistoryActivity :
    BaseActivity<SoundViewModel, ActivityJacketRobotHistoryBinding>() {
    /**
     * Shared by the click handler, both observers and the delete dialog, so positions reported in
     * delete results refer to this adapter's data.
     */
    val mAdapter = AiChatHistoryAdapter()
    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack { this.finish() }

        mBinding.rvHistory.adapter = mAdapter
        // Clicks are dispatched on the child view id; a click on any other child does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.tormeria.module.ai.R.id.btn_delete) {
                showDeleteTip(position)
            } else if (view.id == com.tormeria.module.ai.R.id.cl_content) {
                val bundle = Bundle()
                val record = mAdapter.data[position] as ChatHistory
                // The chat screen receives the record under the key "id".
                bundle.putLong("id", record.id)
                Navigator.start(
                    this,
                    JacketRobotActivity::class.java,
                    bundle
                )
            }
        }

        // The footer and the empty view are attached once here, and later list updates reuse them.
        mAdapter.setFooterView(setFootView())
        mAdapter.setEmptyView(setEmptyView())
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume means the list is refreshed after returning from a chat
        // screen.
        mViewModel.requestAiRecord()
    }

    override fun addObserve() {
        super.addObserve()
        // An empty result is passed as null rather than as the empty list itself.
        mViewModel.aiRecordLiveData.observe(this) { aiRecordList ->
            if (aiRecordList.isNotEmpty()) {
                mAdapter.setList(aiRecordList)
            } else {
                mAdapter.setList(null)
            }
        }

        // The pair carries the deleted position first and the success flag second. The bounds
        // check skips positions past the current data, such as 5 when only 3 rows remain.
        mViewModel.deleteAiRecordLiveData.observe(this) {
            if (it.second) {
                if (it.first < mAdapter.data.size) {
                    mAdapter.removeAt(it.first)
                }
            }
            // Runs whether or not the delete succeeded, resetting the list to null once no rows
            // are left.
            if (mAdapter.data.isEmpty()) {
                mAdapter.setList(null)
            }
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

    private fun showDeleteTip(position: Int) {
        val arrays: Array<String> = arrayOf(
            getString(com.tormeria.commonui.R.string.qinyou_quxiao),
            getString(com.tormeria.commonui.R.string.dialog_queding)
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.ai_delete_record),
            arrays
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
            }

            override fun onGreen() {
                // Reads the record at the position captured when the dialog was opened.
                mViewModel.deleteAiRecord(mAdapter.data[position] as ChatHistory)
            }
        })
        dialog.show()
    }

    private fun setFootView(): View {
        val textView = TextView(this)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        textView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        val padding = UIHelper.dp2px(20f)
        textView.setPadding(0, padding, 0, padding)
        textView.setTextColor(
            ContextCompat.getColor(
                this@JacketRobotHistoryActivity,
                com.tormeria.commonui.R.color.color_282828
            )
        )
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER
        textView.text = this@JacketRobotHistoryActivity
            .getString(com.tormeria.commonui.R.string.ai_history_tip)
        return textView
    }

    private fun setEmptyView(): View {
        val emptyView =
            LayoutRobotHistoryEmptyBinding.inflate(layoutInflater)
        // The empty view fills the list in both directions.
        emptyView.root.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return emptyView.root
    }
}
