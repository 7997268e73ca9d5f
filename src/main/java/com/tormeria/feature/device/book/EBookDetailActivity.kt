/*
 * Shows one e-book's details: initData reads the book id from the "param_1" extra, loadData asks
 * the view model for that book, and the eBookDetailLiveData observer fills in the title, author,
 * size, summary and cover. The loading dialog follows the base class's showLoading and
 * dismissLoading hooks. startInstall passes the loaded entity to the base class's install
 * overload.
 */
package com.tormeria.feature.device.book

import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.databinding.ActivityEbookDetailBinding

class EBookDetailActivity : BaseEBookActivity<EBookViewModel, ActivityEbookDetailBinding>() {
    var eBookId: Long = 0

    override fun initData() {
        super.initData()
        // If the extra is missing, the id defaults to 0, and that value is still sent to
        // requestEBookDetail.
        eBookId = intent.getLongExtra("param_1", 0)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.addTv.setOnClickListener {
            startEBook()
            mCurrentPosition = 0
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestEBookDetail(eBookId)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.eBookDetailLiveData.observe(this) {
            runOnUiThread {
                mBinding.tvTitle.text = it.name
                mBinding.tvAuthor.text = getString(R.string.author_tip, it.author)
                mBinding.tvSize.text = getString(R.string.size_tip, CommonUtil.Kb2Mb(it.fileSize))
                mBinding.tvDesc.text = it.summary
                ImageUtil.load(mBinding.ivIcon, it.cover)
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

    override fun startInstall() {
        super.startInstall()
        // Nothing is installed until a detail has arrived. A failed request posts no value, so in
        // that case this block does nothing.
        mViewModel.eBookDetailLiveData.value?.let {
            startInstall(it)
        }
    }
}
