/*
 * Lists saved AI chat records and reloads them from the view model on every resume. Tapping a row
 * opens the chat screen for that record's id, and the delete button asks for confirmation before
 * requesting removal. Two LiveData streams drive the adapter: the full list replaces its contents,
 * while a delete result removes a single row by position. A footer tip and an empty view are
 * attached once during setup.
 */
package com.tormeria.module.ai.robot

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
import com.tormeria.module.ai.R
import com.tormeria.module.ai.databinding.ActivityWearFitAiHistoryBinding
import com.tormeria.module.ai.databinding.LayoutRobotHistoryEmptyBinding
import com.tormeria.module.sound.viewmodel.SoundViewModel

class WearFitAiHistoryActivity : BaseActivity<SoundViewModel, ActivityWearFitAiHistoryBinding>() {

    /**
     * A single adapter lives with the activity, and each reload replaces its data.
     */
    private val mAdapter = AiChatHistoryAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }
        mBinding.rvHistory.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_delete) {
                showDeleteTip(position)
            } else if(view.id == R.id.cl_content) {
                val bundle = Bundle()
                // The record id travels under the key "id", which the chat screen must read with
                // the same key.
                bundle.putLong("id", mAdapter.data[position].id)
                Navigator.start(this, WearFitAiActivity::class.java, bundle)
            }
        }
        // The footer sits under the list, and the empty view appears when the adapter holds no
        // data.
        mAdapter.setFooterView(setFootView())
        mAdapter.setEmptyView(setEmptyView())

    }

    override fun onResume() {
        super.onResume()
        // Reloading here also refreshes the list after returning from an opened chat screen.
        mViewModel.requestAiRecord()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.aiRecordLiveData.observe(this) {
            // An empty result is passed as null so the adapter clears and shows its empty view.
            if (it.isNotEmpty()) {
                mAdapter.setList(it)
            } else {
                mAdapter.setList(null)
            }
        }
        mViewModel.deleteAiRecordLiveData.observe(this) {
            // The result pairs a position with a success flag, and a row is removed only on
            // success with the position still in range. For example, position 3 with 3 rows is
            // ignored.
            if (it.second && it.first < mAdapter.data.size) {
                mAdapter.removeAt(it.first)
            }
            // reset the list once it is empty so the empty view is shown
            if (mAdapter.data.isEmpty()) {
                mAdapter.setList(null)
            }
        }
    }


    override fun showLoading() {
        super.showLoading()
        // Also shows the shared loading dialog while a request runs.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun showDeleteTip(position: Int) {

        val ss = arrayOf(getString(com.tormeria.commonui.R.string.qinyou_quxiao), getString(com.tormeria.commonui.R.string.dialog_queding))
        val dialog = CommonCenterTipDialog(this, getString(com.tormeria.commonui.R.string.clock_shanchu), getString(com.tormeria.commonui.R.string.ai_delete_record), ss)
        dialog.setCallBack(object :CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
            }
            override fun onGreen() {
                // The record is looked up by the position captured when the dialog opened, reading
                // the adapter data at the moment of confirmation.
                mViewModel.deleteAiRecord(mAdapter.data[position])
            }
        })
        dialog.show()

    }

    /**
     * Builds a full-width, centered tip line with 20dp of vertical padding.
     */
    private fun setFootView() : View {
        val textView = TextView(this)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dp20 = UIHelper.dp2px(20F)
        textView.setPadding(0, dp20, 0, dp20)
        textView.setTextColor(ContextCompat.getColor(this, com.tormeria.commonui.R.color.color_282828))
        textView.textSize = 12F
        textView.gravity = Gravity.CENTER
        textView.text = getString(com.tormeria.commonui.R.string.ai_history_tip)
        return textView
    }

    private fun setEmptyView() : View {
        val emptyBinding = LayoutRobotHistoryEmptyBinding.inflate(layoutInflater)
        // Match-parent sizing lets the empty layout fill the list area.
        emptyBinding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return emptyBinding.root
    }


}
