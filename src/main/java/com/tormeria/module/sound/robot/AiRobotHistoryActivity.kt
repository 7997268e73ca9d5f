/*
 * Shows the list of saved AI chat records and lets the user open one in AiRobotActivity or delete
 * it after confirming. Data comes from SoundViewModel: onResume requests the records, and
 * aiRecordLiveData replaces the whole list. deleteAiRecordLiveData reports a delete result as an
 * index and a success flag, which the activity applies to the adapter. An empty list is passed as
 * null so the adapter shows the empty view, and a fixed tip text sits in the footer.
 */
package com.tormeria.module.sound.robot

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.databinding.LayoutRobotHistoryEmptyBinding
import com.tormeria.module.ai.robot.AiChatHistoryAdapter
import com.tormeria.module.sound.databinding.ActivityAiRobotHistoryBinding
import com.tormeria.module.sound.viewmodel.SoundViewModel

class AiRobotHistoryActivity : BaseActivity<SoundViewModel, ActivityAiRobotHistoryBinding>() {

    private val mAdapter = AiChatHistoryAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }



        mBinding.rvHistory.adapter = mAdapter
        // Child clicks are told apart by view id. The delete button asks for confirmation, and the
        // content area opens the record by passing its id under the "id" key.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == com.tormeria.module.ai.R.id.btn_delete){
                showDeleteTip(position)
            }else if (view.id == com.tormeria.module.ai.R.id.cl_content) {
                val bundle = Bundle()
                bundle.putLong("id", mAdapter.data[position].id)
                Navigator.start(this, AiRobotActivity::class.java, bundle)
            }
        }
        mAdapter.setFooterView(setFootView())
        mAdapter.setEmptyView(setEmptyView())
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list after the user returns from a record.
        mViewModel.requestAiRecord()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.aiRecordLiveData.observe(this, Observer {
            if (it.isNotEmpty()) {
                mAdapter.setList(it)
            }else{
                mAdapter.setList(null)
            }
        })

        mViewModel.deleteAiRecordLiveData.observe(this, Observer {
            // Removes by index only on success and only while the index still fits the current
            // list. Once the last item is gone, it falls back to the empty view.
            if (it.second && it.first < mAdapter.data.size){
                mAdapter.removeAt(it.first)
            }
            if (mAdapter.data.isEmpty()) {
                mAdapter.setList(null)
            }
        })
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
        val btnRes = arrayOf(
            getString(com.tormeria.commonui.R.string.qinyou_quxiao),
            getString(com.tormeria.commonui.R.string.dialog_queding)
        )
        val tipDialog = CommonCenterTipDialog(this, getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.ai_delete_record),
            btnRes)
        tipDialog.setCallBack(object: CommonCenterTipDialog.OnCommonBottomTipDialogCallBack{
            override fun onRed() {
                tipDialog.dismiss()
            }

            // The position is the one captured when the dialog opened. The removal itself happens
            // later, in the deleteAiRecordLiveData observer.
            override fun onGreen() {
                // 删除
                mViewModel.deleteAiRecord(mAdapter.data[position])
            }

        })
        tipDialog.show()
    }

    private fun setFootView(): View {
        val tv = TextView(this)
        // -1 is MATCH_PARENT, so the tip spans the full width, with 20dp above and below.
        tv.layoutParams = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = UIHelper.dp2px(20F)
        tv.setPadding(0, padding, 0, padding)
        tv.setTextColor(ContextCompat.getColor(this, com.tormeria.commonui.R.color.color_282828))
        tv.textSize = 12F
        tv.gravity = Gravity.CENTER
        tv.text = getString(com.tormeria.commonui.R.string.ai_history_tip)
        return tv
    }

    private fun setEmptyView(): View {
        val emptyBinding = LayoutRobotHistoryEmptyBinding.inflate(layoutInflater)
        emptyBinding.root.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return emptyBinding.root
    }
}
