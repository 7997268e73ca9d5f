/*
 * Lists the user's saved live history records and lets each one be deleted, renamed or opened.
 * loadData asks LiveViewModel for the list, and the liveHistoryListLiveData observer either fills
 * the adapter or shows the empty layout. Taps on an item's child views go to a delete
 * confirmation, a rename dialog, or LiveListDetailActivity with the record id in a bundle. A
 * successful rename requests the list again. A delete updates the adapter locally right away.
 */
package com.tormeria.module.jacket.comm

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.Navigator
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.LiveListAdapter
import com.tormeria.module.jacket.bean.LiveHistoryListBean
import com.tormeria.module.jacket.databinding.ActivityLiveListBinding
import com.tormeria.module.jacket.dialog.LiveEditDialog

class LiveListActivity : BaseActivity<LiveViewModel, ActivityLiveListBinding>() {
    private val mAdapter = LiveListAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
        mBinding.rvHistory.layoutManager = LinearLayoutManager(this@LiveListActivity)
        mBinding.rvHistory.adapter = mAdapter
        // The click position indexes mAdapter.data directly, so the adapter's list must match what
        // is on screen when the tap happens.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_delete -> showDelDialog(position, mAdapter.data[position])
                R.id.btn_share -> showEditDialog(mAdapter.data[position])
                R.id.cl_container -> {
                    val bundle = Bundle()
                    // The key "id" must match the extra that LiveListDetailActivity reads with
                    // getIntExtra("id", 0).
                    bundle.putInt("id", mAdapter.data[position].id)
                    Navigator.start(this, LiveListDetailActivity::class.java, bundle)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestLiveHistoryList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.liveHistoryListLiveData.observe(this) {
            // A null list and an empty list both show the empty layout. setList is not called in
            // that case, so the adapter keeps whatever it held before, but the RecyclerView is
            // hidden.
            if (it.isNullOrEmpty()) {
                noneView()
            } else {
                showView()
                mAdapter.setList(it)
            }
        }
        mViewModel.editNameLiveData.observe(this){
            // Only a true value triggers a reload; the call passes false to
            // requestLiveHistoryList.
            if(it){
                mViewModel.requestLiveHistoryList(false)
            }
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

    private fun noneView() {
        mBinding.emptyLayout.visibility = View.VISIBLE
        mBinding.rvHistory.visibility = View.GONE
    }

    private fun showView() {
        mBinding.emptyLayout.visibility = View.GONE
        mBinding.rvHistory.visibility = View.VISIBLE
    }


    private fun showEditDialog(item: LiveHistoryListBean) {
        LiveEditDialog(this,item.name) {
            // The rename request is sent only when the entered text differs from the current name,
            // so confirming an unchanged name does nothing.
            if (it != item.name) {
                mViewModel.editLiveHistoryName(item.id,it)
            }
        }.show()
    }

    private fun showDelDialog(position: Int, item: LiveHistoryListBean) {
        val mCommonBottomTipDialog = com.tormeria.commonui.dialog.CommonCenterTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.sound_del_file),
            arrayOf(getString(com.tormeria.commonui.R.string.btn_cancel), getString(com.tormeria.commonui.R.string.btn_confirm))
        )
        mCommonBottomTipDialog.setCallBack(object :
            com.tormeria.commonui.dialog.CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onGreen() {
                // The item is removed from the adapter straight after the delete request, without
                // waiting for its result. The position used is the one captured when the delete
                // button was tapped.
                mViewModel.deleteLiveHistoryList(item.id)
                mAdapter.data.remove(item)
                mAdapter.notifyItemRemoved(position)
                // The observer does not run for this local removal, so removing the last item must
                // switch to the empty layout here.
                if (mAdapter.data.isEmpty()) {
                    noneView()
                }

            }

            override fun onRed() {
            }

        })
        mCommonBottomTipDialog.show()

    }
}
