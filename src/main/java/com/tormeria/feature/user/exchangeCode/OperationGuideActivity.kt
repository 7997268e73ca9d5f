/*
 * Shows a list of operation guides. loadData asks the view model for them, addObserve feeds each
 * published list into the adapter and toggles the empty-state image, and tapping a row opens that
 * guide's contentImg in the H5 page, titled with its name.
 */
package com.tormeria.feature.user.exchangeCode

import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.redemptioncode.OperationGuideBean
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.user.adapter.OperationGuideAdapter
import com.tormeria.feature.user.databinding.ActivityOperationGuideBinding
import com.tormeria.feature.user.viewmodel.OperationGuideViewModel

class OperationGuideActivity :
    BaseActivity<OperationGuideViewModel, ActivityOperationGuideBinding>() {

    private val mAdapter: OperationGuideAdapter = OperationGuideAdapter()

    override fun loadData() {
        mViewModel.operationGuideList()
    }

    override fun initViews() {

        mBinding.topBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })

        mBinding.recyclerView.adapter = mAdapter
        // The adapter's item at the tapped position supplies both the title and the URL.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean: OperationGuideBean = mAdapter.getItem(position)
            ServiceManager.getH5Service()
                .open(
                    this,
                    H5Config.Builder().setTitle(bean.name)
                        .setUrl(bean.contentImg).build()
                )

        }
    }

    override fun addObserve() {
        mViewModel.operationGuideListData.observe(this) {
            // A null list is passed through as null, and the image below shows for both null and
            // empty lists.
            mAdapter.setNewInstance(it?.toMutableList())
            mBinding.ivEmptyData.visibility =
                if (it == null || it.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
