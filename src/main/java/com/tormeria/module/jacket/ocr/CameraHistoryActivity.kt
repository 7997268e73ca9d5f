/*
 * Lists the saved translation records and lets the user open or delete each one. The view model's
 * queryList fills listLiveData, and the observer shows either the list or an empty-state text.
 * Tapping a row passes that record as a Serializable extra under "details" to the details screen.
 * Deleting goes through a confirmation dialog, then removes the record through TransRecordMgr and
 * calls queryList again so the screen shows the new list.
 */
package com.tormeria.module.jacket.ocr

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.CameraHistoryAdapter
import com.tormeria.module.jacket.bean.TransBean
import com.tormeria.module.jacket.databinding.ActivityCameraHistoryBinding
import com.tormeria.module.jacket.msg.TransRecordMgr
import com.tormeria.module.jacket.ocr.viewmodel.CameraHistoryViewModel
import java.io.Serializable

class CameraHistoryActivity : BaseActivity<CameraHistoryViewModel, ActivityCameraHistoryBinding>() {

    private val mAdapter by lazy { CameraHistoryAdapter() }

    override fun initViews() {
        super.initViews()
        mViewModel.queryList()
        mBinding.rvCamera.adapter = mAdapter
        mBinding.viewTitleBar.setCallBack { finish() }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The cast needs TransBean to be Serializable. The details screen reads the same
            // "details" key and casts it back to TransBean.
            bundle.putSerializable("details", mAdapter.data[position] as Serializable)
            Navigator.start(
                this@CameraHistoryActivity,
                CameraHistoryDetailsActivity::class.java,
                bundle
            )
        }
        // Only clicks on the iv_del child open the delete dialog. Clicks on other child views are
        // ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_del) {
                showDelDialog(mAdapter.data[position])
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.listLiveData.observe(this) {
            // On an empty list the adapter is not updated: it keeps its old rows, but the
            // RecyclerView is hidden and the empty text is shown instead.
            if (CollectionUtils.isEmpty(it)) {
                mBinding.rvCamera.visibility = View.GONE
                mBinding.tvNone.visibility = View.VISIBLE
            } else {
                mBinding.rvCamera.visibility = View.VISIBLE
                mBinding.tvNone.visibility = View.GONE
                mAdapter.setList(it)
            }
        }
    }

    private fun showDelDialog(bean: TransBean) {
        // The order matters: the first is the left (red) button, the second the right (green)
        // delete button.
        val list = arrayOf(
            getString(com.tormeria.commonui.R.string.tip40),
            getString(com.tormeria.commonui.R.string.clock_shanchu)
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.dialog_trans_del),
            list
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // The dialog closes itself whichever button is pressed.
            override fun onRed() {
            }

            // the second (right) button confirms the deletion
            override fun onGreen() {
                // The delete matches by id, so the adapter's copy of the record only needs the
                // same id as the stored one.
                TransRecordMgr.delete(bean)
                // Querying again pushes a fresh list through listLiveData. After the last record
                // is removed, the observer hides the RecyclerView.
                mViewModel.queryList()
            }
        })
        dialog.show()
    }

}
